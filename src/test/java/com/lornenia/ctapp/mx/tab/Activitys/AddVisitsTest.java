/*
 * Robolectric tests that drive the visit screens end to end from Menu. AddVisits validates the
 * form and checks the host, ViewsAdds collects companions and equipment, and Evidences takes the
 * photos and sends. The backend inherited from VisitTest records the visits and uploaded images
 * that the assertions read. openMenu, started, waitFor, click, text, photograph, alert, requests
 * and bind are inherited too. waitFor polls because lists, checks and uploads finish
 * asynchronously. The system property ctapp.host picks the server; the tests point it at port 1 of
 * the local machine so requests fail, then point it back.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.lornenia.ctapp.mx.tab.CameraApp;
import com.lornenia.ctapp.mx.tab.Dialog.NewNotes;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class AddVisitsTest extends VisitTest {

    /**
     * Sets the text directly, without simulated key events.
     */
    private static void type(AddVisits form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * The form from Menu, once its lists have come from the backend.
     */
    private AddVisits openForm(Menu menu) throws Exception {
        // Opens the form the way a user does, through the Menu card.
        menu.findViewById(R.id.menuCvAddVisit).performClick();
        AddVisits form = started(AddVisits.class).get();
        // The spinner, brand and host lists load asynchronously. Three hosts is the size of the
        // backend's host list, so reaching it means loading has finished.
        waitFor(() -> ((Spinner) form.findViewById(R.id.addVisitsSpnTypeDocument)).getAdapter() != null
                && ((AutoCompleteTextView) form.findViewById(R.id.addVisitsEtBrand)).getAdapter() != null && form.listAnfitrion.size() == 3);
        return form;
    }

    /**
     * Every required field but the vehicle.
     */
    private static void fill(AddVisits form, String name, String host) {
        // Document type position 2 is shown later as Pasaporte. The default position 0 counts as
        // unchosen, as the empty-form test shows.
        type(form, R.id.addVisitsEtNameVisitor, name);
        ((Spinner) form.findViewById(R.id.addVisitsSpnTypeDocument)).setSelection(2);
        ((Spinner) form.findViewById(R.id.addVisitsSpnTypeVisitor)).setSelection(1);
        type(form, R.id.addVisitsEtCompany, "Servicios Omega");
        type(form, R.id.addVisitsEtReasonVisit, "Entrega de material");
        // Ten digits pass the contact check; five digits ("55123") do not.
        type(form, R.id.addVisitsEtInfocontact, "5512345678");
        type(form, R.id.addVisitsEtNameAnfitrion, host);
    }

    @Test
    public void walkInVisitWithVehicleCompanionAndEquipmentReachesThePendingGrid() throws Exception {
        Menu menu = openMenu();
        AddVisits form = openForm(menu);
        fill(form, "Rosa Diaz", "Jorge Salinas");
        AutoCompleteTextView brand = form.findViewById(R.id.addVisitsEtBrand);
        form.findViewById(R.id.addVisitsRbtnTrue).performClick();
        brand.setText("NISSAN");
        // The brand list filters asynchronously, and NISSAN should leave one match.
        waitFor(() -> brand.getAdapter().getCount() == 1);
        // The suggestion click goes straight to the listener. A throwaway ListView holding the
        // brand adapter acts as the parent, so the listener can read item 0 from it.
        ListView suggestions = new ListView(form);
        suggestions.setAdapter(brand.getAdapter());
        brand.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        AutoCompleteTextView model = form.findViewById(R.id.addVisitsEtModel);
        // Choosing a brand starts loading its models. NP300 is the third model in the backend's
        // list.
        waitFor(() -> model.getAdapter() != null);
        assertEquals("NP300", model.getAdapter().getItem(2));
        model.setText("NP300");
        type(form, R.id.addVisitsEtPlates, "XYZ-987");
        type(form, R.id.addVisitsEtColors, "Rojo");
        ((Spinner) form.findViewById(R.id.addVisitsSpnTypeVehicle)).setSelection(1);
        form.findViewById(R.id.addVisitsCvNotes).performClick();
        // NewNotes is a dialog, so it is found as the latest dialog rather than as a started
        // activity.
        NewNotes notes = (NewNotes) ShadowDialog.getLatestDialog();
        ((EditText) notes.findViewById(R.id.newNotesEtNotes)).setText("Trae factura");
        notes.findViewById(R.id.newNotesBtnSave).performClick();

        form.findViewById(R.id.addVisitsCvCompanions).performClick();
        // ViewsAdds serves both companions and equipment, and its title shows which mode opened
        // it.
        ViewsAdds companions = started(ViewsAdds.class).get();
        assertEquals("Agregar acompañante", text(companions.getWindow().getDecorView(), R.id.viewsAddsTvTittle));
        ((EditText) companions.findViewById(R.id.viewsAddsEtNameCompanions)).setText("Luis Diaz");
        click(companions.getWindow().getDecorView(), "addCompanion");
        assertEquals(1, ((RecyclerView) companions.findViewById(R.id.viewsAddsRvData)).getAdapter().getItemCount());
        click(companions.getWindow().getDecorView(), "Previous");

        form.findViewById(R.id.addVisitsCvTeamWork).performClick();
        ViewsAdds equipment = started(ViewsAdds.class).get();
        assertEquals("Agregar equipo de trabajo", text(equipment.getWindow().getDecorView(), R.id.viewsAddsTvTittle));
        ((EditText) equipment.findViewById(R.id.viewsAddsEtBranch)).setText("DELL");
        ((EditText) equipment.findViewById(R.id.viewsAddsEtModel)).setText("Latitude");
        ((EditText) equipment.findViewById(R.id.viewsAddsEtNumSerie)).setText("SN-1");
        ((EditText) equipment.findViewById(R.id.viewsAddsEtColor)).setText("Negro");
        click(equipment.getWindow().getDecorView(), "addImgTeams");
        // Delivers a camera result to the equipment screen, so the row is added with a photo.
        CameraApp.shoot(equipment, CameraApp.PHOTO);
        click(equipment.getWindow().getDecorView(), "addTeams");
        assertEquals(1, ((RecyclerView) equipment.findViewById(R.id.viewsAddsRvData)).getAdapter().getItemCount());
        click(equipment.getWindow().getDecorView(), "Previous");

        // Sending moves on to Evidences, which shows the collected data again.
        form.findViewById(R.id.addVisitsBtnSend).performClick();
        Evidences evidences = started(Evidences.class).get();
        assertEquals("Rosa Diaz", text(evidences.getWindow().getDecorView(), R.id.evidencesTvNameVisitor));
        assertEquals("Pasaporte", text(evidences.getWindow().getDecorView(), R.id.evidencesTvTypeDocument));
        assertEquals("NISSAN", text(evidences.getWindow().getDecorView(), R.id.evidencesTvBrand));
        evidences.findViewById(R.id.evidencesBtnSave).performClick();
        // Saving without the required photos is refused with a toast, and nothing is sent.
        assertEquals("Faltan fotografías por tomar", ShadowToast.getTextOfLatestToast());

        // The vehicle shots are required because the visit has a vehicle. The companion row must
        // be laid out before its two photos can be taken.
        photograph(evidences, R.id.evidencesIvVisitor, R.id.evidencesIvTypeDocument, R.id.evidencesIvBrand, R.id.evidencesIvPlates);
        RecyclerView companionPhotos = evidences.findViewById(R.id.evidencesRvCompanionImg);
        waitFor(() -> companionPhotos.getChildCount() == 1);
        photograph(evidences, R.id.adapterCompanionImgProfile, R.id.adapterCompanionImgTypeDoc);
        evidences.findViewById(R.id.evidencesBtnSave).performClick();

        waitFor(() -> evidences.isFinishing());
        assertTrue(ShadowToast.showedToast("Datos enviados correctamente"));
        // The backend stores the visit as JSON. host arrives as a number, companion names as an
        // array and equipment as objects with serie.
        JSONObject visit = backend.visits.getJSONObject(0);
        assertEquals("Rosa Diaz", visit.getString("name"));
        assertEquals(2, visit.getInt("host"));
        assertEquals("Trae factura", visit.getString("notes"));
        assertEquals("NP300", visit.getJSONObject("vehicle").getString("model"));
        assertEquals("Luis Diaz", visit.getJSONArray("companion").getString(0));
        assertEquals("SN-1", visit.getJSONArray("team").getJSONObject(0).getString("serie"));
        // Images go under <server>/uploads/visit/<visit id>/, with server "test", the path that
        // Core.uploadImage builds.
        String folder = "test/uploads/visit/" + visit.get("id") + "/";
        waitFor(() -> backend.images.keySet().containsAll(Arrays.asList(folder + "visit.jpg", folder + "identification.jpg",
                folder + "vehicle.jpg", folder + "plates.jpg", folder + "0_companion.jpg", folder + "0_identification.jpg")));
        // Equipment photo names are fixed only up to the "team/0_" prefix, so the check matches
        // the start of the name.
        assertTrue(backend.images.keySet().stream().anyMatch(path -> path.startsWith(folder + "team/0_")));

        RecyclerView grid = menu.findViewById(R.id.menuRvVisitor);
        // Menu's pending grid refreshes on its own. One card labelled with the company shows the
        // visit arrived there.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1);
        assertEquals("Servicios Omega", text(grid.getChildAt(0), R.id.adapterVisitorqueryBtnVisitor));

        // The next walk-in, without vehicle or note, starts blank and is sent with only its own data.
        AddVisits second = openForm(menu);
        fill(second, "Mario Rosas", "Laura Mendez");
        // '?', '=' and '&' shape query-style strings. The assertion below shows the text arrives
        // unchanged.
        type(second, R.id.addVisitsEtReasonVisit, "¿Pago? factura=1 & firma");
        second.findViewById(R.id.addVisitsBtnSend).performClick();
        Evidences secondEvidences = started(Evidences.class).get();
        // With no vehicle, the vehicle photo section is hidden and only two photos are required.
        assertEquals(View.GONE, secondEvidences.findViewById(R.id.evidencesLlVehicle).getVisibility());
        photograph(secondEvidences, R.id.evidencesIvVisitor, R.id.evidencesIvTypeDocument);
        secondEvidences.findViewById(R.id.evidencesBtnSave).performClick();
        waitFor(() -> secondEvidences.isFinishing());
        JSONObject next = backend.visits.getJSONObject(1);
        assertEquals("Mario Rosas", next.getString("name"));
        assertEquals("¿Pago? factura=1 & firma", next.getString("reason"));
        // The notes are empty and the vehicle is null, so nothing is carried over from the first
        // visit.
        assertEquals("", next.getString("notes"));
        assertTrue(next.isNull("vehicle"));
        assertEquals(0, next.getJSONArray("companion").length());
    }

    @Test
    public void aRecycledEquipmentRowKeepsItsLatestTeamsPhoto() throws Exception {
        // Two equipment rows are added: SN-1 without a photo and SN-2 with one.
        openForm(openMenu()).findViewById(R.id.addVisitsCvTeamWork).performClick();
        ViewsAdds equipment = started(ViewsAdds.class).get();
        for (String serie : new String[]{"SN-1", "SN-2"}) {
            ((EditText) equipment.findViewById(R.id.viewsAddsEtBranch)).setText("DELL");
            ((EditText) equipment.findViewById(R.id.viewsAddsEtModel)).setText("Latitude");
            ((EditText) equipment.findViewById(R.id.viewsAddsEtNumSerie)).setText(serie);
            ((EditText) equipment.findViewById(R.id.viewsAddsEtColor)).setText("Negro");
            if (serie.equals("SN-2")) {
                click(equipment.getWindow().getDecorView(), "addImgTeams");
                CameraApp.shoot(equipment, CameraApp.PHOTO);
            }
            click(equipment.getWindow().getDecorView(), "addTeams");
        }
        RecyclerView list = equipment.findViewById(R.id.viewsAddsRvData);
        waitFor(() -> list.getChildCount() > 0 && list.getAdapter().getItemCount() == 2);
        View row = list.getChildAt(0);
        // SN-1 has no photo and its row, still loading one, is recycled for SN-2, which has
        bind(list, row, 0);
        bind(list, row, 1);
        ImageView photo = row.findViewById(R.id.adapterToolsImgTeamsP);
        // Glide keeps a view's current request under this tag. Waiting until none is running means
        // the last load has landed.
        int load = com.bumptech.glide.R.id.glide_custom_view_target_tag;
        waitFor(() -> !(photo.getTag(load) instanceof Request) || !((Request) photo.getTag(load)).isRunning());
        // A bitmap drawable means SN-2's photo, not the outcome of SN-1's load, ended up on the
        // row.
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void emptyFieldsUnavailableHostAndBlacklistedVisitorSendNothing() throws Exception {
        Menu menu = openMenu();
        AddVisits form = openForm(menu);
        View send = form.findViewById(R.id.addVisitsBtnSend);
        // An empty form fails local validation with an alert and field errors, and the button
        // stays usable.
        send.performClick();
        assertEquals("Hay datos vacios completalos e intenta nuevamente", alert());
        assertEquals("Nombre del visitante vació", ((EditText) form.findViewById(R.id.addVisitsEtNameVisitor)).getError().toString());
        // A Spinner has no error of its own, so the error is set on its selected TextView.
        assertEquals("Falta especificar documento", ((TextView) ((Spinner) form.findViewById(R.id.addVisitsSpnTypeDocument)).getSelectedView()).getError().toString());
        assertEquals("Nombre del anfitrión incorrecto", ((EditText) form.findViewById(R.id.addVisitsEtNameAnfitrion)).getError().toString());
        assertTrue(send.isEnabled());
        fill(form, "Mario Ruiz", "Ana Torres");
        type(form, R.id.addVisitsEtInfocontact, "55123");
        send.performClick();
        assertEquals("Teléfono o correo eléctronico incompletos", ((EditText) form.findViewById(R.id.addVisitsEtInfocontact)).getError().toString());
        // Local validation stops the attempt before any availability check reaches the backend.
        assertEquals(0, requests("visit", "avaible"));

        type(form, R.id.addVisitsEtInfocontact, "5512345678");
        send.performClick();
        // The backend answers that Ana Torres is unavailable, and the answer is shown in a
        // NewNotes dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewNotes);
        NewNotes notice = (NewNotes) ShadowDialog.getLatestDialog();
        assertEquals("El anfitrión seleccionado no se encuentra disponible", text(notice.getWindow().getDecorView(), R.id.newNotesTvVisited));
        notice.findViewById(R.id.newNotesBtnClose).performClick();
        assertTrue(send.isEnabled());

        type(form, R.id.addVisitsEtNameAnfitrion, "Laura Mendez");
        send.performClick();
        // Waiting for a different NewNotes avoids reading the previous notice again.
        waitFor(() -> ShadowDialog.getLatestDialog() != notice && ShadowDialog.getLatestDialog() instanceof NewNotes);
        // The refusal ties Mario Ruiz to Laura Mendez, and the host's name is shown in upper case.
        assertEquals("El usuario se encuentra en lista negra para poder visitar a LAURA MENDEZ",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.newNotesTvVisited));
        // One availability request for each attempt that passed validation.
        assertEquals(2, requests("visit", "avaible"));
        // After a refusal, no Evidences screen opens and no visit is stored.
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        assertEquals(0, backend.visits.length());

        // With the server out of reach the check's error is shown and the form can be sent again.
        System.setProperty("ctapp.host", "http://127.0.0.1:1");
        // The check fails to connect, shows the "Error de comunicación" dialog from
        // Core.dialogServer and re-enables sending.
        send.performClick();
        waitFor(() -> "Error de comunicación".equals(alert()));
        assertTrue(send.isEnabled());
        System.setProperty("ctapp.host", backend.url());

        // A second form takes the hosts saved by the first.
        click(form.getWindow().getDecorView(), "Previous");
        // Counted before the form is reopened, to show that the next form reuses the saved hosts
        // without a new getAll.
        int hostLists = requests("user", "getAll");
        menu.findViewById(R.id.menuCvAddVisit).performClick();
        assertEquals(3, started(AddVisits.class).get().listAnfitrion.size());
        assertEquals(hostLists, requests("user", "getAll"));
    }

    @Test
    public void aCompanionsPhotoThatFailsToGoUpIsSentAgain() throws Exception {
        AddVisits form = openForm(openMenu());
        fill(form, "Rosa Diaz", "Jorge Salinas");
        form.findViewById(R.id.addVisitsCvCompanions).performClick();
        ViewsAdds companions = started(ViewsAdds.class).get();
        ((EditText) companions.findViewById(R.id.viewsAddsEtNameCompanions)).setText("Luis Diaz");
        click(companions.getWindow().getDecorView(), "addCompanion");
        form.findViewById(R.id.addVisitsBtnSend).performClick();
        Evidences evidences = started(Evidences.class).get();
        photograph(evidences, R.id.evidencesIvVisitor, R.id.evidencesIvTypeDocument);
        RecyclerView companionPhotos = evidences.findViewById(R.id.evidencesRvCompanionImg);
        waitFor(() -> companionPhotos.getChildCount() == 1);
        photograph(evidences, R.id.adapterCompanionImgProfile, R.id.adapterCompanionImgTypeDoc);
        evidences.findViewById(R.id.evidencesBtnSave).performClick();
        // the visit is registered, then the server drops out while its photos go up
        System.setProperty("ctapp.host", "http://127.0.0.1:1");
        // The screen finishes once the visit is registered. Uploads running now go to the dead
        // address and fail.
        waitFor(() -> evidences.isFinishing());
        // With the backend restored, the wait below ends only if the failed uploads are sent again
        // on their own.
        System.setProperty("ctapp.host", backend.url());
        String folder = "test/uploads/visit/" + backend.visits.getJSONObject(0).get("id") + "/";
        waitFor(() -> backend.images.keySet().containsAll(Arrays.asList(folder + "visit.jpg", folder + "0_companion.jpg",
                folder + "0_identification.jpg")));
    }
}
