/*
 * Tests FormatsCVT's queue of requests and their image batches across restarts of the app.
 * restartQueue nulls the singleton by reflection, so the next Instance() reads the queue from its
 * file as on a new start. The ctapp.host system property switches sends between a port where
 * nothing listens and the backend, and Menu's pause and resume start another pass of the queue.
 * Files named like RONDIN_1 mark image batches still waiting to be uploaded.
 */
package com.lornenia.ctapp.mx.tab.Principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.lornenia.ctapp.mx.tab.AppTest;
import com.lornenia.ctapp.mx.tab.Utils.App;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FormatsCVT;
import com.lornenia.ctapp.mx.tab.Utils.RequestQueryCVT;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class UploadQueueTest extends AppTest {

    /**
     * What a new start of the app does: FormatsCVT reads the queue back from its file.
     */
    private static void restartQueue() throws Exception {
        // The static field is nulled, not replaced, so Instance() builds a new queue from its file
        // the next time it is called.
        Field instance = FormatsCVT.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * A picture of a batch, as Rondinero and EighteenPoints queue it: a small square of one colour.
     */
    private static RequestQueryCVT.Images image(String name, String route, String route2, int color) {
        // The 40x40 bitmap of a single colour gives each picture small, distinct Base64 content.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return new RequestQueryCVT.Images(name, route, route2, Core.convertBitmapToBase64(bitmap));
    }

    private static boolean saved(String name) {
        return new File(App.getContext().getFilesDir(), name).exists();
    }

    @Test
    public void aFailedOrRefusedSendStaysQueuedAndTheNextStartSendsTheRequestsAndTheirImages() throws Exception {
        // Starting from a fresh instance keeps a queue left in memory by an earlier test in the
        // same process out of this test.
        restartQueue();
        signIn();
        // As Rondinero and EighteenPoints queue them.
        ArrayList<RequestQueryCVT.Images> round = new ArrayList<>();
        round.add(image("punto1", "/rondin/", "", Color.RED));
        round.add(image("punto2", "/rondin/", "", Color.BLUE));
        // The last two arguments are the image list and its size, here two pictures for the round.
        FormatsCVT.Instance().add(new RequestQueryCVT(0, "rondin", "postRondin&idSecurity=1&dateInit=2026-01-05&timeInit=08:00:00"
                + "&dateEnd=2026-01-05&timeEnd=08:30:00&inspection=[]", round, round.size()));
        ArrayList<RequestQueryCVT.Images> format = new ArrayList<>();
        format.add(image("plates", "/cvt/", "", Color.GREEN));
        format.add(image("llanta", "/cvt/", "/inspection/", Color.YELLOW));
        FormatsCVT.Instance().add(new RequestQueryCVT(0, "format/cvt", "post&idTrip=1&tripType=1&date=2026-01-05&time=09:00:00",
                format, format.size()));
        // A trip the server does not know: it answers without "success".
        FormatsCVT.Instance().add(new RequestQueryCVT(0, "format/cvt", "post&idTrip=99&tripType=1", new ArrayList<>(), 0));

        // Nothing listens on port 1: every send fails as with no network.
        System.setProperty("ctapp.host", "http://127.0.0.1:1");
        try (ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup()) {
            // While every send fails, all three requests stay queued.
            waitFor(() -> FormatsCVT.Instance().getRequest().size() == 3);
            // The counter adds queued requests and their images: 3 requests + 2 round pictures + 2
            // format pictures = 7.
            controller.pause().resume();
            assertEquals("7", Menu.tvFormat.getText().toString());
            waitFor(() -> FormatsCVT.Instance().getRequest().size() == 3);
        }

        restartQueue();
        System.setProperty("ctapp.host", backend.url());
        try (ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup()) {
            // With the backend reachable, the round and the trip-1 format are accepted. Their
            // batches are saved as RONDIN_1 and CVT_1 under the ids the backend answered. The
            // idTrip=99 request gets "fail" rather than "success" and is the one left.
            waitFor(() -> saved("RONDIN_1") && saved("CVT_1") && FormatsCVT.Instance().getRequest().size() == 1);
            assertEquals(1, backend.rounds.length());
            assertEquals("1", backend.rounds.getJSONObject(0).getString("idSecurity"));
            assertEquals(1, backend.formats.length());
            // Reading the queue back after a restart shows that the refused request was written to
            // the file, not just kept in memory.
            restartQueue();
            assertEquals("post&idTrip=99&tripType=1", FormatsCVT.Instance().getRequest().get(0).body);

            // The image batches go on the next pass of the queue, when the guard comes back to Menu; failed
            // uploads leave them queued.
            System.setProperty("ctapp.host", "http://127.0.0.1:1");
            controller.pause().resume();
            // Waiting until Volley is idle and the looper is empty means every upload attempt has
            // failed before the batch files are checked.
            waitFor(() -> !volleyBusy() && shadowOf(Looper.getMainLooper()).isIdle());
            assertTrue(saved("RONDIN_1") && saved("CVT_1"));
            System.setProperty("ctapp.host", backend.url());
            controller.pause().resume();
            // By now the counter shows 1.
            assertEquals("1", Menu.tvFormat.getText().toString());
            waitPassing(() -> "Terminado".equals(ShadowToast.getTextOfLatestToast()));
            // Each picture lands under its route, the batch id and, for the second route, a
            // subfolder, so "llanta" ends up at cvt/1/inspection/llanta.
            for (String path : new String[]{"rondin/1/punto1", "rondin/1/punto2", "cvt/1/plates", "cvt/1/inspection/llanta"}) {
                assertTrue(path, backend.images.containsKey("test/uploads/" + path + ".jpg"));
            }
            // A batch file is removed once all its pictures are uploaded.
            assertFalse(saved("RONDIN_1") || saved("CVT_1"));
        }
    }
}
