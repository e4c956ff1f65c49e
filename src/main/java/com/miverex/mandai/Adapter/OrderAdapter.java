/*
 * Shows a user's order history as cards with a four-step progress tracker, action buttons and
 * delivery details, and sends repeat-order and cancel-order requests. Orders arrive through
 * addOrders and are bound by position. The status code ("0" placed, "1" packed, "2" shipped, "3"
 * all steps done, "4" cancelled) decides which tracker icons are ticked, which dividers turn green
 * and which buttons appear. onCreateViewHolder loads shared state that binding and the request
 * helpers rely on, namely the stored payment flag and the progress dialog, so it must run first.
 * Per-position click listeners get the adapter, and the static helpers dial a number, swap
 * fragments into the frame container or post requests through one process-wide Volley queue.
 */
package com.miverex.mandai.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.DatedEntry;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Filterable support comes from the inner OrderFilter, which swaps the list the adapter reads
 * from.
 */
public class OrderAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * The list every bind, count and helper reads; publishResults can point it at a different list
     * object.
     */
    List<DatedEntry> orders;
    Context context;
    /**
     * today is rewritten on every bind; mKey and paymentStatus are loaded from the ServiceUser
     * preferences in onCreateViewHolder.
     */
    String today,mKey,status,paymentStatus,message;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    PreferenceStore appConfig;
    Fragment fragment;
    /**
     * Rebuilt for every new holder, so the request helpers show whichever instance was created
     * last; it stays null until the first holder exists.
     */
    GifProgressDialog progressDialog;


    /**
     * Set in the constructor to the same list object as orders, so orders added through addOrders
     * show up in both. After a filter pass, orders may point at a new list while this one still
     * holds every order, and an empty query brings that full list back.
     */
    private List<DatedEntry> filteredOrders=null;
    private OrderFilter filter;


    public OrderAdapter(Context context){
        this.orders=new ArrayList<>();
        this.filteredOrders=this.orders;
        this.context=context;
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Builds the filter up front, so later getFilter calls return the same instance.
        getFilter();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(context);

        // The database is opened once; the other objects are rebuilt for every new holder. onBindViewHolder reads paymentStatus,
        // and that only works because RecyclerView always creates a holder before it binds one.
        if (dbHelper == null) {
            dbHelper = new AppDatabaseHelper(context);
            database = dbHelper.getWritableDatabase();
            database = dbHelper.getReadableDatabase();
        }

        appConfig = new PreferenceStore(context);
        int randnum = appConfig.randomNumber();
        progressDialog = new GifProgressDialog(context, randnum);



        // A missing payment_status becomes an empty string, which never equals "1", so Pay now
        // then stays hidden for every order.
        SharedPreferences user_details = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        mKey = user_details.getString("M_KEY", "");
        String mob_no = user_details.getString("user_id", "");
        paymentStatus = user_details.getString("payment_status", "");



        View view=inflater.inflate(R.layout.history_list_order_adapter,parent,false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        OrderViewHolder holder=(OrderViewHolder)viewHolder;

        // DatedEntry fields are reused for order data: orderNo is the order number, totalItems is
        // the item count, deliveryCharges is the delivery charge and orderFinalAmount is the final
        // amount. Amounts get a fixed ".00" suffix, so a value of 40 shows as "Rs.40.00".
        holder.orderNo.setText("#" + orders.get(i).getOrderNo());
        holder.totalItem.setText(orders.get(i).getTotalItems()+" Items");
        holder.deliveryCharge.setText("Rs." + orders.get(i).getDeliveryCharge() + ".00");
        holder.finalAmount.setText("Rs." + orders.get(i).getOrderFinalAmount() + ".00");


        // Only the part before the first space is used. A date with no space passes through whole
        // as element 0, so indexing here cannot go out of range.
        String dateTimeStamp = orders.get(i).getDate();
        String[] dateTimeData = dateTimeStamp.split(" ");

         //Date/Time Pattern
         DateFormat dbFormatter = new SimpleDateFormat("yyyy-MM-dd");
         // The MMM month abbreviation follows the device's default locale.
         DateFormat dateFormatter = new SimpleDateFormat("dd MMM yyyy");
         // deliveryDate holds the scheduled delivery date. Both this field and the date field must
         // begin with yyyy-MM-dd for the dates below to be formatted.
         String dbDateString = orders.get(i).getDeliveryDate();

        Date scheduleDateTime = null;
        try {
            // On a parse failure the Date stays null and the raw delivery text is shown instead of
            // a formatted date.
            scheduleDateTime = dbFormatter.parse(dbDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date dateTime = null;
        try {
            dateTime = dbFormatter.parse(dateTimeData[0]);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // today is the device's local date as yyyy-MM-dd, the same shape as the stored delivery
        // date, so the two can be compared after parsing below.
        today = df.format(c.getTime());


        String OrderTime = dateTime == null ? dateTimeData[0] : dateFormatter.format(dateTime);
        holder.placedOnDate.setText(OrderTime);
        String ScheduleTime = scheduleDateTime == null ? dbDateString : dateFormatter.format(scheduleDateTime);
        holder.scheduleDate.setText(ScheduleTime);

//-----------------------------  ORDER MODE -------------------------
            if(orders.get(i).getPaymentType().equals("1")){
                     holder.paymentStatusText.setText("Online");
                  }else{
                     holder.paymentStatusText.setText("COD");
                  }
            // These resets run before the status branches because holders are reused. The tracker
            // is shown again and Pay now hidden, and only the placed, packed and shipped branches
            // can turn Pay now back on.
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.payNow.setVisibility(View.GONE);
//-----------------------------  ORDER CANCELLED -------------------------
            if(orders.get(i).getOrderStatus().equals("4")) {
               holder.statusIcon1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_right_circle));
               // A cancelled order hides the whole tracker and every action button, keeping only
               // the Cancelled label.
               holder.statusLayout.setVisibility(View.GONE);
               holder.reorderButton.setVisibility(View.GONE);
               holder.cancelOrderButton.setVisibility(View.GONE);
               holder.cancelledText.setVisibility(View.VISIBLE);
               holder.addItemButton.setVisibility(View.GONE);
               holder.payNow.setVisibility(View.GONE);
               holder.cancelledText.setText("Cancelled");
            }
//-----------------------------  PLACED-------------------------
            if(orders.get(i).getOrderStatus().equals("0")) {
               // Placed: only the first step is ticked and all three dividers stay gray.
               holder.statusIcon1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_right_circle));
               holder.divider1.setBackgroundColor(context.getResources().getColor(R.color.col_dark_gray));
               holder.statusIcon2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_empty_circle));
               holder.divider2.setBackgroundColor(context.getResources().getColor(R.color.col_dark_gray));
               holder.statusIcon3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_empty_circle));
               holder.divider3.setBackgroundColor(context.getResources().getColor(R.color.col_dark_gray));
               holder.statusIcon4.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_empty_circle));
               holder.reorderButton.setVisibility(View.GONE);
               holder.addItemButton.setVisibility(View.GONE);
               holder.cancelledText.setVisibility(View.VISIBLE);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                try{
                    Date insertedDate = dateFormat.parse(orders.get(i).getDeliveryDate());

                     // Cancel is offered only while today is strictly before the scheduled
                     // delivery date. For delivery on the same day compareTo returns 0, so the
                     // button is hidden. If either date fails to parse, the button keeps whatever
                     // visibility it already had.
                     if (dateFormat.parse(today).compareTo(insertedDate) < 0) {
                    holder.cancelOrderButton.setVisibility(View.VISIBLE);
                    Log.d("TAG", "onBindViewHolder: Hello"+orders.get(i).getDeliveryDate());
                     } else {
                        holder.cancelOrderButton.setVisibility(View.GONE);
                        Log.d("TAG", "onBindViewHolder: Hiiii"+orders.get(i).getDeliveryDate());
                    }

                }catch (ParseException e){
                    e.printStackTrace();
                }

               holder.cancelledText.setText("Placed");
               // Pay now appears only when three things hold: the order is not online, the user's
               // stored payment_status is "1", and the entry's paymentStatus field is "1". The local
               // paymentStatus shadows the field in the inner check.
               if(!orders.get(i).getPaymentType().equals("1")) {
                   if (paymentStatus.equalsIgnoreCase("1")) {
                     String paymentStatus = orders.get(i).getPaymentStatus();
                         if(paymentStatus.equalsIgnoreCase("1")){
                             holder.payNow.setVisibility(View.VISIBLE);
                         }
                   }
               }
                    String paymode = orders.get(i).getUserName();
                   if (!paymode.equalsIgnoreCase("null")) {
                           String mode = orders.get(i).getUserName();

                        if (mode.equalsIgnoreCase(null)) {

                        }

                    }

                 // Placed orders always show the delivery row with a red "Not Assign", whatever
                 // userName holds.
                 holder.deliveryBoyLayout.setVisibility(View.VISIBLE);
                 holder.deliveryLine.setVisibility(View.VISIBLE);
                holder.deliveryBoyName.setText("Not Assign");
                holder.deliveryBoyName.setTextColor(context.getResources().getColor(R.color.col_red1));
            }


