package com.miverex.mandai.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.Config.SmsRetrieverReceiver;
import com.miverex.mandai.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

public class VerifyOTPActivity extends AppCompatActivity implements SmsRetrieverReceiver.SmsRetrieverListener {

    PreferenceStore userPrefs;
    String pushToken;
    EditText otpInput;

    TextView timerText;
    TextView otpPromptText,showMobileText;
    String expectedOtp,subtitleText;
    private SmsRetrieverReceiver smsReceiver;

    String mobileNumber,helperText;
    GifImageView loadingGif;
    ImageView resendOtpIcon;
    RelativeLayout mainLayout,toastLayout;
    GifProgressDialog progressDialog;
    boolean backPressed = false;
    CountDownTimer countDownTimer;
    RequestQueue requestQueue;

    private void registerSmsReceiver() {
        try {
            // a resend comes here again: the receiver of the first code goes
            if (smsReceiver != null) {
                unregisterReceiver(smsReceiver);
            }
            smsReceiver = new SmsRetrieverReceiver();
            smsReceiver.setListener(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            registerReceiver(smsReceiver, intentFilter);

            Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendOtpRequest(){

        if (NetworkUtils.getConnectivityStatus(this) != 0){
            registerSmsReceiver();
            Glide.with(this).load(R.drawable.timer_otp).into(loadingGif);
               loadingGif.setVisibility(View.VISIBLE);
               resendOtpIcon.setVisibility(View.GONE);
            countDownTimer.start();
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);


            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            String url = "https://grocery.example/api/user_registration";

            Request<String> request = new VerifyOtpRequest(VerifyOTPActivity.this, Request.Method.POST, url, new VerifyOtpResponseListener(VerifyOTPActivity.this), new VerifyOtpErrorListener(VerifyOTPActivity.this));
            request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            requestQueue.add(request);

        } else {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                final ImageView imageView = findViewById(R.id.img1);
                RotateAnimation rotate = new RotateAnimation(0, 180,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(1000);
                rotate.setInterpolator(new LinearInterpolator());

                toastLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageView.startAnimation(rotate);
                            sendOtpRequest();
                        }
                    });
                }
            });

        }



    }
    public void showToast(final String msg){

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);

        otpInput = findViewById(R.id.otp_1);
        Button nextBtn = findViewById(R.id.btnNext);
        otpPromptText = findViewById(R.id.otp_text);
        showMobileText = findViewById(R.id.show_mobile);
        resendOtpIcon = findViewById(R.id.resend_otp);
        mainLayout = findViewById(R.id.main_layout);
        toastLayout = findViewById(R.id.custom_toast_layout);
        timerText = findViewById(R.id.timer);
        loadingGif = findViewById(R.id.img);

        loadingGif.setVisibility(View.VISIBLE);
        resendOtpIcon.setVisibility(View.GONE);

        Intent intent = getIntent();
        expectedOtp = intent.getStringExtra("OTP");

        userPrefs = new PreferenceStore(this);
        int animationIndex = userPrefs.randomNumber();
        Glide.with(this).load(R.drawable.timer_otp).into(loadingGif);

        progressDialog = new GifProgressDialog(this,animationIndex);

        try {
            SharedPreferences sharedPreferences = this.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
            String key = sharedPreferences.getString("M_KEY", "");
            String status = sharedPreferences.getString("status", "");
            mobileNumber = sharedPreferences.getString("user_mobile_number","");
            pushToken = sharedPreferences.getString("token","");

            showMobileText.setText("Verify " + "+91 "+mobileNumber);
            otpPromptText.setText("Enter 6 digit Verification Code. i.e. OTP\n Sent via SMS to " + "+91 " +mobileNumber);

        }catch (NullPointerException e) {
            e.printStackTrace();
        }

        registerSmsReceiver();



        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                timerText.setText(new StringBuilder("Expiry Time : ")
                        .append(String.format("%d sec",
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))))
                        .toString());
            }

            public void onFinish() {

                loadingGif.setVisibility(View.GONE);
                resendOtpIcon.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    public void onSmsReceived(String message) {
        // the code is the first word after ": " in the message
        String[] result = message.split(": ");
        String[] parts = result[1].split(" ");
        otpInput.setText(parts[0]);
        if (smsReceiver!= null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }

    }

    @Override
    public void onBackPressed() {
        if (backPressed) {
            super.onBackPressed();
            return;
        } else {
            backPressed = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressed = false;
            }
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }

    public void onNext(View view) {

        String enteredOTP = otpInput.getText().toString();

        if (enteredOTP.equals(expectedOtp)) {
            Intent intent = new Intent(getApplicationContext(),LoginActivity.class);

            startActivity(intent);
            finish();
        } else {
            otpInput.setText("");
            FancyToast.makeText(this,"Invalid OTP",
                    Toast.LENGTH_SHORT,FancyToast.ERROR,false).show();
        }
    }

    public void onResendOtp(View view) {

        ViewGroup viewGroup = findViewById(android.R.id.content);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.my_dialog, viewGroup, false);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        TextView phoneNumber = dialogView.findViewById(R.id.phone_number);
        TextView editNumber = dialogView.findViewById(R.id.edit_number);
        TextView okNumber = dialogView.findViewById(R.id.ok_number);

        phoneNumber.setText(new StringBuilder("+91 ").append(mobileNumber).toString());
        editNumber.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), VerifyMobileActivity.class);
                startActivity(intent);
                finish();
            }
        });

        okNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                otpInput.setText("");
                alertDialog.dismiss();

                sendOtpRequest();

            }
        });

        alertDialog.show();

    }
}
