/*
 * Hosts a payment page in a WebView and watches each navigation for the shop's result pages.
 * onCreate reads a transaction id, a start URL and an order id from the launching intent and loads
 * that URL. The inner client shows a blocking loading dialog while pages load. When a navigation
 * reaches the failure or cancel address, or the success address, it opens MainFragment with a
 * result code in "unique_id" and finishes. The dialog is shared between the client callbacks and
 * onDestroy.
 */
package com.miverex.mandai.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.Fragment.MainFragment;
import com.miverex.mandai.R;
import com.shashank.sony.fancytoastlib.FancyToast;

public class SodexoActivity extends AppCompatActivity {
    private WebView webView;
    GifProgressDialog loadingDialog;
    PreferenceStore sessionManager;
    /**
     * Copied from the launching intent and passed back to MainFragment unchanged on success.
     */
    String transactionId,orderId;
    String paymentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sodexo);
        webView = findViewById(R.id.webView);
        sessionManager = new PreferenceStore(this);
        loadingDialog = new GifProgressDialog(this, sessionManager.randomNumber());
        final Bundle bundle = getIntent().getExtras();
        // Without extras, all three fields stay null.
        if (bundle != null) {
            transactionId = bundle.getString("transactionId");
            paymentUrl = bundle.getString("URL");
            orderId = bundle.getString("generate_order_id");

        }
        // The client is set before loadUrl, so the first page's start and finish callbacks already
        // drive the loading dialog.
        webView.setWebViewClient(new PaymentWebViewClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(paymentUrl);



    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing when the activity is destroyed keeps its
        // window from leaking.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        super.onDestroy();
    }

    private static boolean isPage(String url, String page) {
        if (url == null) {
            return false;
        }
        Uri actual = Uri.parse(url);
        Uri expected = Uri.parse(page);
        String path = actual.getPath();
        return expected.getScheme().equalsIgnoreCase(actual.getScheme())
                && expected.getHost().equalsIgnoreCase(actual.getHost())
                && path != null && path.startsWith(expected.getPath());
    }

    private class PaymentWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The page is loaded here and true is returned, so the WebView never handles the
            // navigation on its own.
            view.loadUrl(url);
            String URL = view.getUrl();
            Log.e("check_url_new", URL);
            // The failure page is matched by prefix, but the cancel address only as a whole string
            // ignoring case; both lead back with code "45".
            if (isPage(url, "https://shop.example/cart/sodexo-failed") || url.equalsIgnoreCase("https://pay-gw.preprod.zeta.in/z-sodexo/transactions/initiate_cancel")) {
                webView.clearHistory();
                webView.clearCache(true);
                webView.clearView();
                Intent intent = new Intent(SodexoActivity.this, MainFragment.class);
                intent.putExtra("unique_id", "45");
                startActivity(intent);
                finish();
            }
            // This is checked separately from the failure case. On success, the ids received in
            // onCreate go back with code "46".
            if (isPage(url, "https://shop.example/cart/sodexo-success")) {

                FancyToast.makeText(SodexoActivity.this, "Success Paymenmt", FancyToast.LENGTH_SHORT, FancyToast.SUCCESS, false).show();
                Intent intent = new Intent(SodexoActivity.this, MainFragment.class);
                intent.putExtra("unique_id", "46");
                intent.putExtra("txtID",transactionId);
                intent.putExtra("generate_order_id",orderId);
                startActivity(intent);
                finish();
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Made non-cancelable so that neither back nor an outside tap can hide it while a page
            // loads.
            loadingDialog.show();
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            Log.e("check_url", url);
        }
    }
}
