/*
 * Shows the order confirmation screen. It reads the order number, order id and delivery date from
 * the arguments, and the saved mobile number and key from the ServiceUser preferences. It fills
 * the confirmation text and installs a custom action bar. It then builds a feedback dialog that
 * cannot be cancelled; its five icons and its skip and submit buttons are wired to separate
 * listener classes. Those listeners write rating and read the dialog's views through this
 * fragment's package-visible fields. The dialog is shown once per view and dismissed in
 * onDestroyView. Tapping the order link opens MyOrderFragment, and tapping the number opens the
 * dialer.
 */
package com.miverex.mandai.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.miverex.mandai.R;
import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Config.PreferenceStore;

import shared.text.builder.outline.CartUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pl.droidsonroids.gif.GifImageView;

public class OrderDoneFragment extends Fragment {
    Context context;
    String deliveryDate;
    TextView deliveryText;
    View divider1;
    View divider2;
    View divider3;
    View divider4;
    TextView detailText;
    EditText feedbackEdit;
    GifImageView gifImage;
    Fragment nextFragment;
    TextView numText;
    TextView orderNoText;
    LinearLayout orderLayout;
    String orderNo;
    String orderUio;
    String mKey;
    String mobileNo;
    GifProgressDialog loadingDialog;
    private View rootView;
    String status;
    String messages;
    PreferenceStore sessionManager;
    Button skipButton;
    Button submitButton;
    TextView titleText;
    ImageView rating1Image;
    ImageView rating2Image;
    ImageView rating3Image;
    ImageView rating5Image;
    ImageView rating4Image;
    /**
     * 0 until an icon is tapped; the first-icon listener sets 1, and FeedbackRequest sends the
     * value as rank.
     */
    int rating = 0;
    private Dialog ratingDialog;
    /**
     * Stops the dialog from reopening when onCreateView runs again on the same instance. Only
     * onDestroyView clears it, and only if the dialog was still showing.
     */
    private boolean ratingShown = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle extra) {
        rootView = inflater.inflate(R.layout.fragment_fragment_order_done, parent, false);
        // context is the host activity; the casts to MainFragment below throw ClassCastException
        // under any other host.
        context = getActivity();
        sessionManager = new PreferenceStore(context);
        loadingDialog = new GifProgressDialog(context, sessionManager.randomNumber());
        CartUtils.setupActionBar(((MainFragment) getActivity()), true, false, true);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionBar = layoutInflater.inflate(R.layout.custom_layout_cart, null);
        titleText = actionBar.findViewById(R.id.titleBar);
        ImageView cartIcon = actionBar.findViewById(R.id.cartClick);
        titleText.setText("Order Done");
        cartIcon.setOnClickListener(new OrderDoneHomeClickListener(this));
        ((MainFragment) getActivity()).getSupportActionBar().setCustomView(actionBar);


        ImageView imgOutfitTag2 = rootView.findViewById(R.id.img1);
        deliveryText = rootView.findViewById(R.id.delivery_data);
        detailText = rootView.findViewById(R.id.detail);
        orderLayout = rootView.findViewById(R.id.my_order);
        orderNoText = rootView.findViewById(R.id.Order_no);
        numText = rootView.findViewById(R.id.num);


        SharedPreferences service_user = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        // getArguments() is null when the fragment was created without a Bundle. The caught
        // NullPointerException then leaves orderNo, orderUio and deliveryDate null, while mobileNo
        // is already set.
        try {
            mobileNo = service_user.getString("mobile_no", "");
            orderNo = getArguments().getString("order_no");
            orderUio = getArguments().getString("order_uio");
            deliveryDate = getArguments().getString("delivery_date");

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        gifImage = rootView.findViewById(R.id.img);
        Glide.with(context).load(R.drawable.success).into(gifImage);
        RotateAnimation rotate = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setInterpolator(new LinearInterpolator());
        // Both formats use the default locale, so the short month name follows the device
        // language.
        SimpleDateFormat sourceSdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat targetSdf = new SimpleDateFormat("dd MMM yyyy");

        String changeDate = deliveryDate;
        Date date = null;
        try {
            // A null or unparseable date leaves date null, and no date is shown below.
            if (changeDate != null) {
                date = sourceSdf.parse(changeDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // With no parsed date the bold line in the message below is empty.
        String finalDate = date != null ? targetSdf.format(date) : "";

        deliveryText.setText(Html.fromHtml("We Will Deliver Your Order on <br><b>" + finalDate + "</b><br>Your Order ID is"));

        orderNoText.setText(CartUtils.newBuilder("#").append(orderNo).toString());
        numText.setText(Html.fromHtml(CartUtils.newBuilder("<u>91 ").append(mobileNo).append("</u>").toString()));
        detailText.setText("In case of any query related to your order please\n" +
                "'fell free to contact us on' \n");
        //to initialize mKey....
        SharedPreferences servicePreference = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        // Defaults to an empty string when M_KEY is not saved; FeedbackRequest sends it as m_key.
        mKey = servicePreference.getString("M_KEY", "");

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps cannot close the dialog, so only the skip and submit
        // listeners can.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rate_service);
        Window window = dialog.getWindow();
        // Set after setContentView so the dialog spans the full screen width and fits its content
        // height.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        rating1Image = dialog.findViewById(R.id.feegback1);
        rating2Image = dialog.findViewById(R.id.feegback2);
        rating3Image = dialog.findViewById(R.id.feegback3);
        rating4Image = dialog.findViewById(R.id.feegback4);
        rating5Image = dialog.findViewById(R.id.feegback5);
        divider1 = dialog.findViewById(R.id.view1);
        divider2 = dialog.findViewById(R.id.view2);
        divider3 = dialog.findViewById(R.id.view3);
        divider4 = dialog.findViewById(R.id.view4);
        feedbackEdit = dialog.findViewById(R.id.etFeedback);
        submitButton = dialog.findViewById(R.id.submitBtn);
        skipButton = dialog.findViewById(R.id.skip);
        // Forces skip to show even if the layout hides it.
        if (skipButton.getVisibility() == View.GONE) {
            skipButton.setVisibility(View.VISIBLE);
        }
        skipButton.setOnClickListener(new DismissClickListener(this, dialog));
        rating1Image.setOnClickListener(new FeedbackStarClickListener(this));
        rating2Image.setOnClickListener(new FeedbackLevel2Listener(this));
        rating3Image.setOnClickListener(new FeedbackLevel3Listener(this));
        rating4Image.setOnClickListener(new FeedbackLevel4Listener(this));
        rating5Image.setOnClickListener(new Rating5ClickListener(this));
        submitButton.setOnClickListener(new FeedbackSubmitListener(this, dialog));
        ratingDialog = dialog;
        // Dismissing a still-showing dialog in onDestroyView clears the flag. The dialog therefore
        // returns when this view is recreated, for example after back from MyOrderFragment. A
        // dialog the user already closed is not shown again.
        if (!ratingShown) {
            dialog.show();
            ratingShown = true;
        }

        orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                nextFragment = new MyOrderFragment();
                // With the back stack entry, back returns here. The replace destroys this view and
                // runs onDestroyView.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.frame, nextFragment);
                transaction.commit();
            }
        });

        numText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = CartUtils.newBuilder("+91").append(mobileNo).toString();
                // ACTION_DIAL only fills in the dialer with the +91-prefixed number and places no
                // call, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
                startActivity(callIntent);
            }
        });


        return rootView;

    }


    @Override
    public void onDestroyView() {
        // Dismisses a dialog still on screen so its window does not outlive the view.
        if (ratingDialog != null && ratingDialog.isShowing()) {
            ratingDialog.dismiss();
            ratingShown = false;
        }
        super.onDestroyView();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }


}
