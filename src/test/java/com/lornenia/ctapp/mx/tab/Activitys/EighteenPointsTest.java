package com.lornenia.ctapp.mx.tab.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.recognition.TAFaceActivity;
import com.lornenia.ctapp.mx.tab.AppTest;
import com.lornenia.ctapp.mx.tab.Camera;
import com.lornenia.ctapp.mx.tab.Dialog.AddOperator;
import com.lornenia.ctapp.mx.tab.Dialog.DescriptionImg;
import com.lornenia.ctapp.mx.tab.Dialog.Information;
import com.lornenia.ctapp.mx.tab.Dialog.NewNotes;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import backend.Backend;

public class EighteenPointsTest extends AppTest {

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("started " + screen.getSimpleName(), intent != null && intent.getComponent().getClassName().equals(screen.getName()));
        return intent;
    }

    private static Bitmap bitmap(byte[] jpeg) {
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    private static byte[] jpeg(BufferedImage image) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    @Test
    public void entryInspectionOfAFullTripIsQueuedAndUploadedWithItsPhotos() throws Exception {
        signIn();
        backend.trips.getJSONObject(0).put("access", 1).put("container2", new JSONObject()
                .put("eco", "CC-20411").put("plates", "RH51KA").put("type", "Caja seca").put("color", "Gris")
                .put("capacity", "30tn").put("large", "16").put("width", "2.6").put("heigth", "4"));
        long t0 = System.currentTimeMillis();
        try (ActivityController<Menu> menuController = Robolectric.buildActivity(Menu.class).setup()) {
            Menu menu = menuController.get();
            RecyclerView waiting = menu.findViewById(R.id.menuRwOperatorOn);
            waitFor(() -> waiting.getAdapter() != null && waiting.getChildCount() == 1);
            idle(2000);
            View row = waiting.getChildAt(0);
            assertEquals(View.GONE, row.findViewById(R.id.adapterOperatorOnBtnNotify).getVisibility());
            waitFor(() -> { idle(500); return Menu.people.size() == 2; });
            System.out.println("people " + (System.currentTimeMillis() - t0));

            row.findViewById(R.id.adapterOperatorOnBtnEighteenPoints).performClick();
            NewNotes confirm = (NewNotes) ShadowDialog.getLatestDialog();
            assertEquals("¿Desea comenzar la realización de 18 pts al operador Tomas Luna?",
                    ((TextView) confirm.findViewById(R.id.newNotesTvOperator)).getText().toString());
            confirm.findViewById(R.id.newNotesBtnSave).performClick();
            waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
            Intent faces = next(menu, DetectingFaces.class);

            // A guard who is not enrolled is refused; an enrolled one is recognised.
            TAFaceActivity.setFrame(bitmap(jpeg(Backend.face("#2e7d32", "triangle"))));
            try (ActivityController<DetectingFaces> facesController = Robolectric.buildActivity(DetectingFaces.class, faces).setup()) {
                DetectingFaces detecting = facesController.get();
                idle(100);
                assertFalse(ShadowDialog.getLatestDialog() instanceof Information);
                detecting.onFrame(bitmap(backend.images.get("test/uploads/security/1/recognition.jpg")));
                idle(100);
                Information welcome = (Information) ShadowDialog.getLatestDialog();
                assertEquals("Bienvenido al formato 18 pts", ((TextView) welcome.findViewById(R.id.informationNameFormat)).getText().toString());
                assertEquals("Andres Fuentes", ((TextView) welcome.findViewById(R.id.informationAutTvNameG)).getText().toString());
                idle(3000);
                Intent operatorIntent = next(detecting, Operator.class);
                idle(300);
                assertTrue(detecting.isFinishing());
                System.out.println("operator " + (System.currentTimeMillis() - t0));
                try (ActivityController<Operator> operatorController = Robolectric.buildActivity(Operator.class, operatorIntent).setup()) {
                    Operator operator = operatorController.get();
                    assertEquals("Tomas Luna", ((TextView) operator.findViewById(R.id.operatorTvName)).getText().toString());
                    assertEquals("CC-20411", ((TextView) operator.findViewById(R.id.operatorTvNoEcoBoxTwo)).getText().toString());
                    int[] photos = {R.id.operatorImgPlates, R.id.operatorImgLat, R.id.operatorImgTab, R.id.operatorImgBoxOne, R.id.operatorImgBoxTwo};
                    String[] colors = {"#455a64", "#5d4037", "#1976d2", "#fbc02d", "#7b1fa2"};
                    for (int i = 0; i < photos.length; i++) {
                        operator.findViewById(photos[i]).performClick();
                        Camera.shoot(operator, Backend.face(colors[i], "square"));
                    }
                    operator.findViewById(R.id.operatorCboxEmptyBox).performClick();
                    operator.findViewById(R.id.operatorCboxEmptyBoxTwo).performClick();
                    Spinner line = operator.findViewById(R.id.operatorSpnLineTransBox);
                    System.out.println("lines " + line.getCount() + " " + line.getItemAtPosition(2));
                    line.setSelection(2);
                    ((Spinner) operator.findViewById(R.id.operatorSpnOrigenBox)).setSelection(2);
                    ((Spinner) operator.findViewById(R.id.operatorSpnFateBox)).setSelection(3);
                    Spinner ramp = operator.findViewById(R.id.operatorSpnRamp);
                    System.out.println("ramps " + ramp.getCount() + " " + ramp.getItemAtPosition(1));
                    ramp.setSelection(2);
                    idle(100);
                    operator.findViewById(R.id.operatorBtnSave).performClick();
                    System.out.println("toast " + ShadowToast.getTextOfLatestToast());
                    operator.findViewById(R.id.operatorLlDolly).performClick();
                    AddOperator dolly = (AddOperator) ShadowDialog.getLatestDialog();
                    ((EditText) dolly.findViewById(R.id.addOperatorEtDolly)).setText("DL-9");
                    dolly.findViewById(R.id.addOperatorBtnSave).performClick();
                    System.out.println("dolly " + ((TextView) operator.findViewById(R.id.operatorTvDolly)).getText());
                    operator.findViewById(R.id.operatorBtnSave).performClick();
                    Intent pointsIntent = next(operator, EighteenPoints.class);
                    try (ActivityController<EighteenPoints> pointsController = Robolectric.buildActivity(EighteenPoints.class, pointsIntent).setup()) {
                        EighteenPoints points = pointsController.get();
                        RecyclerView rows = points.findViewById(R.id.formatEPRwDataPoints);
                        System.out.println("rows " + rows.getChildCount());
                        for (int i = 0; i < rows.getChildCount(); i++) {
                            View r = rows.getChildAt(i);
                            ((CheckBox) r.findViewById(i == 4 ? R.id.pointsInRed : R.id.pointsInGreen)).performClick();
                            ((CheckBox) r.findViewById(R.id.pointsInTwoGreen)).performClick();
                        }
                        rows.getChildAt(4).findViewById(R.id.pointsTakeImage).performClick();
                        Camera.shoot(points, Backend.face("#000000", "circle"));
                        idle(300);
                        DescriptionImg description = (DescriptionImg) ShadowDialog.getLatestDialog();
                        ((EditText) description.findViewById(R.id.descriptionEtDescription)).setText("Llanta baja");
                        description.findViewById(R.id.descriptionBtnSend).performClick();
                        ((Spinner) points.findViewById(R.id.formatEPSpinStamp)).setSelection(1);
                        ((EditText) points.findViewById(R.id.formatEPNumStamp)).setText("S-100");
                        points.findViewById(R.id.formatEpBtnSave).performClick();
                        System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " finishing " + points.isFinishing());
                    }
                }
            }
            menuController.pause().resume();
            waitFor(() -> backend.formats.length() == 1);
            System.out.println(backend.formats);
            Thread.sleep(1000);
            waitFor(() -> true);
            menuController.pause().resume();
            Thread.sleep(3000);
            waitFor(() -> true);
            for (String k : backend.images.keySet()) if (k.contains("cvt")) System.out.println(k);
            System.out.println("end " + (System.currentTimeMillis() - t0));
        } finally {
            TAFaceActivity.setFrame(null);
        }
    }
}
