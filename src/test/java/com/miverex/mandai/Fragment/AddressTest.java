/*
 * Robolectric tests for adding, choosing and deleting delivery addresses through the cart sheet,
 * the map-and-form screens and the profile's saved list, checked against the Backend's address
 * table and the local address table of AppDatabaseHelper. Because the map widget can't run here,
 * mapPoint writes the point straight into the form's fields before "confirm location" is tapped.
 * The tests check which view confirm reveals, which rows the server and the local database hold,
 * and what checkout does once an address is chosen.
 */
package com.miverex.mandai.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import backend.Backend;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Addresses: the sheet, the map-and-form screens (get_area, add_address, get_address), the saved list and delete_address. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * A separate backend for each test, set in startHost.
     */
    private Backend backend;

    @Before
    public void startHost() throws Exception {
        backend = AppHarness.start();
    }

    /** What the map's camera-idle callback does with the point under its centre (Google's map can't run here). */
    private static void mapPoint(AddressSheetMapFragment form, double lat, double lng) {
        // Sets the numeric position, the text copies and the two input fields together, since the
        // confirm step may read any of them.
        form.latitude = lat;
        form.longitude = lng;
        form.latitudeText = String.valueOf(lat);
        form.longitudeText = String.valueOf(lng);
        form.latitudeInput.setText(form.latitudeText);
        form.longitudeInput.setText(form.longitudeText);
    }

    @Test
    public void newAddressFromTheCartIsSavedAndChosen() throws Exception {
        // A user whose key and id are used again to reach the home screen.
        Ui.register(backend, "mk-new-address", "21", false);
        MainFragment main = Ui.home("mk-new-address", "21");
        // Items go in first so that checkout goes on to address selection.
        Ui.fillCart(new AppDatabaseHelper(main));
        // With no saved address, checkout lands on the map-and-form screen.
        Ui.checkout(main);
        AddressSheetMapFragment form = Ui.await(main, AddressSheetMapFragment.class);
        // Waits for get_area to fill the area spinner with its two entries before one is picked.
        AppHarness.idleUntil(() -> form.areaSpinner.getCount() == 2, 10_000);

        mapPoint(form, 18.5205, 73.8567);
        // A point inside the service area makes confirm reveal the scrollable form part.
        form.confirmLocationView.performClick();
        assertEquals(View.VISIBLE, form.scrollableLayout.getVisibility());
        form.flatInput.setText("Flat 7");
        form.apartmentInput.setText("Green Court");
        form.streetInput.setText("Law College Road");
        form.landmarkInput.setText("Near the park");
        form.pincodeInput.setText("411038");
        // Entry 1 of the spinner is area id "2", saved on the server as "Kothrud"; the wait covers
        // the selection callback.
        form.areaSpinner.setSelection(1);
        AppHarness.idleUntil(() -> "2".equals(form.selectedArea), 10_000);
        form.okButton.performClick();

        Ui.await(main, CartFragment.class);
        Map<String, Object> saved = backend.table("address").stream()
                .filter(a -> "21".equals(a.get("UA_user_id"))).findFirst().get();
        // The server joins flat and apartment with a comma and no space.
        assertEquals("Flat 7,Green Court", saved.get("UA_address"));
        assertEquals("Kothrud", saved.get("UA_area"));
        assertEquals("18.5205", saved.get("UA_latitude"));
        // The saved address is also copied into the local address table.
        assertEquals(1, new AppDatabaseHelper(main).countAddresses());

        // Choosing the address writes its id, delivery charge and label into the serviceUser
        // preferences.
        Ui.chooseAddress(main);
        assertEquals(saved.get("UA_id"), AppHarness.serviceUser().getString("UserAdrID", ""));
        assertEquals("30", AppHarness.serviceUser().getString("Delivery_charg", ""));
        assertEquals("Home", AppHarness.serviceUser().getString("label", ""));
        // With an address chosen, checkout goes on to payment.
        Ui.checkout(main);
        Ui.await(main, PaymentOptionFragment.class);
    }

    /** The cart's change-address icon, then the sheet's "+": the map-and-form screen. */
    private static AddressSheetMapFragment formFromTheSheet(MainFragment main) throws Exception {
        main.findViewById(R.id.change_address).performClick();
        AppHarness.idleUntil(() -> Ui.sheet(main) != null, 10_000);
        Ui.sheet(main).addAddressIcon.performClick();
        return Ui.await(main, AddressSheetMapFragment.class);
    }

    /** "Confirm location" tests the map's point against the service zones of check_key (default prefs list_geofense). */
    @Test
    public void serviceZonesDecideBetweenTheFormAndTheOutsideDialog() throws Exception {
        Ui.register(backend, "mk-zones", "22", true);
        MainFragment main = Ui.home("mk-zones", "22");
        main.findViewById(R.id.cartClick).performClick();
        Ui.await(main, CartFragment.class);
        AddressSheetMapFragment form = formFromTheSheet(main);
        // The tap on "+" opens the map-and-form screen for a user who already has an address.
        mapPoint(form, 18.53, 73.8567);   // 1 km north of the seed zone (radius 15 m)
        form.confirmLocationView.performClick();
        // The latest dialog must be the outside-zone notice with its btn_dialog, and the map must
        // stay on screen.
        Dialog outside = ShadowDialog.getLatestDialog();
        assertTrue(outside.isShowing() && outside.findViewById(R.id.btn_dialog) != null);
        assertEquals(View.VISIBLE, form.mapLayout.getVisibility());
        // Closes the notice before trying a point inside the zone.
        outside.findViewById(R.id.btn_dialog).performClick();
        mapPoint(form, 18.52045, 73.8567);   // 5 m from its centre
        form.confirmLocationView.performClick();
        assertEquals(View.VISIBLE, form.scrollableLayout.getVisibility());

        // An empty JSON list leaves no zones; commit writes it at once, before the next form
        // opens.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("list_geofense", "[]").commit();
        main.onBackPressed();
        Ui.await(main, CartFragment.class);
        AddressSheetMapFragment anywhere = formFromTheSheet(main);
        mapPoint(anywhere, 19.0760, 72.8777);   // with no zones any point gets the form
        anywhere.confirmLocationView.performClick();
        assertEquals(View.VISIBLE, anywhere.scrollableLayout.getVisibility());
    }

    /** Profile's address menu lists the saved addresses; delete removes one, "Add address" adds one through AddressFragment. */
    @Test
    public void savedAddressesAreDeletedAndAddedFromTheProfile() throws Exception {
        Ui.register(backend, "mk-address-list", "23", true);
        MainFragment main = Ui.home("mk-address-list", "23");
        main.findViewById(R.id.profile_name).performClick();
        ProfileFragment profile = Ui.await(main, ProfileFragment.class);
        profile.getView().findViewById(R.id.menuaddress).performClick();
        AddressListFragment list = Ui.await(main, AddressListFragment.class);
        // Waits for the single saved row, whose server id 2300 is checked below.
        AppHarness.idleUntil(() -> list.addressList.getChildCount() == 1, 10_000);

        list.addressList.getChildAt(0).findViewById(R.id.address_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.idleUntil(() -> list.addressList.getAdapter().getItemCount() == 0, 10_000);
        // Delete keeps the server row but sets UA_status to "0", while the local copy is removed.
        assertEquals("0", backend.table("address").stream()
                .filter(a -> "2300".equals(a.get("UA_id"))).findFirst().get().get("UA_status"));
        assertEquals(0, new AppDatabaseHelper(main).countAddresses());

        list.addAddressButton.performClick();
        AddressFragment form = Ui.await(main, AddressFragment.class);
        AppHarness.idleUntil(() -> form.areaSpinner.getCount() == 2, 10_000);
        // AddressFragment has no map here either, so its point is set on its fields directly.
        form.latitude = 18.5204;
        form.longitude = 73.8567;
        form.latitudeField.setText("18.5204");
        form.longitudeField.setText("73.8567");
        form.confirmLocationText.performClick();
        form.flatNoField.setText("House 3");
        form.apartmentField.setText("Rose Villa");
        form.streetField.setText("JM Road");
        form.landmarkField.setText("Opposite the bank");
        form.pincodeField.setText("411005");
        // No area is picked, so the test waits for the default selection to become area "1".
        AppHarness.idleUntil(() -> "1".equals(form.selectedArea), 10_000);
        form.okAddressText.performClick();

        // Done once a new AddressListFragment instance, not the earlier one, fills the frame.
        AppHarness.idleUntil(() -> Ui.frame(main) != list && Ui.frame(main) instanceof AddressListFragment, 10_000);
        // The local row's unit is flat and apartment joined by a comma.
        assertEquals("House 3,Rose Villa", new AppDatabaseHelper(main).getAddresses().get(0).getUnit());
        assertEquals(1, new AppDatabaseHelper(main).countAddresses());
    }
}
