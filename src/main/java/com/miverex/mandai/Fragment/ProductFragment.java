/*
 * Shows the offers screen. onCreateView inflates the layout, sets up a vertical RecyclerView, and
 * replaces the host activity's action bar title with a custom view that holds a fixed title and a
 * cart icon. When a connection is reported, it shows a progress dialog and sends one GET request
 * for the first page of offers through a Volley queue shared by the whole process. The response
 * and any error go to listener objects that receive this fragment. Without a connection it opens
 * InternetChecking and shows a toast instead.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Activity.InternetChecking;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Adapter.OfferAdapter;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.model.ProductInfo;

import java.util.ArrayList;

public class ProductFragment extends Fragment {
    PreferenceStore preferences;

    private View rootView;
    TextView titleView;
    Fragment parentFragment;
    Context context;
    RelativeLayout noDataLayout;
    ImageView noDataImage;
    OfferAdapter adapter;
    /**
     * Created empty in onCreateView and handed by reference to each OfferAdapter that
     * attachAdapter builds.
     */
    ArrayList<ProductInfo> offers;
    RecyclerView offersList;
    GifProgressDialog progressDialog;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    String argument1, argument2;
    String status, messages;
    /**
     * Static, so every instance of this fragment shares one queue and it survives fragment
     * recreation. onCreateView creates it lazily from the application context.
     */
    private static RequestQueue requestQueue;


    public ProductFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //Initialization
        rootView = inflater.inflate(R.layout.fragment_fragment_offer_promotion, container, false);
        context = this.getActivity();
        offers = new ArrayList<ProductInfo>();
        offersList = (RecyclerView) rootView.findViewById(R.id.offers);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.relative_nodata);
        noDataImage = (ImageView) rootView.findViewById(R.id.img51);
        noDataLayout.setVisibility(View.GONE);

        offersList.setHasFixedSize(true);
        preferences = new PreferenceStore(context);
        int noGIF = preferences.randomNumber();
        progressDialog = new GifProgressDialog(context, noGIF);
        offersList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Prepare the action bar for the custom title view
        MainFragment mainActivity = (MainFragment) getActivity();
        mainActivity.getSupportActionBar().setDisplayShowCustomEnabled(true);
        mainActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so only setCustomView below attaches it. The display flags set
        // above make the action bar show this view instead of its own title.
        View v = inflator.inflate(R.layout.custom_layout_cart, null);
        titleView = (TextView) v.findViewById(R.id.titleBar);
        titleView.setText("Offer & Promotions");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        ImageView cartClick = (ImageView) v.findViewById(R.id.cartClick);
        cartClick.setOnClickListener(new ProductCartClickListener(ProductFragment.this));

        ((MainFragment) getActivity()).getSupportActionBar().setCustomView(v);

        //Check internet connection
        int status = NetworkUtils.getConnectivityStatus(context);
        if (status != 0) {
            offersList.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            progressDialog.show();
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            // Building the queue from the application context lets it outlive this fragment's
            // activity. The null check means it is built only on the first call.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
            RequestQueue queue = requestQueue;
            String url = "http://mandai.in/api/get_offer?page=1";
            // Both listeners are given this fragment. The request has no body and asks only for
            // page 1.
            StringRequest request = new StringRequest(Request.Method.GET, url,
                    new CouponListResponseListener(ProductFragment.this),
                    new CouponErrorListener(ProductFragment.this));
            // Volley's DefaultRetryPolicy arguments here are an initial timeout of 0 ms, at most
            // one retry, and a backoff multiplier of 1.0.
            request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            queue.add(request);
        } else {
            Intent intent = new Intent(context, InternetChecking.class);
            intent.putExtra("unique_id", "15");
            startActivity(intent);
            FancyToast.makeText(context, "Internet  Connection not available", 0, 3, false).show();
        }


        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so both arguments are set by then. They stay null
        // when the fragment was created without arguments.
        if (getArguments() != null) {
            argument1 = getArguments().getString(ARG_PARAM1);
            argument2 = getArguments().getString(ARG_PARAM2);
        }
    }

    void attachAdapter() {
        // getActivity returns null once the fragment is detached, and then nothing is bound. Each
        // call builds a new adapter over the current offers list rather than reusing the old one.
        if (getActivity() != null) {
            adapter = new OfferAdapter(context, offers);
            offersList.setAdapter(adapter);
        }
    }

}
