/*
 * Renders complaint records as cards, each with an order number, description, optional admin note,
 * up to four pictures, a Resolved or Pending label and a formatted date and time. Callers append
 * records through addComplaints, which refreshes the whole list. RecyclerView then creates holders
 * from complaint_item_view and binds each record by position. Image clicks go to per-position
 * listener objects that receive the adapter, the position and the holder.
 */
package com.miverex.mandai.Adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.miverex.mandai.Fragment.MainFragment;
import com.miverex.mandai.R;
import com.miverex.mandai.model.ContactRecord;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ComplaintAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Backing list, created empty in the constructor; the shown code only ever appends to it, and
     * every bind reads it by position.
     */
    List<ContactRecord> complaints;




    public ComplaintAdapter(Context context) {
        this.complaints = new ArrayList<>();
        this.context = context;
    }

    /**
     * Appends rather than replaces, so passing the same records twice lists them twice;
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void addComplaints(List<ContactRecord> list){
        complaints.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.complaint_item_view, parent, false);
        return new ComplaintViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ComplaintViewHolder holder1 = (ComplaintViewHolder) holder;
        ContactRecord complaint = complaints.get(position);
        // put data in the view

        if (ContextCompat.checkSelfPermission((MainFragment) context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Runs on every bind while read permission for external storage is missing, asking
            // with request code 0; the context must be a MainFragment for both casts to succeed.
            ActivityCompat.requestPermissions((MainFragment) context, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }



        // ContactRecord fields: orderNo is the order number, message is the description,
        // adminNote is the admin note, image1 to image4 are image URLs, status is the
        // status and timestamp is the timestamp.
        holder1.header.setText("Order No. : " + complaints.get(position).getOrderNo());
        holder1.description.setText(complaints.get(position).getMessage());
        holder1.note.setText(complaints.get(position).getAdminNote());

        // A note of the literal text "null" is left as is and hidden below; any other text, even
        // an empty one, gets the prefix, so "Call back" shows as "Admin Note : Call back". This
        // test is case sensitive while the next one is not, so "NULL" is prefixed and then stays
        // visible.
        if (!holder1.note.getText().toString().equals("null")) {
            holder1.note.setText("Admin Note : " + complaints.get(position).getAdminNote());
        }
        if (holder1.note.getText().toString().equalsIgnoreCase("null")) {
           holder1.note.setVisibility(View.GONE);
        } else {
            holder1.note.setVisibility(View.VISIBLE);
        }



        // Each image slot is shown only for a non-empty link and set to GONE otherwise. Both
        // branches are needed because a recycled holder keeps the previous row's visibility.
        // Calling equals on the link means it must not be null.
        if (!complaints.get(position).getImage1().equals("")) {
            String imgLink = complaints.get(position).getImage1();
            holder1.image1.setVisibility(View.VISIBLE);
            Picasso.with(context).load(imgLink).placeholder(R.drawable.no_item).into(holder1.image1,null);
            Log.d("TAG", "onBindViewHolder: Hello");
        } else {
            holder1.image1.setVisibility(View.GONE);
            Log.d("TAG", "onBindViewHolder: Hiiii");
        }

        if (!complaints.get(position).getImage2().equals("")) {
            String imgLink = complaints.get(position).getImage2();
            holder1.image2.setVisibility(View.VISIBLE);
            Picasso.with(context).load(imgLink).placeholder(R.drawable.no_item).into(holder1.image2,null);
        } else {
           holder1.image2.setVisibility(View.GONE);
        }

        if (!complaints.get(position).getImage3().equals("")) {
            String imgLink = complaints.get(position).getImage3();
            holder1.image3.setVisibility(View.VISIBLE);
            Picasso.with(context).load(imgLink).placeholder(R.drawable.no_item).into(holder1.image3,null);
        } else {
           holder1.image3.setVisibility(View.GONE);
        }

        if (!complaints.get(position).getImage4().equals("")) {
            String imgLink = complaints.get(position).getImage4();
            holder1.image4.setVisibility(View.VISIBLE);
            Picasso.with(context).load(imgLink).placeholder(R.drawable.no_item).into(holder1.image4,null);
        } else {
           holder1.image4.setVisibility(View.GONE);
        }

        // Only the exact code "1" counts as resolved; any other value, including an empty string,
        // shows a red Pending label. The status must not be null.
        if (complaints.get(position).getStatus().equals("1")) {
           holder1.statusText.setText("Resolved");
           holder1.statusText.setTextColor(context.getResources().getColor(R.color.col_green));
        } else {
           holder1.statusText.setText("Pending");
           holder1.statusText.setTextColor(Color.RED);
        }


       // New listeners are built on every bind so they carry this row's position, not the position
       // the recycled holder was first bound to.
       holder1.image1.setOnClickListener(new PrimaryImagePopupListener(this,position,holder1));
       holder1.image2.setOnClickListener(new SecondaryImagePopupListener(this,position,holder1));
       holder1.image3.setOnClickListener(new TertiaryImagePopupListener(this,position,holder1));
       holder1.image4.setOnClickListener(new QuaternaryImagePopupListener(this,position,holder1));

        String dateTimeStamp = complaints.get(position).getTimestamp();
        // The timestamp must contain a space, because element 1, the time part, is read below and
        // would be out of range otherwise.
        String[] dateTimeData = dateTimeStamp.split(" ");


        //Date/Time Pattern
        DateFormat dbFormatter = new SimpleDateFormat("yyyy-MM-dd");
        // The MMM month abbreviation follows the device's default locale.
        DateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy");
        String dbDateString = complaints.get(position).getTimestamp();

        Date dateTime = null;
        try {
            // DateFormat.parse reads only the leading yyyy-MM-dd part and ignores the trailing
            // time, so the full timestamp can be passed in. On failure dateTime stays null and the
            // raw timestamp is shown.
            dateTime = dbFormatter.parse(dbDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        String OrderTime = dateTime == null ? dbDateString : dateFormatter.format(dateTime);
        String timeString = dateTimeData[1];
        // 24-hour time from the record, shown as 12-hour; falls back to the raw text
        DateFormat timeParser = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        DateFormat timeFormatter = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        Date parsedTime = null;
        try {
            parsedTime = timeParser.parse(timeString);
        } catch (ParseException e) {
        }
        // A time part of "14:05:00" ends the label as "02:05 PM" in an English locale; if parsing
        // fails, the raw time text is appended instead.
        holder1.time.setText(OrderTime + " " + (parsedTime != null ? timeFormatter.format(parsedTime) : timeString));
    }

    @Override
    public int getItemCount() {
        return complaints.size();
    }

    public class ComplaintViewHolder extends RecyclerView.ViewHolder{
        TextView header,time,description,note,statusText;
        ImageView image1, image2, image3, image4;

        /**
         * Looks each view up once per holder so binding does not repeat findViewById.
         */
        public ComplaintViewHolder(View itemView) {
            super(itemView);
            ImageView offerImage = itemView.findViewById(R.id.offer_img);
            header = itemView.findViewById(R.id.offer_header);
            note = itemView.findViewById(R.id.offer_note);
            description = itemView.findViewById(R.id.offer_description);
            statusText=itemView.findViewById(R.id.offer_status);
            time = itemView.findViewById(R.id.offer_time);

            image1 = itemView.findViewById(R.id.comp_1);
            image2 = itemView.findViewById(R.id.comp_2);
            image3 = itemView.findViewById(R.id.comp_3);
            image4 = itemView.findViewById(R.id.comp_4);

        }
    }
}
