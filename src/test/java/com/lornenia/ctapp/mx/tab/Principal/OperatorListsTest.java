/*
 * Checks Menu's two operator lists against the trips in the test backend: a waiting list for
 * drivers not yet let in and a leaving list for drivers already inside. It covers the colours of
 * the waiting timer and the information card. It also covers notifying a driver, which grants
 * access and swaps the row's notify button for 18 pts. Last, it covers rows recycled for another
 * operator while a request for the old one is pending, whose buttons must then act only for their
 * new operator.
 */
package com.lornenia.ctapp.mx.tab.Principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.Activitys.DetectingFaces;
import com.lornenia.ctapp.mx.tab.AppTest;
import com.lornenia.ctapp.mx.tab.Dialog.Information;
import com.lornenia.ctapp.mx.tab.Dialog.NewNotes;
import com.lornenia.ctapp.mx.tab.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

public class OperatorListsTest extends AppTest {

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void waitingAndLeavingOperatorsShowAndNotifyingGrantsAccess() throws Exception {
        signIn();
        // A second driver already went through his entry inspection today, so he is inside and will leave.
        post("/ct-app/api/format/cvt/", "postDriver&name=Ruben+Soto&truckEco=T-5&truckPlates=AB-12&containerEco=C-5");
        post("/ct-app/api/format/cvt/", "post&idTrip=2&tripType=1&date=" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        try (ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup()) {
            Menu menu = controller.get();
            RecyclerView waiting = menu.findViewById(R.id.menuRwOperatorOn), leaving = menu.findViewById(R.id.menuRwOperatorExit);
            // The lists fill asynchronously, so the test waits until each of them shows one row.
            waitFor(() -> waiting.getChildCount() == 1 && leaving.getChildCount() == 1);
            // Advancing the main looper by 2 seconds lets delayed work posted for the new rows run
            // before they are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertEquals("Ruben Soto", text(leaving.getChildAt(0).findViewById(R.id.adapterOperatorExitTvName)));
            View row = waiting.getChildAt(0);
            assertEquals("Tomas Luna", text(row.findViewById(R.id.adapterOperatorOnTvName)));
            // The waiting driver has not been notified yet, so the row offers notify and hides 18
            // pts.
            assertEquals(View.VISIBLE, row.findViewById(R.id.adapterOperatorOnBtnNotify).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.adapterOperatorOnBtnEighteenPoints).getVisibility());

            // The waiting time turns amber, orange and red at the config's 10, 20 and 30 minutes.
            // Robolectric never reports the window visible, which a Chronometer needs before it ticks.
            menu.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
            Chronometer timer = row.findViewById(R.id.adapterOperatorOnChronometer);
            // At zero minutes the timer is green; each 10-minute step below moves it to the next
            // colour, so it is red after 30 minutes.
            assertEquals(Color.parseColor("#59C85F"), timer.getCurrentTextColor());
            int[] colors = {Color.parseColor("#FFBE14"), Color.parseColor("#fb7607"), Color.parseColor("#ca1b23")};
            for (int color : colors) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
                assertEquals(color, timer.getCurrentTextColor());
            }

            row.performClick();
            Information card = (Information) ShadowDialog.getLatestDialog();
            assertEquals("Tomas Luna", text(card.findViewById(R.id.informationTvNameOperator)));
            assertEquals("Transportes del Norte", text(card.findViewById(R.id.informationTvCompany)));
            assertEquals("KJG528", text(card.findViewById(R.id.informationTvNoEcoT)));
            assertEquals("CC-18218", text(card.findViewById(R.id.informationTvNoEcoBox)));
            // The card opened from a row is read-only: its save button is hidden.
            assertEquals(View.GONE, card.findViewById(R.id.informationBtnSave).getVisibility());
            card.findViewById(R.id.informationImgOnback).performClick();

            row.findViewById(R.id.adapterOperatorOnBtnNotify).performClick();
            NewNotes notify = (NewNotes) ShadowDialog.getLatestDialog();
            assertEquals("¿Desea notificar al operador Tomas Luna su entrada para la realización de 18 pts?", text(notify.findViewById(R.id.newNotesTvOperator)));
            notify.findViewById(R.id.newNotesBtnSave).performClick();
            waitFor(() -> ShadowToast.showedToast("Se ha notificado al operador"));
            // Confirming sets access to 1 on the first backend trip, which belongs to the waiting
            // driver.
            assertEquals(1, backend.trips.getJSONObject(0).getInt("access"));
            // The row updates later, so the wait polls until 18 pts shows, and notify is hidden by
            // then.
            waitPassing(() -> waiting.getChildAt(0).findViewById(R.id.adapterOperatorOnBtnEighteenPoints).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, waiting.getChildAt(0).findViewById(R.id.adapterOperatorOnBtnNotify).getVisibility());
        }
    }

    @Test
    public void recycledRowsShowAndActForTheirLatestOperatorOnlyAndOutliveAShorterList() throws Exception {
        signIn();
        ShadowChoreographer.setPaused(true);
        String today = "&date=" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Tomas Luna is let in for his 18 pts, Ruben Soto and Luis Rey wait; Sara Diaz and Ivan Mora are inside.
        backend.trips.getJSONObject(0).put("access", 1);
        for (String name : new String[]{"Ruben+Soto", "Luis+Rey", "Sara+Diaz", "Ivan+Mora"}) {
            post("/ct-app/api/format/cvt/", "postDriver&name=" + name + "&truckEco=T-5");
        }
        // Only trips 4 and 5 get an entry inspection dated today, which puts those two drivers in
        // the leaving list.
        post("/ct-app/api/format/cvt/", "post&idTrip=4&tripType=1" + today);
        post("/ct-app/api/format/cvt/", "post&idTrip=5&tripType=1" + today);
        try (ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup()) {
            Menu menu = controller.get();
            RecyclerView waiting = menu.findViewById(R.id.menuRwOperatorOn), leaving = menu.findViewById(R.id.menuRwOperatorExit);
            waitPassing(() -> waiting.getChildCount() > 0 && leaving.getChildCount() > 0 && leaving.getAdapter().getItemCount() == 2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

            // Luis goes in and Ivan leaves while a row of each list waits to show the list's last operator; until
            // then, the leaving row's button no longer acts for Sara
            View out = leaving.getChildAt(0);
            // Both rows are bound by hand to the last position of their own lists.
            bind(waiting, waiting.getChildAt(0), 2);
            bind(leaving, out, 1);
            // performClick returns false when no click listener is attached, so the leaving row's
            // 18 pts button has lost its first operator's action.
            assertFalse(out.findViewById(R.id.adapterOperatorExitBtnEighteenPoints).performClick());
            backend.trips.getJSONObject(2).put("status", "in");
            backend.trips.getJSONObject(4).put("status", "out");
            // setOperator reloads both lists from the changed trips. The wait expects two waiting
            // and one leaving, so the waiting row bound for position 2 now points past the end of
            // its list.
            menu.setOperator();
            waitPassing(() -> waiting.getAdapter().getItemCount() == 2 && leaving.getAdapter().getItemCount() == 1 && waiting.getChildCount() > 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

            // Tomas's row is recycled for Ruben while Tomas's trip is asked for: the loader still closes, and
            // Tomas's button no longer acts
            View row = waiting.getChildAt(0);
            row.findViewById(R.id.adapterOperatorOnBtnEighteenPoints).performClick();
            // Confirming 18 pts shows a loader while the trip is requested; the loader is kept so
            // the test can check that it closes.
            ShadowDialog.getLatestDialog().findViewById(R.id.newNotesBtnSave).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            // Rebinding the row to position 1 while the request is pending makes it the second
            // waiting operator's row, and the old button must no longer act.
            bind(waiting, row, 1);
            assertFalse(row.findViewById(R.id.adapterOperatorOnBtnEighteenPoints).performClick());
            // The pending request still opens the face screen, which is closed at once. The loader
            // must be dismissed even though its row now shows someone else.
            started(DetectingFaces.class).close();
            assertFalse(loading.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertEquals("Ruben Soto", text(row.findViewById(R.id.adapterOperatorOnTvName)));
            // The recycled row shows its new operator's own state: not yet let in, so notify shows
            // and 18 pts is hidden.
            assertEquals(View.VISIBLE, row.findViewById(R.id.adapterOperatorOnBtnNotify).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.adapterOperatorOnBtnEighteenPoints).getVisibility());
        }
    }
}
