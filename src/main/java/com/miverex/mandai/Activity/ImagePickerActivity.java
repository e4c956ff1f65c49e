/*
 * Activity that takes an image from the camera or the gallery, sends it through UCrop for cropping
 * and returns the cropped image's Uri to its caller. onCreate reads crop settings from intent
 * extras and asks Dexter for permissions, handing control to a camera or a gallery permission
 * listener. onActivityResult sends camera and gallery results to startCrop, ends with returnImage
 * once the crop succeeds, and ends with cancelPicker on every failure.
 */
package com.miverex.mandai.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.karumi.dexter.Dexter;
import com.miverex.mandai.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

public class ImagePickerActivity extends AppCompatActivity {
    /**
     * Static, so a camera file name set before the camera was launched can still be read in
     * onActivityResult; every instance shares this one value.
     */
    public static String cameraFileName;

    /**
     * Crop settings; these defaults stay when the starting intent lacks the matching extra.
     */
    private boolean lockAspectRatio = false;
    private boolean setBitmapMaxSize = false;
    private int aspectRatioX = 16;
    private int aspectRatioY = 9;
    private int bitmapMaxWidth = 1000;
    private int bitmapMaxHeight = 1000;
    private int compressionQuality = 80;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera result: the image Uri is rebuilt from cameraFileName instead of being read from
        // data.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                Uri imageUri = createCameraImageUri(cameraFileName);
                startCrop(imageUri);
            } else {
                cancelPicker();
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Uri imageUri = data.getData();
                startCrop(imageUri);
            } else {
                cancelPicker();
            }
        }else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                // A successful crop with no data has no output Uri to return, so it counts as
                // cancelled.
                if (data == null) {
                    cancelPicker();
                    return;
                }
                final Uri resultUri = UCrop.getOutput(data);
                returnImage(resultUri);
            } else  {
                cancelPicker();
            }

        } else if (requestCode == 96) {
            // The error is read and the picker cancels, as it does for every request code not
            // handled above.
            UCrop.getError(data);
            cancelPicker();
        }else{
            cancelPicker();
        }

    }
    /**
     * Ends with RESULT_CANCELED and an empty intent, so callers get a non-null data intent with no
     * path extra.
     */
    void cancelPicker() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    private void returnImage(Uri uri) {
        Intent intent = new Intent();
        // The extra holds the Uri itself as a Parcelable, not a file path string.
        intent.putExtra("path", uri);
        setResult(RESULT_OK, intent);
        finish();
    }
    private void startCrop(Uri imageUri) {
        File mFile;
        File storageDir = ImagePickerActivity.this.getCacheDir();
        // The picked image's display name becomes the name of the crop output file in the app
        // cache; a null cursor means the Uri could not be queried, and the picker cancels.
        Cursor returnCursor = this.getContentResolver().query(imageUri, null, null, null, null);
        if (returnCursor == null) {
            cancelPicker();
            return;
        }
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

        // An empty cursor or a missing display name leaves no file name, and the picker is
        // cancelled.
        String fileName = null;
        if (returnCursor.moveToFirst() && nameIndex >= 0) {
            fileName = returnCursor.getString(nameIndex);
        }
        returnCursor.close();
        if (fileName == null) {
            cancelPicker();
            return;
        }
        mFile = new File(storageDir, fileName);
        // A display name such as ../x.jpg resolves outside the cache directory, so such names
        // cancel the picker instead of writing there.
        if (!isInsideDir(storageDir, mFile)) {
            cancelPicker();
            return;
        }

        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(compressionQuality);
        options.setToolbarColor(ContextCompat.getColor(ImagePickerActivity.this,R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(ImagePickerActivity.this,R.color.colorPrimary));
        options.setActiveWidgetColor(ContextCompat.getColor(ImagePickerActivity.this,R.color.colorPrimary));

        UCrop ucrop = UCrop.of(imageUri, Uri.fromFile(mFile));

        if (lockAspectRatio)
            options.withAspectRatio(aspectRatioX, aspectRatioY);

        if (setBitmapMaxSize)
            options.withMaxResultSize(bitmapMaxWidth, bitmapMaxHeight);
        ucrop.withOptions(options);
        ucrop.start(ImagePickerActivity.this);
    }
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator keeps a sibling such as cache2 from matching a base of cache
            // and makes the directory itself fail the check; an IOException while resolving counts
            // as outside.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
    final Uri createCameraImageUri(String cameraFileName) {
        // Camera images go in a camera folder under the external cache, created on first use; the
        // content Uri needs a FileProvider declared with authority packageName.provider.
        File mediaStorageDir = new File(getExternalCacheDir(), "camera");

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        File cameraFile = new File(mediaStorageDir, cameraFileName);

        return FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        Intent intent = getIntent();
        if (intent == null)
            Toast.makeText(getApplicationContext(), getString(R.string.toast_image_intent_null), Toast.LENGTH_LONG).show();
        else {
            aspectRatioX = intent.getIntExtra("aspect_ratio_x", aspectRatioX);
            // The key has a capital Y, so callers must send aspect_ratio_Y exactly.
            aspectRatioY = intent.getIntExtra("aspect_ratio_Y", aspectRatioY);
            compressionQuality = intent.getIntExtra("compression_quality", compressionQuality);
            lockAspectRatio = intent.getBooleanExtra("lock_aspect_ratio", false);
            setBitmapMaxSize = intent.getBooleanExtra("set_bitmap_max_width_height", false);
            bitmapMaxWidth = intent.getIntExtra("max_width", bitmapMaxWidth);
            bitmapMaxHeight = intent.getIntExtra("max_height", bitmapMaxHeight);

            // Option 0 requests permissions with the camera listener; any other value, including a
            // missing extra read as -1, goes to the gallery listener.
            if (intent.getIntExtra("image_picker_option", -1) == 0)
                Dexter.withActivity(this)
                        .withPermissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new CameraPermissionListener(this))
                        .check();
            else
                Dexter.withActivity(this)
                    .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new GalleryPermissionListener(this)).check();
        }
    }
    public interface PickerOptionListener {
        void onCameraChosen();
        void onGalleryChosen();

    }

    /**
     * Shows a two-item chooser: item 0 calls onCameraChosen and item 1 onGalleryChosen; the dialog
     * itself never starts this activity.
     */
    public static void showPickerDialog(final Context context, final PickerOptionListener listener) {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(context);
        pictureDialog.setTitle(context.getString(R.string.lbl_set_profile_photo));
        String[] pictureDialogItems = {
                context.getString(R.string.lbl_take_camera_picture),
                context.getString(R.string.lbl_choose_from_gallery)};
        pictureDialog.setItems(pictureDialogItems,
                (dialog, which) -> {
                    switch (which) {
                        case 0:
                            listener.onCameraChosen();
                            break;
                        case 1:
                            listener.onGalleryChosen();
                            break;

                    }
                });
        pictureDialog.create().show();
    }
}
