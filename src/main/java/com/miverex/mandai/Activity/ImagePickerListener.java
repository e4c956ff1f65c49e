package com.miverex.mandai.Activity;

class ImagePickerListener implements ImagePickerActivity.PickerOptionListener {
    final LoginActivity activity;

    ImagePickerListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChosen() {
        LoginActivity loginActivity = activity;
        loginActivity.openCamera();
    }

    @Override
    public void onGalleryChosen() {
        LoginActivity loginActivity = activity;
        loginActivity.openGallery();
    }
}
