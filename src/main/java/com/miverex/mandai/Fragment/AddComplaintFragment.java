/*
 * Runs a form for filing a complaint against a food order and posts it to the shop API.
 * onCreateView wires the views, asks for any missing location, storage and camera permissions, and
 * reads the M_KEY session key from the ServiceUser preferences along with the fragment arguments.
 * It then either fetches the order history, when no order was passed in, or builds a one-entry
 * order spinner and loads that order's items into the RecyclerView through loadOrderDetails. The
 * complaint-type spinner, the four camera slots and the note field fill shared fields
 * (complaintType, reasonText, photo1Base64 to photo4Base64), which the submit button checks before
 * submitComplaint queues a ComplaintRequest. The selected items come from the material_list
 * preference, which refreshRunnable re-reads every second, and all requests share one lazily built
 * Volley queue that onDestroy stops.
 */
package com.miverex.mandai.Fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Activity.InternetChecking;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Adapter.ItemAdapter;
import com.miverex.mandai.Adapter.OrderSpinnerAdapter;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;

import com.miverex.mandai.model.DatedEntry;

import shared.text.builder.outline.CartUtils;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the item listener for complaintTypeSpinner only; the order spinner gets its own
 * anonymous listener below.
 */
public class AddComplaintFragment extends Fragment implements AdapterView.OnItemSelectedListener{
    private View rootView;
    TextView titleText;
    Context context;
    Fragment fragment;

    Spinner partSpinner;
    Spinner complaintTypeSpinner;
    ImageView camera1Image, camera2Image, camera3Image, camera4Image;

    Handler handler;
    private ItemAdapter orderListAdapter;
    RecyclerView orderRecyclerView;

    PreferenceStore sessionConfig;

    GifProgressDialog progressHelper;
    RelativeLayout noDataLayout;
    LinearLayout hideLayout,cameraLayout;
    LinearLayout itemLayout;

    Button submitButton;
    /**
     * Last value read from the material_list preference; submitComplaint sends it as the item
     * list, and an empty value blocks submission for complaint types 1 to 4.
     */
    String materialList = "";
    /**
     * Code of the chosen complaint type, "1" to "5" matching spinner positions 1 to 5; empty while
     * the hint row is selected.
     */
    String complaintType = "";
    /**
     * Photo slot that the next camera result belongs to, 1 to 4; it stays 0 until a slot is
     * tapped, and onActivityResult stores nothing while it is 0.
     */
    int cameraIndex = 0;
    /**
     * Base64 PNG text of each slot's photo; an empty string means no photo yet, and only
     * photo1Base64 is required, and only for type "4".
     */
    String photo1Base64 = "",photo2Base64 = "",photo3Base64 = "",photo4Base64 = "";
    /**
     * An empty orderId means no order is chosen; the three values come from the arguments unless
     * frag_tag is "1", and orderId can later change through the order spinner.
     */
    String orderId = "",userOrderId = "",orderTimestamp ="";

    String mKey,fragTag = "";
    String responseStatus, responseMessage;

