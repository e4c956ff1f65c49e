/*
 * Verifies a shop code with a server before the login screen. A TextWatcher inserts a dash after
 * the third character, and the Verify button accepts only a 7-character code before POSTing it
 * with Volley. On a "True" status, each entry in the response's data array supplies a folder name
 * from which four image URLs are built. Those URLs and the shop fields are stored through
 * SessionManager, the images are requested with Picasso, and LoginActivity is opened. A "False"
 * status shows the server message, and parse or network errors show a network-issue toast.
 */
package com.miverex.mandai.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.miverex.mandai.R;
import com.miverex.mandai.SqliteDatabase.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopCodeVerification extends AppCompatActivity {

    Button verify;
    ImageView img;
    EditText shop_code;
    SessionManager sessionManager;
    ProgressDialog progressDialog;
    String main_url;
    /**
     * Hold the status and messages fields of the most recent response.
     */
    String Status,Messages;
    /**
     * Created lazily on the first verification, reused for later taps, and stopped in onDestroy.
     */
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_code_verification);

        progressDialog = new ProgressDialog(this);

        shop_code=findViewById(R.id.shop_code);
        verify=findViewById(R.id.verify);
        img=findViewById(R.id.img);
        sessionManager = new SessionManager(this);



        // Inserts a dash after the first three characters of the shop code
        shop_code.addTextChangedListener(new TextWatcher(){
            // Text length before each edit, used to tell typing apart from deleting.
            int prevL = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                prevL = shop_code.getText().toString().length();
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                int length = text.length();
                // Only a growing text triggers the dash. Typing "A", "B", "C" goes from length 2
                // to 3 and becomes "ABC-". Deleting the dash from "ABC-" goes from 4 to 3 and is
                // left alone, so the user can erase it.
                if(prevL < length){
                    if(length == 3){

                        String data = shop_code.getText().toString();

                        // setText fires the watcher again, but that nested call sees a length of
                        // 4, not 3, so it does nothing and cannot recurse.
                        shop_code.setText(data+ "-");
                        // Puts the cursor after the inserted dash so typing continues at the end.
                        shop_code.setSelection(length+1);
                    }
                }
            }
        });


        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the length is checked. Three characters, the auto-inserted dash and three
                // more, as in "ABC-123", make 7.
                if (shop_code.getText().toString().length()!=7) {
                    sessionManager.ToastMessage("Enter valid Shop code");
                } else {
                    getShopVerification();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    private void getShopVerification() {
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog is dismissed on a "True" or "False" status, on a JSON error and on a Volley
        // error.
        progressDialog.show();

        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://agrimarket.example/admin/api/client_verification",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        try {
                            JSONObject person = new JSONObject(response);
                            Log.e("person", String.valueOf(person));

                            Status = person.getString("status");
                            Log.i("name", Status);
                            Messages = person.getString("messages");
                            // "True" must match exactly, while "False" is compared ignoring case.
                            if (Status.equals("True")) {
                                progressDialog.dismiss();


                                JSONArray mJsonArrayProperty = person.getJSONArray("data");

                                // Each entry stores its shop details in the session, overwriting
                                // any earlier ones, and starts LoginActivity.
                                for (int i = 0; i < mJsonArrayProperty.length(); i++) {
                                    JSONObject mJsonObjectProperty = mJsonArrayProperty.getJSONObject(i);

                                    // All four URLs share the entry's folder_name and differ only
                                    // in file name. For example, folder_name "shop1" gives
                                    // ".../images/shop1/name.png".
                                    String banner_imgg="https://www.agrimarket.example/admin/assets/admin/images/"+mJsonObjectProperty.getString("folder_name")+"/name.png";
                                    String number_img="https://www.agrimarket.example/admin/assets/admin/images/"+mJsonObjectProperty.getString("folder_name")+"/number.png";
                                    String head_img2="https://www.agrimarket.example/admin/assets/admin/images/"+mJsonObjectProperty.getString("folder_name")+"/purchase_header_1.png";
                                    String head_img3="https://www.agrimarket.example/admin/assets/admin/images/"+mJsonObjectProperty.getString("folder_name")+"/sale_header_1.png";


                                    String clientName = mJsonObjectProperty.getString("client_name");

                                    // getString throws JSONException for any missing key, which
                                    // lands in the catch below and shows the network-issue toast.
                                    sessionManager.Shop_details(mJsonObjectProperty.getString("id"),
                                            mJsonObjectProperty.getString("name"),
                                            mJsonObjectProperty.getString("number"),
                                            mJsonObjectProperty.getString("URL"),
                                            banner_imgg, number_img, head_img2,head_img3, clientName);

                                    // All four loads target the same ImageView, and Picasso keeps
                                    // only the latest request for a target. So only the last image
                                    // is displayed, while the earlier requests still start the
                                    // other downloads.
                                    Picasso.with(ShopCodeVerification.this).load(banner_imgg).into(img);
                                    Picasso.with(ShopCodeVerification.this).load(number_img).into(img);
                                    Picasso.with(ShopCodeVerification.this).load(head_img2).into(img);
                                    Picasso.with(ShopCodeVerification.this).load(head_img3).into(img);


                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    // finish removes the verification screen, so Back from the
                                    // login screen does not return here.
                                    finish();
                                }
                            } else if (Status.equalsIgnoreCase("False")) {
                                sessionManager.ToastMessage(Messages);
                                progressDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(ShopCodeVerification.this, getResources().getString(R.string.network_issue), Toast.LENGTH_SHORT).show();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        progressDialog.dismiss();
                        Toast.makeText(ShopCodeVerification.this, getResources().getString(R.string.network_issue), Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            // Volley form-encodes these entries as the POST body. client_code is read from the
            // field when the request is sent.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded;  charset=utf-8");
                params.put("client_code", shop_code.getText().toString());
                params.put("client_type", "1");

                return params;
            }
        };
        // Volley adds timeout × multiplier to the timeout on each retry. With 20000 ms, 3 retries
        // and a multiplier of 1.0, the attempts time out at 20, 40, 80 and 160 seconds.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                3,
                1.0f));
        queue.add(postRequest);
    }
}
