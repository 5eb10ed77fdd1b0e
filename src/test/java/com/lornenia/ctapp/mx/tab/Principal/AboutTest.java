/*
 * Opens the About dialog from Menu's drawer for a signed-in user. It checks the dialog's title and
 * version text, the toast naming the chosen item, and that the close button dismisses the dialog.
 */
package com.lornenia.ctapp.mx.tab.Principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.lornenia.ctapp.mx.tab.AppTest;
import com.lornenia.ctapp.mx.tab.Dialog.AcercaDe;
import com.lornenia.ctapp.mx.tab.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AboutTest extends AppTest {

    @Test
    public void aboutShowsTheVersionName() throws Exception {
        signIn();
        try (ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup()) {
            NavigationView drawer = controller.get().findViewById(R.id.MenuNvView);
            // performIdentifierAction runs the drawer's handler for nav_about directly, as a tap
            // would, without opening the drawer.
            drawer.getMenu().performIdentifierAction(R.id.nav_about, 0);
            Dialog about = ShadowDialog.getLatestDialog();
            assertEquals(AcercaDe.class, about.getClass());
            assertEquals("Acerca de CTApp", ((TextView) about.findViewById(R.id.acercaDeTvTittle)).getText().toString());
            assertEquals("Versión: 1.17.2.23", ((TextView) about.findViewById(R.id.acercaDeTvVersion)).getText().toString());
            // The toast must repeat the drawer item's own title, which is read from the menu
            // rather than written out here.
            assertEquals(drawer.getMenu().findItem(R.id.nav_about).getTitle().toString(), ShadowToast.getTextOfLatestToast());
            about.findViewById(R.id.acercaDeBtnClose).performClick();
            assertFalse(about.isShowing());
        }
    }
}
