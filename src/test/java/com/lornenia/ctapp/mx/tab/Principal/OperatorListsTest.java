package com.lornenia.ctapp.mx.tab.Principal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.AppTest;
import com.lornenia.ctapp.mx.tab.Dialog.Information;
import com.lornenia.ctapp.mx.tab.Dialog.NewNotes;
import com.lornenia.ctapp.mx.tab.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

public class OperatorListsTest extends AppTest {

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void waitingAndLeavingOperatorsShowAndNotifyingGrantsAccess() throws Exception {
        signIn();
        // A second driver already went through his entry inspection today, so he is inside and will leave.
        post("/ct-app/api/format/cvt/", "postDriver&name=Ruben+Soto&truckEco=T-5&truckPlates=AB-12&containerEco=C-5");
        post("/ct-app/api/format/cvt/", "post&idTrip=2&tripType=1&date=" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        try (ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup()) {
            Menu menu = controller.get();
            RecyclerView waiting = menu.findViewById(R.id.menuRwOperatorOn), leaving = menu.findViewById(R.id.menuRwOperatorExit);
            waitFor(() -> waiting.getChildCount() == 1 && leaving.getChildCount() == 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertEquals("Ruben Soto", text(leaving.getChildAt(0).findViewById(R.id.adapterOperatorExitTvName)));
            View row = waiting.getChildAt(0);
            assertEquals("Tomas Luna", text(row.findViewById(R.id.adapterOperatorOnTvName)));
            assertEquals(View.VISIBLE, row.findViewById(R.id.adapterOperatorOnBtnNotify).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.adapterOperatorOnBtnEighteenPoints).getVisibility());

            // The waiting time turns amber, orange and red at the config's 10, 20 and 30 minutes.
            // Robolectric never reports the window visible, which a Chronometer needs before it ticks.
            menu.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
            Chronometer timer = row.findViewById(R.id.adapterOperatorOnChronometer);
            assertEquals(Color.parseColor("#59C85F"), timer.getCurrentTextColor());
            int[] colors = {Color.parseColor("#FFBE14"), Color.parseColor("#fb7607"), Color.parseColor("#ca1b23")};
            for (int color : colors) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
                assertEquals(color, timer.getCurrentTextColor());
            }

            row.performClick();
            Information card = (Information) ShadowDialog.getLatestDialog();
            assertEquals("Tomas Luna", text(card.findViewById(R.id.informationTvNameOperator)));
            assertEquals("Transportes del Norte", text(card.findViewById(R.id.informationTvCompany)));
            assertEquals("KJG528", text(card.findViewById(R.id.informationTvNoEcoT)));
            assertEquals("CC-18218", text(card.findViewById(R.id.informationTvNoEcoBox)));
            assertEquals(View.GONE, card.findViewById(R.id.informationBtnSave).getVisibility());
            card.findViewById(R.id.informationImgOnback).performClick();

            row.findViewById(R.id.adapterOperatorOnBtnNotify).performClick();
            NewNotes notify = (NewNotes) ShadowDialog.getLatestDialog();
            assertEquals("¿Desea notificar al operador Tomas Luna su entrada para la realización de 18 pts?", text(notify.findViewById(R.id.newNotesTvOperator)));
            notify.findViewById(R.id.newNotesBtnSave).performClick();
            waitFor(() -> ShadowToast.showedToast("Se ha notificado al operador"));
            assertEquals(1, backend.trips.getJSONObject(0).getInt("access"));
            waitPassing(() -> waiting.getChildAt(0).findViewById(R.id.adapterOperatorOnBtnEighteenPoints).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, waiting.getChildAt(0).findViewById(R.id.adapterOperatorOnBtnNotify).getVisibility());
        }
    }
}
