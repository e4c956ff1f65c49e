package com.miverex.mandai.Fragment;

import static com.miverex.mandai.Fragment.MainShellTest.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.Backend;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Home, category products, product detail and search, as a registered user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {

    private Backend backend;

    @Before
    public void startHost() throws Exception {
        backend = AppHarness.start();
    }

    /** The row of a list (RecyclerView or ExpandableListView) that shows the product name, after a layout pass. */
    static View row(ViewGroup list, String name) {
        int positions = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : 1;
        for (int position = 0; position < positions; position++) {
            if (list instanceof RecyclerView) {
                ((RecyclerView) list).scrollToPosition(position);
            }
            shadowOf(Looper.getMainLooper()).idle();
            int size = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
            list.measure(size, size);
            list.layout(0, 0, 4000, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView shown = list.getChildAt(i).findViewById(R.id.item_eng_name);
                if (shown != null && name.contentEquals(shown.getText())) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    static void tap(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The cart row of a product as "qty,total", or null. */
    static String cart(String productId) {
        return cart(productId, "product_qty || ',' || product_total");
    }

    static String cart(String productId, String column) {
        try (Cursor row = new AppDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select " + column + " from product where product_id=?", new String[] {productId})) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    private boolean wished(String materialId) {
        for (Map<String, Object> wish : backend.table("wishlist")) {
            if ("1".equals(wish.get("user_id")) && materialId.equals(wish.get("material_id"))) {
                return true;
            }
        }
        return false;
    }

    private static OrderTrackingFragment loaded(MainFragment main) throws InterruptedException {
        OrderTrackingFragment category = (OrderTrackingFragment) frame(main);
        AppHarness.idleUntil(() -> category.groupAdapter != null, 5_000);
        return category;
    }

    private static MaterialDetail detail(MainFragment main) throws InterruptedException {
        MaterialDetail detail = (MaterialDetail) frame(main);
        AppHarness.idleUntil(() -> detail.itemsAdapter != null, 5_000);
        return detail;
    }

    @Test
    public void homeShowsBannersTilesAndTopListsAndATileOpensItsCategory() throws Exception {
        MainFragment main = MainShellTest.home();
        HomeFragment home = (HomeFragment) frame(main);
        View view = home.getView();
        assertEquals(1, home.homeAdapter.getCount());
        assertEquals(1, home.veggieAdapter.getCount());
        assertEquals(1, home.fruitAdapter.getCount());
        assertEquals("Vegetables", text(view, R.id.text_1));
        assertEquals("Leafy Vegetables", text(view, R.id.text_4));
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_second).getVisibility());
        assertFalse(view.findViewById(R.id.fifth_cat).isEnabled());
        assertEquals(View.GONE, view.findViewById(R.id.third_layout).getVisibility());
        row(view.findViewById(R.id.top_celling_items), "Spinach");
        row(view.findViewById(R.id.top_celling_items1), "Banana");
        row(view.findViewById(R.id.top_celling_items2), "Almonds");

        view.findViewById(R.id.first_cat).performClick();
        OrderTrackingFragment category = loaded(main);
        assertEquals("1", category.getArguments().getString("id"));
        assertEquals("Vegetables", category.vegTitle.getText().toString());
        assertEquals("1", AppHarness.serviceUser().getString("veg_id", ""));
    }

    @Test
    public void homeVersionPopupBellCartBadgeAndLinks() throws Exception {
        Intent start = MainShellTest.signIn();
        AppHarness.serviceUser().edit().putString("version", "1.1").commit();
        MainFragment main = (MainFragment) AppHarness.launch(start);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("A new version of the app is available.", text(popup.findViewById(R.id.message).getRootView(), R.id.message));
        popup.findViewById(R.id.ok).performClick();
        assertEquals("market://details?id=com.miverex.mandai", shadowOf(main).getNextStartedActivity().getData().toString());
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.remind).performClick();
        assertFalse(popup.isShowing());

        HomeFragment home = (HomeFragment) frame(main);
        View bar = main.getSupportActionBar().getCustomView();
        assertEquals(View.GONE, bar.findViewById(R.id.cart_counter).getVisibility());
        tap(row(home.getView().findViewById(R.id.top_celling_items), "Tomato"), R.id.add_button);
        assertEquals("1,40", cart("101"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, bar.findViewById(R.id.cart_counter).getVisibility());
        assertEquals("1", text(bar, R.id.tvcart_counter));

        bar.findViewById(R.id.notification).performClick();
        assertTrue(frame(main) instanceof NotificationFragment);
        assertEquals("0", AppHarness.serviceUser().getString("notify_no", ""));

        main.getSupportFragmentManager().popBackStackImmediate();
        int[] links = {R.id.see_veggie_list, R.id.see_fruity_list, R.id.see_dry_fruity_list};
        for (int i = 0; i < links.length; i++) {
            ((HomeFragment) frame(main)).getView().findViewById(links[i]).performClick();
            assertEquals(String.valueOf(i + 1), frame(main).getArguments().getString("id"));
            main.getSupportFragmentManager().popBackStackImmediate();
        }
        ((HomeFragment) frame(main)).getView().findViewById(R.id.search_product).performClick();
        assertTrue(frame(main) instanceof SearchFragment);
    }

    @Test
    public void homeListRowsAddCountAndRemoveAtTheOfferPrice() throws Exception {
        MainFragment main = MainShellTest.home();
        View tomato = row(((HomeFragment) frame(main)).getView().findViewById(R.id.top_celling_items), "Tomato");
        tap(tomato, R.id.add_button);
        for (int i = 0; i < 3; i++) {
            tap(tomato, R.id.add_icon);
        }
        assertEquals("4,155", cart("101"));
        tap(tomato, R.id.sub_icon);
        assertEquals("3,120", cart("101"));
        assertEquals("Tomato", cart("101", "product_name_english"));
        for (int i = 0; i < 3; i++) {
            tap(tomato, R.id.sub_icon);
        }
        assertNull(cart("101"));

        // Put in the cart on another screen while this row still shows its add button.
        new AppDatabaseHelper(main).getWritableDatabase().execSQL(
                "insert into product (product_id, product_qty, product_price, product_total) values (101, 2, 40, 80)");
        tap(tomato, R.id.add_button);
        assertEquals("3,120", cart("101"));
    }

    @Test
    public void categoryListAddsAndCountsAtTheOfferPriceAndTogglesTheWishlist() throws Exception {
        MainFragment main = MainShellTest.home();
        ((HomeFragment) frame(main)).getView().findViewById(R.id.first_cat).performClick();
        OrderTrackingFragment category = loaded(main);
        assertEquals("2 Categories", category.vegName.getText().toString());
        assertEquals("3 Items", category.itemCount.getText().toString());
        assertEquals(2, category.expandableList.getExpandableListAdapter().getGroupCount());

        tap(row(category.expandableList, "Tomato"), R.id.add_button);
        assertEquals("1,40", cart("101"));
        View tomato = row(category.expandableList, "Tomato");
        tap(tomato, R.id.add_icon);
        tap(tomato, R.id.add_icon);
        assertEquals("3,120", cart("101"));
        tap(tomato, R.id.add_icon);
        assertEquals("4,155", cart("101"));
        assertEquals("Rs. 155", text(tomato, R.id.save_prize));
        assertEquals(View.VISIBLE, tomato.findViewById(R.id.offer_note).getVisibility());
        tap(tomato, R.id.sub_icon);
        assertEquals("3,120", cart("101"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Items : 1", category.itemQuantity.getText().toString());
        assertEquals("Rs. 120", category.itemPrice.getText().toString());
        for (int i = 0; i < 3; i++) {
            tap(tomato, R.id.sub_icon);
        }
        assertNull(cart("101"));

        tap(row(category.expandableList, "Onion"), R.id.product_wishlist);
        AppHarness.idleUntil(() -> wished("102"), 5_000);
        assertTrue(wished("102"));
        tap(row(category.expandableList, "Onion"), R.id.product_wishlist);
        AppHarness.idleUntil(() -> !wished("102"), 5_000);
        assertFalse(wished("102"));
    }

    @Test
    public void productDetailShowsGalleryAndRelatedProductsAndKeepsCartAndWishlist() throws Exception {
        MainFragment main = MainShellTest.home();
        tap(row(((HomeFragment) frame(main)).getView().findViewById(R.id.top_celling_items), "Tomato"), R.id.image_item);
        MaterialDetail detail = detail(main);
        View view = detail.getView();
        assertEquals("Tomato", text(view, R.id.tx_material_name));
        assertEquals("Vegetables", text(view, R.id.tx_category_name));
        assertEquals("Rs. 40", text(view, R.id.tx_material_rate));
        assertEquals("Rich in vitamin C.", text(view, R.id.txt_product_facts));
        assertEquals(3, detail.viewPager.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) view.findViewById(R.id.pager_dots)).getChildCount());
        row(detail.itemsRecyclerView, "Onion");
        row(detail.itemsRecyclerView, "Spinach");
        assertEquals(2, detail.itemsAdapter.getItemCount());

        tap(view, R.id.btAdd_cart);
        tap(view, R.id.add_icon);
        assertEquals("2,80", cart("101"));
        assertEquals("2", text(view, R.id.count_text));

        tap(view, R.id.btSave_product);
        AppHarness.idleUntil(() -> "SAVED".equals(text(view, R.id.btSave_product)), 5_000);
        assertTrue(wished("101"));
        tap(view, R.id.btSave_product);
        AppHarness.idleUntil(() -> !wished("101"), 5_000);
        assertEquals("SAVE FOR WISHLIST", text(view, R.id.btSave_product));

        tap(view, R.id.see_more_layout);
        OrderTrackingFragment category = loaded(main);
        assertEquals("1", category.getArguments().getString("id"));
        assertEquals("Vegetables", category.vegTitle.getText().toString());
    }

    @Test
    public void detailScreensChargeTheRateBelowTheOfferQuantity() throws Exception {
        MainFragment main = MainShellTest.home();
        tap(row(((HomeFragment) frame(main)).getView().findViewById(R.id.top_celling_items), "Spinach"), R.id.image_item);
        View view = detail(main).getView();
        tap(view, R.id.btAdd_cart);
        tap(view, R.id.add_icon);
        tap(view, R.id.add_icon);
        assertEquals("3,45", cart("103"));
        tap(view, R.id.sub_icon);
        assertEquals("2,30", cart("103"));

        // The category list opens the other detail screen (ProductDetailsFragment2).
        tap(view, R.id.see_more_layout);
        tap(row(loaded(main).expandableList, "Spinach"), R.id.image_item);
        ProductDetailsFragment2 other = (ProductDetailsFragment2) frame(main);
        AppHarness.idleUntil(() -> other.topSellingAdapter != null, 5_000);
        assertEquals(1, other.mainViewPager.getAdapter().getCount());
        assertEquals(2, other.topSellingAdapter.getItemCount());
        View page = other.getView();
        assertEquals("2", text(page, R.id.count_text));
        tap(page, R.id.add_icon);
        assertEquals("3,45", cart("103"));
        tap(page, R.id.sub_icon);
        tap(page, R.id.sub_icon);
        assertEquals("1,15", cart("103"));
    }

    @Test
    public void searchFindsProductsByEitherNameAndOpensThem() throws Exception {
        MainFragment main = MainShellTest.home();
        ((HomeFragment) frame(main)).getView().findViewById(R.id.search_product).performClick();
        SearchFragment search = (SearchFragment) frame(main);
        assertEquals(5, search.productList.getAdapter().getItemCount());
        search.searchEdit.setText("tom");
        assertEquals(1, search.productList.getAdapter().getItemCount());
        row(search.productList, "Tomato");
        search.searchEdit.setText("KELI");
        row(search.productList, "Banana");
        search.searchEdit.setText("mango");
        assertEquals(0, search.productList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.noDataText.getVisibility());

        search.searchEdit.setText("alm");
        assertEquals(View.GONE, search.noDataText.getVisibility());
        tap(row(search.productList, "Almonds"), R.id.image_item);
        MaterialDetail detail = detail(main);
        assertEquals("Almonds", text(detail.getView(), R.id.tx_material_name));
        List<?> related = detail.cartItems;
        assertTrue(related.isEmpty());
    }
}
