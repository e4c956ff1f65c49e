/*
 * Decides where the app goes at launch and starts background setup along the way. onCreate builds
 * the lists, the loading dialog and the database helper, and logs the app's signature hashes. It
 * then asks the Play update service whether a flexible or immediate update should start, stores
 * the Firebase instance token, initializes the Facebook SDK, and finally calls
 * checkLoginAndNavigate. That method reads the saved key and status and either opens the terms or
 * verification screen, shows a reload panel, or posts a key check through Volley. Both update
 * flows share request code 530, and the install listener is unregistered when a download finishes,
 * when a flow result is not OK, or on destroy.
 */
package com.miverex.mandai.Activity;

import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.google.firebase.iid.FirebaseInstanceId;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.Config.WrappedContext;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.CategoryItem;
import com.miverex.mandai.model.ProductDetail;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.iid.InstanceIdResult;

import bolts.AppLinks;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class SplashScreenActivity extends AppCompatActivity {

    public static final String TAG = MainActivity.class.getSimpleName();
    ArrayList<ProductDetail> productList;
    PreferenceStore sessionManager;
    ImageView splashImage, loadingImage;
    GifProgressDialog loadingDialog;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    /**
     * versionName stays null if the package lookup fails; userKey and userStatus are read again on
     * every checkLoginAndNavigate call.
     */
    String userStatus, userKey, message, status, versionName;
    ArrayList<ProductDetail> fruitList, dryFruitList, homeSliderList, veggieSliderList, sodexoList, fruitSliderList, categoryList;
    ArrayList<CategoryItem> categories;
    ArrayList<ProductDetail> geofenceList;
    RelativeLayout toastLayout;
    AppUpdateManager appUpdateManager;
    /**
     * Registered only when a flexible update starts, and removed through
     * unregisterInstallListener.
     */
    private InstallStateUpdatedListener installStateListener;
    /**
     * Created on the first key check and reused when a reload tap repeats it; stopped in
     * onDestroy.
     */
    RequestQueue requestQueue;


    /**
     * Routes on the "M_KEY" and "status" values in the "ServiceUser" preferences, both read with
     * an empty default. An empty key with an empty status opens the terms screen, and status
     * "False" opens mobile verification whatever the key. A key with status "True" checks
     * connectivity. Any other pair, such as an empty key with "True", starts nothing and leaves
     * the splash showing.
     */
    public void checkLoginAndNavigate() {

        SharedPreferences preferences = getSharedPreferences("ServiceUser", MODE_PRIVATE);
        userKey = preferences.getString("M_KEY", "");
        userStatus = preferences.getString("status", "");
        if (userKey.equals("") && userStatus.equals("")) {
            startActivity(new Intent(this, TermsAndConditionActivity.class));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            finish();

        } else if (userKey.equals("") && userStatus.equals("False")) {
            startActivity(new Intent(this, VerifyMobileActivity.class));
            finish();

        } else if (!userKey.equals("") && userStatus.equals("False")) {
            startActivity(new Intent(this, VerifyMobileActivity.class));
            finish();

        } else if (!userKey.equals("") && userStatus.equals("True")) {
            // Status 0 swaps the splash image for the reload panel; any other status runs the
            // server key check.
            switch (NetworkUtils.getConnectivityStatus(SplashScreenActivity.this)) {
                case 0:
                    final ImageView reload = findViewById(R.id.img1);
                    final RotateAnimation rotateAnim = new RotateAnimation(0.0f, 180.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnim.setDuration(1000);
                    rotateAnim.setInterpolator(new LinearInterpolator());
                    toastLayout.setVisibility(View.VISIBLE);
                    splashImage.setVisibility(View.GONE);
                    // Each tap rotates the reload image half a turn about its center over one
                    // second and reruns the whole routing check.
                    reload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reload.startAnimation(rotateAnim);
                            checkLoginAndNavigate();
                        }
                    });
                    break;
                default:
                    // Resets the stored address to its placeholder values before the key check.
                    sessionManager.saveAddress("0", "", "No Address", "Select Your Address");
                    // Showing a dialog on a finishing activity would fail to attach its window, so
                    // the dialog is skipped in that case.
                    if (!SplashScreenActivity.this.isFinishing()) {
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();
                    }

                    final String Url = "https://shop.example/api/check_key";
                    if (requestQueue == null) {
                        requestQueue = Volley.newRequestQueue(this);
                    }
                    // The request, its response handler and its retry listener each take this
                    // activity.
                    SplashParamsRequest splashParamsRequest = new SplashParamsRequest(SplashScreenActivity.this, Request.Method.POST, Url, new SplashResponseHandler(this), new SplashRetryListener(this));
                    // This Volley policy allows one retry with a backoff multiplier of 1.0, so the
                    // timeout does not grow between attempts.
                    splashParamsRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
                    requestQueue.add(splashParamsRequest);
                    break;
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new WrappedContext(this);
        setContentView(R.layout.activity_splash_screen);
        sessionManager = new PreferenceStore(this);
        // The same random index is passed to GifProgressDialog below.
        int animationIndex = sessionManager.randomNumber();
        toastLayout = (RelativeLayout) findViewById(R.id.custom_toast_layout);
        fruitList = new ArrayList<ProductDetail>();
        homeSliderList = new ArrayList<ProductDetail>();
        veggieSliderList = new ArrayList<ProductDetail>();
        sodexoList = new ArrayList<ProductDetail>();
        fruitSliderList = new ArrayList<ProductDetail>();
        categoryList = new ArrayList<ProductDetail>();
        dryFruitList = new ArrayList<ProductDetail>();
        loadingImage = (ImageView) findViewById(R.id.loading);
        categories = new ArrayList<CategoryItem>();
        geofenceList = new ArrayList<ProductDetail>();

        // Only the version name is read; on NameNotFoundException, versionName stays null.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Each signing certificate is hashed with SHA and Base64-encoded for the log; any failure
        // is logged and startup continues.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                final String keyHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.i(TAG, "printHashKey() Hash Key: " + keyHash);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "printHashKey()", e);
        } catch (Exception e) {
            Log.e(TAG, "printHashKey()", e);
        }
        // This dialog must exist before checkLoginAndNavigate runs at the end of onCreate, because
        // that method shows it.
        loadingDialog = new GifProgressDialog(this, animationIndex);
        productList = new ArrayList<ProductDetail>();
        fruitList = new ArrayList<ProductDetail>();
        splashImage = (ImageView) findViewById(R.id.splashScreen);
        dbHelper = new AppDatabaseHelper(this);
        database = dbHelper.getReadableDatabase();
        database = dbHelper.getWritableDatabase();

        appUpdateManager = AppUpdateManagerFactory.create(this);
        final var appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        installStateListener = new SplashCompletionListener(this);

        // Runs asynchronously once the update info arrives. A flexible update is preferred, and
        // its install listener is registered before the flow starts; an immediate update is used
        // only when flexible is not allowed.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    appUpdateManager.registerListener(installStateListener);
                    startFlexibleUpdate(appUpdateInfo);
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    startImmediateUpdate(appUpdateInfo);
                }

            }
        });
        // Saves the instance token through PreferenceStore once Firebase delivers it; no failure
        // listener is attached.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                String new_token = ((InstanceIdResult) result).getToken();
                sessionManager.saveToken(new_token);
            }
        });


        FacebookSdk.sdkInitialize(this.getApplicationContext());
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();

        AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();

                }
            }

        }.start();

        // Runs last, after every view, list and the dialog it touches have been created.
        checkLoginAndNavigate();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks again on each resume: a finished download only drops the install listener, and an
        // immediate update that the user left is resumed.
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        appUpdateInfo -> {
                            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                onUpdateDownloaded();
                            }
                            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                startImmediateUpdate(appUpdateInfo);
                            }
                        });
    }

    private void onUpdateDownloaded() {
        unregisterInstallListener();
    }

    /**
     * If the flow cannot start, the listener registered just before is removed.
     */
    private void startFlexibleUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    this,
                    530
            );
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            unregisterInstallListener();
        }
    }

    /**
     * Immediate updates never register the install listener, so a launch failure is only printed.
     */
    private void startImmediateUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,AppUpdateType.IMMEDIATE,
                    this,
                    530
            );
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private void unregisterInstallListener() {
        // Either field may be unset if onCreate did not reach it.
        if (appUpdateManager != null && installStateListener != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both update flows use request code 530. A flow that ends without RESULT_OK drops the
        // install listener, while RESULT_OK keeps it registered.
        if (requestCode == 530) {
            if (resultCode != RESULT_OK) {
                unregisterInstallListener();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the update listener, the Volley queue and the database helper before dismissing
        // the dialog.
        unregisterInstallListener();
        if (requestQueue != null) {
            requestQueue.stop();
        }
        if (dbHelper != null) {
            dbHelper.close();
        }
        loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the dialog is dismissed on pause; a pending key check in requestQueue is not
        // cancelled here.
        loadingDialog.dismiss();
    }

}
