package com.miverex.mandai.Fragment;

import android.content.Intent;

import com.miverex.mandai.Activity.ImagePickerActivity;

/**
 * Picker choice of the profile sheet: opens ImagePickerActivity with the camera (0) or the gallery
 * (1) for a square image; the result comes back to the sheet under request code 100.
 */
class ProfileImagePickListener implements ImagePickerActivity.PickerOptionListener {
    final ProfileUpdatedActionBottom owner;

    ProfileImagePickListener(ProfileUpdatedActionBottom owner) {
        this.owner = owner;
    }

    @Override
    public void onCameraChosen() {
        Intent intent = new Intent(owner.context, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        owner.startActivityForResult(intent, 100);
    }

    @Override
    public void onGalleryChosen() {
        Intent intent = new Intent(owner.context, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        owner.startActivityForResult(intent, 100);
    }
}
