/*
 * Presents the parcel menu dialog. Its cards open the DetectingFaces activity for receiving,
 * delivering or the daily log, and a cancel card sends a cancellation request to the server. The
 * int set by setDialog before show picks which cards are shown or enabled, and setCancelParcel
 * supplies the parcel and officer ids that the cancel request needs. A guided tour runs through
 * guideParcel, which builds SimpleTooltip steps 0 to 6 and moves between them either in place or
 * by finishing packetLog.instance and opening a new Parcel on Menu.menu in mode 11, 12 or 13. A
 * non-null Menu.jsonParcel starts the tour in mode 2 and changes back-button handling, and the
 * final step clears it.
 */
package com.lornenia.ctapp.mx.tab.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.lornenia.ctapp.mx.tab.Activitys.DetectingFaces;
import com.lornenia.ctapp.mx.tab.Activitys.packetLog;
import com.lornenia.ctapp.mx.tab.Interfaces.Close;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;
import com.google.android.material.textfield.TextInputLayout;

import io.github.douglasjunior.androidSimpleTooltip.OverlayView;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils;

import org.json.JSONObject;

public class Parcel extends Dialog {
    private Context vContext;
    TextView tvTittle,tvText;
    RelativeLayout rlDialog;
    CardView cvToReceive, cvDelivered, cvBitacora, cvCancel;
    private Close listener;
    Button btnExit;
    TextInputLayout tinpLCancel;
    EditText edObservation;
    /**
     * Mode read once by activitys: 1 is the menu without cancel, 2 the menu that may start the
     * tour, 5 the cancel form only, and 11 to 13 tour steps on one card. Any other value keeps the
     * layout as inflated. The card handlers also read it to decide on typeGuide.
     */
    int type=0;
    /**
     * Both fields are set only by setCancelParcel and read only by the cancel request. If it was
     * never called, the request carries id=0 and officerOut=null, since Java concatenates a null
     * String as the text null.
     */
    private int idParcel;
    private String officerId;
    /**
     * Holds the tooltip built by the latest guideParcel call. Each call replaces it, and the
     * tooltip's button handlers dismiss through this field.
     */
    public SimpleTooltip simpleTooltip;

