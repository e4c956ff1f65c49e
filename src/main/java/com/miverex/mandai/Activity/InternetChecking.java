package com.miverex.mandai.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.miverex.mandai.Fragment.MainFragment;
import com.miverex.mandai.R;
import com.shashank.sony.fancytoastlib.FancyToast;

/**
 * Screen whose image acts as a retry button: each tap re-checks connectivity and moves on only
 * when a connection is reported.
 */
public class InternetChecking extends AppCompatActivity {
    ImageView image;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_internet_checking);
        // Read once at creation and captured by the click listener; if the launching intent lacks
        // this extra, it is null and is forwarded as null.
        final String unique_id = getIntent().getStringExtra("unique_id");
        image = findViewById(R.id.img1);
        image.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Zero means no network connection is available
                        if (NetworkUtils.getConnectivityStatus(InternetChecking.this) == 0) {
                            // No navigation happens on this branch, so the user stays on this
                            // screen and can tap again.
                            FancyToast.makeText(InternetChecking.this, "No Internet Connection",FancyToast.LENGTH_SHORT,FancyToast.ERROR,false).show();
                        } else {
                            Intent intent = new Intent(InternetChecking.this, MainFragment.class);
                            intent.putExtra("unique_id", unique_id);
                            // This activity is not finished, so pressing back from the next screen
                            // returns here.
                            startActivity(intent);
                        }
                    }
                });
    }
}
