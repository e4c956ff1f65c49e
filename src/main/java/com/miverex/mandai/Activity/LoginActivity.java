/*
 * Profile screen that collects a first name, surname, email and optional photo, then posts them to
 * the server. onCreate prefills the fields from the ServiceUser preferences and wires both
 * buttons. The edit icon asks for camera and storage permissions, the picker dialog calls back
 * into openCamera or openGallery, and onActivityResult turns the chosen image into a Base64 string
 * kept in encodedImage. The next button validates the fields and calls updateProfile, whose
 * request reads the fields, key and encodedImage from this activity. On success the response
 * listener saves the session and chains sendCheckKeyRequest on the same shared request queue,
 * which onDestroy stops.
 */
package com.miverex.mandai.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.squareup.picasso.Picasso;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.CategoryItem;
import com.miverex.mandai.model.ProductDetail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends AppCompatActivity {

    SQLiteDatabase database;
    AppDatabaseHelper dbHelper;
    RelativeLayout toastLayout,Main_Layout;
    /**
     * mKey and appVersion are read by the request builders at send time; status and message are
     * written by the profile response listener.
     */
    String mKey,userName,userEmail,userImage,status,message,appVersion;
    PreferenceStore settings;
    EditText nameField,emailField,surnameField;
    Button nextButton;
    /**
     * Starts empty, so a profile sent without picking a photo carries an empty user_image value;
     * onActivityResult replaces it.
     */
    String encodedImage = "";
    GifProgressDialog progressDialog ;
    /**
     * Created lazily by whichever request is sent first, then shared by the profile and key-check
     * requests until onDestroy stops it.
     */
    RequestQueue profileRequestQueue;


    ArrayList<ProductDetail> vegetableItems;
    ArrayList<ProductDetail> fruitItems;
    ArrayList<ProductDetail> sodexoItems;
    ArrayList<ProductDetail> veggieSliderItems;
    ArrayList<ProductDetail> fruitSliderItems;
    ArrayList<ProductDetail> bannerItems;
    ArrayList<ProductDetail> geofenceItems;
    ArrayList<ProductDetail> dryFruitItems;
    ArrayList<CategoryItem> categories;

    /**
     * onActivityResult matches this code to tell picker results from the settings screen, which is
     * started with 101.
     */
    public static final int REQUEST_IMAGE = 100;


    /**
     * onCreate also assigns both of these views with findViewById, so they are set even when no
     * binding class runs.
     */
    @BindView(R.id.img_profile)
    ImageView imgProfile;
    @BindView(R.id.edit)
    ImageView edit;

    ImageView loadingImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        nameField = (EditText) findViewById(R.id.person_name);
        surnameField = (EditText) findViewById(R.id.person_surname);
        emailField = (EditText) findViewById(R.id.person_email);
        nextButton = (Button) findViewById(R.id.btnNext);
        imgProfile = (ImageView) findViewById(R.id.img_profile);
        edit = (ImageView) findViewById(R.id.edit);
        toastLayout = findViewById(R.id.custom_toast_layout);
        Main_Layout = findViewById(R.id.main_layout);
        loadingImage = (ImageView) findViewById(R.id.loading);

        // The helper is kept in a field so onDestroy can close it.
        dbHelper = new AppDatabaseHelper(this);
        database = dbHelper.getReadableDatabase();
        database = dbHelper.getWritableDatabase();

        new ArrayList<String>();
        vegetableItems = new ArrayList<>();
        sodexoItems = new ArrayList<>();
        veggieSliderItems = new ArrayList<>();
        geofenceItems = new ArrayList<>();
        fruitSliderItems = new ArrayList<>();
        bannerItems = new ArrayList<>();
        fruitItems = new ArrayList<>();
        dryFruitItems = new ArrayList<>();
        categories = new ArrayList<>();

        settings = new PreferenceStore(this);

        // The preference store must exist before the dialog, because the dialog is built with a
        // number taken from it.
        int randomnumber = settings.randomNumber();
        progressDialog = new GifProgressDialog(this,randomnumber);



        // Default avatar, replaced below when a stored image URL exists.
        imgProfile.setBackgroundDrawable(getResources().getDrawable(R.drawable.avtar));

        // versionName is sent with the key-check request; if the lookup fails, appVersion stays
        // null.
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(),0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try{
            // Every preference defaults to an empty string, so a first-time user sees blank fields
            // and the default avatar.
            SharedPreferences DBpref = this.getSharedPreferences("ServiceUser",MODE_PRIVATE);

            mKey = DBpref.getString("M_KEY","");
            DBpref.getString("status","");
            userName = DBpref.getString("user_name","");
            userEmail = DBpref.getString("user_email","");
            userImage = DBpref.getString("user_image","");

            // Splits at the first space only: a stored name "A B C" gives Name[0] "A" and Name[1]
            // "B C".
            String[] Name = userName.split(" ", 2);


            // A first word of null, in any letter case, is shown as an empty first name instead of
            // that text.
            if(Name[0].trim().equalsIgnoreCase("null")){
                nameField.setText("");
            }else{
                nameField.setText(Name[0]);
            }
            emailField.setText(userEmail);

            if (userImage.equals("")) {
                imgProfile.setBackgroundDrawable(getResources().getDrawable(R.drawable.avtar));
            }else{
                Picasso.with(this).load(userImage).into(imgProfile, null);
            }
            // last: a one-word name has no surname and throws here
            surnameField.setText(Name[1]);

        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
        catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }


        // Name and surname must be non-blank after trimming; the email and photo are not checked
        // before sending.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( nameField.getText().toString().trim().equals("")){
                    nameField.setError( "Please Enter Full Name" );
                }
                else if ( surnameField.getText().toString().trim().equals("")) {
                    surnameField.setError( "Please Enter Surname" );
                }
                else{
                    updateProfile();
                }
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three permissions are requested together in a single prompt.
                Dexter.withActivity(LoginActivity.this)
                        .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {

                                // When some permissions are denied but none permanently, neither
                                // branch runs and nothing is shown.
                                if (report.areAllPermissionsGranted()) {
                                    showImageSourcePicker();
                                }
                                if( report.isAnyPermissionPermanentlyDenied()){
                                    showPermissionDeniedDialog();
                                }

                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Goes straight on to the system prompt without showing a
                                // rationale first.
                                token.continuePermissionRequest();

                            }
                        }).check();

            }
        });

    }

    /**
     * The listener calls back into openCamera or openGallery on this activity.
     */
    void showImageSourcePicker() {
        ImagePickerActivity.showPickerDialog(LoginActivity.this, new ImagePickerListener(this));
    }

    /**
     * Sends option 0 for the camera path, with a locked 1:1 crop and a 1000 by 1000 size cap; the
     * result returns to onActivityResult under REQUEST_IMAGE.
     */
    void openCamera(){
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Same as openCamera but sends option 1 and no size-cap extras, so only the 1:1 crop lock
     * applies.
     */
    void openGallery(){
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Shown when any permission is permanently denied, because the system will no longer prompt;
     * the positive button opens this app's details page in Settings.
     */
    void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            openAppSettings();
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();

    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Code 101 is not REQUEST_IMAGE, so returning from Settings is ignored by onActivityResult
        // and the user must tap edit again.
        startActivityForResult(intent, 101);
    }

    /**
     * Static so the profile response listener can chain it after a successful save. It shows the
     * login dialog on the UI thread, reuses or creates the shared queue, and posts m_key and
     * version through CheckKeyRequest.
     */
    static void sendCheckKeyRequest(LoginActivity activity) {
        activity.runOnUiThread(new ShowLoginDialogTask(activity));
        if (activity.profileRequestQueue == null) {
            activity.profileRequestQueue = Volley.newRequestQueue( activity );
        }
        RequestQueue requestQueue = activity.profileRequestQueue;
        StringRequest stringRequest = new CheckKeyRequest( activity, Request.Method.POST, "https://service.example/api/check_key",
                new LoginResponseListener( activity ), new LoginErrorListener( activity ) );
        // Initial timeout 0, one retry and backoff multiplier 1.0, the same settings updateProfile
        // uses.
        stringRequest.setRetryPolicy( new DefaultRetryPolicy( 0, 1, 1.0f ) );
        requestQueue.add( stringRequest );
    }

    /**
     * A connectivity status of 0 counts as offline. When online, it shows a progress dialog that
     * cannot be cancelled and posts the profile; the response or error listener dismisses the
     * dialog. When offline, it swaps the main layout for the reload panel, whose icon spins and
     * calls this method again.
     */
    public void updateProfile() {
        if (!(NetworkUtils.getConnectivityStatus(LoginActivity.this)==0)){
            progressDialog.show();
            // The dialog cannot be cancelled by the user while the request is pending, so only the
            // listeners close it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            if (profileRequestQueue == null) {
                profileRequestQueue = Volley.newRequestQueue( LoginActivity.this );
            }
            RequestQueue requestQueue = profileRequestQueue;
            StringRequest stringRequest = new UserProfileRequest( LoginActivity.this, Request.Method.POST, "https://service.example/api/user_profile",
                    new UserProfileResponseListener( LoginActivity.this ), new UserProfileErrorListener( LoginActivity.this ) );

            int socketTimeout = 0;
            RetryPolicy policy = new DefaultRetryPolicy( socketTimeout, 1, 1.0f );
            stringRequest.setRetryPolicy( policy );
            requestQueue.add( stringRequest );

        }else{
            // Each offline call sets a fresh click listener on the reload icon, which replaces the
            // previous one, so repeated taps never stack handlers.
            runOnUiThread(new Runnable() {
                public void run() {
                    ImageView reload=(ImageView) findViewById(R.id.img1);
                    // A half turn around the icon's centre over one second, played on each reload
                    // tap.
                    RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(1000);
                    rotate.setInterpolator(new LinearInterpolator());
                    toastLayout.setVisibility(View.VISIBLE);
                    Main_Layout.setVisibility(View.GONE);
                    reload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reload.startAnimation(rotate);
                            updateProfile();
                        }
                    });
                }
            });
        }
    }

    /**
     * Handles only picker results. The picked image is re-encoded as PNG, where the quality value
     * 90 has no effect because PNG is lossless, then Base64-encoded into encodedImage for the next
     * profile request. Glide then shows the image from its URI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // The picker returns the image location as a Uri extra named path.
            Uri uri = data.getParcelableExtra("path");
            try {
                final Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                ByteArrayOutputStream bAOS = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, bAOS);
                byte[] b = bAOS.toByteArray();
                // Base64.DEFAULT wraps the output with line breaks every 76 characters, and the
                // string is sent with them.
                encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
                String uriString = uri.toString();
                Glide.with(this).load(uriString).into(imgProfile);
                imgProfile.setColorFilter(ContextCompat.getColor(this, android.R.color.transparent));
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Unable to load the selected image", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Stops the shared queue's dispatchers so no further queued requests are sent, then closes the
     * database helper opened in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (profileRequestQueue != null) {
            profileRequestQueue.stop();
        }
        dbHelper.close();
        super.onDestroy();
    }
}
