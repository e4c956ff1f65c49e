package com.miverex.mandai;

import android.app.Application;
import android.content.Context;

import b.n.a_2;

public class MyApplication  extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs right after the base context is attached, before any other app code, so its
        // setup is in place first.
        a_2.f(this);
    }



}
