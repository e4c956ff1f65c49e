/*
 * Turns the JSON reply of an order-details request into the OrderDetailsFragment screen. It stores
 * status and messages on the fragment. On "True" it fills the dates, feedback, admin note,
 * progress stepper, address, payment and amount views from each "data" record and appends a
 * DatedEntry to orderItems. It then builds one entry per "items" record into cartItems and calls
 * refreshAdapter. On "False" it shows the not-found icon and hides the main, cancel and support
 * views. The progress dialog is dismissed on the "True", "False" and JSON-error paths.
 */
package com.miverex.mandai.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.miverex.mandai.R;
import com.miverex.mandai.model.DatedEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrdersResponseListener implements Response.Listener<String> {
    final OrderDetailsFragment orderFragment;
    /**
     * Supplied by the caller, which shows it, and dismissed here. A NullPointerException path
     * leaves it open.
     */
    final ProgressDialog progressDialog;

    OrdersResponseListener(OrderDetailsFragment orderDetailsFragment, ProgressDialog progressDialog) {
        this.orderFragment = orderDetailsFragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        Date date;
        Date date2;
        StringBuilder sb;

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            Log.e("person", String.valueOf(jsonObject));
            // A missing "status" or "messages" key throws JSONException, which goes to the catch
            // that dismisses the dialog.
            OrdersResponseListener.this.orderFragment.status = jsonObject.getString("status");
            OrdersResponseListener.this.orderFragment.messages = jsonObject.getString("messages");
            // This test is case-sensitive, while the "False" test below ignores case, and a status
            // matching neither changes nothing.
            if (OrdersResponseListener.this.orderFragment.status.equals("True")) {
                // The same entry is filled and added once per order record
                DatedEntry entry = new DatedEntry();

                // The dialog is dismissed before parsing, so a parse error further down leaves the
                // screen partly filled with no dialog.
                this.progressDialog.dismiss();
                JSONArray jsonArry = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArry.length(); i++) {
                    JSONObject obj1 = jsonArry.getJSONObject(i);

                    // Every fragment field and view set in this loop is overwritten per record, so
                    // with several records the screen shows the last one.
                    OrdersResponseListener.this.orderFragment.orderNo = obj1.getString("UO_order_no");
                    // For a timestamp shaped like "yyyy-MM-dd HH:mm:ss", the date part lands in
                    // timeArr[0]. A timestamp with no space leaves the whole string there.
                    String[] timeArr = obj1.getString("UO_timestamp").split(" ");


                    // Both formatters are built per record without a locale, so the month
                    // abbreviation of "dd MMM yyyy" follows the device's default locale.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy");
                    String dateStr2 = obj1.getString("UO_delivery_date");
                    // date2 is reset here so that it is null unless the timestamp parse below
                    // succeeds. A failed delivery-date parse nulls both.
                    try {
                        date = format.parse(dateStr2);
                        date2 = null;
                    } catch (ParseException e) {
                        e.printStackTrace();
                        date2 = null;
                        date = null;
                    }
                    try {
                        date2 = format.parse(timeArr[0]);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A date that could not be parsed is shown as the text received.
                    String date1 = date2 == null ? timeArr[0] : targetFormat.format(date2);
                    String date22 = date == null ? dateStr2 : targetFormat.format(date);
                    // The parsed delivery date goes to deliveryDateText and the placement date
                    // from the timestamp goes to placedOnDateText.
                    OrdersResponseListener.this.orderFragment.deliveryDateText.setText(date22);
                    OrdersResponseListener.this.orderFragment.placedOnDateText.setText(date1);
                    // A feedback rank of "0" hides the rating row, "1" to "5" picks the matching
                    // icon, and any other value hides both the row and the note text.
                    if (obj1.getString("UO_feedback_rank").equals("0")) {
                        // 8 is View.GONE and 0 is View.VISIBLE, here and in the setVisibility
                        // calls below.
                        OrdersResponseListener.this.orderFragment.smillyLayout.setVisibility(8);
                    } else {
                        OrdersResponseListener.this.orderFragment.smillyLayout.setVisibility(0);
                        // Only the icon matching the rank is replaced, and the other four keep
                        // whatever drawable they had.
                        if (obj1.getString("UO_feedback_rank").equals("1")) {
                            OrdersResponseListener.this.orderFragment.feedback1Icon.setImageDrawable(OrdersResponseListener.this.orderFragment.getResources().getDrawable(R.drawable.feedback_1));
                        } else if (obj1.getString("UO_feedback_rank").equals("2")) {
                            OrdersResponseListener.this.orderFragment.feedback2Icon.setImageDrawable(OrdersResponseListener.this.orderFragment.getResources().getDrawable(R.drawable.feedback_2));
                        } else if (obj1.getString("UO_feedback_rank").equals("3")) {
                            OrdersResponseListener.this.orderFragment.feedback3Icon.setImageDrawable(OrdersResponseListener.this.orderFragment.getResources().getDrawable(R.drawable.feedback_3));
                        } else if (obj1.getString("UO_feedback_rank").equals("4")) {
                            OrdersResponseListener.this.orderFragment.feedback4Icon.setImageDrawable(OrdersResponseListener.this.orderFragment.getResources().getDrawable(R.drawable.feedback_4));
                        } else if (obj1.getString("UO_feedback_rank").equals("5")) {
                            OrdersResponseListener.this.orderFragment.feedback5Icon.setImageDrawable(OrdersResponseListener.this.orderFragment.getResources().getDrawable(R.drawable.feedback_5));
                        } else {
                            OrdersResponseListener.this.orderFragment.smillyLayout.setVisibility(8);
                            OrdersResponseListener.this.orderFragment.smillyNoteText.setVisibility(8);
                        }
                        // The note text is set for every nonzero rank, including the one hidden
                        // just above, where it is filled but stays invisible.
                        OrdersResponseListener.this.orderFragment.smillyNoteText.setText("Feedback Message : " + obj1.getString("UO_feedback_text"));
                    }
                    try {
                        // An empty admin note hides its row, while any other text shows it with an
                        // "Admin Note : " prefix.
                        if (obj1.getString("UO_admin_note").equals("") || obj1.getString("UO_admin_note") == null) {
                            OrdersResponseListener.this.orderFragment.adminNoteLayout.setVisibility(8);
                        } else {
                            OrdersResponseListener.this.orderFragment.adminNoteLayout.setVisibility(0);
                            OrdersResponseListener.this.orderFragment.adminNoteText.setText("Admin Note : " + obj1.getString("UO_admin_note"));
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        OrdersResponseListener.this.orderFragment.adminNoteLayout.setVisibility(8);
                    }
                    // Rank "0" shows the give-feedback row instead of the stored feedback text.
                    if (obj1.getString("UO_feedback_rank").equals("0")) {
                        OrdersResponseListener.this.orderFragment.giveUsFeedbackLayout.setVisibility(0);
                        // The click reads uoIdValue and orderId when tapped, not now, so it gets
                        // the uoIdValue set further down in this loop, which is the last record's.
                        OrdersResponseListener.this.orderFragment.giveUsFeedbackLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                // Opens a RateServiceFragment in R.id.frame with UO_id and
                                // order_id as arguments, and adds it to the back stack so Back
                                // returns here.
                                Fragment nextFragment = OrdersResponseListener.this.orderFragment.nextFragment = new RateServiceFragment();
                                FragmentManager fm = OrdersResponseListener.this.orderFragment.getFragmentManager();
                                FragmentTransaction ft = fm.beginTransaction();
                                ft.addToBackStack(null);
                                Bundle data = new Bundle();
                                data.putString("UO_id", OrdersResponseListener.this.orderFragment.uoIdValue);
                                data.putString("order_id", OrdersResponseListener.this.orderFragment.orderId);
                                nextFragment.setArguments(data);
                                ft.replace(R.id.frame, nextFragment);
                                ft.commit();
                            }
                        });
                    } else {
                        OrdersResponseListener.this.orderFragment.giveUsFeedbackLayout.setVisibility(8);
                        OrdersResponseListener.this.orderFragment.feedbackText.setVisibility(0);
                        OrdersResponseListener.this.orderFragment.feedbackText.setText(obj1.getString("UO_feedback_text"));
                    }
                    // Status "4" switches to the cancelled layout, but only while the status
                    // stepper is still visible. It hides the stepper, the payment row and the
                    // cancel button, and shows the cancel reason.
                    if (obj1.getString("UO_status").equals("4") && OrdersResponseListener.this.orderFragment.statusLayout.getVisibility() == 0) {
                        OrdersResponseListener.this.orderFragment.statusLayout.setVisibility(8);
                        OrdersResponseListener.this.orderFragment.cancelText.setVisibility(0);
                        OrdersResponseListener.this.orderFragment.cancelReasonText.setVisibility(0);
                        OrdersResponseListener.this.orderFragment.cancelReasonText.setText("Reason : " + obj1.getString("UO_cancel_reason"));
                        OrdersResponseListener.this.orderFragment.paymentLayout.setVisibility(8);
                        if (OrdersResponseListener.this.orderFragment.cancelOrderButton.getVisibility() == 0) {
                            OrdersResponseListener.this.orderFragment.cancelOrderButton.setVisibility(8);
                        }
                    }
                    // Statuses 0 to 3 fill the stepper step by step: status N gets a tick on icons
                    // 1 to N+1 and green on connectors 1 to N. Status 2, for example, ticks icons
                    // 1 to 3 and greens view1 and view2.
                    if (obj1.getString("UO_status").equals("0")) {
                        OrdersResponseListener.this.orderFragment.status1Icon.setImageDrawable(OrdersResponseListener.this.orderFragment.context.getResources().getDrawable(R.drawable.ic_action_right_circle));
                    }
                    if (obj1.getString("UO_status").equals("1")) {
                        OrdersResponseListener.this.orderFragment.status1Icon.setImageDrawable(OrdersResponseListener.this.orderFragment.context.getResources().getDrawable(R.drawable.ic_action_right_circle));
                        OrdersResponseListener.this.orderFragment.view1.setBackgroundColor(OrdersResponseListener.this.orderFragment.context.getResources().getColor(R.color.col_green));
                        OrdersResponseListener.this.orderFragment.status2Icon.setImageDrawable(OrdersResponseListener.this.orderFragment.context.getResources().getDrawable(R.drawable.ic_action_right_circle));
                    }
                    // From status "2" on, the cancel button is hidden as well.
                    if (obj1.getString("UO_status").equals("2")) {
                        if (OrdersResponseListener.this.orderFragment.cancelOrderButton.getVisibility() == 0) {
                            OrdersResponseListener.this.orderFragment.cancelOrderButton.setVisibility(8);
                        }
                        OrdersResponseListener.this.orderFragment.status1Icon.setImageDrawable(OrdersResponseListener.this.orderFragment.context.getResources().getDrawable(R.drawable.ic_action_right_circle));
                        OrdersResponseListener.this.orderFragment.view1.setBackgroundColor(OrdersResponseListener.this.orderFragment.context.getResources().getColor(R.color.col_green));
                        OrdersResponseListener.this.orderFragment.status2Icon.setImageDrawable(OrdersResponseListener.this.orderFragment.context.getResources().getDrawable(R.drawable.ic_action_right_circle));
                        OrdersResponseListener.this.orderFragment.view2.setBackgroundColor(OrdersResponseListener.this.orderFragment.context.getResources().getColor(R.color.col_green));
                        OrdersResponseListener.this.orderFragment.status3Icon.setImageDrawable(OrdersResponseListener.this.orderFragment.context.getResources().getDrawable(R.drawable.ic_action_right_circle));
                    }
                    if (obj1.getString("UO_status").equals("3")) {
                        if (OrdersResponseListener.this.orderFragment.cancelOrderButton.getVisibility() == 0) {
                            OrdersResponseListener.this.orderFragment.cancelOrderButton.setVisibility(8);
                        }
                        // Today is formatted and parsed back with "yyyy-MM-dd", so both dates are
                        // at midnight and time of day drops out of the difference.
                        Date cDate = Calendar.getInstance().getTime();
                        System.out.println("Current time => " + cDate);
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        try {
                            String formattedDate = df.format(cDate);
                            String calculateDate1 = obj1.getString("UO_delivery_date");
                            SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
                            int diffInDays;
                            Date d1 = sdformat.parse(formattedDate);
                            Date d2 = sdformat.parse(calculateDate1);
                            long diff = d1.getTime() - d2.getTime();
                            // Complaint button is shown only within 3 days of the delivery date
                            if (Integer.parseInt(Long.toString(TimeUnit.DAYS.convert(Math.abs(diff), TimeUnit.MILLISECONDS))) < 3) {
                                // diffInDays holds a visibility constant, 0 or 8, not a number of
                                // days.
                                diffInDays = 0;
                            } else {
                                diffInDays = 8;
                            }
                            OrdersResponseListener.this.orderFragment.complaintButton.setVisibility(diffInDays);
                        } catch (Exception e) {
                            sb = new StringBuilder();
                            sb.append("exception ");
                            sb.append(e);
                            Log.e("DIDN'T WORK", sb.toString());
                        }
                        OrdersResponseListener.this.orderFragment.status1Icon.setImageDrawable(OrdersResponseListener.this.orderFragment.context.getResources().getDrawable(R.drawable.ic_action_right_circle));
                        OrdersResponseListener.this.orderFragment.view1.setBackgroundColor(OrdersResponseListener.this.orderFragment.context.getResources().getColor(R.color.col_green));
                        OrdersResponseListener.this.orderFragment.status2Icon.setImageDrawable(OrdersResponseListener.this.orderFragment.context.getResources().getDrawable(R.drawable.ic_action_right_circle));
                        OrdersResponseListener.this.orderFragment.view2.setBackgroundColor(OrdersResponseListener.this.orderFragment.context.getResources().getColor(R.color.col_green));
                        OrdersResponseListener.this.orderFragment.status3Icon.setImageDrawable(OrdersResponseListener.this.orderFragment.context.getResources().getDrawable(R.drawable.ic_action_right_circle));
                        OrdersResponseListener.this.orderFragment.view3.setBackgroundColor(OrdersResponseListener.this.orderFragment.context.getResources().getColor(R.color.col_green));
                        OrdersResponseListener.this.orderFragment.status4Icon.setImageDrawable(OrdersResponseListener.this.orderFragment.context.getResources().getDrawable(R.drawable.ic_action_right_circle));
                    }
                    // Builds the address as a bold name, a line with address, address1 and area
                    // joined by commas, and a last line of "city-pincode".
                    OrdersResponseListener.this.orderFragment.addressText.setText(TextUtils.concat(Html.fromHtml("<b>" + obj1.getString("UA_name") + "</b>"), "\n" + obj1.getString("UA_address") + "," + obj1.getString("UA_address1") + "," + obj1.getString("UA_area") + ",\n" + obj1.getString("UA_city") + "-" + obj1.getString("UA_pincode")));
                    // Payment type "0" is shown as pay on delivery, as due when payment status is
                    // "1" and as received for any other status. Every other type is shown as paid
                    // online with its transaction number.
                    if (obj1.getString("UO_payment_type").equals("0")) {
                        if (obj1.getString("UO_payment_status").equals("1")) {
                            OrdersResponseListener.this.orderFragment.payOnDeliveryText.setText("Pay On Delivery");
                            OrdersResponseListener.this.orderFragment.payOnDeliveryDescriptionText.setText("You have to pay Rs." + obj1.getString("UO_final_amount") + " to the Delivery Executive");
                        } else {
                            OrdersResponseListener.this.orderFragment.payOnDeliveryText.setText("Amount Paid On Delivery");
                            OrdersResponseListener.this.orderFragment.payOnDeliveryDescriptionText.setText("Amount Rs." + obj1.getString("UO_final_amount") + " received.");
                        }
                    } else {
                        OrdersResponseListener.this.orderFragment.payOnDeliveryText.setText("Online Payment Done");
                        OrdersResponseListener.this.orderFragment.payOnDeliveryDescriptionText.setText("You have already paid by online transaction,\nTransaction No. :" + obj1.getString("UO_txnid") + " ");
                    }
                    // Amounts are shown as received with an "Rs." prefix, with no number parsing
                    // or formatting.
                    OrdersResponseListener.this.orderFragment.subTotalText.setText("Rs." + obj1.getString("UO_total_amount"));
                    OrdersResponseListener.this.orderFragment.deliveryChargeText.setText("Rs." + obj1.getString("UO_delivery_charges"));
                    OrdersResponseListener.this.orderFragment.couponChargesText.setText("Rs." + obj1.getString("UO_discount"));
                    OrdersResponseListener.this.orderFragment.walletText.setText("Rs." + obj1.getString("UO_wallet_amount"));
                    OrdersResponseListener.this.orderFragment.totalPayableText.setText("Rs." + obj1.getString("UO_final_amount"));
                    OrdersResponseListener.this.orderFragment.itemAndPriceText.setText(obj1.getString("UO_total_item") + " ITEMS AMOUNT : Rs." + obj1.getString("UO_final_amount"));
                    // The give-feedback click above reads this value when tapped.
                    OrdersResponseListener.this.orderFragment.uoIdValue = obj1.getString("UO_id");
                    OrdersResponseListener.this.orderFragment.timestamp = obj1.getString("UO_timestamp");
                    entry.setOrderId(obj1.getString("UO_id"));
                    obj1.getString("UO_user_id");
                    entry.setDate(obj1.getString("UO_timestamp"));
                    entry.setTotalItems(obj1.getString("UO_total_item"));
                    entry.setTotalAmount(obj1.getString("UO_total_amount"));
                    entry.setDeliveryCharge(obj1.getString("UO_delivery_charges"));
                    entry.setDeliveryDate(obj1.getString("UO_delivery_date"));
                    entry.setAddressId(obj1.getString("UO_UA_id"));
                    entry.setStatus(obj1.getString("UO_discount"));
                    entry.setCouponCode(obj1.getString("UO_coupon_code"));
                    entry.setOrderFinalAmount(obj1.getString("UO_final_amount"));
                    entry.setPaymentType(obj1.getString("UO_payment_type"));
                    // The single entry made before the loop is added on each pass. With two
                    // records, orderItems gains two references to one object that holds the last
                    // record's values.
                    OrdersResponseListener.this.orderFragment.orderItems.add(entry);
                }
                // A missing "items" key throws JSONException after the order views above are
                // already filled.
                JSONArray jsonArry1 = jsonObject.getJSONArray("items");
                // Each item gets a new DatedEntry appended to cartItems. Nothing here clears
                // cartItems or orderItems, so another reply adds to what is already there.
                for (int i = 0; i < jsonArry1.length(); i++) {
                    JSONObject obj2 = jsonArry1.getJSONObject(i);
                    DatedEntry entry1 = new DatedEntry();
                    entry1.setItemId(obj2.getString("UOI_id"));
                    obj2.getString("UOI_UO_id");
                    obj2.getString("UOI_material_id");
                    entry1.setQuantity(obj2.getString("UOI_qty"));
                    entry1.setRate(obj2.getString("UOI_rate"));
                    entry1.setItemTotal(obj2.getString("UOI_total"));
                    obj2.getString("material_id");
                    obj2.getString("material_category_id");
                    entry1.setImage(obj2.getString("material_image_small"));
                    obj2.getString("material_image_big");
                    entry1.setMaterialName(obj2.getString("material_name"));
                    entry1.setMaterialNameMarathi(obj2.getString("material_name_marathi"));
                    entry1.setWeight(obj2.getString("material_weight"));
                    obj2.getString("material_unit_id");
                    entry1.setUnitCode(obj2.getString("unit_code"));
                    obj2.getString("material_rate");
                    obj2.getString("UOI_qty");
                    obj2.getString("material_status");
                    obj2.getString("material_type");
                    OrdersResponseListener.this.orderFragment.cartItems.add(entry1);
                }
                // The adapter is refreshed once, after both lists are filled.
                OrderDetailsFragment.refreshAdapter(OrdersResponseListener.this.orderFragment);
            } else if (OrdersResponseListener.this.orderFragment.status.equalsIgnoreCase("False")) {
                this.progressDialog.dismiss();
                OrdersResponseListener.this.orderFragment.dataNotFoundIcon.setVisibility(0);
                OrdersResponseListener.this.orderFragment.mainLogoutLayout.setVisibility(8);
                OrdersResponseListener.this.orderFragment.cancelOrderButton.setVisibility(8);
                OrdersResponseListener.this.orderFragment.supportButton.setVisibility(8);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.progressDialog.dismiss();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
