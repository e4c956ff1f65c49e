package com.miverex.mandai.Activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.miverex.mandai.R;

import d.b.a.e_2;

import pl.droidsonroids.gif.GifImageView;

public class GifProgressDialog extends Dialog {

    public GifProgressDialog(Context context,int ms) {
        super(context);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);
        setTitle(null);
        setCancelable(false);
        setOnCancelListener(null);
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View view = layoutInflater.inflate(R.layout.custom_progress, null);
        GifImageView gifView = view.findViewById(R.id.img);

       if (ms == 0){

            e_2.o(context).n(R.drawable.animation_1).g(gifView);

        }else if (ms == 1){

            e_2.o(context).n(R.drawable.animation_2).g(gifView);

        }else if (ms == 2){

            e_2.o(context).n(R.drawable.animation_3).g(gifView);

        }else if (ms == 3){

                e_2.o(context).n(R.drawable.animation_4).g(gifView);

        }else if(ms == 4){

                e_2.o(context).n(R.drawable.animation_5).g(gifView);
        }

        setContentView(view);

    }

}
