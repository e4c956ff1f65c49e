/*
 * Lets the user pick a delivery point on a map and then fill in and submit a delivery address for
 * it. onCreateView wires everything: it restores geofence circles from default shared preferences,
 * fetches the area list, starts a once-per-second cart badge refresh, and asks for the device
 * location. The screen has two steps that swap visibility. In the map step (mapLayout), panning,
 * place search or the device location sets the point. The form step (scrollableLayout) opens from
 * confirmLocationText only when the point lies inside a geofence or no geofences exist. The
 * googleMap field is shared by both map fragments and holds whichever map onMapReady received
 * last.
 */
package com.miverex.mandai.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.model.ItemRecord;
import com.miverex.mandai.model.ProductDetail;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import shared.text.builder.outline.CartUtils;

/**
 * Serves as the OnMapReadyCallback for the main map through getMapAsync(this), and the lambdas for
 * both maps also call onMapReady directly, so that method must cope with running several times and
 * on either map.
 */
public class AddressFragment extends Fragment implements OnMapReadyCallback {

    String cachedText;
    String cachedKey;

    private View rootView;
    Context context;
    com.miverex.mandai.database.AppDatabaseHelper dbHelper;
    PlacesClient placesClient;
    SQLiteDatabase database;
    com.miverex.mandai.Config.PreferenceStore session;
    Handler handler;
    RelativeLayout cartCounterLayout;
    SharedPreferences preferences;
    private RequestQueue volleyQueue;


    Fragment childFragment;
    String status, messages;

    com.miverex.mandai.Adapter.PlaceAutocompleteAdapter placesAdapter;




    GifProgressDialog loadingDialog;

    /**
     * Per-user key read from the "ServiceUser" preferences; it is an empty string when nothing is
     * stored.
     */
    String authKey;


    ArrayList<ItemRecord> savedAddresses;


    SupportMapFragment mapFragment, secondMapFragment;
    TextView locationText;
    LinearLayout mapLayout;
    RelativeLayout scrollableLayout;
    TextView mapAddressText;
    TextView subLocalityText;
    TextView confirmLocationText, changeAddressText, okAddressText;
    LocationManager locationManager;
    boolean gpsEnabled;
    /**
     * Currently picked position. A latitude of 0.0 is what onMapReady treats as "no position yet".
     * These fields are written only by the handler set up in onMapReady, never by the device
     * location callback, which works on local copies.
     */
    Double latitude = 0.0, longitude = 0.0;
    private GoogleMap googleMap;
    TextView cartCountText, referenceAddressText, areaNameText;
    AutoCompleteTextView searchAutoComplete;
    EditText flatNoField, apartmentField, streetField, landmarkField, pincodeField, latitudeField, longitudeField, labelAddressField;

    Spinner areaSpinner;
    TextView clearText;
    String googleKey;
    Spinner citySpinner;
    TextView titleText;
    com.miverex.mandai.Adapter.MemberSpinnerAdapter cityAdapter, areaAdapter;
    ArrayList<ItemRecord> cities = new ArrayList<>(), areaList = new ArrayList<>();
    Button homeButton, workButton, otherButton;

    LinearLayout locationTagLayout;
    /**
     * Chosen city, area and place; okAddressText refuses to submit while the city or area is still
     * empty.
     */
    String selectedCity = "";
    String selectedArea = "";
    String selectedPlace = "";
    String selectedDeliveryCharge;

    /**
     * Text copies of the picked coordinates. requestCurrentLocation fills them floor-rounded to 8
     * decimals, while the map handler fills them at full String.valueOf precision.
     */
    String latitudeText = "";
    String longitudeText = "";
    /**
     * Geofence entries. Each ProductDetail is read as latitude from getGeofenceLat, longitude from
     * getGeofenceLng and radius in meters from getGeofenceRadius, all as numeric strings.
     */
    ArrayList<ProductDetail> geofences;

    public AddressFragment() {
    }