//-----------------------------  PACKED-------------------------
            if(orders.get(i).getOrderStatus().equals("1")) {
               // Packed: the first two steps are ticked and only the first divider is green;
               // cancelling is no longer offered.
               holder.statusIcon1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_right_circle));
               holder.divider1.setBackgroundColor(context.getResources().getColor(R.color.col_green));
               holder.statusIcon2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_right_circle));
               holder.divider2.setBackgroundColor(context.getResources().getColor(R.color.col_dark_gray));
               holder.statusIcon3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_empty_circle));
               holder.divider3.setBackgroundColor(context.getResources().getColor(R.color.col_dark_gray));
               holder.statusIcon4.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_empty_circle));
               holder.reorderButton.setVisibility(View.GONE);
               holder.addItemButton.setVisibility(View.GONE);
               holder.cancelledText.setVisibility(View.VISIBLE);
               holder.cancelOrderButton.setVisibility(View.GONE);
               holder.cancelledText.setText("Packed");

                if(!orders.get(i).getPaymentType().equals("1")) {
                    if (paymentStatus.equalsIgnoreCase("1")) {
                        String paymentStatus = orders.get(i).getPaymentStatus();
                        if(paymentStatus.equalsIgnoreCase("1")){
                            holder.payNow.setVisibility(View.VISIBLE);
                        }
                    }
                }


                      // The userName field has no visible effect at this stage, so packed orders
                      // always show the unassigned text.
                      String paymode = orders.get(i).getUserName();
                      if(!paymode.equalsIgnoreCase("null")){
                         String mode = orders.get(i).getUserName();
                         if(mode.equalsIgnoreCase(null)){
                         }
                     }

                 holder.deliveryBoyLayout.setVisibility(View.VISIBLE);
                 holder.deliveryLine.setVisibility(View.VISIBLE);
                holder.deliveryBoyName.setText("Not Assign");
                holder.deliveryBoyName.setTextColor(context.getResources().getColor(R.color.col_red1));

            }
