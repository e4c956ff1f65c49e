/*
 * Builds the search screen: a custom action bar whose cart icon opens CartFragment, and a list
 * filtered as the user types. All products are loaded once per view creation from three
 * Gson-encoded lists in the default preferences and kept in products. Each text change calls
 * showMatches, which rebuilds the matching list and a new adapter. onCreateView must find
 * noDataText and productList and fill products before its first showMatches call, since
 * showMatches uses all three.
 */
package com.miverex.mandai.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miverex.mandai.Adapter.TopSellGridAdapter;
import com.miverex.mandai.R;
import com.miverex.mandai.model.ProductDetail;

import java.util.ArrayList;

import shared.text.builder.outline.CartUtils;

/**
 * Product search over the product lists that check_key stores ("top_list", "top_list_fruites",
 * "top_list_dry"): the products whose English or Marathi name holds the typed text are listed, and
 * a tap on a product opens it (TopSellGridAdapter).
 */
public class SearchFragment extends Fragment {
    /**
     * The host activity, set in onCreateView and used for preferences, layout managers and the
     * adapter.
     */
    Context context;
    String mKey;
    EditText searchEdit;
    RecyclerView productList;
    TextView noDataText;
    /**
     * Union of the three stored lists; cleared at each onCreateView so recreating the view does
     * not duplicate entries.
     */
    ArrayList<ProductDetail> products = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        context = getActivity();
        // The private "ServiceUser" store; a missing "M_KEY" yields an empty string.
        SharedPreferences prefs = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        mKey = prefs.getString("M_KEY", "");

        // The host activity must be a MainFragment, otherwise the cast throws ClassCastException.
        CartUtils.setupActionBar((MainFragment) getActivity(), true, false, true);
        View actionBar = inflater.inflate(R.layout.custom_layout_cart, null);
        ((TextView) actionBar.findViewById(R.id.titleBar)).setText("Search");
        // The cart counter is hidden on this screen.
        actionBar.findViewById(R.id.cart_counter).setVisibility(View.GONE);
        ImageView cartClick = actionBar.findViewById(R.id.cartClick);
        cartClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the content frame with the cart and adds the step to the back stack, so
                // Back returns here.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.frame, new CartFragment());
                transaction.commit();
            }
        });
        ((MainFragment) getActivity()).getSupportActionBar().setCustomView(actionBar);

        // The default preferences, a different store from "ServiceUser", hold the product lists.
        SharedPreferences lists = PreferenceManager.getDefaultSharedPreferences(context);
        products.clear();
        // Lists are appended in this key order, and a product present in two lists appears twice.
        for (String key : new String[]{"top_list", "top_list_fruites", "top_list_dry"}) {
            // With a missing key getString returns null and Gson's fromJson on a null string
            // returns null, handled just below.
            ArrayList<ProductDetail> stored = new Gson().fromJson(lists.getString(key, null),
                    new TypeToken<ArrayList<ProductDetail>>() {
                    }.getType());
            if (stored != null) {
                products.addAll(stored);
            }
        }

        noDataText = rootView.findViewById(R.id.relative_nodata);
        productList = rootView.findViewById(R.id.order_list);
        productList.setLayoutManager(new LinearLayoutManager(context));
        searchEdit = rootView.findViewById(R.id.search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole product list is re-filtered on every edit.
                showMatches(s.toString());
            }
        });
        // An empty query matches every product, since any string contains "", so the full list
        // shows first.
        showMatches("");
        return rootView;
    }

    /** Lists the products whose English or Marathi name contains the text, ignoring case. */
    void showMatches(String text) {
        // Example: "  Apple " becomes "apple", which matches a product named "Green Apple".
        String query = text.trim().toLowerCase();
        ArrayList<ProductDetail> found = new ArrayList<>();
        for (ProductDetail product : products) {
            // String.valueOf turns a null name into "null", so such a product matches a query like
            // "nul".
            if (String.valueOf(product.getMaterialName()).toLowerCase().contains(query)
                    || String.valueOf(product.getMaterialNameMarathi()).toLowerCase().contains(query)) {
                found.add(product);
            }
        }
        noDataText.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is set on each call rather than updating the old one.
        productList.setAdapter(new TopSellGridAdapter(context, found));
    }
}
