/*
 * Tests the visit lists that Menu's cards open, and the visit screens those lists lead to. Each
 * test sets up visits and host answers directly on the backend, opens Menu, and taps a card that
 * starts VisitsList, whose title and rows depend on the card. Active visits appear in a
 * RecyclerView whose rows show a placeholder for about 1.5 s before their details, so the tests
 * move the clock 1500 ms before reading a row. Rescheduled and programmed visits appear in a
 * ListView, and tapping a row opens UserVisite or Evidences. Visit details are then checked on
 * screen and in the backend's records.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class VisitsListTest extends VisitTest {

    private static VisitsList list(Menu menu, int card) throws Exception {
        // The card chosen decides which list the VisitsList that the app starts next will show.
        menu.findViewById(card).performClick();
        return started(VisitsList.class).get();
    }

    /**
     * Taps the first row of a list of modes 2 to 4 once it has come.
     */
    private static void tapFirst(VisitsList screen) throws Exception {
        ListView rows = screen.findViewById(R.id.visitsListLvData);
        // Exactly one row is waited for, because each caller has a single visit in that list, so
        // row 0 is that visit.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // A null view with position 0 is enough to fire the list's item click listener for the
        // first row.
        rows.performItemClick(null, 0, 0);
    }

    @Test
    public void activeVisitOpensFromItsListAndItsExitIsRegistered() throws Exception {
        int id = visit("Ana Ruiz", "Servicios Omega", "&companion=[\"Luis Cruz\"]");
        // The visit gets the host's answer and then an access call on the backend before Menu
        // opens, so it is listed among the active ones.
        backend.hostAnswer(id, 1, 0, null);
        post("/ct-app/api/visit/", "access&id=" + id);
        Menu menu = openMenu();
        VisitsList screen = list(menu, R.id.menuCvViewActives);
        assertEquals("Visitas Activas", text(screen.getWindow().getDecorView(), R.id.visitsListTvTittle));
        RecyclerView rows = screen.findViewById(R.id.visitsListRvData);
        waitFor(() -> rows.getChildCount() == 1);
        // Lets the row's 1.5 s placeholder pass so that its real details are bound before they are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("Servicios Omega", text(rows.getChildAt(0), R.id.adapterActiveTvCompany));
        assertEquals("1", text(screen.getWindow().getDecorView(), R.id.visitsListTvVisitedActive));
        rows.getChildAt(0).performClick();

        UserVisite visit = started(UserVisite.class).get();
        assertEquals("Ana Ruiz", text(visit.getWindow().getDecorView(), R.id.userVisiteTvNameVisitor));
        // The details sheet opens through the layout handler "viewvisit" and is then taken as the
        // latest dialog.
        click(visit.getWindow().getDecorView(), "viewvisit");
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.userVisiteImgbtnC).performClick();
        RecyclerView companions = sheet.findViewById(R.id.userVisiteRvVisitor);
        waitFor(() -> companions.getChildCount() == 1);
        assertEquals("Luis Cruz", text(companions.getChildAt(0), R.id.adapterImgCompanionsVisitTvProfile));
        sheet.dismiss();
        // with the server out of reach the screen stays, with the error, and the exit is sent again
        System.setProperty("ctapp.host", "http://127.0.0.1:1");
        visit.findViewById(R.id.userVisiteBtnEndVisit).performClick();
        waitFor(() -> "Error de comunicación".equals(alert()));
        // After the failure the screen stays open, with no finish on its way.
        assertFalse(visit.isFinishing());
        // The same button now reaches the backend again, so the exit that failed is sent a second
        // time and succeeds.
        System.setProperty("ctapp.host", backend.url());
        visit.findViewById(R.id.userVisiteBtnEndVisit).performClick();
        waitFor(() -> visit.isFinishing());
        assertTrue(ShadowToast.showedToast("Se ha registrado su salida correctamente"));
        // Index 0 is this visit, because it is the only one the test registered.
        assertEquals("finished", backend.visits.getJSONObject(0).getString("status"));
    }

    @Test
    public void anActiveVisitSentWithNoVehicleKeyIsListedAndOpensWithoutAVehicle() throws Exception {
        int id = visit("Ana Ruiz", "Servicios Omega", "");
        backend.hostAnswer(id, 1, 0, null);
        post("/ct-app/api/visit/", "access&id=" + id);
        // The field is removed from the backend's stored record after access, so the list's answer
        // carries no vehicle key at all.
        backend.visits.getJSONObject(0).remove("vehicle");
        VisitsList screen = list(openMenu(), R.id.menuCvViewActives);
        RecyclerView rows = screen.findViewById(R.id.visitsListRvData);
        waitFor(() -> rows.getChildCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        rows.getChildAt(0).performClick();
        assertEquals(View.GONE, started(UserVisite.class).get().findViewById(R.id.userVisiteLlBrand).getVisibility());
    }

    @Test
    public void aRecycledActiveRowShowsOnlyItsLatestVisit() throws Exception {
        // Ana has a vehicle with brand, model and plates, and Beto has none, so a stale bind would
        // show up in the plate and brand rows.
        int ana = visit("Ana Ruiz", "", "&vehicle=1&brand=FORD&model=RANGER&plates=P-1"), beto = visit("Beto Paz", "", "");
        for (int id : new int[]{ana, beto}) {
            backend.hostAnswer(id, 1, 0, null);
            post("/ct-app/api/visit/", "access&id=" + id);
        }
        Menu menu = openMenu();
        // the rows' shimmer then moves on only with the clock; paused earlier, a frame held back would hold Menu's answers
        ShadowChoreographer.setPaused(true);
        RecyclerView rows = list(menu, R.id.menuCvViewActives).findViewById(R.id.visitsListRvData);
        // With the choreographer paused, layout runs only as the clock moves, so waitPassing
        // advances it 100 ms a turn until the first row exists and the adapter holds both visits.
        waitPassing(() -> rows.getChildCount() > 0 && rows.getAdapter().getItemCount() == 2);
        // This holder was first bound to position 0, Ana.
        View row = rows.getChildAt(0);
        // scrolled on to Beto Paz and back to Ana Ruiz within the row's 1.5 s placeholder: Beto's details never show
        bind(rows, row, 1);
        // Trace: Beto is bound at 0 ms and Ana at 1000 ms, so at 1600 ms Beto's 1.5 s placeholder
        // has run out but Ana's has not, and Beto's delayed details must not reach the row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        bind(rows, row, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNotEquals("Beto Paz", text(row, R.id.adapterActiveTvName));
        // At 2600 ms Ana's placeholder, which ends at 2500 ms, is over and her details with the
        // brand row are shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("Ana Ruiz", text(row, R.id.adapterActiveTvName));
        assertEquals(View.VISIBLE, row.findViewById(R.id.adapterActiveLlBrand).getVisibility());
        // on to Beto Paz, who came without a vehicle
        bind(rows, row, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("Beto Paz", text(row, R.id.adapterActiveTvName));
        // With no vehicle on Beto's visit, the plates row is hidden, not left holding Ana's
        // plates.
        assertEquals(View.GONE, row.findViewById(R.id.adapterActiveLlPlates).getVisibility());
    }

    @Test
    public void rescheduledAndProgrammedCardsOpenTheirVisits() throws Exception {
        int rescheduled = visit("Carla Gil", "Fletes Gil", "");
        // The answer carries a new time text, so the visit shows under the rescheduled card rather
        // than the active one.
        backend.hostAnswer(rescheduled, 0, 1, "Mañana");
        Menu menu = openMenu();

        VisitsList screen = list(menu, R.id.menuCvVisitReshedule);
        assertEquals("Visitas Reagendadas", text(screen.getWindow().getDecorView(), R.id.visitsListTvTittle));
        tapFirst(screen);
        // A row's text has three lines: the visitor, the business, and a third name that comes
        // from the backend's own data rather than from this test.
        assertEquals("Carla Gil\nFletes Gil\nLaura Mendez", ((ListView) screen.findViewById(R.id.visitsListLvData)).getAdapter().getItem(0));
        assertEquals("Carla Gil", text(started(UserVisite.class).get().getWindow().getDecorView(), R.id.userVisiteTvNameVisitor));

        // No programmed visit is registered here, so this row comes from the backend's own data,
        // and tapping it opens Evidences rather than UserVisite.
        screen = list(menu, R.id.menuCvVisitProgram);
        assertEquals("Visitas Programadas", text(screen.getWindow().getDecorView(), R.id.visitsListTvTittle));
        tapFirst(screen);
        assertEquals("Carlos Vega", text(started(Evidences.class).get().getWindow().getDecorView(), R.id.evidencesTvNameVisitor));
    }
}