    /**
     * Re-reads material_list from the ServiceUser preferences and resets filteredItemList, then
     * posts itself again 1000 ms later on handler, so it repeats every second until onDestroy
     * removes it. It dereferences handler, so its first run must come after onCreateView creates
     * handler.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            SharedPreferences sh = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
            materialList = sh.getString("material_list","");
            try {
                filteredItemList = new ArrayList<>();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            handler.postDelayed(refreshRunnable, 1000L);
        }
    };

    public AddComplaintFragment() {
        // Required empty public constructor
    }

    ArrayList<DatedEntry> orderItems;
    ArrayList<DatedEntry> filteredItemList;
    ArrayList<DatedEntry> orderItemList;
    EditText noteEditText;
    OrderSpinnerAdapter partItemAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_fragment_new_complaint, container, false);
        // context is the host activity; later callbacks use it for preferences, toasts and
        // dialogs.
        context = getActivity();
        ImageView noFond = rootView.findViewById(R.id.datanot_fond);
        submitButton = rootView.findViewById(R.id.bt_submit);
        noDataLayout = rootView.findViewById(R.id.relative_nodata);
        CheckBox proceedCheckBox = rootView.findViewById(R.id.checkbox);
        camera1Image = rootView.findViewById(R.id.camera1);
        camera2Image = rootView.findViewById(R.id.camera2);
        camera3Image = rootView.findViewById(R.id.camera3);
        camera4Image = rootView.findViewById(R.id.camera4);
        hideLayout = rootView.findViewById(R.id.hide_layout);

        itemLayout = rootView.findViewById(R.id.item_layout);
        // The item list, the reason area and the camera row all start hidden; loadOrderDetails and
        // onItemSelected reveal them later.
        itemLayout.setVisibility(View.GONE);

        hideLayout.setVisibility(View.GONE);
        cameraLayout = rootView.findViewById(R.id.camera_layout);
        noteEditText = rootView.findViewById(R.id.note_edittext);
        cameraLayout.setVisibility(View.GONE);
        CartUtils.setupActionBar(((MainFragment) getActivity()), true, false, true);
        // Builds a custom action-bar view with the title and a cart icon; the casts to
        // MainFragment need the host activity to be that class.
        LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater1.inflate(R.layout.custom_layout_cart, null);
        titleText = view.findViewById(R.id.titleBar);
        titleText.setText("Add Complaints");
        ImageView cartClick = view.findViewById(R.id.cartClick);
        cartClick.setOnClickListener(new ComplaintOpenListener(this));
        ((MainFragment) getActivity()).getSupportActionBar().setCustomView(view);

        handler = new Handler();
        // Collects only the permissions not yet granted, so nothing is requested when all are
        // held. Only write storage is checked, so read and write storage are both added when that
        // check fails.
        final ArrayList<String> permissionsList = new ArrayList<String>();

        int permissionCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        int permissionWriteExternal = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionFineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

        if (permissionFineLocation != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (permissionWriteExternal != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permissionWriteExternal != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.CAMERA);
        }

        // Request code 1 is used for the permission dialog, and the form carries on without
        // waiting for the answer.
        if (!permissionsList.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(),
                    permissionsList.toArray(new String[permissionsList.size()]),
                    1);
        }
        SharedPreferences sh = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        // Session key appended to every API URL; it is an empty string when nothing was saved.
        mKey = sh.getString("M_KEY", "");

        // The arguments must contain frag_tag, or this line throws. The value "1" means no order
        // was passed, which leaves orderId empty so the order history is fetched below.
        fragTag = getArguments().getString("frag_tag");
        if (!fragTag.equals("1")) {
            userOrderId = getArguments().getString("UO_id");
            orderId = getArguments().getString("order_id");
            orderTimestamp = getArguments().getString("timestamp");
        }

        // Runs the refresh once right away, and that run also schedules the repeating one-second
        // loop.
        refreshRunnable.run();

        orderItems = new ArrayList<>();
        orderItemList = new ArrayList<>();

        complaintTypeSpinner = rootView.findViewById(R.id.spinner);
        partSpinner = rootView.findViewById(R.id.spinnerPart);

        sessionConfig = new PreferenceStore(context);
        sessionConfig.saveMaterialList("");
        int per = sessionConfig.randomNumber();
        progressHelper = new GifProgressDialog(context, per);
        orderRecyclerView = rootView.findViewById(R.id.order_list);
        // use a linear layout manager for the recycler view
        orderRecyclerView.setHasFixedSize(true);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Checks run in this order and stop at the first failure: order chosen, type chosen, photo
        // 1 for type "4", a non-empty note, then a non-empty material_list. The note check uses
        // the untrimmed text, so any character, including a space, passes it.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "5" (Other Complaint) skips the order, item and photo checks. The note must
                // be non-empty and must not be just the preset reason text. The trimmed value is
                // compared with the preset text without its trailing newline.
                if (complaintType.equals("5")) {
                    // For example, the note "reason :- other complaint\n" trims to the preset text
                    // and, because the match ignores case, is rejected, while any words added
                    // after it make the note pass.
                    if (!noteEditText.getText().toString().equals("") &&
                            !noteEditText.getText().toString().trim().equalsIgnoreCase("Reason :- Other Complaint")) {
                        // Type "5" sends "0" in place of an item list.
                        submitComplaint("0");
                    } else {
                        FancyToast.makeText(context, "Enter your Reason", Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
                    }
                } else if (orderId.equalsIgnoreCase("")) {
                    FancyToast.makeText(context, "Select Order Numuber", Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();

                } else if (complaintType.equals("")) {
                    FancyToast.makeText(context, "Select Order Complaint", Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();

                } else if (complaintType.equals("4") && photo1Base64.equals("")) {
                    FancyToast.makeText(context, "Select Order Photo", Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();

                } else if (noteEditText.getText().toString().equals("")) {
                    FancyToast.makeText(context, "Enter Reason", Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();

                } else {
                    SharedPreferences sh = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
                    // Read again when the button is tapped instead of relying only on the
                    // one-second refresh, so the latest selection is sent.
                    materialList = sh.getString("material_list", "");
                    Log.d("TAG", "onClick: "+materialList);
                    if (!materialList.equalsIgnoreCase("")) {
                        submitComplaint(materialList);
                    } else {
                        FancyToast.makeText(context, "Select Any one item", Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();

                    }

                }
            }
        });
        complaintTypeSpinner.setOnItemSelectedListener(this);
        // Row order fixes the codes: position 0 is the hint, and positions 1 to 5 become
        // complaintType "1" to "5" in onItemSelected.
        ArrayList<String> stateList = new ArrayList<String>();
        stateList.add("Select Complaint Type");
        stateList.add("Missing Food Item");
        stateList.add("Incomplete Food Item");
        stateList.add("Incorrect Food Item");
        stateList.add("Bad Food Item");
        stateList.add("Other Complaint");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>
                (context, android.R.layout.simple_list_item_1, stateList);
        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_list_item_1);
        complaintTypeSpinner.setAdapter(dataAdapter);


        // NetworkUtils reports 0 when offline; in that case InternetChecking opens instead of
        // loading any data.
        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            String orderListUrl = null;
            if (orderId.equalsIgnoreCase("")) {
                noDataLayout.setVisibility(View.GONE);
                orderRecyclerView.setVisibility(View.VISIBLE);
                progressHelper.show();
                // This dialog can be cancelled with back but not by touching outside it, while the
                // dialog in submitComplaint allows neither.
                progressHelper.setCancelable(true);
                progressHelper.setCanceledOnTouchOutside(false);
                // Only the first page of the order history is requested.
                orderListUrl = "https://shop.example/api/get_order_history?m_key=" + mKey + "&page=" + 1;
                RequestQueue orderQueue = getRequestQueue();
                StringRequest strReqOrderList = new StringRequest(Request.Method.GET,
                        orderListUrl, new OrderListResponseListener(this), new OrderListErrorListener(this));
                // Timeout 0, 1 retry, backoff multiplier 1.0.
                CartUtils.applyRetryPolicy(0, 1, 1.0f, strReqOrderList);
                orderQueue.add(strReqOrderList);
            } else {
                // With an order passed in, the spinner holds just that order and its items load
                // straight away.
                DatedEntry orderHistory = new DatedEntry();
                orderHistory.setOrderNo(orderId);
                orderHistory.setOrderId(userOrderId);
                orderHistory.setDate(orderTimestamp);
                orderItems.add(orderHistory);
                partItemAdapter = new OrderSpinnerAdapter
                        (context, android.R.layout.simple_spinner_dropdown_item, orderItems) {
                    // Position 0 cannot be picked from the drop-down and is drawn green, the
                    // others black; with the single entry added above, that entry is position 0.
                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            return false;
                        } else {
                            return true;
                        }
                    }

                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        if (position == 0) {
                            tv.setTextColor(Color.GREEN);
                        } else {
                            tv.setTextColor(Color.BLACK);
                        }
                        return view;
                    }
                };
                // Apply the adapter to the spinner
                partSpinner.setAdapter(partItemAdapter);
                // Ignores the first callback, which comes from setting the adapter, so the orderId
                // from the arguments is kept; later picks replace orderId only while online.
                partSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View arg1, int posotion, long arg3) {
                        if (!firstSelection) {
                            if (NetworkUtils.getConnectivityStatus(context) != 0) {
                                orderId = orderItems.get(posotion).getOrderNo();
                            } else {
                                FancyToast.makeText(context, "Internet  Connection not available", Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
                            }
                        }
                        firstSelection = false;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });
                // Passes the UO_id value, which the details URL expects, not the order number held
                // in orderId.
                loadOrderDetails(userOrderId);
            }
        } else {
            startActivity(new Intent(context, InternetChecking.class).putExtra("unique_id", "18"));
        }


        // Each camera slot starts the system capture activity and records its slot number in
        // cameraIndex. The number is set after the launch, which works because onActivityResult
        // runs later, when the capture finishes.
        camera1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAMERA_REQUEST);
                cameraIndex = 1;
            }
        });
        camera2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAMERA_REQUEST);
                cameraIndex = 2;
            }
        });
        camera3Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAMERA_REQUEST);
                cameraIndex = 3;
            }
        });
        camera4Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAMERA_REQUEST);
                cameraIndex = 4;
            }
        });

        return rootView;
    }


    @Override
    public void onDestroy() {
        // The refresh loop is removed only when the fragment is not resumed at this point.
        if (!isResumed()) {
            handler.removeCallbacks(refreshRunnable);
        }
        // Stopping the queue halts its dispatchers, so pending responses are not delivered to a
        // destroyed fragment; nulling it makes getRequestQueue build a new queue if one is needed
        // again.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    private RequestQueue requestQueue;

    /**
     * Creates the Volley queue on first use with the application context, so the queue does not
     * keep the activity alive, and reuses it for the order list, the order details and the
     * submission.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * The parameter orderId shadows the field and holds a UO_id value. Clears the previous items,
     * shows the item area and a progress dialog, then fetches the order's items; on a "True"
     * status each array entry becomes a DatedEntry and refreshOrderAdapter shows the list.
     */
    final void loadOrderDetails(String orderId) {

        orderItemList.clear();
        itemLayout.setVisibility(View.VISIBLE);
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please Wait....");
        pDialog.show();
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(false);
        String orderDetailsUrl = "https://shop.example/api/get_order_details?UO_id=" + orderId + "&m_key=" + mKey;
        RequestQueue queue = getRequestQueue();
        StringRequest strReq = new StringRequest(Request.Method.GET,
                orderDetailsUrl, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                try {
                    JSONObject jObj = new JSONObject((String) response);
                    Log.e("person", String.valueOf(jObj));
                    responseStatus = jObj.getString("status");
                    responseMessage = jObj.getString("messages");
                    // The success check is a case-sensitive "True", while the failure check
                    // ignores case; a "False" status hides the item area again.
                    if (responseStatus.equals("True")) {
                        // Shows the camera row once items load if the Bad Food Item type was
                        // already chosen.
                        if (complaintType.equalsIgnoreCase("4")) {
                            cameraLayout.setVisibility(View.VISIBLE);
                        } else {
                            cameraLayout.setVisibility(View.GONE);
                        }
                        pDialog.dismiss();
                        JSONArray jsonArray = jObj.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            DatedEntry searchProduct = new DatedEntry();
                            searchProduct.setItemId((jsonObject.getString("UOI_id")));
                            // These values are read but discarded. getString still throws
                            // JSONException if a key is missing, which aborts the whole list
                            // and shows the network error toast.
                            jsonObject.getString("UOI_UO_id");
                            jsonObject.getString("UOI_material_id");
                            searchProduct.setQuantity(jsonObject.getString("UOI_qty"));
                            searchProduct.setRate(jsonObject.getString("UOI_rate"));
                            searchProduct.setItemTotal(jsonObject.getString("UOI_total"));
                            jsonObject.getString("material_id");
                            jsonObject.getString("material_category_id");
                            searchProduct.setImage(jsonObject.getString("material_image_small"));
                            jsonObject.getString("material_image_big");
                            searchProduct.setMaterialName(jsonObject.getString("material_name"));
                            searchProduct.setMaterialNameMarathi(jsonObject.getString("material_name_marathi"));
                            searchProduct.setWeight(jsonObject.getString("material_weight"));
                            jsonObject.getString("material_unit_id");
                            searchProduct.setUnitCode(jsonObject.getString("unit_code"));
                            jsonObject.getString("material_rate");
                            jsonObject.getString("UOI_qty");
                            jsonObject.getString("material_status");
                            orderItemList.add(searchProduct);
                        }
                        refreshOrderAdapter();
                    } else if (responseStatus.equalsIgnoreCase("False")) {
                        pDialog.dismiss();
                        itemLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialog.dismiss();
                    Toast.makeText(context, "Network Issue", Toast.LENGTH_SHORT).show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pDialog.dismiss();
                Toast.makeText(context, "Network Issue", Toast.LENGTH_SHORT).show();
            }
        });
        CartUtils.applyRetryPolicy(0, 1, 1.0f, strReq);
        queue.add(strReq);
    }

    /**
     * Builds a new ItemAdapter on each call instead of updating the old one. Does nothing if the
     * fragment has left its activity, as happens when a response arrives late.
     */
    void refreshOrderAdapter() {
        if (getActivity() != null) {
            orderListAdapter = new ItemAdapter(context, orderItemList);
            orderRecyclerView.setAdapter(orderListAdapter);
        }
    }

    /**
     * Request code for the capture intents, matched in onActivityResult.
     */
    static final int CAMERA_REQUEST = 1888;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without EXTRA_OUTPUT, the capture activity returns only a small thumbnail Bitmap in the
        // data extra. resultCode is not read, and a null data, which a cancel usually gives,
        // leaves the slot unchanged.
        if (requestCode == CAMERA_REQUEST) {
            if (cameraIndex == 1) {
                if (data != null) {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    camera1Image.setImageBitmap(photo);
                    // PNG is lossless, so the quality argument (100 here, 90 in the other slots)
                    // does not change the bytes. Base64.DEFAULT wraps the text with a line break
                    // every 76 characters.
                    photo.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    photo1Base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                }
            }else if (cameraIndex == 2) {
                if (data != null) {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    camera2Image.setImageBitmap(photo);
                    photo.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    photo2Base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                }
            }else if (cameraIndex == 3) {
                if (data != null) {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    camera3Image.setImageBitmap(photo);
                    photo.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    photo3Base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                }
            }else if (cameraIndex == 4) {
                if (data != null) {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    camera4Image.setImageBitmap(photo);
                    photo.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    photo4Base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                }
            }
        }
    }

    void submitComplaint(String itemList) {
        progressHelper.show();
        progressHelper.setCancelable(false);
        progressHelper.setCanceledOnTouchOutside(false);
        String submitUrl = "https://shop.example/api/add_complaint";
        RequestQueue reqqueue = getRequestQueue();
        // ComplaintRequest receives this fragment and the item list string, and the outcome goes
        // to ComplaintResponseListener or ComplaintErrorListener.
        Request<String> stringRequestCommon = new ComplaintRequest(this, Request.Method.POST,
                submitUrl,
                new ComplaintResponseListener(this),
                new ComplaintErrorListener(this),
                itemList);
        // Uses the same values that the other requests get through CartUtils.applyRetryPolicy, a
        // timeout of 0, one retry and a multiplier of 1.0, but builds the policy inline.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout,
                1,
                1.0f);
        stringRequestCommon.setRetryPolicy(policy);
        reqqueue.add(stringRequestCommon);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    /**
     * Maps the type spinner's position to complaintType and its preset reasonText, and shows the
     * reason area for types 1 to 4. The camera row ends hidden for every case except type "4" with
     * an order chosen, where the early return skips the final hide.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                complaintType = "";
                hideLayout.setVisibility(View.GONE);
                break;
            case 1:
                complaintType = "1";
                reasonText = "Reason :- Missing Food Item\n";
                hideLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                complaintType = "2";
                reasonText = "Reason :- Incomplete Food Item\n";
                hideLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                complaintType = "3";
                reasonText = "Reason :- Incorrect Food Item\n";
                hideLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                complaintType = "4";
                reasonText = "Reason :- Bad Food Item\n";
                hideLayout.setVisibility(View.VISIBLE);
                if (!orderId.equalsIgnoreCase("")) {
                    cameraLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    cameraLayout.setVisibility(View.GONE);
                }
                break;
            case 5:
                complaintType = "5";
                reasonText = "Reason :- Other Complaint\n";
                hideLayout.setVisibility(View.GONE);
                break;
        }
        // Runs for every case except the early return above, so changing the type hides the camera
        // row.
        cameraLayout.setVisibility(View.GONE);
    }
    /**
     * Shared with the order spinner's listener; it stays true until that spinner's first callback.
     */
    Boolean firstSelection = true;
    /**
     * Preset line for the chosen type, ending in a newline, such as "Reason :- Bad Food Item\n";
     * empty before any type is picked.
     */
    String reasonText = "";

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }


}
