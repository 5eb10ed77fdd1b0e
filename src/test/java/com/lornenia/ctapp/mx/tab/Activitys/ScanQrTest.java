/*
 * Tests the QR card on Menu: it asks for the camera, and each code then leads to its own place: a
 * visit code opens the visit screen, a programmed-visit code opens the evidence screen, a trip
 * code opens the trip dialog, and an unknown code gives a toast while the camera keeps reading.
 * The scan helper runs the card click, the permission answer and the decode in that order and
 * returns the scanner, while visit and openMenu set up the data and the menu.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.budiyev.android.codescanner.CodeScanner;
import com.lornenia.ctapp.mx.tab.Dialog.Information;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ScanQrTest extends VisitTest {

    /**
     * Menu's QR card, the camera permission answered, and the code shown to the camera.
     */
    private static ActivityController<ScanQr> scan(Menu menu, String code) throws Exception {
        menu.findViewById(R.id.menuCvQR).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer permission requests, so the grant goes straight to Menu's
        // callback with the same request code the test passes.
        menu.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ActivityController<ScanQr> scanner = started(ScanQr.class);
        // The decode call has to accept the text, which fails if the preview has not started.
        assertTrue(camera(scanner).decode(code));
        return scanner;
    }

    private static CodeScanner camera(ActivityController<ScanQr> scanner) {
        // codeScan is private to ScanQr, so it is read by reflection.
        return ReflectionHelpers.getField(scanner.get(), "codeScan");
    }

    @Test
    public void visitProgrammedVisitTripAndUnknownCodes() throws Exception {
        int id = visit("Ana Ruiz", "", "");
        Menu menu = openMenu();
        ActivityController<ScanQr> unknown = scan(menu, "vs-99");
        waitFor(() -> ShadowToast.showedToast("QR no encontrado"));
        // The camera reads on, and again once the guard has left the screen and come back to it.
        assertTrue(camera(unknown).isPreviewActive());
        // A pause and resume cycle stands for the guard leaving the screen and coming back.
        unknown.pause().resume();
        assertTrue(camera(unknown).isPreviewActive());

        ScanQr scanner = scan(menu, "vs-" + id).get();
        // The scanner closes itself once the code matches a visit.
        waitFor(() -> scanner.isFinishing());
        UserVisite visit = started(UserVisite.class).get();
        assertEquals("Ana Ruiz", text(visit.getWindow().getDecorView(), R.id.userVisiteTvNameVisitor));
        assertEquals("Esperando Autorización", text(visit.getWindow().getDecorView(), R.id.userVisiteTvDStatus));

        scan(menu, "vp-7");
        // listPrograms is static and is set once the programmed visit is loaded, so the test waits
        // for it before reading the evidence screen.
        waitFor(() -> Evidences.listPrograms != null);
        assertEquals("Carlos Vega", text(started(Evidences.class).get().getWindow().getDecorView(), R.id.evidencesTvNameVisitor));

        scan(menu, "trip-1");
        // A trip code opens a dialog over Menu rather than a new screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof Information);
        Information trip = (Information) ShadowDialog.getLatestDialog();
        assertEquals("Tomas Luna", text(trip.getWindow().getDecorView(), R.id.informationTvNameOperator));
        assertEquals("KJG528", text(trip.getWindow().getDecorView(), R.id.informationTvNoEcoT));
    }
}
