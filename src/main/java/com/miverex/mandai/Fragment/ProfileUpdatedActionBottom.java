/*
 * Bottom sheet for editing the user's profile. onViewCreated fills the name, surname, email and
 * mobile fields and the profile image from the ServiceUser preferences. On submit it checks that
 * name and surname are not blank, then posts a ProfileUpdateRequest on a Volley queue that is
 * created lazily and stopped in onDestroy. The edit icon asks for camera and storage permissions
 * through Dexter and opens the image picker once both are granted. A result with request code 100
 * is encoded as Base64 PNG into encodedImage and shown in imgProfile. A permanently denied
 * permission leads to a dialog that opens the app's settings page.
 */
package com.miverex.mandai.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.squareup.picasso.Picasso;
import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Activity.ImagePickerActivity;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class ProfileUpdatedActionBottom extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Receives the text of a clicked TextView in onClick and is set to null in onDetach.
     */
    private TextSelectionCallback callback;
    Context context;
    GifProgressDialog loadingDialog;
    Button submitButton;
    EditText firstNameInput,surnameInput,mobileInput, emailInput;
    PreferenceStore config;
    SharedPreferences prefs;
    Fragment targetFragment;
    String userFullName, mKey, userEmail, userMobile, userImage;
    String mParam1, mParam2;
    String status, messages;
    /**
     * Base64 PNG text of the last picked image. It stays empty until an image is picked.
     */
    String encodedImage = "";
    /**
     * Created on the first submit and reused by later submits. onDestroy stops it and sets it back
     * to null.
     */
    RequestQueue requestQueue;
    @BindView(R.id.img_profile)
    ImageView imgProfile;
    @BindView(R.id.edit)
    ImageView edit;

    @Override
    public void onAttach(Context context1) {
        super.onAttach(context1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_updated, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Receiving the data from our ImagePickerActivity
        // I'm getting the returned image and setting it to ImageView
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The picked image's Uri is read from the "path" extra of the returned intent.
            Uri uri = data.getParcelableExtra("path");
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 90 does not change the output bytes.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
                byte[] imageBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into long output, so the encoded text of any
                // real photo spans many lines.
                encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                Log.e("ActionBottomDialog", "onActivityResult: " + encodedImage);

                // loading profile image
                String galleryImage = uri.toString();
                // The view shows the picked Uri through Glide, not the encoded bytes.
                Glide.with(this)
                        .load(galleryImage)
                        .into(imgProfile);
                // A transparent colour filter draws the photo without any tint.
                imgProfile.setColorFilter(ContextCompat.getColor(context, android.R.color.transparent));

            } catch (IOException e) {
                e.printStackTrace();
                FancyToast.makeText(context, "Could not load the selected image", FancyToast.LENGTH_SHORT, FancyToast.ERROR, false).show();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resize mode, together with clearing the not-focusable and alt-focusable flags, lets the
        // keyboard open for the inputs and resize the window instead of covering it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        context = getActivity();
        config = new PreferenceStore(getActivity());
        firstNameInput = (EditText)view.findViewById(R.id.person_name);
        surnameInput = (EditText) view.findViewById(R.id.person_surname);
        mobileInput = (EditText)view.findViewById(R.id.person_mobile);
        emailInput = (EditText)view.findViewById(R.id.person_email);
        submitButton = (Button)view.findViewById(R.id.btnNext);
        imgProfile = (ImageView)view.findViewById(R.id.img_profile);
        edit =  (ImageView)view.findViewById(R.id.edit);
        loadingDialog = new GifProgressDialog(context, config.randomNumber());
        prefs = getActivity().getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        mKey = prefs.getString("M_KEY", "");
        userFullName = prefs.getString("user_name", "-");
        userEmail = prefs.getString("user_email", "-");
        userMobile= prefs.getString("user_mobile_number", "-");
        String walletBalance = prefs.getString("user_wallet", "-");
        String regDate = prefs.getString("user_reg_date", "-");
        userImage = prefs.getString("user_image", "-");
        // a user without a photo has "" or the default "-", which Picasso refuses (as ProfileFragment checks)
        if (!userImage.equalsIgnoreCase("") && !userImage.equals("-")) {
            Picasso.with(context).load(userImage).into(imgProfile,null);
        }
        // The first word fills the name and the rest fills the surname; e.g. "Ravi Kumar Singh"
        // fills "Ravi" and "Kumar Singh".
        String[] namesArray = userFullName.split(" ", 2);
        firstNameInput.setText(namesArray[0]);
        // a stored name may have no surname part
        surnameInput.setText(namesArray.length > 1 ? namesArray[1] : "");
        emailInput.setText(userEmail);
        mobileInput.setText(userMobile);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks are made in order, and only the first blank field gets an error. Text
                // that is only spaces counts as blank, and email and mobile are not checked here.
                if (firstNameInput.getText().toString().trim().equals("")){
                    firstNameInput.setError("Please Enter Full Name");
                } else if (surnameInput.getText().toString().trim().equals("")) {
                    surnameInput.setError("Please Enter Surname");
                } else {
                    // A connectivity status of 0 is treated as offline, and no request is made.
                    if(NetworkUtils.getConnectivityStatus(context) !=0) {
                        loadingDialog.show();
                        // With cancelling turned off, neither Back nor an outside tap closes the
                        // dialog. Only code can dismiss it.
                        loadingDialog.setCancelable(false);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        if (requestQueue == null) {
                            requestQueue = Volley.newRequestQueue(context);
                        }
                        Request<String> updateProfileRequest = new ProfileUpdateRequest(ProfileUpdatedActionBottom.this, Request.Method.POST,
                                "https://shop.example/api/user_profile", new ProfileUpdateResponseListener(ProfileUpdatedActionBottom.this),
                                new ProfileUpdateErrorListener(ProfileUpdatedActionBottom.this));
                        // The policy is an initial timeout of 0 ms, one retry and a backoff
                        // multiplier of 1.0. A retry's timeout grows by timeout times multiplier,
                        // 0 + 0 × 1.0 = 0, so it stays at 0 ms.
                        updateProfileRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
                        requestQueue.add(updateProfileRequest);
                    } else {
                        FancyToast.makeText(context, "Internet  Connection not available", FancyToast.LENGTH_SHORT, FancyToast.ERROR ,false).show();
                    }
                }
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both permissions must be granted before the picker opens. A partial grant does
                // nothing unless a permission is permanently denied.
                Dexter.withActivity(getActivity())
                        .withPermissions(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // check if all permissions are granted or not
                                if (report.areAllPermissionsGranted()) {
                                    ImagePickerActivity.showPickerDialog(context,
                                            new ProfileImagePickListener(ProfileUpdatedActionBottom.this));
                                }

                                // check for permanent denial of any permission
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    // show alert dialog navigating to Settings
                                    showPermissionDialog();
                                }

                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing without showing a rationale lets the system
                                // permission prompt appear straight away.
                                token.continuePermissionRequest();
                            }
                        }).check();

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be a TextView and callback must be set, or this throws. After
        // reporting the text, the sheet closes.
        TextView textView = (TextView) v;
        callback.onTextSelected(textView.getText().toString());
        this.dismiss();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatchers. Setting it to null means a later submit would
        // build a fresh queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    public interface TextSelectionCallback {
        void onTextSelected(String text);
    }

    /**
     * Static route to the private showPermissionDialog for callers outside this class.
     */
    static void showPermissionDialog(ProfileUpdatedActionBottom owner) {
        owner.showPermissionDialog();
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            // The dialog is cancelled first, then the settings screen is opened.
            openAppSettings();
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    // navigating user to app settings
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        // onActivityResult reacts only to code 100, so coming back from settings with 101 changes
        // nothing here.
        startActivityForResult(intent, 101);
    }
}
