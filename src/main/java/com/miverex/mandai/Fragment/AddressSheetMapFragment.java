/*
 * Lets the user pick a delivery point on a map, check it against stored circular service zones,
 * and then fill in and submit a delivery address form. onCreateView wires everything: it loads the
 * zone list from shared preferences, starts a once-a-second cart badge refresh, requests an area
 * list, sets up the place search box and the map, and asks for a device location fix. A listener
 * registered on the map reverse-geocodes the point it reads from the map into the
 * latitude/longitude fields and the address text. The confirm button tests that point against
 * every zone radius and, if it falls inside one or no zones exist, swaps the map panel for the
 * form. The OK button validates the form fields in a fixed order before POSTing the address, and
 * the static fetchAddress POSTs a request for saved addresses.
 */
package com.miverex.mandai.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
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

import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Adapter.MemberSpinnerAdapter;
import com.miverex.mandai.Adapter.PlaceAutocompleteAdapter;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.ItemRecord;
import com.miverex.mandai.model.ProductDetail;
import com.shashank.sony.fancytoastlib.FancyToast;
import shared.text.builder.outline.CartUtils;

import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnMapReadyCallback so that both mapFragment and, after confirmation,
 * secondMapFragment deliver their GoogleMap to the same onMapReady, which overwrites the googleMap
 * field each time; later camera calls therefore act on whichever map became ready most recently.
 */
