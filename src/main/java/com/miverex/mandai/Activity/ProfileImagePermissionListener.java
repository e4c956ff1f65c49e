package com.miverex.mandai.Activity;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Dexter callback for the profile image permissions of the login screen. The picker opens only
 * when every permission is granted; a permanent denial gets a dialog instead.
 */
class ProfileImagePermissionListener implements MultiplePermissionsListener {
    final LoginActivity activity;

    ProfileImagePermissionListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            activity.showImageSourcePicker();
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            activity.showPermissionDeniedDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
