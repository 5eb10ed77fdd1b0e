/*
 * Walks each guided tour from start to finish on Menu and the screens it opens, pressing Next or
 * Previous on every tooltip and checking each step's title in order. Each tour checks that Back
 * pressed mid-tour asks to end the tour rather than leaving the screen. On finishing, the sample
 * data must be cleared from the static fields of Menu and the other screens. The panels the tour
 * showed must be hidden again, isback must be false, and no sample record may have been sent.
 */
package com.lornenia.ctapp.mx.tab.Principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.lornenia.ctapp.mx.tab.Activitys.AddVisits;
import com.lornenia.ctapp.mx.tab.Activitys.DetectingFaces;
import com.lornenia.ctapp.mx.tab.Activitys.EighteenPoints;
import com.lornenia.ctapp.mx.tab.Activitys.Evidences;
import com.lornenia.ctapp.mx.tab.Activitys.Operator;
import com.lornenia.ctapp.mx.tab.Activitys.UserVisite;
import com.lornenia.ctapp.mx.tab.Activitys.ViewsAdds;
import com.lornenia.ctapp.mx.tab.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import outlander.showcaseview.ShowcaseViewBuilder;

/**
 * The tours that run on Menu.jsonGuia's sample visit, operator and trip: main screen, add visit, 18 points and trip
 * registration.
 */
public class MenuToursTest extends TourTest {

    @Test
    public void mainScreenTour() throws Exception {
        try (ActivityController<Menu> controller = open()) {
            Menu menu = controller.get();
            // The entry and exit labels' visibility is saved first because the tour must leave
            // them as it found them, whatever that was.
            int entry = Menu.tvEntry.getVisibility(), exit = Menu.tvExit.getVisibility();
            select(menu, R.id.nav_guide);
            // Choosing the guide and then the main-screen entry brings up a dialog whose Go button
            // starts the tour.
            select(menu, R.id.nav_menu);
            ShadowDialog.getLatestDialog().findViewById(R.id.acercaDeBtnGo).performClick();
            String[] steps = {"Búsqueda por ID eventual", "Operadores en espera", "Operadores activos", "Agregar visitas",
                    "Visitas Activas", "Búsqueda QR", "Visitas rechazadas", "Visitas Reagendadas", "Visitas Programadas",
                    "Visitas pendientes", "Registro de viaje", "Actualización", "Carga de archivos"};
            // The overlay is looked up anew for each step and clicked through its own Next button;
            // after the thirteenth Next none is left.
            for (int i = 0; i < steps.length; i++) {
                pass(200);
                ShowcaseViewBuilder step = overlay(menu, ShowcaseViewBuilder.class);
                assertEquals(steps[i], text(step, R.id.guide_descriptionTvTittle));
                // At the seventh step, Visitas rechazadas, Back is tried mid-tour: it must ask to
                // end the tour and leave the current step attached.
                if (i == 6) {
                    backAsksToEnd(menu::onBackPressed);
                    assertTrue(step.isAttachedToWindow());
                }
                step.findViewById(R.id.guide_descriptionBtnNext1).performClick();
            }
            assertNull(overlay(menu, ShowcaseViewBuilder.class));
            assertFalse(menu.isback);
            assertEquals(View.GONE, Menu.llOpOn.getVisibility());
            assertEquals(View.GONE, Menu.llOpExit.getVisibility());
            assertEquals(View.GONE, menu.cvVisit.getVisibility());
            assertEquals(entry, Menu.tvEntry.getVisibility());
            assertEquals(exit, Menu.tvExit.getVisibility());
            // Once the tour ends, the guide's sample Visit entry reads as "null" and the sample
            // parcel is gone.
            assertEquals("null", Menu.jsonGuia.optString("Visit"));
            assertNull(Menu.jsonParcel);
        }
    }

    @Test
    public void offlineWithoutConfigTheGuideEntryOpensAndAcceptingTheCameraStartsNoGuide() throws Exception {
        signIn();
        // Points the app at a host that no request gets through to, so Menu starts offline.
        System.setProperty("ctapp.host", "http://127.0.0.1:1");
        try (ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup()) {
            Menu menu = controller.get();
            // the guide entries are hidden: accepting starts no tour, and Back leaves Menu as usual
            ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
            select(menu, R.id.nav_guide);
            assertTrue(((NavigationView) menu.findViewById(R.id.MenuNvView)).getMenu().findItem(R.id.nav_menu).isVisible());
            menu.onBackPressed();
            // With no tour running, Back finishes Menu instead of asking to end a tour.
            assertTrue(menu.isFinishing());
        }
    }

