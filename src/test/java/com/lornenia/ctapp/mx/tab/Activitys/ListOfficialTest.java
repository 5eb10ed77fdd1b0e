/*
 * Robolectric tests drive the officials list screen against the fake `backend`, which records
 * requests and holds officials and uploaded images that the tests read and change. The first test
 * opens the list from the `Menu` drawer and opens an official's dialog. It then re-enrols her with
 * a faceless photo and then with a face photo, and checks the uploads and the list reload. Finally
 * it restarts `Menu` and confirms she is recognised at parcel reception from a fixed camera frame.
 * Other tests cover a recycled row's default icon and an unreachable host. Background loading is
 * awaited with `waitFor`/`waitPassing`.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.recognition.TAFaceActivity;
import com.google.android.material.navigation.NavigationView;
import com.lornenia.ctapp.mx.tab.AppTest;
import com.lornenia.ctapp.mx.tab.CameraApp;
import com.lornenia.ctapp.mx.tab.Dialog.ViewOfficial;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class ListOfficialTest extends AppTest {

    /**
     * Counts recorded requests whose params contain `getAllOfficers`, holding the lock on the
     * request list so the stream reads it as one consistent list.
     */
    private long officerLists() {
        synchronized (backend.requests) {
            return backend.requests.stream().filter(r -> r.optJSONObject("params").has("getAllOfficers")).count();
        }
    }

    @Test
    public void anOfficialSeesCredentialsAndIsReEnrolledFromAPhotoWithAFace() throws Exception {
        signIn();
        try (ActivityController<Menu> menu = Robolectric.buildActivity(Menu.class).setup()) {
            ((NavigationView) menu.get().findViewById(R.id.MenuNvView)).getMenu().performIdentifierAction(R.id.nav_oficial, 0);
            try (ActivityController<ListOfficial> list = started(ListOfficial.class)) {
                RecyclerView rows = list.get().findViewById(R.id.listOficialRw);
                // The list fills asynchronously, so the test waits for both an adapter and a
                // laid-out row at position 2 before touching it.
                waitFor(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(2) != null);
                // The adapter instance is kept so that a reload can be detected later: the test
                // waits for a different adapter object.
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
                // A photo without a face is refused with a toast, and nothing is stored as
                // `recognition.jpg`.
                CameraApp.shoot(list.get(), CameraApp.PHOTO);
                official.findViewById(R.id.viewOfficialBtn).performClick();
                assertEquals("No se detecto rostro en la fotografía tomada", ShadowToast.getTextOfLatestToast());
                assertFalse(backend.images.containsKey("test/uploads/security/3/recognition.jpg"));

                // The list-request count and the seeded profile bytes are snapshotted before the
                // good save, so the test can prove exactly one reload and a newly stored profile
                // array.
                long lists = officerLists();
                byte[] seedProfile = backend.images.get("test/uploads/security/3/profile.jpg");
                JSONObject marta = backend.officials.getJSONObject(2);
                official.findViewById(R.id.viewOfficialTakeCamera).performClick();
                // `Backend.face` builds the picture from Marta's own `color` and `shape` fields,
                // so the photo matches her record.
                CameraApp.shoot(list.get(), Backend.face(marta.getString("color"), marta.getString("shape")));
                official.findViewById(R.id.viewOfficialBtn).performClick();
                waitFor(() -> "Se realizo la acción correctamente".equals(ShadowToast.getTextOfLatestToast()));
                assertFalse(official.isShowing());
                // After a successful save her record holds a four-element `arrayRect`.
                assertEquals(4, marta.getJSONArray("arrayRect").length());
                assertTrue(backend.images.containsKey("test/uploads/security/3/recognition.jpg"));
                // `assertNotSame` compares references, so this passes only if a different byte
                // array was stored for `profile.jpg`.
                assertNotSame(seedProfile, backend.images.get("test/uploads/security/3/profile.jpg"));
                // The list is loaded again.
                waitFor(() -> rows.getAdapter() != before);
                assertEquals(lists + 1, officerLists());
            }
        }
        // Started again, Menu loads the officials; Marta Rios signs in for parcels with a new frame of her face.
        TAFaceActivity.setFrame(CameraApp.frame(backend.officials.getJSONObject(2)));
        try (ActivityController<Menu> menu = Robolectric.buildActivity(Menu.class).setup()) {
            // `Menu.people` is static, so the test waits until the restarted `Menu` has loaded all
            // three officials.
            waitPassing(() -> Menu.people.size() == 3);
            ((NavigationView) menu.get().findViewById(R.id.MenuNvView)).getMenu().performIdentifierAction(R.id.nav_parcel, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.parcelCvToReceive).performClick();
            started(DetectingFaces.class);
            assertEquals("Marta Rios", recognised());
        } finally {
            TAFaceActivity.setFrame(null);
        }
    }

    @Test
    public void aRecycledRowOfAnOfficialWithoutPictureShowsTheDefaultIcon() throws Exception {
        signIn();
        try (ActivityController<ListOfficial> list = Robolectric.buildActivity(ListOfficial.class).setup()) {
            RecyclerView rows = list.get().findViewById(R.id.listOficialRw);
            waitFor(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null);
            View row = rows.findViewHolderForAdapterPosition(0).itemView;
            ImageView picture = row.findViewById(R.id.adapterListOficialImg);
            // Andres Fuentes's picture, then his row recycled for Marta Rios, who has none
            waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
            // Rebinds row 0's view holder to position 2 to imitate recycling: Marta has no
            // picture, so Andres's bitmap must be replaced.
            bind(rows, row, 2);
            // `getCreatedFromResId` proves the drawable came from the `ic_user_2` resource rather
            // than the leftover bitmap.
            assertEquals(R.drawable.ic_user_2, shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void anUnreachableServerGivesItsToastAndNoList() throws Exception {
        signIn();
        // Points `ctapp.host` at port 1 on loopback, where nothing normally listens, so the list
        // request fails.
        System.setProperty("ctapp.host", "http://127.0.0.1:1");
        try (ActivityController<ListOfficial> list = Robolectric.buildActivity(ListOfficial.class).setup()) {
            waitFor(() -> "Error de comunicación, intente nuevamente".equals(ShadowToast.getTextOfLatestToast()));
            // On a failed load no adapter is ever set.
            assertNull(((RecyclerView) list.get().findViewById(R.id.listOficialRw)).getAdapter());
        }
    }
}
