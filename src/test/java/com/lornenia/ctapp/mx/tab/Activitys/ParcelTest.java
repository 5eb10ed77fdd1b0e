/*
 * Robolectric tests cover the parcel screens: receiving, delivering and the log. A guard reaches
 * each one through the `Menu` drawer's parcel dialog and face recognition as Pedro Salas (official
 * id 2). Parcels are seeded with `post` calls to the fake backend's package endpoint. The tests
 * then fill the `packetLog` form or dialog and check toasts and the records in `backend.packages`.
 * Across the tests, status 1 shows as pending, 2 as delivered and 0 as cancelled.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.recognition.TAFaceActivity;
import com.google.android.material.navigation.NavigationView;
import com.lornenia.ctapp.mx.tab.CameraApp;
import com.lornenia.ctapp.mx.tab.AppTest;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


public class ParcelTest extends AppTest {

    /**
     * A guard opens Parcel from the drawer, taps the card, shows his face (Pedro Salas, id 2) and gets packetLog.
     */
    private packetLog open(int card) throws Exception {
        // The frame is set from `officials[1]` before `Menu` starts, so detection sees Pedro.
        // Either `Menu` toast is accepted because `Menu` may show either one after loading the
        // officials. `card` selects which card of the parcel dialog is tapped.
        signIn();
        TAFaceActivity.setFrame(CameraApp.frame(backend.officials.getJSONObject(1)));
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        waitPassing(() -> ShadowToast.showedToast("Lista de oficiales cargada con exito") || ShadowToast.showedToast("Actualizado"));
        NavigationView navigation = menu.findViewById(R.id.MenuNvView);
        assertTrue(navigation.getMenu().findItem(R.id.nav_parcel).isVisible());
        navigation.getMenu().performIdentifierAction(R.id.nav_parcel, 0);
        ShadowDialog.getLatestDialog().findViewById(card).performClick();
        started(DetectingFaces.class);
        assertEquals("Pedro Salas", recognised());
        return started(packetLog.class).get();
    }

    /**
     * Linear search by `id` through the backend's parcels. It returns `null` when none matches.
     */
    private JSONObject parcel(int id) throws Exception {
        for (int i = 0; i < backend.packages.length(); i++) {
            if (backend.packages.getJSONObject(i).getInt("id") == id) return backend.packages.getJSONObject(i);
        }
        return null;
    }

    /**
     * Counts requests whose `c` is `package`; `optString` yields an empty string when `c` is
     * missing, so such requests are not counted.
     */
    private int packageRequests() {
        int count = 0;
        for (JSONObject request : backend.requests) {
            if (request.optString("c").equals("package")) count++;
        }
        return count;
    }

    /**
     * Writes into the `EditText` with this id under `root`; a view of another type would throw
     * `ClassCastException`.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void receiveRefusesAnEmptyRequiredFieldThenRecordsTheParcel() throws Exception {
        packetLog log = open(R.id.parcelCvToReceive);
        View root = log.getWindow().getDecorView();
        type(root, R.id.packet_logEdCompania, "Estafeta");
        type(root, R.id.packet_logEdRem, "Almacen");
        // The first save leaves destination and description empty.
        root.findViewById(R.id.packet_logBtnSave).performClick();
        assertEquals("Campos vacíos", ShadowToast.getTextOfLatestToast());
        // Only the destination field gets the error text.
        assertEquals("Campo vacío", ((EditText) root.findViewById(R.id.packet_logEdDestin)).getError().toString());
        // Validation stops the save before any package request is sent.
        assertEquals(0, packageRequests());

        type(root, R.id.packet_logEdDestin, "Laura Mendez");
        type(root, R.id.packet_logEdDescription, "Caja chica");
        root.findViewById(R.id.packet_logBtnSave).performClick();
        waitPassing(log::isFinishing);
        assertEquals("Datos agregados correctamente", ShadowToast.getTextOfLatestToast());
        JSONObject parcel = backend.packages.getJSONObject(0);
        assertEquals("Estafeta", parcel.getString("company"));
        assertEquals("Laura Mendez", parcel.getString("destiny"));
        assertEquals("Almacen", parcel.getString("sender"));
        assertEquals("Caja chica", parcel.getString("description"));
        // `officerInt` `"2"` is the recognised guard Pedro, not the one signed in.
        assertEquals("2", parcel.getString("officerInt"));
        assertEquals(1, parcel.getInt("status"));
    }

    @Test
    public void deliverOffersPendingParcelsAndRecordsTheDelivery() throws Exception {
        // Three seeding calls: two parcels by officer 1, then parcel 1 is cancelled, so only
        // parcel 2 (Jorge, Caja) stays pending.
        post("/ct-app/api/package/", "post&officerInt=1&company=DHL&destiny=Laura&sender=Tienda&description=Sobre");
        post("/ct-app/api/package/", "post&officerInt=1&company=UPS&destiny=Jorge&sender=Banco&description=Caja");
        post("/ct-app/api/package/", "cancel&id=1&observations=no&officerOut=1");
        packetLog log = open(R.id.parcelCvDelivered);
        Spinner spinner = log.findViewById(R.id.packet_logSpnListUser);
        waitPassing(() -> spinner.getAdapter() != null);
        // Two items: position 0 is a prompt, and position 1 is parcel 2 shown as destiny plus
        // description, "Jorge" + " " + "Caja".
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("Jorge Caja", spinner.getAdapter().getItem(1));
        type(log.getWindow().getDecorView(), R.id.packet_logEdPerson, "Jorge Diaz");
        log.findViewById(R.id.packet_logBtnSave).performClick();
        assertEquals("Campos vacíos", ShadowToast.getTextOfLatestToast());
        // With nothing chosen the spinner still shows position 0, the prompt, and the save is
        // refused.
        assertEquals("Debe elegir una opción de la lista", ((TextView) spinner.getSelectedView()).getText().toString());
        spinner.setSelection(1);
        type(log.getWindow().getDecorView(), R.id.packet_logEdObservations, "Sin danos");
        // Cancelled at the web meanwhile, the parcel's delivery is refused and the screen stays open; pending again, it goes.
        post("/ct-app/api/package/", "cancel&id=2&observations=web&officerOut=1");
        log.findViewById(R.id.packet_logBtnSave).performClick();
        waitPassing(() -> ShadowToast.showedToast("Error de servidor"));
        assertFalse(log.isFinishing());
        // Setting the backend record's status back to 1 makes the parcel pending again for the
        // second try.
        parcel(2).put("status", 1);
        log.findViewById(R.id.packet_logBtnSave).performClick();
        waitPassing(log::isFinishing);
        assertEquals("El paquete ha sido entregado", ShadowToast.getTextOfLatestToast());
        // The status change is awaited separately from `isFinishing`.
        waitPassing(() -> parcel(2).getInt("status") == 2);
        assertEquals("Jorge Diaz", parcel(2).getString("personReceiver"));
        assertEquals("Sin danos", parcel(2).getString("observations"));
        // The delivering officer is Pedro (id 2), not officer 1 who received the parcel.
        assertEquals("2", parcel(2).getString("officerOut"));
    }

    @Test
    public void logShowsEachStateAndCancelsAPendingParcelOnlyWithObservations() throws Exception {
        post("/ct-app/api/package/", "post&officerInt=1&company=DHL&destiny=Laura&sender=Tienda&description=Sobre");
        post("/ct-app/api/package/", "post&officerInt=1&company=UPS&destiny=Jorge&sender=Banco&description=Caja");
        // Parcel 1 is delivered with `out`, so the log holds one delivered row and one pending
        // row.
        post("/ct-app/api/package/", "out&id=1&person=Laura&observations=&officerOut=1");
        packetLog log = open(R.id.parcelCvBitacora);
        RecyclerView list = log.findViewById(R.id.packet_logRvInfo);
        waitPassing(() -> list.getChildCount() == 2);
        assertEquals("Entregado", status(list, 0));
        // A delivered row hides its cancel button.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.adapterBitacoraBtnCancel).getVisibility());
        assertEquals("Pendiente", status(list, 1));

        list.getChildAt(1).findViewById(R.id.adapterBitacoraBtnCancel).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        // Counting package requests before tapping shows that a cancel with empty observations
        // sends nothing.
        int before = packageRequests();
        cancel.findViewById(R.id.parcelCvCancel).performClick();
        assertEquals("No se han llenado los datos solicitados.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, packageRequests());

        type(cancel.getWindow().getDecorView(), R.id.parcelEtObservations, "Devuelto");
        cancel.findViewById(R.id.parcelCvCancel).performClick();
        waitPassing(() -> !cancel.isShowing());
        // Cancelling sets status 0 and records the observations and the cancelling guard, id 2.
        assertEquals(0, parcel(2).getInt("status"));
        assertEquals("Devuelto", parcel(2).getString("observations"));
        assertEquals("2", parcel(2).getString("officerOut"));
        // The log reloads, and row 1 must then read "Cancelado".
        waitPassing(() -> list.getChildCount() == 2 && "Cancelado".equals(status(list, 1)));
    }

    /**
     * `getChildAt` indexes laid-out child views, not adapter positions; the two match here only
     * because both rows are on screen.
     */
    private static String status(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.adapterBitacoraTvStatus)).getText().toString();
    }
}
