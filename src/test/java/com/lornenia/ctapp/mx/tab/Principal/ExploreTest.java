package com.lornenia.ctapp.mx.tab.Principal;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lornenia.ctapp.mx.tab.AppTest;
import com.lornenia.ctapp.mx.tab.Camera;
import com.lornenia.ctapp.mx.tab.Dialog.AddOperator;
import com.lornenia.ctapp.mx.tab.Dialog.Information;
import com.lornenia.ctapp.mx.tab.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class ExploreTest extends AppTest {
    @Test
    public void explore() throws Exception {
        signIn();
        long t0 = System.currentTimeMillis();
        try (ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup()) {
            Menu menu = controller.get();
            menu.findViewById(R.id.menuFbtnAddOperator).performClick();
            AddOperator add = (AddOperator) ShadowDialog.getLatestDialog();
            add.findViewById(R.id.addOperatorBtnNext).performClick();
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
            System.out.println("err " + ((EditText) add.findViewById(R.id.addOperatorEtNameOperator)).getError());
            int[][] fields = {};
            ((EditText) add.findViewById(R.id.addOperatorEtNameOperator)).setText("Ramon Ibarra");
            ((EditText) add.findViewById(R.id.addOperatorEtNoEcoT)).setText("T-77");
            ((EditText) add.findViewById(R.id.addOperatorEtPlatesT)).setText("XY-123");
            ((EditText) add.findViewById(R.id.addOperatorEtTypeT)).setText("Tractocamion");
            ((EditText) add.findViewById(R.id.addOperatorEtBrandT)).setText("KENWORTH");
            ((EditText) add.findViewById(R.id.addOperatorEtModelT)).setText("2020");
            int[] photos = {R.id.addOperatorCimgOperator, R.id.addOperatorImgDocu, R.id.addOperatorImgLic, R.id.addOperatorImgRem, R.id.addoperatorfbCamera};
            for (int id : photos) {
                add.findViewById(id).performClick();
                Camera.shoot(menu, Backend.face("#00897b", "circle"));
            }
            add.findViewById(R.id.addOperatorBtnNext).performClick();
            System.out.println("box visible " + (add.findViewById(R.id.addOperatorLlBoxOne).getVisibility() == View.VISIBLE));
            int[] box = {R.id.addOperatorEtNoEcoBoxOne, R.id.addOperatorEtPlatesBox, R.id.addOperatorEtTypeBox1, R.id.addOperatorEtColorBox1, R.id.addOperatorEtCapBox1, R.id.addOperatorEtLargeBox1, R.id.addOperatorEtWidthBox1, R.id.addOperatorEtHeightBox1};
            for (int id : box) ((EditText) add.findViewById(id)).setText("B1-" + id % 100);
            add.findViewById(R.id.addOperatorBtnSave).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof Information);
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
            Thread.sleep(2000);
            waitFor(() -> true);
            System.out.println(backend.trips);
            System.out.println(backend.drivers);
            for (String k : backend.images.keySet()) System.out.println(k);
        }
    }
}
