/*
 * Loads the URL passed in the intent into a WebView and sends that page to the system print
 * service as an A4 monochrome job. A progress dialog is shown while a 3-second delayed task waits.
 * If the page has finished by then, it prints at once. Otherwise it sets printPending, so that
 * onPageFinished dismisses the dialog and prints. pageLoaded and printPending are the state shared
 * between the timer and the WebViewClient, and onDestroy cancels the timer and the pending print.
 */
package com.miverex.mandai.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.miverex.mandai.R;

public class PrintDetails extends AppCompatActivity {
    private WebView myWebView;
    private Handler handler;
    private ProgressDialog progressdialog;
    private boolean pageLoaded = false;
    private boolean printPending = false;

    String url = "";
    String inward_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_preview_details);
        myWebView = findViewById(R.id.myWebView);
        try {
            url = getIntent().getStringExtra("url");
            myWebView.loadUrl(url);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load each navigation itself instead of handing
                // it to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                findViewById(R.id.fab).setVisibility(View.VISIBLE);
                pageLoaded = true;
                // The flag is cleared before printing, so later onPageFinished calls for the same
                // load do not start a second print job.
                if (printPending) {
                    printPending = false;
                    progressdialog.dismiss();
                    createWebPrintJob(myWebView);
                }
            }

        });
        progressdialog = new ProgressDialog(this);
        progressdialog.setMessage("Please Wait....");
        progressdialog.show();
        progressdialog.setCanceledOnTouchOutside(false);
        progressdialog.setCancelable(true);
        // The Handler is created on the main thread, so the delayed task runs on the UI thread
        // alongside the WebViewClient callbacks. That keeps the two flags free of races.
        handler = new Handler();
        // Give the page time to load before printing; if it is still loading, print once it finishes
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageLoaded) {
                    progressdialog.dismiss();
                    createWebPrintJob(myWebView);
                } else {
                    printPending = true;
                }
            }
        }, 3000);

    }

    /**
     * The job is named after the app name followed by " Print Test". A4 and monochrome are the
     * initial attributes given to the system print dialog.
     */
    private void createWebPrintJob(WebView webView) {
        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter();
        String jobName = getString(R.string.app_name) + " Print Test";
        PrintAttributes printAttributes = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME).build();
        printManager.print(jobName, printAdapter, printAttributes);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removing the delayed task and clearing printPending stops a print from starting
            // after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        printPending = false;
        super.onDestroy();
    }

    public void Toast2() {
        Toast.makeText(getApplicationContext(), "asdasd", Toast.LENGTH_SHORT).show();
    }
}
