/*
 * Forwards the camera-or-gallery choice made in the picker dialog back to LoginActivity, which
 * then starts ImagePickerActivity for a result with the matching option.
 */
package com.miverex.mandai.Activity;

class ImagePickerListener implements ImagePickerActivity.PickerOptionListener {
    final LoginActivity activity;

    ImagePickerListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChosen() {
        activity.openCamera();
    }

    @Override
    public void onGalleryChosen() {
        activity.openGallery();
    }
}
