package com.miverex.mandai.Activity;

import android.content.Context;

import d.b.a.e_2;
import d.b.a.s.d_2;

/**
 * The overrides return this builder type so callers chaining calls stay on the app's builder.
 */
public class AppRequestBuilder<TranscodeType> extends d.b.a.j<TranscodeType> implements Cloneable {

    @Override
    public d.b.a.j a(d_2 requestOptions){
        super.a(requestOptions);
        return this;
    }

    @Override
    public d.b.a.j h(Integer resourceId) {
        // The cast fails at runtime if the parent returns a builder of another class.
        d.b.a.j appRequestBuilder = (AppRequestBuilder) super.h(resourceId);
        return appRequestBuilder;
    }

    @Override
    public Object clone() {
        // clone delegates to d_6 so both copy paths return the same type.
        return (AppRequestBuilder) super.d_6();
    }

    @Override
    public d.b.a.j d_6() {
        d.b.a.j appRequestBuilder = (AppRequestBuilder) super.d_6();
        return appRequestBuilder;
    }

    @Override
    public d.b.a.j i(Object model) {
        super.i(model);
        return this;
    }

    @Override
    public d.b.a.j j(String string) {
        super.j(string);
        return this;
    }

    /**
     * Package-private: AppRequestManager creates these builders.
     */
    AppRequestBuilder(e_2 glide, d.b.a.k requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }


}
