/*
 * Base for the visit-screen tests: before each test it empties the static lists and hand-overs
 * that the visit screens share, and openMenu then signs in, grants permissions and builds Menu
 * once its first loads have arrived. The other helpers let a test act from outside the app and
 * inspect the result: they register visits straight on the backend, deliver push messages to FCMS,
 * take photos through CameraApp, tap views by their layout onClick handler, and read the latest
 * SweetAlert title and the backend's request log. Tests register the visits Menu should list
 * before calling openMenu, since Menu asks for them when it is built.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.lornenia.ctapp.mx.tab.AppTest;
import com.lornenia.ctapp.mx.tab.CameraApp;
import com.lornenia.ctapp.mx.tab.Firebase.FCMS;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Objects;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Visit screens as a guard uses them: from Menu, with the camera permission already granted.
 */
public abstract class VisitTest extends AppTest {

    /**
     * Each test is a new start of the app, but Robolectric keeps static fields from one test to the next: the visit
     * screens' shared lists and hand-overs start empty, as in a new app process.
     */
    @Before
    public void newAppProcess() {
        Evidences.listPrograms = null;
        Evidences.listC.clear();
        Evidences.listImg.clear();
        ViewsAdds.addCompanions.clear();
        ViewsAdds.addTools.clear();
        ViewsAdds.addTeams.clear();
        AddVisits.companionslist.clear();
        AddVisits.toollist.clear();
        AddVisits.teamlist.clear();
        AddVisits.notes = "";
        Menu.idV = "0";
    }

    protected Menu openMenu() throws Exception {
        // Without a saved server and accepted terms, Menu would not find the state a guard leaves
        // after the first run.
        signIn();
        // Granted before Menu is set up, so the screens find these permissions already held rather
        // than asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.POST_NOTIFICATIONS);
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        // Menu counts as ready only once it has asked the backend for pending visits and saved
        // both "config" and "array"; waitFor keeps running the main looper meanwhile, so the
        // Volley answers can land.
        waitFor(() -> requests("visit", "pending") > 0 && ConfigSave.readObject("config") != null && ConfigSave.readObject("array") != null);
        return menu;
    }

    /**
     * A visit registered at the booth (as AddVisits and Evidences send it), pending for the host; returns its id.
     */
    protected int visit(String name, String business, String more) throws Exception {
        // The action is the bare key "addVisit" in the body, and more is appended as-is, so
        // callers pass extra fields that start with '&' (for example "&companion=[\"Luis Cruz\"]")
        // or "" for none; the id comes from the answer's data.id.
        return post("/ct-app/api/visit/", "addVisit&host=1&name=" + name + "&business=" + business + "&reason=Junta&document=INE" + more)
                .getJSONObject("data").getInt("id");
    }

    /**
     * A push message from the backend, as Firebase hands it to the app.
     */
    protected static void push(String key) {
        // Any data source gets an empty media info, so a sound the app plays for the push has
        // media info to use under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        // setupService builds FCMS through its lifecycle, and the message is handed to
        // onMessageReceived on the test thread, with "action" and the given key as its data.
        Robolectric.setupService(FCMS.class).onMessageReceived(new RemoteMessage.Builder("ctapp").addData("action", "action").addData("key", key).build());
    }

    /**
     * Taps each photo box of screen and takes its picture.
     */
    protected static void photograph(Activity screen, int... boxes) throws Exception {
        for (int box : boxes) {
            // Each tap is expected to start TakePicture from screen; shoot reads that start right
            // away, so one photo is taken before the next box is tapped.
            screen.findViewById(box).performClick();
            CameraApp.shoot(screen, CameraApp.PHOTO);
        }
    }

    /**
     * Taps the view whose layout onClick names handler.
     */
    protected static void click(View root, String handler) {
        View view = find(root, handler);
        // A handler missing from the tree fails with a NullPointerException that names it.
        Objects.requireNonNull(view, handler).performClick();
    }

    private static View find(View view, String handler) {
        // Depth-first: the view itself is checked before its children, so the first match in
        // layout order wins.
        Object listener = shadowOf(view).getOnClickListener();
        // A layout's android:onClick installs a listener of a class named DeclaredOnClickListener
        // that keeps the method name in mMethodName; matching on the simple name leaves out the
        // package it lives in.
        if (listener != null && listener.getClass().getSimpleName().equals("DeclaredOnClickListener")
                && handler.equals(ReflectionHelpers.getField(listener, "mMethodName"))) {
            return view;
        }
        // The instanceof test is part of the loop condition, so a leaf view ends the search here
        // with no cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), handler);
            if (found != null) return found;
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Title of the SweetAlert dialog shown last, or "" when the last dialog is another kind.
     */
    protected static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A SweetAlert that has already been dismissed also gives "", so a waiting test sees only
        // a dialog that is still up; the title is read from the library's title_text view.
        return dialog instanceof SweetAlertDialog && dialog.isShowing() ? text(dialog.getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.title_text) : "";
    }

    /**
     * How many calls of that action the backend received.
     */
    protected int requests(String c, String action) throws Exception {
        int count = 0;
        // Counting under the list's lock keeps requests that the backend records at the same time
        // from interfering with the loop.
        synchronized (backend.requests) {
            for (JSONObject request : backend.requests) {
                // A request counts when its "c" equals c and its params hold action as a key; for
                // example, requests("visit", "pending") counts Menu's pending-visit loads.
                count += request.getString("c").equals(c) && request.getJSONObject("params").has(action) ? 1 : 0;
            }
        }
        return count;
    }
}
