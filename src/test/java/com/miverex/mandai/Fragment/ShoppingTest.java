/*
 * Robolectric tests that drive the home screen, a category's expandable product list, the two
 * product detail screens and search for a signed-in user, against a fresh backend per test. Cart
 * state is read back through Ui.cart as a quantity, total string for a product id, and wishlist
 * state straight from the backend's wishlist table. Helpers find rows by product name and wait up
 * to 10 s for adapters that load asynchronously before a test touches them. Several tests reuse
 * the same numbers, so the offer pricing of Tomato and Spinach can be traced across screens.
 */
package com.miverex.mandai.Fragment;

import static com.miverex.mandai.Fragment.Ui.cart;
import static com.miverex.mandai.Fragment.Ui.frame;
import static com.miverex.mandai.Fragment.Ui.row;
import static com.miverex.mandai.Fragment.Ui.tap;
import static com.miverex.mandai.Fragment.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import backend.Backend;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Home, category products, product detail and search, as a registered user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {

    /**
     * Set fresh in startHost and read by wished.
     */
    private Backend backend;

    @Before
    public void startHost() throws Exception {
        backend = AppHarness.start();
    }

    /**
     * Only wishlist rows whose user_id is 1 count, matched to the product id as a String.
     */
    private boolean wished(String materialId) {
        for (Map<String, Object> wish : backend.table("wishlist")) {
            if ("1".equals(wish.get("user_id")) && materialId.equals(wish.get("material_id"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the named row in the top list of whatever fragment fills the main frame, so the home
     * screen must be showing.
     */
    private static View homeList(MainFragment main, String name) {
        return row(frame(main).getView().findViewById(R.id.top_celling_items), name);
    }

    /**
     * The category screen here is OrderTrackingFragment; waits until its groupAdapter is set
     * before tests use its list.
     */
    private static OrderTrackingFragment category(MainFragment main) throws Exception {
        OrderTrackingFragment category = (OrderTrackingFragment) frame(main);
        AppHarness.idleUntil(() -> category.groupAdapter != null, 10_000);
        return category;
    }

    private static MaterialDetail detail(MainFragment main) throws Exception {
        MaterialDetail detail = (MaterialDetail) frame(main);
        AppHarness.idleUntil(() -> detail.itemsAdapter != null, 10_000);
        return detail;
    }

    @Test
    public void homeShowsBannersTilesAndTopListsAndATileOpensItsCategory() throws Exception {
        MainFragment main = Ui.home();
        HomeFragment home = (HomeFragment) frame(main);
        View view = home.getView();
        // Banner, vegetable and fruit adapters hold 3 items between them.
        assertEquals(3, home.homeAdapter.getCount() + home.veggieAdapter.getCount() + home.fruitAdapter.getCount());
        assertEquals("Vegetables", text(view, R.id.text_1));
        assertEquals("Leafy Vegetables", text(view, R.id.text_4));
        // The tiles expected for this data: a visible second row, a fifth tile that is empty and
        // disabled, and the third row hidden.
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_second).getVisibility());
        assertFalse(view.findViewById(R.id.fifth_cat).isEnabled());
        assertEquals("", text(view, R.id.text_5));
        assertEquals(View.GONE, view.findViewById(R.id.third_layout).getVisibility());
        homeList(main, "Spinach");
        row(view.findViewById(R.id.top_celling_items1), "Banana");
        row(view.findViewById(R.id.top_celling_items2), "Almonds");

        tap(view, R.id.first_cat);
        OrderTrackingFragment category = category(main);
        assertEquals("1", category.getArguments().getString("id"));
        assertEquals("Vegetables", category.vegTitle.getText().toString());
        // Opening the tile must also record its id under veg_id in the service preferences.
        assertEquals("1", AppHarness.serviceUser().getString("veg_id", ""));
    }

    @Test
    public void homeVersionPopupBellCartBadgeAndLinks() throws Exception {
        Intent start = Ui.signIn();
        // Storing version 1.1 before launch must make the app show its update popup.
        AppHarness.serviceUser().edit().putString("version", "1.1").commit();
        MainFragment main = Ui.launch(start);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("A new version of the app is available.", text(popup.getWindow().getDecorView(), R.id.message));
        popup.findViewById(R.id.ok).performClick();
        assertEquals("market://details?id=com.miverex.mandai", shadowOf(main).getNextStartedActivity().getDataString());
        // OK opens the store listing but leaves the popup open; only Remind closes it.
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.remind).performClick();
        assertFalse(popup.isShowing());

        View bar = main.getSupportActionBar().getCustomView();
        // The badge is hidden while the cart is empty; after one add and a 1 s tick for delayed
        // work it shows 1.
        assertEquals(View.GONE, bar.findViewById(R.id.cart_counter).getVisibility());
        tap(homeList(main, "Tomato"), R.id.add_button);
        Ui.tick(1_000);
        assertEquals("1", text(bar, R.id.tvcart_counter));
        assertEquals(View.VISIBLE, bar.findViewById(R.id.cart_counter).getVisibility());

        tap(bar, R.id.notification);
        assertTrue(frame(main) instanceof NotificationFragment);
        // Opening notifications must reset notify_no to 0.
        assertEquals("0", AppHarness.serviceUser().getString("notify_no", ""));
        int[] links = {R.id.see_veggie_list, R.id.see_fruity_list, R.id.see_dry_fruity_list};
        for (int i = 0; i < links.length; i++) {
            // Each pass pops back to home first, since a see-all link replaces the frame; link i
            // opens category id i+1, so the first opens 1.
            main.getSupportFragmentManager().popBackStackImmediate();
            tap(frame(main).getView(), links[i]);
            assertEquals(String.valueOf(i + 1), frame(main).getArguments().getString("id"));
        }
        main.getSupportFragmentManager().popBackStackImmediate();
        tap(frame(main).getView(), R.id.search_product);
        assertTrue(frame(main) instanceof SearchFragment);
    }

    @Test
    public void cartFiguresFollowHomeAndCategoryRowsAfterTheAppPausesAndResumes() throws Exception {
        // Built with ActivityController instead of Ui.launch so the test can pause and resume;
        // adds made after a resume must still update the badge and the category footer.
        ActivityController<MainFragment> app = Robolectric.buildActivity(MainFragment.class, Ui.signIn()).setup();
        MainFragment main = app.get();
        app.pause().resume();
        tap(homeList(main, "Tomato"), R.id.add_button);
        Ui.tick(1_000);
        assertEquals("1", text(main.getSupportActionBar().getCustomView(), R.id.tvcart_counter));

        tap(frame(main).getView(), R.id.first_cat);
        OrderTrackingFragment category = category(main);
        app.pause().resume();
        tap(row(category.expandableList, "Onion"), R.id.add_button);
        Ui.tick(1_000);
        // Tomato from home plus Onion here make 2 distinct products.
        assertEquals("Items : 2", category.itemQuantity.getText().toString());
    }

    @Test
    public void homeListRowsAddCountAndRemoveAtTheOfferPrice() throws Exception {
        MainFragment main = Ui.home();
        View tomato = homeList(main, "Tomato");
        tap(tomato, R.id.add_button);
        for (int i = 0; i < 3; i++) {
            tap(tomato, R.id.add_icon);
        }
        // Tomato costs 40 per unit, so 3 units cost 120, but 4 units total 155 instead of 160, the
        // offer price; taking one off falls back to 3 at 120.
        assertEquals("4,155", cart("101"));
        tap(tomato, R.id.sub_icon);
        assertEquals("3,120", cart("101"));
        assertEquals("Tomato", cart("101", "product_name_english"));
        for (int i = 0; i < 3; i++) {
            tap(tomato, R.id.sub_icon);
        }
        // Removing the last unit deletes the cart row, so cart gives null rather than a zero
        // count.
        assertNull(cart("101"));

        // Put in the cart on another screen while this row still shows its add button.
        new AppDatabaseHelper(main).getWritableDatabase().execSQL(
                "insert into product (product_id, product_qty, product_price, product_total) values (101, 2, 40, 80)");
        // Add on a row whose cart already holds 2 builds on the stored row: 2 becomes 3 at 120,
        // not a fresh 1.
        tap(tomato, R.id.add_button);
        assertEquals("3,120", cart("101"));
    }

    @Test
    public void categoryListAddsAndCountsAtTheOfferPriceAndTogglesTheWishlist() throws Exception {
        MainFragment main = Ui.home();
        tap(frame(main).getView(), R.id.first_cat);
        OrderTrackingFragment category = category(main);
        // Two groups holding three products in this category.
        assertEquals("2 Categories 3 Items", category.vegName.getText() + " " + category.itemCount.getText());
        assertEquals(2, category.expandableList.getExpandableListAdapter().getGroupCount());

        tap(row(category.expandableList, "Tomato"), R.id.add_button);
        assertEquals("1,40", cart("101"));
        View tomato = row(category.expandableList, "Tomato");
        tap(tomato, R.id.add_icon);
        tap(tomato, R.id.add_icon);
        assertEquals("3,120", cart("101"));
        tap(tomato, R.id.add_icon);
        assertEquals("4,155", cart("101"));
        // save_prize shows the row's cart total, and offer_note is visible once the offer price
        // applies at 4 units.
        assertEquals("Rs. 155", text(tomato, R.id.save_prize));
        assertEquals(View.VISIBLE, tomato.findViewById(R.id.offer_note).getVisibility());
        tap(tomato, R.id.sub_icon);
        assertEquals("3,120", cart("101"));
        Ui.tick(1_000);
        // After the tick, the footer counts distinct products, here 1, and shows the cart total of
        // 120.
        assertEquals("Items : 1 Rs. 120", category.itemQuantity.getText() + " " + category.itemPrice.getText());
        for (int i = 0; i < 3; i++) {
            tap(tomato, R.id.sub_icon);
        }
        assertNull(cart("101"));

        // The heart toggles a wishlist row on the backend; polling the table confirms each request
        // landed.
        tap(row(category.expandableList, "Onion"), R.id.product_wishlist);
        AppHarness.idleUntil(() -> wished("102"), 10_000);
        assertTrue(wished("102"));
        tap(row(category.expandableList, "Onion"), R.id.product_wishlist);
        AppHarness.idleUntil(() -> !wished("102"), 10_000);
        assertFalse(wished("102"));
    }

    @Test
    public void productDetailShowsGalleryAndRelatedProductsAndKeepsCartAndWishlist() throws Exception {
        MainFragment main = Ui.home();
        tap(homeList(main, "Tomato"), R.id.image_item);
        MaterialDetail detail = detail(main);
        View view = detail.getView();
        assertEquals("Tomato Vegetables Rs. 40", text(view, R.id.tx_material_name) + " "
                + text(view, R.id.tx_category_name) + " " + text(view, R.id.tx_material_rate));
        assertEquals("Rich in vitamin C.", text(view, R.id.txt_product_facts));
        // Three gallery images with one dot each, and two related products, Spinach among them.
        assertEquals(3, detail.viewPager.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) view.findViewById(R.id.pager_dots)).getChildCount());
        assertEquals(2, detail.itemsAdapter.getItemCount());
        row(detail.itemsRecyclerView, "Spinach");

        // Add to cart, then plus once: 2 units at 40 make 80, below the 4 units where Tomato's
        // offer starts.
        tap(view, R.id.btAdd_cart);
        tap(view, R.id.add_icon);
        assertEquals("2,80", cart("101"));
        tap(view, R.id.btSave_product);
        // The save button's label follows the wishlist row, SAVED while it exists and SAVE FOR
        // WISHLIST once it is gone.
        AppHarness.idleUntil(() -> "SAVED".equals(text(view, R.id.btSave_product)), 10_000);
        assertTrue(wished("101"));
        tap(view, R.id.btSave_product);
        AppHarness.idleUntil(() -> "SAVE FOR WISHLIST".equals(text(view, R.id.btSave_product)), 10_000);
        assertFalse(wished("101"));

        // See more opens the product's own category.
        tap(view, R.id.see_more_layout);
        assertEquals("Vegetables", category(main).vegTitle.getText().toString());
    }

    @Test
    public void detailScreensChargeTheRateBelowTheOfferQuantity() throws Exception {
        MainFragment main = Ui.home();
        tap(homeList(main, "Spinach"), R.id.image_item);
        View view = detail(main).getView();
        tap(view, R.id.btAdd_cart);
        tap(view, R.id.add_icon);
        tap(view, R.id.add_icon);
        // Spinach costs 15 per unit here: 3 units cost 45 and 2 cost 30, so neither count reaches
        // its offer quantity.
        assertEquals("3,45", cart("103"));
        tap(view, R.id.sub_icon);
        assertEquals("2,30", cart("103"));

        // The category list opens the other detail screen (ProductDetailsFragment).
        tap(view, R.id.see_more_layout);
        View spinach = row(category(main).expandableList, "Spinach");
        assertEquals("Rs. 30", text(spinach, R.id.save_prize));
        tap(spinach, R.id.image_item);
        // A category row's image opens ProductDetailsFragment, the other detail screen, which must
        // show the cart quantity 2 set earlier and one gallery image.
        ProductDetailsFragment other = (ProductDetailsFragment) frame(main);
        AppHarness.idleUntil(() -> other.topSellingAdapter != null, 10_000);
        assertEquals(1, other.mainViewPager.getAdapter().getCount());
        assertEquals(2, other.topSellingAdapter.getItemCount());
        View page = other.getView();
        assertEquals("Leafy Vegetables", text(page, R.id.tx_category_name));
        assertEquals("2", text(page, R.id.count_text));
        tap(page, R.id.add_icon);
        // This screen changes the same cart row: 2 becomes 3 at 45, then two removals leave 1 at
        // 15.
        assertEquals("3,45", cart("103"));
        tap(page, R.id.sub_icon);
        tap(page, R.id.sub_icon);
        assertEquals("1,15", cart("103"));
    }

    @Test
    public void searchFindsProductsByEitherNameAndOpensThem() throws Exception {
        MainFragment main = Ui.home();
        tap(frame(main).getView(), R.id.search_product);
        SearchFragment search = (SearchFragment) frame(main);
        // With no query, all five products show.
        assertEquals(5, search.productList.getAdapter().getItemCount());
        search.searchEdit.setText("tom");
        assertEquals(1, search.productList.getAdapter().getItemCount());
        row(search.productList, "Tomato");
        // Uppercase KELI still finds Banana, so matching ignores case and covers the product's
        // second name field as well as the English one.
        search.searchEdit.setText("KELI");
        row(search.productList, "Banana");
        search.searchEdit.setText("mango");
        // No match empties the list and shows noDataText; the next match hides it again.
        assertEquals(0, search.productList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.noDataText.getVisibility());

        search.searchEdit.setText("alm");
        assertEquals(View.GONE, search.noDataText.getVisibility());
        tap(row(search.productList, "Almonds"), R.id.image_item);
        assertEquals("Almonds", text(detail(main).getView(), R.id.tx_material_name));
        // Back from the detail screen returns to a search screen, where clearing the text restores
        // all five products.
        main.getSupportFragmentManager().popBackStackImmediate();
        SearchFragment again = (SearchFragment) frame(main);
        again.searchEdit.setText("");
        assertEquals(5, again.productList.getAdapter().getItemCount());
    }
}
