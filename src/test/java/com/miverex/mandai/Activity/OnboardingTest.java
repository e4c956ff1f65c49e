/*
 * Drives onboarding end to end under Robolectric against the backend replacement, checking both
 * what the screens show and what lands in the server's tables and the "ServiceUser" preferences.
 * Each flow starts a screen, then uses next to assert which activity the app asked to start and to
 * launch it with that same intent, so the screens are entered in the order the app chose. The
 * helpers otpScreen and user tie the two sides together: the first walks splash, terms and mobile
 * entry for a fresh number, and the second reads that number's server row so the OTP, key and
 * image can be compared. Each test uses its own mobile number.
 */
package com.miverex.mandai.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import backend.Backend;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.Fragment.MainFragment;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Onboarding from the start: terms, the mobile number, the OTP, the profile with its photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboardingTest {

    /**
     * The application under test; broadcasts, granted permissions and receiver lookups all go
     * through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The backend replacement, fetched again before every test; its tables are read and edited
     * directly to set up and check server state.
     */
    private Backend backend;

    @Before
    public void startHost() throws Exception {
        // AppHarness.start also lets in, then drops, replies left open by an earlier test, so no
        // stale callback reaches this test's screens.
        backend = AppHarness.start();
    }

    /** Clicks the button that shows the text (the layouts' buttons without an id). */
    private static void tap(Activity screen, String text) {
        // findViewsWithText matches, ignoring case, any view whose text contains the string, so
        // labels and other text views can match too.
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only Buttons are kept, so a label that repeats the button's words is never the one
        // clicked.
        found.removeIf(view -> !(view instanceof Button));
        // With no matching button, get(0) throws IndexOutOfBoundsException and the test fails at
        // the tap.
        found.get(0).performClick();
    }

    /**
     * The cast covers EditText as well, since it extends TextView; an id of another view kind
     * fails with ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Checks that the app started the screen next and opens it. */
    private static Activity next(Class<?> screen) throws Exception {
        // Waits up to ten seconds for the app to ask for one of its own screens; a null result
        // after the timeout makes the next line throw NullPointerException.
        Intent next = AppHarness.nextStarted(10_000);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The new screen gets the very intent the app built, so extras such as the OTP reach it as
        // on a device.
        return AppHarness.launch(next);
    }

    /** The server's user of a mobile number. */
    private Map<String, Object> user(String mobile) {
        // Linear scan of the server's user table; the first row with the number wins, and null
        // means the number never reached the server.
        for (Map<String, Object> row : backend.table("user")) {
            if (mobile.equals(row.get("user_mobile_number"))) {
                return row;
            }
        }
        // Null is asserted on directly when a request must not create a user.
        return null;
    }

    /** A new user from the start: terms agreed, the number typed and sent; answers the OTP screen. */
    private VerifyOTPActivity otpScreen(String mobile) throws Exception {
        // setup takes the splash through create, start and resume; with nothing stored it sends
        // the user to the terms.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        tap(next(TermsAndConditionActivity.class), "I Agree");
        Activity verify = next(VerifyMobileActivity.class);
        ((EditText) verify.findViewById(R.id.ETmobile_number)).setText(mobile);
        // Next sends the typed number to the server, which creates the user row with its OTP and
        // key.
        tap(verify, "Next");
        // The cast is safe because next has already checked the class name.
        return (VerifyOTPActivity) next(VerifyOTPActivity.class);
    }

    /**
     * Writes a small 60 by 40 JPEG at quality 90 into the file the camera app would have filled.
     */
    private static void photo(File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Started intents are read from a queue, so each next must follow its own click in the same
     * order.
     */
    @Test
    public void termsOpenThePoliciesAndAgreeOpensMobileEntry() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Activity terms = next(TermsAndConditionActivity.class);
        terms.findViewById(R.id.privacy_Policy).performClick();
        next(PrivacyPolicy.class);
        terms.findViewById(R.id.cookies).performClick();
        next(Cookies.class);
        terms.findViewById(R.id.terms).performClick();
        next(TermsofApplication.class);
        tap(terms, "I Agree");
        next(VerifyMobileActivity.class);
    }

    @Test
    public void mobileNumberRegistersAndOpensTheOtpScreen() throws Exception {
        // A fresh number must create a server row and open the OTP screen.
        VerifyOTPActivity otp = otpScreen("9111100001");
        Map<String, Object> user = user("9111100001");
        SharedPreferences su = AppHarness.serviceUser();
        // The stored key must equal the server's m_key, and status stays "False" until the profile
        // is saved.
        assertEquals(user.get("m_key"), su.getString("M_KEY", null));
        assertEquals("False", su.getString("status", null));
        assertEquals("9111100001", su.getString("user_mobile_number", null));
        // The OTP reaches the screen as an intent extra, the same value the server stored.
        assertEquals(user.get("otp"), otp.getIntent().getStringExtra("OTP"));
        // The screen prefixes the number with +91 when it shows it.
        assertEquals("Verify +91 9111100001", text(otp, R.id.show_mobile));
    }

    @Test
    public void otpFromTheSmsOpensTheProfile() throws Exception {
        VerifyOTPActivity otp = otpScreen("9111100002");
        String code = (String) user("9111100002").get("otp");
        // Fakes the SMS retriever's broadcast: status code 0 means success, and the message wraps
        // the server's OTP in other text, so the screen must pull the code out itself.
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(0))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your Mandai OTP is: " + code + " FA+9qCX9VSu"));
        // Idling delivers the broadcast to the screen's receiver on the main looper.
        shadowOf(getMainLooper()).idle();
        assertEquals(code, text(otp, R.id.otp_1));
        otp.findViewById(R.id.btnNext).performClick();
        next(LoginActivity.class);
        // The OTP screen finishes, so back does not return to it.
        assertTrue(otp.isFinishing());
    }

    @Test
    public void wrongOtpIsRefusedResendReplacesItAndEditGoesBack() throws Exception {
        // A code that is not the server's must be refused.
        VerifyOTPActivity otp = otpScreen("9111100003");
        ((EditText) otp.findViewById(R.id.otp_1)).setText("0000");
        otp.findViewById(R.id.btnNext).performClick();
        // Refusal shows a toast and clears the field for a new try.
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(otp, R.id.otp_1));

        // Moving the paused main looper's clock on by 31 seconds lets the resend countdown run
        // out.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        View resend = otp.findViewById(R.id.resend_otp);
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        // The confirm dialog shows the number with its +91 prefix.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("+91 9111100003", ((TextView) dialog.findViewById(R.id.phone_number)).getText().toString());
        dialog.findViewById(R.id.ok_number).performClick();
        // The resend reply arrives on another thread; this waits up to ten seconds for it to close
        // the progress dialog.
        AppHarness.idleUntil(() -> !otp.progressDialog.isShowing(), 10_000);
        // A sent resend hides the link again and restarts the countdown, shown again after another
        // 31 seconds.
        assertEquals(View.GONE, resend.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, resend.getVisibility());
        // Resending must leave exactly one receiver for retrieved SMS, not add one each time.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)).size());
        ((EditText) otp.findViewById(R.id.otp_1)).setText((String) user("9111100003").get("otp"));
        // The OTP is read from the server row after the resend, so the current code is accepted.
        otp.findViewById(R.id.btnNext).performClick();
        assertEquals(LoginActivity.class.getName(), AppHarness.nextStarted(10_000).getComponent().getClassName());

        // A second instance from the same intent tests the edit path without redoing registration.
        Activity again = AppHarness.launch(otp.getIntent());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        again.findViewById(R.id.resend_otp).performClick();
        // edit_number sends the user back to mobile entry instead of resending.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edit_number).performClick();
        next(VerifyMobileActivity.class);
        // The OTP screen closes so the user cannot return to it with a stale number.
        assertTrue(again.isFinishing());
    }

    @Test
    public void profileWithPhotoIsSentAndOpensHomeOnce() throws Exception {
        // Granting these up front lets the permission check pass without a system prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        VerifyOTPActivity otp = otpScreen("9111100004");
        Map<String, Object> user = user("9111100004");
        // Copies the first seeded address into a new row owned by this user, so the profile save
        // finds exactly one address to store locally.
        Map<String, Object> address = new LinkedHashMap<>(backend.table("address").get(0));
        address.put("UA_id", "9004");
        address.put("UA_user_id", user.get("user_id"));
        backend.table("address").add(address);
        ((EditText) otp.findViewById(R.id.otp_1)).setText((String) user.get("otp"));
        otp.findViewById(R.id.btnNext).performClick();
        LoginActivity login = (LoginActivity) next(LoginActivity.class);

        // the edit icon: Dexter finds the permissions granted, the picker dialog offers the camera
        login.findViewById(R.id.edit).performClick();
        // Idling runs the permission callback, which shows the picker dialog.
        shadowOf(getMainLooper()).idle();
        // Item 0 is the camera entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The login screen's request to the picker is kept so the picker's result can be handed
        // back to it.
        Intent pick = AppHarness.nextStarted(10_000);
        // The picker is built from that intent, so it sees the options the login screen sent.
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        // the camera app writes its photo to the file it was given; the crop screen cuts it square
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The picker must ask a camera app for a photo; the test plays the camera's part.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo goes to the camera folder of the external cache under the picker's file name,
        // where the test expects the picker told the camera to write.
        photo(new File(new File(app.getExternalCacheDir(), "camera"), ImagePickerActivity.cameraFileName));
        // A RESULT_OK from the camera makes the picker start the crop screen.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = AppHarness.nextStarted(10_000);
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen runs on the written photo and sets its own result.
        Activity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The crop result goes back to the picker, which ends with its own result.
        shadowOf(picker).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        Uri cropped = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        // The picker must return the crop's output Uri under the "path" extra.
        assertEquals(cropped, shadowOf(picker).getResultIntent().getParcelableExtra("path"));
        // Passing the picker's result to the login screen completes the chain in the order a
        // device would deliver it.
        shadowOf(login).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ((EditText) login.findViewById(R.id.person_name)).setText("Meera");
        ((EditText) login.findViewById(R.id.person_surname)).setText("Joshi");
        ((EditText) login.findViewById(R.id.person_email)).setText("meera@example.com");
        // Saving the profile uploads it with the photo.
        login.findViewById(R.id.btnNext).performClick();
        // The home screen must open, and nextStarted(0) then finds nothing, so it opens only once.
        assertEquals(MainFragment.class.getName(), AppHarness.nextStarted(10_000).getComponent().getClassName());
        assertNull(AppHarness.nextStarted(0));

        SharedPreferences su = AppHarness.serviceUser();
        // status turns "True" once the profile is saved; name and surname are stored joined by one
        // space.
        assertEquals("True", su.getString("status", null));
        assertEquals("Meera Joshi", su.getString("user_name", null));
        assertEquals("meera@example.com", su.getString("user_email", null));
        // The image path the server stored must also be the one kept on the device.
        String image = (String) user.get("user_image");
        assertEquals(image, su.getString("user_image", null));
        // Byte 1 of a PNG file signature is 'P', so the stored upload must be a PNG, not the
        // camera's JPEG.
        assertEquals('P', backend.files.get(Uri.parse(image).getPath())[1]);
        // The min_shop value from the server is stored after the save, as on the registered start.
        assertEquals("200", su.getString("min_shop", null));
        // Exactly the one address owned by this user is copied into the local database.
        assertEquals(1, new AppDatabaseHelper(app).countAddresses());
    }

    @Test
    public void splashSendsUnverifiedUsersToMobileEntryWhichRefusesWrongNumbersAndTellsOfNetworkErrors() throws Exception {
        // Both an empty key and a set key with status "False" must route to mobile entry.
        SharedPreferences su = AppHarness.serviceUser();
        Intent next = null;
        for (String key : new String[] {"", "mk-unverified"}) {
            su.edit().putString("M_KEY", key).putString("status", "False").commit();
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            // The last intent is kept so mobile entry can be opened after the loop.
            next = AppHarness.nextStarted(10_000);
            assertEquals(VerifyMobileActivity.class.getName(), next.getComponent().getClassName());
        }
        VerifyMobileActivity verify = (VerifyMobileActivity) AppHarness.launch(next);
        EditText number = verify.findViewById(R.id.ETmobile_number);
        // Five digits are refused on the field, before any request: the loading dialog never
        // shows.
        number.setText("98765");
        tap(verify, "Next");
        assertEquals("Not Valid Number", number.getError().toString());
        assertFalse(verify.loadingDialog.isShowing());

        // Saves the real backend port so it can be restored.
        String port = System.getProperty("backend.port");
        // Port 0 gives a free port; closing the socket at once leaves a port nothing listens on,
        // so the request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("backend.port", String.valueOf(closed.getLocalPort()));
        }
        // The finally restores the port even if waiting fails, so later tests reach the backend
        // again.
        try {
            number.setText("9111100007");
            tap(verify, "Next");
            AppHarness.idleUntil(() -> !verify.loadingDialog.isShowing(), 10_000);
        } finally {
            System.setProperty("backend.port", port);
        }
        // The network error toast's text ends with a space, and the assertion must match it
        // exactly.
        assertEquals("Network Issue ", ShadowToast.getTextOfLatestToast());
        // The failed request creates no user and leaves the key from the loop untouched.
        assertNull(user("9111100007"));
        assertEquals("mk-unverified", su.getString("M_KEY", null));
    }

    @Test
    public void profileNeedsNameAndSurnameAndALostUserGoesBackToMobileEntry() throws Exception {
        // Copies a seeded user into a new row with its own id, key and number, so the test owns a
        // row it can later remove.
        Map<String, Object> user = new LinkedHashMap<>(user("9876543210"));
        user.put("user_id", "9006");
        user.put("m_key", "mk-onboarding-9006");
        user.put("user_mobile_number", "9111100006");
        backend.table("user").add(user);
        // Stored name and email without status "True" stand for a user partway through the
        // profile; the screen prefills both.
        AppHarness.serviceUser().edit().putString("M_KEY", "mk-onboarding-9006").putString("status", "False")
                .putString("user_name", "Meera").putString("user_email", "meera@example.com").commit();
        LoginActivity login = (LoginActivity) AppHarness.launch(new Intent(app, LoginActivity.class));
        assertEquals("Meera", text(login, R.id.person_name));
        assertEquals("meera@example.com", text(login, R.id.person_email));

        // With the surname empty, the surname error is shown.
        login.findViewById(R.id.btnNext).performClick();
        assertEquals("Please Enter Surname", login.surnameField.getError().toString());
        // A single space counts as no name.
        login.nameField.setText(" ");
        login.findViewById(R.id.btnNext).performClick();
        assertEquals("Please Enter Full Name", login.nameField.getError().toString());
        // Failed checks never show the progress dialog.
        assertFalse(login.progressDialog.isShowing());

        login.nameField.setText("Meera");
        login.surnameField.setText("Joshi");
        // A valid profile is sent; the server updates this row in place.
        login.findViewById(R.id.btnNext).performClick();
        // the server loses the user after the profile is saved, before check_key (the main looper sends it)
        for (int i = 0; i < 500 && !"Meera Joshi".equals(user.get("user_name")); i++) {
            Thread.sleep(20);
        }
        // The removal holds the backend's monitor, so it happens between requests and the
        // following check_key finds no user.
        synchronized (backend) {
            backend.table("user").remove(user);
        }
        // An unknown key sends the user back to mobile entry with the session-expired toast, and
        // the login screen finishes.
        assertEquals(VerifyMobileActivity.class.getName(), AppHarness.nextStarted(10_000).getComponent().getClassName());
        assertEquals("Your session has expired, please register again.", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void blockedAppShowsTheServerMessageAndCloses() throws Exception {
        // A registered user is needed so the splash goes on to the app-status check.
        AppHarness.serviceUser().edit().putString("M_KEY", "mk-demo-0001").putString("status", "True").commit();
        // app_status "0" tells the app it is blocked; the finally resets it to "1" for later
        // tests.
        backend.settings.put("app_status", "0");
        Activity splash;
        try {
            splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            // The blocking dialog comes from a network reply, so the looper is run until it
            // appears.
            AppHarness.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10_000);
        } finally {
            backend.settings.put("app_status", "1");
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the server's app_status_msg text word for word.
        assertEquals(backend.settings.get("app_status_msg"), shadowOf(dialog).getMessage().toString());
        // It cannot be cancelled, so back does not get past it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // OK opens no screen and the splash closes.
        assertNull(AppHarness.nextStarted(0));
        assertTrue(splash.isFinishing());
    }
}
