/*
 * Profile screen that reads the user's name, email, mobile number, wallet balance and image URL
 * from the ServiceUser shared preferences and shows them, with "-" for any missing value. It
 * installs a custom action bar view titled My Profile, whose cart icon leads to the home fragment.
 * The wallet text and the address, about-us and rate-us menus each open another fragment through
 * replaceFragment, and selectedFragment holds the last one opened. Tapping the profile area opens
 * ProfileUpdatedActionBottom as a bottom sheet.
 */
package com.miverex.mandai.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.miverex.mandai.R;
import com.miverex.mandai.Config.PreferenceStore;

import shared.text.builder.outline.CartUtils;

public class ProfileFragment extends Fragment {

    private View rootView;
    Fragment selectedFragment;
    Context context;
    TextView titleView, headerNameText, nameText, emailText, mobileText, walletText;
    LinearLayout addressMenu, aboutUsMenu, rateUsMenu, profileLayout;
    ImageView profilePic;
    String userName, userEmail, userMobile, walletBalance, imageUrl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fragment_profile_user, container, false);
        // The hosting activity serves as the context for preferences, inflation and Picasso below.
        context = getActivity();
        nameText = (TextView) rootView.findViewById(R.id.user_name);
        profileLayout = (LinearLayout) rootView.findViewById(R.id.profile_layout);
        headerNameText = (TextView) rootView.findViewById(R.id.user_name1);
        emailText = (TextView) rootView.findViewById(R.id.user_email);
        mobileText = (TextView) rootView.findViewById(R.id.user_mobile);
        walletText = (TextView) rootView.findViewById(R.id.wallet);
        addressMenu = (LinearLayout) rootView.findViewById(R.id.menuaddress);
        aboutUsMenu = (LinearLayout) rootView.findViewById(R.id.menuAboutUs);
        rateUsMenu = (LinearLayout) rootView.findViewById(R.id.menuRateUs);
        Handler handler = new Handler();
        SharedPreferences prefs = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // This call and the setCustomView call below cast the host activity to MainFragment. The
        // fragment therefore has to be hosted by one, or a ClassCastException follows.
        CartUtils.setupActionBar((MainFragment) getActivity(), true,false, true);
        LayoutInflater inflter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // It is inflated without a parent because it becomes the action bar's custom view, not
        // part of rootView.
        View v = inflter.inflate(R.layout.custom_layout_cart, null);
        titleView = (TextView) v.findViewById(R.id.titleBar);
        titleView.setText("My Profile");
        ImageView cart = (ImageView) v.findViewById(R.id.cartClick);
        cart.setOnClickListener(new CartClickListener(this));
        ((MainFragment) getActivity()).getSupportActionBar().setCustomView(v);
        PreferenceStore coreData = new PreferenceStore(context);
        // Preferences are read on every onCreateView, so coming back to this screen shows any
        // values saved in the meantime.
        userName = prefs.getString("user_name", "-");
        userEmail = prefs.getString("user_email", "-");
        userMobile= prefs.getString("user_mobile_number", "-");
        walletBalance = prefs.getString("user_wallet", "-");
        prefs.getString("user_reg_date", "-");
        imageUrl = prefs.getString("user_image", "-");
        profilePic = (ImageView)rootView.findViewById(R.id.profile_pic);
        // The default is "-", so a missing image key, like an empty one, skips the Picasso
        // load.
        if(!imageUrl.equalsIgnoreCase("") && !imageUrl.equals("-")){
            Picasso.with(context).load(imageUrl).into(profilePic,null);
        }

        nameText.setText(userName);
        headerNameText.setText(userName);
        emailText.setText(userEmail);
        mobileText.setText(userMobile);
        // A stored balance of 250 shows as the rupee sign, then "250 Balance". A missing balance
        // shows as the rupee sign, then "- Balance".
        walletText.setText(CartUtils.newBuilder("\u20B9 ").append(walletBalance).append(" Balance").toString());

        walletText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFragment = new WalletHistoryFragment();
                replaceFragment(ProfileFragment.this, selectedFragment);

            }
        });

        addressMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFragment = new AddressListFragment();
                replaceFragment(ProfileFragment.this, selectedFragment);

            }
        });
        aboutUsMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFragment = new AboutUsFragment();
                replaceFragment(ProfileFragment.this, selectedFragment);

            }
        });
        rateUsMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFragment = new RateServiceFragment();
                // RateServiceFragment reads these; the profile has no order to rate.
                Bundle args = new Bundle();
                // Both ids are empty strings, so the fragment receives the keys but no order.
                args.putString("UO_id", "");
                args.putString("order_id", "");
                selectedFragment.setArguments(args);
                replaceFragment(ProfileFragment.this, selectedFragment);

            }
        });

        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileUpdatedActionBottom mActionBottomDialog = new ProfileUpdatedActionBottom();
                // The sheet loads its own copy of the same preference values, independent of the
                // texts shown here.
                mActionBottomDialog.show(getFragmentManager(),mActionBottomDialog.getTag());
            }
        });

        return rootView;
    }

    /**
     * Static helper, also used by CartClickListener. It replaces whatever occupies R.id.frame with
     * the given fragment and adds the transaction to the back stack, so Back brings the profile
     * screen back.
     */
    static void replaceFragment(ProfileFragment profileFragment,  Fragment fragmentName) {
        androidx.fragment.app.FragmentTransaction transaction = profileFragment.getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.frame, fragmentName);
        transaction.commit();
    }

}
