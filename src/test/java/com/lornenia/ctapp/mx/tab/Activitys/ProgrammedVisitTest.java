package com.lornenia.ctapp.mx.tab.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ProgrammedVisitTest extends VisitTest {

    @Test
    public void idSearchOpensTheProgrammedVisitWhosePhotosStartIt() throws Exception {
        Menu menu = openMenu();
        EditText search = menu.findViewById(R.id.menuEtSearch);
        search.setText("70");
        menu.findViewById(R.id.menuBtnSearch).performClick();
        waitFor(() -> ShadowToast.showedToast("No se encontro ninguna visita"));

        search.setText("7");
        menu.findViewById(R.id.menuBtnSearch).performClick();
        waitFor(() -> Evidences.listPrograms != null);
        Evidences evidences = started(Evidences.class).get();
        assertEquals("Carlos Vega", text(evidences.getWindow().getDecorView(), R.id.evidencesTvNameVisitor));
        assertEquals("NISSAN", text(evidences.getWindow().getDecorView(), R.id.evidencesTvBrand));
        assertEquals("ABC-123", text(evidences.getWindow().getDecorView(), R.id.evidencesTvPlates));
        photograph(evidences, R.id.evidencesIvVisitor, R.id.evidencesIvTypeDocument, R.id.evidencesIvBrand, R.id.evidencesIvPlates);
        RecyclerView companion = evidences.findViewById(R.id.evidencesRvCompanionImg);
        waitFor(() -> companion.getChildCount() == 1);
        assertEquals("Rosa Gil", text(companion.getChildAt(0), R.id.adapterCompanionImgName));
        photograph(evidences, R.id.adapterCompanionImgProfile, R.id.adapterCompanionImgTypeDoc);
        evidences.findViewById(R.id.evidencesBtnSave).performClick();

        waitFor(() -> evidences.isFinishing());
        assertTrue(ShadowToast.showedToast("Datos correctos"));
        JSONObject visit = backend.visits.getJSONObject(0);
        assertEquals(7, visit.getInt("idProgrammed"));
        String folder = "test/uploads/visit/" + visit.get("id") + "/";
        waitFor(() -> backend.images.keySet().containsAll(Arrays.asList(folder + "visit.jpg", folder + "identification.jpg",
                folder + "vehicle.jpg", folder + "plates.jpg", folder + "0_companion.jpg", folder + "0_identification.jpg")));
    }
}
