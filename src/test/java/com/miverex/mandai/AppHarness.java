package com.miverex.mandai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import backend.Backend;
import com.google.firebase.FirebaseApp;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

/** What the host does around the app in the tests and the start: the backend, Firebase's start, the looper. */
public final class AppHarness {

    private AppHarness() {
    }

    /**
     * Starts the backend replacement and, as Android's Firebase provider would, Firebase. Replies to
     * requests that an earlier test left open are let in, then dropped from the main looper: they
     * belong to that test's screens, which are gone.
     */
    public static Backend start() throws IOException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        Backend backend = Backend.start();
        backend.awaitQuiet(150);
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
        return backend;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next screen of the app that it asked to start (intents for other apps are passed over), or null after the timeout. */
    public static Intent nextStarted(long timeoutMillis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            next[0] = shadowOf(app).getNextStartedActivity();
            while (next[0] != null && next[0].getComponent() == null) {
                next[0] = shadowOf(app).getNextStartedActivity();
            }
            return next[0] != null;
        }, timeoutMillis);
        return next[0];
    }

    /** Launches the activity that an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The app's start for a registered user (SU M_KEY, status "True"): the launcher, then the screen it opens. */
    public static Intent signIn(String mKey) throws InterruptedException {
        serviceUser().edit().putString("M_KEY", mKey).putString("status", "True").commit();
        Robolectric.buildActivity(com.miverex.mandai.Activity.SplashScreenActivity.class).setup();
        return nextStarted(10_000);
    }

    /** The app's "ServiceUser" preferences (SU). */
    public static android.content.SharedPreferences serviceUser() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
    }
}
