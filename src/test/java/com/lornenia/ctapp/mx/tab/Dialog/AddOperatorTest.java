/*
 * Drives the AddOperator dialog from Menu through a full trip registration. An empty form is
 * refused with a toast and a field error; with three of the five photos taken it is still refused
 * and the first box stays hidden. Once every field and photo is there, Next shows the box fields,
 * and ticking the full checkbox makes the second box required as well. After saving, the test
 * checks the Information card, the backend's trip and driver records, the uploaded image paths,
 * and the new row in Menu's waiting list.
 */
package com.lornenia.ctapp.mx.tab.Dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.AppTest;
import com.lornenia.ctapp.mx.tab.CameraApp;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

public class AddOperatorTest extends AppTest {

    /**
     * The same toast is used for any missing field or photo.
     */
    private static final String INCOMPLETE = "Datos o imagenes vacios, llene los datos faltantes e intente de nuevo.";

    /**
     * ids and values are paired by index, so values must be at least as long as ids.
     */
    private static void type(AddOperator dialog, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            ((EditText) dialog.findViewById(ids[i])).setText(values[i]);
        }
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void tripIsRegisteredOnlyWhenEveryFieldAndPhotoIsThere() throws Exception {
        signIn();
        // photosList is static and kept between tests under Robolectric, so it is emptied before
        // the dialog is used.
        AddOperator.photosList.clear();
        try (ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup()) {
            Menu menu = controller.get();
            menu.findViewById(R.id.menuFbtnAddOperator).performClick();
            AddOperator dialog = (AddOperator) ShadowDialog.getLatestDialog();
            assertEquals("Registro del viaje", text(dialog.findViewById(R.id.addOperatorTvTittle)));
            View next = dialog.findViewById(R.id.addOperatorBtnNext), boxOne = dialog.findViewById(R.id.addOperatorLlBoxOne);

            next.performClick();
            assertEquals(INCOMPLETE, ShadowToast.getTextOfLatestToast());
            assertEquals("Nombre vacío", ((EditText) dialog.findViewById(R.id.addOperatorEtNameOperator)).getError().toString());

            type(dialog, new int[]{R.id.addOperatorEtNameOperator, R.id.addOperatorEtNoEcoT, R.id.addOperatorEtPlatesT, R.id.addOperatorEtTypeT,
                    R.id.addOperatorEtBrandT, R.id.addOperatorEtModelT}, "Ramón Ibarra", "T-77", "XY-123", "Tractocamion", "KENWORTH", "2020");
            int[] photos = {R.id.addOperatorCimgOperator, R.id.addOperatorImgDocu, R.id.addOperatorImgLic, R.id.addOperatorImgRem, R.id.addoperatorfbCamera};
            for (int i = 0; i < photos.length; i++) {
                // At i == 3 three photos are taken (operator, document, license) while the
                // remisión and the extra photo are still missing, so Next must still refuse and
                // keep box one hidden.
                if (i == 3) {
                    ShadowToast.reset();
                    next.performClick();
                    assertEquals("a photo is missing", INCOMPLETE, ShadowToast.getTextOfLatestToast());
                    assertEquals(View.GONE, boxOne.getVisibility());
                }
                dialog.findViewById(photos[i]).performClick();
                // The dialog starts TakePicture through Menu, so shoot looks at Menu's started
                // activities; every box gets the same generated face image.
                CameraApp.shoot(menu, Backend.face("#00897b", "circle"));
            }
            // Of the five photos, only the last, from the camera button, is added to the
            // extra-photos list, so the count is 1.
            assertEquals(1, ((RecyclerView) dialog.findViewById(R.id.addOperatorRvPhotos)).getAdapter().getItemCount());
            next.performClick();
            assertEquals(View.VISIBLE, boxOne.getVisibility());

            type(dialog, new int[]{R.id.addOperatorEtNoEcoBoxOne, R.id.addOperatorEtPlatesBox, R.id.addOperatorEtTypeBox1, R.id.addOperatorEtColorBox1,
                    R.id.addOperatorEtCapBox1, R.id.addOperatorEtLargeBox1, R.id.addOperatorEtWidthBox1, R.id.addOperatorEtHeightBox1},
                    "CJ-1", "PL-1", "Caja seca", "Blanco", "30tn", "16", "2.6", "4");
            // With the full checkbox ticked, Save also requires the second box and stops at its
            // first empty field.
            dialog.findViewById(R.id.addOperatorCbFull).performClick();
            dialog.findViewById(R.id.addOperatorBtnSave).performClick();
            assertEquals("No. Eco. de la caja vacío", ((EditText) dialog.findViewById(R.id.addOperatorEtNoEcoBoxTwo)).getError().toString());
            type(dialog, new int[]{R.id.addOperatorEtNoEcoBoxTwo, R.id.addOperatorEtPlatesBoxTwo, R.id.addOperatorEtTypeBoxTwo, R.id.addOperatorEtColorBoxTwo,
                    R.id.addOperatorEtCapBoxTwo, R.id.addOperatorEtLargeBoxTwo, R.id.addOperatorEtWidthBoxTwo, R.id.addOperatorEtHeightBoxTwo},
                    "CJ-2", "PL-2", "Caja seca", "Gris", "25tn", "14", "2.6", "4");
            dialog.findViewById(R.id.addOperatorBtnSave).performClick();

            waitFor(() -> ShadowDialog.getLatestDialog() instanceof Information);
            Information card = (Information) ShadowDialog.getLatestDialog();
            assertEquals("Ramón Ibarra", text(card.findViewById(R.id.informationTvNameOperator)));
            assertEquals("T-77", text(card.findViewById(R.id.informationTvNoEcoT)));
            assertEquals("CJ-2", text(card.findViewById(R.id.informationTvNoEcoBoxTwo)));
            assertTrue(ShadowToast.showedToast("Datos registrados con éxito"));

            // The backend already held one trip, so the new one is at index 1, and the new driver
            // likewise.
            assertEquals(2, backend.trips.length());
            JSONObject trip = backend.trips.getJSONObject(1);
            assertEquals("waiting", trip.getString("status"));
            assertEquals("XY-123", trip.getJSONObject("truck").getString("plates"));
            assertEquals("PL-1", trip.getJSONObject("container").getString("plates"));
            assertEquals("PL-2", trip.getJSONObject("container2").getString("plates"));
            assertEquals("Ramón Ibarra", backend.drivers.getJSONObject(1).getString("name"));
            // The expected image paths are built from the ids that the backend gave the driver and
            // the trip.
            String driver = "driver/" + trip.get("idDriver") + "/", extra = "test/uploads/trip/" + trip.get("id") + "/adicionales/";
            // Uploads continue after the card appears, so the test waits until every expected
            // image, plus at least one extra photo under the trip's folder, has arrived.
            waitFor(() -> backend.images.containsKey(driver + "profile.jpg") && backend.images.containsKey(driver + "document.jpg")
                    && backend.images.containsKey(driver + "license.jpg") && backend.images.containsKey(driver + "trip/" + trip.get("id") + "/remision.jpg")
                    && backend.images.keySet().stream().anyMatch(path -> path.startsWith(extra)));

            RecyclerView waiting = menu.findViewById(R.id.menuRwOperatorOn);
            waitFor(() -> waiting.getAdapter().getItemCount() == 2);
            waiting.scrollToPosition(1);
            // Scrolling binds the new row, and 2000 ms lets its delayed details show before the
            // name is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertEquals("Ramón Ibarra", text(waiting.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.adapterOperatorOnTvName)));
        }
    }
}
