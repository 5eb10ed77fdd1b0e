/*
 * Collects a visit registration from the user: visitor name, document and visitor type, an
 * optional vehicle, company, reason, contact, host and notes, plus companion, tool and team lists
 * kept in static fields. onCreate binds the views and loads the host names, from the ConfigSave
 * cache or the "user" request. It also loads the vehicle brands and the document and visitor type
 * lists, and when Menu.jsonGuia holds a "Visit" demo it fills the form and starts a tooltip
 * tutorial. The tutorial runs through guide and data: guide shows step N, its Next button calls
 * data(N), which shows step N+1, and later steps reach into the Evidences and UserVisite screens
 * through their static instances. send validates the form and asks the server whether the visit is
 * allowed; dataQuery then packs the form into a query string and opens Evidences with it, while
 * ClearData and onBackPressed reset the shared static state.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lornenia.ctapp.mx.tab.Dialog.NewNotes;
import com.lornenia.ctapp.mx.tab.Interfaces.Close;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;

import dmax.dialog.SpotsDialog;

import io.github.douglasjunior.androidSimpleTooltip.OverlayView;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form fields are static so other classes can read and reset them without a reference to this
 * activity; each onCreate rebinds them to the new instance's views and sets addVisits to that
 * instance.
 */
public class AddVisits extends AppCompatActivity {

