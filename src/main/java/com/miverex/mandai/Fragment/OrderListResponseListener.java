/*
 * Parses the order list response for AddComplaintFragment and fills its order spinner. On a "True"
 * status it first adds a hint entry. It then adds one DatedEntry for each order whose UO_status is
 * 3 and whose delivery date is fewer than three days from today in either direction. Finally it
 * sets the spinner's adapter and its selection listener. A "False" status shows the no-data layout
 * instead. The fragment's orderItems list, progress dialog and views are shared state that this
 * listener writes.
 */
package com.miverex.mandai.Fragment;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.miverex.mandai.model.DatedEntry;
import com.android.volley.Response;

class OrderListResponseListener implements Response.Listener {
    final AddComplaintFragment owner;

    @Override
    public void onResponse(Object response) {
        String responseText = (String) response;
        try {
            JSONObject jSONObject = new JSONObject(responseText);
            Log.e("person", String.valueOf(jSONObject));
            owner.responseStatus = jSONObject.getString("status");
            owner.responseMessage = jSONObject.getString("messages");
            // Only the exact string True enters this branch; the else path matches False in any
            // letter case, and any other status changes no views.
            if (this.owner.responseStatus.equals("True")) {
                owner.progressHelper.dismiss();
                JSONArray jsonArray = jSONObject.getJSONArray("data");
                // This placeholder serves as the spinner hint. It lands at index 0 only if
                // orderItems is empty beforehand, because the list is appended to and never
                // cleared here. OrderSpinnerAdapter disables position 0, and
                // OrderItemSelectedListener indexes orderItems by spinner position.
                DatedEntry entry = new DatedEntry();
                entry.setOrderNo("Select Order for Complaint");
                entry.setOrderId("");
                entry.setDate("");
                entry.setTotalItems("");
                entry.setTotalAmount("");
                entry.setDeliveryCharge("");
                entry.setDeliveryDate("");
                entry.setOrderFinalAmount("");
                entry.setPaymentType("");
                entry.setStatus("");
                owner.orderItems.add(entry);
                for(int i = 0; i<jsonArray.length();i++){
                    JSONObject object = jsonArray.getJSONObject(i);
                    // UO_status is read outside the inner try, so a missing key ends the whole
                    // response in the JSONException handler, and the spinner gets no adapter.
                    if (Integer.parseInt(object.getString("UO_status")) == 3) {
                        try {
                            Date c = Calendar.getInstance().getTime();
                            System.out.println("Current time => " + c);

                            // Today is formatted to yyyy-MM-dd and parsed back, which drops the
                            // time of day so both dates are compared as day values in the same
                            // format.
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            String formattedDate = df.format(c);

                            String date1 = formattedDate;
                            String date2 = object.getString("UO_delivery_date");

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date d1 = sdf.parse(date1);
                            Date d2 = sdf.parse(date2);

                            // The absolute millisecond gap is divided by 86,400,000. A delivery
                            // date two days before or after today gives 172,800,000 / 86,400,000 =
                            // 2, which is kept; three days gives 3, which is skipped.
                            long difference = Math.abs(d1.getTime() - d2.getTime());
                            long differenceDates = difference / (24 * 60 * 60 * 1000);
                            String dayDifference = Long.toString(differenceDates);
                            if(Integer.parseInt(dayDifference) < 3) {
                                DatedEntry datedEntry = new DatedEntry();
                                datedEntry.setOrderNo(object.getString("UO_order_no"));
                                // The order id is stored in the orderId field and later used to
                                // load details.
                                datedEntry.setOrderId(object.getString("UO_id"));
                                String userid = object.getString("UO_user_id");
                                datedEntry.setDate(object.getString("UO_timestamp"));
                                datedEntry.setTotalItems(object.getString("UO_total_item"));
                                datedEntry.setTotalAmount(object.getString("UO_total_amount"));
                                datedEntry.setDeliveryCharge(object.getString("UO_delivery_charges"));
                                datedEntry.setDeliveryDate(object.getString("UO_delivery_date"));
                                datedEntry.setOrderFinalAmount(object.getString("UO_final_amount"));
                                datedEntry.setPaymentType(object.getString("UO_payment_type"));
                                datedEntry.setStatus(object.getString("UO_status"));
                                String cancel_note = object.getString("UO_cancel_reason");
                                // Each getString above throws on a missing key, and the inner
                                // catch then logs it and skips only this order.
                                owner.orderItems.add(datedEntry);
                            }
                            Log.e("HERE","HERE: "+dayDifference);
                        }
                        catch (Exception e) {
                            Log.e("DIDN'T WORK","exception " + e);
                        }

                    }

                }
                Log.d("TAG", "onResponse: " + owner.orderItems.toString());
                // This is the package's OrderSpinnerAdapter, which colors and disables row 0,
                // built over the fragment's shared orderItems list.
                owner.partItemAdapter = new OrderSpinnerAdapter(OrderListResponseListener.this,owner.context,android.R.layout.simple_spinner_dropdown_item, owner.orderItems);
                owner.partSpinner.setAdapter(owner.partItemAdapter);
                owner.partSpinner.setOnItemSelectedListener(new OrderItemSelectedListener(OrderListResponseListener.this));
            } else {
                if (this.owner.responseStatus.equalsIgnoreCase("False")) {
                    owner.progressHelper.dismiss();
                    // 0 and 8 are View.VISIBLE and View.GONE, so the no-data layout replaces the
                    // order list.
                    owner.noDataLayout.setVisibility(0);
                    owner.orderRecyclerView.setVisibility(8);
                    return;
                }
            }
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            owner.progressHelper.dismiss();
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
            return;
        }
    }

    OrderListResponseListener(AddComplaintFragment paramAddComplaintFragment) {
        owner = paramAddComplaintFragment;
    }
}
