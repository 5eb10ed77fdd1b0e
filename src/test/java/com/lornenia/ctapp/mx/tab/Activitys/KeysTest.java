/*
 * Tests the key register: lending, receiving back, reporting lost and browsing keys through
 * ListqrRK, ScanQr and DetectingFaces, against the fake backend's keys, loans, key users and
 * request log. A loan starts with a scanned QR code, goes on to a ControlQR prompt, and is decided
 * by the holder's recognised face. The tests check the result both on screen and in the backend
 * records. Tests reach the list either through Menu's drawer and a guard's face sign-in
 * (openKeys), or directly by setting ListqrRK's statics (keyList). Loans can be planted in the
 * backend beforehand with a chosen age, which covers the timing cases.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.recognition.TAFaceActivity;
import com.budiyev.android.codescanner.CodeScanner;
import com.google.android.material.navigation.NavigationView;
import com.lornenia.ctapp.mx.tab.CameraApp;
import com.lornenia.ctapp.mx.tab.AppTest;
import com.lornenia.ctapp.mx.tab.Dialog.ControlQR;
import com.lornenia.ctapp.mx.tab.Dialog.Information;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;
import com.lornenia.ctapp.mx.tab.Utils.viewMaps;
import com.github.aakira.expandablelayout.ExpandableLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class KeysTest extends AppTest {

    /**
     * This is the path prefix of the holders' pictures in the fake backend. Each holder's
     * recognition.jpg sits in a folder named by that holder's number.
     */
    private static final String HOLDERS = "test/uploads/keys/users/";

    @Before
    public void freshPeople() {
        // Row shimmers and loaders animate endlessly; frames then come only as the clock moves on.
        ShadowChoreographer.setPaused(true);
        // The holders' faces are kept in a static list, so each test starts it empty and enrolment
        // runs again.
        ListqrRK.peopleKeys = new ArrayList<>();
    }

    @After
    public void noFrame() {
        TAFaceActivity.setFrame(null);
    }

    /**
     * This waits until the latest dialog is of the given type, is showing, and has a text that
     * starts with the prefix, then returns it. Matching on the prefix allows messages that end in
     * a holder's name.
     */
    private static <T extends Dialog> T shown(Class<T> type, int textId, String text) throws Exception {
        waitPassing(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return type.isInstance(dialog) && dialog.isShowing()
                    && ((TextView) dialog.findViewById(textId)).getText().toString().startsWith(text);
        });
        return type.cast(ShadowDialog.getLatestDialog());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Values are compared as strings through String.valueOf, so an int id matches a stored "1".
     * The first match is returned, or null when no element has it.
     */
    private static JSONObject find(JSONArray array, String field, Object value) {
        for (int i = 0; i < array.length(); i++) {
            if (array.optJSONObject(i).optString(field).equals(String.valueOf(value))) return array.optJSONObject(i);
        }
        return null;
    }

    private JSONObject key(String qr) {
        return find(backend.keys, "qr", qr);
    }

    /**
     * A key's delivered field holds the id of its open loan. The key must exist in backend.keys,
     * and once the key is received back this finds no loan.
     */
    private JSONObject loan(String qr) {
        return find(backend.loans, "id", key(qr).opt("delivered"));
    }

    /**
     * The parameters of the last request with this action, or null.
     */
    private JSONObject sent(String c, String action) {
        JSONObject last = null;
        synchronized (backend.requests) {
            for (JSONObject request : backend.requests) {
                if (request.optString("c").equals(c) && request.optJSONObject("params").has(action)) last = request.optJSONObject("params");
            }
        }
        return last;
    }

    /**
     * A loan made earlier by guard 2, as if minutesAgo minutes had passed since.
     */
    private void lent(String qr, int user, int minutesAgo) throws Exception {
        post("/ct-app/api/keys/", "delivered&qr=" + qr + "&idUser=" + user + "&idSecurity=2&app=CTAPP-TEST");
        // The multiplication is done in long arithmetic. For 600 minutes that is 36,000,000 ms, so
        // the loan appears to have been made ten hours ago.
        loan(qr).put("dateDelivered", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutesAgo * 60000L)));
    }

    /**
     * The row of a key once its content is shown.
     */
    private static View row(ListqrRK list, String name) throws Exception {
        RecyclerView rows = list.findViewById(R.id.listqrRKRwList);
        // A one-element array lets the lambda store the row it finds. When several children carry
        // the name, the last one wins.
        View[] found = new View[1];
        waitPassing(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (text(rows.getChildAt(i), R.id.adapterKeysTvTittle).equals(name)) found[0] = rows.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void listed(ListqrRK list, String names) throws Exception {
        RecyclerView rows = list.findViewById(R.id.listqrRKRwList);
        waitPassing(() -> {
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < rows.getChildCount(); i++) shown.add(text(rows.getChildAt(i), R.id.adapterKeysTvTittle));
            // The titles are compared in List.toString form, so "[3  Bodega]" also checks their
            // order and that no other row is shown.
            return shown.toString().equals(names);
        });
    }

    private static void status(ListqrRK list, String name, String status) throws Exception {
        waitPassing(() -> text(row(list, name), R.id.adapterKeysTvStatus).equals(status));
    }

    /**
     * Menu, drawer "nav_Keys", "REGISTRO DE LLAVES", guard 1's face, "Bienvenido al formato de llaves", the key list.
     */
    private ListqrRK openKeys() throws Exception {
        signIn();
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        // The drawer action needs both guard faces and the cached "plain" config before it is
        // used.
        waitPassing(() -> Menu.people.size() == 2 && ConfigSave.readObject("plain") != null);
        ((NavigationView) menu.findViewById(R.id.MenuNvView)).getMenu().performIdentifierAction(R.id.nav_Keys, 0);
        ControlQR start = shown(ControlQR.class, R.id.controlQRTvSubtittle, "¿Desea iniciar el registro de llaves?");
        start.findViewById(R.id.controlQRBtnSend).performClick();
        // The guard's frame is set before DetectingFaces starts, so it is the first face the
        // screen sees.
        TAFaceActivity.setFrame(CameraApp.frame(backend.officials.getJSONObject(0)));
        started(DetectingFaces.class);
        Information welcome = shown(Information.class, R.id.informationNameFormat, "Bienvenido al formato de llaves");
        assertEquals("Andres Fuentes", text(welcome.getWindow().getDecorView(), R.id.informationAutTvNameG));
        ListqrRK list = started(ListqrRK.class).get();
        assertEquals("LLAVES", text(list.getWindow().getDecorView(), R.id.listqrRKTvTittle));
        return list;
    }

    /**
     * The key list as Information opens it for guard 1, over Menu.
     */
    private ListqrRK keyList() throws Exception {
        signIn();
        // Menu is set up and then stopped, so the list opens over a Menu in the background, as it
        // would after Information.
        Robolectric.buildActivity(Menu.class).setup().pause().stop();
        // These are the statics that Information would set before opening the list.
        ListqrRK.setType(2);
        ListqrRK.setOficcer("1");
        return Robolectric.buildActivity(ListqrRK.class).setup().get();
    }

    private static CodeScanner camera(ScanQr scanner) throws Exception {
        // The scanner is a private field of ScanQr, so reflection is used to reach it and feed it
        // a code directly.
        Field camera = ScanQr.class.getDeclaredField("codeScan");
        camera.setAccessible(true);
        return (CodeScanner) camera.get(scanner);
    }

    /**
     * The scan button opens the scanner, which is shown the key's QR.
     */
    private ScanQr scan(ListqrRK list, String qr) throws Exception {
        list.findViewById(R.id.listqrRKFbtnScan).performClick();
        ScanQr scanner = started(ScanQr.class).get();
        // The QR text is handed to the scanner as if it had been read from the camera.
        assertTrue(camera(scanner).decode(qr));
        return scanner;
    }

    /**
     * Scans the key and shows the camera the holder's enrolled face.
     */
    private void lend(ListqrRK list, String qr, int holder) throws Exception {
        scan(list, qr);
        // The scanned free key asks for a face, and the holder's enrolled face is shown next.
        shown(ControlQR.class, R.id.controlQRTvSubtittle, "Para continuar con el registro de la llave");
        TAFaceActivity.setFrame(CameraApp.frame(backend.keyUsers.getJSONObject(holder - 1)));
        started(DetectingFaces.class);
    }

    @Test
    public void aFreeKeyIsLentToAHolderWhoMayTakeItAndRefusedToOneWhoMayNot() throws Exception {
        // With no keys field on the third holder's record, that holder is refused further down.
        backend.keyUsers.getJSONObject(2).remove("keys");
        ListqrRK list = openKeys();
        // The queue count is taken before enrolment starts, so the check below shows that the
        // picture download opened no new Volley queue.
        long queues = volleyQueues();
        status(list, "3  Bodega", "Disponible");
        // The holders' faces are ready once the one without recognition (Sofia Campos) has been enrolled from her picture.
        waitPassing(() -> backend.images.containsKey(HOLDERS + "2/recognition.jpg") && ListqrRK.peopleKeys.size() == 3);
        assertEquals("her picture came on the app's Volley queue", queues, volleyQueues());
        JSONObject enrolled = sent("keys/users", "updateRecognition");
        // The enrolment sends the holder's id and a face rectangle of four numbers.
        assertEquals("2", enrolled.optString("id"));
        assertEquals(4, new JSONArray(enrolled.optString("rect")).length());

        lend(list, "k3", 2);
        Information lent = shown(Information.class, R.id.informationNameFormat, "Llave prestada con éxito a:");
        assertEquals("Sofia Campos", text(lent.getWindow().getDecorView(), R.id.informationAutTvNameG));
        assertEquals("2", loan("k3").optString("idUser"));
        assertEquals("1", loan("k3").optString("idSecurity"));
        status(list, "3  Bodega", "Ocupada");
        assertEquals("Se le prestó a Sofia Campos", text(row(list, "3  Bodega"), R.id.adapterKeysTvName));

        lend(list, "k1", 2);
        shown(Information.class, R.id.informationNameFormat, "El usuario Sofia Campos no tiene permiso");
        assertEquals(0, key("k1").optInt("delivered"));
        // The last delivered request is still k3's, so the refused loan sent nothing to the
        // backend.
        assertEquals("k3", sent("keys", "delivered").optString("qr"));
        status(list, "1  Oficina 1", "Disponible");
        // a holder whose record has no keys at all is refused too
        lend(list, "k1", 3);
        shown(Information.class, R.id.informationNameFormat, "El usuario Raul Medina no tiene permiso");

        // the key lent from another booth meanwhile: the loan fails, its error is shown and the face screen closes
        scan(list, "k1");
        shown(ControlQR.class, R.id.controlQRTvSubtittle, "Para continuar con el registro de la llave");
        // The key is lent from the other booth between the scan and the face, so the app's
        // delivery request fails.
        lent("k1", 1, 0);
        TAFaceActivity.setFrame(CameraApp.frame(backend.keyUsers.getJSONObject(0)));
        DetectingFaces faces = started(DetectingFaces.class).get();
        shown(SweetAlertDialog.class, cn.pedant.SweetAlert.R.id.title_text, "Error de comunicación")
                .findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirming the error closes the face screen, which leads back to the list.
        assertTrue(faces.isFinishing());
    }

    @Test
    public void holdersWithoutRecognitionAreAllEnrolledFromTheirPictures() throws Exception {
        // With every holder's recognition picture removed, all three holders must be enrolled
        // again from their pictures.
        backend.images.keySet().removeIf(path -> path.startsWith(HOLDERS) && path.endsWith("/recognition.jpg"));
        keyList();
        waitPassing(() -> backend.images.containsKey(HOLDERS + "1/recognition.jpg") && backend.images.containsKey(HOLDERS + "2/recognition.jpg")
                && backend.images.containsKey(HOLDERS + "3/recognition.jpg"));
    }

    @Test
    public void aLentKeyScannedAgainIsReceivedBack() throws Exception {
        // The key is lent ten minutes back, which is old enough to be lent but not yet overdue for
        // notification.
        lent("k1", 1, 10);
        ListqrRK list = keyList();
        status(list, "1  Oficina 1", "Ocupada");

        ScanQr scanner = scan(list, "k1");
        ControlQR busy = shown(ControlQR.class, R.id.controlQRTvSubtittle, "Esta llave se encuentra ocupada");
        // Received meanwhile at another booth: the refusal closes the loader and shows an error; Send is tried again.
        post("/ct-app/api/keys/", "reception&qr=k1&idSecurity=2&app=CTAPP-TEST");
        busy.findViewById(R.id.controlQRBtnSend).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        waitPassing(() -> !loader.isShowing());
        assertEquals("Error de comunicación", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.title_text));
        assertTrue(busy.isShowing());
        // The key is lent again, so the second Send receives it back successfully.
        lent("k1", 1, 10);
        // The loan is captured now because once the key is received, delivered drops to 0 and
        // loan() would no longer find it.
        JSONObject loan = loan("k1");
        busy.findViewById(R.id.controlQRBtnSend).performClick();
        status(list, "1  Oficina 1", "Disponible");
        assertFalse(busy.isShowing());
        assertTrue(scanner.isFinishing());
        assertEquals(0, key("k1").optInt("delivered"));
        assertEquals("returned", loan.optString("status"));
        assertEquals("1", loan.optString("idSecurityReception"));
    }

    @Test
    public void aLostKeyScannedIsOnlyReportedAndScanningGoesOn() throws Exception {
        lent("k2", 1, 10);
        post("/ct-app/api/keys/", "keyLoss&id=2&app=CTAPP-TEST");
        ListqrRK list = keyList();
        status(list, "2  Oficina 2", "Extraviada");

        ScanQr scanner = scan(list, "k2");
        ControlQR lost = shown(ControlQR.class, R.id.controlQRTvSubtittle, "Esta llave se encuentra extraviada");
        // The lost dialog closes itself, and the scanner's preview runs again without closing the
        // scanner or sending a reception.
        waitPassing(() -> !lost.isShowing() && camera(scanner).isPreviewActive());
        assertFalse(scanner.isFinishing());
        assertNull(sent("keys", "reception"));
        assertEquals(1, key("k2").optInt("loss"));
    }

    @Test
    public void anOverdueKeysHolderIsNotifiedThenTheKeyIsReportedLost() throws Exception {
        // A loan made 600 minutes ago is treated as overdue, so its row offers to notify the user.
        lent("k1", 1, 600);
        ListqrRK list = keyList();
        waitPassing(() -> text(row(list, "1  Oficina 1"), R.id.adapterKeysBtnNotify).equals("Notificar al Usuario"));

        // The first click notifies the user and turns the button into a loss report. The second
        // click reports the key lost and hides the button.
        row(list, "1  Oficina 1").findViewById(R.id.adapterKeysBtnNotify).performClick();
        waitPassing(() -> text(row(list, "1  Oficina 1"), R.id.adapterKeysBtnNotify).equals("Notificar llave extraviada"));
        assertTrue(ShadowToast.showedToast("El usuario a sido notificado."));
        assertEquals("1", sent("keys", "notifyUser").optString("id"));
        assertEquals(1, loan("k1").optInt("notify"));

        row(list, "1  Oficina 1").findViewById(R.id.adapterKeysBtnNotify).performClick();
        status(list, "1  Oficina 1", "Extraviada");
        assertEquals(View.GONE, row(list, "1  Oficina 1").findViewById(R.id.adapterKeysBtnNotify).getVisibility());
        assertEquals("1", sent("keys", "keyLoss").optString("id"));
        assertEquals(1, key("k1").optInt("loss"));
        assertEquals("lost", loan("k1").optString("status"));
    }

    @Test
    public void aRecycledKeyRowShowsAndActsForItsLatestKeyOnly() throws Exception {
        lent("k1", 1, 600);
        ListqrRK list = keyList();
        RecyclerView rows = list.findViewById(R.id.listqrRKRwList);
        View row = row(list, "1  Oficina 1");
        waitPassing(() -> text(row, R.id.adapterKeysBtnNotify).equals("Notificar al Usuario"));
        // The row's info panel is expanded for the key on Oficina 1's loan, so the check at the
        // end can show that it closes on rebinding.
        row.findViewById(R.id.adapterKeysBtnToggle).performClick();
        // scrolled on to Oficina 2 and, within the row's 1.5 s placeholder, on to Bodega: Oficina 2 never shows, and
        // the button still labelled for Oficina 1 notifies nobody
        bind(rows, row, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        bind(rows, row, 2);
        // performClick returns false because no listener is set on the button during the
        // placeholder, so the button notifies nobody.
        assertFalse(row.findViewById(R.id.adapterKeysBtnNotify).performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNotEquals("2  Oficina 2", text(row, R.id.adapterKeysTvTittle));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Once the placeholder time is over, only the last key bound is shown.
        assertEquals("3  Bodega", text(row, R.id.adapterKeysTvTittle));
        assertFalse("Oficina 1's loan closed", ((ExpandableLayout) row.findViewById(R.id.adapterKeysExpInfo)).isExpanded());
    }

    @Test
    public void theChipsTheSearchAndTheMapShowEachKeysState() throws Exception {
        lent("k1", 1, 10);
        lent("k2", 1, 10);
        post("/ct-app/api/keys/", "keyLoss&id=2&app=CTAPP-TEST");
        ListqrRK list = keyList();
        listed(list, "[1  Oficina 1, 2  Oficina 2, 3  Bodega]");
        // Each chip shows only the keys in its own state, with k1 borrowed, k2 lost and k3 free.
        list.findViewById(R.id.listqrRKChAvailable).performClick();
        listed(list, "[3  Bodega]");
        list.findViewById(R.id.listqrRKChBorrowed).performClick();
        listed(list, "[1  Oficina 1]");
        list.findViewById(R.id.listqrRKChLost).performClick();
        listed(list, "[2  Oficina 2]");
        ((TextView) list.findViewById(R.id.listqrRKEtSearch)).setText("OFI");
        listed(list, "[1  Oficina 1, 2  Oficina 2]");

        list.findViewById(R.id.listqrRKFbtnMaps).performClick();
        ViewGroup plan = list.findViewById(R.id.listqrRlMaps);
        ImageView picture = list.findViewById(R.id.listqrRkImgMaps);
        // The map is ready once its picture has loaded and a viewMaps overlay has been added as
        // the layout's last child.
        waitPassing(() -> picture.getDrawable() != null && plan.getChildAt(plan.getChildCount() - 1) instanceof viewMaps);
        List<String> markers = new ArrayList<>();
        // Canvas is subclassed to record each marker's label together with its paint colour,
        // instead of drawing it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                markers.add(text + " " + Integer.toHexString(paint.getColor()));
            }
        };
        plan.getChildAt(plan.getChildCount() - 1).draw(canvas);
        // Each key's state gets its own marker colour, in the order borrowed, lost, available.
        assertEquals("[Oficina 1 ffca1b23, Oficina 2 fffb7607, Bodega ff00c853]", markers.toString());
        assertEquals(View.GONE, list.findViewById(R.id.listqrRKRwList).getVisibility());

        // Back closes the map and shows the list again.
        list.onBackPressed();
        assertEquals(View.VISIBLE, list.findViewById(R.id.listqrRKRwList).getVisibility());
        // A chip tapped before the list is back has nothing to show yet.
        list.findViewById(R.id.listqrRKChAvailable).performClick();
        // A chip tapped while the list is still reloading leaves its adapter empty, and the full
        // list then comes back.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.listqrRKRwList)).getAdapter().getItemCount());
        listed(list, "[1  Oficina 1, 2  Oficina 2, 3  Bodega]");
    }
}
