/*
 * Glide request builder whose apply, load and clone overrides call the parent and hand back a
 * builder of this class, typed as a raw RequestBuilder, so chained calls stay on this type.
 * Instances are made by AppRequestManager.as.
 */
package com.miverex.mandai.Activity;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    @Override
    public RequestBuilder apply(BaseRequestOptions<?> requestOptions){
        super.apply(requestOptions);
        return this;
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        RequestBuilder appRequestBuilder = (AppRequestBuilder) super.load(resourceId);
        return appRequestBuilder;
    }

    @Override
    public RequestBuilder clone() {
        RequestBuilder appRequestBuilder = (AppRequestBuilder) super.clone();
        return appRequestBuilder;
    }

    @Override
    public RequestBuilder load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public RequestBuilder load(String string) {
        super.load(string);
        return this;
    }

    /**
     * Package-private, so only code in this package, such as AppRequestManager.as, can create one;
     * the arguments go unchanged to Glide.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }


}
