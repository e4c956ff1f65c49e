/*
 * Butter Knife style binder for ProfileUpdatedActionBottom. It assigns imgProfile and edit from
 * the source view, and a click on the image asks for camera and storage permissions through
 * Dexter, with ImagePermissionListener handling the report. The required-view lookups fail if
 * either id is absent. unbind does nothing, so the fields keep their views.
 */
package com.miverex.mandai.Fragment;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.karumi.dexter.Dexter;
import com.miverex.mandai.R;

public class ProfileUpdatedActionBottom_ViewBinding implements Unbinder {
  public ProfileUpdatedActionBottom_ViewBinding(final ProfileUpdatedActionBottom target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.img_profile, "field 'imgProfile' and method 'onProfileImageClick'");
    target.imgProfile = Utils.castView(view, R.id.img_profile, "field 'imgProfile'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Dexter.withActivity(target.getActivity())
                .withPermissions(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(new ImagePermissionListener(target)).check();
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
  }

  @Override
  public void unbind() {
  }

}
