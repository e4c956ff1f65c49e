/*
 * Shows the complaints for the member whose key is stored in preferences as a paged list, with a
 * button that opens a form to add one. onCreateView wires the list, the add button and a scroll
 * listener, resets paging, then loads page 1 if a connection is reported, or opens the
 * connectivity screen if not. Each page comes from a GET request whose JSON reply is parsed into
 * ContactRecord objects and passed to handleLoadedPage, which gives them to the adapter and either
 * advances nextPage or sets lastPage. The loading, lastPage and nextPage fields are shared between
 * the Volley callbacks, the Handler post and the scroll listener overrides.
 */
package com.miverex.mandai.Fragment;

import android.content.Context;
import android.content.Intent;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Activity.InternetChecking;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Adapter.ComplaintAdapter;
import com.miverex.mandai.Config.EndlessScrollListener;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.model.ContactRecord;
import com.shashank.sony.fancytoastlib.FancyToast;

import shared.text.builder.outline.CartUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintFragment extends Fragment {

    private View rootView;
    private Fragment nextFragment;
    PreferenceStore session;
    Context context;
    GifProgressDialog loadingDialog;
    String memberKey;
    /**
     * A reused buffer for one page. It is cleared at the start of each successful reply and
     * refilled from that reply's data array before being handed to the adapter.
     */
    ArrayList<ContactRecord> complaints;
    String status;
    String messages;
    TextView titleView;

    RecyclerView recyclerView;
    RelativeLayout noDataLayout;
    ComplaintAdapter adapter;
    FloatingActionButton addButton;

    /**
     * True while a page request is pending. It is set in loadMore and cleared by handleLoadedPage,
     * the "False" status branch, the JSON-error branch and the network-error listener.
     */
    private boolean loading = false;
    /**
     * Static, so one Volley queue is created lazily and shared by all instances of this fragment.
     * It is built on the application context rather than the activity.
     */
    private static RequestQueue queue;

    private boolean lastPage = false;
    /**
     * The page number for the next request. It starts at 1 and moves to one past the page the
     * server last returned.
     */
    private int nextPage = 1;
    LinearLayoutManager layoutManager;

    // Hands the loaded complaints to the adapter and advances the paging state.
    static void handleLoadedPage(ComplaintFragment fragment, ArrayList list, String page, int pageLength) {
        // The request has finished whatever the payload holds, so the loading flag is cleared
        // before anything else.
        fragment.loading = false;
        if (list != null) {
            fragment.adapter.addComplaints(list);
            // Only the first page scrolls the list back to its top, with an offset of 20 pixels.
            if (page.equals("1")) {
                fragment.layoutManager.scrollToPositionWithOffset(0, 20);
            }
            // The page string from the server is compared with the page count. Page "5" with
            // pageLength 5 sets lastPage, while page "2" with pageLength 5 sets nextPage to 3.
            // Integer.parseInt throws NumberFormatException on a non-numeric page.
            if (Integer.parseInt(page) == pageLength) {
                fragment.lastPage = true;
            } else {
                fragment.nextPage = Integer.parseInt(page) + 1;
            }
        }
    }

    /**
     * Replaces the action bar's content with a custom layout titled "Complaint". Its cart icon
     * opens HomeFragment in R.id.frame and adds it to the back stack.
     */
    private void setupActionBar() {
        CartUtils.setupActionBar((MainFragment) getActivity(), true, false, true);
        LayoutInflater viewInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionBarView = viewInflater.inflate(R.layout.custom_layout_cart, null);
        titleView = (TextView) actionBarView.findViewById(R.id.titleBar);
        titleView.setText("Complaint");
        ImageView cartIcon = (ImageView) actionBarView.findViewById(R.id.cartClick);
        cartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                nextFragment = new HomeFragment();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.frame, nextFragment);
                fragmentTransaction.commit();
            }
        });
        ((MainFragment) getActivity()).getSupportActionBar().setCustomView(actionBarView);

    }


    /**
     * Requests one page of complaints for memberKey and handles the reply here. On "True" it
     * parses the data array into complaints and passes it to handleLoadedPage. On "False" it shows
     * the empty-state layout. On a JSON or network error it shows a "Network Issue" toast.
     */
    private void loadComplaints(final int page) {
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        loadingDialog.show();
        // The user can dismiss the dialog with Back, but not by touching outside it.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        // The member key and page travel as query parameters of a GET request, so the request has
        // no body; an empty member key is still appended as it is.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, CartUtils.newBuilder("https://shop.example/api/get_complaint?m_key=").append(memberKey).append("&page=").append(page).toString(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String responseText = (String) response;
                try {
                    JSONObject jSONObject = new JSONObject(responseText);
                    Log.e("person", String.valueOf(jSONObject));
                    ComplaintFragment.this.status = jSONObject.getString("status");
                    ComplaintFragment.this.messages = jSONObject.getString("messages");
                    // The "True" status is matched exactly, while "False" is matched ignoring
                    // case; any other value takes neither branch.
                    boolean equals = ComplaintFragment.this.status.equals("True");
                    int i = 0;
                    if (equals) {
                        ComplaintFragment.this.loadingDialog.dismiss();
                        JSONArray jSONArray = jSONObject.getJSONArray("data");
                        // Each successful reply replaces the buffer's contents, so only this
                        // page's records are passed to the adapter.
                        ComplaintFragment.this.complaints.clear();
                        try {
                            // A missing field makes getString throw JSONException, which abandons
                            // the rest of this page and jumps to the outer catch.
                            while (i < jSONArray.length()) {

                                JSONObject item = jSONArray.getJSONObject(i);
                                ContactRecord contactRecord = new ContactRecord();
                                item.getString("complaint_id");
                                contactRecord.setTimestamp(item.getString("complaint_timestamp"));
                                item.getString("complaint_user_id");
                                item.getString("complaint_UOI_id");
                                contactRecord.setMessage(item.getString("complaint_msg"));
                                contactRecord.setImage1(item.getString("complaint_img_1"));
                                contactRecord.setImage2(item.getString("complaint_img_2"));
                                contactRecord.setImage3(item.getString("complaint_img_3"));
                                contactRecord.setImage4(item.getString("complaint_img_4"));
                                contactRecord.setAdminNote(item.getString("complaint_admin_note"));
                                contactRecord.setStatus(item.getString("complaint_status"));
                                contactRecord.setOrderNo(item.getString("complaint_UO_order_no"));

                                ComplaintFragment.this.complaints.add(contactRecord);

                                i = i + 1;
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        // page is read as a string and page_length as an int. If either is
                        // missing, JSONException is raised after the records were collected, and
                        // none of them reach the adapter.
                        ComplaintFragment.handleLoadedPage(ComplaintFragment.this, ComplaintFragment.this.complaints, jSONObject.getString("page"), jSONObject.getInt("page_length"));
                    } else if (ComplaintFragment.this.status.equalsIgnoreCase("False")) {
                        // A "False" status swaps the list for the no-data layout, even when
                        // earlier pages were already shown.
                        ComplaintFragment.this.recyclerView.setVisibility(View.GONE);
                        ComplaintFragment.this.noDataLayout.setVisibility(View.VISIBLE);
                        ComplaintFragment.this.loadingDialog.dismiss();
                        ComplaintFragment.this.loading = false;
                    }
                } catch (JSONException e2) {
                    // A malformed reply is reported to the user in the same way as a network
                    // failure.
                    e2.printStackTrace();
                    ComplaintFragment.this.loadingDialog.dismiss();
                    ComplaintFragment.this.loading = false;
                    Toast.makeText(ComplaintFragment.this.context, "Network Issue", Toast.LENGTH_SHORT).show();
                } catch (NullPointerException e3) {
                    e3.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley failures, such as timeouts, HTTP errors or no connection, dismiss the
                // dialog and clear the loading flag.
                ComplaintFragment.this.loadingDialog.dismiss();
                ComplaintFragment.this.loading = false;
                Toast.makeText(ComplaintFragment.this.context, "Network Issue", Toast.LENGTH_SHORT).show();
            }
        });
        CartUtils.applyRetryPolicy(0, 1, 1.0f, stringRequest);
        queue.add(stringRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fragment_complaint, container, false);
        context = getActivity();

        ImageView dataNotFoundImage = (ImageView) rootView.findViewById(R.id.datanot_fond);
        noDataLayout = rootView.findViewById(R.id.relative_nodata);
        addButton = rootView.findViewById(R.id.add_complaint);
        setupActionBar();
        // Takes the member key from the private "ServiceUser" preferences and falls back to an
        // empty string when the key is absent.
        memberKey = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE).getString("M_KEY", "");
        complaints = new ArrayList<>();
        session = new PreferenceStore(context);
        int savedNumber = session.randomNumber();
        loadingDialog = new GifProgressDialog(context, savedNumber);
        recyclerView = rootView.findViewById(R.id.offers);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupActionBar();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The add button opens AddComplaintFragment on the back stack with a frag_tag
                // argument of "1".
                nextFragment = new AddComplaintFragment();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(null);
                Bundle args = new Bundle();
                args.putString("frag_tag", "1");
                nextFragment.setArguments(args);
                fragmentTransaction.replace(R.id.frame, nextFragment);
                fragmentTransaction.commit();
            }
        });

        // This manager replaces the one set earlier. It is the one stored in layoutManager, which
        // handleLoadedPage scrolls, so the attached manager and the field must be the same object.
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ComplaintAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            protected void loadMore() {
                // The flag is set before the delayed post, so isLoading already reports true
                // during the 200 ms wait before the request starts.
                loading = true;

                if (!lastPage) {
                    // Handler() binds to the current thread's looper, so loadComplaints runs on
                    // that thread after 200 ms and reads nextPage at that moment.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadComplaints(nextPage);
                        }
                    }, 200);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Paging state is reset every time the view is created, so returning to this screen loads
        // again from page 1.
        nextPage = 1;
        lastPage = false;
        loading = false;
        // A status of 0 is treated as no connection. The connectivity screen then opens with
        // unique_id "20" and an error toast is shown, and no load is started.
        int networkStatus = NetworkUtils.getConnectivityStatus(context);
        if (networkStatus != 0) {

            loadComplaints(nextPage);
        } else {
            Intent intent = new Intent(context, InternetChecking.class);
            intent.putExtra("unique_id", "20");
            startActivity(intent);
            Context toastContext = context;
            FancyToast.makeText(toastContext, "Internet  Connection not available", FancyToast.LENGTH_SHORT, FancyToast.ERROR, false).show();
        }
        return rootView;
    }

}
