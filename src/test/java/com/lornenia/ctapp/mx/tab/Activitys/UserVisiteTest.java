/*
 * Tests the screen of a visit waiting at the booth, opened from Menu's pending grid, through each
 * answer the host can give. The backend records the host's answer and the visit's stored status,
 * and the tests read that status back after each screen action. A pending visit can be notified to
 * the host; once accepted it is let in; refused or rescheduled visits are notified to the visitor;
 * after twenty minutes a visit can be cancelled; and the visitor, document, vehicle and companion
 * photos can be taken again. Several steps point ctapp.host at a closed port to see the screen
 * show its communication error, then point it back to the backend.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.CameraApp;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.Adapters.AdapterVisitorquery;
import com.lornenia.ctapp.mx.tab.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.TimeZone;

public class UserVisiteTest extends VisitTest {

    /**
     * Taps the visit at position in Menu's pending grid, once the grid shows count visits.
     */
    private static UserVisite open(Menu menu, int count, int position) throws Exception {
        RecyclerView grid = menu.findViewById(R.id.menuRvVisitor);
        // Rows only exist once the grid has laid them out, so the test waits for the expected
        // count before tapping.
        waitFor(() -> grid.getChildCount() == count);
        grid.getChildAt(position).findViewById(R.id.adapterVisitorqueryBtnVisitor).performClick();
        return started(UserVisite.class).get();
    }

    private static String status(UserVisite screen) {
        return text(screen.getWindow().getDecorView(), R.id.userVisiteTvDStatus);
    }

    private JSONObject stored(int id) throws Exception {
        // Visits are stored in the order they were created, so id 1 sits at index 0.
        return backend.visits.getJSONObject(id - 1);
    }

    @Test
    public void pendingVisitNotifiesTheHostAndIsLetInOnceAccepted() throws Exception {
        int id = visit("Ana Ruiz", "", "");
        Menu menu = openMenu();
        UserVisite screen = open(menu, 1, 0);
        assertEquals("Ana Ruiz", text(screen.getWindow().getDecorView(), R.id.userVisiteTvNameVisitor));
        assertEquals("Esperando Autorización", status(screen));
        // A visit that has only just arrived cannot be cancelled yet.
        assertEquals(View.GONE, screen.findViewById(R.id.userVisiteBtnCancel).getVisibility());
        screen.findViewById(R.id.userVisiteBtnNotification).performClick();
        waitFor(() -> ShadowToast.showedToast("Se le ha notificado al anfitrión"));
        assertEquals(1, stored(id).getInt("notified"));
        click(screen.getWindow().getDecorView(), "Previous");

        // The host's answer is recorded with 1 in its first value, which the screen then shows as
        // accepted.
        backend.hostAnswer(id, 1, 0, null);
        RecyclerView grid = menu.findViewById(R.id.menuRvVisitor);
        // The adapter in place now, so the wait can tell a reload of the grid from the current
        // list.
        RecyclerView.Adapter<?> before = grid.getAdapter();
        push("1");
        // answers to Menu's earlier requests may still come in: wait for the one that holds the acceptance
        waitFor(() -> grid.getAdapter() != before && ((AdapterVisitorquery) grid.getAdapter()).getList().get(0).accept == 1);
        UserVisite accepted = open(menu, 1, 0);
        assertEquals("Aceptada por el usuario", status(accepted));
        // with the server out of reach the screen stays, with the error, and access is asked again
        System.setProperty("ctapp.host", "http://127.0.0.1:1");
        accepted.findViewById(R.id.userVisiteBtnAllowAccess).performClick();
        waitFor(() -> "Error de comunicación".equals(alert()));
        // The failed request leaves the screen open, so access can be asked for again.
        assertFalse(accepted.isFinishing());
        // With the host back on the backend, the second press goes through and closes the screen.
        System.setProperty("ctapp.host", backend.url());
        accepted.findViewById(R.id.userVisiteBtnAllowAccess).performClick();
        waitFor(() -> accepted.isFinishing());
        // The visit is active on the server and gone from the pending grid.
        waitFor(() -> "active".equals(stored(id).getString("status")) && ((RecyclerView) menu.findViewById(R.id.menuRvVisitor)).getChildCount() == 0);
    }

    @Test
    public void refusedAndRescheduledVisitsNotifyTheVisitor() throws Exception {
        int refused = visit("Beto Paz", "", ""), rescheduled = visit("Carla Gil", "", "");
        backend.hostAnswer(refused, 2, 0, "No disponible");
        backend.hostAnswer(rescheduled, 0, 1, "Mañana");
        Menu menu = openMenu();
        // The refused visit, created first, sits at position 0.
        UserVisite screen = open(menu, 2, 0);
        assertEquals("Visita Rechazada", status(screen));
        assertEquals("No disponible", text(screen.getWindow().getDecorView(), R.id.userVisiteTvReasontext));
        // The photo section is hidden for a refused visit.
        assertEquals(View.GONE, screen.findViewById(R.id.userVisiteLlTakePhotos).getVisibility());
        screen.findViewById(R.id.userVisiteBtnNotification).performClick();
        waitFor(() -> screen.isFinishing());
        assertTrue(ShadowToast.showedToast("Se ha notificado al visitante"));
        assertEquals("refused", stored(refused).getString("status"));

        UserVisite later = open(menu, 1, 0);
        assertEquals("Visita reagendada", status(later));
        // The schedule reads time, then two spaces, a bar and two spaces, then the date, taken
        // from the stored visit.
        assertEquals(stored(rescheduled).getString("timeSchedule") + "  |  " + stored(rescheduled).getString("dateSchedule"),
                text(later.getWindow().getDecorView(), R.id.userVisiteTvDayandHoursSchedule));
        assertEquals("Notificar al visitante", text(later.getWindow().getDecorView(), R.id.userVisiteBtnNotification));
        later.findViewById(R.id.userVisiteBtnNotification).performClick();
        waitFor(() -> later.isFinishing());
        assertEquals("rescheduled", stored(rescheduled).getString("status"));
    }

    @Test
    public void visitWaitingTwentyMinutesCanBeCancelled() throws Exception {
        // The screen compares times of day only, so the clock is put at midday, where 21 minutes ago is the same day.
        TimeZone zone = TimeZone.getDefault();
        // The new offset puts local time near noon: if the UTC hour is 15 the offset is -3 and
        // local time is 12:xx. The offset stays between -11 and 12 hours, which ZoneOffset
        // accepts.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - LocalTime.now(ZoneOffset.UTC).getHour())));
        try {
            int id = visit("Dario Luna", "", "");
            // Stored 21 minutes back as a time of day only, past the twenty minutes after which
            // cancel shows.
            stored(id).put("time", LocalTime.now().minusMinutes(21).format(DateTimeFormatter.ofPattern("HH:mm:ss")));
            UserVisite screen = open(openMenu(), 1, 0);
            View cancel = screen.findViewById(R.id.userVisiteBtnCancel);
            assertEquals(View.VISIBLE, cancel.getVisibility());
            // The first cancel goes to a closed port, so the screen shows the error.
            System.setProperty("ctapp.host", "http://127.0.0.1:1");
            cancel.performClick();
            waitFor(() -> "Error de comunicación".equals(alert()));
            System.setProperty("ctapp.host", backend.url());
            cancel.performClick();
            waitFor(() -> screen.isFinishing());
            assertEquals("cancelled", stored(id).getString("status"));
            // sent with the app of the booth's profile
            assertTrue(backend.requests.stream().anyMatch(request -> request.optJSONObject("params").has("cancelVisit")
                    && backend.seed.optString("app").equals(request.optJSONObject("params").optString("app"))));
        } finally {
            // The default zone is global, so it is restored even if an assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void visitorIdVehiclePlatesAndCompanionPhotosAreRetaken() throws Exception {
        // The visit comes with a vehicle and one companion, so the vehicle and companion photo
        // buttons are there.
        int id = visit("Elena Cruz", "", "&vehicle=1&brand=FORD&model=RANGER&plates=P-1&companion=[\"Luis Cruz\"]");
        UserVisite screen = open(openMenu(), 1, 0);
        click(screen.getWindow().getDecorView(), "viewvisit");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Each of the five buttons is followed by one shot, delivered back to the visit screen.
        for (int button : new int[]{R.id.userVisiteImgbtnvisitor, R.id.userVisiteImgbtnDocumentvisitor, R.id.userVisiteImgbtnBrand,
                R.id.userVisiteImgbtnPlates, R.id.userVisiteImgbtnAddimg}) {
            sheet.findViewById(button).performClick();
            CameraApp.shoot(screen, CameraApp.PHOTO);
        }
        // Opens the companions list in the sheet.
        sheet.findViewById(R.id.userVisiteImgbtnC).performClick();
        RecyclerView companions = sheet.findViewById(R.id.userVisiteRvVisitor);
        waitFor(() -> companions.getChildCount() == 1);
        assertEquals("Luis Cruz", text(companions.getChildAt(0), R.id.adapterImgCompanionsVisitTvProfile));
        companions.getChildAt(0).findViewById(R.id.adapterImgCompanionsVisitImgProfile).performClick();
        CameraApp.shoot(screen, CameraApp.PHOTO);
        companions.getChildAt(0).findViewById(R.id.adapterImgCompanionsVisitImgDocument).performClick();
        CameraApp.shoot(screen, CameraApp.PHOTO);

        String folder = "test/uploads/visit/" + id + "/";
        waitFor(() -> backend.images.keySet().containsAll(Arrays.asList(folder + "visit.jpg", folder + "identification.jpg",
                folder + "vehicle.jpg", folder + "plates.jpg", folder + "0_companion.jpg", folder + "0_identification.jpg")));
        // Extra photos go into the visit's photos folder under a five-character name.
        assertTrue(backend.images.keySet().stream().anyMatch(path -> path.matches(folder + "photos/\\w{5}\\.jpg")));
    }
}
