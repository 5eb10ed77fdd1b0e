/*
 * Drives the guard's round end to end under Robolectric: from Menu, through the face check or a
 * set guard, to the round screen, then ScanQr with simulated GPS fixes, then RondineroKeys to
 * answer each point's inspections, and finally the upload to the test backend, whose stored
 * rounds, images and requests are read back. Helpers run in a fixed order: menuWithPlan or a Menu
 * setup, then round, then openScanner, then locate and decode (or reach), then inspect, then
 * resume the round. State shared between steps lives in ConfigSave entries and in static fields of
 * Rondinero and RondineroKeys. The choreographer is paused so frames run only when the main
 * looper's clock is advanced.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.recognition.TAFaceActivity;
import com.bumptech.glide.request.Request;
import com.budiyev.android.codescanner.CodeScanner;
import com.google.android.material.navigation.NavigationView;
import com.lornenia.ctapp.mx.tab.AppTest;
import com.lornenia.ctapp.mx.tab.CameraApp;
import com.lornenia.ctapp.mx.tab.Dialog.ControlQR;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import backend.Backend;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class RondineroTest extends AppTest {

    /**
     * getDeclaredField looks only at the object's own class, so a field declared in a superclass
     * throws NoSuchFieldException here.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * String.valueOf turns the text of a missing toast into "null", so equals and startsWith
     * checks on the result never throw.
     */
    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * The round screen's guidance text, which names the next point to reach or tells the guard to
     * finish.
     */
    private static String text(ActivityController<Rondinero> round) {
        return ((TextView) round.get().findViewById(R.id.rondineroTvDialog)).getText().toString();
    }

    /**
     * The scanner's camera reads text; the preview has to be running for it to take a code.
     */
    private static void decode(ScanQr scan, String text) throws Exception {
        CodeScanner camera = (CodeScanner) field(scan, "codeScan");
        waitPassing(camera::isPreviewActive);
        // Cleared just before the decode, so a later toast() sees only what this scan produced and
        // not an older message.
        ShadowToast.reset();
        camera.decode(text);
    }

    /**
     * The device's GPS fix, `north` degrees of latitude from the point, as Android's LocationManager reports it; the
     * looper runs a frame first, so that location requests the app has made are in place.
     */
    private static void locate(JSONObject point, double north) throws Exception {
        // The 100 ms idle advances the paused looper clock, which lets a frame and any posted work
        // run before the fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(point.getDouble("lat") + north);
        fix.setLongitude(point.getDouble("lng"));
        // Both clocks are set to now, so the fix carries current time readings rather than zero.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The shadow LocationManager delivers the fix to the location listeners registered with it
        // at that moment, so a listener added later misses it.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /**
     * With the device at the point, reported after the screen opened, the screen's first scan of the point passes.
     */
    private void reach(ScanQr scan, String qr, int point) throws Exception {
        // 0.00003 degrees of latitude is about 3.3 m (one degree is roughly 111 km), which is
        // close enough for the scan to pass; the 0.001 degree offset in the first test, about 110
        // m, is refused.
        locate(backend.points.getJSONObject(point), 0.00003);
        decode(scan, qr);
        // ScanQr finishes itself only when it accepts both the code and the position.
        assertTrue(scan.isFinishing());
    }

    /**
     * Menu once it has cached the round's points and plan, paused as the round opens over it.
     */
    private static ActivityController<Menu> menuWithPlan() throws Exception {
        // Paused first, so Menu's setup and loading run with frames driven only by the looper
        // clock.
        ShadowChoreographer.setPaused(true);
        ActivityController<Menu> menu = Robolectric.buildActivity(Menu.class).setup();
        // The round reads the cached points and plan rather than asking for them, so both entries
        // must exist before it opens.
        waitPassing(() -> ConfigSave.readObject("plain") != null && ConfigSave.readObject("listPoints.txt") != null);
        // Menu is paused as it would be when the round screen comes to the front.
        menu.pause();
        // Sets the guard in place of the face step; the first test shows that the posted round
        // carries this value as idSecurity.
        Rondinero.setOficcer("2");
        return menu;
    }

    /**
     * The round screen as Information opens it once the guard is recognised.
     */
    private static ActivityController<Rondinero> round(ActivityController<Menu> menu) {
        // setup runs create, start and resume, so the screen is shown and loading its points when
        // this returns.
        return Robolectric.buildActivity(Rondinero.class, new Intent(menu.get(), Rondinero.class).putExtra("check", true)).setup();
    }

    /**
     * The list laid out 800 px wide, so that it shows its rows.
     */
    private static void laidOut(RecyclerView list, int height) {
        // RecyclerView creates and binds rows only in a layout pass, and at an exact size it binds
        // only as many rows as fit in the height.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, height);
    }

    private ScanQr openScanner(ActivityController<Rondinero> round) throws Exception {
        // Granted before the click, so any location-permission check on the round or scanner side
        // finds it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        round.get().findViewById(R.id.rondineroFbtnScan).performClick();
        ScanQr scan = started(ScanQr.class).get();
        // The round is paused while the scanner is in front; callers resume it once the scanner
        // and the inspection screen have finished.
        round.pause();
        return scan;
    }

    /**
     * Answers every inspection of the point (the last one in red with a comment), with a photo on the first if asked.
     */
    private void inspect(int answered, boolean photo) throws Exception {
        // answered is the number of inspections at the point; both the answer list and the
        // guide-photo strip must show that many rows.
        ActivityController<RondineroKeys> keys = started(RondineroKeys.class);
        RecyclerView list = keys.get().findViewById(R.id.rondineroKeysRwList);
        laidOut(list, 1200);
        assertEquals(answered, list.getChildCount());
        assertEquals(answered, ((RecyclerView) keys.get().findViewById(R.id.rondineroKeysRvPhotos)).getAdapter().getItemCount());
        // Pressed first with nothing answered, to prove that the screen refuses to close with
        // missing data.
        keys.get().findViewById(R.id.rondineroKeysFbtnScan).performClick();
        assertEquals("Faltan datos para completar", toast());
        for (int i = 0; i < answered; i++) {
            View row = list.getChildAt(i);
            // Every row but the last is answered green and the last is answered red with the
            // comment "Sin luz", which gives the revision values and comments seen in the posted
            // inspection.
            row.findViewById(i < answered - 1 ? R.id.pointsInGreen : R.id.pointsInRed).performClick();
            if (i == answered - 1) ((EditText) row.findViewById(R.id.pointEdDescription)).setText("Sin luz");
        }
        if (photo) {
            // The camera button on the first row, then a shot delivered back to the keys screen,
            // attaches one photo to that inspection.
            list.getChildAt(0).findViewById(R.id.pointsTakeImage).performClick();
            CameraApp.shoot(keys.get(), Backend.face("#212121", "circle"));
        }
        // With every row answered the same button saves the point and closes the screen.
        keys.get().findViewById(R.id.rondineroKeysFbtnScan).performClick();
        assertTrue(keys.get().isFinishing());
        keys.pause().stop().destroy();
    }

    @Test
    public void roundOfThreePointsIsScannedInspectedAndUploaded() throws Exception {
        signIn();
        // Paused before setup, as in menuWithPlan, so frames follow the looper clock.
        ShadowChoreographer.setPaused(true);
        ActivityController<Menu> menu = Robolectric.buildActivity(Menu.class).setup();
        Button pending = menu.get().findViewById(R.id.menuBtnRondin);
        // Menu's officials count reads 3 once the two enrolled guards are in Menu.people.
        waitPassing(() -> "3".equals(Menu.fbtnReload.getText().toString()) && ConfigSave.readObject("plain") != null
                && ConfigSave.readObject("imgInsp") != null && ((View) pending.getParent()).getVisibility() == View.VISIBLE);
        // The pending-round text holds a word and a time of day, both matched loosely.
        assertTrue(pending.getText().toString().matches("Rondin \\w+ de las [0-9:]+ pendiente para realizarse. Da click aquí para continuar."));
        // Three points are cached, the ones whose codes p1, p2 and p3 are scanned below.
        assertEquals(3, new JSONObject(ConfigSave.readObject("listPoints.txt").toString()).getJSONArray("data").length());

        pending.performClick();
        ControlQR start = (ControlQR) ShadowDialog.getLatestDialog();
        assertEquals("¿Desea comenzar el rondinero del día?", ((TextView) start.findViewById(R.id.controlQRTvSubtittle)).getText().toString());
        // The next camera frame is the second official's face, so recognition names that guard;
        // the frame is cleared once the name is read, so it does not feed later camera use.
        TAFaceActivity.setFrame(CameraApp.frame(backend.officials.getJSONObject(1)));
        start.findViewById(R.id.controlQRBtnSend).performClick();
        // Menu is paused before the face screen opens over it.
        menu.pause();
        ActivityController<DetectingFaces> faces = started(DetectingFaces.class);
        assertEquals("Pedro Salas", recognised());
        TAFaceActivity.setFrame(null);
        ActivityController<Rondinero> round = started(Rondinero.class);
        // The face screen is torn down only after it has started the round.
        faces.pause().stop().destroy();
        // The map canvas is ready once it is attached to the layout; its pts then hold the three
        // points.
        waitPassing(() -> round.get().myCanvas != null && round.get().myCanvas.getParent() != null);
        assertEquals("Para comenzar con el rondin es importante te dirijas al punto: \n\n1.- Puerta principal", text(round));
        assertEquals(3, round.get().myCanvas.pts.length());
        assertTrue(((ImageView) round.get().findViewById(R.id.rondineroImgMaps)).getDrawable() != null);

        ScanQr scan = openScanner(round);
        // A valid code for the wrong point is refused before any position check, with no fix given
        // yet.
        decode(scan, "p2");
        assertEquals("El QR escaneado no corresponde al punto a escanear, intentelo nuevamente", toast());
        // About 110 m north of point one, so the right code is refused and the toast gives the
        // distance.
        locate(backend.points.getJSONObject(0), 0.001);
        decode(scan, "p1");
        // Polled, because the out-of-place toast comes only after the position check, not directly
        // from decode.
        waitPassing(() -> toast().startsWith("Fuera de lugar intentelo nuevamente  110."));
        reach(scan, "p1", 0);
        // Point one has two inspections and gets a photo.
        inspect(2, true);
        // Resuming the round makes it show the next point, after the inspection screen has closed.
        round.resume();
        waitPassing(() -> text(round).equals("Para continuar con el rondin dirigete al punto: \n\n2.- Oficinas"));
        reach(openScanner(round), "p2", 1);
        // Point two has one inspection, answered red, and it gets a photo.
        inspect(1, true);
        round.resume();
        waitPassing(() -> text(round).equals("Para continuar con el rondin dirigete al punto: \n\n3.- Patio de maniobras"));
        // Point three is reached but no inspection screen is answered for it, and the posted
        // inspection holds no entries for it.
        reach(openScanner(round), "p3", 2);
        round.resume();
        waitPassing(() -> text(round).equals("Para concluir correctamente el rondin da clic en el icono del lado derecho"));

        // With every point done, the scan button ends the round and sends it.
        round.get().findViewById(R.id.rondineroFbtnScan).performClick();
        assertEquals("Datos envíados con éxito", toast());
        assertTrue(round.get().isFinishing());
        menu.resume();
        // After Menu resumes, the round has been posted once and its local RONDIN_1 record is kept
        // until the images are uploaded.
        waitPassing(() -> backend.rounds.length() == 1 && ConfigSave.readObject("RONDIN_1") != null);
        menu.pause().resume();
        // the round's images go up and the drawer asks again for a due round, on answers that may come in either order
        waitPassing(() -> ConfigSave.readObject("RONDIN_1") == null && ((View) pending.getParent()).getVisibility() == View.GONE);

        JSONObject posted = backend.rounds.getJSONObject(0);
        assertEquals("2", posted.get("idSecurity").toString());
        JSONArray inspection = new JSONArray(posted.get("inspection").toString());
        assertEquals(3, inspection.length());
        // Each part reads point, inspection, revision, comment: green gives revision 1 with no
        // comment ("-"), and red gives 0 with "Sin luz".
        assertEquals("1 1 1 - | 1 2 0 Sin luz | 2 3 0 Sin luz", line(inspection));
        int uploads = 0;
        // Two images went up under round 1's folder, one for each inspection that got a photo.
        for (String path : backend.images.keySet()) if (path.startsWith("test/uploads/rondin/1/")) uploads++;
        assertEquals(2, uploads);
        assertEquals(View.GONE, ((View) pending.getParent()).getVisibility());
        menu.pause().stop().destroy();
    }

    /**
     * Joins the entries as "point inspection revision comment" with " | " between them; optString
     * gives "-" when an entry has no comment.
     */
    private static String line(JSONArray inspection) throws Exception {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < inspection.length(); i++) {
            JSONObject o = inspection.getJSONObject(i);
            out.append(i == 0 ? "" : " | ").append(o.get("point")).append(' ').append(o.get("inspection")).append(' ')
                    .append(o.get("revision")).append(' ').append(o.optString("comment", "-"));
        }
        return out.toString();
    }

    /**
     * Aceptar on the latest confirmation; the dialog hands the click on through the looper.
     */
    private static void confirm() throws Exception {
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button's click only starts the dismiss; closing the dialog goes through the
        // looper.
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitPassing(() -> !sure.isShowing());
    }

    private static void leave(ActivityController<Rondinero> round) throws Exception {
        // Back on the round asks for confirmation before it leaves.
        round.get().onBackPressed();
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("¿Estas seguro que deseas salir de este formato?", shadowOf(sure).getTitle().toString());
        confirm();
        round.pause().stop().destroy();
    }

    /**
     * The round opened again over an unfinished one, which asks whether to go on with it.
     */
    private static ActivityController<Rondinero> reopen(ActivityController<Menu> menu) throws Exception {
        ActivityController<Rondinero> round = round(menu);
        // The resume question is a SweetAlertDialog that shows after setup, so the test waits
        // until it is both latest and showing.
        waitPassing(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString()
                .startsWith("Hay un registro previo sin concluir"));
        return round;
    }

    @Test
    public void aLeftInspectionIsScannedAgainAndAnUnfinishedRoundIsResumedOrDropped() throws Exception {
        signIn();
        ActivityController<Menu> menu = menuWithPlan();
        ActivityController<Rondinero> round = round(menu);
        reach(openScanner(round), "p1", 0);
        // The inspection screen is left without answers and the exit is confirmed.
        ActivityController<RondineroKeys> keys = started(RondineroKeys.class);
        keys.get().onBackPressed();
        confirm();
        keys.pause().stop().destroy();
        // Leaving does not keep the point's temporary data, and the guidance still names point
        // one.
        assertEquals(null, ConfigSave.readObject("dataRondinTemp.txt"));
        round.resume();
        waitPassing(() -> text(round).endsWith("1.- Puerta principal"));

        // Point one has to be scanned again before it can be inspected.
        reach(openScanner(round), "p1", 0);
        inspect(2, false);
        round.resume();
        waitPassing(() -> text(round).endsWith("2.- Oficinas"));
        // Left with point one done and point two next.
        leave(round);

        ActivityController<Rondinero> resumed = reopen(menu);
        // Confirm keeps the saved progress, so the reopened round points to point two.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("Para continuar con el rondin dirigete al punto: \n\n2.- Oficinas", text(resumed));
        leave(resumed);

        reopen(menu);
        // "No" drops the progress and then recreates the screen, which Robolectric cannot do here: the looper is left alone.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        // Cancel clears both progress entries while the cached points and plan stay, so a new
        // round can start from them.
        assertEquals(null, ConfigSave.readObject("dataRondinTemp.txt"));
        assertEquals(null, ConfigSave.readObject("dataRondin.txt"));
        assertTrue(ConfigSave.readObject("listPoints.txt") != null && ConfigSave.readObject("plain") != null);
    }

    /**
     * Menu with no round due yet has not cached the points, so the round fetches them itself.
     */
    @Test
    public void aRoundFetchesItsPointsAndNeedsEveryInspectionAnswered() throws Exception {
        signIn();
        while (backend.schedule.length() > 0) backend.schedule.remove(0);
        // The first point has no position and more inspections than the screen shows at once.
        JSONObject first = backend.points.getJSONObject(0).put("lat", "0").put("lng", "0");
        // Ten more inspections with ids 10 to 19 are added, twelve in all with the two it already
        // had.
        for (int i = 10; i < 20; i++) first.getJSONArray("inspection").put(new JSONObject().put("id", i).put("name", "Extintor " + i));
        ActivityController<Menu> menu = Robolectric.buildActivity(Menu.class).setup();
        // Menu has asked for the due round and found none, so it has not cached the points.
        waitFor(() -> backend.requests.toString().contains("getRondinNow"));
        menu.pause();
        Rondinero.setOficcer("2");
        ActivityController<Rondinero> round = round(menu);
        // The guidance names point one, so the round has loaded its points without Menu's cache.
        waitPassing(() -> text(round).endsWith("1.- Puerta principal"));
        ScanQr scan = openScanner(round);
        // No fix is simulated, yet the scan of a point whose position is "0" passes.
        decode(scan, "p1");
        assertTrue(scan.isFinishing());

        ActivityController<RondineroKeys> keys = started(RondineroKeys.class);
        RecyclerView list = keys.get().findViewById(R.id.rondineroKeysRwList);
        laidOut(list, 1200);
        // Fewer than all twelve rows fit in 1200 px, so answering only the bound rows leaves some
        // inspections unanswered.
        assertTrue(list.getChildCount() < 12);
        for (int i = 0; i < list.getChildCount(); i++) list.getChildAt(i).findViewById(R.id.pointsInGreen).performClick();
        keys.get().findViewById(R.id.rondineroKeysFbtnScan).performClick();
        assertEquals("Faltan datos para completar", toast());
        // The refusal keeps the screen open.
        assertFalse(keys.get().isFinishing());
    }

    @Test
    public void recycledRowsOfAPointShowTheirOwnAnswersAndPhotos() throws Exception {
        signIn();
        ActivityController<Menu> menu = menuWithPlan();
        reach(openScanner(round(menu)), "p1", 0);
        ActivityController<RondineroKeys> keys = started(RondineroKeys.class);
        RecyclerView list = keys.get().findViewById(R.id.rondineroKeysRwList);
        laidOut(list, 1200);
        View row = list.getChildAt(0);
        CheckBox green = row.findViewById(R.id.pointsInGreen), red = row.findViewById(R.id.pointsInRed);
        // the two inspections are answered, then the first one's row is recycled for the second, which gets a photo
        green.performClick();
        list.getChildAt(1).findViewById(R.id.pointsInRed).performClick();
        // The first row's view is rebound to the second inspection and must show that inspection's
        // red answer, not the green one last clicked on it.
        bind(list, row, 1);
        assertFalse(green.isChecked());
        assertTrue(red.isChecked());
        row.findViewById(R.id.pointsTakeImage).performClick();
        CameraApp.shoot(keys.get(), CameraApp.PHOTO);
        // The photo goes to the inspection the row now shows, not to the one it showed first.
        assertEquals(1, RondineroKeys.dataPointsArrayList.get(1).imageList.size());
        assertEquals(0, RondineroKeys.dataPointsArrayList.get(0).imageList.size());
        // and back to the first one
        bind(list, row, 0);
        assertTrue(green.isChecked());
        // listRondin holds one answer per inspection: 1 for green and 0 for red, the same values
        // posted as revision.
        assertEquals("[1, 0]", Arrays.toString(RondineroKeys.listRondin));

        // the point's first guide photo has no copy on the tablet: its strip row, loading it from the server, is
        // recycled for the second photo, whose copy stays
        RondineroKeys.listPhotos.get(0).bitmap = "";
        RecyclerView strip = keys.get().findViewById(R.id.rondineroKeysRvPhotos);
        laidOut(strip, 200);
        ImageView guide = strip.getChildAt(0).findViewById(R.id.adapterPhotosImgAdd);
        // Binding position 0 starts a server load into the view, and rebinding the same view to 1
        // shows that photo's local copy at once.
        bind(strip, strip.getChildAt(0), 0);
        bind(strip, strip.getChildAt(0), 1);
        Drawable copy = guide.getDrawable();
        // The tag under which Glide keeps a view target's request.
        int load = com.bumptech.glide.R.id.glide_custom_view_target_tag;
        // Waits until no request is left on the view or it is no longer running, so a late load of
        // the first photo would show up below.
        waitPassing(() -> !(guide.getTag(load) instanceof Request) || !((Request) guide.getTag(load)).isRunning());
        // The same drawable is still shown, so the load started for position 0 did not replace the
        // second photo.
        assertSame(copy, guide.getDrawable());
    }

    @Test
    public void withNoRoundPendingTheDrawerSaysSo() throws Exception {
        signIn();
        while (backend.schedule.length() > 0) backend.schedule.remove(0);
        ActivityController<Menu> menu = Robolectric.buildActivity(Menu.class).setup();
        // Menu has asked for the due round with the schedule empty.
        waitFor(() -> backend.requests.toString().contains("getRondinNow"));
        NavigationView drawer = menu.get().findViewById(R.id.MenuNvView);
        // Runs the drawer item's action directly without opening the drawer.
        drawer.getMenu().performIdentifierAction(R.id.nav_rondinero, 0);
        assertEquals("No hay rondines disponibles", toast());
        menu.pause().stop().destroy();
    }
}
