package shared.text.builder.outline;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.miverex.mandai.model.OrderListItem;
import com.squareup.picasso.RequestCreator;

import java.math.BigDecimal;

/**
 * Small helpers shared across the app: StringBuilder starts for the models' toString methods, and
 * the screens' action bar, retry policy, counter, price label and icon/colour helpers.
 */
public class CartUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /** Appends a value, the quote that closes it, then the next key. */
    public static void appendField(StringBuilder builder, String value, char quote, String nextKey) {
        builder.append(value);
        builder.append(quote);
        builder.append(nextKey);
    }

    // Helpers of the screens and their list listeners.

    /** The custom title bar: custom view shown, default title hidden, up arrow shown (true, false, true). */
    public static void setupActionBar(AppCompatActivity activity, boolean showCustom, boolean showTitle, boolean homeAsUp) {
        activity.getSupportActionBar().setDisplayShowCustomEnabled(showCustom);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(showTitle);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public static void applyRetryPolicy(int timeoutMs, int maxRetries, float backoff, Request<?> request) {
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, backoff));
    }

    /** The whole number shown in a counter text view. */
    public static int getCount(TextView countText) {
        return Integer.parseInt(countText.getText().toString());
    }

    /** The count plus a step, without changing the view. */
    public static int incrementCount(TextView countText, int step) {
        return getCount(countText) + step;
    }

    public static int decrementCount(TextView countText, int step) {
        return getCount(countText) - step;
    }

    public static int multiplyCount(TextView countText, int value) {
        return getCount(countText) * value;
    }

    /** Count times weight, divided by scale: 500 Gm at a count of 3 over 1000 gives 1.5 (Kg). */
    public static Double weightInKg(TextView countText, double weight, double scale) {
        return weight * getCount(countText) / scale;
    }

    /** Count times weight, keeping any fraction: "1.5" at a count of 3 gives "4.5", "12" at 1 gives "12". */
    public static String multiplyWeight(TextView countText, String weight) {
        return new BigDecimal(weight).multiply(BigDecimal.valueOf(getCount(countText))).stripTrailingZeros().toPlainString();
    }

    /** The material rate times a quantity. */
    public static int calculatePrice(OrderListItem item, int quantity) {
        return Integer.parseInt(item.getMaterialRate()) * quantity;
    }

    /** Starts the "500 Gm" weight label: the weight and the separator. */
    public static void appendWeight(OrderListItem item, StringBuilder builder, String separator) {
        builder.append(item.getMaterialWeight()).append(separator);
    }

    /** Ends the weight label with the unit code. */
    public static String buildLabel(OrderListItem item, StringBuilder builder) {
        return builder.append(item.getUnitCode()).toString();
    }

    public static void appendNumber(int value, StringBuilder builder, String separator) {
        builder.append(value).append(separator);
    }

    /** Shows the builder's text followed by the amount, e.g. "Rs. " and 40 give "Rs. 40". */
    public static void setAmount(int amount, StringBuilder builder, TextView view) {
        view.setText(builder.append(amount).toString());
    }

    public static void logValue(String message, int value, String tag) {
        Log.e(tag, message + value);
    }

    public static void setDrawable(Context context, int drawableId, ImageView view) {
        view.setImageDrawable(context.getResources().getDrawable(drawableId));
    }

    public static void applyPlaceholder(Context context, int drawableId, RequestCreator request) {
        request.placeholder(context.getResources().getDrawable(drawableId));
    }

    public static void setDrawable(Fragment fragment, int drawableId, ImageView view) {
        setDrawable(fragment.requireContext(), drawableId, view);
    }

    public static void setColor(Fragment fragment, int colorId, View view) {
        view.setBackgroundColor(fragment.getResources().getColor(colorId));
    }
}