    /**
     * Bound in findView; the tutorial anchors its tooltips on these same views.
     */
    public static EditText nameVisitor;
    public static Spinner typeDocument;
    /**
     * rbtnTrue decides three things: whether the vehicle layout is shown (through rgroup's
     * listener), whether validate calls validatevehicle, and whether the query sends vehicle=1 or
     * vehicle=0.
     */
    public static RadioButton rbtnTrue, rbtnFalse;
    public static RadioGroup rgroup;
    public static AutoCompleteTextView brand;
    public static AutoCompleteTextView model;
    public static EditText plates;
    public static EditText numEconomic;
    public static EditText colors;
    public static EditText company;
    public static EditText reasonVisit;
    public static EditText etInfo;
    /**
     * Autocompletes over listAnfitrion with an upper-case input filter; its text is matched
     * against listAnfitrion by findAnfitrion and by send to get the host id.
     */
    public static AutoCompleteTextView nameAnfitrion;
    /**
     * Static, so it outlives this activity. Only the notes dialog, ClearData and Evidences'
     * clearData after a sent walk-in change it, and it goes into the visit query as typed.
     */
    public static String notes = "";
    public static Spinner typeVisitor;
    /**
     * Opens the NewNotes dialog in mode 1, and is the anchor of tutorial step 14.
     */
    CardView addNotes;
    public static Spinner typeVehicle;
    /**
     * Both fields are bound to the same view, addVisitsLlVehicle: the radio listener toggles it
     * through llview and ClearData hides it through llVehicle.
     */
    LinearLayout llview, llVehicle;
    /**
     * Filled in validate and validatevehicle from a spinner's selected row, only to hang an error
     * message on it.
     */
    TextView tvDocument, tvVisitor, tvVehicle;
    /**
     * listAnfitrion and listAnfitrionIds are parallel: the name at index i belongs to the id at
     * index i, which findAnfitrion and send rely on when turning a typed name into a host id.
     */
    List<String> listAnfitrion = new ArrayList<>();
    /**
     * After listspn fills them, index 0 of each holds a prompt, so a spinner at position 0 means
     * nothing was chosen and validate rejects it.
     */
    List<String> listDocument = new ArrayList<>();
    List<String> listVisit = new ArrayList<>();
    List<String> listAnfitrionIds = new ArrayList<>();
    /**
     * Upper-cased entries from the vehicle service; listBrand feeds brand's suggestions, and
     * listModel feeds the model field's suggestions once a brand is picked.
     */
    List<String> listBrand = new ArrayList<>();
    List<String> listModel = new ArrayList<>();
    /**
     * Loading dialog; request and send each replace it with a new one, and their callbacks dismiss
     * whichever dialog the field holds when they run.
     */
    AlertDialog load;
    /**
     * Id of the matched host, set by findAnfitrion(). It stays 0 until a typed name matches.
     */
    int destinyDepartment = 0;
    /**
     * Also tutorial anchors: cvAddCompanios for steps 34 and 15, cvAddTeamWork for step 16 and
     * cvClear for step 17.
     */
    CardView cvAddCompanios, cvAddTeamWork, cvClear;
    /**
     * Read by dataQuery when building the query; ClearData and onBackPressed empty all three, and
     * tutorial step 32 empties companionslist.
     */
    public static List<String> companionslist = new ArrayList<>();
    public static List<String> toollist = new ArrayList<>();
    public static List<String> teamlist = new ArrayList<>();
    Button btnEnd;
    /**
     * The tooltip now on screen; each guide call replaces it, and the button listeners read this
     * field when clicked, so they act on the latest tooltip.
     */
    SimpleTooltip tooltip;
    /**
     * Set in onCreate to the newest instance; data(26) reaches guide through it.
     */
    public static AddVisits addVisits;
    /**
     * Set when data(24) shows step 25 and cleared by data(27); data(26) reads it to choose between
     * opening UserVisite and showing step 27 there.
     */
    boolean isIntent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_visits);
        // findView must run first, since request, onclicked and listspn all use the bound views;
        // addVisits is set before demoVisit so the delayed tutorial can reach this instance.
        findView();
        request();
        onclicked();
        listspn();
        addVisits = this;
        demoVisit();
    }

    private void demoVisit() {
        // Runs unless the "Visit" entry reads as "null", the value onBackPressed writes to end the
        // guide; the form is then filled after 150 ms, once onCreate has returned.
        if (!Menu.jsonGuia.optString("Visit").equals("null")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // data is the demo object; each field takes its matching key, and a missing
                    // key gives empty text through optString.
                    JSONObject data = Menu.jsonGuia.optJSONObject("Visit");
                    nameVisitor.setText(data.optString("name"));
                    // Replaces both spinners' adapters with one-item adapters holding the demo
                    // values; listspn's answer also sets adapters on these spinners, so whichever
                    // is applied last stays.
                    typeDocument.setAdapter(new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, new String[]{"Licencia de conducir"}));
                    typeVisitor.setAdapter(new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, new String[]{"Personal externo"}));
                    // Checking rbtnTrue fires rgroup's listener and shows the vehicle layout; with
                    // false nothing changes and rbtnFalse stays checked.
                    rbtnTrue.setChecked(data.optBoolean("vehicle"));
                    brand.setText(data.optString("brand"));
                    model.setText(data.optString("model"));
                    plates.setText(data.optString("plates"));
                    colors.setText(data.optString("vcolor"));
                    // typeV is a position in typeVehicle's list, not a name.
                    typeVehicle.setSelection(data.optInt("typeV"));
                    company.setText(data.optString("company"));
                    reasonVisit.setText(data.optString("motive"));
                    etInfo.setText(data.optString("contact"));
                    nameAnfitrion.setText(data.optString("anfitrión"));
                    // Waits a further 500 ms after filling the form before anchoring on
                    // nameVisitor, with the same placement data(0) uses for step 1.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            guide(1, nameVisitor, "Visitante",
                                    "Aquí agrega el nombre completo de quien visita.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);

                        }
                    }, 500);
                }
            }, 150);
        }
    }

    // Shows the tutorial tooltip for the given step and wires its next/previous buttons.
    public void guide(final int step, final View view, String txtTittle, String txt, int drawable, int gravity, boolean modal) {
        // Built on Core.getContext() and anchored on the given view, with the arrow pointing the
        // same way as the gravity; touches inside or outside do not dismiss it, so only its own
        // buttons move the tutorial on.
        tooltip = new SimpleTooltip.Builder(Core.getContext())
                .anchorView(view)
                .gravity(gravity)
                .arrowDirection(gravity)
                .animated(false)
                .transparentOverlay(false)
                .highlightShape(OverlayView.HIGHLIGHT_SHAPE_RECTANGULAR)
                .contentView(R.layout.guide_description, R.id.guide_descriptionTvTittle)
                .arrowDrawable(drawable)
                .arrowHeight((int) SimpleTooltipUtils.pxFromDp(40))
                .arrowWidth((int) SimpleTooltipUtils.pxFromDp(40))
                .text(txtTittle)
                .modal(modal)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .build();
        tooltip.show();
        // The description goes into a separate text view of guide_description; the title went in
        // through text() into guide_descriptionTvTittle.
        TextView tv = tooltip.findViewById(R.id.guide_descriptionTvDescription);
        tv.setText(txt);
        // Previous is hidden on steps 1, 19, 26, 27 and 41, and Next on steps 18 and 25, whose
        // anchors are the send and save buttons, leaving the anchored button itself as the way on;
        // step 33 is the last step, so its Next is relabelled.
        if (step == 1 || step == 19 || step == 26 || step == 27 || step == 41) {
            tooltip.findViewById(R.id.guide_descriptionBtnPrevius1).setVisibility(View.GONE);
        } else if (step == 18 || step == 25) {
            tooltip.findViewById(R.id.guide_descriptionBtnNext1).setVisibility(View.GONE);
        } else if (step == 33) {
            ((Button) tooltip.findViewById(R.id.guide_descriptionBtnNext1)).setText("Terminar");
        }
        // Next normally calls data(step), which shows step + 1: from step 5, data(5) shows step 6
        // on model. The branches below are the steps that do something else.
        tooltip.findViewById(R.id.guide_descriptionBtnNext1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tooltip.isShowing()) {
                    tooltip.dismiss();
                }
                // For step 18, the Next handler opens ClearData's confirmation instead of
                // advancing.
                if (step == 18) {
                    ClearData(v);
                }
                else if (step == 23) {
                    // Step 23 scrolls the Evidences screen to its bottom and waits 200 ms, so the
                    // scroll happens before data(23) anchors step 24 on the add-photo button
                    // there.
                    NestedScrollView nested = Evidences.evidences.findViewById(R.id.evidencesSw);
                    nested.fullScroll(View.FOCUS_DOWN);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            data(step);
                        }
                    }, 200);
                }
                else if (step == 33) {
                    // Step 33 ends the demo: it drops the demo entries, sets Menu.jsonDemo to null
                    // and copies that null to UserVisite.jsonDataDemo, clears isback so back
                    // presses behave normally, closes UserVisite and hides the menu's visit card.
                    Menu.jsonDemo.remove("Visit");
                    Menu.jsonDemo.remove("Operator");
                    Menu.jsonDemo = null;
                    UserVisite.jsonDataDemo = Menu.jsonDemo;
                    Menu.menu.isback = false;
                    tooltip.dismiss();
                    UserVisite.userVisite.finish();
                    Menu.menu.cvVisit.setVisibility(View.GONE);
                }
                else if (step == 34) {
                    // Step 34 opens ViewsAdds in companion mode, the same extra partner uses, and
                    // at once shows step 15 on cvAddCompanios.
                    Intent intent = new Intent(AddVisits.this, ViewsAdds.class);
                    intent.putExtra("addValidate", 1);
                    startActivity(intent);
                    guide(15, cvAddCompanios, "Agregar acompañantes",
                            "Si el visitante viene acompañado en este apartado se pueden agregar los acompañantes.", R.drawable.ic_action_name, Gravity.TOP, true);
                } else {
                    data(step);
                }
            }
        });
        // Previous normally calls data(step - 2), which shows step - 1: from step 5, data(3) shows
        // step 4 on rbtnTrue. Step 24 first scrolls Evidences back to the top, and after 200 ms
        // data(22) shows step 23.
        tooltip.findViewById(R.id.guide_descriptionBtnPrevius1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tooltip.isShowing()) {
                    tooltip.dismiss();
                }
                if (step == 24) {
                    NestedScrollView nested = Evidences.evidences.findViewById(R.id.evidencesSw);
                    nested.fullScroll(View.FOCUS_UP);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            data(step - 1 - 1);
                        }
                    }, 200);
                } else {
                    Core.Log("##num##" + step);
                    // There is no step 29: data(28) shows 30 and data(30) shows 31. So going back
                    // from 30 uses data(27) to show 28, and going back from 31 uses data(28) to
                    // show 30. Step 34 sits between 14 and 15, so going back from it uses data(13)
                    // to show 14.
                    if (step == 30) {
                        data(27);
                    } else if (step == 31) {
                        data(28);
                    } else if (step == 34) {
                        data(13);
                    } else {
                        data(step - 1 - 1);
                    }
                }
            }
        });
    }

    // Shows the tooltip that follows the given step of the tutorial.
    public void data(int step) {
        // Each case k shows step k + 1, except case 14 (step 34), case 18 (Evidences.guide), case
        // 26 (which may open UserVisite) and case 28 (step 30); there are no cases 25 or 29, so
        // those values show nothing.
        Core.Log("numero" + step);
        switch (step) {
            case 0:
                // Cases 0 to 17 anchor on this activity's own views.
                guide(1, nameVisitor, "Visitante",
                        "Aquí agrega el nombre completo de quien visita.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 1:
                guide(2, typeDocument, "Tipo de documento",
                        "En este apartado selecciona el documento \n" +
                                "con el que se identifica el visitante.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 2:
                guide(3, typeVisitor, "Tipo de visitante",
                        "En este apartado selecciona el tipo de visita " +
                                "que realiza el visitante.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 3:
                // Step 4 anchors on the yes radio button, with the arrow on the end side.
                guide(4, rbtnTrue, "Cuenta con vehículo",
                        "En este apartado se selecciona (si), " +
                                "soló si el visitante cuenta con vehículo y se deberá llenar los datos siguientes.", R.drawable.ic_action_rigth, Gravity.END, true);
                break;
            case 4:
                guide(5, brand, "Marca",
                        "Aquí escribe la marca del vehículo " +
                                "y se podrá autocompletar si se encuentra en nuestra lista.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 5:
                guide(6, model, "Modelo",
                        "Aquí escribe el modelo del vehículo " +
                                "y se podrá autocompletar si se encuentra en nuestra lista.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 6:
                guide(7, plates, "Placas",
                        "Aquí escribe el número de placas del vehículo.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 7:
                guide(8, colors, "Color",
                        "Aquí escribe el color del vehículo.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 8:
                guide(9, typeVehicle, "Tipo de Vehículo",
                        "En este apartado deberá seleccionar el \n" +
                                "tipo de vehículo con el que cuenta el visitante.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 9:
                guide(10, company, "Empresa",
                        "Aquí escribe el nombre de la empresa \n" +
                                "a la que pertenece el visitante.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 10:
                guide(11, reasonVisit, "Motivo de la visita",
                        "Aquí escribe el motivo por el cual se visita al anfitrión.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 11:
                guide(12, etInfo, "Télefono o Correo electrónico",
                        "Aquí escribe un correo o número de WhatsApp válido del visitante, " +
                                "para el envío de información y código QR de la visita.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 12:
                guide(13, nameAnfitrion, "Nombre del anfitrión",
                        "Aquí escribe el nombre del anfitrión al cual se visitará " +
                                "y selecciona de la lista desplegable el nombre correcto, en caso de no estar registrado " +
                                "el anfitrión no se le podrán registrar visitas, hasta que sea registrado.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 13:
                guide(14, addNotes, "Agregar notas",
                        "En este apartado agrega las notas o comentarios que se le desee notificar al anfitrión.", R.drawable.ic_action_rigth, Gravity.END, true);
                break;
            case 14:
                // Case 14 shows step 34 rather than 15; step 34's Next opens the companions screen
                // and then shows 15.
                guide(34, cvAddCompanios, "Agregar acompañantes",
                        "Si el visitante viene acompañado en este apartado se pueden agregar los acompañantes.", R.drawable.ic_action_name, Gravity.TOP, true);
                break;
            case 15:
                // Steps 16, 18, 24 and 25 pass modal false, the steps whose text asks the user to
                // press the highlighted control.
                guide(16, cvAddTeamWork, "Agregar Equipo de trabajo",
                        "Si cuenta con algún equipo de trabajo personal como:  \n" +
                                "* computadoras, \n" +
                                "* entre otras, se agrega en este apartado.\n" +
                                "\nDa clic en el botón agregar equipo de trabajo para una mejor comprensión.", R.drawable.ic_action_name, Gravity.TOP, false);
                break;
            case 16:
                guide(17, cvClear, "Borrar datos",
                        "Al dar clic en borrar datos mostrará un diálogo de confirmación para eliminar la información ingresada anteriormente.", R.drawable.ic_action_rigth, Gravity.START, true);
                break;
            case 17:
                guide(18, btnEnd, "Enviar",
                        "Al terminar de llenar toda la información de la visita, presiona el botón de enviar" +
                                " para continuar con el llenado de las evidencias fotográficas.", R.drawable.ic_action_name, Gravity.TOP, false);
                break;
            case 18:
                // Case 18 hands step 19 to Evidences' static guide method.
                Evidences.guide();
                break;
            case 19:
                // Cases 19 to 24 look up their anchors by id in Evidences.evidences, so that
                // screen must already be open.
                guide(20, Evidences.evidences.findViewById(R.id.evidencesLlDocument), "Identificación del visitante",
                        "Muestra el tipo de identificación del visitante y se toma la fotografía correspondiente.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 20:
                guide(21, Evidences.evidences.findViewById(R.id.evidencesLlBrand), "Marca del vehículo",
                        "Muestra la marca del vehículo y se toma la fotografía correspondiente.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 21:
                guide(22, Evidences.evidences.findViewById(R.id.evidencesLlplates), "Placas del vehículo",
                        "Muestra las placas del visitante y se toma la fotografía correspondiente.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 22:
                guide(23, Evidences.evidences.findViewById(R.id.evidencesRvCompanionImg), "Acompañantes",
                        "Muestra el nombre y la identificación de los acompañantes y se toman las fotografías correspondientes.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 23:
                guide(24, Evidences.evidences.findViewById(R.id.evidencesBtnAddImg), "Fotos adicionales",
                        "En este apartado se pueden agregar más fotografías a la visita. \nDa clic en el botón añadir fotografías para una mejor comprensión.", R.drawable.ic_action_name, Gravity.TOP, false);
                break;
            case 24:
                guide(25, Evidences.evidences.findViewById(R.id.evidencesBtnSave), "Envíar información",
                        "Una vez tomado las fotografías correspondientes.\nDa clic en el botón terminar registro de la visita para generar correctamente la visita.", R.drawable.ic_action_name, Gravity.TOP, false);
                // Marks that step 25 was shown, which case 26 reads.
                isIntent = true;
                break;
            case 26:
                // With isIntent set, case 26 opens UserVisite and closes this form; otherwise it
                // shows step 27 on UserVisite's profile image through the static addVisits
                // instance.
                if(isIntent){
                    startActivity(new Intent(this, UserVisite.class));
                    finish();
                } else {
                    addVisits.guide(27, UserVisite.userVisite.findViewById(R.id.userVisiteCimgProfile), "Fotos del visitante",
                            "Imagenes tomadas con anterioridad del visitante.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                }
                break;
            case 27:
                // Cleared so a later data(26) shows the tooltip rather than opening UserVisite
                // again.
                isIntent = false;
                guide(28, UserVisite.userVisite.findViewById(R.id.userVisitellInfo), "Información",
                        "Datos agregados con anterioridad del visitante.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 28:
                guide(30, UserVisite.userVisite.findViewById(R.id.userVisiteLlTakePhotos), "Fotografías",
                        "Al dar clic en el botón agregar fotografías, mostrará un diálogo para seleccionar la toma de la fotografía requerida.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 30:
                // Steps 30 and 31 each make their own anchor button visible and hide the other, so
                // each step's anchor is the one on screen.
                UserVisite.userVisite.btnNotification.setVisibility(View.VISIBLE);
                UserVisite.userVisite.btnAllowAccess.setVisibility(View.GONE);
                guide(31, UserVisite.userVisite.findViewById(R.id.userVisiteBtnNotification), "Notificar",
                        "Aquí se notifica al anfitrión de la visita.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 31:
                UserVisite.userVisite.btnNotification.setVisibility(View.GONE);
                UserVisite.userVisite.btnAllowAccess.setVisibility(View.VISIBLE);
                guide(32, UserVisite.userVisite.findViewById(R.id.userVisiteBtnAllowAccess), "Permitir acceso",
                        "Al ser permitido el acceso por el anfitrión, podrá notificar al visitante que puede ingresar al departamento.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 32:
                guide(33, UserVisite.userVisite.findViewById(R.id.userVisiteLlStatus), "Status de la visita",
                        "Muestra lo siguiente:" +
                                "\n* Esperando Autorización: se espera la confirmación del anfitrión." +
                                "\n* Aceptada por el usuario: el anfitrión a permitido el acceso a su departamento." +
                                "\n* Visita rechazada: el anfitrión a rechazado la visita. " +
                                "\n* Visita reagendada: el visitante a reagendado la visita. " +
                                "\n* Dentro del departamento: el visitante se encuentra con el anfitrión. " +
                                "\n* Fuera del departamento: el visitante a finalizado la visita.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                // As step 33 appears, the companion lists and Evidences.listImg are emptied.
                ViewsAdds.addCompanions.clear();
                companionslist.clear();
                Evidences.listImg.clear();
                break;
        }
    }

    /**
     * Loads the document and visitor type lists from the "list" request; the language parameter
     * comes from the lang value in the saved "config" object.
     */
    private void listspn() {
        try {
            // lang is compared as JSON array text: "[\"es\"]" gives "get&lang=es&app=...", and any
            // other value leaves aux empty and sends no lang parameter.
            String aux = "";
            // A JSONException while reading the config is printed, and no request is sent.
            JSONObject json = new JSONObject(ConfigSave.readObject("config").toString());
            Core.Log("configgss " + json);
            Core.Log("configgss1 " + json.optJSONObject("data").optString("lang"));
            Core.Log("configgss2 " + json.optJSONObject("data").optString("lang").equals("[\"es\"]"));
            if (json.optJSONObject("data").optString("lang").equals("[\"es\"]")) {
                aux = "&lang=es";
            } else if (json.optJSONObject("data").optString("lang").equals("[\"en\"]")) {
                aux = "&lang=en";
            }

            Request.executeTimeout("list", "get" + aux +"&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                @Override
                public void onFailNetwork() {
                    // A network failure only shows a dialog; both lists stay empty.
                    SweetAlertDialog pDialog = new SweetAlertDialog(AddVisits.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                    pDialog.setCustomImage(R.drawable.no_wifi);
                    pDialog.setTitleText("Error de red");
                    pDialog.setContentText("verifica tu conexión");
                    pDialog.show();
                }

                @Override
                public void onResult(JSONObject jsonObject) throws Exception {
                    // The prompt goes to the front of the field lists, and each answer's names are
                    // appended after it in server order.
                    listDocument.add(0, "Tipo de documento");
                    for (int i = 0; i < jsonObject.optJSONObject("data").optJSONArray("document").length(); i++) {
                        JSONObject jsonaux = jsonObject.optJSONObject("data").optJSONArray("document").optJSONObject(i);
                        listDocument.add(jsonaux.optString("name"));
                    }
                    ArrayAdapter<String> documentAdapter = new ArrayAdapter<>(AddVisits.this, android.R.layout.simple_list_item_1, listDocument);
                    // The spinner discards touches while another window covers it, through
                    // Android's setFilterTouchesWhenObscured.
                    typeDocument.setFilterTouchesWhenObscured(true);
                    typeDocument.setAdapter(documentAdapter);

                    listVisit.add(0, "Tipo de visitante");
                    for (int i = 0; i < jsonObject.optJSONObject("data").optJSONArray("visit").length(); i++) {
                        JSONObject jsonaux = jsonObject.optJSONObject("data").optJSONArray("visit").optJSONObject(i);
                        listVisit.add(jsonaux.optString("name"));
                    }
                    ArrayAdapter<String> visitAdapter = new ArrayAdapter<>(AddVisits.this, android.R.layout.simple_list_item_1, listVisit);
                    typeVisitor.setFilterTouchesWhenObscured(true);
                    typeVisitor.setAdapter(visitAdapter);
                }

                @Override
                public void onError() {
                    SweetAlertDialog pDialog = new SweetAlertDialog(AddVisits.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                    pDialog.setCustomImage(R.drawable.servidor);
                    pDialog.setTitleText("Error de comunicación");
                    pDialog.setContentText("intente nuevamente");
                    pDialog.show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void findView() {
        nameVisitor = findViewById(R.id.addVisitsEtNameVisitor);
        typeDocument = findViewById(R.id.addVisitsSpnTypeDocument);
        typeVisitor = findViewById(R.id.addVisitsSpnTypeVisitor);
        rgroup = findViewById(R.id.addVisitsRgroupV);
        rbtnTrue = findViewById(R.id.addVisitsRbtnTrue);
        rbtnFalse = findViewById(R.id.addVisitsRbtnFalse);
        // Checked before onclicked attaches rgroup's listener, so this does not run it, and the
        // vehicle layout keeps the visibility the layout file gives it.
        rbtnFalse.setChecked(true);
        brand = findViewById(R.id.addVisitsEtBrand);
        model = findViewById(R.id.addVisitsEtModel);
        plates = findViewById(R.id.addVisitsEtPlates);
        numEconomic = findViewById(R.id.addVisitsEtNumEconomic);
        colors = findViewById(R.id.addVisitsEtColors);
        typeVehicle = findViewById(R.id.addVisitsSpnTypeVehicle);
        company = findViewById(R.id.addVisitsEtCompany);
        reasonVisit = findViewById(R.id.addVisitsEtReasonVisit);
        nameAnfitrion = findViewById(R.id.addVisitsEtNameAnfitrion);
        addNotes = findViewById(R.id.addVisitsCvNotes);
        // Same id as llview, so both fields name one view.
        llview = findViewById(R.id.addVisitsLlVehicle);
        llVehicle = findViewById(R.id.addVisitsLlVehicle);
        cvAddCompanios = findViewById(R.id.addVisitsCvCompanions);
        cvAddTeamWork = findViewById(R.id.addVisitsCvTeamWork);
        cvClear = findViewById(R.id.addVisitsCvClear);
        btnEnd = findViewById(R.id.addVisitsBtnSend);
        etInfo = findViewById(R.id.addVisitsEtInfocontact);
    }

    private void onclicked() {
        // Opens NewNotes in mode 1, prefilled with the current notes; closing it with text stores
        // that text in notes, which dataQuery sends, while the no-argument onClose leaves
        // everything as it is.
        addNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("#####", "Onclick");
                final NewNotes myDialog = new NewNotes(AddVisits.this);
                myDialog.setDialog(1);
                myDialog.setNotes(notes);
                myDialog.show();
                myDialog.setListener(new Close() {
                    @Override
                    public void onClose(String notas) {
                        notes = notas;
                        myDialog.dismiss();
                    }

                    @Override
                    public void onClose() {

                    }
                });
            }
        });

        // Shows the vehicle layout only while yes is checked; hiding it does not clear the vehicle
        // fields, and validatevehicle is then skipped because rbtnTrue is unchecked.
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.addVisitsRbtnFalse:
                        llview.setVisibility(View.GONE);
                        break;
                    case R.id.addVisitsRbtnTrue:
                        llview.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    private void request() {
        // The cached host lists are used only when the cached names' text equals the text stored
        // under "array"; otherwise the list is fetched and cached again.
        if (ConfigSave.readObject("listAnfitrions") != null && ConfigSave.readObject("listAnfitrions").toString().equals(ConfigSave.readObject("array").toString())) {
            // Both lists come from the same cached pair, which keeps the name and id indexes
            // aligned.
            listAnfitrion = (List<String>) ConfigSave.readObject("listAnfitrions");
            listAnfitrionIds = (List<String>) ConfigSave.readObject("listAnfitrionsIds");
            ArrayAdapter<String> anfitrionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, (List<String>) ConfigSave.readObject("listAnfitrions"));
            // The upper-case filter matches the upper-cased names, so a typed name and its
            // suggestion compare equal in findAnfitrion().
            nameAnfitrion.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            nameAnfitrion.setAdapter(anfitrionAdapter);
        } else {
            // Shown until the "user" request answers; each of its three callbacks dismisses it.
            load = new SpotsDialog.Builder().setContext(this).setMessage("Cargando").build();
            load.show();
            Request.executeTimeout("user", "getAll&host" +"&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                @Override
                public void onFailNetwork() {
                    load.dismiss();
                    SweetAlertDialog pDialog = new SweetAlertDialog(AddVisits.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                    pDialog.setCustomImage(R.drawable.no_wifi);
                    pDialog.setTitleText("Error de red");
                    pDialog.setContentText("verifica tu conexión");
                    pDialog.show();
                }

                @Override
                public void onResult(JSONObject jsonObject) throws Exception {
                    load.dismiss();
                    // Names are upper-cased to match the AllCaps filter on nameAnfitrion, and each
                    // id is added at the same index as its name.
                    for (int i = 0; i < jsonObject.optJSONArray("data").length(); i++) {
                        JSONObject jsonaux = jsonObject.optJSONArray("data").optJSONObject(i);
                        listAnfitrion.add(jsonaux.optString("name").toUpperCase());
                        listAnfitrionIds.add(jsonaux.optString("id"));
                    }
                    // Saved under the keys the cache branch above reads.
                    ConfigSave.saveObject("listAnfitrions", listAnfitrion);
                    ConfigSave.saveObject("listAnfitrionsIds", listAnfitrionIds);
                    ArrayAdapter<String> anfitrionAdapter = new ArrayAdapter<>(AddVisits.this, android.R.layout.simple_list_item_1, listAnfitrion);
                    nameAnfitrion.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                    nameAnfitrion.setAdapter(anfitrionAdapter);
                }

                @Override
                public void onError() {
                    load.dismiss();
                    SweetAlertDialog pDialog = new SweetAlertDialog(AddVisits.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                    pDialog.setCustomImage(R.drawable.servidor);
                    pDialog.setTitleText("Error de comunicación");
                    pDialog.setContentText("intente nuevamente");
                    pDialog.show();
                }
            });
        }

        // The brand list is fetched on every onCreate, whichever host branch ran above.
        Request.executeTimeoutServer("https://vehicles.example/css-sdk/vehicle/brand", "getAll", new CallbackRequest.Network() {
            @Override
            public void onFailNetwork() {
                SweetAlertDialog pDialog = new SweetAlertDialog(AddVisits.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                pDialog.setCustomImage(R.drawable.no_wifi);
                pDialog.setTitleText("Error de red");
                pDialog.setContentText("verifica tu conexión");
                pDialog.show();
            }

            @Override
            public void onResult(JSONObject jsonObject) throws Exception {
                // Without a data key, brand gets no adapter, but the click listener below is still
                // attached.
                if (jsonObject.has("data")) {
                    for (int i = 0; i < jsonObject.optJSONArray("data").length(); i++) {
                        JSONObject jsonaux = jsonObject.optJSONArray("data").optJSONObject(i);
                        listBrand.add(jsonaux.optString("brand").toUpperCase());
                    }
                    ArrayAdapter<String> brandAdapter = new ArrayAdapter<>(AddVisits.this, android.R.layout.simple_list_item_1, listBrand);
                    brand.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                    brand.setAdapter(brandAdapter);
                    brand.setDropDownBackgroundResource(R.color.colorWhite);
                    // Also stores the brand list as text under "listB".
                    ConfigSave.saveObject("listB", listBrand.toString());
                }
                // Picking a suggestion runs a brand search; when it answers, the models for the
                // text now in brand are requested and become the model field's suggestions, and
                // the search answer itself is not read.
                brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                        Request.executeTimeoutServer("https://vehicles.example/css-sdk/vehicle/brand", "search&brand=" + (String) parent.getItemAtPosition(position), new CallbackRequest.Network() {
                            @Override
                            public void onFailNetwork() {
                                SweetAlertDialog pDialog = new SweetAlertDialog(AddVisits.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                                pDialog.setCustomImage(R.drawable.no_wifi);
                                pDialog.setTitleText("Error de red");
                                pDialog.setContentText("verifica tu conexión");
                                pDialog.show();
                            }

                            @Override
                            public void onResult(JSONObject jsonObject) throws Exception {

                                // brand's text at this point is the suggestion just picked, since
                                // picking one replaces the field's text.
                                Request.executeTimeoutServer("https://vehicles.example/css-sdk/vehicle/model", "get&brand=" + brand.getText().toString(), new CallbackRequest.Network() {
                                    @Override
                                    public void onFailNetwork() {
                                        SweetAlertDialog pDialog = new SweetAlertDialog(AddVisits.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                                        pDialog.setCustomImage(R.drawable.no_wifi);
                                        pDialog.setTitleText("Error de red");
                                        pDialog.setContentText("verifica tu conexión");
                                        pDialog.show();
                                    }

                                    @Override
                                    public void onResult(JSONObject jsonObject) throws Exception {
                                        // "No data" marks a brand with no models, and the model
                                        // field then keeps whatever adapter it had.
                                        if (!jsonObject.optString("data").equals("No data")) {
                                            for (int i = 0; i < jsonObject.optJSONArray("data").length(); i++) {
                                                JSONObject jsonaux = jsonObject.optJSONArray("data").optJSONObject(i);
                                                listModel.add(jsonaux.optString("model").toUpperCase());
                                            }

                                            ArrayAdapter<String> modelAdapter = new ArrayAdapter<>(AddVisits.this, android.R.layout.simple_list_item_1, listModel);
                                            model.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                                            model.setAdapter(modelAdapter);
                                            model.setDropDownBackgroundResource(R.color.colorWhite);
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                        SweetAlertDialog pDialog = new SweetAlertDialog(AddVisits.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                                        pDialog.setCustomImage(R.drawable.servidor);
                                        pDialog.setTitleText("Error de comunicación");
                                        pDialog.setContentText("intente nuevamente");
                                        pDialog.show();
                                    }
                                });
                            }

                            @Override
                            public void onError() {
                                SweetAlertDialog pDialog = new SweetAlertDialog(AddVisits.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                                pDialog.setCustomImage(R.drawable.servidor);
                                pDialog.setTitleText("Error de comunicación");
                                pDialog.setContentText("intente nuevamente");
                                pDialog.show();
                            }
                        });
                    }

                });
            }

            @Override
            public void onError() {
                SweetAlertDialog pDialog = new SweetAlertDialog(AddVisits.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                pDialog.setCustomImage(R.drawable.servidor);
                pDialog.setTitleText("Error de comunicación");
                pDialog.setContentText("intente nuevamente");
                pDialog.show();
            }
        });
    }

    /**
     * Compares the typed host name, upper-cased, with each stored name, and on the first match
     * parses the id at the same index into destinyDepartment. Example: "ab" becomes "AB"; with
     * names [X, AB] and ids [7, 12], it returns true and destinyDepartment becomes 12. A
     * non-numeric id throws NumberFormatException.
     */
    private boolean findAnfitrion() {
        for (int i = 0; i < listAnfitrion.size(); i++) {
            if (listAnfitrion.get(i).equals(nameAnfitrion.getText().toString().toUpperCase())) {
                destinyDepartment = Integer.parseInt(listAnfitrionIds.get(i));
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // isback is true while the guide runs; back then asks whether to end the guide instead of
        // leaving.
        if (!Menu.menu.isback) {
            super.onBackPressed();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("¿Estas seguro de terminar la guía?")
                    .setConfirmText("Si")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // Must be cleared before the onBackPressed call below, or that call
                            // would show this dialog again.
                            Menu.menu.isback = false;
                            try {
                                // Written as the string "null", which is the value demoVisit
                                // checks for.
                                Menu.jsonGuia.put("Visit", "null");
                                Menu.jsonGuia.put("Operator", "null");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // With isback now false, this call takes the normal branch, leaves the
                            // screen and clears the lists once more.
                            onBackPressed();
                        }
                    })
                    .setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        }
        // Runs on every back press, right after the guide's dialog is shown and before it is
        // answered, so the lists are emptied even if the user then taps No.
        ViewsAdds.addCompanions.clear();
        ViewsAdds.addTools.clear();
        ViewsAdds.addTeams.clear();
        toollist.clear();
        teamlist.clear();
        companionslist.clear();
    }

    public void Previous(View view) {
        // Goes through onBackPressed, so the guide check and the list clearing apply here too.
        onBackPressed();
    }

    public void ClearData(View view) {
        // Nothing is cleared until the user confirms.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("¿Estas seguro de borrar los datos previamente ingresados?")
                .setConfirmText("Si")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // Clears the typed fields and notes; the spinners return to their prompt
                        // at position 0.
                        nameVisitor.getText().clear();
                        company.getText().clear();
                        reasonVisit.getText().clear();
                        nameAnfitrion.getText().clear();
                        brand.getText().clear();
                        model.getText().clear();
                        plates.getText().clear();
                        numEconomic.getText().clear();
                        colors.getText().clear();
                        typeDocument.setSelection(0);
                        typeVisitor.setSelection(0);
                        typeVehicle.setSelection(0);
                        // Checking rbtnFalse fires rgroup's listener, which hides llview; the
                        // explicit GONE below acts on that same view.
                        rbtnTrue.setChecked(false);
                        rbtnFalse.setChecked(true);
                        notes = "";
                        // Empties both the ViewsAdds lists and this class's static lists, so no
                        // companion, tool or team carries over into the next visit.
                        ViewsAdds.addCompanions.clear();
                        companionslist.clear();
                        toollist.clear();
                        teamlist.clear();
                        ViewsAdds.addTools.clear();
                        ViewsAdds.addTeams.clear();
                        llVehicle.setVisibility(View.GONE);

                    }
                })
                .setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    public void partner(View view) {
        // Mode 1 of ViewsAdds; tutorial step 34 opens the same mode.
        Intent intent = new Intent(this, ViewsAdds.class);
        intent.putExtra("addValidate", 1);
        startActivity(intent);
    }

    public void tools(View view) {
        // Mode 2 is the value for tools.
        Intent intent = new Intent(this, ViewsAdds.class);
        intent.putExtra("addValidate", 2);
        startActivity(intent);

    }

    public void send(View view) {
        // The button is disabled and a loading dialog shown at once, so a second tap cannot start
        // another send; each path below re-enables it, and the fail dialogs do so only when they
        // close.
        view.setEnabled(false);
        load = new SpotsDialog.Builder().setContext(this).setMessage("Cargando").build();
        load.show();
        // While the guide runs, validation and the availability check are skipped and the demo
        // form goes straight to dataQuery.
        if (!Menu.menu.isback) {
            if (validate(view)) {
                // Unlike findAnfitrion, this loop does not stop at the first match, so with
                // repeated names the last one's id wins; validate has already confirmed that a
                // match exists.
                int id = 0;
                for (int i = 0; i < listAnfitrion.size(); i++) {
                    if (listAnfitrion.get(i).equals(nameAnfitrion.getText().toString().toUpperCase())) {
                        id = Integer.parseInt(listAnfitrionIds.get(i));
                    }
                }
                // Asks the "visit" service whether this visitor may visit this host; the key in
                // the answer picks the branch in onResult.
                Request.executeTimeout("visit", "avaible&host=" + id + "&name=" + Request.value(nameVisitor.getText().toString())
                        + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {

                    @Override
                    public void onFailNetwork() {
                        load.dismiss();
                        view.setEnabled(true);
                        SweetAlertDialog pDialog = new SweetAlertDialog(AddVisits.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                        pDialog.setCustomImage(R.drawable.no_wifi);
                        pDialog.setTitleText("Error de red");
                        pDialog.setContentText("verifica tu conexión");
                        pDialog.setConfirmText("OK");
                        // After a network failure, confirming the dialog leaves the screen through
                        // onBackPressed.
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                onBackPressed();
                            }
                        });
                        pDialog.show();
                    }

                    @Override
                    public void onResult(JSONObject jsonObject) throws Exception {
                        if (jsonObject.has("fail")) {
                            // "fail" shows NewNotes in mode 4, and the button comes back only when
                            // the dialog closes with a string.
                            final NewNotes myDialog = new NewNotes(AddVisits.this);
                            myDialog.setDialog(4);
                            myDialog.show();
                            myDialog.setListener(new Close() {
                                @Override
                                public void onClose(String string) {
                                    myDialog.dismiss();
                                    view.setEnabled(true);
                                }

                                @Override
                                public void onClose() {

                                }
                            });
                            load.dismiss();
                        } else if (jsonObject.has("fail_black")) {
                            // "fail_black" shows mode 5 with the typed host name, with the same
                            // re-enabling on close.
                            final NewNotes myDialog = new NewNotes(AddVisits.this);

                            myDialog.setDialog(5);
                            myDialog.setName(nameAnfitrion.getText().toString());
                            myDialog.show();
                            myDialog.setListener(new Close() {
                                @Override
                                public void onClose(String string) {
                                    myDialog.dismiss();
                                    view.setEnabled(true);
                                }

                                @Override
                                public void onClose() {

                                }
                            });
                            load.dismiss();
                        } else if (jsonObject.has("success")) {
                            // dataQuery dismisses the loader and re-enables the button itself.
                            dataQuery(view);
                        } else {
                            // Any other answer is a failed check, as an error is.
                            onError();
                        }
                    }

                    @Override
                    public void onError() {
                        load.dismiss();
                        view.setEnabled(true);
                        SweetAlertDialog pDialog = new SweetAlertDialog(AddVisits.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                        pDialog.setTitleText("Error de comunicación")
                                .setContentText("intente nuevamente");
                        pDialog.setCustomImage(R.drawable.servidor);
                        pDialog.show();
                    }
                });
            } else {
                load.dismiss();
                view.setEnabled(true);
            }
        } else {
            load.dismiss();
            dataQuery(view);
        }
    }

    private void dataQuery(View view) {
        // One entry per companion, each holding its own index: three companions give {0, 1, 2},
        // which goes to Evidences as arrayC.
        int[] array = new int[companionslist.size()];
        for (int u = 0; u < companionslist.size(); u++) {
            array[u] = u;
        }
        load.dismiss();
        view.setEnabled(true);
        // Spinners contribute their selected item's text. Companions are sent as a JSON array and
        // tools and teams via List.toString, e.g. [a, b]. vehicle is 1 or 0. What the guard typed
        // goes through Request.value, so an '&', '=' or '?' in it stays in its own field.
        String query = "&host=" + destinyDepartment + "&name=" + Request.value(nameVisitor.getText().toString()) + "&reason=" + Request.value(reasonVisit.getText().toString()) + "&business=" + Request.value(company.getText().toString()) + "&contact=" + Request.value(etInfo.getText().toString())
                + "&document=" + typeDocument.getSelectedItem() + "&notes=" + Request.value(notes) + "&typeVisit=" + typeVisitor.getSelectedItem() + "&dateRecurrent=&visit=1" + "&vehicle=" + (rbtnTrue.isChecked() ? "1" : "0")
                + "&brand=" + Request.value(brand.getText().toString()) + "&model=" + Request.value(model.getText().toString()) + "&plates=" + Request.value(plates.getText().toString())
                + "&color=" + Request.value(colors.getText().toString()) + "&type=" + typeVehicle.getSelectedItem() + "&companion=" + Request.value(new JSONArray(companionslist).toString()) + "&tool=" + Request.value(toollist.toString()) + "&team=" + Request.value(teamlist.toString());

        // The host in the query is destinyDepartment, which validate sets through findAnfitrion;
        // on the guide path validate does not run, so it keeps its earlier value, 0 on a fresh
        // screen.
        Core.Log("array" + query);
        // Evidences gets the query and, as separate extras, the values it shows next to the
        // photos: vehicle flag, brand, plates, visitor name, companion indexes and document type.
        Intent intent = new Intent(this, Evidences.class);
        Core.Log("entra aqui 6");
        intent.putExtra("visited", 1);
        intent.putExtra("query", query);
        intent.putExtra("vehicle", rbtnTrue.isChecked());
        intent.putExtra("brand", brand.getText().toString());
        intent.putExtra("plates", plates.getText().toString());
        intent.putExtra("nameV", nameVisitor.getText().toString());
        intent.putExtra("arrayC", array);
        intent.putExtra("typeDoc", typeDocument.getSelectedItem().toString());
        // Reset to false on each launch from here.
        Evidences.isOnBack = false;
        startActivity(intent);
    }

    private boolean validate(View view) {
        // Order matters because of short-circuiting. validatevehicle() runs, and marks vehicle
        // errors, only after name, document and visitor type pass. findAnfitrion() runs last and sets
        // destinyDepartment when it succeeds.
        if (!nameVisitor.getText().toString().isEmpty() &&
                typeDocument.getSelectedItemPosition() != 0 &&
                typeVisitor.getSelectedItemPosition() != 0 &&
                (rbtnTrue.isChecked() ? validatevehicle(view) : true) &&
                !company.getText().toString().isEmpty() &&
                !reasonVisit.getText().toString().isEmpty() &&
                !etInfo.getText().toString().isEmpty() &&
                !nameAnfitrion.getText().toString().isEmpty() && findAnfitrion()) {
            // The whole form passed, but the contact must be at least 10 characters: "5512345" (7)
            // fails with an error on etInfo and focus there, and the button stays disabled until
            // send re-enables it.
            if (etInfo.getText().toString().length() >= 10) {
                return true;
            } else {
                etInfo.setError("Teléfono o correo eléctronico incompletos");
                etInfo.requestFocus();
            }
        } else {
            // Each empty field gets its own error, and each requestFocus overrides the one before,
            // so focus lands on the last failing field in this order: with only name and company
            // empty, it ends on company.
            if (nameVisitor.getText().toString().isEmpty()) {
                nameVisitor.setError("Nombre del visitante vació");
                nameVisitor.requestFocus();
            }
            if (typeDocument.getSelectedItemPosition() == 0) {
                // The error goes on the selected row's view, cast to TextView, as with the
                // simple_list_item_1 rows listspn uses.
                tvDocument = (TextView) typeDocument.getSelectedView();
                tvDocument.setError("Falta especificar documento");
                tvDocument.requestFocus();
            }
            if (typeVisitor.getSelectedItemPosition() == 0) {
                tvVisitor = (TextView) typeVisitor.getSelectedView();
                tvVisitor.setError("Falta especificar visitante");
                tvVisitor.requestFocus();
            }
            if (company.getText().toString().isEmpty()) {
                company.setError("Empresa vació");
                company.requestFocus();
            }
            if (reasonVisit.getText().toString().isEmpty()) {
                reasonVisit.setError("Motivo de la visita vacío");
                reasonVisit.requestFocus();
            }
            if (etInfo.getText().toString().isEmpty()) {
                etInfo.setError("Teléfono o correo eléctronico vacío ó incompletos");
                etInfo.requestFocus();
            }
            // findAnfitrion() runs again here, so a match still updates destinyDepartment even though
            // validation failed.
            if (nameAnfitrion.getText().toString().isEmpty() || !findAnfitrion()) {
                nameAnfitrion.setError("Nombre del anfitrión incorrecto");
                nameAnfitrion.requestFocus();
            }
            view.setEnabled(true);
            // A newly built dialog is not yet showing, so the warning always appears.
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            if (!pDialog.isShowing()) {
                pDialog.setTitleText("Hay datos vacios completalos e intenta nuevamente").show();
            }
        }
        return false;
    }

    private boolean validatevehicle(View view) {
        // All five vehicle inputs are required, with the type spinner moved past its prompt at
        // position 0.
        if (!brand.getText().toString().isEmpty() &&
                !model.getText().toString().isEmpty() &&
                !plates.getText().toString().isEmpty() &&
                !colors.getText().toString().isEmpty() &&
                typeVehicle.getSelectedItemPosition() != 0) {
            return true;
        } else {
            // Re-enables the send button here as well.
            view.setEnabled(true);
            if (brand.getText().toString().isEmpty()) {
                brand.setError("Marca vacío");
                brand.requestFocus();
            }
            if (model.getText().toString().isEmpty()) {
                model.setError("Modelo vacío");
                model.requestFocus();
            }
            if (plates.getText().toString().isEmpty()) {
                plates.setError("Placas vacío");
                plates.requestFocus();
            }
            if (colors.getText().toString().isEmpty()) {
                colors.setError("Color vacío");
                colors.requestFocus();
            }


            // Same selected-row error as the other spinners; focus ends on the last failing
            // vehicle input, which is the type spinner when it is unset.
            if (typeVehicle.getSelectedItemPosition() == 0) {
                tvVehicle = (TextView) typeVehicle.getSelectedView();
                tvVehicle.setError("Falta especificar vehículo");
                tvVehicle.requestFocus();
            }
        }
        return false;
    }
}
