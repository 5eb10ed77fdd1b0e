package com.lornenia.ctapp.mx.tab.Principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornenia.ctapp.mx.tab.Activitys.DetectingFaces;
import com.lornenia.ctapp.mx.tab.Activitys.EighteenPoints;
import com.lornenia.ctapp.mx.tab.Activitys.Operator;
import com.lornenia.ctapp.mx.tab.Activitys.ListqrRK;
import com.lornenia.ctapp.mx.tab.Activitys.Rondinero;
import com.lornenia.ctapp.mx.tab.Activitys.RondineroKeys;
import com.lornenia.ctapp.mx.tab.AppTest;
import com.lornenia.ctapp.mx.tab.Dialog.AcercaDe;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;
import com.lornenia.ctapp.mx.tab.lib.multilamp.customView.MultiLamp;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import outlander.showcaseview.ShowcaseViewBuilder;

public class GuideToursTest extends AppTest {

    private ActivityController<Menu> open() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup();
        waitFor(() -> ConfigSave.readObject("config") != null);
        return controller;
    }

    private static void select(Menu menu, int id) {
        android.view.Menu items = ((com.google.android.material.navigation.NavigationView) menu.findViewById(R.id.MenuNvView)).getMenu();
        assertTrue(items.findItem(id).isVisible());
        menu.onNavigationItemSelected(items.findItem(id));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static ShowcaseViewBuilder showcase(Menu menu) {
        ViewGroup decor = (ViewGroup) menu.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ShowcaseViewBuilder) return (ShowcaseViewBuilder) decor.getChildAt(i);
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void pass(long millis) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The tooltip on screen: the latest popup window's content. */
    private static View tooltip() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static void next(String title) {
        assertEquals(title, text(tooltip(), R.id.guide_descriptionTvTittle));
        tooltip().findViewById(R.id.guide_descriptionBtnNext1).performClick();
        pass(100);
    }

    /** Opens the activity the app started last, as Android would. */
    private static <T extends android.app.Activity> T started(Class<T> type) {
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A face no guard is enrolled with, so face detection fails as the tours expect. */
    private void strangerFace() {
        byte[] face = backend.images.get(backend.server + "/uploads/keys/users/1/recognition.jpg");
        com.app.recognition.TAFaceActivity.setFrame(android.graphics.BitmapFactory.decodeByteArray(face, 0, face.length));
    }

    /** Back asks to end the guide; "No" keeps it going. */
    private static void backAsksToEnd(Runnable back) {
        back.run();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("¿Estas seguro de terminar la guía?", text(ask.getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.title_text));
        ask.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void mainScreenTour() throws Exception {
        try (ActivityController<Menu> controller = open()) {
            Menu menu = controller.get();
            select(menu, R.id.nav_guide);
            select(menu, R.id.nav_menu);
            AcercaDe intro = (AcercaDe) ShadowDialog.getLatestDialog();
            intro.findViewById(R.id.acercaDeBtnGo).performClick();
            String[] titles = {"Búsqueda por ID eventual", "Operadores en espera", "Operadores activos", "Agregar visitas",
                    "Visitas Activas", "Búsqueda QR", "Visitas rechazadas", "Visitas Reagendadas", "Visitas Programadas",
                    "Visitas pendientes", "Registro de viaje", "Actualización", "Carga de archivos"};
            for (int i = 0; i < titles.length; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
                ShowcaseViewBuilder step = showcase(menu);
                assertEquals(titles[i], text(step, R.id.guide_descriptionTvTittle));
                if (i == 6) {
                    backAsksToEnd(menu::onBackPressed);
                    assertTrue(step.isAttachedToWindow());
                }
                step.findViewById(R.id.guide_descriptionBtnNext1).performClick();
            }
            assertNull(showcase(menu));
            assertFalse(menu.isback);
            assertEquals(View.GONE, Menu.llOpOn.getVisibility());
            assertEquals(View.GONE, Menu.llOpExit.getVisibility());
            assertEquals(View.GONE, menu.cvVisit.getVisibility());
            assertEquals("null", Menu.jsonGuia.optString("Visit"));
            assertNull(Menu.jsonParcel);
        }
    }

    @Test
    public void parcelTour() throws Exception {
        long t0 = System.currentTimeMillis();
        strangerFace();
        try (ActivityController<Menu> controller = open()) {
            Menu menu = controller.get();
            select(menu, R.id.nav_guide);
            System.out.println("T open " + (System.currentTimeMillis() - t0));
            select(menu, R.id.nav_guide_parcel);
            next("Registro de paquetería");
            assertEquals("Recibir", text(tooltip(), R.id.guide_descriptionTvTittle));
            menu.dialogParcel.findViewById(R.id.parcelCvToReceive).performClick();
            String[] steps = {"Formato de recibo de paquetería", "Entrega", "Formato de entrega de paquetería", "Bitacora del día", "Bitacora del día"};
            int[] cards = {0, R.id.parcelCvDelivered, 0, R.id.parcelCvBitacora, 0};
            for (int i = 0; i < steps.length; i++) {
                System.out.println("T step " + i + " " + (System.currentTimeMillis() - t0));
                if (cards[i] == 0) {
                    started(com.lornenia.ctapp.mx.tab.Activitys.DetectingFaces.class);
                    pass(3000);
                    com.lornenia.ctapp.mx.tab.Activitys.packetLog log = started(com.lornenia.ctapp.mx.tab.Activitys.packetLog.class);
                    if (i == 2) backAsksToEnd(log::onBackPressed);
                    if (i == 4) assertEquals("Finalizar", text(tooltip(), R.id.guide_descriptionBtnNext1));
                    next(steps[i]);
                } else {
                    pass(1000);
                    assertEquals(steps[i], text(tooltip(), R.id.guide_descriptionTvTittle));
                    menu.dialogParcel.findViewById(cards[i]).performClick();
                }
            }
            assertNull(Menu.jsonParcel);
            assertFalse(menu.isback);
            for (org.json.JSONObject request : backend.requests) assertFalse(request.optString("c").equals("package"));
            System.out.println("T end " + (System.currentTimeMillis() - t0));
        }
        System.out.println("T closed " + (System.currentTimeMillis() - t0));
    }

    private static MultiLamp overlay(android.app.Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MultiLamp) return (MultiLamp) decor.getChildAt(i);
        }
        return null;
    }

    /** The text the overlay writes beside its current target. */
    private static String drawnText(View view) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        org.robolectric.shadows.ShadowCanvas drawn = shadowOf(canvas);
        return drawn.getTextHistoryCount() == 0 ? "" : drawn.getDrawnTextEvent(0).text;
    }

    private static void tap(View view, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        pass(100);
    }

    @Test
    public void roundTourShowsTheOverlayAndEndsAtTheScanButton() throws Exception {
        strangerFace();
        try (ActivityController<Menu> controller = open()) {
            Menu menu = controller.get();
            select(menu, R.id.nav_guide);
            select(menu, R.id.nav_guide_rondin);
            menu.controlQR.findViewById(R.id.controlQRBtnSend).performClick();
            started(DetectingFaces.class);
            pass(3100);
            Rondinero rondinero = started(Rondinero.class);
            pass(1000);
            assertEquals("Para comenzar con el rondin es importante te dirijas al punto: \n\n1.- Puerta principal", text(rondinero.getWindow().getDecorView(), R.id.rondineroTvDialog));
            MultiLamp lamp = overlay(rondinero);
            assertEquals("Punto 1 Puerta principal", drawnText(lamp));
            backAsksToEnd(rondinero::onBackPressed);
            next("Puntos");
            next("Información");
            assertEquals("Escaneo", text(tooltip(), R.id.guide_descriptionTvTittle));
            // A tap away from the scan button moves the overlay on to the card; one on the button goes on.
            tap(lamp, 20, 20);
            assertTrue(lamp.isAttachedToWindow());
            assertEquals("", drawnText(lamp));
            View scan = rondinero.findViewById(R.id.rondineroFbtnScan);
            int[] at = new int[2];
            scan.getLocationInWindow(at);
            tap(lamp, at[0] + scan.getWidth() / 2f, at[1] + scan.getHeight() / 4f);
            assertNull(overlay(rondinero));
            RondineroKeys keys = started(RondineroKeys.class);
            pass(500);
            next("Fotos");
            next("Inspecciones");
            assertEquals("Continuar", text(tooltip(), R.id.guide_descriptionTvTittle));
            keys.findViewById(R.id.rondineroKeysFbtnScan).performClick();
            assertTrue(keys.isFinishing());
            pass(500);
            assertEquals("Para concluir correctamente el rondin da clic en el icono del lado derecho", text(rondinero.getWindow().getDecorView(), R.id.rondineroTvDialog));
            next("Información");
            assertEquals("Terminar", text(tooltip(), R.id.guide_descriptionTvTittle));
            scan.performClick();
            assertTrue(rondinero.isFinishing());
            assertNull(Menu.jsonParcel);
            assertFalse(Rondinero.guide);
            assertEquals("Datos envíados con éxito", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            for (org.json.JSONObject request : backend.requests) assertFalse(request.optString("c").equals("rondin") && request.toString().contains("postRondin"));
        }
    }

    @Test
    public void keysTour() throws Exception {
        strangerFace();
        try (ActivityController<Menu> controller = open()) {
            Menu menu = controller.get();
            select(menu, R.id.nav_guide);
            select(menu, R.id.nav_guide_keys);
            menu.controlQR.findViewById(R.id.controlQRBtnSend).performClick();
            started(DetectingFaces.class);
            pass(3100);
            ListqrRK keys = started(ListqrRK.class);
            RecyclerView list = keys.findViewById(R.id.listqrRKRwList);
            assertEquals(2, list.getAdapter().getItemCount());
            backAsksToEnd(keys::onBackPressed);
            next("Búscador");
            next("Lista");
            next("Nombre");
            next("Estatus");
            pass(500);
            next("Información");
            assertEquals("Mapa", text(tooltip(), R.id.guide_descriptionTvTittle));
            View maps = keys.findViewById(R.id.listqrRKFbtnMaps);
            assertTrue(maps.isShown());
            maps.performClick();
            pass(2000);
            next("Puntos");
            assertEquals("Finalizar", text(tooltip(), R.id.guide_descriptionBtnNext1));
            next("Escaner");
            assertTrue(keys.isFinishing());
            assertNull(Menu.jsonParcel);
            for (org.json.JSONObject request : backend.requests) assertFalse(request.optString("c").equals("keys"));
        }
    }

    @Test
    public void tripTour() throws Exception {
        try (ActivityController<Menu> controller = open()) {
            Menu menu = controller.get();
            select(menu, R.id.nav_guide);
            select(menu, R.id.nav_addOperator);
            assertEquals("Tomás Luna", text(menu.addOperator.getWindow().getDecorView(), R.id.addOperatorEtNameOperator));
            next("Registro del viaje ");
            backAsksToEnd(menu.addOperator::onBackPressed);
            next("Remisión y adicionales");
            assertEquals("Botón siguiente", text(tooltip(), R.id.guide_descriptionTvTittle));
            menu.addOperator.findViewById(R.id.addOperatorBtnNext).performClick();
            pass(100);
            next("Datos caja 1");
            next("Full");
            assertEquals("Finalizar Guía", text(tooltip(), R.id.guide_descriptionBtnNext1));
            next("Guardar");
            assertFalse(menu.addOperator.isShowing());
            assertFalse(menu.isback);
            assertEquals("null", Menu.jsonGuia.optString("travel_log"));
            for (org.json.JSONObject request : backend.requests) assertFalse(request.optString("c").equals("format/cvt"));
        }
    }

    @Test
    public void eighteenPointsTour() throws Exception {
        strangerFace();
        try (ActivityController<Menu> controller = open()) {
            Menu menu = controller.get();
            select(menu, R.id.nav_guide);
            select(menu, R.id.nav_17pts);
            pass(100);
            assertEquals("Notificar", text(tooltip(), R.id.guide_descriptionTvTittle));
            backAsksToEnd(menu::onBackPressed);
            menu.btnNotOn.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.newNotesBtnSave).performClick();
            assertEquals("18 pts", text(tooltip(), R.id.guide_descriptionTvTittle));
            menu.btn17ptsOn.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.newNotesBtnSave).performClick();
            started(DetectingFaces.class);
            pass(3100);
            Operator operator = started(Operator.class);
            pass(500);
            for (String step : new String[]{"Información del Operador", "Datos del tractor", "Evidencias del tractor", "Datos de la caja",
                    "vacía/cargada", "Evidencias de la caja", "Datos de la carga", "Datos del envío", "Rampa"}) {
                next(step);
            }
            assertEquals("Guardar", text(tooltip(), R.id.guide_descriptionTvTittle));
            operator.findViewById(R.id.operatorBtnSave).performClick();
            EighteenPoints points = started(EighteenPoints.class);
            pass(500);
            for (String step : new String[]{"Información", "Ilustración", "Llenado de los puntos", "Datos de la caja", "Sellos",
                    "Datos del guardia", "Datos del Operador"}) {
                next(step);
                pass(200);
            }
            assertEquals("Guardar", text(tooltip(), R.id.guide_descriptionTvTittle));
            points.findViewById(R.id.formatEpBtnSave).performClick();
            assertEquals("Datos guardados (demo)", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            pass(200);
            assertEquals("Finalizar guia", text(tooltip(), R.id.guide_descriptionBtnNext1));
            next("Operadores Activos");
            assertFalse(menu.isback);
            assertEquals("null", Menu.jsonGuia.optString("Operator"));
            assertEquals(View.GONE, Menu.llOpOn.getVisibility());
            assertEquals(View.GONE, Menu.llOpExit.getVisibility());
            assertEquals(View.VISIBLE, menu.btnNotOn.getVisibility());
            for (org.json.JSONObject request : backend.requests) assertFalse(request.optString("c").equals("format/cvt"));
        }
    }
}
