/*
 * Volley string request that posts the member key and a coupon code as form fields. The key is
 * read from the owning payment fragment's mKey when Volley builds the body.
 */
package com.miverex.mandai.Fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CouponRequest extends StringRequest {

final PaymentOptionFragment wallet;
final String couponCode;

CouponRequest(PaymentOptionFragment wallet, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String couponCode) {
        super(method, url, responseListener, errorListener);
        this.wallet = wallet;
        this.couponCode = couponCode;
        }

@Override
protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("m_key", wallet.mKey);
        // String.valueOf turns a null code into the text "null".
        params.put("coupon_code", String.valueOf(couponCode));
        return params;
        }
        }
