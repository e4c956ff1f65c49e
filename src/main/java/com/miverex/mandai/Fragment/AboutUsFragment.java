/*
 * Shows the static about screen. onCreateView inflates the about layout, then replaces the host
 * activity's action-bar content with a custom bar titled "About Us". The bar's cart icon gets a
 * FragmentClickListener built with this fragment. The host must be a MainFragment activity,
 * because it is cast to that type and any other host throws ClassCastException.
 */
package com.miverex.mandai.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miverex.mandai.R;

import shared.text.builder.outline.CartUtils;

public class AboutUsFragment extends Fragment {
    Context context;
    TextView titleView;
    Fragment childFragment;
    private View rootView;

    public AboutUsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_fragment_aboutus, container, false);
        this.context = this.getActivity();
        CartUtils.setupActionBar((MainFragment) getActivity(), true, false, true);
        // The custom bar is inflated with a null parent, so it stays detached until setCustomView
        // attaches it to the action bar.
        LayoutInflater mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mCustomView = mInflater.inflate(R.layout.custom_layout_cart, (ViewGroup) null);
        this.titleView = mCustomView.findViewById(R.id.titleBar);
        this.titleView.setText("About Us");
        ImageView cartClick = mCustomView.findViewById(R.id.cartClick);
        cartClick.setOnClickListener(new FragmentClickListener(this));
        ((MainFragment) this.getActivity()).getSupportActionBar().setCustomView(mCustomView);
        // Only the about layout is returned; the custom bar belongs to the activity's action bar,
        // not to this view.
        return this.rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            String mParam1 = this.getArguments().getString("param1");
            String mParam2 = this.getArguments().getString("param2");
        }

    }
}