    public Parcel(Context vContext) {
        super(vContext);
        this.vContext = vContext;
    }
    public void setListener(Close listener) { this.listener = listener; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.parcel);
        setCancelable(false);
        // findView must run first, because both activitys and onCliked dereference the view fields
        // it fills.
        findView();
        activitys();
        onCliked();
    }

    private void activitys() {
        Core.Log("type  "+type);
        if(type==1) {
            tinpLCancel.setVisibility(View.GONE);
            cvCancel.setVisibility(View.GONE);
            tvText.setText("Bienvenido \n\nPaquetería y mensajería");
        } else if (type==2) {
            tvText.setText("Bienvenido \n\nPaquetería y mensajeria");
            // With a tour in progress, all three cards are disabled and step 0 is anchored to the
            // whole dialog, so the tooltip's Next button is the only way forward.
            if (Menu.jsonParcel != null){
                tinpLCancel.setVisibility(View.GONE);
                cvCancel.setVisibility(View.GONE);
                cvToReceive.setEnabled(false);
                cvDelivered.setEnabled(false);
                cvBitacora.setEnabled(false);
                guideParcel(vContext,0,rlDialog,"Registro de paquetería","Para abrir este dialogo en el menu lateral selecciona registro de paquetería", R.drawable.ic_action_bottom,Gravity.BOTTOM,false);
            }
        }else if (type==5){
            tvText.setText("Registrar cancelación de paquetería.");
            cvDelivered.setVisibility(View.GONE);
            cvBitacora.setVisibility(View.GONE);
            cvToReceive.setVisibility(View.GONE);
        }else if (type == 11){
            // Modes 11, 12 and 13 do their setup one second after onCreate, on the creating
            // thread's looper. Each enables exactly one card and anchors tour step 3, 1 or 5 to
            // it, so the highlighted card is the only one that responds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvText.setText("Bienvenido \n\nPaquetería y mensajería");
                    tinpLCancel.setVisibility(View.GONE);
                    cvCancel.setVisibility(View.GONE);
                    cvToReceive.setEnabled(false);
                    cvBitacora.setEnabled(false);
                    cvDelivered.setEnabled(true);
                    guideParcel(vContext,3,cvDelivered,"Entrega","El botón de color azul sirve para recibir la entrega de paquete programado. \n\nDa clic en 'Entrega' para continuar, solicitará el reconocimiento facial y los datos como: quien recibe, que paquete se recibe y observaciones.", R.drawable.ic_action_bottom,Gravity.BOTTOM,false);
                }
            },1000);
        }else if (type == 12){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvText.setText("Bienvenido \n\nPaquetería y mensajería");
                    tinpLCancel.setVisibility(View.GONE);
                    cvCancel.setVisibility(View.GONE);
                    cvDelivered.setEnabled(false);
                    cvBitacora.setEnabled(false);
                    cvToReceive.setEnabled(true);
                    guideParcel(vContext,1,cvToReceive,"Recibir","El botón de color verde sirve para dar de alta algún paquete que se recibirá.\n\nDa clic en 'Recibir' para continuar, solicitará el reconocimiento facial y los datos como: compañia, destinatario, remitente y descripción. ",R.drawable.ic_action_bottom,Gravity.BOTTOM,false);
                }
            },1000);
        } else if (type == 13){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvText.setText("Bienvenido \n\nPaquetería y mensajería");
                    tinpLCancel.setVisibility(View.GONE);
                    cvCancel.setVisibility(View.GONE);
                    cvToReceive.setEnabled(false);
                    cvDelivered.setEnabled(false);
                    cvBitacora.setEnabled(true);
                    guideParcel(vContext,5,cvBitacora,"Bitacora del día","Da clic en 'Bitacora del día' para ver el listado de los paquetes recibidos y entregados durante el día. ",R.drawable.ic_action_bottom,Gravity.BOTTOM,false);
                }
            },1000);
        }
    }
    @Override
    public void onBackPressed() {
        // The dialog is not cancelable, so the base call does not cancel it. Without a tour the
        // dialog is then dismissed; during a tour the back press goes to Menu.menu.onBack instead.
        super.onBackPressed();
        if (Menu.jsonParcel == null){
            dismiss();
        }else{
            Menu.menu.onBack();
        }
    }

    private void onCliked() {

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        cvToReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static type is set before the activity starts: 1 receive, 2 deliver, 5 daily
                // log. typeGuide 2 is added only when the dialog was opened as type 2, 11 or 12.
                DetectingFaces.type = 1;
                Intent inDetectingFaces = new Intent(vContext, DetectingFaces.class);
                // typeFormat is 1 for every card; only the static DetectingFaces.type and the
                // optional typeGuide differ.
                inDetectingFaces.putExtra("typeFormat",1);
                if (type==2 || type == 11 || type == 12){
                    inDetectingFaces.putExtra("typeGuide",2);
                }
                vContext.startActivity(inDetectingFaces);
                dismiss();
            }
        });

        cvDelivered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetectingFaces.type = 2;
                Intent inDeliveredParcel = new Intent(vContext, DetectingFaces.class);
                inDeliveredParcel.putExtra("typeFormat",1);
                // Delivering marks typeGuide only for modes 2 and 11, unlike receiving, which also
                // marks it for mode 12.
                if (type==2 || type == 11){
                    inDeliveredParcel.putExtra("typeGuide",2);
                }
                vContext.startActivity(inDeliveredParcel);
                dismiss();
            }
        });

        cvBitacora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetectingFaces.type = 5;
                Intent inBitacora = new Intent(vContext, DetectingFaces.class);
                inBitacora.putExtra("typeFormat",1);
                // The daily log marks typeGuide only when the dialog was opened as tour mode 13.
                if (type==13){
                    inBitacora.putExtra("typeGuide",2);
                }
                vContext.startActivity(inBitacora);
                dismiss();
            }
        });

        cvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty observation stops here with a toast, and no request is sent.
                if (!edObservation.getText().toString().isEmpty()) {
                    String params = "cancel";
                    // Builds a form-style string. For parcel 7, observation roto and officer 12 it
                    // becomes cancel&id=7&observations=roto&officerOut=12, and the profile's app
                    // value is appended next.
                    params = params + "&id=" +idParcel + "&observations=" + edObservation.getText().toString() + "&officerOut=" + officerId;
                    String url="package";
                    params= params.equals("")?"":params;
                    params +="&app="+ FileLogin.getCurrentProfile().app;
                    // The three callbacks split the outcomes. A network failure and a server error
                    // each only show a toast, and neither dismisses the dialog, so the user can
                    // try again. A reply goes to onResult.
                    Request.executeTimeout(url, params, new CallbackRequest.Network() {
                        @Override
                        public void onFailNetwork() {
                            Toast.makeText(vContext,"Error de comunicación", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResult(JSONObject response) throws Exception {
                            // Only a reply containing a "success" key refreshes the log screen and
                            // closes the dialog. Any other reply leaves it open with no message.
                            // packetLog.instance must be non-null here.
                            if (response.has("success")) {
                                packetLog.instance.refresh();
                                Toast.makeText(vContext,"El paquete ha sido cancelado", Toast.LENGTH_SHORT).show();
                                dismiss();
                            }
                        }
                        @Override
                        public void onError() {
                            Toast.makeText(vContext,"Error de servidor", Toast.LENGTH_SHORT).show();
                        }
                    });
                }else {
                    Toast.makeText(vContext,"No se han llenado los datos solicitados.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void findView() {
        btnExit = findViewById(R.id.parcelBtnExit);
        tvTittle = findViewById(R.id.parcelTvTittle);
        tvText = findViewById(R.id.parcelTvText);
        cvToReceive = findViewById(R.id.parcelCvToReceive);
        cvDelivered = findViewById(R.id.parcelCvDelivered);
        cvBitacora = findViewById(R.id.parcelCvBitacora);
        rlDialog= findViewById(R.id.parcelRlDialogParcel);
        cvCancel = findViewById(R.id.parcelCvCancel);
        tinpLCancel = findViewById(R.id.parcelTInpCancel);
        edObservation = findViewById(R.id.parcelEtObservations);

    }
    public void setDialog(int type) {
        this.type= type;
    }

    /**
     * Shows tour step stepParcel (0 to 6) as a tooltip anchored to view, where icon is the arrow
     * drawable and gravity its side. Step 0 shows only Next, steps 2 and 4 show both buttons, and
     * step 6 labels Next "Finalizar". Steps 1, 3 and 5 show neither button, so the user must tap
     * the enabled card.
     */
    public void guideParcel(Context vContext, int stepParcel, View view, String tittle, String text, int icon, int gravity, boolean modal){
        // The tooltip is built not to dismiss on touches inside or outside it, so it closes
        // through the Next or Previous handlers below. Its arrow is a 40 dp square converted to
        // pixels, and icon and gravity set the arrow drawable and its side.
        simpleTooltip = new SimpleTooltip.Builder(vContext)
                .overlayMatchParent(false)
                .anchorView(view)
                .gravity(gravity)
                .animated(true)
                .transparentOverlay(false)
                .highlightShape(OverlayView.HIGHLIGHT_SHAPE_RECTANGULAR)
                .contentView(R.layout.guide_description,R.id.guide_descriptionTvTittle)
                .arrowDrawable(icon)
                .arrowHeight((int) SimpleTooltipUtils.pxFromDp(40))
                .arrowWidth((int) SimpleTooltipUtils.pxFromDp(40))
                .text(tittle)
                .modal(modal)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .build();
        // The title goes into the content view id given to contentView, while the longer text is
        // set here on a separate description view in the same layout.
        TextView tvText= simpleTooltip.findViewById(R.id.guide_descriptionTvDescription);
        tvText.setText(text);
        if (stepParcel==0 || stepParcel==1 ||stepParcel==3 ||stepParcel==5 ){
            Button btnPrevius = simpleTooltip.findViewById(R.id.guide_descriptionBtnPrevius1);
            btnPrevius.setVisibility(View.GONE);
            if (stepParcel==1 ||stepParcel==3 ||stepParcel==5 ){
                Button btnNext = simpleTooltip.findViewById(R.id.guide_descriptionBtnNext1);
                btnNext.setVisibility(View.GONE);
            }
        }else if (stepParcel==6){
            Button btnNext = simpleTooltip.findViewById(R.id.guide_descriptionBtnNext1);
            btnNext.setText("Finalizar");
        } else {
            Button btnPrevius1 = simpleTooltip.findViewById(R.id.guide_descriptionBtnPrevius1);
            btnPrevius1.setVisibility(View.VISIBLE);
        }


        // Next dismisses the current tooltip, then advances. Step 0 enables only Receive and shows
        // step 1 on it; step 2 reopens the menu in mode 11 for step 3; step 4 reopens it in mode
        // 13 for step 5; and step 6 ends the tour. Steps 2, 4 and 6 finish packetLog.instance, so
        // that instance must be set when they are tapped.
        simpleTooltip.findViewById(R.id.guide_descriptionBtnNext1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simpleTooltip.isShowing()){
                    simpleTooltip.dismiss();
                }
                switch (stepParcel){
                    case 0:
                        tinpLCancel.setVisibility(View.GONE);
                        cvCancel.setVisibility(View.GONE);
                        cvDelivered.setEnabled(false);
                        cvBitacora.setEnabled(false);
                        cvToReceive.setEnabled(true);
                        guideParcel(Parcel.this.vContext,1,cvToReceive,"Recibir","El botón de color verde sirve para dar de alta algún paquete que se recibirá.\n\nDa clic en 'Recibir' para continuar, solicitará el reconocimiento facial y los datos como: compañia, destinatario, remitente y descripción. ",R.drawable.ic_action_bottom,Gravity.BOTTOM,false);
                        break;
                    case 2:
                        packetLog.instance.finish();
                        // A fresh Parcel built on Menu.menu replaces the stored dialog reference.
                        // The tour continues in that new dialog once its one-second delayed setup
                        // runs.
                        Menu.menu.dialogParcel = new Parcel(Menu.menu);
                        Menu.menu.dialogParcel.setDialog(11);
                        Menu.menu.dialogParcel.show();
                        break;
                    case 4:
                        packetLog.instance.finish();
                        Menu.menu.dialogParcel = new Parcel(Menu.menu);
                        Menu.menu.dialogParcel.setDialog(13);
                        Menu.menu.dialogParcel.show();
                        break;
                    case 6:
                        // Clearing jsonParcel ends tour mode, so a later open in mode 2 shows the
                        // plain menu and back presses dismiss normally. isback on Menu.menu is
                        // reset as well.
                        Menu.jsonParcel = null;
                        packetLog.instance.finish();
                        Menu.menu.isback = false;
                        dismiss();
                        break;
                }
            }
        });

        // Previous mirrors Next across dialogs. From step 2 it reopens mode 12 to show step 1 on
        // Receive, from step 4 it reopens mode 11 to show step 3, and from step 6 it reopens mode
        // 13 to show step 5, each after finishing packetLog.instance.
        simpleTooltip.findViewById(R.id.guide_descriptionBtnPrevius1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simpleTooltip.isShowing()){
                    simpleTooltip.dismiss();
                }
                switch (stepParcel){
                    case 1:
                        cvToReceive.setEnabled(false);
                        cvDelivered.setEnabled(false);
                        cvBitacora.setEnabled(false);
                        guideParcel(getContext(),0,rlDialog,"Registro de paquetería","Para abrir este dialogo en el menu lateral selecciona regsistro de paquetería", R.drawable.ic_action_bottom,Gravity.BOTTOM,false);
                        break;
                    case 2:
                        packetLog.instance.finish();
                        Menu.menu.dialogParcel = new Parcel(Menu.menu);
                        Menu.menu.dialogParcel.setDialog(12);
                        Menu.menu.dialogParcel.show();
                        break;
                    case 3:
                        guideParcel(getContext(),2,view,"Formato de recibo de paquetería","En este apartado se llena la información solicitada (la desccripción es opcional) y se guarda con botón verde.", R.drawable.ic_action_bottom,Gravity.BOTTOM,false);
                        break;
                    case 4:
                        packetLog.instance.finish();
                        Menu.menu.dialogParcel = new Parcel(Menu.menu);
                        Menu.menu.dialogParcel.setDialog(11);
                        Menu.menu.dialogParcel.show();
                        break;
                    case 6:
                        packetLog.instance.finish();
                        Menu.menu.dialogParcel = new Parcel(Menu.menu);
                        Menu.menu.dialogParcel.setDialog(13);
                        Menu.menu.dialogParcel.show();
                        break;
                }
            }
        });

        // Show the tooltip
        simpleTooltip.show();
    }

    /**
     * Must be called before the cancel card is tapped, since the values are read only when the
     * request is built.
     */
    public void setCancelParcel(int id, String officerId) {
        idParcel = id;
        this.officerId = officerId;
    }
}
