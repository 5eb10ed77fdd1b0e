/*
 * Robolectric tests, built on `VisitTest`, cover searching a programmed visit from `Menu` and
 * completing its evidence photos in `Evidences`. The first test adds a second companion to visit 7
 * and a visit 8 without vehicle brand or companions. It searches a missing id, then 7, photographs
 * the required slots, saves, and checks the visit record and upload names before repeating with 8.
 * The second test rebinds recycled companion and extra-photo rows and checks that each shows its
 * own photo or placeholder, using Glide's request tag to wait for loads.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.lornenia.ctapp.mx.tab.CameraApp;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ProgrammedVisitTest extends VisitTest {

    /**
     * Returns 0 when the view has no drawable, else the resource it was created from. A drawable
     * not created from a resource, such as a loaded server photo, gives -1.
     */
    private static int resource(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void idSearchOpensTheProgrammedVisitWhosePhotosStartIt() throws Exception {
        // Visit 7 gets a second companion whose photos the server holds; visit 8 has a vehicle without brand and no companion.
        JSONObject seven = backend.programmed.getJSONObject(0);
        // The new companion is index 1, so the copied images are saved under the `1_` prefix of
        // visit 7's folder.
        seven.getJSONArray("companion").put("Ivan Gil");
        for (String photo : new String[]{"1_companion.jpg", "1_identification.jpg"}) {
            backend.images.put("test/uploads/programed/7/" + photo, backend.images.get("test/config/inspection/1.jpg"));
        }
        // Copying through `toString` makes visit 8 an independent object. Its whole `vehicle` is
        // replaced by one with an empty brand, and its companion list is emptied.
        backend.programmed.put(new JSONObject(seven.toString()).put("id", 8).put("vehicle", new JSONObject().put("brand", ""))
                .put("companion", new JSONArray()));
        Menu menu = openMenu();
        EditText search = menu.findViewById(R.id.menuEtSearch);
        // Id 70 matches nothing and only gives a toast.
        search.setText("70");
        menu.findViewById(R.id.menuBtnSearch).performClick();
        waitFor(() -> ShadowToast.showedToast("No se encontro ninguna visita"));

        search.setText("7");
        menu.findViewById(R.id.menuBtnSearch).performClick();
        // `Evidences.listPrograms` is static and is set once the search finds visit 7.
        waitFor(() -> Evidences.listPrograms != null);
        ActivityController<Evidences> seventh = started(Evidences.class);
        Evidences evidences = seventh.get();
        assertEquals("Carlos Vega", text(evidences.getWindow().getDecorView(), R.id.evidencesTvNameVisitor));
        assertEquals("NISSAN", text(evidences.getWindow().getDecorView(), R.id.evidencesTvBrand));
        assertEquals("ABC-123", text(evidences.getWindow().getDecorView(), R.id.evidencesTvPlates));
        photograph(evidences, R.id.evidencesIvVisitor, R.id.evidencesIvTypeDocument, R.id.evidencesIvBrand, R.id.evidencesIvPlates);
        RecyclerView companion = evidences.findViewById(R.id.evidencesRvCompanionImg);
        // Two companion rows: Rosa Gil at index 0 and Ivan Gil at index 1.
        waitFor(() -> companion.getChildCount() == 2);
        assertEquals("Rosa Gil", text(companion.getChildAt(0), R.id.adapterCompanionImgName));
        photograph(evidences, R.id.adapterCompanionImgProfile, R.id.adapterCompanionImgTypeDoc);
        evidences.findViewById(R.id.evidencesBtnAddImg).performClick();
        RecyclerView extra = evidences.findViewById(R.id.evidencesRvPhotos);
        waitFor(() -> extra.getChildCount() == 1);
        photograph(evidences, R.id.adapterImgPhoto);
        evidences.findViewById(R.id.evidencesBtnSave).performClick();

        waitFor(() -> evidences.isFinishing());
        assertTrue(ShadowToast.showedToast("Datos correctos"));
        JSONObject visit = backend.visits.getJSONObject(0);
        assertEquals(7, visit.getInt("idProgrammed"));
        // Uploads go to a folder named by the new visit's id, not by programmed id 7.
        String folder = "test/uploads/visit/" + visit.get("id") + "/";
        // Only companion 0's photos must be uploaded; companion 1's already sit on the server.
        waitFor(() -> backend.images.keySet().containsAll(Arrays.asList(folder + "visit.jpg", folder + "identification.jpg",
                folder + "vehicle.jpg", folder + "plates.jpg", folder + "0_companion.jpg", folder + "0_identification.jpg")));
        // every photo done, the second companion's kept on the server: the visit is complete
        waitFor(() -> ShadowToast.showedToast("Datos enviados correctamente"));
        // The finished screen is fully destroyed before the next search starts a fresh
        // `Evidences`.
        seventh.pause().stop().destroy();

        // Visit 8 asks for no vehicle photos, and nothing of visit 7 is left on its screen.
        search.setText("8");
        menu.findViewById(R.id.menuBtnSearch).performClick();
        Evidences eighth = started(Evidences.class).get();
        // Visit 8 needs only visitor, document and one extra slot, with no vehicle or companion
        // photos.
        eighth.findViewById(R.id.evidencesBtnAddImg).performClick();
        RecyclerView slots = eighth.findViewById(R.id.evidencesRvPhotos);
        waitFor(() -> slots.getChildCount() == 1);
        photograph(eighth, R.id.evidencesIvVisitor, R.id.evidencesIvTypeDocument);
        eighth.findViewById(R.id.evidencesBtnSave).performClick();
        waitFor(() -> eighth.isFinishing());
        assertEquals(8, backend.visits.getJSONObject(1).getInt("idProgrammed"));
    }

    @Test
    public void recycledPhotoRowsShowTheirOwnPhotosOnly() throws Exception {
        // Rosa Gil's photos are on the server; Hugo Paz has none
        backend.programmed.getJSONObject(0).put("companion", new JSONArray().put("Rosa Gil").put("Hugo Paz"));
        backend.images.put("test/uploads/programed/7/0_companion.jpg", backend.images.get("test/uploads/security/1/profile.jpg"));
        backend.images.put("test/uploads/programed/7/0_identification.jpg", backend.images.get("test/uploads/security/1/profile.jpg"));
        Menu menu = openMenu();
        ((EditText) menu.findViewById(R.id.menuEtSearch)).setText("7");
        menu.findViewById(R.id.menuBtnSearch).performClick();
        waitFor(() -> Evidences.listPrograms != null);
        Evidences evidences = started(Evidences.class).get();
        RecyclerView companions = evidences.findViewById(R.id.evidencesRvCompanionImg);
        waitFor(() -> companions.getChildCount() == 2);
        View row = companions.getChildAt(0);
        ImageView profile = row.findViewById(R.id.adapterCompanionImgProfile), document = row.findViewById(R.id.adapterCompanionImgTypeDoc);
        // -1 on both views means Rosa's server photos have replaced the placeholders.
        waitFor(() -> resource(profile) == -1 && resource(document) == -1);
        // Rebinding the same view to Hugo must show the `usuario` and `ine` placeholders, not
        // Rosa's photos.
        bind(companions, row, 1);
        assertEquals(R.drawable.usuario, resource(profile));
        assertEquals(R.drawable.ine, resource(document));
        // Hugo's photo is taken; his row, while bound to Rosa again, is recycled back for him
        profile.performClick();
        CameraApp.shoot(evidences, CameraApp.PHOTO);
        bind(companions, row, 0);
        bind(companions, row, 1);
        // Glide stores a view's current `Request` under this tag; waiting for it to be absent or
        // complete lets the last load settle.
        int load = com.bumptech.glide.R.id.glide_custom_view_target_tag;
        waitFor(() -> !(profile.getTag(load) instanceof Request) || ((Request) profile.getTag(load)).isComplete());
        Bitmap shown = ((BitmapDrawable) profile.getDrawable()).getBitmap();
        // A 4:3 photo satisfies width×3 = height×4, for example 640×480 gives 1920 on both sides,
        // while Rosa's square photo would not.
        assertEquals("the camera's 4:3 photo, not Rosa's square one", shown.getWidth() * 3, shown.getHeight() * 4);

        // the extra photos: the first slot's photo, then the slot recycled for the second, empty one
        click(evidences.getWindow().getDecorView(), "addImg");
        RecyclerView slots = evidences.findViewById(R.id.evidencesRvPhotos);
        waitFor(() -> slots.getChildCount() == 1);
        // Photographs the first extra slot before a second, empty slot is added.
        slots.getChildAt(0).findViewById(R.id.adapterImgPhoto).performClick();
        CameraApp.shoot(evidences, CameraApp.PHOTO);
        click(evidences.getWindow().getDecorView(), "addImg");
        waitFor(() -> slots.getChildCount() == 2);
        // Rebinding slot 0's view to the empty slot 1 must show the `foto` placeholder instead of
        // slot 0's photo.
        bind(slots, slots.getChildAt(0), 1);
        assertEquals(R.drawable.foto, resource(slots.getChildAt(0).findViewById(R.id.adapterImgPhoto)));
    }
}
