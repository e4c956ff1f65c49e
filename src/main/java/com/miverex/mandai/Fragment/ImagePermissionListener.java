/*
 * Dexter callback for a multi-permission request made by a ProfileUpdatedActionBottom. When every
 * permission is granted, it opens the image picker dialog and passes a ProfileImagePickListener
 * bound to the same owner. When any permission is permanently denied, it asks the owner to show
 * its permission dialog. The two checks are separate ifs, not an if/else.
 */
package com.miverex.mandai.Fragment;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.miverex.mandai.Activity.ImagePickerActivity;

import java.util.List;

class ImagePermissionListener implements MultiplePermissionsListener {
    final ProfileUpdatedActionBottom owner;

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            ProfileUpdatedActionBottom owner = this.owner;
            ImagePickerActivity.showPickerDialog(owner.context, new ProfileImagePickListener(owner));
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            ProfileUpdatedActionBottom.showPermissionDialog(this.owner);
        }
    }

    ImagePermissionListener(ProfileUpdatedActionBottom bottom) {
        owner = bottom;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Resumes the request straight away instead of first showing a rationale screen.
        permissionToken.continuePermissionRequest();
    }
}
