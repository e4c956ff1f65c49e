package com.miverex.mandai;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.miverex.mandai.Activity.SplashScreenActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the backend replacement, then the launcher under Robolectric as Android would run it,
 * following each screen it opens; prints the screen reached and saves a PNG of it under target/start/.
 * -Dmkey=KEY starts as the registered user the backend knows by that key (the seed has mk-demo-0001).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHarness.start();
        String mKey = System.getProperty("mkey", "");
        if (!mKey.isEmpty()) {
            AppHarness.serviceUser().edit().putString("M_KEY", mKey).putString("status", "True").commit();
        }
        Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        for (int hop = 0; hop < 5; hop++) {
            Intent next = AppHarness.nextStarted(10_000);
            if (next == null) {
                break;
            }
            screen = AppHarness.launch(next);
        }
        AppHarness.idleUntil(() -> false, 1_000);
        String name = screen.getClass().getSimpleName();
        File png = new File("target/start/" + name + ".png");
        save(screen.getWindow().getDecorView(), png);
        System.out.println("Start reached " + screen.getClass().getName() + "; picture: " + png.getAbsolutePath());
        assertNotNull(screen);
    }

    private static void save(View root, File png) throws Exception {
        int width = 480;
        int height = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
