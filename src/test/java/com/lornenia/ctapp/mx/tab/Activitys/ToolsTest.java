package com.lornenia.ctapp.mx.tab.Activitys;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;

import org.json.JSONArray;
import org.junit.Test;


public class ToolsTest extends VisitTest {

    @Test
    public void toolAddedToAVisitIsSavedWithItsPhoto() throws Exception {
        int id = visit("Ana Ruiz", "", "&tool=[{\"tool\":\"Taladro\",\"num\":\"1\"}]");
        Menu menu = openMenu();
        RecyclerView grid = menu.findViewById(R.id.menuRvVisitor);
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.adapterVisitorqueryBtnVisitor).performClick();
        UserVisite visit = next(menu, UserVisite.class);
        click(visit.getWindow().getDecorView(), "addTool");
        ViewsAdds tools = next(visit, ViewsAdds.class);
        assertEquals("Agregar herramientas", text(tools.getWindow().getDecorView(), R.id.viewsAddsTvTittle));
        RecyclerView list = tools.findViewById(R.id.viewsAddsRvData);
        assertEquals(1, list.getAdapter().getItemCount());

        ((EditText) tools.findViewById(R.id.viewsAddsEtDescriptionTools)).setText("Pinzas");
        click(tools.getWindow().getDecorView(), "increment");
        click(tools.getWindow().getDecorView(), "increment");
        click(tools.getWindow().getDecorView(), "addImgTools");
        takePicture(tools);
        click(tools.getWindow().getDecorView(), "addTools");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("0", text(tools.getWindow().getDecorView(), R.id.viewsAddsEtCounts));

        waitFor(() -> backend.images.containsKey("test/uploads/visit/" + id + "/1_Tools.jpg"));
        JSONArray saved = backend.visits.getJSONObject(0).getJSONArray("tool");
        assertEquals(2, saved.length());
        assertEquals("Pinzas", saved.getJSONObject(1).getString("tool"));
        assertEquals("2", saved.getJSONObject(1).getString("num"));
    }
}