public class AddressSheetMapFragment extends Fragment implements OnMapReadyCallback {
    RelativeLayout cartCounterLayout, scrollableLayout;
    TextView cartCountView, titleText, areaNameView, referenceAddressView, subLocalityView, confirmLocationView, mapAddressView, okButton, changeAddressView, clearButton, locationButton;
    LocationManager locationManager;
    boolean gpsEnabled;
    SQLiteDatabase database;
    AppDatabaseHelper dbHelper;
    Context context;
    Handler handler;
    /**
     * mKey and googleKey are read from the ServiceUser preferences in onCreateView; googleKey is
     * the key passed to Places.initialize.
     */
    String mKey, userKey, userName, googleKey;
    /**
     * Both start empty, and the OK handler refuses to submit while either is still empty;
     * selectedCity is filled by the city spinner listener.
     */
    String selectedCity = "", selectedArea = "";
    String selectedDeliveryCharge, status, messages;
    private View rootView;
    SharedPreferences prefs;
    LinearLayout mapLayout, locationTagLayout;
    SupportMapFragment mapFragment, secondMapFragment;
    EditText pincodeInput, flatInput, apartmentInput, streetInput, landmarkInput, latitudeInput, longitudeInput, labelInput;
    /**
     * cities holds the single entry added in onCreateView and backs the city spinner adapter, so a
     * selected position indexes straight into it.
     */
    ArrayList<ItemRecord> cities = new ArrayList<>(), savedAddresses, areaList = new ArrayList<>();
    Spinner citySpinner, areaSpinner;
    MemberSpinnerAdapter cityAdapter, areaAdapter;
    Button homeButton, workButton, otherButton;
    AutoCompleteTextView addressSearchView;
    /**
     * Each zone entry is read as getGeofenceLat for the centre latitude, getGeofenceLng for the
     * centre longitude and getGeofenceRadius for the radius in metres, both when circles are drawn in
     * onMapReady and in the confirm handler's distance test.
     */
    ArrayList<ProductDetail> geofences;
    PlacesClient placesClient;
    PlaceAutocompleteAdapter placesAdapter;
    GifProgressDialog loadingDialog;
    Fragment childFragment;
    private GoogleMap googleMap;
    private RequestQueue volleyQueue;
    /**
     * Both start at 0, and onMapReady treats a latitude of 0.0 as no point picked yet; only the
     * map listener in onMapReady writes them, and the confirm handler reads them.
     */
    Double latitude = (double) 0, longitude = (double) 0;
    PreferenceStore appConfig;
    /**
     * The coordinate strings have two writers with different formats: the map listener stores
     * String.valueOf of the full double, while requestCurrentLocation stores a value floored to
     * eight decimals.
     */
    String extraText = "", latitudeText = "", longitudeText = "";
    /**
     * Each run reads the product count from dbHelper, shows the badge with that number when it is
     * above zero and hides it otherwise, then posts itself again after 1000 ms, so it keeps
     * looping until onPause or onDestroy removes it from handler.
     */
    public Runnable cartCounterUpdater = new Runnable() {
        public void run() {
            int size = dbHelper.countProducts();
            if (size > 0) {
                cartCounterLayout.setVisibility(View.VISIBLE);
                cartCountView.setText(String.valueOf(size));
            } else
                cartCounterLayout.setVisibility(View.GONE);
            // This repost is what makes the refresh periodic; without it the badge would only
            // reflect the count at the moment onCreateView first ran it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.action_bottom_layout2, container, false);
        context = getActivity();
        dbHelper = new AppDatabaseHelper(context);
        handler = new Handler();
        savedAddresses = new ArrayList<>();
        geofences = new ArrayList<>();
        SharedPreferences geofenceShared = PreferenceManager.getDefaultSharedPreferences(context);
        String get = geofenceShared.getString("list_geofense", null);
        Gson gson2 = new Gson();
        // Replaces the empty list assigned above with the zone list saved as JSON under
        // list_geofense; the type object obtained from OrderListTypeToken is passed to Gson as the
        // target type.
        geofences = gson2.fromJson(get, new OrderListTypeToken(this).getType());
        if (geofences == null) {
            geofences = new ArrayList<>();
        }

        longitudeInput = rootView.findViewById(R.id.longitude);
        homeButton = rootView.findViewById(R.id.home);
        workButton = rootView.findViewById(R.id.work);
        otherButton = rootView.findViewById(R.id.other);
        locationTagLayout = rootView.findViewById(R.id.location_tag);
        referenceAddressView = rootView.findViewById(R.id.referance_address);
        changeAddressView = rootView.findViewById(R.id.change_address);
        scrollableLayout = rootView.findViewById(R.id.scrollable);
        latitudeInput = rootView.findViewById(R.id.latitude);
        labelInput = rootView.findViewById(R.id.label_address);
        citySpinner = rootView.findViewById(R.id.city_spinner);
        areaSpinner = rootView.findViewById(R.id.area_Spinner);
        pincodeInput = rootView.findViewById(R.id.pincode);
        flatInput = rootView.findViewById(R.id.address1);
        streetInput = rootView.findViewById(R.id.address2);
        okButton = rootView.findViewById(R.id.ok_address);
        apartmentInput = rootView.findViewById(R.id.address1_1);
        landmarkInput = rootView.findViewById(R.id.address2_2);

        confirmLocationView = rootView.findViewById(R.id.confirm_location);
        mapLayout = rootView.findViewById(R.id.map_layout);
        // The screen starts in map mode: the map panel is shown and the form panel hidden, and the
        // confirm handler later flips them.
        if (mapLayout.getVisibility() == View.GONE) {
            mapLayout.setVisibility(View.VISIBLE);
            scrollableLayout.setVisibility(View.GONE);
        }

        areaNameView = rootView.findViewById(R.id.response);
        // The ServiceUser preferences supply M_KEY and google_key; the client_id read a few lines
        // down is not stored.
        prefs = getActivity().getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        mKey = prefs.getString("M_KEY", "");
        appConfig = new PreferenceStore(context);
        int animationIndex = appConfig.randomNumber();
        loadingDialog = new GifProgressDialog(context, animationIndex);
        prefs.getString("client_id", "");
        database = dbHelper.getWritableDatabase();
        database = dbHelper.getReadableDatabase();
        CartUtils.setupActionBar((MainFragment) getActivity(), true, false, true);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The action bar view is inflated with no parent, and the cart badge views come from it,
        // so cartCounterUpdater updates the action bar rather than rootView.
        @SuppressLint("InflateParams") final View v = li.inflate(R.layout.custom_layout_new, null);
        cartCounterLayout = v.findViewById(R.id.cart_counter);
        ImageView cartIcon = v.findViewById(R.id.cartClick);
        titleText = v.findViewById(R.id.titleBar);
        titleText.setText("Delivery Address");
        ImageView homeIcon = v.findViewById(R.id.home);
        cartCountView = v.findViewById(R.id.tvcart_counter);

        cartIcon.setOnClickListener(new ShowFragmentClickListener(AddressSheetMapFragment.this));
        homeIcon.setOnClickListener(new SheetHomeClickListener(AddressSheetMapFragment.this));
        ((MainFragment) getActivity()).getSupportActionBar().setCustomView(v);
        // This first run is synchronous and must come after cartCounterLayout and cartCountView
        // are assigned, or the runnable would dereference null views.
        cartCounterUpdater.run();
        // A connectivity status of 0 is the no-connection case, which only shows a toast;
        // otherwise a cancelable loading dialog is shown while the area list is fetched.
        if (NetworkUtils.getConnectivityStatus(context) != 0) {

            loadingDialog.show();
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
            RequestQueue queue2 = getRequestQueue();
            StringRequest sr3 = new StringRequest(Request.Method.GET, "https://store.example/api/get_area", new AreaListResponseListener(this), new AreaErrorListener(this));
            CartUtils.applyRetryPolicy(0, 1, 1.0F, sr3);
            queue2.add(sr3);
        } else {
            FancyToast.makeText(context, "Internet  Connection not available", Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
        }

        googleKey = prefs.getString("google_key", "");
        // Places is initialized once per process, so the guard keeps a second visit to this screen
        // from initializing it again with the stored key.
        if (!Places.isInitialized()) {
            Places.initialize(context, googleKey);
        }
        // Create a new Places client instance.
        this.placesClient = Places.createClient(context);

        // Only mapFragment is asked for its map now; secondMapFragment is asked only when a
        // location is confirmed, so onMapReady first runs for the map panel.
        secondMapFragment = ((SupportMapFragment) (getChildFragmentManager().findFragmentById(R.id.map1)));
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(AddressSheetMapFragment.this);

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off the user is sent to the location settings screen instead of requesting a
        // fix; nothing in this method requests a fix on return from that screen.
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsEnabled) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } else {
            requestCurrentLocation();
        }

        mapAddressView = rootView.findViewById(R.id.map_address);

        ImageView markerImageView = rootView.findViewById(R.id.title1);
        subLocalityView = rootView.findViewById(R.id.title2);
        confirmLocationView = rootView.findViewById(R.id.confirm_location);
        TextView auto = rootView.findViewById(R.id.auto);
        addressSearchView = rootView.findViewById(R.id.auto);
        // Setup the autocomplete adapter
        int threshold = 1;
        // A threshold of 1 makes the adapter query suggestions after the first typed character.
        addressSearchView.setThreshold(threshold);
        addressSearchView.setOnItemClickListener(placeSelectionListener);
        placesAdapter = new PlaceAutocompleteAdapter(context, placesClient);
        addressSearchView.setAdapter(placesAdapter);
        clearButton = rootView.findViewById(R.id.clear);
        locationButton = rootView.findViewById(R.id.location);

        // The city list holds exactly one hard-coded entry, Pune.
        ItemRecord itemRecord = new ItemRecord();
        itemRecord.setLabel("Pune");
        cities.add(itemRecord);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressSearchView.setText("");
            }
        });
        cityAdapter = new MemberSpinnerAdapter(AddressSheetMapFragment.this.context, R.layout.spinner_list_small, cities);
        cityAdapter.setDropDownViewResource(R.layout.spinner_list_small);
        citySpinner.setAdapter(cityAdapter);
        // Spinner reports its initial selection through onItemSelected once laid out, so with one
        // entry selectedCity becomes Pune without a tap, which satisfies the city check in the OK
        // handler.
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                AddressSheetMapFragment.this.selectedCity = AddressSheetMapFragment.this.cities.get(pos).getLabel();
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // GPS state is read again on each click because the user may have changed it since
        // onCreateView.
        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!gpsEnabled) {
                    Intent gpsOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(gpsOptionsIntent);
                } else {
                    requestCurrentLocation();
                }
            }
        });
        // With no zones any picked point is accepted; otherwise the point must lie within the
        // radius of at least one zone before the form is shown.
        confirmLocationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (geofences.size() == 0) {
                    referenceAddressView.setText(mapAddressView.getText().toString());
                    scrollableLayout.setVisibility(View.VISIBLE);
                    mapLayout.setVisibility(View.GONE);
                    double lati = latitude, logi = longitude;
                    if (-180.0 <= logi) {
                        int compared = logi < 180.0 ? -1 : logi == 180.0 ? 0 : 1;
                    }
                    Math.max(-90.0, Math.min(90.0, lati));
                    // Asking the second map fragment for its map routes through onMapReady, which
                    // now centres on latitude and longitude because a picked point makes latitude
                    // non-zero.
                    secondMapFragment.getMapAsync(map -> onMapReady(map));
                    lati = latitude;
                    logi = longitude;
                    if (-180.0 <= logi) {
                        int compared = logi < 180.0 ? -1 : logi == 180.0 ? 0 : 1;
                    }
                    Math.max(-90.0, Math.min(90.0, lati));
                } else {
                    // insideGeofence is an OR over all zones; the loop never breaks early, so
                    // every zone is still measured and logged after a match.
                    boolean insideGeofence = false;
                    int i = 0;
                    // A do-while is safe here because this branch only runs when the zone list has
                    // at least one entry.
                    do {
                        double l11 = Double.parseDouble(geofences.get(i).getGeofenceLat().trim());
                        double l21 = Double.parseDouble(geofences.get(i).getGeofenceLng().trim());
                        // Wraps the zone longitude into [-180, 180): for 190 the expression gives
                        // ((10 % 360) + 360) % 360 - 180 = -170.
                        while (l21 < -180.0 || l21 >= 180.0) {
                            l21 = ((l21 - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
                        }
                        // Clamps the zone latitude to [-90, 90], so a stored 95 is treated as 90.
                        double l12 = Math.max(-90.0, Math.min(90.0, l11));

                        double l22 = latitude, r2 = longitude;
                        while (r2 < -180.0 || r2 >= 180.0) {
                            r2 = ((r2 - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
                        }
                        double r1 = Math.max(-90.0, Math.min(90.0, l22));
                        // Haversine distance (km) between the geofence centre and the picked point
                        double φ3 = Math.toRadians(r1 - l12);
                        double λ3 = Math.toRadians(r2 - l21);
                        double θ3 = 2 * Math.asin(Math.sqrt(Math.sin(φ3 / 2) * Math.sin(φ3 / 2) + Math.cos(Math.toRadians(l12)) * Math.cos(Math.toRadians(r1)) * Math.sin(λ3 / 2) * Math.sin(λ3 / 2)));
                        double R = 6371;
                        double distanceKm = R * θ3;

                        // Converts kilometres to metres, e.g. 1.112 km becomes 1112 m; this metre
                        // value is the one compared with the zone radius.
                        double distanceM = distanceKm * 1000;
                        // The pattern prints a whole number with half-even rounding, so 1.112
                        // becomes 1 and 1112.0 becomes 1112; these integers only feed the log
                        // line.
                        DecimalFormat toKm = new DecimalFormat("####");
                        Integer radiusInKm = Integer.valueOf(toKm.format(distanceKm / 1));
                        Integer radiusInM = Integer.valueOf(toKm.format(distanceM / 1));
                        Log.e("Radius Value", distanceKm + "   KM  " + radiusInKm + " Meter   " + radiusInM);
                        Log.e("onClick: ", String.valueOf(distanceM));
                        Log.e("onClick: 1", String.valueOf(geofences.get(i).getGeofenceRadius()));
                        // The test uses <=, so a point exactly on the circle counts as inside; the
                        // radius string is parsed as a double here.
                        if (distanceM <= Double.parseDouble(geofences.get(i).getGeofenceRadius())) {
                            insideGeofence = true;
                        }
                        i++;
                    }
                    while (i < geofences.size());
                    // Inside at least one zone: the same switch to the form and the same
                    // second-map load as the no-zone path.
                    if (insideGeofence) {
                        referenceAddressView.setText(mapAddressView.getText().toString());
                        scrollableLayout.setVisibility(View.VISIBLE);
                        mapLayout.setVisibility(View.GONE);
                        double lati = latitude, logi = longitude;
                        if (-180.0 <= logi) {
                            int compared = logi < 180.0 ? -1 : logi == 180.0 ? 0 : 1;
                        }
                        Math.max(-90.0, Math.min(90.0, lati));
                        secondMapFragment.getMapAsync(map -> onMapReady(map));
                        lati = latitude;
                        logi = longitude;
                        if (-180.0 <= logi) {
                            int compared = logi < 180.0 ? -1 : logi == 180.0 ? 0 : 1;
                        }
                        Math.max(-90.0, Math.min(90.0, lati));
                        geofences.size();
                    } else {
                        // Outside every zone: a non-cancelable dialog is shown that only its own
                        // button dismisses, and the map panel stays visible so the user can pick
                        // another point.
                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialog);
                        TextView btn_dialog = (TextView) dialog.findViewById(R.id.btn_dialog);
                        btn_dialog.setOnClickListener(new View.OnClickListener() {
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
        // The default label Home matches the Home button highlighted just below.
        labelInput.setText("Home");

        homeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_bg));
        homeButton.setTextColor(getResources().getColor(R.color.col_white));
        workButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_bg));
        otherButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_bg));
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home and Work hide the custom label row and write a fixed label; Other shows the
                // row instead.
                if (locationTagLayout.getVisibility() == View.VISIBLE) {
                    locationTagLayout.setVisibility(View.GONE);
                }
                labelInput.setText("Home");
                homeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_bg));
                homeButton.setTextColor(getResources().getColor(R.color.col_white));
                workButton.setTextColor(getResources().getColor(R.color.black_color));
                otherButton.setTextColor(getResources().getColor(R.color.black_color));
                workButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_bg));
                otherButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_bg));
            }
        });
        workButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locationTagLayout.getVisibility() == View.VISIBLE) {
                    locationTagLayout.setVisibility(View.GONE);
                }
                labelInput.setText("Work");
                homeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_bg));
                workButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_bg));
                otherButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_bg));
                homeButton.setTextColor(getResources().getColor(R.color.black_color));
                workButton.setTextColor(getResources().getColor(R.color.col_white));
                otherButton.setTextColor(getResources().getColor(R.color.black_color));
            }
        });

        otherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locationTagLayout.getVisibility() == View.GONE) {
                    locationTagLayout.setVisibility(View.VISIBLE);
                }
                // Clearing the label forces the user to type one, because the OK handler rejects
                // an empty label.
                labelInput.setText("");
                homeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_bg));
                workButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_bg));
                otherButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_bg));
                homeButton.setTextColor(getResources().getColor(R.color.black_color));
                workButton.setTextColor(getResources().getColor(R.color.black_color));
                otherButton.setTextColor(getResources().getColor(R.color.col_white));
            }
        });

        flatInput.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter moves focus to the apartment field
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    apartmentInput.requestFocus();
                    // Returning true consumes the Enter key, so no newline is inserted into the
                    // flat field.
                    return true;
                }

                return false;
            }
        });
        landmarkInput.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the keyboard and opens the city spinner
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Hides the keyboard first so the city spinner opened by performClick is not
                    // covered.
                    if (null != v) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        citySpinner.performClick();
                    }
                    return true;
                }

                return false;
            }
        });
        changeAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to map mode: the map is requested again so onMapReady re-centres on the
                // last picked point, and a fresh device fix is requested as well.
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!gpsEnabled) {
                    Intent gpsOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(gpsOptionsIntent);
                } else {
                    mapLayout.setVisibility(View.VISIBLE);
                    scrollableLayout.setVisibility(View.GONE);
                    mapFragment.getMapAsync(map -> onMapReady(map));
                    requestCurrentLocation();
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in this fixed order and only the first failure is reported;
                // the request is sent only when every check passes.
                if (flatInput.getText().toString().equals("")) {
                    flatInput.setError("Please Enter Your Flat No. or House No.");
                } else if (apartmentInput.getText().toString().equals("")) {
                    apartmentInput.setError("Please Enter Your Apartment Name");
                } else if (streetInput.getText().toString().equals("")) {
                    streetInput.setError("Enter Street Name");
                } else if (landmarkInput.getText().toString().equals("")) {
                    landmarkInput.setError("Enter Landmark");
                } else if (selectedCity.equals("")) {
                    FancyToast.makeText(context, "Please select Your City", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                } else if (selectedArea.equals("")) {
                    FancyToast.makeText(context, "Please select Your Area", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                } else if (pincodeInput.getText().toString().equals("") || pincodeInput.getText().toString().length() != 6) {
                    pincodeInput.setError("Please Enter Valid Pincode");
                } else if (latitudeInput.getText().toString().equals("") && longitudeInput.getText().toString().equals("")) {
                    FancyToast.makeText(context, "Please select Your Location",
                            Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                } else if (labelInput.getText().toString().equals("")) {
                    labelInput.setError("Please Enter Address Label");
                } else {
                    if (NetworkUtils.getConnectivityStatus(context) != 0) {
                        // Unlike the area load, this dialog cannot be cancelled, which keeps the
                        // user from leaving the screen while the address is being saved.
                        loadingDialog.show();
                        loadingDialog.setCancelable(false);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        RequestQueue queue = getRequestQueue();
                        AddAddressRequest sr2 = new AddAddressRequest(AddressSheetMapFragment.this, Request.Method.POST, "https://store.example/api/add_address", new SheetAddAddressResponseListener(AddressSheetMapFragment.this), new SheetAddAddressErrorListener(AddressSheetMapFragment.this));
                        // The request gets an initial timeout of 0 ms, one retry and a backoff
                        // multiplier of 1.
                        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(0, 1, 1f);
                        sr2.setRetryPolicy(retryPolicy);
                        queue.add(sr2);
                    } else {
                        FancyToast.makeText(context, "Internet  Connection not available", Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
                    }
                }
            }
        });

        return rootView;
    }


    /**
     * Stops the badge loop so handler no longer posts a runnable that touches this fragment's
     * views.
     */
    public void onDestroy() {
        handler.removeCallbacks(cartCounterUpdater);
        if (volleyQueue != null) {
            volleyQueue.stop();
            volleyQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops the badge loop; onResume restarts it.
        handler.removeCallbacks(cartCounterUpdater);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.removeCallbacks(cartCounterUpdater);
        cartCounterUpdater.run();
    }

    /**
     * Runs when a place suggestion is tapped: it fetches that place's details and, once they
     * arrive, passes a zoom-18 camera update for its coordinates to googleMap.
     */
    private AdapterView.OnItemClickListener placeSelectionListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // A null prediction leaves placeID null, so no request is built and the tap is
                // ignored.
                AutocompletePrediction item = placesAdapter.getPrediction(position);
                String placeID = null;
                if (item != null) {
                    placeID = item.getPlaceId();
                }

                // Only ID, name, address and coordinates are requested, and the coordinates are
                // the only field used on success.
                List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
                        Place.Field.LAT_LNG);

                FetchPlaceRequest request = null;
                if (placeID != null) {
                    request = FetchPlaceRequest.builder(placeID, placeFields).build();
                }
                if (request != null) {
                    final Task<FetchPlaceResponse> placeResponse = placesClient.fetchPlace(request);
                    placeResponse.addOnSuccessListener(new OnSuccessListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onSuccess(Object o) {
                            final FetchPlaceResponse response = (FetchPlaceResponse) o;
                            // The place coordinates are rebuilt into a LatLng and paired with zoom
                            // 18, the same zoom used for device fixes and picked points.
                            LatLng latLng = new LatLng(response.getPlace().getLatLng().latitude, response.getPlace().getLatLng().longitude);
                            CameraUpdate cameraUpdate1 = CameraUpdateFactory.newLatLngZoom(latLng, 18);
                            googleMap.animateCamera(cameraUpdate1);
                        }
                    });
                    placeResponse.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            // A failed fetch is only logged; the map keeps its current position.
                            exception.printStackTrace();
                        }
                    });
                }
            } catch (Exception e) {
                // This catch only covers building and sending the request; exceptions thrown later
                // inside the success listener run asynchronously and are not caught here.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // latitude still at its initial 0 means no point has been picked, so a device fix is
        // requested instead of centring on a stored point.
        if (latitude == 0.0) {
            requestCurrentLocation();
        } else {
            // Centres on the last picked point with zoom 18, which is what the second map shows
            // after confirmation.
            LatLng pickedPoint = new LatLng(latitude, longitude);
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(pickedPoint));
            this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
            this.googleMap.getUiSettings().setTiltGesturesEnabled(false);
            this.googleMap.getUiSettings().setScrollGesturesEnabled(false);
            this.googleMap.getUiSettings().setZoomGesturesEnabled(false);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18);
            this.googleMap.animateCamera(cameraUpdate);
        }
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // The registered callback turns whatever point it reads from the map into an address and
        // stores that point as the picked location.
        this.googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                final LatLng middleLatLong = AddressSheetMapFragment.this.googleMap.getCameraPosition().target;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                        try {
                            // Asks the geocoder for at most one result; only the first entry of the list
                            // is used.
                            final List<Address> addressList = geocoder.getFromLocation(
                                    middleLatLong.latitude, middleLatLong.longitude,
                                    1);
                            // A null or empty result leaves the address views and the stored coordinates
                            // unchanged, and an IOException below is only logged.
                            if (addressList != null && addressList.size() > 0) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!middleLatLong.equals(AddressSheetMapFragment.this.googleMap.getCameraPosition().target)) {
                                            return;
                                        }
                                        String addressLine = addressList.get(0).getAddressLine(0);
                                        String city = addressList.get(0).getLocality();
                                        String state = addressList.get(0).getAdminArea();
                                        String country = addressList.get(0).getCountryName();
                                        String pincode = addressList.get(0).getPostalCode();

                                        String subLocality = addressList.get(0).getSubLocality();
                                        subLocalityView.setText(subLocality);
                                        mapAddressView.setText(addressLine);
                                        // These coordinates fill the hidden latitude/longitude inputs the OK
                                        // handler checks, and the latitude/longitude fields the confirm handler
                                        // measures.
                                        latitudeInput.setText(String.valueOf(middleLatLong.latitude));
                                        latitudeText = String.valueOf(middleLatLong.latitude);
                                        longitudeInput.setText(String.valueOf(middleLatLong.longitude));
                                        longitudeText = String.valueOf(middleLatLong.longitude);
                                        latitude = middleLatLong.latitude;
                                        Log.d("latitude", String.valueOf(latitude));
                                        longitude = middleLatLong.longitude;
                                        Log.d("longitude", String.valueOf(longitude));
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
        // Draws every zone as a circle centred on its stored coordinates; the radius is parsed
        // with Integer.parseInt, so a value such as 500.5 throws NumberFormatException here,
        // although the confirm handler's parseDouble would accept it.
        this.googleMap.clear();
        for (int i = 0; i < geofences.size(); i++) {
            CircleOptions circleOptions = new CircleOptions();
            LatLng userLocation = new LatLng(Double.parseDouble(geofences.get(i).getGeofenceLat().trim()), Double.parseDouble(geofences.get(i).getGeofenceLng().trim()));
            circleOptions.center(userLocation);
            circleOptions.radius(Integer.parseInt(geofences.get(i).getGeofenceRadius())); // In meters
            circleOptions.fillColor(getResources().getColor(R.color.col_green_map));
            circleOptions.strokeWidth(3);
            this.googleMap.addCircle(circleOptions);
        }
    }

    /**
     * Gets one high-accuracy fix and points googleMap at it; without the fine location permission
     * it only requests that permission and returns.
     */
    public void requestCurrentLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // No fix is taken on this call; the user's answer goes to the activity's permission
            // callback with request code 1.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            // Access to the location has been granted to the app.
            LocationRequest mLocRequest = new LocationRequest();
            mLocRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(mLocRequest, new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    //Remove the updates after getting the initial location
                    LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(this);
                    if (locationResult != null && locationResult.getLocations().size() > 0) {
                        // The last location in the batch is taken as the newest.
                        int index = locationResult.getLocations().size() - 1;
                        double latitude = ((Location) locationResult.getLocations().get(index)).getLatitude();
                        double longitude = ((Location) locationResult.getLocations().get(index)).getLongitude();
                        LatLng latLng = new LatLng(latitude, longitude);
                        // FLOOR truncates toward negative infinity at eight decimals: 18.520430119
                        // becomes 18.52043011 and -73.123456789 becomes -73.12345679.
                        DecimalFormat df = new DecimalFormat("#.########");
                        df.setRoundingMode(RoundingMode.FLOOR);
                        latitudeText = df.format(latitude);
                        Log.d("Str_lati", latitudeText);
                        longitudeText = df.format(longitude);
                        Log.d("Str_lati", longitudeText);
                        // A fix that arrives before onMapReady has set googleMap is dropped; these
                        // calls do not write latitude or longitude, which only the map listener
                        // updates.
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
                        // An empty result calls this method again, which registers a fresh
                        // location request.
                        requestCurrentLocation();
                    }
                }
            }, Looper.getMainLooper());
        }


    }

    private RequestQueue getRequestQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(context);
        }
        return volleyQueue;
    }

    /**
     * Static, with the fragment passed in, so it can be called from code holding only an
     * AddressSheetMapFragment reference; it works on that fragment's FragmentManager and targets the
     * R.id.frame container with the given fragment.
     */
    public static void replaceFragment(AddressSheetMapFragment sheetMapFragment, Fragment fragment) {
        FragmentTransaction transaction = sheetMapFragment.getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
    }

    /**
     * Shows a non-cancelable loading dialog and POSTs to get_address through an MKeyRequest built
     * with this fragment, using the same 0 ms timeout, one retry and multiplier of 1 as the
     * add-address request; the response and error go to the listeners constructed here.
     */
    public static void fetchAddress(AddressSheetMapFragment sheetMapFragment) {
        sheetMapFragment.loadingDialog.show();
        sheetMapFragment.loadingDialog.setCancelable(false);
        sheetMapFragment.loadingDialog.setCanceledOnTouchOutside(false);
        RequestQueue queue = sheetMapFragment.getRequestQueue();
        Request<String> sr = new MKeyRequest(sheetMapFragment, Request.Method.POST, "https://store.example/api/get_address", new AddressListResponseListener(sheetMapFragment), new SheetAddressListErrorListener(sheetMapFragment));
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(0, 1, 1f);
        sr.setRetryPolicy(retryPolicy);
        queue.add(sr);
    }
}
