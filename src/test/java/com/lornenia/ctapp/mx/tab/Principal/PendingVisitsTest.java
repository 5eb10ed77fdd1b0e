/*
 * Tests Menu's grid of pending visitor buttons against the backend inherited from VisitTest.
 * Visits are created with visit and answered through backend.hostAnswer before Menu opens, so the
 * grid loads them in their final states. The first test maps each button's text to its card colour
 * and then sends push "0", expecting a new pending list and the reschedule and refusal alerts. The
 * second test binds one recycled view holder to other positions, checking that colour and check
 * mark come from the visit bound last. colour and titles read a card's background and the showing
 * SweetAlertDialogs by title.
 */
package com.lornenia.ctapp.mx.tab.Principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.Activitys.VisitTest;
import com.lornenia.ctapp.mx.tab.Activitys.VisitsList;
import com.lornenia.ctapp.mx.tab.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class PendingVisitsTest extends VisitTest {

    @Test
    public void gridColoursEachStateAndPushZeroAlertsRescheduleAndRefusal() throws Exception {
        visit("Ana Ruiz", "", "");
        // access 0 with schedule 1 reschedules the visit. This button shows the second argument,
        // so its colour is keyed under Fletes Paz rather than Beto Paz.
        backend.hostAnswer(visit("Beto Paz", "Fletes Paz", ""), 0, 1, "Mañana");
        backend.hostAnswer(visit("Carla Gil", "", ""), 1, 0, null);
        backend.hostAnswer(visit("Dario Luna", "", ""), 2, 0, "No disponible");
        Menu menu = openMenu();
        RecyclerView grid = menu.findViewById(R.id.menuRvVisitor);
        waitFor(() -> grid.getChildCount() == 4);
        Map<String, Integer> colours = new HashMap<>();
        // Colours are keyed by button text, so the assertions do not depend on the order the grid
        // lays the visits out in.
        for (int i = 0; i < 4; i++) {
            View button = grid.getChildAt(i);
            colours.put(((TextView) button.findViewById(R.id.adapterVisitorqueryBtnVisitor)).getText().toString(),
                    ((CardView) button.findViewById(R.id.adapterVisitorQueryCvColor)).getCardBackgroundColor().getDefaultColor());
        }
        // Four states, four colours: Ana Ruiz unanswered, Fletes Paz rescheduled, Carla Gil
        // accepted (access 1), Dario Luna refused (access 2).
        assertEquals(Color.rgb(45, 125, 219), (int) colours.get("Ana Ruiz"));
        assertEquals(Color.rgb(255, 190, 20), (int) colours.get("Fletes Paz"));
        assertEquals(Color.rgb(89, 200, 95), (int) colours.get("Carla Gil"));
        assertEquals(Color.rgb(192, 17, 57), (int) colours.get("Dario Luna"));
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.adapterVisitorqueryImgCheck).getVisibility());
        // Only Dario Luna's visit was refused, so the refused counter reads 1.
        assertEquals("1", ((TextView) menu.findViewById(R.id.menuTvRefused)).getText().toString());

        // Counting pending-list requests before the push lets the wait tell that the push caused a
        // fresh load, not an earlier one.
        int lists = requests("visit", "pending");
        push("0");
        waitFor(() -> requests("visit", "pending") > lists && titles().containsKey("Se ha reagendado una visita"));
        assertTrue(titles().containsKey("Se ha rechazado una visita"));
        // Confirming the reschedule alert opens VisitsList with validate 2.
        titles().get("Se ha reagendado una visita").findViewById(R.id.confirm_button).performClick();
        Intent list = shadowOf(menu).getNextStartedActivity();
        assertEquals(VisitsList.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("validate", 0));
    }

    @Test
    public void aRecycledButtonTakesTheColourAndMarkOfItsLatestVisit() throws Exception {
        visit("Ana Ruiz", "", "");
        backend.hostAnswer(visit("Beto Paz", "Fletes Paz", ""), 0, 1, "Mañana");
        // Carla Gil's host accepted her visit, whose tracing has not begun
        backend.hostAnswer(visit("Carla Gil", "", ""), 1, 0, null);
        // hostAnswer sets tracing to "1" for an accepted visit, so this put, made after it, is
        // what leaves it at "0".
        backend.visits.getJSONObject(2).put("tracing", "0");
        RecyclerView grid = openMenu().findViewById(R.id.menuRvVisitor);
        waitFor(() -> grid.getChildCount() == 3);
        // plain is the colour that position 2 gets when bound to its own holder, the reference for
        // the rebind below.
        int plain = colour(grid.findViewHolderForAdapterPosition(2).itemView);
        View button = grid.findViewHolderForAdapterPosition(1).itemView;
        // Rebinding the holder of position 1 to position 2 must replace its colour. Binding it to
        // position 0 then must hide the check mark it had shown.
        bind(grid, button, 2);
        assertEquals(plain, colour(button));
        bind(grid, button, 0);
        assertEquals(View.GONE, button.findViewById(R.id.adapterVisitorqueryImgCheck).getVisibility());
    }

    private static int colour(View button) {
        return ((CardView) button.findViewById(R.id.adapterVisitorQueryCvColor)).getCardBackgroundColor().getDefaultColor();
    }

    private static Map<String, Dialog> titles() {
        Map<String, Dialog> shown = new HashMap<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only SweetAlertDialogs still showing count. Two with the same title keep just the
            // one shown later.
            if (dialog instanceof SweetAlertDialog && dialog.isShowing()) {
                shown.put(((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString(), dialog);
            }
        }
        return shown;
    }
}
