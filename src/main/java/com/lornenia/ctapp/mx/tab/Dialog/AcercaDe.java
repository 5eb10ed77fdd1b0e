/*
 * A two-mode dialog plus a builder for guided-tour tooltips. Callers must call setDialog and, for
 * help, setPos before show(), because onCreate reads type and pos only once. Type 1 shows the
 * installed version name. Type 2 with pos 1 shows intro help, and its Go button starts the tour
 * through Menu.menu.guideStep1(). guide() shows one tooltip per numbered step. Its Next and
 * Previous buttons hand control to the static Operator, EighteenPoints, ViewsAdds and Menu
 * instances, which then call guide again for the following step.
 */
package com.lornenia.ctapp.mx.tab.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.lornenia.ctapp.mx.tab.Activitys.EighteenPoints;
import com.lornenia.ctapp.mx.tab.Activitys.Operator;
import com.lornenia.ctapp.mx.tab.Activitys.ViewsAdds;
import com.lornenia.ctapp.mx.tab.Interfaces.Close;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;

import io.github.douglasjunior.androidSimpleTooltip.OverlayView;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils;

import org.json.JSONException;

public class AcercaDe extends Dialog {
    Button exit;
    TextView tvVersion;
    private Context vContext;
    TextView tvTittle;
    LinearLayout llAbout;
    LinearLayout llhelp;
    /**
     * Selects the layout variant: 1 is About and 2 is Help. Any other value leaves every optional
     * section as the layout defines it.
     */
    int type = 0;
    /**
     * For type 2, a value of 1 means the intro help. A Next click in guide() also overwrites it
     * with that tooltip's step.
     */
    int pos = 0;
    TextView tvHelp;
    Button btnGo;
    ImageView imgL;
    /**
     * Holds the tooltip most recently built by guide(). Each call replaces it.
     */
    public SimpleTooltip tooltip;

    public AcercaDe(Context vContext) {
        super(vContext);
        this.vContext = vContext;
    }

    private Close listener;

