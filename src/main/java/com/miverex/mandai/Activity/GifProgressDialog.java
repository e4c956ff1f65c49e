package com.miverex.mandai.Activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.miverex.mandai.R;

import com.bumptech.glide.Glide;

import pl.droidsonroids.gif.GifImageView;

public class GifProgressDialog extends Dialog {

    public GifProgressDialog(Context context,int animationIndex) {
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

       if (animationIndex == 0){

            Glide.with(context).load(R.drawable.animation_1).into(gifView);

        }else if (animationIndex == 1){

            Glide.with(context).load(R.drawable.animation_2).into(gifView);

        }else if (animationIndex == 2){

            Glide.with(context).load(R.drawable.animation_3).into(gifView);

        }else if (animationIndex == 3){

                Glide.with(context).load(R.drawable.animation_4).into(gifView);

        }else if(animationIndex == 4){

                Glide.with(context).load(R.drawable.animation_5).into(gifView);
        }

        setContentView(view);

    }

}
