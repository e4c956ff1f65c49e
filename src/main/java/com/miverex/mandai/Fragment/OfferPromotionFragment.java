/*
 * Shows the list of offers and promotions. onCreateView sets up a vertical RecyclerView and a
 * custom action-bar view whose cart icon opens HomeFragment. It then checks connectivity. If
 * offline, the user is sent to InternetChecking. Otherwise a progress dialog appears and a request
 * for the first page of offers is queued. OfferResponseListener fills offerList and calls
 * populateOffers, or shows the no-data layout, and OfferErrorListener handles failures. Both
 * listeners write directly to this fragment's package-private fields.
 */
package com.miverex.mandai.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Activity.InternetChecking;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Adapter.OfferPromotionAdapter;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.model.ProductInfo;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.shashank.sony.fancytoastlib.FancyToast;

import shared.text.builder.outline.CartUtils;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class OfferPromotionFragment extends Fragment {

    RecyclerView recyclerView;
    OfferPromotionAdapter adapter;
    String status, message;
    Context context;
    GifProgressDialog progressDialog;
    ArrayList<ProductInfo> offerList;
    TextView titleView;
    Fragment promoFragment;
    PreferenceStore prefs;
    RelativeLayout noDataLayout;
    ImageView noDataImage;
    /**
     * Static and created only once, so every instance of this fragment shares one Volley queue.
     */
    private static RequestQueue offerQueue;

    public OfferPromotionFragment() {
        // Required empty public constructor
    }


    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fragment_offer_promotion, container, false);

        context = getActivity();

        offerList = new ArrayList<>();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.offers);

        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.relative_nodata);
        noDataImage = (ImageView) rootView.findViewById(R.id.img51);
        // Stays hidden until a "False" status or an unreadable response shows it in place of the
        // list.
        noDataLayout.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(true);

        prefs = new PreferenceStore(context);
        // A value from 0 to 4, passed as the second argument to GifProgressDialog.
        int i = prefs.randomNumber();

        progressDialog = new GifProgressDialog(context, i);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Casts the host activity to MainFragment, so this fragment must be hosted by that
        // activity.
        CartUtils.setupActionBar(((MainFragment) getActivity()), true, false, true);

        LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because it is attached below as the action bar's custom view.
        View v = inflater2.inflate(R.layout.custom_layout_cart, null);

        titleView = v.findViewById(R.id.titleBar);
        titleView.setText("Offer & Promotions");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        ImageView cartClick = v.findViewById(R.id.cartClick);
        cartClick.setOnClickListener(new OfferCartClickListener(this));

        ((MainFragment) getActivity()).getSupportActionBar().setCustomView(v);


        // A connectivity status of 0 is treated as offline: the user goes to InternetChecking and
        // no request is sent.
        if (NetworkUtils.getConnectivityStatus(context) == 0) {

            Intent intent = new Intent(context, InternetChecking.class);
            intent.putExtra("unique_id", "15");
            startActivity(intent);
            FancyToast.makeText(context, "Internet  Connection not available", Toast.LENGTH_SHORT, 3, false).show();

        } else {

            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

            progressDialog.show();
            // Back can cancel the dialog, but tapping outside it does not.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);

            if (offerQueue == null) {
                // Built on the application context, so the shared queue does not keep the first
                // activity alive.
                offerQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
            RequestQueue q = offerQueue;
            // Method 0 is Volley's GET. Only the first page is requested, and both listeners get
            // this fragment so they can write results back into it.
            StringRequest offerRequest = new StringRequest(0, "https://shop.example/api/get_offer?page=1", new OfferResponseListener(this), new OfferErrorListener(this));
            CartUtils.applyRetryPolicy(0, 1, 1.0f, offerRequest);
            q.add(offerRequest);
        }

        return rootView;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Binds a new adapter over offerList. If the fragment is no longer attached to an activity,
     * nothing is bound and the parsed offers stay only in the list.
     */
    static void populateOffers(OfferPromotionFragment offerPromotionFragment) {
        if (offerPromotionFragment.getActivity() != null) {
            offerPromotionFragment.adapter = new OfferPromotionAdapter(offerPromotionFragment.context, offerPromotionFragment.offerList);
            offerPromotionFragment.recyclerView.setAdapter(offerPromotionFragment.adapter);
        }
    }
}
