/*
 * Dexter calls this once the user has answered for the gallery option. The pick result comes back
 * to the activity under request code 1, and a refusal ends the picker instead.
 */
package com.miverex.mandai.Activity;

import android.content.Intent;
import android.provider.MediaStore;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Dexter callback of the picker's gallery option: with every permission granted the gallery is
 * opened on images (request 1); otherwise the picker is cancelled.
 */
class GalleryPermissionListener implements MultiplePermissionsListener {
    final ImagePickerActivity activity;

    GalleryPermissionListener(ImagePickerActivity imagePickerActivity) {
        this.activity = imagePickerActivity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // A single refused permission is enough to take the cancel branch.
        if (report.areAllPermissionsGranted()) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Code 1 keeps this result apart from the camera's request 0 in
            // CameraPermissionListener.
            activity.startActivityForResult(intent, 1);
        } else {
            activity.cancelPicker();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // No rationale is shown; continuing lets the system ask again at once.
        token.continuePermissionRequest();
    }
}