//-----------------------------  SHIPPED-------------------------
            if(orders.get(i).getOrderStatus().equals("2")) {
               // Shipped: three steps are ticked and the first two dividers are green.
               holder.statusIcon1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_right_circle));
               holder.divider1.setBackgroundColor(context.getResources().getColor(R.color.col_green));
               holder.statusIcon2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_right_circle));
               holder.divider2.setBackgroundColor(context.getResources().getColor(R.color.col_green));
               holder.statusIcon3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_right_circle));
               holder.divider3.setBackgroundColor(context.getResources().getColor(R.color.col_dark_gray));
               holder.statusIcon4.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_empty_circle));
               holder.reorderButton.setVisibility(View.GONE);
               holder.addItemButton.setVisibility(View.GONE);
               holder.cancelledText.setVisibility(View.VISIBLE);
               holder.cancelledText.setText("Shipped");
               holder.cancelOrderButton.setVisibility(View.GONE);

                if(!orders.get(i).getPaymentType().equals("1")) {
                    if (paymentStatus.equalsIgnoreCase("1")) {
                        String paymentStatus = orders.get(i).getPaymentStatus();
                        if(paymentStatus.equalsIgnoreCase("1")){
                            holder.payNow.setVisibility(View.VISIBLE);
                        }
                    }
                }

                    String paymode = orders.get(i).getUserName();
                    // Once an order is shipped, userName holds the delivery person's name. The literal
                    // text "null" from the server counts as unassigned.
                    if(!paymode.equalsIgnoreCase("null") && !paymode.equalsIgnoreCase(null)){
                        holder.deliveryBoyLayout.setVisibility(View.VISIBLE);
                        holder.deliveryLine.setVisibility(View.VISIBLE);
                        holder.deliveryBoyName.setText(orders.get(i).getUserName());
                        holder.deliveryBoyName.setTextColor(context.getResources().getColor(R.color.col_green));
                    }else{
                        holder.deliveryBoyLayout.setVisibility(View.VISIBLE);
                        holder.deliveryLine.setVisibility(View.VISIBLE);
                        holder.deliveryBoyName.setText("Not Assign");
                        holder.deliveryBoyName.setTextColor(context.getResources().getColor(R.color.col_red1));
                    }

            }
