package com.miverex.mandai.Activity;

import android.content.Intent;
import android.provider.MediaStore;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Dexter callback of the picker's camera option: with every permission granted the camera writes
 * its photo to the FileProvider uri of a new file (request 0); otherwise the picker is cancelled.
 */
class CameraPermissionListener implements MultiplePermissionsListener {
    final ImagePickerActivity activity;

    CameraPermissionListener(ImagePickerActivity imagePickerActivity) {
        this.activity = imagePickerActivity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            ImagePickerActivity.cameraFileName = System.currentTimeMillis() + ".jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.createCameraImageUri(ImagePickerActivity.cameraFileName));
            activity.startActivityForResult(intent, 0);
        } else {
            activity.cancelPicker();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
