/*
 * Builds the rate-our-service screen for one order: five star images, a feedback box and a submit
 * button. onCreateView reads the member key from the "ServiceUser" preferences and the UO_id and
 * order_id arguments, binds the views and sets a custom action bar. It then attaches a separate
 * listener object to each star and to the submit button. The package-private fields, such as rank,
 * feedbackInput, memberKey, uoId, orderId, loadingDialog, status and messages, are read or written
 * by those listeners, by RateServiceRequest and by RateResponseListener.
 */
package com.miverex.mandai.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;

import shared.text.builder.outline.CartUtils;

public class RateServiceFragment extends Fragment {
    private View rootView;
    Fragment nextFragment;
    Context context;
    GifProgressDialog loadingDialog;
    String memberKey;
    String uoId;
    String orderId;
    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;
    View divider1;
    View divider2;
    View divider3;
    View divider4;
    EditText feedbackInput;
    Button submitButton;
    String status;
    String messages;
    TextView titleView;
    PreferenceStore session;
    /**
     * The star rating sent as the "rank" parameter. It stays 0 unless it is changed before
     * submission, and 0 is then sent as it is.
     */
    int rank = 0;

    /**
     * Replaces the R.id.frame content with the given fragment and adds it to the back stack. It
     * passes this screen's UO_id and order_id on as the new fragment's arguments, so the next
     * screen works on the same order. It uses the activity's support fragment manager, so context
     * must be an AppCompatActivity.
     */
    static void replaceFragment(RateServiceFragment rateServiceFragment, Fragment fragment) {
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) rateServiceFragment.context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        Bundle args = new Bundle();
        args.putString("UO_id", rateServiceFragment.uoId);
        args.putString("order_id", rateServiceFragment.orderId);
        fragment.setArguments(args);
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_fragment_rate_service, container, false);
        this.context = getActivity();
        this.session = new PreferenceStore(this.context);
        int savedNumber = this.session.randomNumber();
        this.loadingDialog = new GifProgressDialog(this.context, savedNumber);
        // Mode 0 is Context.MODE_PRIVATE. A missing key yields an empty member key.
        this.memberKey = this.context.getSharedPreferences("ServiceUser", 0).getString("M_KEY", "");
        // getArguments() is dereferenced here without a null check, so this fragment must be
        // created with an arguments bundle.
        this.uoId = getArguments().getString("UO_id");
        this.orderId = getArguments().getString("order_id");
        this.star1 = (ImageView) this.rootView.findViewById(R.id.feegback1);
        this.star2 = (ImageView) this.rootView.findViewById(R.id.feegback2);
        this.star3 = (ImageView) this.rootView.findViewById(R.id.feegback3);
        this.star4 = (ImageView) this.rootView.findViewById(R.id.feegback4);
        this.star5 = (ImageView) this.rootView.findViewById(R.id.feegback5);
        this.divider1 = this.rootView.findViewById(R.id.view1);
        this.divider2 = this.rootView.findViewById(R.id.view2);
        this.divider3 = this.rootView.findViewById(R.id.view3);
        this.divider4 = this.rootView.findViewById(R.id.view4);
        this.feedbackInput = (EditText) this.rootView.findViewById(R.id.etFeedback);
        this.submitButton = (Button) this.rootView.findViewById(R.id.submitBtn);
        CartUtils.setupActionBar((MainFragment) getActivity(), true, false, true);
        // The action bar gets a custom view inflated from custom_layout_cart, titled for this
        // screen, and its cart icon gets its own listener.
        View v = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_layout_cart, null);
        this.titleView = (TextView) v.findViewById(R.id.titleBar);
        this.titleView.setText("Rate Our Service");
        ((ImageView) v.findViewById(R.id.cartClick)).setOnClickListener(new RateUsFragmentListener(this));
        ((MainFragment) getActivity()).getSupportActionBar().setCustomView(v);
        this.star1.setOnClickListener(new Rating1ClickListener(this));
        this.star2.setOnClickListener(new Rating2ClickListener(this));
        this.star3.setOnClickListener(new Rating3ClickListener(this));
        this.star4.setOnClickListener(new Rating4ClickListener(this));
        this.star5.setOnClickListener(new FeedbackRatingClickListener(this));
        this.submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));
        return this.rootView;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }
}
