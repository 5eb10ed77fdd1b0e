/*
 * Shared steps for the tour tests, all run on Robolectric's paused main looper, where app delays
 * elapse only through pass. open signs in, grants the camera, builds Menu and waits until the
 * module config is saved and both operator lists have adapters. After that, tests select a drawer
 * entry, then read and advance tooltips with tooltipTitle and next. tooltip finds the newest popup
 * window, and overlay finds a view laid directly on an activity's decor view. strangerFace sets
 * the camera frame and must come before the screen that reads it. sent searches the backend's
 * recorded requests.
 */
package com.lornenia.ctapp.mx.tab.Principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.recognition.TAFaceActivity;
import com.google.android.material.navigation.NavigationView;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.CameraApp;
import com.lornenia.ctapp.mx.tab.AppTest;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/**
 * Steps for the guided tours of the drawer's nav_guide entry: Menu signed in with the module config loaded, the
 * tooltips (popup windows), the overlays laid on an activity's decor view and the "end the guide?" question.
 */
abstract class TourTest extends AppTest {

    ActivityController<Menu> open() throws Exception {
        signIn();
        // The permission is granted before Menu is built, so it is already held by the first
        // screen that checks it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup();
        RecyclerView waiting = controller.get().findViewById(R.id.menuRwOperatorOn), leaving = controller.get().findViewById(R.id.menuRwOperatorExit);
        // Waiting for the saved config and both adapters means Menu's startup loading is done
        // before any drawer entry is selected.
        waitFor(() -> ConfigSave.readObject("config") != null && waiting.getAdapter() != null && leaving.getAdapter() != null);
        return controller;
    }

    /** Picks a drawer item as the NavigationView does on a tap. */
    static void select(Menu menu, int id) {
        android.view.Menu items = ((NavigationView) menu.findViewById(R.id.MenuNvView)).getMenu();
        // A hidden entry fails the test here rather than being selected in a way a real tap could
        // not.
        assertTrue(items.findItem(id).isVisible());
        menu.onNavigationItemSelected(items.findItem(id));
        // pass(0) runs what selection posted to the main looper without moving the clock.
        pass(0);
    }

    static void pass(long millis) {
        // idleFor moves the paused looper's clock forward and runs every task that falls due
        // meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The tooltip shown last among those still on screen (each is a popup window). */
    static View tooltip() {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
        // Windows later in the list were added later, so the scan from the end finds the newest
        // popup. PopupWindow's decor view class is private, so it is matched by name suffix.
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i).getClass().getName().endsWith("PopupDecorView")) return windows.get(i);
        }
        // An empty window list, or one with no popup, fails the calling test right away.
        throw new AssertionError("no tooltip on screen");
    }

    static String tooltipTitle() {
        return text(tooltip(), R.id.guide_descriptionTvTittle);
    }

    /** Checks the tooltip's title and taps its Next button. */
    static void next(String title) {
        assertEquals(title, tooltipTitle());
        tooltip().findViewById(R.id.guide_descriptionBtnNext1).performClick();
        // 100 ms lets the next tooltip replace this one before the following call reads it.
        pass(100);
    }

    /** The overlay of the given type on the activity's decor view, or null. */
    static <T extends View> T overlay(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Only direct children of the decor view are checked, and the first of the type wins.
            if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
        }
        return null;
    }

    /** Hands the camera a face no guard is enrolled with: the tours go on when recognition fails. */
    void strangerFace() throws Exception {
        // The frame is drawn from the backend's first key-user record, which CameraApp.frame turns
        // into a camera picture.
        TAFaceActivity.setFrame(CameraApp.frame(backend.keyUsers.getJSONObject(0)));
    }

    /** Back asks whether to end the guide; "No" keeps it going. */
    static void backAsksToEnd(Runnable back) {
        back.run();
        // pass(0) lets the dialog show before getLatestDialog reads it.
        pass(0);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("¿Estas seguro de terminar la guía?", text(ask.getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.title_text));
        // After the cancel button is tapped, a second passes so the guide can resume before the
        // caller's next step.
        ask.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        pass(1000);
    }

    /** Whether the backend got the action (a parameter name, e.g. "addVisit"; null for any) on endpoint c. */
    boolean sent(String c, String action) {
        for (JSONObject request : backend.requests) {
            // Every recorded request has a params object; a null action matches any request on
            // endpoint c.
            if (request.optString("c").equals(c) && (action == null || request.optJSONObject("params").has(action))) return true;
        }
        return false;
    }
}
