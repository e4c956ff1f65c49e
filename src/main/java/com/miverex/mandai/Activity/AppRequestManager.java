package com.miverex.mandai.Activity;

import android.content.Context;

import d.b.a.e_2;
import d.b.a.s.d_2;

public class AppRequestManager  extends d.b.a.k {

    /**
     * The arguments are passed unchanged; the parent keeps them and later supplies them as a and b
     * to new builders.
     */
    public AppRequestManager(e_2 glide, d.b.a.p.h_2 lifecycle, d.b.a.p.m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context );
    }


    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> i( Class<ResourceType> resourceClass) {
        // Every builder this manager hands out is an AppRequestBuilder, which is why the casts in
        // the methods below hold.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public d.b.a.j j(){
        return (AppRequestBuilder) super.j();
    }

    @Override
    public d.b.a.j k(){
        return (AppRequestBuilder) super.k();
    }

    @Override
    public d.b.a.j n(Integer resourceId){
        // The resource id is loaded through k() so it gets the same defaults as other loads from
        // this manager.
        d.b.a.j appBuilder = k();
        return (AppRequestBuilder) appBuilder.h(resourceId);
    }

    @Override
    public d.b.a.j o(String path){
        d.b.a.j appBuilder = k();
        appBuilder.j(path);
        return (AppRequestBuilder) appBuilder;
    }


    @Override
    protected void p(d_2 requestOptions)  {
        // Options that are not already the app's own type are copied into a new AppRequestOptions,
        // so the parent always stores that type.
        if (!(requestOptions instanceof AppRequestOptions)) {
            // wrap foreign options so the app's own options type is always applied
            requestOptions = new AppRequestOptions().a(requestOptions);
        }
        super.p(requestOptions);
    }


}
