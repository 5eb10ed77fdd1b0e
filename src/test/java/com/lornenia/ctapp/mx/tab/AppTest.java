/*
 * Base of the app tests: before each one it starts a new Backend, points the app at it through the
 * ctapp.host system property, and clears the singletons and Menu.people that would otherwise carry
 * over from the last test. After each test it waits until Volley and the main looper are quiet and
 * only then stops the backend. The test thread drives the Robolectric main looper itself: waitFor
 * polls a condition for up to 60 s, waitPassing also moves the clock on, and started catches the
 * next activity the app starts and builds it. post reaches the backend over plain HTTP, without
 * going through the app's Volley queues.
 */
package com.lornenia.ctapp.mx.tab;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.lornenia.ctapp.mx.tab.Files.DataUsersFile;
import com.lornenia.ctapp.mx.tab.Files.OfficialsFile;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Utils.FormatsCVT;
import com.lornenia.ctapp.mx.tab.Utils.FormatsEP;
import com.lornenia.ctapp.mx.tab.Utils.ImagesMd5CVT;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;

import backend.Backend;

/**
 * Runs the app under Robolectric against a fresh backend stand-in, which Request reaches through ctapp.host.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // A new backend for every test, so records left by earlier tests never show; its url then
        // becomes the app's host.
        backend = Backend.start(0);
        System.setProperty("ctapp.host", backend.url());
        // a fresh start: the files are new, so no singleton read from them may stay from an earlier test
        for (Class<?> kept : new Class<?>[]{FileLogin.class, OfficialsFile.class, DataUsersFile.class, FormatsCVT.class, FormatsEP.class, ImagesMd5CVT.class}) {
            // Every listed class must have a static field named "instance", or getDeclaredField
            // throws and every test fails here.
            Field instance = kept.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Replaced with a new empty list rather than cleared, so no list from an earlier test
        // stays in use.
        Menu.people = new ArrayList<>();
    }

    @org.junit.After
    public void stopBackend() throws Exception {
        // answers still on their way reach this test's screens, not the next test's; the backend stays up until then,
        // as screens such as Evidences send a failed upload again at once
        waitFor(() -> !volleyBusy() && shadowOf(Looper.getMainLooper()).isIdle());
        backend.stop();
    }

    /**
     * Whether a Volley queue of the app holds a request or one of its dispatcher threads works on one; a dispatcher
     * posts its answer to the main looper before it waits in take() again. Cache dispatchers are looked at before
     * network ones, and a queue before its thread, in the order a request travels, so none passes unseen.
     */
    protected static boolean volleyBusy() {
        // Every live thread in the JVM is scanned, so the dispatchers of every Volley queue the
        // app has started are found.
        List<Thread> dispatchers = new ArrayList<>(Thread.getAllStackTraces().keySet());
        dispatchers.removeIf(thread -> !(thread instanceof CacheDispatcher || thread instanceof NetworkDispatcher));
        // Sorting by a boolean puts false first, so cache dispatchers come before network
        // dispatchers.
        dispatchers.sort(Comparator.comparing(thread -> thread instanceof NetworkDispatcher));
        for (Thread dispatcher : dispatchers) {
            // The two dispatcher types name their queue field differently: mCacheQueue for the
            // cache one, mQueue for the network one.
            BlockingQueue<?> queue = ReflectionHelpers.getField(dispatcher, dispatcher instanceof CacheDispatcher ? "mCacheQueue" : "mQueue");
            // Busy when work is queued, when the thread is doing anything but waiting, or when it
            // is waiting somewhere other than in take(), for example mid-request.
            if (!queue.isEmpty() || dispatcher.getState() != Thread.State.WAITING
                    || Arrays.stream(dispatcher.getStackTrace()).noneMatch(frame -> frame.getMethodName().equals("take"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * How many Volley queues run: each has one cache dispatcher thread.
     */
    protected static long volleyQueues() {
        // Counts one queue per cache dispatcher thread.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof CacheDispatcher).count();
    }

    /**
     * The state a guard leaves after the first run: server "test" saved and the terms accepted.
     */
    protected void signIn() throws Exception {
        // The backend's answer to the server check for "test" is saved as the login file, as a
        // first run would save it.
        FileLogin.save(FileLogin.mapp(post("/ct-app/api/server/", "check=test")));
        ConfigSave.saveObject("termsOfConditions.txt", true);
    }

    protected JSONObject post(String path, String body) throws Exception {
        // A direct HTTP call from the test thread, with no main looper turn needed to see its
        // answer.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The "\A" delimiter makes the whole body a single token; an empty body would make
            // next() throw NoSuchElementException.
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    /**
     * Runs the main looper until the condition holds; Volley's answers arrive from its own threads.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, not the looper's clock, which idle() does not advance.
        long deadline = System.currentTimeMillis() + 60000;
        while (true) {
            // idle() runs only the tasks already due on the main looper; the 20 ms sleep then
            // gives Volley's threads time to post their answers.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            // Fails with "timed out" on the first turn after 60 s in which the condition still
            // does not hold.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /**
     * Like waitFor, with the main looper's clock moving on 100 ms a turn, so the app's delayed steps run too.
     */
    protected static void waitPassing(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            // The clock moves 100 ms each turn, so a step delayed by 1.5 s runs after about 15
            // turns.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /**
     * The screen of that type that the app starts next, created and shown, as Android would; the clock moves on until
     * it is started, and other starts on the way (the system's permission prompts) are passed over.
     */
    protected static <T extends Activity> ActivityController<T> started(Class<T> type) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains the recorded starts: intents for other screens are taken off the queue and
            // dropped, so a later call will not see them.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Implicit intents, which carry no component, are skipped.
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            // The clock moves only on turns that found no matching start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return false;
        });
        // The match is kept in a one-element array because the lambda cannot assign a local; setup
        // takes the activity through create, start and resume.
        return Robolectric.buildActivity(type, found[0]).setup();
    }

    /**
     * The guard's name that the face sign-in's Information dialog shows, once it is shown.
     */
    protected static String recognised() throws Exception {
        // Polls with the clock moving until the latest dialog holds the name view.
        waitPassing(() -> ShadowDialog.getLatestDialog().findViewById(R.id.informationAutTvNameG) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.informationAutTvNameG)).getText().toString();
    }

    /**
     * Binds the holder of a list's row to another position, as the list does when it recycles the row on a scroll.
     */
    @SuppressWarnings("unchecked")
    protected static void bind(RecyclerView list, View row, int position) {
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), position);
    }
}
