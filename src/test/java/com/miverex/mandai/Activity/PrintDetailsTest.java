/*
 * Tests the print screen, which loads the page from its "url" extra in a WebView, shows a print
 * button once the page finishes, and keeps a dialog up until both a three-second delay has passed
 * and the page has finished; only then does the print job reach the platform's PrintManager, seen
 * through its log tag. The two tests take the two orders: page first, then delay, and delay first,
 * then page.
 */
package com.miverex.mandai.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PrintDetailsTest {

    /** The host's start, which also drops the replies that an earlier test left open. */
    @Before
    public void startHost() throws Exception {
        // Starting the host also drops replies left open by an earlier test.
        AppHarness.start();
    }

    @Test
    public void loadsThePageFromTheUrlExtraAndPrintsIt() {
        // The shadowed WebView only records this URL; nothing is fetched.
        String url = "https://shop.example/admin/android_print/Cn_android_print/sale_print/5";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintDetails.class).putExtra("url", url);
        PrintDetails activity = Robolectric.buildActivity(PrintDetails.class, intent).setup().get();

        WebView page = activity.findViewById(R.id.myWebView);
        // The screen must load exactly the URL it was given.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        View fab = activity.findViewById(R.id.fab);
        // The shadow never finishes a load itself, so the test calls onPageFinished by hand; the
        // button appears only after it.
        assertEquals(View.GONE, fab.getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals(View.VISIBLE, fab.getVisibility());

        // The dialog is still up right after the page finishes, and closes once the three seconds
        // pass.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the host has no print service: the job reaches the PrintManager, which says so
        assertFalse(ShadowLog.getLogsForTag("PrintManager").isEmpty());
    }

    @Test
    public void aPageStillLoadingAfterTheDelayIsPrintedWhenItFinishes() {
        String url = "https://shop.example/admin/android_print/Cn_android_print/sale_print/5";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintDetails.class).putExtra("url", url);
        PrintDetails activity = Robolectric.buildActivity(PrintDetails.class, intent).setup().get();
        // The delay passes first while the page is still loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With the page unfinished, the dialog stays and nothing is printed yet.
        assertTrue(ShadowLog.getLogsForTag("PrintManager").isEmpty());

        WebView page = activity.findViewById(R.id.myWebView);
        // Finishing the page now closes the dialog and prints at once, with no second wait.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowLog.getLogsForTag("PrintManager").isEmpty());
    }
}
