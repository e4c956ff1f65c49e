/*
 * Shows the member's wallet balance and a paged list of wallet transactions. onCreateView installs
 * a "My Wallet" action-bar view, reads M_KEY from the ServiceUser preferences and sets up a
 * reverse-ordered RecyclerView. An endless scroll listener on that list asks for further pages.
 * loadPage sends one GET per page, and its handler parses rows into transactions and passes them
 * to appendPage, which fills the adapter and moves page forward or sets lastPage. The scroll
 * listener and the response paths share the loading, lastPage and page fields, and onDestroy stops
 * the request queue.
 */
package com.miverex.mandai.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.miverex.mandai.Adapter.TransactionAdapter;
import com.miverex.mandai.Config.EndlessScrollListener;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.R;
import com.miverex.mandai.model.BankTransaction;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.shashank.sony.fancytoastlib.FancyToast;

import shared.text.builder.outline.CartUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletHistoryFragment extends Fragment {
    Context context;
    TextView titleView;
    TextView walletAmountView;
    Fragment childFragment;
    /**
     * M_KEY from the ServiceUser preferences, or an empty string when absent, sent as m_key with
     * every page request.
     */
    String memberKey;
    GifProgressDialog progressDialog;
    PreferenceStore session;
    private View rootView;
    private RecyclerView recyclerView;
    private TransactionAdapter adapter;
    /**
     * Raised in loadMore and cleared by appendPage, a non-True status, a parse exception or a
     * network error; isLoading reports it to the scroll listener.
     */
    private boolean loading = false;
    /**
     * Becomes true once the server's page number equals page_length, after which loadMore posts no
     * further request.
     */
    private boolean lastPage = false;
    /**
     * Next page to request; appendPage sets it to the server's page plus one.
     */
    private int page = 1;
    /**
     * Built lazily in loadPage from the application context, then stopped and cleared in
     * onDestroy.
     */
    private RequestQueue requestQueue;
    String status;
    String messages;
    /**
     * Holds the transactions of the page last fetched; the adapter appends each page to its rows.
     */
    ArrayList<BankTransaction> transactions = new ArrayList<>();
    LinearLayoutManager layoutManager;
    RelativeLayout noDataLayout;

    public WalletHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fragment_wallet_history, container, false);
        context = getActivity();
        new Dialog(context);
        session = new PreferenceStore(context);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        noDataLayout = rootView.findViewById(R.id.relative_nodata);
        CartUtils.setupActionBar((MainFragment) getActivity(), true, false, true);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mCustomView = mInflater.inflate(R.layout.custom_layout_cart, null);
        titleView = mCustomView.findViewById(R.id.titleBar);
        titleView.setText("My Wallet");
        ImageView cartClick = mCustomView.findViewById(R.id.cartClick);
        cartClick.setOnClickListener(new WalletBackClickListener(this));
        ((MainFragment) this.getActivity()).getSupportActionBar().setCustomView(mCustomView);
        SharedPreferences loginPrefs = this.context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        memberKey = loginPrefs.getString("M_KEY", "");
        walletAmountView = rootView.findViewById(R.id.wallet_amount);
        session = new PreferenceStore(context);
        int random = session.randomNumber();
        progressDialog = new GifProgressDialog(context, random);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TransactionAdapter(context);
        // A reverse layout places adapter position 0 at the bottom edge and fills upward.
        layoutManager.setReverseLayout(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            protected void loadMore() {
                // loading is raised before the lastPage check, so on the last page it stays true
                // and isLoading keeps reporting a load in progress.
                loading = true;
                if (!lastPage) {

                    // Handler() binds to the calling thread's looper, and page is read when the
                    // runnable runs 200 ms later, not when it is posted.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadPage(page);
                        }
                    }, 200);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter.setItemClickListener(new TransactionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        // These fields live on the fragment instance and outlive its view, so they are reset to
        // match the new adapter each time the view is built.
        page = 1;
        lastPage = false;
        loading = false;
        // A nonzero status from NetworkUtils loads the first page. Otherwise the InternetChecking
        // activity starts with unique_id "17", a toast is shown and no page is requested.
        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            loadPage(page);
        } else {
            Intent open_ = new Intent(context, InternetChecking.class);
            open_.putExtra("unique_id", "17");
            startActivity(open_);
            FancyToast.makeText(context, "Internet  Connection not available", 0, 3, false).show();
        }
        return rootView;
    }

    private void loadPage(int i) {
        // Each load first shows the list and hides the no-data view; the response may switch them
        // back.
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this.context.getApplicationContext());
        }
        String url = "https://mandai.example/api/get_wallet_balance?m_key=" + memberKey + "&" + "page=" + i;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String responseText = (String) response;
                try {
                    JSONObject jSONObject = new JSONObject(responseText);
                    Log.e("person", String.valueOf(jSONObject));
                    status = jSONObject.getString("status");
                    messages = jSONObject.getString("messages");
                    // Only the exact string True parses rows. Any other status clears loading, and
                    // False in any letter case also shows the no-data view.
                    if (status.equals("True")) {
                        progressDialog.dismiss();
                        JSONArray jsonArray = jSONObject.getJSONArray("data");
                        // The shared list is emptied on every response, so it holds only this
                        // page's rows when appendPage receives it.
                        transactions.clear();
                        // An empty data array on any page hides the list and shows the no-data
                        // view; appendPage still runs afterwards.
                        if (jsonArray.length() == 0) {
                            progressDialog.dismiss();
                            recyclerView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            BankTransaction bankTransaction = new BankTransaction();
                            // Every row must carry id, type, date, description, debit_amt and
                            // credit_amt, because getString throws JSONException on a missing key,
                            // which ends the whole page in the handler below.
                            String id = data.getString("id");
                            String type = data.getString("type");
                            String date = data.getString("date");
                            bankTransaction.setDate(date);
                            String description = data.getString("description");
                            bankTransaction.setDescription(description);
                            String debitAmount = data.getString("debit_amt");
                            bankTransaction.setDebitAmount(debitAmount);
                            String creditAmount = data.getString("credit_amt");
                            bankTransaction.setCreditAmount(creditAmount);
                            transactions.add(bankTransaction);
                        }
                        // This local page shadows the field of the same name; the field changes
                        // only in appendPage.
                        String page = jSONObject.getString("page");
                        int pageLength = jSONObject.getInt("page_length");
                        appendPage(transactions, page, pageLength);
                    } else {
                        loading = false;
                        if (status.equalsIgnoreCase("False")) {
                            progressDialog.dismiss();
                            recyclerView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Runs for both True and False statuses, so the balance refreshes even when no
                    // rows come back; a balance of 250 shows as "Rs. 250.00". A missing
                    // wallet_balance throws into the JSONException handler.
                    walletAmountView.setText("Rs. " + jSONObject.getString("wallet_balance") + ".00");
                } catch (JSONException jSONException) {
                    // A parse failure clears loading, dismisses the dialog and shows a toast; the
                    // NullPointerException handler below does the same without a toast.
                    jSONException.printStackTrace();
                    loading = false;
                    progressDialog.dismiss();
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.printStackTrace();
                    loading = false;
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request also clears loading and dismisses the dialog before showing its
                // toast.
                loading = false;
                progressDialog.dismiss();
                Toast.makeText(context, "Network Issue", Toast.LENGTH_SHORT).show();
            }
        });
        CartUtils.applyRetryPolicy(0, 1, 1.0F, stringRequest);
        requestQueue.add(stringRequest);

    }

    /**
     * Clears loading, appends the rows and, on the first page, scrolls to the start. It then
     * compares the server's page with page_length: page "2" of 5 sets page to 3, while page "5" of
     * 5 sets lastPage and leaves page unchanged. A non-numeric page throws NumberFormatException.
     */
    private void appendPage(ArrayList<BankTransaction> transactions, String page2, int pageLength) {
        loading = false;
        if (transactions != null) {
            adapter.addItems(transactions);
            if (page2.equals("1")) {
                // On the first page, the view moves to adapter position 0 with a 20-pixel offset.
                int l = 20;
                layoutManager.scrollToPositionWithOffset(0, l);
            }
            if (Integer.parseInt(page2) == pageLength) {
                lastPage = true;
            } else {
                page = Integer.parseInt(page2) + 1;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onDestroy() {
        // stop halts the queue's dispatchers, and clearing the field makes loadPage build a new
        // queue if it runs again.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }


}
