/*
 * Checks how Menu loads the officer list and enrolls guards for face recognition, both at start
 * and from the reload counter. Only guards with a recognition picture among the backend's images
 * are enrolled into Menu.people, while the counter shows how many officers are listed. A reload
 * after a picture has been added re-enrolls everyone. A reload with nothing changed keeps the same
 * list object.
 */
package com.lornenia.ctapp.mx.tab.Principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.app.recognition.TAFaceActivity;
import com.lornenia.ctapp.mx.tab.AppTest;
import com.lornenia.ctapp.mx.tab.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class OfficialsDataTest extends AppTest {

    private static String names() {
        // Each name is followed by a semicolon, so two people give "A;B;" and an empty list gives
        // an empty string.
        StringBuilder names = new StringBuilder();
        for (TAFaceActivity._Person person : Menu.people) names.append(person.name).append(";");
        return names.toString();
    }

    @Test
    public void guardsWithPicturesAreEnrolledAtStartAndAgainFromTheCounterWhenTheServerChanged() throws Exception {
        signIn();
        try (ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup()) {
            waitPassing(() -> "Lista de oficiales cargada con exito".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Andres Fuentes;Pedro Salas;", names());
            // The counter shows 3 although only two guards are enrolled, because the third has no
            // recognition picture yet.
            assertEquals("3", Menu.fbtnReload.getText().toString());
            // A single getAllOfficers request shows the start-up load ran once.
            assertEquals(1, backend.requests.stream().filter(r -> r.toString().contains("getAllOfficers")).count());

            // Marta Rios gets her recognition picture on the server; the counter reloads everyone.
            backend.images.put("test/uploads/security/3/recognition.jpg", backend.images.get("test/uploads/security/3/profile.jpg"));
            Menu.fbtnReload.performClick();
            assertEquals("Actualizando...", ShadowToast.getTextOfLatestToast());
            // The bottom loader is visible while the reload runs and is hidden once it finishes.
            assertEquals(View.VISIBLE, controller.get().findViewById(R.id.menuSLoadBottom).getVisibility());
            waitPassing(() -> Menu.people.size() == 3 && "Lista de oficiales cargada con exito".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Andres Fuentes;Pedro Salas;Marta Rios;", names());
            assertEquals(View.GONE, controller.get().findViewById(R.id.menuSLoadBottom).getVisibility());
            assertEquals("3", Menu.fbtnReload.getText().toString());

            // Nothing changed on the server: the saved list is kept and nobody is enrolled again.
            ArrayList<TAFaceActivity._Person> enrolled = Menu.people;
            Menu.fbtnReload.performClick();
            waitPassing(() -> "Actualizado".equals(ShadowToast.getTextOfLatestToast()));
            // assertSame shows the list object was kept, not rebuilt with equal contents.
            assertSame(enrolled, Menu.people);
            assertEquals("3", Menu.fbtnReload.getText().toString());
        }
    }

    @Test
    public void withNoGuardPicturedForRecognitionTheListIsStillLoaded() throws Exception {
        // Removes every guard's recognition picture from the backend before start and leaves the
        // other images in place.
        backend.images.keySet().removeIf(path -> path.startsWith("test/uploads/security/") && path.endsWith("/recognition.jpg"));
        signIn();
        try (ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup()) {
            waitPassing(() -> "Lista de oficiales cargada con exito".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("", names());
            assertEquals("3", Menu.fbtnReload.getText().toString());
        }
    }
}
