/*
 * Drives three of Menu's guided tours (parcel, round and keys) through Robolectric, each from a
 * Menu opened with TourTest.open after strangerFace has set the camera frame. Each face detection
 * sees a face that is not enrolled, and the tour then goes on to its next screen. The tests walk
 * the tooltips by title with next and assert which activity each step starts. drawnText and tap
 * read and poke the MultiLamp overlay, and guidePastSignIn and roundTour share the drawer, QR-send
 * and face-detection start. Every test ends by checking that Menu.jsonParcel is null, isback is
 * false and nothing reached the endpoint the tour covered.
 */
package com.lornenia.ctapp.mx.tab.Principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.Activitys.DetectingFaces;
import com.lornenia.ctapp.mx.tab.Activitys.ListqrRK;
import com.lornenia.ctapp.mx.tab.Activitys.Rondinero;
import com.lornenia.ctapp.mx.tab.Activitys.RondineroKeys;
import com.lornenia.ctapp.mx.tab.Activitys.packetLog;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.lib.multilamp.customView.MultiLamp;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

/**
 * The tours that run on Menu.jsonParcel's sample parcel, round points and keys; each starts with a face that is not
 * recognised.
 */
public class ParcelRoundKeysToursTest extends TourTest {

    @Test
    public void parcelTour() throws Exception {
        // The frame is set before Menu opens, so every face detection during the tour gets the
        // same unenrolled face.
        strangerFace();
        try (ActivityController<Menu> controller = open()) {
            Menu menu = controller.get();
            select(menu, R.id.nav_guide);
            select(menu, R.id.nav_guide_parcel);
            next("Registro de paquetería");
            assertEquals("Recibir", tooltipTitle());
            // This tap on the receive card is what starts the first step of the loop below; the
            // loop itself never taps it.
            menu.dialogParcel.findViewById(R.id.parcelCvToReceive).performClick();
            // Each card opens face detection and then the form or log with its own step; Next there reopens the
            // dialog on the next card.
            String[] steps = {"Formato de recibo de paquetería", "Entrega", "Formato de entrega de paquetería", "Bitacora del día", "Bitacora del día"};
            // A 0 marks a step reached through face detection and packetLog. A card id marks a
            // step that is checked on the reopened dialog and then left by tapping that card: i=0
            // receive form, i=1 Entrega card, i=2 delivery form, i=3 Bitacora card, i=4 the log
            // itself.
            int[] cards = {0, R.id.parcelCvDelivered, 0, R.id.parcelCvBitacora, 0};
            for (int i = 0; i < steps.length; i++) {
                if (cards[i] == 0) {
                    started(DetectingFaces.class);
                    // Three seconds of main-looper time is the wait these tests give face
                    // detection before packetLog is expected.
                    pass(3000);
                    packetLog log = started(packetLog.class).get();
                    // The Previous button is exercised only once, on the first form, and the same
                    // receive card is tapped again to come back.
                    if (i == 0) {
                        // Previous goes back to the receive card, whose tap comes to this step again.
                        tooltip().findViewById(R.id.guide_descriptionBtnPrevius1).performClick();
                        pass(1000);
                        assertEquals("Recibir", tooltipTitle());
                        menu.dialogParcel.findViewById(R.id.parcelCvToReceive).performClick();
                        started(DetectingFaces.class);
                        pass(3000);
                        started(packetLog.class);
                    }
                    // Only the delivery form checks that back asks to end the guide, with No
                    // keeping the tour on this step.
                    if (i == 2) backAsksToEnd(log::onBackPressed);
                    // The last step's Next button is labelled Finalizar, so tapping it ends the
                    // tour.
                    if (i == 4) assertEquals("Finalizar", text(tooltip(), R.id.guide_descriptionBtnNext1));
                    next(steps[i]);
                } else {
                    // The dialog reopens after a delay, so a second passes before its tooltip
                    // title is read.
                    pass(1000);
                    assertEquals(steps[i], tooltipTitle());
                    menu.dialogParcel.findViewById(cards[i]).performClick();
                }
            }
            // After Finalizar the sample parcel is cleared, back handling is restored, and no
            // package request was ever sent: the whole tour runs on local data.
            assertNull(Menu.jsonParcel);
            assertFalse(menu.isback);
            assertFalse(sent("package", null));
        }
    }

