package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for uCrop (com.github.yalantis:ucrop), which no registry here serves; com.yalantis:ucrop
 * 2.2.0 is served, but its crop screen extends the old support library's AppCompatActivity and
 * cannot load beside androidx. The members the app calls: of(..).withOptions(..).start(activity)
 * opens UCropActivity for REQUEST_CROP, and getOutput/getError read its answer.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.extras);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }

    /** The crop settings. The colours only style the real crop screen, which this one has not. */
    public static class Options {
        static final String QUALITY = "com.yalantis.ucrop.CompressionQuality";
        static final String ASPECT_X = "com.yalantis.ucrop.AspectRatioX";
        static final String ASPECT_Y = "com.yalantis.ucrop.AspectRatioY";
        static final String MAX_WIDTH = "com.yalantis.ucrop.MaxSizeX";
        static final String MAX_HEIGHT = "com.yalantis.ucrop.MaxSizeY";
        final Bundle extras = new Bundle();

        public void setCompressionQuality(int quality) {
            extras.putInt(QUALITY, quality);
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setActiveWidgetColor(int color) {
        }

        public void withAspectRatio(float x, float y) {
            extras.putFloat(ASPECT_X, x);
            extras.putFloat(ASPECT_Y, y);
        }

        public void withMaxResultSize(int width, int height) {
            extras.putInt(MAX_WIDTH, width);
            extras.putInt(MAX_HEIGHT, height);
        }
    }
}
