package com.miverex.mandai.Activity;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager  extends RequestManager {

    /**
     * The arguments are passed unchanged; the parent keeps them and later supplies them as glide and context
     * to new builders.
     */
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context );
    }


    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as( Class<ResourceType> resourceClass) {
        // Every builder this manager hands out is an AppRequestBuilder, which is why the casts in
        // the methods below hold.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public RequestBuilder asBitmap(){
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable(){
        return (AppRequestBuilder) super.asDrawable();
    }

    @Override
    public RequestBuilder load(Integer resourceId){
        // The resource id is loaded through asDrawable() so it gets the same defaults as other
        // loads from this manager.
        RequestBuilder appBuilder = asDrawable();
        return (AppRequestBuilder) appBuilder.load(resourceId);
    }

    @Override
    public RequestBuilder load(String path){
        RequestBuilder appBuilder = asDrawable();
        appBuilder.load(path);
        return (AppRequestBuilder) appBuilder;
    }


    @Override
    protected void setRequestOptions(RequestOptions requestOptions)  {
        // Options that are not already the app's own type are copied into a new AppRequestOptions,
        // so the parent always stores that type.
        if (!(requestOptions instanceof AppRequestOptions)) {
            // wrap foreign options so the app's own options type is always applied
            requestOptions = new AppRequestOptions().apply(requestOptions);
        }
        super.setRequestOptions(requestOptions);
    }


}
