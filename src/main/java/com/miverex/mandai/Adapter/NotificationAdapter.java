/*
 * RecyclerView adapter that shows a list of ProductInfo notifications, each row with an optional
 * image, a title, a description and a reformatted date and time. Items are appended with addItems
 * and removed all at once with clearItems, and each change is reported to the RecyclerView.
 * onBindViewHolder reads the item at the bound position, hides the image or loads it with Picasso,
 * and splits the item's date-time text on a space to format its two halves separately.
 */
package com.miverex.mandai.Adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Fragment.MainFragment;
import com.miverex.mandai.R;
import com.miverex.mandai.model.ProductInfo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import shared.text.builder.outline.CartUtils;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private List<ProductInfo> items = new ArrayList();

    /**
     * The adapter position doubles as the stable id, so ids shift when items are added or removed
     * before a row.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    public NotificationAdapter(Context aContext) {
        this.context = aContext;
    }

    public void addItems(List<ProductInfo> itemList) {
        this.items.addAll(itemList);
        notifyDataSetChanged();
    }

    public void clearItems() {
        // The size is read before clearing so the removal notice covers every row that was shown.
        int size = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, size);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new NotificationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_item_view, viewGroup, false));
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        NotificationViewHolder itemViewHolder = (NotificationViewHolder) viewHolder;
        ProductInfo product = this.items.get(index);
        // The context must be a MainFragment instance, or these casts throw ClassCastException.
        if (androidx.core.content.ContextCompat.checkSelfPermission((MainFragment) this.context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions((MainFragment) this.context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 0);
        }

        // A null value, the literal text "null" and an empty string all count as no image, and the
        // image view is hidden.
        if (this.items.get(index).getImageUrl() == null || TextUtils.equals(this.items.get(index).getImageUrl(), "null") || TextUtils.isEmpty(this.items.get(index).getImageUrl())) {
            itemViewHolder.image.setVisibility(View.GONE);
        } else {
            RequestCreator r = Picasso.with(this.context).load(this.items.get(index).getImageUrl());
            CartUtils.applyPlaceholder(this.context, R.drawable.no_item, r);
            r.into(itemViewHolder.image, null);
        }

        itemViewHolder.header.setText(this.items.get(index).getTitle());
        itemViewHolder.description.setText(this.items.get(index).getDescription());
        // The date-time text must contain a space, because index 1 is read below as the time part.
        String[] dateTimeParts = this.items.get(index).getDateTime().split(" ");
        DateFormat Date = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat outputformat = new SimpleDateFormat("dd-MMM-yyyy");
        java.util.Date dt = null;
        // The full text is parsed, and DateFormat.parse ignores any text after the date, so the
        // trailing time does not make it fail.
        String date = this.items.get(index).getDateTime();
        try {
            // If parsing fails dt stays null and the raw date is shown below.
            dt = Date.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parsed "yyyy-MM-dd" date is shown as day, short month name and year, for example
        // "dd-MMM-yyyy"; otherwise the first split part is shown as it is.
        String receivedDates = dt == null ? dateTimeParts[0] : outputformat.format(dt);

        final String _12HourFormat = "hh:mm a";
        final String timeString = dateTimeParts[1];

        final DateFormat twelvehour = new SimpleDateFormat(_12HourFormat, Locale.getDefault());
        final DateFormat defaultFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

        java.util.Date parsedTime = null;
        try {
            // For example "14:30:00" parses and is shown as "02:30 PM" in an English locale.
            parsedTime = defaultFormat.parse(timeString);
        } catch (ParseException e) {
        }

        // Falls back to the raw time text when it is not in HH:mm:ss form
        String formattedTime = parsedTime != null ? twelvehour.format(parsedTime) : timeString;

        // The time view shows the date, a single space, then the time.
        itemViewHolder.time.setText(CartUtils.concat(receivedDates, " ").append(formattedTime).toString());
    }

    /**
     * Holds the four child views, looked up once when a row layout is inflated.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView header;
        TextView description;
        TextView time;

        public NotificationViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.offer_img);
            header = (TextView) v.findViewById(R.id.offer_header);
            description = (TextView) v.findViewById(R.id.offer_description);
            time = (TextView) v.findViewById(R.id.offer_time);
        }
    }
}
