package com.lornenia.ctapp.mx.tab.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.recognition.TAFaceActivity;
import com.google.android.material.navigation.NavigationView;
import com.lornenia.ctapp.mx.tab.AppTest;
import com.lornenia.ctapp.mx.tab.CameraApp;
import com.lornenia.ctapp.mx.tab.Dialog.ViewOfficial;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.TakePicture;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class ListOfficialTest extends AppTest {

    /**
     * The camera app: it writes the photo where TakePicture asks and answers RESULT_OK.
     */
    private static void takePhoto(byte[] jpeg) throws Exception {
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try (ActivityController<TakePicture> camera = Robolectric.buildActivity(TakePicture.class, open).setup()) {
            ShadowActivity.IntentForResult capture = shadowOf(camera.get()).getNextStartedActivityForResult();
            Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.write(new File(output.getPath()).toPath(), jpeg);
            shadowOf(camera.get()).receiveResult(capture.intent, Activity.RESULT_OK, null);
        }
    }

    private long officerLists() {
        synchronized (backend.requests) {
            return backend.requests.stream().filter(r -> r.optJSONObject("params").has("getAllOfficers")).count();
        }
    }

    @Test
    public void anOfficialSeesCredentialsAndIsReEnrolledFromAPhotoWithAFace() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        try (ActivityController<Menu> menu = Robolectric.buildActivity(Menu.class).setup()) {
            ((NavigationView) menu.get().findViewById(R.id.MenuNvView)).getMenu().performIdentifierAction(R.id.nav_oficial, 0);
            Intent open = shadowOf(menu.get()).getNextStartedActivity();
            try (ActivityController<ListOfficial> list = Robolectric.buildActivity(ListOfficial.class, open).setup()) {
                RecyclerView rows = list.get().findViewById(R.id.listOficialRw);
                waitFor(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(2) != null);
                RecyclerView.Adapter<?> before = rows.getAdapter();
                assertEquals(3, before.getItemCount());
                TextView name = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.adapterListOficialName);
                assertEquals("Marta Rios", name.getText().toString());
                rows.findViewHolderForAdapterPosition(2).itemView.performClick();

                Dialog official = ShadowDialog.getLatestDialog();
                assertEquals(ViewOfficial.class, official.getClass());
                assertEquals("mrios", ((TextView) official.findViewById(R.id.viewOfficialUser)).getText().toString());
                assertEquals("guardia3", ((TextView) official.findViewById(R.id.viewOfficialPwd)).getText().toString());

                official.findViewById(R.id.viewOfficialTakeCamera).performClick();
                takePhoto(backend.images.get("default.jpg"));
                official.findViewById(R.id.viewOfficialBtn).performClick();
                assertEquals("No se detecto rostro en la fotografía tomada", ShadowToast.getTextOfLatestToast());
                assertFalse(backend.images.containsKey("test/uploads/security/3/recognition.jpg"));

                long lists = officerLists();
                byte[] seedProfile = backend.images.get("test/uploads/security/3/profile.jpg");
                official.findViewById(R.id.viewOfficialTakeCamera).performClick();
                takePhoto(seedProfile);
                official.findViewById(R.id.viewOfficialBtn).performClick();
                waitFor(() -> "Se realizo la acción correctamente".equals(ShadowToast.getTextOfLatestToast()));
                assertFalse(official.isShowing());
                JSONObject marta = backend.officials.getJSONObject(2);
                assertEquals(4, marta.getJSONArray("arrayRect").length());
                assertTrue(backend.images.containsKey("test/uploads/security/3/recognition.jpg"));
                assertNotSame(seedProfile, backend.images.get("test/uploads/security/3/profile.jpg"));
                // The list is loaded again.
                waitFor(() -> rows.getAdapter() != before);
                assertEquals(lists + 1, officerLists());
            }
        }
        // Started again, Menu loads the officials; Marta Rios signs in for parcels with a new frame of her face.
        TAFaceActivity.setFrame(CameraApp.frame(backend.officials.getJSONObject(2)));
        try (ActivityController<Menu> menu = Robolectric.buildActivity(Menu.class).setup()) {
            waitPassing(() -> Menu.people.stream().anyMatch(person -> person.name.equals("Marta Rios")));
            ((NavigationView) menu.get().findViewById(R.id.MenuNvView)).getMenu().performIdentifierAction(R.id.nav_parcel, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.parcelCvToReceive).performClick();
            Robolectric.buildActivity(DetectingFaces.class, shadowOf(menu.get()).getNextStartedActivity()).setup();
            waitPassing(() -> ShadowDialog.getLatestDialog().findViewById(R.id.informationAutTvNameG) != null);
            assertEquals("Marta Rios", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.informationAutTvNameG)).getText().toString());
        } finally {
            TAFaceActivity.setFrame(null);
        }
    }

    @Test
    public void anUnreachableServerGivesItsToastAndNoList() throws Exception {
        signIn();
        System.setProperty("ctapp.host", "http://127.0.0.1:1");
        try (ActivityController<ListOfficial> list = Robolectric.buildActivity(ListOfficial.class).setup()) {
            waitFor(() -> "Error de comunicación, intente nuevamente".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(((RecyclerView) list.get().findViewById(R.id.listOficialRw)).getAdapter());
        }
    }
}
