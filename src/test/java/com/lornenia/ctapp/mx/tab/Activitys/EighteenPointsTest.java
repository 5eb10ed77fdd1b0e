/*
 * Walks the 18-point inspection from Menu through to the upload, for an entry and for an exit.
 * Each test first waits for Menu's operator lists and guard faces, then confirms the prompt and
 * passes a face check on DetectingFaces, which opens Operator. Operator's photos and fields lead
 * on to EighteenPoints, and resuming Menu then sends the saved format to the fake backend. The
 * screens hand their data to each other through static fields on Operator and EighteenPoints.
 * Those fields outlive a single test, so @Before sets them back to their starting values.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.recognition.TAFaceActivity;
import com.lornenia.ctapp.mx.tab.AppTest;
import com.lornenia.ctapp.mx.tab.CameraApp;
import com.lornenia.ctapp.mx.tab.Dialog.AddOperator;
import com.lornenia.ctapp.mx.tab.Dialog.DescriptionImg;
import com.lornenia.ctapp.mx.tab.Dialog.Information;
import com.lornenia.ctapp.mx.tab.Dialog.NewNotes;
import com.lornenia.ctapp.mx.tab.Dialog.ViewImage;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.TakePicture;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import javax.imageio.ImageIO;

import backend.Backend;

/**
 * The 18-point inspection from Menu: the guard's face, the operator's evidence (Operator), the 18 points
 * (EighteenPoints), and Menu's upload queue.
 */
public class EighteenPointsTest extends AppTest {

    /**
     * What a fresh start of the app holds in the statics these screens hand their data through.
     */
    @Before
    public void freshStatics() throws Exception {
        // The statics keep their values between tests, because the same classes stay loaded.
        // Without this reset, a dolly, photo or point answer left by one test would show up in the
        // next one's Operator or EighteenPoints.
        Operator.dollys = "";
        EighteenPoints.bPlatesT = EighteenPoints.bLatT = EighteenPoints.bTabT = EighteenPoints.bBox1 = EighteenPoints.bBox2 = null;
        EighteenPoints.bBoxStationary1 = EighteenPoints.bBoxStamp1 = EighteenPoints.bBoxNoStamp1 = null;
        // Every slot of both answer arrays is set to -1, so nothing a previous run marked can
        // count as an answer.
        Arrays.fill(EighteenPoints.check, -1);
        Arrays.fill(EighteenPoints.checkTwo, -1);
    }

    @After
    public void noFrame() {
        // The face frame is static too. Clearing it stops a later test's DetectingFaces from being
        // shown this test's last face.
        TAFaceActivity.setFrame(null);
    }