//-----------------------------  ALL STEPS DONE-------------------------
            if(orders.get(i).getOrderStatus().equals("3")) {
               // All steps done: every icon and divider turns green, the status label is hidden
               // and Reorder is the only action button shown.
               holder.reorderButton.setEnabled(true);
               holder.reorderButton.setVisibility(View.VISIBLE);
               holder.statusIcon1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_right_circle));
               holder.divider1.setBackgroundColor(context.getResources().getColor(R.color.col_green));
               holder.statusIcon2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_right_circle));
               holder.divider2.setBackgroundColor(context.getResources().getColor(R.color.col_green));
               holder.statusIcon3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_right_circle));
               holder.divider3.setBackgroundColor(context.getResources().getColor(R.color.col_green));
               holder.statusIcon4.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_right_circle));
               holder.cancelOrderButton.setVisibility(View.GONE);
               holder.cancelledText.setVisibility(View.GONE);
               holder.addItemButton.setVisibility(View.GONE);
               holder.payNow.setVisibility(View.GONE);
           }


    // Listeners are rebuilt on each bind so they hold the adapter and this row's index i.
    holder.payNow.setOnClickListener(new PaymentClickListener(this,i));

    holder.reorderButton.setOnClickListener(new ReorderClickListener(this,i));

    holder.viewDetailButton.setOnClickListener(new ShowFragmentClickListener(this, i));


    holder.deliveryBoyCall.setOnClickListener(new CallClickListener(this, i));


    holder.deliveryBoyChat.setOnClickListener(new ContactClickListener(this, i));

    holder.cancelOrderButton.setOnClickListener(new EnterTextClickListener(this,i));

    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Returning the position makes every row its own view type. RecyclerView then reuses a holder
     * only for the same position and calls onCreateViewHolder for each new position it shows,
     * which also reloads the preferences and the dialog.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Appends to whichever list orders currently refers to and rebinds every row; passing the same
     * orders twice lists them twice.
     */
    public  void addOrders(List<DatedEntry> LO){
        orders.addAll(LO);
        notifyDataSetChanged();
    }

    /**
     * The null check keeps one lazily created filter for the adapter's lifetime.
     */
    @Override
    public Filter getFilter() {
        try {
            if (filter == null){
                filter = new OrderFilter();
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        return filter;
    }


    class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView placedOnDate, cancelledText,orderNo,scheduleDate,totalItem,deliveryCharge,finalAmount,paymentStatusText,deliveryBoyName;
        Button reorderButton,viewDetailButton,cancelOrderButton,addItemButton,payNow;
        ImageView statusIcon1,statusIcon2,statusIcon3,statusIcon4,deliveryBoyCall,deliveryBoyChat;
        View divider1,divider2,divider3,deliveryLine;
        LinearLayout deliveryBoyLayout,statusLayout;

        /**
         * Looks each view up once per holder so binding does not repeat findViewById.
         */
        public OrderViewHolder(View itemView) {
            super(itemView);
            placedOnDate = itemView.findViewById(R.id.placedOn_date);
            payNow=itemView.findViewById(R.id.pay_now);
            deliveryLine=itemView.findViewById(R.id.line_delivery);
            deliveryBoyLayout=itemView.findViewById(R.id.delivery_boy_layout);


             // Pay now starts hidden here and the delivery row below; binding decides whether to
             // show them.
             payNow.setVisibility(View.GONE);

            cancelledText=itemView.findViewById(R.id.cancelled);
            statusLayout=itemView.findViewById(R.id.status_layout);
            orderNo=itemView.findViewById(R.id.order_no);
            scheduleDate=itemView.findViewById(R.id.schedule_date);
            totalItem=itemView.findViewById(R.id.total_item);
            deliveryCharge=itemView.findViewById(R.id.delivery_charge);
            finalAmount=itemView.findViewById(R.id.final_amount);
            paymentStatusText=itemView.findViewById(R.id.payment_status);
            statusIcon1=itemView.findViewById(R.id.status1);
            statusIcon2=itemView.findViewById(R.id.status2);
            statusIcon3=itemView.findViewById(R.id.status3);
            statusIcon4=itemView.findViewById(R.id.status4);
            divider1=itemView.findViewById(R.id.view1);
            divider2=itemView.findViewById(R.id.view2);
            divider3=itemView.findViewById(R.id.view3);
            reorderButton=itemView.findViewById(R.id.reorder);
            addItemButton=itemView.findViewById(R.id.add_item);
            viewDetailButton=itemView.findViewById(R.id.viewDetail);
            cancelOrderButton=itemView.findViewById(R.id.cancel_order);
            deliveryBoyName=itemView.findViewById(R.id.delivery_boy_name);
            deliveryBoyCall=itemView.findViewById(R.id.delivery_boy_call);
            deliveryBoyChat=itemView.findViewById(R.id.delivery_boy_chat);


            deliveryBoyLayout.setVisibility(View.GONE);
            deliveryLine.setVisibility(View.GONE);

        }

    }

    private class OrderFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query returns the full list kept in filteredOrders, which undoes any
            // earlier filter.
            if (charSequence != null && charSequence.length() > 0) {
                ArrayList<DatedEntry> filterOrder = new ArrayList<>();
                for (int i = 0; i < filteredOrders.size(); i++) {
                }
                filterResults.count = filterOrder.size();
                filterResults.values = filterOrder;
                if (filterResults.count == 0) {
                    Toast.makeText(context, "No Item", Toast.LENGTH_SHORT).show();
                }
            } else {
                filterResults.count = filteredOrders.size();
                filterResults.values = filteredOrders;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // publishResults runs on the main thread after performFiltering and swaps the list
            // reference instead of copying, so later addOrders calls write into this list.
            orders = (ArrayList<DatedEntry>) filterResults.values;
            notifyDataSetChanged();
        }


    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user, so no call permission is needed.
     */
    static  void callNumber(OrderAdapter adapter, String number)
    {
        Intent i = new Intent(Intent.ACTION_DIAL);
        i.setData(Uri.parse("tel:" + number));
        adapter.context.startActivity(i);

    }

    static  void openFragment(OrderAdapter adapter,Fragment fragment)
    {
        // The adapter's context must be an AppCompatActivity for this cast. The fragment replaces
        // whatever R.id.frame holds, and the back stack entry lets Back return to the list.
        FragmentTransaction ft =((AppCompatActivity) adapter. context).getSupportFragmentManager().beginTransaction();
        ft.addToBackStack(null);
        ft.replace (R.id.frame, fragment);

        ft.commit();

    }



    /**
     * Passes the identifiers of the order at index i of the current orders list to the detail
     * fragment, then shows it the same way openFragment does.
     */
    static void openOrderDetail(OrderAdapter adapter,Fragment fragment, int i) {
        FragmentTransaction ft =((AppCompatActivity) adapter. context).getSupportFragmentManager().beginTransaction();
        ft.addToBackStack(null);
        Bundle bundle = new Bundle();
        // The detail fragment reads the order reference from orderId under "UO_id" and the order
        // number from orderNo under "order_id".
        bundle.putString("UO_id",adapter.orders.get(i).getOrderId());
        bundle.putString("order_id",adapter.orders.get(i).getOrderNo());
        fragment.setArguments(bundle);
        ft.replace (R.id.frame, fragment);
        ft.commit();
    }


       static void repeatOrder(OrderAdapter adapter, String UOID){

              // The dialog comes from onCreateViewHolder, so a holder must have been created
              // before this runs. Making it non-cancelable keeps Back and outside taps from
              // closing it while the request is in flight.
              adapter.progressDialog.show();
             adapter.progressDialog.setCancelable(false);
             adapter.progressDialog.setCanceledOnTouchOutside(false);
        // get the shared RequestQueue
        RequestQueue queue = requestQueue(adapter.context);
        String url = "https://grocery.example/api/repeat_order";
        // Request a string response from the provided URL.
        Request<String> stringRequest = new UserOrderParamsRequest(adapter, Request.Method.POST, url,
                new AddToCartResponseListener(adapter),
                new CartErrorListener(adapter), UOID);
        // Initial timeout of 0 ms, one retry and a backoff multiplier of 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        queue.add(stringRequest);
    }

    /**
     * Follows the same flow as repeatOrder, but posts the entry id and the user's cancel reason,
     * with its own response and error listeners.
     */
    static  void cancelOrder(OrderAdapter adapter, String entryID, String reason ){
        adapter. progressDialog.show();
        adapter. progressDialog.setCancelable(false);
        adapter. progressDialog.setCanceledOnTouchOutside(false);

        // get the shared RequestQueue
        RequestQueue queue = requestQueue(adapter.context);
        String url = "https://grocery.example/api/cancel_order";
        Request<String> stringRequest = new CancelOrderRequest(adapter,Request.Method.POST, url,
                new PersonResponseListener(adapter),
                new DismissingErrorListener(adapter),entryID,reason);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        queue.add(stringRequest);
    }

    /**
     * One Volley queue for the whole process, shared by every adapter instance and both request
     * helpers.
     */
    private static RequestQueue sharedQueue;

    private static synchronized RequestQueue requestQueue(Context context) {
        if (sharedQueue == null) {
            // Built from the application context so the queue does not keep an activity alive
            // after it closes; synchronized so two first calls cannot create two queues.
            sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedQueue;
    }

}