    public void setListener(Close closedialog) {
        listener = closedialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires this before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.acerca_de);
        // The views are looked up after inflation and before the branches below, which use them.
        findView();
        if (type == 1) {
            tvTittle.setText("Acerca de CTApp");
            llAbout.setVisibility(View.VISIBLE);
            try {
                // Flags 0 is enough for versionName. If the lookup fails, the version view keeps
                // its layout text.
                PackageInfo pInfo = vContext.getPackageManager().getPackageInfo(vContext.getPackageName(), 0);
                tvVersion.setText("Versión: " + pInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            if (pos == 1) {
                tvTittle.setText("");
                tvHelp.setVisibility(View.VISIBLE);
                btnGo.setVisibility(View.VISIBLE);
                imgL.setVisibility(View.VISIBLE);
                tvHelp.setText("Esta ayuda se brinda al usuario para un manejo y conocimiento adecuado de la aplicación, facilitando la navegación dentro de sus funciones para una mejor comprensión. \n\nSe mostrará un recorrido breve por la pantalla principal de la aplicación.");
            }
        }
        onCliked();
    }

    private void onCliked() {
        exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only closing the intro help clears Menu.menu.isback. Every other mode just
                // closes.
                if (type == 2 && pos == 1) {
                    Menu.menu.isback = false;
                }
                dismiss();
            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The tour starts only from the intro help. With any other pos, Go only closes the
                // dialog.
                if (pos == 1) {
                    Menu.menu.guideStep1();
                }
                dismiss();
            }
        });
    }

    /**
     * Builds a tooltip that touches cannot dismiss, anchored on viewOrigin. Next is hidden for
     * steps below 2 and for steps 11, 20, 41 and 42. Previous is hidden for steps below 3 and for
     * steps 13 and 21. For example, step 2 shows only Next, and step 12 shows both buttons.
     */
    public void guide(Context context, int step, View viewOrigin, String tittle, String description, int arrow, int gravity, boolean isModal) {
        tooltip = new SimpleTooltip.Builder(getContext())
                .anchorView(viewOrigin)
                .gravity(gravity)
                .animated(true)
                .transparentOverlay(false)
                .highlightShape(OverlayView.HIGHLIGHT_SHAPE_RECTANGULAR)
                .contentView(R.layout.guide_description, R.id.guide_descriptionTvTittle)
                .arrowDrawable(arrow)
                .arrowHeight((int) SimpleTooltipUtils.pxFromDp(40))
                .arrowWidth((int) SimpleTooltipUtils.pxFromDp(40))
                .text(tittle)
                .modal(isModal)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .build();
        // The title goes into the id passed to contentView. The description has its own TextView
        // in the same layout.
        TextView tv = tooltip.findViewById(R.id.guide_descriptionTvDescription);
        tv.setText(description);
        if (step >= 2) {
            if (step == 11 || step == 20 || step == 41 || step == 42) {
                Button btn = tooltip.findViewById(R.id.guide_descriptionBtnNext1);
                btn.setVisibility(View.GONE);
            }
        } else {
            Button btn = tooltip.findViewById(R.id.guide_descriptionBtnNext1);
            btn.setVisibility(View.GONE);
        }
        if (step >= 3) {
            if (step == 21 || step == 13) {
                Button btn = tooltip.findViewById(R.id.guide_descriptionBtnPrevius1);
                btn.setVisibility(View.GONE);
            }
        } else {
            Button btn = tooltip.findViewById(R.id.guide_descriptionBtnPrevius1);
            btn.setVisibility(View.GONE);
        }
        // On the last step, the llOpOn menu row is shown only while tvEntry is not visible.
        if (step == 21) {
            ((Button) tooltip.findViewById(R.id.guide_descriptionBtnNext1)).setText("Finalizar guia");
            if (Menu.tvEntry.getVisibility() == View.VISIBLE) {
                Menu.llOpOn.setVisibility(View.GONE);
            } else {
                Menu.llOpOn.setVisibility(View.VISIBLE);
            }
        }
        tooltip.findViewById(R.id.guide_descriptionBtnNext1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (tooltip.isShowing()) {
                    tooltip.dismiss();
                }
                pos = step;
                // Steps 2–11 go to Operator and steps 13–20 go to EighteenPoints. Step 21 ends the
                // tour: it resets Menu's buttons, writes "null" under "Operator" in jsonGuia and
                // clears isback. Any other step only dismisses.
                if (step >= 2 && step <= 11) {
                    Operator.operator.position(step);
                } else if (step >= 13 && step <= 20) {
                    EighteenPoints.eighteenPoints.position(step);
                    // Step 15's target lies lower in the form, so the form is scrolled to the
                    // bottom after positioning.
                    if (step == 15) {
                        NestedScrollView scroll = EighteenPoints.eighteenPoints.findViewById(R.id.formatEPScroll);
                        scroll.fullScroll(View.FOCUS_DOWN);
                    }
                } else if (step == 21) {
                    Menu.llOpExit.setVisibility(View.GONE);
                    Menu.llOpOn.setVisibility(View.GONE);
                    Menu.menu.btnNotOn.setVisibility(View.VISIBLE);
                    Menu.menu.btn17ptsOn.setVisibility(View.GONE);
                    try {
                        Menu.jsonGuia.put("Operator", "null");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Menu.menu.isback = false;
                }
            }
        });
        tooltip.findViewById(R.id.guide_descriptionBtnPrevius1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (tooltip.isShowing()) {
                    tooltip.dismiss();
                }
                if (step >= 2 && step <= 11) {
                    // Previous passes step minus two, while Next passes the step itself. For
                    // example, step 5 calls position(3).
                    Operator.operator.position((step - 1) - 1);
                } else if (step >= 13 && step <= 20) {
                    // Undoes the scroll to the bottom that Next performs on step 15.
                    if (step == 16) {
                        NestedScrollView scroll = EighteenPoints.eighteenPoints.findViewById(R.id.formatEPScroll);
                        scroll.fullScroll(View.FOCUS_UP);
                    }
                    EighteenPoints.eighteenPoints.position((step - 1) - 1);
                } else if (step == 41 || step == 42) {
                    ViewsAdds.viewsAdds.Previous(v);
                }
            }
        });
        // Shown only after both buttons have their listeners.
        tooltip.show();
    }

    private void findView() {
        exit = findViewById(R.id.acercaDeBtnClose);
        tvVersion = findViewById(R.id.acercaDeTvVersion);
        tvTittle = findViewById(R.id.acercaDeTvTittle);
        llAbout = findViewById(R.id.acercaDeLlAbout);
        tvHelp = findViewById(R.id.acercaDeTvHelp);
        btnGo = findViewById(R.id.acercaDeBtnGo);
        imgL = findViewById(R.id.acercaDeImgLogo);
    }

    public void setDialog(int i) {
        type = i;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
