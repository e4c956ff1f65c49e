/*
 * Inflates a few sample layouts (an activity screen, a member tab, the home fragment, a cart row)
 * under the app theme and checks that each view id the app's code casts resolves to the widget
 * class it expects. A missing id gives null, which fails its instanceof check just as a wrong
 * widget type does, so every assertion covers both cases. No activity is started, so the only
 * things tested are layout inflation and view types.
 */
package com.miverex.mandai;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;
import com.smarteist.autoimageslider.SliderView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pl.droidsonroids.gif.GifImageView;

/** A sample of each part's layouts inflates under the app theme with the views its code casts. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * Inflating through the app theme lets the theme attributes used in the layouts resolve as
     * they would inside the running app.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private View inflate(int layout) {
        // A throwaway FrameLayout parent supplies the root's layout params from the XML, and
        // attachToRoot false returns the inflated root itself rather than that parent.
        return LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
    }

    @Test
    public void activityLayoutInflates() {
        View otp = inflate(R.layout.activity_verify_otp);
        assertTrue(otp.findViewById(R.id.otp_1) instanceof EditText);
        assertTrue(otp.findViewById(R.id.img) instanceof GifImageView);
        assertTrue(otp.findViewById(R.id.custom_toast_layout) instanceof RelativeLayout);
        View farmers = inflate(R.layout.tab_farmer_360dp);
        assertTrue(farmers.findViewById(R.id.farmer_listview) instanceof RecyclerView);
    }

    @Test
    public void fragmentLayoutInflates() {
        View home = inflate(R.layout.fragment_fragment_home);
        assertTrue(home.findViewById(R.id.imageSlider) instanceof SliderView);
        assertTrue(home.findViewById(R.id.top_celling_items) instanceof RecyclerView);
        assertTrue(home.findViewById(R.id.search_product) instanceof EditText);
    }

    @Test
    public void listRowInflates() {
        View row = inflate(R.layout.order_cart_details_item_small);
        assertTrue(row.findViewById(R.id.product_delete) instanceof ImageView);
        assertTrue(row.findViewById(R.id.OL_qty) instanceof EditText);
    }
}
