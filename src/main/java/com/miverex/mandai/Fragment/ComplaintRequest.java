/*
 * Volley StringRequest that submits a complaint as form parameters. Volley calls getParams when it
 * builds the body. The customer key, order number, reason, note and four Base64 photo strings are
 * therefore read from the fragment at send time. Only the order item id is fixed, in the
 * constructor.
 */
package com.miverex.mandai.Fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ComplaintRequest extends StringRequest {
    final AddComplaintFragment complaintFragment;
    final String orderItemId;

    ComplaintRequest(AddComplaintFragment complaintFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String orderItemId) {
        super(method, url, listener, errorListener);
        this.complaintFragment = complaintFragment;
        this.orderItemId = orderItemId;
    }

    @Override
    protected Map<String, String> getParams() {

        String customerId = complaintFragment.mKey;
        String orderNo = complaintFragment.orderId;

        Map<String, String> params = new HashMap<>();
        params.put("m_key", customerId);
        params.put("complaint_UO_order_no", orderNo);
        params.put("complaint_UOI_id", orderItemId);
        // Reason and note are joined with no separator. For example, reason "Damaged" and note "
        // box torn" give "Damaged box torn".
        params.put("complaint_msg", complaintFragment.reasonText+""+(complaintFragment.noteEditText.getText().toString()));
        params.put("complaint_img_1", complaintFragment.photo1Base64);
        params.put("complaint_img_2", complaintFragment.photo2Base64);
        params.put("complaint_img_3", complaintFragment.photo3Base64);
        params.put("complaint_img_4", complaintFragment.photo4Base64);

        return params;
    }
}