    private static void idle(long millis) {
        // This moves the paused main looper's clock forward by the given time and runs every task
        // that falls due. Delayed dialogs and screen closings in these screens happen only through
        // this call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static byte[] jpeg(BufferedImage image) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /**
     * This walks a view tree depth first and returns true on the first TextView whose text is
     * exactly the one given. It is needed for messages drawn inside a layout, such as the
     * empty-fields notice, which neither ShadowToast nor ShadowDialog can see.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Menu up with its lists shown and the guards' faces built from the officials.
     */
    private static void waitForMenu(Menu menu) throws Exception {
        // Both lists must have their adapters before a row can be read. Waiting for the two faces
        // in Menu.people then makes sure DetectingFaces has someone to recognise.
        RecyclerView waiting = menu.findViewById(R.id.menuRwOperatorOn), leaving = menu.findViewById(R.id.menuRwOperatorExit);
        waitFor(() -> waiting.getAdapter() != null && leaving.getAdapter() != null);
        waitPassing(() -> Menu.people.size() == 2);
    }

    /**
     * Confirms the 18 pts prompt for the operator and signs the guard in with his face: DetectingFaces first sees
     * the refused face (when one is given) and waits, then the guard's, welcomes him and goes on to Operator.
     */
    private void faceSignIn(View eighteenPoints, String operator, Bitmap refused, Bitmap guard, String name) throws Exception {
        // The refused frame is set before the click, so it is the first thing DetectingFaces is
        // shown. When it is null, the screen starts with no frame at all.
        TAFaceActivity.setFrame(refused);
        eighteenPoints.performClick();
        NewNotes confirm = (NewNotes) ShadowDialog.getLatestDialog();
        assertEquals("¿Desea comenzar la realización de 18 pts al operador " + operator + "?", text(confirm.findViewById(R.id.newNotesTvOperator)));
        confirm.findViewById(R.id.newNotesBtnSave).performClick();
        try (ActivityController<DetectingFaces> controller = started(DetectingFaces.class)) {
            DetectingFaces detecting = controller.get();
            // After six seconds of clock with only the refused frame, there must be no welcome and
            // the screen must still be open.
            idle(6000);
            assertFalse(ShadowDialog.getLatestDialog() instanceof Information);
            assertFalse(detecting.isFinishing());
            // The guard's frame goes straight to onFrame, without waiting for the camera loop.
            detecting.onFrame(guard);
            idle(100);
            Information welcome = (Information) ShadowDialog.getLatestDialog();
            assertEquals("Bienvenido al formato 18 pts", text(welcome.findViewById(R.id.informationNameFormat)));
            assertEquals(name, text(welcome.findViewById(R.id.informationAutTvNameG)));
            // A further 3.2 s lets the welcome's delayed step run, after which DetectingFaces is
            // finishing and Operator is next.
            idle(3200);
            assertTrue(detecting.isFinishing());
        }
    }

    /**
     * The click opens the camera for this image view, and CameraApp.shoot then answers it with a
     * generated square picture in the given colour.
     */
    private static void shoot(Activity screen, int view, String color) throws Exception {
        screen.findViewById(view).performClick();
        CameraApp.shoot(screen, Backend.face(color, "square"));
    }

    /**
     * Box 1's carrier line, origin, destination and ramp, from the lists and the config Menu cached.
     */
    private static void chooseLists(Operator operator) {
        ((Spinner) operator.findViewById(R.id.operatorSpnLineTransBox)).setSelection(2);
        ((Spinner) operator.findViewById(R.id.operatorSpnOrigenBox)).setSelection(2);
        ((Spinner) operator.findViewById(R.id.operatorSpnFateBox)).setSelection(3);
        ((Spinner) operator.findViewById(R.id.operatorSpnRamp)).setSelection(2);
    }

    @Test
    public void entryOfAFullTripIsInspectedByARecognisedGuardAndUploaded() throws Exception {
        signIn();
        // The trip is given access 1 and a second container, so Operator has a second box to show.
        // The CC-20411 assertion below depends on this.
        backend.trips.getJSONObject(0).put("access", 1).put("container2", new JSONObject().put("eco", "CC-20411").put("plates", "RH51KA"));
        try (ActivityController<Menu> menuController = Robolectric.buildActivity(Menu.class).setup()) {
            Menu menu = menuController.get();
            waitForMenu(menu);
            View row = ((RecyclerView) menu.findViewById(R.id.menuRwOperatorOn)).getChildAt(0);
            // The 18-point button must be visible on the first waiting row, or the click in
            // faceSignIn would reach nothing.
            assertEquals(View.VISIBLE, row.findViewById(R.id.adapterOperatorOnBtnEighteenPoints).getVisibility());

            // Marta Rios has no enrolled face and is refused; Andres Fuentes is recognised.
            faceSignIn(row.findViewById(R.id.adapterOperatorOnBtnEighteenPoints), "Tomas Luna",
                    CameraApp.frame(backend.officials.getJSONObject(2)), CameraApp.frame(backend.officials.getJSONObject(0)), "Andres Fuentes");

            try (ActivityController<Operator> controller = started(Operator.class)) {
                Operator operator = controller.get();
                assertEquals("Tomas Luna", text(operator.findViewById(R.id.operatorTvName)));
                assertEquals("KJG528", text(operator.findViewById(R.id.operatorTvNoEcoTract)));
                assertEquals("CC-20411", text(operator.findViewById(R.id.operatorTvNoEcoBoxTwo)));
                assertTrue(((CheckBox) operator.findViewById(R.id.operatorCboxFull)).isChecked());
                assertEquals("Rampa 2", ((Spinner) operator.findViewById(R.id.operatorSpnRamp)).getItemAtPosition(2));
                // These five shots give the format five of the six pictures Menu counts later.
                int[] photos = {R.id.operatorImgPlates, R.id.operatorImgLat, R.id.operatorImgTab, R.id.operatorImgBoxOne, R.id.operatorImgBoxTwo};
                for (int view : photos) {
                    shoot(operator, view, "#455a64");
                }
                operator.findViewById(R.id.operatorCboxEmptyBox).performClick();
                operator.findViewById(R.id.operatorCboxEmptyBoxTwo).performClick();
                chooseLists(operator);
                operator.findViewById(R.id.operatorBtnSave).performClick();
                // Every photo and list is set but no dolly has been registered, so the save is
                // refused with the missing-data toast and Operator stays open.
                assertEquals("no dolly yet", "Faltan datos o fotografías por completar", ShadowToast.getTextOfLatestToast());
                operator.findViewById(R.id.operatorLlDolly).performClick();
                AddOperator dolly = (AddOperator) ShadowDialog.getLatestDialog();
                assertEquals("Registro del dolly", text(dolly.findViewById(R.id.addOperatorTvTittle)));
                ((EditText) dolly.findViewById(R.id.addOperatorEtDolly)).setText("DL-9");
                dolly.findViewById(R.id.addOperatorBtnSave).performClick();
                // Saving the dolly dialog writes the number back into Operator, and the second
                // save below then opens EighteenPoints.
                assertEquals("DL-9", text(operator.findViewById(R.id.operatorTvDolly)));
                operator.findViewById(R.id.operatorBtnSave).performClick();
            }

            try (ActivityController<EighteenPoints> controller = started(EighteenPoints.class)) {
                EighteenPoints points = controller.get();
                // The carrier line comes from the spinner chosen in chooseLists, and the
                // official's name comes from the face sign-in.
                assertEquals("Transportes del Norte", text(points.findViewById(R.id.formatEPTwLineT)));
                assertEquals("DL-9", text(points.findViewById(R.id.formatEPTwEcoDolly)));
                assertEquals("Andres Fuentes", text(points.findViewById(R.id.formatEPNameOficialImg)));
                RecyclerView rows = points.findViewById(R.id.formatEPRwDataPoints);
                // All 18 rows must be laid out as children, because the loop below reads each one
                // by index.
                assertEquals(18, rows.getChildCount());
                // Every row gets a green first answer except row 4, which gets red, and every row
                // gets a green second answer. The sent data therefore reads 1 everywhere but a 0
                // at index 4.
                for (int i = 0; i < 18; i++) {
                    ((CheckBox) rows.getChildAt(i).findViewById(i == 4 ? R.id.pointsInRed : R.id.pointsInGreen)).performClick();
                    ((CheckBox) rows.getChildAt(i).findViewById(R.id.pointsInTwoGreen)).performClick();
                }
                // the camera permission taken back and refused: one warning and no second prompt
                shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
                // Row 4 is the row whose picture is taken below. Its button is clicked three
                // times: denied, no folder, and success.
                View take = rows.getChildAt(4).findViewById(R.id.pointsTakeImage);
                take.performClick();
                // The toast count is read before TakePicture runs, so the check below finds
                // exactly one new toast for the refusal.
                int toasts = ShadowToast.shownToastCount();
                // TakePicture is built from the intent EighteenPoints started, so it runs on the
                // real request the point screen made.
                try (ActivityController<TakePicture> refused = Robolectric.buildActivity(TakePicture.class, shadowOf(points).getNextStartedActivity()).setup()) {
                    ShadowActivity.PermissionsRequest asked = shadowOf(refused.get()).getLastRequestedPermission();
                    refused.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                            new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
                    assertTrue(refused.get().isFinishing());
                    // The request object is still the same one, which shows that the refusal led
                    // to no second permission prompt.
                    assertSame(asked, shadowOf(refused.get()).getLastRequestedPermission());
                    assertEquals(toasts + 1, ShadowToast.shownToastCount());
                }
                // allowed, but the photo's folder can't be made (a link to nowhere in its place): the screen closes
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
                // A dangling symbolic link is put where the photo folder belongs, so creating the
                // folder fails and TakePicture has to close.
                Path folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CTAPP").toPath();
                Files.deleteIfExists(folder);
                Files.createSymbolicLink(folder, folder.resolveSibling("nowhere"));
                take.performClick();
                try (ActivityController<TakePicture> noFolder = Robolectric.buildActivity(TakePicture.class, shadowOf(points).getNextStartedActivity()).setup()) {
                    assertTrue(noFolder.get().isFinishing());
                }
                // The link is removed, so the third attempt can create the folder and take the
                // picture.
                Files.delete(folder);
                take.performClick();
                CameraApp.shoot(points, Backend.face("#212121", "circle"));
                idle(300);
                // The picture is followed by a description dialog, and its text becomes the
                // format's first comment.
                DescriptionImg description = (DescriptionImg) ShadowDialog.getLatestDialog();
                ((EditText) description.findViewById(R.id.descriptionEtDescription)).setText("Llanta baja");
                description.findViewById(R.id.descriptionBtnSend).performClick();
                ((Spinner) points.findViewById(R.id.formatEPSpEq)).setSelection(4);
                ((EditText) points.findViewById(R.id.formatEPLarge)).setText("16");
                ((Spinner) points.findViewById(R.id.formatEPSpinStamp)).setSelection(1);
                ((EditText) points.findViewById(R.id.formatEPNumStamp)).setText("S-100");
                // The save goes through here because all 18 points are answered in both columns.
                points.findViewById(R.id.formatEpBtnSave).performClick();
                assertEquals("Guardado con exito", ShadowToast.getTextOfLatestToast());
                assertTrue(points.isFinishing());
            }

            // Back on Menu: the queue counts the format and its 6 pictures and sends the format.
            menuController.pause().resume();
            // Seven is the format plus six pictures: five from Operator and the one from row 4.
            // The two failed attempts added none.
            assertEquals("7", text(menu.findViewById(R.id.menuTvNumFormat)));
            waitFor(() -> backend.formats.length() == 1);
            JSONObject format = backend.formats.getJSONObject(0);
            // tripType is 1 for this entry. The exit test sends 2 for the same trip.
            assertEquals("1", format.getString("idTrip"));
            assertEquals("1", format.getString("tripType"));
            assertEquals("1", format.getString("idSecurityInt"));
            // Index 4 holds 0 because row 4 was the only red answer.
            assertEquals("[1,1,1,1,0,1,1,1,1,1,1,1,1,1,1,1,1,1]", format.getJSONArray("data").toString());
            // data2 carries the second column's 18 answers. The exit test leaves it out because
            // that column is hidden there.
            assertEquals(18, format.getJSONArray("data2").length());
            assertEquals("Planta Norte", format.getString("origin"));
            assertEquals("Almacen Central", format.getString("destiny"));
            // The first entry is the item at position 4 of the equipment spinner, and the last is
            // the length typed, 16.
            assertEquals("[\"53 pies\",\"\",\"\",\"16\"]", format.getJSONArray("box").toString());
            assertEquals("S-100", format.getJSONArray("seals").getString(0));
            JSONObject comment = format.getJSONArray("comments").getJSONObject(0);
            assertEquals("Llanta baja", comment.getString("comment"));
        }
    }

    @Test
    public void exitNeedsEveryPointAnsweredAndTakesTheTripOut() throws Exception {
        signIn();
        // Tomas Luna's trip went in today with its entry format, whose plates picture is on the server.
        post("/ct-app/api/format/cvt/", "post&idTrip=1&tripType=1&date=" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // A plates picture on the server gives Operator one entry picture to list, which the
        // assertion below counts.
        backend.images.put("test/uploads/cvt/1/plates.jpg", jpeg(Backend.face("#455a64", "square")));
        try (ActivityController<Menu> menuController = Robolectric.buildActivity(Menu.class).setup()) {
            Menu menu = menuController.get();
            waitForMenu(menu);
            View row = ((RecyclerView) menu.findViewById(R.id.menuRwOperatorExit)).getChildAt(0);
            assertEquals("Tomas Luna", text(row.findViewById(R.id.adapterOperatorExitTvName)));
            // A null refused frame means DetectingFaces sees no face for its first six seconds and
            // keeps waiting.
            faceSignIn(row.findViewById(R.id.adapterOperatorExitBtnEighteenPoints), "Tomas Luna",
                    null, CameraApp.frame(backend.officials.getJSONObject(1)), "Pedro Salas");

            try (ActivityController<Operator> controller = started(Operator.class)) {
                Operator operator = controller.get();
                assertEquals("KJG528", text(operator.findViewById(R.id.operatorTvNoEcoTract)));
                assertEquals("CC-18218", text(operator.findViewById(R.id.operatorTvNoEcoBox)));
                assertTrue(((CheckBox) operator.findViewById(R.id.operatorCboxSimple)).isChecked());
                assertEquals("the entry's pictures", 1, ((RecyclerView) operator.findViewById(R.id.operatorRvPhotos)).getAdapter().getItemCount());
                // Clicking the load-box checkbox makes this an exit with load, and its three extra
                // photos are shot along with the usual four.
                operator.findViewById(R.id.operatorCboxLoadBox).performClick();
                int[] photos = {R.id.operatorImgPlates, R.id.operatorImgLat, R.id.operatorImgTab, R.id.operatorImgBoxOne,
                        R.id.operatorImgBoxStationeryOne, R.id.operatorImgBoxStampOne, R.id.operatorImgBoxNoStampOne};
                for (int view : photos) {
                    shoot(operator, view, "#6d4c41");
                }
                ((EditText) operator.findViewById(R.id.operatorEtRemision)).setText("R-778");
                ((EditText) operator.findViewById(R.id.operatorEtMaterial)).setText("Acero");
                chooseLists(operator);
                operator.findViewById(R.id.operatorBtnSave).performClick();
            }

            try (ActivityController<EighteenPoints> controller = started(EighteenPoints.class)) {
                EighteenPoints points = controller.get();
                assertEquals("Salida", text(points.findViewById(R.id.formatEPEnterExitTittle)));
                assertEquals("Pedro Salas", text(points.findViewById(R.id.formatEPNameOficialImg)));
                RecyclerView rows = points.findViewById(R.id.formatEPRwDataPoints);
                // The second answer column is hidden on exit, so only pointsInGreen is clicked and
                // no data2 is sent.
                assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.pointLlCheckBoxTwoInt).getVisibility());
                // Only 17 of the 18 rows are answered, leaving row 17 empty for the refused save
                // below.
                for (int i = 0; i < 17; i++) {
                    ((CheckBox) rows.getChildAt(i).findViewById(R.id.pointsInGreen)).performClick();
                }
                // Two pictures of point 1: the gallery opened on the second goes back to the first and leaves no new Volley threads.
                for (String description : new String[]{"Golpe", "Raya"}) {
                    rows.getChildAt(0).findViewById(R.id.pointsTakeImage).performClick();
                    CameraApp.shoot(points, Backend.face("#212121", "circle"));
                    idle(300);
                    ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.descriptionEtDescription)).setText(description);
                    ShadowDialog.getLatestDialog().findViewById(R.id.descriptionBtnSend).performClick();
                }
                idle(100);
                ((RecyclerView) rows.getChildAt(0).findViewById(R.id.pointsRwPictures)).getChildAt(1).performClick();
                ViewImage gallery = (ViewImage) ShadowDialog.getLatestDialog();
                // The Volley queue count is taken before moving through the gallery. Waiting for
                // it to come back to this number shows that the move left no extra queue running.
                long before = volleyQueues();
                gallery.findViewById(R.id.dialogZoomImgLeft).performClick();
                assertEquals("Golpe", text(gallery.findViewById(R.id.dialogZoomDesc)));
                waitFor(() -> volleyQueues() == before);
                gallery.dismiss();
                View save = points.findViewById(R.id.formatEpBtnSave);
                // With row 17 unanswered, the save shows the empty-fields notice inside
                // formatEPCll. The button stays enabled and the screen stays open.
                save.performClick();
                idle(100);
                assertTrue(shows(points.findViewById(R.id.formatEPCll), "Campos vacios"));
                assertTrue(save.isEnabled());
                assertFalse(points.isFinishing());
                ((CheckBox) rows.getChildAt(17).findViewById(R.id.pointsInGreen)).performClick();
                save.performClick();
                // Once the last row is answered, the same button saves and closes the screen.
                assertTrue(points.isFinishing());
            }
            // The next inspection starts with no point marked.
            try (ActivityController<EighteenPoints> controller = Robolectric.buildActivity(EighteenPoints.class).setup()) {
                controller.get().findViewById(R.id.formatEpBtnSave).performClick();
                idle(100);
                assertTrue(shows(controller.get().findViewById(R.id.formatEPCll), "Campos vacios"));
            }

            // The resume sends the exit format, which becomes the backend's second format after
            // the entry posted at the start.
            menuController.pause().resume();
            waitFor(() -> backend.formats.length() == 2);
            JSONObject format = backend.formats.getJSONObject(1);
            assertEquals("1", format.getString("idTrip"));
            assertEquals("2", format.getString("tripType"));
            // idSecurityInt is the id of the guard recognised on this run. The entry test's guard
            // sent 1.
            assertEquals("2", format.getString("idSecurityInt"));
            assertEquals("2", format.getString("charge"));
            assertEquals("Acero", format.getString("material"));
            assertFalse(format.has("data2"));
            // Menu shows its lists again when the guard comes back to it: the trip has left.
            menuController.pause().resume();
            // A further resume reloads Menu's lists, and the exit list is hidden once the trip has
            // left.
            waitPassing(() -> ((RecyclerView) menu.findViewById(R.id.menuRwOperatorExit)).getVisibility() == View.GONE);
        }
    }
}