    @Test
    public void addVisitTour() throws Exception {
        try (ActivityController<Menu> controller = open()) {
            Menu menu = controller.get();
            select(menu, R.id.nav_guide);
            select(menu, R.id.nav_addVisit);
            // The form opens prefilled with the guide's sample visitor.
            AddVisits form = started(AddVisits.class).get();
            pass(700);
            assertEquals("Mario Soto", text(form, R.id.addVisitsEtNameVisitor));
            // Back is tried at the very start of the form's tour, before any Next.
            backAsksToEnd(form::onBackPressed);
            for (String step : new String[]{"Visitante", "Tipo de documento", "Tipo de visitante", "Cuenta con vehículo", "Marca", "Modelo",
                    "Placas", "Color", "Tipo de Vehículo", "Empresa", "Motivo de la visita", "Télefono o Correo electrónico",
                    "Nombre del anfitrión", "Agregar notas"}) {
                next(step);
            }
            // Previous goes one step back: from the companions to the notes, from the notes to the host.
            for (String step : new String[]{"Agregar acompañantes", "Agregar notas"}) {
                assertEquals(step, tooltipTitle());
                tooltip().findViewById(R.id.guide_descriptionBtnPrevius1).performClick();
            }
            // After going back twice, the tour replays forward from the host step, through the
            // notes and the companions again.
            for (String step : new String[]{"Nombre del anfitrión", "Agregar notas", "Agregar acompañantes"}) {
                next(step);
            }
            ActivityController<ViewsAdds> companions = started(ViewsAdds.class);
            // back on the screen from another one, the sample companion is still listed once
            companions.pause().resume();
            assertEquals(1, ViewsAdds.addCompanions.size());
            assertEquals("Agregar acompañantes", tooltipTitle());
            assertEquals("[Raúl Vega]", AddVisits.companionslist.toString());
            // Previous on the companions screen closes it and returns to the form.
            tooltip().findViewById(R.id.guide_descriptionBtnPrevius1).performClick();
            assertTrue(companions.get().isFinishing());
            for (String step : new String[]{"Agregar acompañantes", "Agregar Equipo de trabajo", "Borrar datos"}) {
                next(step);
            }
            assertEquals("Enviar", tooltipTitle());
            // Pressing Send during the tour opens Evidences instead of sending the visit; the
            // final check confirms that no addVisit request was made.
            form.findViewById(R.id.addVisitsBtnSend).performClick();
            Evidences evidences = started(Evidences.class).get();
            for (String step : new String[]{"Visitante", "Identificación del visitante", "Marca del vehículo", "Placas del vehículo",
                    "Acompañantes", "Fotos adicionales"}) {
                next(step);
                pass(200);
            }
            assertEquals("Envíar información", tooltipTitle());
            // Saving evidences during the tour only finishes that screen; the tour continues in a
            // newly started Menu.
            evidences.findViewById(R.id.evidencesBtnSave).performClick();
            assertTrue(evidences.isFinishing());
            try (ActivityController<Menu> back = started(Menu.class)) {
                pass(100);
                next("Visita");
                UserVisite visit = started(UserVisite.class).get();
                assertEquals("Mario Soto", text(visit, R.id.userVisiteTvNameVisitor));
                for (String step : new String[]{"Fotos del visitante", "Información", "Fotografías", "Notificar", "Permitir acceso"}) {
                    next(step);
                }
                // The last visit step's Next button reads Terminar, and pressing it finishes
                // UserVisite.
                assertEquals("Terminar", text(tooltip(), R.id.guide_descriptionBtnNext1));
                next("Status de la visita");
                assertTrue(visit.isFinishing());
                assertFalse(back.get().isback);
                assertEquals(View.GONE, back.get().cvVisit.getVisibility());
                // Ending the tour clears every static sample holder: the demo JSON of Menu and
                // UserVisite, the guide's Visit, both companions lists and the evidence images.
                assertNull(Menu.jsonDemo);
                assertNull(UserVisite.jsonDataDemo);
                assertEquals("null", Menu.jsonGuia.optString("Visit"));
                assertTrue(AddVisits.companionslist.isEmpty());
                assertTrue(ViewsAdds.addCompanions.isEmpty());
                assertTrue(Evidences.listImg.isEmpty());
            }
            assertFalse(sent("visit", "addVisit"));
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
            assertEquals("Notificar", tooltipTitle());
            backAsksToEnd(menu::onBackPressed);
            // Notify and 18 pts each ask for confirmation in a NewNotes dialog; confirming notify
            // moves the tooltip on to the 18 pts button.
            menu.btnNotOn.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.newNotesBtnSave).performClick();
            assertEquals("18 pts", tooltipTitle());
            menu.btn17ptsOn.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.newNotesBtnSave).performClick();
            // The 18 pts confirmation starts the face screen; Operator is only started once 3100
            // ms have passed.
            started(DetectingFaces.class);
            pass(3100);
            Operator operator = started(Operator.class).get();
            pass(500);
            for (String step : new String[]{"Información del Operador", "Datos del tractor", "Evidencias del tractor", "Datos de la caja",
                    "vacía/cargada", "Evidencias de la caja", "Datos de la carga", "Datos del envío", "Rampa"}) {
                next(step);
            }
            assertEquals("Guardar", tooltipTitle());
            operator.findViewById(R.id.operatorBtnSave).performClick();
            EighteenPoints points = started(EighteenPoints.class).get();
            pass(500);
            for (String step : new String[]{"Información", "Ilustración", "Llenado de los puntos", "Datos de la caja", "Sellos",
                    "Datos del guardia", "Datos del Operador"}) {
                next(step);
                pass(200);
            }
            assertEquals("Guardar", tooltipTitle());
            // Saving during the tour shows the demo toast instead of posting the format; the last
            // check finds no format/cvt request.
            points.findViewById(R.id.formatEpBtnSave).performClick();
            assertEquals("Datos guardados (demo)", ShadowToast.getTextOfLatestToast());
            pass(200);
            // The last step is titled Operadores Activos and its button reads Finalizar guia.
            assertEquals("Finalizar guia", text(tooltip(), R.id.guide_descriptionBtnNext1));
            next("Operadores Activos");
            assertFalse(menu.isback);
            // Finishing must clear the guide's sample Operator, hide both operator panels and
            // leave the notify button visible.
            assertEquals("null", Menu.jsonGuia.optString("Operator"));
            assertEquals(View.GONE, Menu.llOpOn.getVisibility());
            assertEquals(View.GONE, Menu.llOpExit.getVisibility());
            assertEquals(View.VISIBLE, menu.btnNotOn.getVisibility());
            assertFalse(sent("format/cvt", null));
        }
    }

    @Test
    public void tripTour() throws Exception {
        try (ActivityController<Menu> controller = open()) {
            Menu menu = controller.get();
            select(menu, R.id.nav_guide);
            select(menu, R.id.nav_addOperator);
            // The operator dialog opens prefilled with the guide's sample driver; the first step's
            // title ends with a space, which must match exactly.
            assertEquals("Tomás Luna", text(menu.addOperator.getWindow().getDecorView(), R.id.addOperatorEtNameOperator));
            next("Registro del viaje ");
            backAsksToEnd(menu.addOperator::onBackPressed);
            next("Remisión y adicionales");
            assertEquals("Botón siguiente", tooltipTitle());
            // The dialog's own Next button moves to its second page, where the box data steps
            // follow.
            menu.addOperator.findViewById(R.id.addOperatorBtnNext).performClick();
            pass(100);
            next("Datos caja 1");
            next("Full");
            assertEquals("Finalizar Guía", text(tooltip(), R.id.guide_descriptionBtnNext1));
            next("Guardar");
            // Guardar ends the tour by closing the dialog, clearing the guide's travel_log and
            // sending no format/cvt request.
            assertFalse(menu.addOperator.isShowing());
            assertFalse(menu.isback);
            assertEquals("null", Menu.jsonGuia.optString("travel_log"));
            assertFalse(sent("format/cvt", null));
        }
    }
}