    /**
     * Refreshes the cart badge from the database product count and re-posts itself on handler
     * every 1000 ms, so one direct run() starts an endless loop. With a count of 0 the badge is
     * hidden instead of showing 0.
     */
    public Runnable cartCounterUpdater = new Runnable() {
        @Override
        public void run() {

            int count = dbHelper.countProducts();
            if (count > 0) {
                cartCounterLayout.setVisibility(View.VISIBLE);

                cartCountText.setText(String.valueOf(count));
            } else {
                cartCounterLayout.setVisibility(View.GONE);


            }
            handler.postDelayed(cartCounterUpdater, 1000);
        }
    };


    @Override
    public void onDestroy() {
        // Removes any pending badge run so the handler keeps nothing queued against this fragment
        // after it is destroyed.
        handler.removeCallbacks(cartCounterUpdater);
        if (volleyQueue != null) {
            volleyQueue.stop();
            volleyQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops the badge loop while the fragment is paused.
        handler.removeCallbacks(cartCounterUpdater);
        super.onPause();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(com.miverex.mandai.R.layout.action_bottom_layout2, container, false);
        context = getActivity();
        dbHelper = new com.miverex.mandai.database.AppDatabaseHelper(context);


        handler = new Handler();
        savedAddresses = new ArrayList<>();
        geofences = new ArrayList<>();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // The geofence list is stored as a Gson JSON array under "list_geofense". The TypeToken
        // keeps the generic element type, so each element comes back as a ProductDetail and not as
        // a generic map.
        String json = sharedPreferences.getString("list_geofense", null);
        Type type = new TypeToken<ArrayList<ProductDetail>>() {
        }.getType();
        geofences = gson.fromJson(json, type);
        if (geofences == null) {
            geofences = new ArrayList<>();
        }
        homeButton = rootView.findViewById(com.miverex.mandai.R.id.home);
        workButton = rootView.findViewById(com.miverex.mandai.R.id.work);
        otherButton = rootView.findViewById(com.miverex.mandai.R.id.other);
        locationTagLayout = rootView.findViewById(com.miverex.mandai.R.id.location_tag);
        referenceAddressText = rootView.findViewById(com.miverex.mandai.R.id.referance_address);
        changeAddressText = rootView.findViewById(com.miverex.mandai.R.id.change_address);
        scrollableLayout = rootView.findViewById(com.miverex.mandai.R.id.scrollable);
        latitudeField = rootView.findViewById(com.miverex.mandai.R.id.latitude);
        longitudeField = rootView.findViewById(com.miverex.mandai.R.id.longitude);
        labelAddressField = rootView.findViewById(com.miverex.mandai.R.id.label_address);
        citySpinner = rootView.findViewById(com.miverex.mandai.R.id.city_spinner);
        areaSpinner = rootView.findViewById(com.miverex.mandai.R.id.area_Spinner);
        pincodeField = rootView.findViewById(com.miverex.mandai.R.id.pincode);
        flatNoField = rootView.findViewById(com.miverex.mandai.R.id.address1);
        streetField = rootView.findViewById(com.miverex.mandai.R.id.address2);
        okAddressText = rootView.findViewById(com.miverex.mandai.R.id.ok_address);
        apartmentField = rootView.findViewById(com.miverex.mandai.R.id.address1_1);
        landmarkField = rootView.findViewById(com.miverex.mandai.R.id.address2_2);
        confirmLocationText = rootView.findViewById(com.miverex.mandai.R.id.confirm_location);
        mapLayout = rootView.findViewById(com.miverex.mandai.R.id.map_layout);
        // Makes the screen always open on the map step: if the layout starts with the map hidden,
        // the map is shown and the form hidden.
        if(mapLayout.getVisibility() == View.GONE) {
            mapLayout.setVisibility(View.VISIBLE);
            scrollableLayout.setVisibility(View.GONE);
        }

        areaNameText = rootView.findViewById(com.miverex.mandai.R.id.response);

        // The "ServiceUser" preferences also hold the client id and google_key, which is used
        // below for Places.
        preferences = getActivity().getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        authKey = preferences.getString("M_KEY", "");


        session = new com.miverex.mandai.Config.PreferenceStore(context);
        int animationIndex = session.randomNumber();
        loadingDialog = new GifProgressDialog(context, animationIndex);

        String clientId = preferences.getString("client_id", "");

        database = dbHelper.getWritableDatabase();
        database = dbHelper.getReadableDatabase();
        CartUtils.setupActionBar((MainFragment) getActivity(), true, false, true);
        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This view is inflated apart from rootView and installed as the action bar's custom view.
        // The cart badge, title and home icon therefore live in the activity's action bar, not in
        // this fragment's layout.
        View v = inflator.inflate(com.miverex.mandai.R.layout.custom_layout_new, null);
        cartCounterLayout = v.findViewById(com.miverex.mandai.R.id.cart_counter);
        ImageView cart = v.findViewById(com.miverex.mandai.R.id.cartClick);
        titleText = (TextView) v.findViewById(com.miverex.mandai.R.id.titleBar);
        titleText.setText("Delivery Address");
        ImageView home = (ImageView) v.findViewById(com.miverex.mandai.R.id.home);

        cartCountText = (TextView) v.findViewById(com.miverex.mandai.R.id.tvcart_counter);
        cart.setOnClickListener(new AddressReplaceClickListener(this));
        home.setOnClickListener(new AddressOfferClickListener(this));
        ((MainFragment) getActivity()).getSupportActionBar().setCustomView(v);


        // Runs the badge updater once right away; that run schedules all later ones.
        cartCounterUpdater.run();
        // A status of 0 is treated as offline; any other value fetches the area list. It and the
        // submit share one Volley queue. The loading dialog here can be cancelled with back but not by
        // touching outside.
        int status = NetworkUtils.getConnectivityStatus(context);
        if (status != 0) {
            loadingDialog.show();
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
            RequestQueue requestQueue = getRequestQueue();
            String url = "https://shop.example/api/get_area";
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new AreaResponseListener(this), new NetworkIssueErrorListener(this));
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        } else {
            // Offline path: no area request is made and the loading dialog is not shown.
            FancyToast.makeText(context, "Internet  Connection not available", Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();

        }
        googleKey = preferences.getString("google_key", "");


        // Places is initialized with the stored google_key only on the first visit in the process;
        // later visits skip this and only create a new client.
        if (!Places.isInitialized()) {

            Places.initialize(context, googleKey);
        }

        placesClient = Places.createClient(context);


        // secondMapFragment (map1) is asked for its map only after a location is confirmed, while
        // mapFragment reports to onMapReady right away.
        secondMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(com.miverex.mandai.R.id.map1);
        // Initialize a SupportMapFragment and get notified when the map is ready to be used.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(com.miverex.mandai.R.id.map);
        mapFragment.getMapAsync(this);


        // Checks GPS immediately. If it is off, the system location settings screen opens, and
        // onResume repeats the check when the user comes back.
        checkLocationSettings();

        mapAddressText = rootView.findViewById(com.miverex.mandai.R.id.map_address);
        ImageView title1 = rootView.findViewById(com.miverex.mandai.R.id.title1);
        subLocalityText = rootView.findViewById(com.miverex.mandai.R.id.title2);
        confirmLocationText = rootView.findViewById(com.miverex.mandai.R.id.confirm_location);
        searchAutoComplete = rootView.findViewById(com.miverex.mandai.R.id.auto);
        // A threshold of 1 makes the autocomplete adapter query predictions from the first typed
        // character.
        searchAutoComplete.setThreshold(1);
        searchAutoComplete.setOnItemClickListener(onSearchItemClickListener);
        placesAdapter = new com.miverex.mandai.Adapter.PlaceAutocompleteAdapter(context, placesClient);
        searchAutoComplete.setAdapter(placesAdapter);
        clearText = rootView.findViewById(com.miverex.mandai.R.id.clear);
        locationText = rootView.findViewById(com.miverex.mandai.R.id.location);
        // The city list holds one fixed entry. A Spinner reports its initial position 0 once laid
        // out, which sets selectedCity to "Pune" without any user action.
        ItemRecord cityItem = new ItemRecord();
        cityItem.setLabel("Pune");
        cities.add(cityItem);
        clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAutoComplete.setText("");
            }
        });


        cityAdapter = new com.miverex.mandai.Adapter.MemberSpinnerAdapter(context, com.miverex.mandai.R.layout.spinner_list_small, cities);
        cityAdapter.setDropDownViewResource(com.miverex.mandai.R.layout.spinner_list_small);
        citySpinner.setAdapter(cityAdapter);


        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Maps the spinner position straight into cities; the list and the adapter must
                // stay in the same order.
                selectedCity = cities.get(position).getLabel();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Repeats the checkLocationSettings logic inline. With GPS on it centres the map on the
        // device, otherwise it sends the user to the system settings.
        locationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (gpsEnabled) {
                    requestCurrentLocation();
                } else {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }


            }
        });

        confirmLocationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no geofences every point is accepted and the form step opens directly.
                if (geofences.size() == 0) {
                    referenceAddressText.setText(mapAddressText.getText().toString());
                    scrollableLayout.setVisibility(View.VISIBLE);
                    mapLayout.setVisibility(View.GONE);

                    // Clamps latitude into [-90, 90] and wraps longitude into [-180, 180). For
                    // example, longitude 190 becomes ((10 % 360) + 360) % 360 - 180 = -170, and
                    // latitude 95 becomes 90.
                    double cappedLatitude = Math.min(latitude, 90.0);
                    double clampedLatitude = Math.max(-90.0, cappedLatitude);
                    double wrappedLongitude = -180.0 <= longitude && longitude < 180.0 ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
                    LatLng latLng = new LatLng(clampedLatitude, wrappedLongitude);
                    // Passes map1's map to onMapReady, which replaces the googleMap field. Later
                    // camera moves from search or device location then act on that map until
                    // changeAddressText hands the main map back.
                    secondMapFragment.getMapAsync(googleMap -> onMapReady(googleMap));


                } else {

                    boolean resultValue=  false;
                    // Checks every geofence without stopping early; resultValue ends true if the
                    // point lies within at least one circle.
                    for (int i = 0; i < geofences.size(); i++) {

                        // Both strings must hold numeric text after trimming, since parseDouble
                        // throws NumberFormatException on anything else.
                        double lat2raw = Double.parseDouble(geofences.get(i).getGeofenceLat().trim());
                        double lon2raw = Double.parseDouble(geofences.get(i).getGeofenceLng().trim());

                        double lon2 = -180.0 <= lon2raw && lon2raw < 180.0 ? lon2raw : ((lon2raw - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
                        double lat2 = Math.max(-90.0, Math.min(90.0, lat2raw));
                        double lon1 = -180.0 <= longitude && longitude < 180.0 ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
                        double lat1 = Math.max(-90.0, Math.min(90.0, latitude));

                        // Great-circle (haversine) distance using a mean earth radius of 6371 km.
                        // Example: two points 0.001 degrees of latitude apart on one meridian give
                        // deltaLat ≈ 1.745e-5 rad, a ≈ 7.6e-11 and c ≈ 1.745e-5, so valueResult ≈
                        // 0.111 km and mtr ≈ 111.2.
                        int Radius = 6371; // radius of earth in Km
                        double lat1rad = Math.toRadians(lat1);
                        double lat2rad = Math.toRadians(lat2);
                        double deltaLat = Math.toRadians(lat1 - lat2);
                        double deltaLon = Math.toRadians(lon1 - lon2);

                        double a = Math.sin(deltaLat / 2) * Math.sin(deltaLat / 2) +
                                Math.cos(lat1rad) * Math.cos(lat2rad) *
                                        Math.sin(deltaLon / 2) * Math.sin(deltaLon / 2);
                        double c = 2 * Math.asin(Math.sqrt(a));
                        double valueResult = Radius * c;
                        double km = valueResult / 1;
                        // "####" keeps no fraction digits, so kmInDec is the rounded whole number
                        // of kilometres (0.111 km gives 0). It and the rounded meters appear only
                        // in the log.
                        DecimalFormat newFormat = new DecimalFormat("####");
                        int kmInDec = Integer.valueOf(newFormat.format(km));
                        double mtr = valueResult * 1000;
                        Log.e("Radius Value", "" + valueResult + "   KM  " + kmInDec + " Meter   " + Integer.valueOf(newFormat.format(mtr)));
                        Log.e("onClick: ", String.valueOf(mtr));
                        Log.e("onClick: 1", String.valueOf(geofences.get(i).getGeofenceRadius()));

                        // The radius text is compared in meters. With mtr at 111.2, a geofence
                        // radius of "150" accepts the point and "100" does not.
                        if (mtr <= Double.parseDouble(geofences.get(i).getGeofenceRadius())) {

                            resultValue = true;

                        }

                    }

                    // Inside a geofence: the same switch to the form step and to map1 as the
                    // no-geofence branch.
                    if (resultValue == true) {
                        referenceAddressText.setText(mapAddressText.getText().toString());
                        scrollableLayout.setVisibility(View.VISIBLE);
                        mapLayout.setVisibility(View.GONE);

                        double cappedLatitude = Math.min(latitude, 90.0);
                        double clampedLatitude = Math.max(-90.0, cappedLatitude);
                        double wrappedLongitude = -180.0 <= longitude && longitude < 180.0 ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
                        LatLng latLng = new LatLng(clampedLatitude, wrappedLongitude);
                        secondMapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        if(geofences.size()>0){

                        }else {

                        }

                    } else {
                        // Outside every geofence: a dialog that cannot be cancelled keeps the user
                        // on the map step until its button dismisses it.
                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);

                        dialog.setContentView(com.miverex.mandai.R.layout.dialog);
                        TextView btn= (TextView) dialog.findViewById(com.miverex.mandai.R.id.btn_dialog);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    }
                }
            }
        });

        // Starts with the label Home and its button highlighted, matching the state the Home click
        // handler sets.
        labelAddressField.setText("Home");
        homeButton.setBackgroundDrawable(getResources().getDrawable(com.miverex.mandai.R.drawable.blue_bg));
        homeButton.setTextColor(getResources().getColor(com.miverex.mandai.R.color.col_white));
        workButton.setBackgroundDrawable(getResources().getDrawable(com.miverex.mandai.R.drawable.search_bg));
        otherButton.setBackgroundDrawable(getResources().getDrawable(com.miverex.mandai.R.drawable.search_bg));

        // The three label buttons act as one choice: the pressed one gets blue_bg and white text,
        // the others search_bg and black text. Home and Work fill the label and hide
        // locationTagLayout. Other clears the label and shows that layout, so a custom label must
        // be typed before submission passes.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locationTagLayout.getVisibility() == View.VISIBLE) {
                    locationTagLayout.setVisibility(View.GONE);
                }
                labelAddressField.setText("Home");
                homeButton.setBackgroundDrawable(getResources().getDrawable(com.miverex.mandai.R.drawable.blue_bg));
                homeButton.setTextColor(getResources().getColor(com.miverex.mandai.R.color.col_white));
                workButton.setTextColor(getResources().getColor(com.miverex.mandai.R.color.black_color));
                otherButton.setTextColor(getResources().getColor(com.miverex.mandai.R.color.black_color));
                workButton.setBackgroundDrawable(getResources().getDrawable(com.miverex.mandai.R.drawable.search_bg));
                otherButton.setBackgroundDrawable(getResources().getDrawable(com.miverex.mandai.R.drawable.search_bg));
            }
        });
        workButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locationTagLayout.getVisibility() == View.VISIBLE) {
                    locationTagLayout.setVisibility(View.GONE);
                }
                labelAddressField.setText("Work");
                homeButton.setBackgroundDrawable(getResources().getDrawable(com.miverex.mandai.R.drawable.search_bg));
                workButton.setBackgroundDrawable(getResources().getDrawable(com.miverex.mandai.R.drawable.blue_bg));
                otherButton.setBackgroundDrawable(getResources().getDrawable(com.miverex.mandai.R.drawable.search_bg));
                homeButton.setTextColor(getResources().getColor(com.miverex.mandai.R.color.black_color));
                workButton.setTextColor(getResources().getColor(com.miverex.mandai.R.color.col_white));
                otherButton.setTextColor(getResources().getColor(com.miverex.mandai.R.color.black_color));
            }
        });
        otherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locationTagLayout.getVisibility() == View.GONE) {
                    locationTagLayout.setVisibility(View.VISIBLE);
                }
                labelAddressField.setText("");
                homeButton.setBackgroundDrawable(getResources().getDrawable(com.miverex.mandai.R.drawable.search_bg));
                workButton.setBackgroundDrawable(getResources().getDrawable(com.miverex.mandai.R.drawable.search_bg));
                otherButton.setBackgroundDrawable(getResources().getDrawable(com.miverex.mandai.R.drawable.blue_bg));
                homeButton.setTextColor(getResources().getColor(com.miverex.mandai.R.color.black_color));
                workButton.setTextColor(getResources().getColor(com.miverex.mandai.R.color.black_color));
                otherButton.setTextColor(getResources().getColor(com.miverex.mandai.R.color.col_white));
            }
        });
        // Enter on key-down moves focus to the apartment field. Returning true consumes the key so
        // no default action follows, while key-up and other keys pass through.
        flatNoField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    apartmentField.requestFocus();


                    return true;
                }

                return false;
            }

        });

        // Enter in the landmark field hides the keyboard and opens the city dropdown, chaining
        // text entry into the spinners.
        landmarkField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (view != null) {
                        InputMethodManager imm =
                                (InputMethodManager) context.getSystemService
                                        (Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view
                                .getWindowToken(), 0);
                        citySpinner.performClick();
                    }


                    return true;
                }

                return false;
            }

        });
        // Returns to the map step and hands the main map back to onMapReady, so googleMap points
        // at it again before the device location recentres it.
        changeAddressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (gpsEnabled) {
                    mapLayout.setVisibility(View.VISIBLE);
                    scrollableLayout.setVisibility(View.GONE);
                    mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                    requestCurrentLocation();
                } else {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            }
        });
        okAddressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in this order and stop at the first failure, so each tap shows
                // only one error.
                if (flatNoField.getText().toString().equals("")) {
                    flatNoField.setError("Please Enter Your Flat No. or House No.");
                } else if (apartmentField.getText().toString().equals("")) {
                    apartmentField.setError("Please Enter Your Apartment Name");
                } else if (streetField.getText().toString().equals("")) {
                    streetField.setError("Enter Street Name");
                } else if (landmarkField.getText().toString().equals("")) {
                    landmarkField.setError("Enter Landmark");
                } else if (selectedCity.equals("")) {
                    FancyToast.makeText(context, "Please select Your City", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                } else if (selectedArea.equals("")) {
                    FancyToast.makeText(context, "Please select Your Area", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                } else if (pincodeField.getText().toString().equals("") || pincodeField.getText().toString().length() != 6) {
                    pincodeField.setError("Please Enter Valid Pincode");
                } else if (latitudeField.getText().toString().equals("") && longitudeField.getText().toString().equals("")) {
                    FancyToast.makeText(context, "Please select Your Location", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                } else if (labelAddressField.getText().toString().equals("")) {
                    labelAddressField.setError("Please Enter Address Label");
                } else {
                    int status = NetworkUtils.getConnectivityStatus(context);
                    if (status != 0) {
                        loadingDialog.show();
                        // Unlike the area fetch, the dialog cannot be cancelled with back while
                        // the address is being submitted.
                        loadingDialog.setCancelable(false);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        RequestQueue requestQueue = getRequestQueue();
                        String url = "https://shop.example/api/add_address";
                        Request<String> stringRequest = new AddressRequest(AddressFragment.this, Request.Method.POST, url, new AddressClearResponseListener(AddressFragment.this), new VolleyErrorListener(AddressFragment.this));
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        requestQueue.add(stringRequest);
                    } else {
                        FancyToast.makeText(context, "Internet  Connection not available", Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();

                    }
                }
            }

        });

        return rootView;
    }

    /**
     * Static helper that receives the fragment to act on and uses that fragment's
     * getFragmentManager() with the container R.id.frame.
     */
    static void replaceFragment(AddressFragment addressFragment, Fragment fragment) {
        FragmentTransaction transaction = addressFragment.getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(com.miverex.mandai.R.id.frame, fragment);
        transaction.commit();
    }

    private RequestQueue getRequestQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(context);
        }
        return volleyQueue;
    }

    // Requests the saved addresses from the server.
    static void loadAddresses(AddressFragment addressFragment) {
        // The dialog cannot be cancelled by the user while the list loads, and the request goes on
        // the fragment's shared Volley queue.
        addressFragment.loadingDialog.show();
        addressFragment.loadingDialog.setCancelable(false);
        addressFragment.loadingDialog.setCanceledOnTouchOutside(false);
        RequestQueue requestQueue = addressFragment.getRequestQueue();
        Request<String> stringRequest = new AddressKeyRequest(addressFragment, Request.Method.POST, "https://shop.example/api/get_address", new AddressResponseListener(addressFragment), new AddressErrorListener(addressFragment));
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores whichever map it is given, main or map1, as the shared googleMap used by the
        // location and search callbacks.
        this.googleMap = googleMap;

        // A latitude of 0.0 means no point has been picked yet, so the device location is
        // requested. Otherwise the camera goes to the stored point at zoom 18. A real point on the
        // equator also reads as 0.0 and takes the first branch.
        if (latitude == 0.0) {
            requestCurrentLocation();


        } else {
            LatLng latLng = new LatLng(latitude, longitude);
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

            this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
            this.googleMap.getUiSettings().setTiltGesturesEnabled(false);
            this.googleMap.getUiSettings().setScrollGesturesEnabled(false);
            this.googleMap.getUiSettings().setZoomGesturesEnabled(false);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18);
            this.googleMap.animateCamera(cameraUpdate);
        }


        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {

                // Reverse-geocodes the LatLng read from the map into at most one address. It
                // copies the address line, sub-locality and coordinates into the views and into
                // the latitude and longitude fields. With no result, or on an IOException, nothing
                // changes.
                final LatLng location = AddressFragment.this.googleMap.getCameraPosition().target;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                        try {
                            final List<Address> addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1);
                            if (addresses != null && addresses.size() > 0) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!location.equals(AddressFragment.this.googleMap.getCameraPosition().target)) {
                                            return;
                                        }
                                        String address = addresses.get(0).getAddressLine(0);
                                        String city = addresses.get(0).getLocality();
                                        String state = addresses.get(0).getAdminArea();
                                        String country = addresses.get(0).getCountryName();
                                        String postalCode = addresses.get(0).getPostalCode();
                                        String knownName = addresses.get(0).getSubLocality();

                                        subLocalityText.setText(knownName);
                                        mapAddressText.setText(address);
                                        latitudeText = String.valueOf(location.latitude);
                                        longitudeText = String.valueOf(location.longitude);

                                        latitudeField.setText(String.valueOf(location.latitude));
                                        longitudeField.setText(String.valueOf(location.longitude));
                                        latitude = location.latitude;
                                        longitude = location.longitude;
                                    }
                                });
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

        // Draws one circle per geofence at its stored latitude and longitude. Here the radius is
        // parsed with parseInt, so it must be whole-number text, whereas the confirm check also
        // accepts decimals.
        this.googleMap.clear();
        for (int i = 0; i < geofences.size(); i++) {

            CircleOptions circle = new CircleOptions();
            circle.center(new LatLng(Double.parseDouble(geofences.get(i).getGeofenceLat().trim()), Double.parseDouble(geofences.get(i).getGeofenceLng().trim())));
            circle.radius(Integer.parseInt(geofences.get(i).getGeofenceRadius()));
            circle.fillColor(getResources().getColor(com.miverex.mandai.R.color.col_green_map));
            circle.strokeWidth(3.0f);
            this.googleMap.addCircle(circle);
        }

    }


    /**
     * Runs on create and on every resume. With GPS off it opens the system location settings each
     * time, so coming back with GPS still off opens them again.
     */
    public void checkLocationSettings() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gpsEnabled) {
            requestCurrentLocation();
        } else {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        }
    }

    public void requestCurrentLocation() {
        // Without fine location permission it only asks for it, with request code 1, and requests
        // no location in that call.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        } else {
            // Builds a high-accuracy request whose callback runs on the main looper, so the
            // callback can touch the map and views directly.
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(locationRequest, new LocationCallback() {
                        @Override
                        public void onLocationResult(LocationResult locationResult) {
                            super.onLocationResult(locationResult);

                            // Unregisters on the first delivery, making this a one-shot fix. An
                            // empty result re-enters requestCurrentLocation and registers a fresh
                            // callback.
                            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(this);
                            if (locationResult != null && locationResult.getLocations().size() > 0) {
                                // Uses the last entry in the batch.
                                int lastLocationIndex = locationResult.getLocations().size() - 1;
                                // These locals shadow the fields, so the device fix moves the
                                // camera but leaves the latitude and longitude fields unchanged.
                                double latitude = locationResult.getLocations().get(lastLocationIndex).getLatitude();
                                double longitude = locationResult.getLocations().get(lastLocationIndex).getLongitude();
                                LatLng latLng = new LatLng(latitude, longitude);
                                // Floors to 8 decimals. For example, 18.520432157 gives
                                // "18.52043215", and -73.123456789 gives "-73.12345679" because
                                // FLOOR rounds toward negative infinity.
                                DecimalFormat df = new DecimalFormat("#.########");
                                df.setRoundingMode(RoundingMode.FLOOR);
                                latitudeText = df.format(latitude);
                                longitudeText = df.format(longitude);
                                if (googleMap == null) {
                                    return;
                                }
                                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18);
                                googleMap.animateCamera(cameraUpdate);
                                googleMap.getUiSettings().setRotateGesturesEnabled(true);
                                googleMap.getUiSettings().setTiltGesturesEnabled(true);
                                googleMap.getUiSettings().setScrollGesturesEnabled(true);
                                googleMap.getUiSettings().setZoomGesturesEnabled(true);
                            } else {
                                requestCurrentLocation();
                            }
                        }
                    },
                    Looper.getMainLooper());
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
    public void onResume() {
        super.onResume();
        // Reruns the GPS check, so coming back from the settings screen with GPS on immediately
        // requests a location.
        checkLocationSettings();
        handler.removeCallbacks(cartCounterUpdater);
        cartCounterUpdater.run();
    }

    /**
     * Handles a tap on a search suggestion. It looks up the prediction by position, fetches its
     * ID, NAME, ADDRESS and LAT_LNG, and on success moves the shared map to the place at zoom 18.
     * A null prediction or place id skips the fetch. Failures and exceptions are only printed.
     */
    private final AdapterView.OnItemClickListener onSearchItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            try {

                AutocompletePrediction item = placesAdapter.getPrediction(position);
                String placeID = null;
                if (item != null) {
                    placeID = item.getPlaceId();
                }
                List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                FetchPlaceRequest request = null;
                if (placeID != null) {
                    request = FetchPlaceRequest.builder(placeID, placeFields).build();
                }

                if (request != null) {
                    final Task<FetchPlaceResponse> placeResponse = placesClient.fetchPlace(request);
                    placeResponse.addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                            FetchPlaceResponse response = (FetchPlaceResponse) fetchPlaceResponse;
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(response.getPlace().getLatLng().latitude, response.getPlace().getLatLng().longitude), 18);
                            googleMap.animateCamera(cameraUpdate);


                        }
                    });
                    placeResponse.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
                // Puts the cursor at the start of the chosen suggestion text.
                searchAutoComplete.setSelection(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


}
