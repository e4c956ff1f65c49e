/*
 * Exercises the local cart (product) and address tables through AppDatabaseHelper on the
 * Robolectric application. Each test opens the helper in a @Before method, and the first
 * assertions show that the tables start empty. The tests pin which stored column each getter of
 * OrderListItem or ItemRecord reads back.
 */
package com.miverex.mandai.database;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import com.miverex.mandai.model.ItemRecord;
import com.miverex.mandai.model.OrderListItem;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local cart (product) and address tables that the shop screens share. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseHelperTest {

    private AppDatabaseHelper helper;
    private SQLiteDatabase db;

    @Before
    public void open() {
        helper = new AppDatabaseHelper(RuntimeEnvironment.getApplication());
        db = helper.getWritableDatabase();
    }

    /**
     * Inserts product 101 at rate 40. Quantity and total are passed separately, so the caller
     * keeps them consistent (2 x 40 = 80, 3 x 40 = 120).
     */
    private void addTomatoes(String qty, String total) {
        helper.insertProduct("about", "facts", "benefits", "note", "1", "101", "Tamatar", qty, "40", total,
                "tomato.png", "Tomato", "1", "0", "3", "35", db);
    }

    @Test
    public void cartKeepsItemsQuantitiesAndTotals() {
        // For an id not in the cart the summary is "0,0,101". After the insert the first field
        // becomes 1 and the second tracks the quantity (2, then 3), followed by the id.
        assertEquals("0,0,101", helper.getProductSummary("101"));
        addTomatoes("2", "80");
        helper.insertProduct("", "", "", "", "1", "102", "Kanda", "1", "30", "30", "onion.png", "Onion", "1", "0",
                "5", "27", db);
        assertEquals("1,2,101", helper.getProductSummary("101"));
        assertEquals(2, helper.countProducts());
        // The two stored totals sum to 80 + 30 = 110. After the update below they sum to 120 + 30
        // = 150.
        assertEquals(110, helper.getTotalValue());

        // updateProduct takes its arguments in a different order from insertProduct (the English
        // name comes before the id), so a swapped argument shows up as a wrong field in the checks
        // below.
        helper.updateProduct("about", "facts", "benefits", "note", "1", "Tomato", "101", "Tamatar", "3", "40", "120",
                "tomato.png", "1", "0", "3", "35", db);
        assertEquals("1,3,101", helper.getProductSummary("101"));
        assertEquals(150, helper.getTotalValue());

        List<OrderListItem> items = helper.getProducts();
        assertEquals(2, items.size());
        // Rows come back in insertion order here, so index 0 is the tomato.
        OrderListItem tomato = items.get(0);
        assertEquals("101", tomato.getMaterialId());
        assertEquals("Tomato", tomato.getMaterialName());
        assertEquals("Tamatar", tomato.getMaterialNameMarathi());
        assertEquals("3", tomato.getMaterialQty());
        assertEquals("120", tomato.getMaterialTotal());
        assertEquals("35", tomato.getMaterialOfferRate());
    }

    @Test
    public void newPriceRecomputesTheLineTotal() {
        addTomatoes("3", "120");
        // The new rate 50 times the stored quantity 3 gives the recomputed total 150, which
        // replaces 120. The third argument lands in the increase rate.
        helper.updateProductPrice("101", "50", "10", db);
        OrderListItem tomato = helper.getProducts().get(0);
        assertEquals("50", tomato.getMaterialRate());
        assertEquals("150", tomato.getMaterialTotal());
        assertEquals("10", tomato.getMaterialIncreaseRate());
    }

    @Test
    public void addressesAreStoredAndMarked() {
        assertEquals(0, helper.countAddresses());
        helper.insertAddress("7", "42", "Home", "Flat 1", "MG Road", "Kothrud", "Pune", "411038", "18.5", "73.8",
                "1", "30", "0", db);
        helper.updateAddressStatus("7", "1", db);

        assertEquals(1, helper.countAddresses());
        // Address fields come back through reused ItemRecord getters. The id comes through
        // getCategory, the area "Kothrud" through getPrice and the pincode through getQuantity.
        ItemRecord address = helper.getAddresses().get(0);
        assertEquals("7", address.getCategory());
        assertEquals("Home", address.getTitle());
        assertEquals("Flat 1", address.getUnit());
        assertEquals("Kothrud", address.getPrice());
        assertEquals("411038", address.getQuantity());
        assertEquals("1", address.getDiscount());
        assertEquals("30", address.getTag());
    }
}
