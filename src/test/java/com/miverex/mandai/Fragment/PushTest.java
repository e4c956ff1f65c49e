/*
 * Robolectric tests for the user's notification list and for pushes handled by
 * MyFirebaseMessagingService, each against a fresh backend and user. notice writes rows straight
 * into the backend's notification table, NotificationFragment loads them page by page, and header
 * reads a row's title once it is scrolled into view. Pushes are built as Bundles, wrapped in
 * RemoteMessage and handed to the service on a worker thread, and what was posted is read from the
 * shadow NotificationManager.
 */
package com.miverex.mandai.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.miverex.mandai.Activity.MyFirebaseMessagingService;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.R;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The notification list the backend holds for the user, and a push delivered to the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void startHost() throws Exception {
        AccountTest.backend = AppHarness.start();
        AccountTest.user = AccountTest.newUser(AccountTest.backend);
    }

    /**
     * Row i gets the time 10:(10+i), so a higher i is newer: notice 13 is stamped 10:23 and the
     * list is expected newest first.
     */
    private static void notice(int i) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("N_id", "n" + i);
        row.put("N_user_id", AccountTest.user.get("user_id"));
        row.put("N_header", "Notice " + i);
        row.put("N_description", "Text " + i);
        row.put("N_image", "");
        row.put("N_timestamp", "2026-03-01 10:" + (10 + i) + ":00");
        AccountTest.backend.table("notification").add(row);
    }

    private static String header(RecyclerView list, int position) {
        // Scroll, then idle briefly so the row is laid out and bound;
        // findViewHolderForAdapterPosition gives null for a row not on screen, which would throw
        // on the next call.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.offer_header)).getText().toString();
    }

    @Test
    public void notificationsPageByPageAndPullToRefresh() throws Exception {
        // Twelve notices, more than the first page of ten holds, so a second page must load.
        for (int i = 1; i <= 12; i++) {
            notice(i);
        }
        MainFragment main = AccountTest.openMain(null);
        main.findViewById(R.id.menuNotification).performClick();
        assertTrue(Ui.frame(main) instanceof NotificationFragment);
        RecyclerView list = main.findViewById(R.id.offers);
        AppHarness.idleUntil(() -> list.getAdapter().getItemCount() >= 10, 10_000);
        assertEquals("Notice 12", header(list, 0));
        // Scrolling to the last row of the first page and idling lets the next page load; the list
        // then holds all 12, still newest first.
        list.scrollToPosition(9);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        AppHarness.idleUntil(() -> list.getAdapter().getItemCount() > 10, 10_000);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Notice 12", header(list, 0));
        assertEquals("Notice 1", header(list, 11));

        // A newer notice and a refresh: the list starts again at one page of 10 with Notice 13 on
        // top.
        notice(13);
        pullDown(main.findViewById(R.id.swipeRefresh));
        AppHarness.idleUntil(() -> list.getAdapter().getItemCount() == 10 && "Notice 13".equals(header(list, 0)), 10_000);
        assertEquals("Notice 13", header(list, 0));
    }

    /** A pull: Robolectric runs no view animations, at whose end the layout calls its listener, so call it as the layout would. */
    private static void pullDown(SwipeRefreshLayout swipe) throws Exception {
        // mListener is SwipeRefreshLayout's private field for its refresh listener; reflection
        // throws NoSuchFieldException if the library renames it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Firebase's host hands the message to the service on a worker thread. */
    private static void deliver(Bundle message) throws Exception {
        // setupService creates the service and runs its onCreate; get with a 10 s limit rethrows
        // any exception from onMessageReceived and fails the test on a hang.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Executors.newSingleThreadExecutor().submit(() -> service.onMessageReceived(new RemoteMessage(message))).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void pushShowsTheNotificationThatOpensTheApp() throws Exception {
        Bundle message = new Bundle();
        // Title and body keys make this a message that carries a notification; picture_url rides
        // along as data.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.notification.title", "Fresh mangoes");
        message.putString("gcm.notification.body", "Alphonso mangoes are in.");
        // The picture URL is on the fake backend's host, and the service must load it into
        // EXTRA_PICTURE.
        message.putString("picture_url", "http://shop.example/uploads/notification/mango.png");
        deliver(message);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification shown = posted.get(0);
        assertEquals("Fresh mangoes", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Alphonso mangoes are in.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(shown.extras.getParcelable(Notification.EXTRA_PICTURE));
        // The notification is posted on the channel channel_id and its content intent opens
        // MainFragment.
        assertEquals("channel_id", shown.getChannelId());
        assertEquals(MainFragment.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // A message with only picture_url and no title or body posts nothing, so the count stays
        // at one.
        Bundle dataOnly = new Bundle();
        dataOnly.putString("picture_url", "http://shop.example/uploads/notification/mango.png");
        deliver(dataOnly);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
