/*
 * Screen where the user enters a mobile number to register. onCreate clears the saved address in
 * preferences and the Address table, requests a push token and the RECEIVE_SMS permission, and
 * builds an auto-managed client for the credentials API. onNext validates the typed number and
 * calls registerUser. registerUser posts a registration request through a Volley queue when a
 * connection is available, and otherwise shows a retry layout whose image calls registerUser
 * again. onActivityResult fills the number field from a returned Credential, and onDestroy stops
 * the queue and closes the database helper.
 */
package com.miverex.mandai.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.firebase.iid.FirebaseInstanceId;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

import java.util.regex.Pattern;

public class VerifyMobileActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks ,GoogleApiClient.OnConnectionFailedListener{
    EditText mobileNumberEdit;
    String mobileNumber;
    RelativeLayout customToastLayout,logoutLayout;
    /**
     * pushToken stays null until the asynchronous token callback succeeds.
     */
    String phoneNumber,countryCode,pushToken;
    GifProgressDialog loadingDialog;
    SQLiteDatabase database;
    AppDatabaseHelper addressDbHelper;
    PreferenceStore userPrefs;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_mobile);
        mobileNumberEdit = (EditText) findViewById(R.id.ETmobile_number);
        customToastLayout =(RelativeLayout)findViewById(R.id.custom_toast_layout);
        logoutLayout =(RelativeLayout)findViewById(R.id.main_logout);
        addressDbHelper = new AppDatabaseHelper(this);

        userPrefs=new PreferenceStore(VerifyMobileActivity.this);
        // The value from userPrefs.randomNumber() is passed only to the loading dialog.
        int animationIndex =userPrefs.randomNumber();
        database = addressDbHelper.getReadableDatabase();
        // Each creation of this screen resets the saved address to the "No Address" placeholder
        // and deletes every row in the Address table.
        userPrefs.saveAddress("0","","No Address","Select Your Address");
        database.execSQL("delete from Address;");

        loadingDialog = new GifProgressDialog(this, animationIndex);
        // The token arrives asynchronously and is stored in preferences and pushToken only on
        // success, so registerUser can run before either is set.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener() {
            @Override
            public void onSuccess(Object instanceIdResult) {
                String newToken = ((InstanceIdResult) instanceIdResult).getToken();
                userPrefs.saveToken(newToken);
                pushToken = newToken;
            }
        });

        // RECEIVE_SMS is requested, with request code 1, only when it is not already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS)
                != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.RECEIVE_SMS},1);
        }
        GoogleApiClient.Builder apiClient = new GoogleApiClient.Builder(this);
        apiClient.addConnectionCallbacks(this);

        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // failures to onConnectionFailed.
        apiClient.enableAutoManage(this, this);
        apiClient.addApi(Auth.CREDENTIALS_API);
        apiClient.build();
    }

    public void onNext(View view) {
        String mobileNumber = mobileNumberEdit.getText().toString();
        boolean checkNum=false;
        // An all-letter entry such as "abc" sets no error and sends nothing. Any other entry must
        // be 10 characters, so "98765" or an empty field shows "Not Valid Number". A 10-character
        // entry is sent only if Patterns.PHONE matches it.
        if(!Pattern.matches("[a-zA-Z]+", mobileNumber)) {
            if(mobileNumber.length() != 10) {
                mobileNumberEdit.setError("Not Valid Number");
            }
            else {
                checkNum = Patterns.PHONE.matcher(mobileNumber).matches();
            }}
        if (checkNum == true) {


            registerUser();
        }
    }

    public void registerUser() {
        // A status of 0 takes the else branch, which shows the retry layout instead of sending.
        if(NetworkUtils.getConnectivityStatus(VerifyMobileActivity.this) !=0){
            loadingDialog.show();
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);

            // The queue is created on the first send and reused by retries; onDestroy stops it.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(VerifyMobileActivity.this);
            }

            Request<String> request =new VerifyMobileRequest(VerifyMobileActivity.this, Request.Method.POST, "https://shop-backend.example/api/user_registration"
                        , new VerifyMobileResponseListener(VerifyMobileActivity.this)
                        , new VerifyMobileErrorListener(VerifyMobileActivity.this));
            // Initial timeout 0 ms, one retry, and a backoff multiplier of 1.0.
            request.setRetryPolicy(new DefaultRetryPolicy(0
                    , 1
                    , 1.0f));
            requestQueue.add(request);



        }

        else{
            // Swaps the main layout for the retry layout. Tapping img1 spins it half a turn about
            // its centre over 1 s and calls registerUser again, which re-checks the connection;
            // each pass replaces the earlier click listener.
            runOnUiThread(new Runnable() {
                public void run() {
                    final ImageView imageView = (ImageView) findViewById(R.id.img1);
                    final RotateAnimation animation = new RotateAnimation(0, 180
                            , Animation.RELATIVE_TO_SELF,0.5f
                            , Animation.RELATIVE_TO_SELF,0.5f);
                    animation.setDuration(1000);
                    animation.setInterpolator(new LinearInterpolator());
                    customToastLayout.setVisibility(View.VISIBLE);
                    logoutLayout.setVisibility(View.GONE);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            imageView.startAnimation(animation);
                            registerUser();

                        }

                    });
                }
            });
        }
    }
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data for requestCode 2 is used.
        if(requestCode == this.requestCode && resultCode == RESULT_OK && data != null){
            Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
            // String.replace removes every "+91" in the id, not only a leading one; an id without
            // it is used unchanged.
            String mobileNumber = credential.getId().replace("+91","");
            mobileNumberEdit.setText(mobileNumber);
        }
    }


    @Override
    protected void onDestroy() {
        // The queue is null if no send was ever attempted.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        addressDbHelper.close();
        super.onDestroy();
    }

   private int requestCode = 2;
}
