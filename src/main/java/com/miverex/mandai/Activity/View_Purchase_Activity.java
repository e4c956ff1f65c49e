/*
 * onCreate binds the header views and the list, reads inward_id and the base URL, then calls
 * getPurchase. getPurchase posts inward_id and, on reply, fills the four header texts and the item
 * list. The Volley queue belongs to this instance, is made on the first request and is stopped in
 * onDestroy.
 */
package com.miverex.mandai.Activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.Adapter.View_purchase_item_Adapter;
import com.miverex.mandai.Model.Model_view_purchase;
import com.miverex.mandai.R;
import com.miverex.mandai.SqliteDatabase.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one purchase (extra inward_id) as View_Sale_Activity shows a sale: the header from
 * api/get_purchase_details "data" and its items from "item_data".
 */
public class View_Purchase_Activity extends AppCompatActivity {

    TextView serial_no, date, name, net_amt;
    RecyclerView recyclerView;
    /**
     * The stored base URL is joined to "api/..." with no separator, so it needs a trailing slash;
     * a missing preference leaves only the relative path.
     */
    String inward_id, main_url;
    /**
     * Belongs to this instance, is created lazily in getPurchase and is stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_purchase);
        serial_no = findViewById(R.id.View_serial_no);
        date = findViewById(R.id.View_date);
        name = findViewById(R.id.View_name);
        net_amt = findViewById(R.id.View_net_amt);
        recyclerView = findViewById(R.id.View_item_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Null when the extra is absent; it is posted as given.
        inward_id = getIntent().getStringExtra("inward_id");
        main_url = getSharedPreferences("ServiceUser", MODE_PRIVATE).getString("URL", "");
        getPurchase();
    }

    public void getPurchase() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, main_url + "api/get_purchase_details",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject person = new JSONObject(response);
                            // Only an exact "True" fills the screen; any other status shows the
                            // server's messages.
                            if (person.getString("status").equals("True")) {
                                // Only the first element of data is read; an empty array throws
                                // JSONException and ends in the network-issue toast.
                                JSONObject data = person.getJSONArray("data").getJSONObject(0);
                                serial_no.setText(data.getString("inward_serial_no"));
                                date.setText(data.getString("inward_date"));
                                name.setText(data.getString("farmer_name"));
                                // The rupee abbreviation is appended to the amount string, so
                                // "1500" shows as "1500 रु.".
                                net_amt.setText(data.getString("inward_net_amt") + " रु.");

                                ArrayList<Model_view_purchase> list_item = new ArrayList<>();
                                JSONArray items = person.getJSONArray("item_data");
                                // Rows are built into a fresh list first; one item missing a key
                                // throws before setAdapter, so the header stays filled but no
                                // items appear.
                                for (int i = 0; i < items.length(); i++) {
                                    JSONObject item = items.getJSONObject(i);
                                    Model_view_purchase row = new Model_view_purchase();
                                    row.setMaterial_name(item.getString("material_name"));
                                    row.setII_items(item.getString("II_items"));
                                    row.setII_net_weight(item.getString("II_net_weight"));
                                    row.setUnit_code(item.getString("unit_code"));
                                    row.setII_rate(item.getString("II_rate"));
                                    row.setII_total_amt(item.getString("II_total_amt"));
                                    list_item.add(row);
                                }
                                // Each reply installs a new adapter in place of any earlier one.
                                recyclerView.setAdapter(new View_purchase_item_Adapter(View_Purchase_Activity.this, list_item));
                            } else {
                                new SessionManager(View_Purchase_Activity.this).ToastMessage(person.getString("messages"));
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key is reported to the user as a network
                            // issue as well.
                            e.printStackTrace();
                            Toast.makeText(View_Purchase_Activity.this, getResources().getString(R.string.network_issue), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(View_Purchase_Activity.this, getResources().getString(R.string.network_issue), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Form body of the POST, holding only inward_id.
                Map<String, String> params = new HashMap<String, String>();
                params.put("inward_id", inward_id);
                return params;
            }
        };
        // Created only on the first call, so later getPurchase calls share it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(postRequest);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping halts the queue's dispatcher threads so they end with the screen; requests
            // still queued are not processed.
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
