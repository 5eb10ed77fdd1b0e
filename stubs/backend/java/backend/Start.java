/*
 * The app's start here, where there is no device: starts the backend stand-in, launches the launcher activity
 * Principal.Menu under Robolectric with ctapp.host pointing at the stand-in, takes the first-run path (welcome,
 * server "test", terms), then prints the main screen's visible texts and writes a screenshot to target/menu.png
 * (the picture needs Robolectric's native graphics, which build/start.sh turns on where Robolectric has them).
 */
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class Start {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(0);
        System.setProperty("ctapp.host", backend.url());
        // a walk-in registered earlier, waiting for its host
        Map<String, String> visit = new HashMap<>();
        visit.put("addVisit", "");
        visit.put("host", "1");
        visit.put("name", "Elena Cruz");
        visit.put("business", "Papeleria Norte");
        visit.put("reason", "Entrega de material");
        backend.addVisit(visit);
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.guide_descriptionBtnNext1).performClick();
        Dialog server = ShadowDialog.getLatestDialog();
        ((EditText) server.findViewById(R.id.newNotesEtServer)).setText(backend.server);
        server.findViewById(R.id.newNotesBtnSave).performClick();
        run(5);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            CheckBox accept = dialog.findViewById(R.id.termOfConditionsCboxCheck);
            if (accept != null) {
                accept.setChecked(true);
                dialog.findViewById(R.id.termOfConditionsCvBtnAcept).performClick();
            }
            dialog.dismiss();
        }
        run(5);
        View screen = menu.getWindow().getDecorView();
        System.out.println("== " + menu.getClass().getSimpleName() + " on " + backend.url());
        print(screen);
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/menu.png");
        backend.stop();
    }

    /** Lets the app's requests come back from the stand-in for the given seconds. */
    private static void run(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
