/*
 * Runs Menu with no signed-in profile to walk the first-run dialogs: welcome, server entry and
 * terms. A wrong server must be refused and leave the profile's server empty, while a right one is
 * saved and leads to the terms. Then FileLogin's static instance is cleared and the dialog record
 * is reset. A second launch must then read the saved server back and show no terms.
 */
package com.lornenia.ctapp.mx.tab.Principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lornenia.ctapp.mx.tab.AppTest;
import com.lornenia.ctapp.mx.tab.Dialog.NewNotes;
import com.lornenia.ctapp.mx.tab.Dialog.termOfConditions;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class FirstRunTest extends AppTest {

    private static String title(Dialog dialog) {
        TextView title = dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text);
        // Returns an empty string for dialogs without a SweetAlert title, so the wait below can
        // test whichever dialog is latest without a null check.
        return title == null ? "" : title.getText().toString();
    }

    private static termOfConditions terms() {
        // Searches every shown dialog rather than only the latest, since the terms may not be the
        // last one shown; returns null when none is showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof termOfConditions && dialog.isShowing()) return (termOfConditions) dialog;
        }
        return null;
    }

    @Test
    public void wrongServerIsRefusedTestIsSavedAndTermsAreRemembered() throws Exception {
        try (ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup()) {
            Dialog welcome = ShadowDialog.getLatestDialog();
            assertEquals("Bienvenido a CTApp", ((TextView) welcome.findViewById(R.id.guide_descriptionTvTittle)).getText().toString());
            welcome.findViewById(R.id.guide_descriptionBtnNext1).performClick();
            NewNotes server = (NewNotes) ShadowDialog.getLatestDialog();
            ((EditText) server.findViewById(R.id.newNotesEtServer)).setText("otro");
            server.findViewById(R.id.newNotesBtnSave).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && "Servidor incorrecto".equals(title(ShadowDialog.getLatestDialog())));
            assertEquals("", FileLogin.getCurrentProfile().server);
            // A refused server keeps the entry dialog open for another try.
            assertTrue(server.isShowing());

            ((EditText) server.findViewById(R.id.newNotesEtServer)).setText("test");
            server.findViewById(R.id.newNotesBtnSave).performClick();
            waitFor(() -> terms() != null);
            assertEquals("test", FileLogin.getCurrentProfile().server);
            termOfConditions terms = terms();
            ((CheckBox) terms.findViewById(R.id.termOfConditionsCboxCheck)).setChecked(true);
            terms.findViewById(R.id.termOfConditionsCvBtnAcept).performClick();
            assertFalse(terms.isShowing());
        }
        // Clearing FileLogin's static instance field means the second launch cannot rely on the
        // profile held in memory from the first one.
        Field profile = FileLogin.class.getDeclaredField("instance");
        profile.setAccessible(true);
        profile.set(null, null);
        // Forgets the first launch's dialogs, so terms() can only find a terms dialog shown by the
        // second launch.
        ShadowDialog.reset();
        try (ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup()) {
            waitFor(() -> true);
            assertEquals("test", FileLogin.getCurrentProfile().server);
            assertEquals(null, terms());
        }
    }
}
