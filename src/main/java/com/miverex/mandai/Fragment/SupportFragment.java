/*
 * Support and FAQ screen: it sets a custom action-bar view titled "Support & FAQs", makes four
 * rows open the privacy, cookies, terms and FAQ activities, and makes two buttons contact support.
 * The contact numbers are read from the "ServiceUser" preferences once, when the view is created.
 * "Call us" opens the dialer with a +91 prefix, and chat opens a WhatsApp send link with 91
 * prefixed. The host activity must be MainFragment, since it is cast to that type for update() and
 * for the action bar.
 */
package com.miverex.mandai.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miverex.mandai.Activity.Cookies;
import com.miverex.mandai.Activity.FAQs;
import com.miverex.mandai.Activity.PrivacyPolicy;
import com.miverex.mandai.Activity.TermsofApplication;
import com.miverex.mandai.R;

public class SupportFragment extends Fragment{
    Context context;
    private View rootView;
    Button callUsButton, chatButton;
    LinearLayout privacyLayout, cookiesLayout, termsLayout, faqsLayout;
    /**
     * Set by SupportCartClickListener to the fragment it opens.
     */
    Fragment nextFragment;
    String mobileNo, whatsappNo;
    TextView titleText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fragment_support_faq, container, false);
        // The casts below require the host activity to be MainFragment; any other host throws
        // ClassCastException.
        context = getActivity();
        ((MainFragment)getActivity()).update(true,false,true);
        //set custom toolbar
        LayoutInflater layoutInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Inflated with no parent because it is handed to the action bar as its custom view.
        View activityView = layoutInflater.inflate(R.layout.custom_layout_cart, null);
        titleText=(TextView)activityView.findViewById(R.id.titleBar);
        titleText.setText("Support & FAQs");
        ImageView cartClick=(ImageView)activityView.findViewById(R.id.cartClick);
        // The cart icon's listener opens HomeFragment in the main frame.
        cartClick.setOnClickListener(new SupportCartClickListener(SupportFragment.this));
        ((MainFragment)getActivity()).getSupportActionBar().setCustomView(activityView);
        callUsButton = (Button) rootView.findViewById(R.id.call_us);
        faqsLayout = (LinearLayout)rootView.findViewById(R.id.faqs) ;
        chatButton = (Button) rootView.findViewById(R.id.chat_with_us);
        privacyLayout = (LinearLayout) rootView.findViewById(R.id.privacy_Policy);
        cookiesLayout = (LinearLayout) rootView.findViewById(R.id.cookies);
        termsLayout = (LinearLayout) rootView.findViewById(R.id.terms_and_condition);
        SharedPreferences sessionPreferences = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        // Both numbers default to empty. With nothing stored, the dial action gets just "+91" and
        // the chat link gets just "91".
        mobileNo = sessionPreferences.getString("mobile_no", "");
        String email_id = sessionPreferences.getString("email_id", "");
        whatsappNo = sessionPreferences.getString("whatsapp_no", "");
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PrivacyPolicy.class);
                startActivity(intent);
            }
        });

        cookiesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Cookies.class);
                startActivity(intent);
            }
        });
        termsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TermsofApplication.class);
                startActivity(intent);
            }
        });
        faqsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FAQs.class);
                startActivity(intent);
            }
        });
        callUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the number read when the view was created, so a preference change after
                // that is not seen until the view is rebuilt. For example, "12345" dials
                // "+9112345".
                callPhone("+91".concat(mobileNo));
            }
        });
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = SupportFragment.this.context;
                // The phone parameter has no plus sign and the text parameter is left empty, so
                // "12345" gives phone=9112345&text=.
                String url = "https://api.whatsapp.com/send?phone=" + "91".concat(whatsappNo) + "&text=";
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }

    }

    /**
     * ACTION_DIAL only fills in the dialer and needs no call permission. Uri.fromParts builds a
     * tel: URI from the number as its scheme-specific part.
     */
    private void callPhone(String mobileNo) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mobileNo, null));
        startActivity(intent);
    }
}