    /** The text the overlay writes beside its current target. */
    private static String drawnText(View overlay) {
        // The bitmap only gives the canvas a size. ShadowCanvas records drawText calls rather than
        // rendering them, so the text can be read back as a string.
        Canvas canvas = new Canvas(Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888));
        overlay.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // Only the first drawn text is returned. A target with no label draws none, which comes
        // back as "", as the assertion after the off-button tap expects.
        return drawn.getTextHistoryCount() == 0 ? "" : drawn.getDrawnTextEvent(0).text;
    }

    private static void tap(View view, float x, float y) {
        // DOWN and UP share one down time and are 50 ms apart at the same point, which the view
        // treats as one tap; pass(100) lets the handlers it posts run.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        pass(100);
    }

    /**
     * The guide of the given drawer entry, past the face sign-in, on the screen it opens.
     */
    private static <T extends Activity> T guidePastSignIn(Menu menu, int guide, Class<T> screen) throws Exception {
        select(menu, R.id.nav_guide);
        select(menu, guide);
        // The drawer guide opens the QR control first, and its send button is what leads on to
        // face detection.
        menu.controlQR.findViewById(R.id.controlQRBtnSend).performClick();
        started(DetectingFaces.class);
        // 3100 ms, slightly more than the parcel tour's 3000, before the screen is expected to
        // have started.
        pass(3100);
        return started(screen).get();
    }

    /**
     * The round tour from the drawer, past the face sign-in, on the round screen with its overlay.
     */
    private static Rondinero roundTour(Menu menu) throws Exception {
        Rondinero rondinero = guidePastSignIn(menu, R.id.nav_guide_rondin, Rondinero.class);
        // The extra second lets the overlay and the first point's text settle before callers read
        // them.
        pass(1000);
        return rondinero;
    }

    @Test
    public void roundTourShowsTheOverlayAndEndsAtTheScanButton() throws Exception {
        strangerFace();
        try (ActivityController<Menu> controller = open()) {
            Rondinero rondinero = roundTour(controller.get());
            assertEquals("Para comenzar con el rondin es importante te dirijas al punto: \n\n1.- Puerta principal", text(rondinero, R.id.rondineroTvDialog));
            MultiLamp lamp = overlay(rondinero, MultiLamp.class);
            assertEquals("Punto 1 Puerta principal", drawnText(lamp));
            backAsksToEnd(rondinero::onBackPressed);
            next("Puntos");
            next("Información");
            assertEquals("Escaneo", tooltipTitle());
            // A tap away from the scan button moves the overlay on to the card (no text); a tap on the button
            // removes it and goes on to the point's inspections.
            tap(lamp, 20, 20);
            assertTrue(lamp.isAttachedToWindow());
            assertEquals("", drawnText(lamp));
            View scan = rondinero.findViewById(R.id.rondineroFbtnScan);
            int[] at = new int[2];
            scan.getLocationInWindow(at);
            // The tap aims at the horizontal centre and a quarter of the way down the button,
            // inside its bounds.
            tap(lamp, at[0] + scan.getWidth() / 2f, at[1] + scan.getHeight() / 4f);
            assertNull(overlay(rondinero, MultiLamp.class));
            RondineroKeys keys = started(RondineroKeys.class).get();
            pass(500);
            next("Fotos");
            next("Inspecciones");
            assertEquals("Continuar", tooltipTitle());
            // Scan on the keys screen finishes it and returns to Rondinero, whose dialog text
            // changes to the closing instruction.
            keys.findViewById(R.id.rondineroKeysFbtnScan).performClick();
            assertTrue(keys.isFinishing());
            pass(500);
            assertEquals("Para concluir correctamente el rondin da clic en el icono del lado derecho", text(rondinero, R.id.rondineroTvDialog));
            next("Información");
            assertEquals("Terminar", tooltipTitle());
            // The second scan tap ends the tour. It shows the success toast, yet no postRondin
            // reaches the backend.
            scan.performClick();
            assertTrue(rondinero.isFinishing());
            assertEquals("Datos envíados con éxito", ShadowToast.getTextOfLatestToast());
            assertNull(Menu.jsonParcel);
            assertFalse(Rondinero.guide);
            assertFalse(Menu.menu.isback);
            assertFalse(sent("rondin", "postRondin"));
        }
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void roundTourOnAWideScreenGoesFromTheScanButtonToTheFirstPointsKeys() throws Exception {
        strangerFace();
        try (ActivityController<Menu> controller = open()) {
            Rondinero rondinero = roundTour(controller.get());
            // the overlay is wider than 800 px here
            View scan = rondinero.findViewById(R.id.rondineroFbtnScan);
            int[] at = new int[2];
            scan.getLocationInWindow(at);
            // At this density a tap at 30% of the button's width already opens RondineroKeys,
            // whose first tooltip is Fotos, with no Next taps on the round screen first.
            tap(overlay(rondinero, MultiLamp.class), at[0] + scan.getWidth() * 0.3f, at[1] + scan.getHeight() / 2f);
            started(RondineroKeys.class);
            pass(500);
            assertEquals("Fotos", tooltipTitle());
        }
    }

    @Test
    public void keysTour() throws Exception {
        strangerFace();
        try (ActivityController<Menu> controller = open()) {
            ListqrRK keys = guidePastSignIn(controller.get(), R.id.nav_guide_keys, ListqrRK.class);
            // After sign-in the list already shows two entries for the tour to point at.
            assertEquals(2, ((RecyclerView) keys.findViewById(R.id.listqrRKRwList)).getAdapter().getItemCount());
            backAsksToEnd(keys::onBackPressed);
            next("Búscador");
            next("Lista");
            next("Nombre");
            next("Estatus");
            // The Información tooltip appears after a delay, so half a second passes before next
            // looks for it.
            pass(500);
            next("Información");
            assertEquals("Mapa", tooltipTitle());
            View maps = keys.findViewById(R.id.listqrRKFbtnMaps);
            // The map button must be on screen at the Mapa step. Tapping it and waiting two
            // seconds brings up the Puntos tooltip.
            assertTrue(maps.isShown());
            maps.performClick();
            pass(2000);
            next("Puntos");
            assertEquals("Finalizar", text(tooltip(), R.id.guide_descriptionBtnNext1));
            next("Escaner");
            assertTrue(keys.isFinishing());
            assertNull(Menu.jsonParcel);
            assertFalse(Menu.menu.isback);
            assertFalse(sent("keys", null));
        }
    }
}
