/*
 * Binds LoginActivity's profile image and edit icon to views found in the given source view. A
 * click on the profile image is debounced by ButterKnife, so a quick double tap counts only once.
 * The click asks for camera and storage permissions and hands the outcome to
 * ProfileImagePermissionListener. unbind does nothing, so the views and the listener stay set.
 */
package com.miverex.mandai.Activity;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.karumi.dexter.Dexter;
import com.miverex.mandai.R;

public class LoginActivity_ViewBinding implements Unbinder {

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        View view;

        // findRequiredView throws, naming this description, if the layout has no view with this
        // id.
        view = Utils.findRequiredView(source, R.id.img_profile, "field 'imgProfile' and method 'onProfileImageClick'");
        target.imgProfile = Utils.castView(view, R.id.img_profile, "field 'imgProfile'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Dexter.withActivity(target)
                        .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new ProfileImagePermissionListener(target)).check();
            }
        });
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
