/*
 * Robolectric tests that start a fresh backend and user before each test, then drive the profile
 * screen, its edit bottom sheet, its menu entries and the support screen through real view clicks.
 * openProfile copies the user's backend fields into PreferenceStore before opening the main
 * screen, and the drawer's name then opens the profile from that stored data. tap and back move
 * between the profile and the screens it opens, checking the main frame after each move. Edits are
 * checked on both sides: in the backend's user row and in the app's preferences read through
 * AppHarness.serviceUser.
 */
package com.miverex.mandai.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The profile screen, its edit sheet and menus, and the support screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The backend's row for the user made in startHost, shared by reference with AccountTest.user;
     * the assertions after an update rely on the backend writing into this same map.
     */
    private Map<String, Object> user;

    @Before
    public void startHost() throws Exception {
        // Stored in AccountTest's static field because the tests below read the backend from
        // there, for example its tables and its uploaded files.
        AccountTest.backend = AppHarness.start();
        user = AccountTest.user = AccountTest.newUser(AccountTest.backend);
    }

    /** MainFragment for a user whose profile the login stored in SU, then the profile from the drawer. */
    private MainFragment openProfile() throws Exception {
        // The call below passes values by position, so this key order must match the parameter
        // order of saveUserProfile, or fields are stored under the wrong names.
        String[] keys = {"user_id", "user_timestamp", "user_reg_date", "user_group_id", "user_image", "user_name", "user_email",
            "user_mobile_number", "user_password", "user_mobile_token", "user_wallet", "user_referral_code"};
        String[] values = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // The cast assumes each field in the backend row is a String; a key the row lacks
            // gives null here.
            values[i] = (String) user.get(keys[i]);
        }
        new PreferenceStore(RuntimeEnvironment.getApplication()).saveUserProfile(values[0], values[1], values[2], values[3], values[4],
                values[5], values[6], values[7], values[8], values[9], values[10], values[11]);
        // The profile is already stored, so clicking the name in the drawer must replace the main
        // frame with ProfileFragment.
        MainFragment main = AccountTest.openMain(null);
        main.findViewById(R.id.profile_name).performClick();
        assertTrue(Ui.frame(main) instanceof ProfileFragment);
        return main;
    }

    /**
     * Reads a TextView anywhere in the activity; an id that names another kind of view fails with
     * a ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsStoredUserAndSheetPostsNameEmailAndPhoto() throws Exception {
        MainFragment main = openProfile();
        // These fields come from the profile saved in openProfile; the wallet line shows the
        // stored balance with the currency sign and the word Balance.
        assertEquals("Asha Patil", text(main, R.id.user_name));
        assertEquals("asha@mandai.example", text(main, R.id.user_email));
        assertEquals(user.get("user_mobile_number"), text(main, R.id.user_mobile));
        assertEquals("\u20B9 150 Balance", text(main, R.id.wallet));

        main.findViewById(R.id.profile_layout).performClick();
        // The click only commits the sheet's transaction; running pending transactions attaches
        // it, so getFragments can find it and getView is not null.
        main.getSupportFragmentManager().executePendingTransactions();
        ProfileUpdatedActionBottom sheet = (ProfileUpdatedActionBottom) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileUpdatedActionBottom).findFirst().get();
        android.view.View form = sheet.getView();
        // The sheet splits the full name at the first word: the surname field holds every word
        // after it, here a single word.
        assertEquals("Patil", ((EditText) form.findViewById(R.id.person_surname)).getText().toString());
        ((EditText) form.findViewById(R.id.person_name)).setText("Meera");
        ((EditText) form.findViewById(R.id.person_surname)).setText("Joshi");
        ((EditText) form.findViewById(R.id.person_email)).setText("meera@mandai.example");

        Application app = RuntimeEnvironment.getApplication();
        // With both permissions granted, the edit button is expected to show the picker dialog.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.edit).performClick();
        // The dialog appears asynchronously, so poll for up to 10 s until the latest dialog is an
        // AlertDialog.
        AppHarness.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10_000);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the picker list; the intent started for a result must carry that index as
        // image_picker_option.
        shadowOf(picker.getListView()).performItemClick(1);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(1, pick.getIntExtra("image_picker_option", -1));
        File photo = new File(app.getCacheDir(), "face.png");
        // A real 4 by 4 PNG in the cache dir, so the path handed back below names a decodable
        // image file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the result back as the picker would: RESULT_OK with the file's Uri under the extra
        // path.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", Uri.fromFile(photo)));

        form.findViewById(R.id.btnNext).performClick();
        // Saving runs asynchronously; once the new name reaches the service preferences, the
        // backend row and the upload can be checked.
        AppHarness.idleUntil(() -> "Meera Joshi".equals(AppHarness.serviceUser().getString("user_name", "")), 10_000);
        assertEquals("Meera Joshi", user.get("user_name"));
        assertEquals("meera@mandai.example", user.get("user_email"));
        // The stored image URL's path must name an upload in the backend's files map, and the
        // preferences must hold the same URL.
        assertTrue(AccountTest.backend.files.containsKey(new java.net.URL((String) user.get("user_image")).getPath()));
        assertEquals(user.get("user_image"), AppHarness.serviceUser().getString("user_image", ""));
        // After saving, the profile stays in the frame and already shows the new name.
        assertTrue(Ui.frame(main) instanceof ProfileFragment);
        assertEquals("Meera Joshi", text(main, R.id.user_name));
    }

    @Test
    public void sheetSendsBackEveryWordOfTheName() throws Exception {
        // A three-word name checks that the sheet puts both later words in the surname and sends
        // the whole name back unchanged.
        user.put("user_name", "Asha Devi Patil");
        MainFragment main = openProfile();
        main.findViewById(R.id.profile_layout).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        android.view.View form = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileUpdatedActionBottom).findFirst().get().getView();
        assertEquals("Devi Patil", ((EditText) form.findViewById(R.id.person_surname)).getText().toString());
        ((EditText) form.findViewById(R.id.person_email)).setText("asha.devi@mandai.example");
        form.findViewById(R.id.btnNext).performClick();
        // Only the email changes, so the wait is on the email; the name must return exactly as it
        // was.
        AppHarness.idleUntil(() -> "asha.devi@mandai.example".equals(AppHarness.serviceUser().getString("user_email", "")), 10_000);
        assertEquals("Asha Devi Patil", user.get("user_name"));
    }

    /**
     * Clicks a view of the main screen and returns whatever fragment then fills the main frame.
     */
    private static androidx.fragment.app.Fragment tap(MainFragment main, int id) {
        main.findViewById(id).performClick();
        return Ui.frame(main);
    }

    /**
     * Every screen opened from the profile must return to ProfileFragment on back, so each
     * following tap starts from the profile's own views.
     */
    private static void back(MainFragment main) {
        main.onBackPressed();
        assertTrue(Ui.frame(main) instanceof ProfileFragment);
    }

    @Test
    public void profileOpensWalletAddressesAboutAndRating() throws Exception {
        // Copies an existing address row and gives it to this user under a new id, p followed by
        // the user id, so the address list is expected to show exactly one row.
        Map<String, Object> address = new java.util.LinkedHashMap<>(AccountTest.backend.table("address").get(0));
        address.put("UA_id", "p" + user.get("user_id"));
        address.put("UA_user_id", user.get("user_id"));
        AccountTest.backend.table("address").add(address);
        MainFragment main = openProfile();
        assertTrue(tap(main, R.id.wallet) instanceof WalletHistoryFragment);
        back(main);
        assertTrue(tap(main, R.id.menuaddress) instanceof AddressListFragment);
        assertEquals(1, AccountTest.listShowing(main, R.id.order_list, 1).getAdapter().getItemCount());
        back(main);
        assertTrue(tap(main, R.id.menuAboutUs) instanceof AboutUsFragment);
        back(main);
        assertTrue(tap(main, R.id.menuRateUs) instanceof RateServiceFragment);
        // Tapping the fourth feedback option must set the fragment's rank to 4.
        main.findViewById(R.id.feegback4).performClick();
        assertEquals(4, ((RateServiceFragment) Ui.frame(main)).rank);
    }

    @Test
    public void supportOpensPoliciesCallAndWhatsApp() throws Exception {
        // No profile is stored first; support is opened straight from the main screen's menu.
        MainFragment main = AccountTest.openMain(null);
        assertTrue(tap(main, R.id.menuSuportFAQ) instanceof SupportFragment);
        Application app = RuntimeEnvironment.getApplication();
        int[] entries = {R.id.privacy_Policy, R.id.cookies, R.id.terms_and_condition, R.id.faqs};
        // Parallel arrays: clicking entries[i] must start the activity screens[i].
        Class<?>[] screens = {com.miverex.mandai.Activity.PrivacyPolicy.class, com.miverex.mandai.Activity.Cookies.class,
            com.miverex.mandai.Activity.TermsofApplication.class, com.miverex.mandai.Activity.FAQs.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), AppHarness.nextStarted(10_000).getComponent().getClassName());
        }
        main.findViewById(R.id.call_us).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        // Call us opens the dialer with ACTION_DIAL rather than placing a call, the number being
        // the data's scheme-specific part.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("+919000000001", call.getData().getSchemeSpecificPart());
        main.findViewById(R.id.chat_with_us).performClick();
        // Chat with us opens a web chat link built from the second number with an empty text
        // parameter.
        assertEquals("https://api.whatsapp.com/send?phone=919000000002&text=", shadowOf(app).getNextStartedActivity().getData().toString());
    }
}
