/*
 * Drives the FCM service with hand-built RemoteMessages and checks what each kind of message leads
 * to. A titled message with no action posts one notification that opens Menu. Action messages play
 * sounds and make the running Menu send trip or rondin/schedule requests to the test backend.
 * Request counts are read from backend.requests and compared with snapshots taken just before each
 * push, so requests Menu makes on its own at start-up don't count.
 */
package com.lornenia.ctapp.mx.tab.Firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.lornenia.ctapp.mx.tab.AppTest;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.App;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FCMSTest extends AppTest {

    /**
     * A message as FCM hands it to the service: data entries, and with a title a notification payload.
     */
    private static void push(FCMS service, String title, String... data) {
        Bundle bundle = new Bundle();
        if (title != null) {
            // RemoteMessage builds its notification payload from these gcm.n.* entries; a bundle
            // without them is a data-only message.
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", title);
            bundle.putString("gcm.n.body", "Hay un paquete en caseta");
        }
        // data is read as key/value pairs, so it must hold an even number of strings; with an odd
        // count the last key has no value and the loop throws.
        for (int i = 0; i < data.length; i += 2) bundle.putString(data[i], data[i + 1]);
        service.onMessageReceived(new RemoteMessage(bundle));
    }

    private long count(String c) {
        // Locks the shared list for the whole stream; code that adds to it must take the same lock
        // for the count to be consistent.
        synchronized (backend.requests) {
            return backend.requests.stream().filter(r -> r.optString("c").equals(c)).count();
        }
    }

    private static DataSource sound(int raw) {
        // Builds the android.resource URI of the raw resource that the player is expected to
        // receive, so recorded sources can be compared with equals.
        return DataSource.toDataSource("android.resource://" + App.getContext().getPackageName() + "/" + raw);
    }

    @Test
    public void aMessageWithoutActionPostsANotificationThatOpensMenu() throws Exception {
        FCMS service = Robolectric.setupService(FCMS.class);
        // a data-only one has nothing to show
        push(service, null, "key", "0");
        push(service, "Paquete recibido");
        NotificationManager manager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        // Exactly one notification means the data-only push posted none.
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Paquete recibido", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hay un paquete en caseta", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("com.lornenia.ctapp.mx.tab", notification.getChannelId());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Menu.class.getName(), open.getComponent().getClassName());
        // Android requires NEW_TASK when an activity is started from a non-activity context such
        // as this service.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void actionsPlayTheirSoundAndRefreshMenu() throws Exception {
        List<DataSource> played = new ArrayList<>();
        // Records every MediaPlayer data source in order; returning a MediaInfo lets the shadow
        // player accept any source instead of failing on an unregistered one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo();
        });
        signIn();
        try (ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup()) {
            FCMS service = Robolectric.setupService(FCMS.class);
            // No request is awaited after key 1; only the final list of sounds covers it.
            push(service, null, "action", "action", "key", "1");

            // The snapshot is taken before the push, so the wait needs one new trip request on top
            // of what was already there; with 2 earlier trip requests it waits for 3.
            long trips = count("trip");
            push(service, null, "action", "action", "key", "2");
            waitFor(() -> count("trip") >= trips + 1);
            long rounds = count("rondin/schedule");
            push(service, null, "action", "action", "key", "4");
            waitFor(() -> count("rondin/schedule") >= rounds + 1);
            // Key 3 must bring both kinds of request, so the wait needs trips + 2 and rounds + 2,
            // one more of each than the earlier pushes left.
            push(service, null, "action", "action", "key", "3");
            waitFor(() -> count("trip") >= trips + 2 && count("rondin/schedule") >= rounds + 2);
            // The three sounds must arrive in exactly this order, with the last two both operador.
            assertEquals(Arrays.asList(sound(R.raw.acepta), sound(R.raw.operador), sound(R.raw.operador)), played);
        }
    }
}
