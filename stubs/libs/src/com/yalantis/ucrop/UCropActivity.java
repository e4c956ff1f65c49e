package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's crop screen (see UCrop): it shows nothing and lets nobody choose a crop. It
 * writes the picked image to the destination as JPEG at the compression quality, cut to the centre
 * when an aspect ratio is set and scaled down to the maximum size when one is set, and answers
 * RESULT_OK with the destination, or UCrop.RESULT_ERROR with the error.
 */
public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (InputStream source = getContentResolver().openInputStream(in.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
             OutputStream target = getContentResolver().openOutputStream(output)) {
            Bitmap bitmap = BitmapFactory.decodeStream(source);
            if (bitmap == null) throw new IOException("not an image");
            float ax = in.getFloatExtra(UCrop.Options.ASPECT_X, 0), ay = in.getFloatExtra(UCrop.Options.ASPECT_Y, 0);
            if (ax > 0 && ay > 0) {
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                int cw = Math.min(w, Math.round(h * ax / ay)), ch = Math.min(h, Math.round(w * ay / ax));
                bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
            }
            int maxW = in.getIntExtra(UCrop.Options.MAX_WIDTH, 0), maxH = in.getIntExtra(UCrop.Options.MAX_HEIGHT, 0);
            float scale = Math.min((float) maxW / bitmap.getWidth(), (float) maxH / bitmap.getHeight());
            if (maxW > 0 && maxH > 0 && scale < 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, in.getIntExtra(UCrop.Options.QUALITY, 90), target);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
