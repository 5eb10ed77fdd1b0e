/*
 * Tests the tools screen of a visit, opened from the visit's own screen: a saved tool shows its
 * stored photo, tools are added with or without a new photo, and the count field has its checks.
 * The visit is created with one tool and that tool's photo is placed on the backend at index 0, so
 * the next tool added uploads under index 1. The later steps reuse the same open screen and list,
 * so each count checked is built from the steps before it.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.CameraApp;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;


public class ToolsTest extends VisitTest {

    @Test
    public void toolsOfAVisitShowTheirSavedPhotosAndTakeNewOnesWithOrWithoutAPhoto() throws Exception {
        int id = visit("Ana Ruiz", "", "&tool=[{\"tool\":\"Taladro\",\"num\":\"1\"}]");
        // Uploads are named by the tool's index in the list, so the saved tool's photo goes under
        // 0_Tools.jpg, with the bytes of an inspection image.
        backend.images.put("test/uploads/visit/" + id + "/0_Tools.jpg", backend.images.get("test/config/inspection/1.jpg"));
        Menu menu = openMenu();
        RecyclerView grid = menu.findViewById(R.id.menuRvVisitor);
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.adapterVisitorqueryBtnVisitor).performClick();
        UserVisite visit = started(UserVisite.class).get();
        click(visit.getWindow().getDecorView(), "addTool");
        ActivityController<ViewsAdds> controller = started(ViewsAdds.class);
        ViewsAdds tools = controller.get();
        View screen = tools.getWindow().getDecorView();
        assertEquals("Agregar herramientas", text(screen, R.id.viewsAddsTvTittle));
        RecyclerView list = tools.findViewById(R.id.viewsAddsRvData);
        assertEquals(1, list.getAdapter().getItemCount());
        // the saved tool's photo, from the stand-in
        waitFor(() -> list.getChildCount() == 1 && ((ImageView) list.getChildAt(0).findViewById(R.id.adapterToolsImgPhotos)).getDrawable() != null);

        ((EditText) tools.findViewById(R.id.viewsAddsEtDescriptionTools)).setText("Pinzas");
        click(screen, "increment");
        // Two presses from 0 give the count 2 that is saved for the tool.
        click(screen, "increment");
        click(screen, "addImgTools");
        CameraApp.shoot(tools, CameraApp.PHOTO);
        // Adding the tool lists it and resets the count to "0".
        click(screen, "addTools");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("0", text(screen, R.id.viewsAddsEtCounts));
        // The new tool's photo goes up under index 1, its place in the list.
        waitFor(() -> backend.images.containsKey("test/uploads/visit/" + id + "/1_Tools.jpg"));
        // back on the screen from another one, the tool added is still listed
        controller.pause().resume();
        assertEquals(2, list.getAdapter().getItemCount());

        // a tool added after it without a photo is listed and sent without one, its description whole
        ((EditText) tools.findViewById(R.id.viewsAddsEtDescriptionTools)).setText("¿Llave & dado=13?");
        click(screen, "increment");
        click(screen, "addTools");
        assertEquals(3, list.getAdapter().getItemCount());
        // The third tool, added with no photo, keeps no image.
        assertEquals("", ViewsAdds.addTools.get(2).imgTools);
        // The server holds all three tools once it has saved the third.
        waitFor(() -> backend.visits.getJSONObject(0).getJSONArray("tool").length() == 3);
        JSONArray saved = backend.visits.getJSONObject(0).getJSONArray("tool");
        assertEquals("Pinzas", saved.getJSONObject(1).getString("tool"));
        assertEquals("2", saved.getJSONObject(1).getString("num"));
        // The ?, & and = in the description come back unchanged in the saved tool.
        assertEquals("¿Llave & dado=13?", saved.getJSONObject(2).getString("tool"));

        // an emptied count is refused, and + counts from 0
        EditText count = tools.findViewById(R.id.viewsAddsEtCounts);
        count.setText("");
        click(screen, "addTools");
        // An empty count is refused with an error on the field, and no tool is added.
        assertEquals("Ingresa una cantidad valida", count.getError().toString());
        count.setText("");
        click(screen, "increment");
        // Pressing + on an empty field gives 1, so the count starts from 0.
        assertEquals("1", count.getText().toString());
        // with the server out of reach, saving a tool shows its error
        ((EditText) tools.findViewById(R.id.viewsAddsEtDescriptionTools)).setText("Martillo");
        // Points the app's server at a closed local port, so the next save fails to connect.
        System.setProperty("ctapp.host", "http://127.0.0.1:1");
        click(screen, "addTools");
        waitFor(() -> "Error de comunicación".equals(alert()));
    }
}
