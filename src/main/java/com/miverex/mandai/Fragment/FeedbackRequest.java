/*
 * Volley string request that sends order feedback as form parameters. The values are read from
 * OrderDoneFragment when Volley calls getParams, not when the request is built.
 */
package com.miverex.mandai.Fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class FeedbackRequest extends StringRequest {
    final OrderDoneFragment owner;

    FeedbackRequest(OrderDoneFragment orderDoneFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = orderDoneFragment;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("m_key", this.owner.mKey);
        // rank is the fragment's current rating, which is 0 if no icon was tapped.
        hashMap.put("rank", String.valueOf(this.owner.rating));
        // The text is read from the dialog's feedback field at send time, so later edits to it are
        // included.
        hashMap.put("text", this.owner.feedbackEdit.getText().toString());
        hashMap.put("UO_id", this.owner.orderUio);
        return hashMap;
    }
}
