/*
 * Shows a single full-screen card whose content and buttons depend on the type chosen through
 * setDialog(), using data handed in through setters before show(). onCreate binds the views, wires
 * the click handlers, then lets views() pick a branch from that type. The officer branches show a
 * greeting card and, after a fixed delay, open the matching activity or refresh the key list. The
 * information branch fills an operator, truck and container card from jsonData. Its save button
 * runs a notes dialog and then either fetches the trip from the server, asks the server to grant
 * access, or edits the shared Menu.jsonGuia object in place.
 */
package com.lornenia.ctapp.mx.tab.Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenia.ctapp.mx.tab.Activitys.DetectingFaces;
import com.lornenia.ctapp.mx.tab.Activitys.ListqrRK;
import com.lornenia.ctapp.mx.tab.Activitys.Operator;
import com.lornenia.ctapp.mx.tab.Activitys.Rondinero;
import com.lornenia.ctapp.mx.tab.Activitys.ScanQr;
import com.lornenia.ctapp.mx.tab.Activitys.packetLog;
import com.lornenia.ctapp.mx.tab.Interfaces.Close;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;

import de.hdodenhof.circleimageview.CircleImageView;

import dmax.dialog.SpotsDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every setter below only stores a value, and views() reads them once in onCreate, so they must
 * all be called before show().
 */
public class Information extends Dialog {

    ImageView imgOnBack;
    CircleImageView cimgOperator,cimgGuardia;
    /**
     * The operator, truck and container text views are written only by fillCard; nameFormat
     * carries the greeting line of the officer branches.
     */
    TextView tvNameOperator,tvCompany,tvNoEcoT,tvPlates,tvModel,tvMarca,tvNoEcoBox,tvPlatesBox,tvCapBox,tvDimenBox,tvNoEcoBox2,tvPlatesBox2,tvCapBox2,
            tvDimenBox2,tvIdP,tvNameP,tvCompanyP,tvReasonP,tvNameAnfitrionP,tvDateP,tvHoursP,nameFormat;
    Button btnSave;
    CardView CvGuard;
    LinearLayout llOperator,llContainerTwo,llBanner,llProgram;
    EditText autTvName;

    ImageView imgDoc,imgLic,impolis,imgRem;

    /**
     * The context is kept in vContext because Glide, every startActivity call and the child
     * dialogs all need it.
     */
    public Information(Context context) {
        super(context);
        this.vContext = context;
    }

    /**
     * type selects both the views() branch and the save-button behaviour. The default 0 matches no
     * branch, so the layout then stays exactly as inflated. idP is stored by identificator().
     */
    int type = 0, idP;
    /**
     * views() has no branch for TYPE_ACEPTADO, so with type 4 only the save-button handler behaves
     * differently from the inflated layout.
     */
    private static final int TYPE_INFORMATION=2, TYPE_GUARDIA=1, TYPE_ACEPTADO = 4, TYPE_RONDINERO = 5, TYPE_NEGADO_PROGRAM = 6, TYPE_LLAVES = 7, TYPE_NEGADO_LLAVE  = 8, TYPE_FORM_PAQUETERIA = 9;
    /**
     * parcelType is read only inside the delayed runnable of the parcel branch, so a sendType call
     * made within 2500 ms of show() still takes effect.
     */
    private int parcelType;
    /**
     * The officer fields default to empty strings, so the officer branches never pass null to
     * setText. identificator decides in the handlers whether the ScanQr screen is also finished or
     * rewound.
     */
    String idOfficer = "", imgOfficer = "", nameOfficer = "", identificator = "";

    private Context vContext;
    /**
     * Holds the image viewer that showDialogImg opened most recently.
     */
    AddOperator dialog;
    /**
     * Receives onClose(name) from the save button for the guard, rondinero and denied-program
     * types.
     */
    private Close listener;
    /**
     * Spinner shown only while the getTrip request runs. It is built at the end of onCreate, so it
     * exists before any click can use it.
     */
    AlertDialog load;

    public void setListener(Close listener) {
        this.listener = listener;
    }

    /**
     * requestWindowFeature must come before setContentView, because Android rejects feature
     * requests once content is set. findView must precede onclick and views, since both use the
     * bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.information);
        findView();
        onclick();
        views();
        load = new SpotsDialog.Builder()
                .setContext(vContext)
                .setMessage("Cargando")
                .build();
    }

    /**
     * Set by setInfo. The information branch and the image and save handlers read it without null
     * checks, so it must be set for those types.
     */
    JSONObject jsonData;
    /**
     * Applies the layout for the current type once. The officer branches hide the banner and back
     * arrow, show the guard card, then act after a delay of 2500 to 4000 ms.
     */
    private void views(){
        if(type == TYPE_GUARDIA){
            llBanner.setVisibility(View.GONE);
            CvGuard.setVisibility(View.VISIBLE);
            imgOnBack.setVisibility(View.GONE);
            // The officer image string is turned into a Bitmap by Core.convertStringToBitmap. Both
            // caches are skipped, so each show decodes it fresh, and the guard drawable appears if
            // loading fails.
            Glide.with(vContext)
                    .load(Core.convertStringToBitmap(imgOfficer))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.guardia)
                    .into(cimgGuardia);
            autTvName.setText(nameOfficer);
            btnSave.setVisibility(View.GONE);
            nameFormat.setText("Bienvenido al formato 18 pts");
            // new Handler() binds to the looper of the thread running onCreate, which is the main
            // thread for a dialog, so the runnable may touch views and start activities 3000 ms
            // later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    Intent intent = new Intent(vContext, Operator.class);
                    // The officer data goes to Operator through a static setter before
                    // startActivity, so the activity finds it when it starts. This is the only
                    // officer branch that dismisses itself before navigating.
                    Operator.setOffice(idOfficer, imgOfficer, nameOfficer);
                    vContext.startActivity(intent);

                }
            }, 3000);

        }else if(type == TYPE_INFORMATION){

            // fillCard() must run before reading access, since it fails without driver and business
            // objects. optInt gives 0 when access is absent, which hides the button.
            fillCard();

            // The label "18 pts" is the flag the save handler later compares against to choose
            // between the trip-fetch path and the grant-access path.
            if(jsonData.optInt("access") != 0){
                btnSave.setText("18 pts");
                btnSave.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#333e90")));
            }else {
                btnSave.setVisibility(View.GONE);
                btnSave.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00c853")));
            }
        }else if(type == TYPE_RONDINERO || type == TYPE_NEGADO_PROGRAM){
            llBanner.setVisibility(View.GONE);
            CvGuard.setVisibility(View.VISIBLE);
            imgOnBack.setVisibility(View.GONE);

            Glide.with(vContext)
                    .load(Core.convertStringToBitmap(imgOfficer))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.guardia)
                    .into(cimgGuardia);
            autTvName.setText(nameOfficer);
            btnSave.setVisibility(View.GONE);
            // Neither the rondinero nor the keys path dismisses this dialog before the new
            // activity opens over it.
            if(type == TYPE_RONDINERO){
                nameFormat.setText("Bienvenido al formato de Rondinero");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(vContext, Rondinero.class);
                        intent.putExtra("check", true);
                        Rondinero.setOficcer(idOfficer);
                        vContext.startActivity(intent);
                    }
                }, 3000);

            } else {
                nameFormat.setText("Bienvenido al formato de llaves");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(vContext, ListqrRK.class);
                        // Static setters configure ListqrRK in type 2 with the officer id before
                        // it starts.
                        ListqrRK.setType(2);
                        ListqrRK.setOficcer(idOfficer);
                        vContext.startActivity(intent);
                    }
                }, 3000);

            }

        } else if(type == TYPE_LLAVES){
            // Confirms a key loan. After 3000 ms it asks the running ListqrRK to request again,
            // without dismissing this dialog.
            llBanner.setVisibility(View.GONE);
            CvGuard.setVisibility(View.VISIBLE);
            imgOnBack.setVisibility(View.GONE);

            Glide.with(vContext)
                    .load(Core.convertStringToBitmap(imgOfficer))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.usuario)
                    .into(cimgGuardia);
            autTvName.setText(nameOfficer);
            btnSave.setVisibility(View.GONE);
            nameFormat.setText("Llave prestada con éxito a: ");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Goes through the static ListqrRK.listqrRK instance, so this branch only
                    // works while that activity instance exists.
                    ListqrRK.listqrRK.request();
                }
            }, 3000);

        } else if(type == TYPE_NEGADO_LLAVE){
            llBanner.setVisibility(View.GONE);
            CvGuard.setVisibility(View.VISIBLE);
            imgOnBack.setVisibility(View.GONE);

            Glide.with(vContext)
                    .load(Core.convertStringToBitmap(imgOfficer))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.usuario)
                    .into(cimgGuardia);
            // For a denied key the name field is hidden and the name is put into the message
            // instead. The refresh waits 4000 ms, one second longer than a granted loan.
            autTvName.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            nameFormat.setText("El usuario " +  nameOfficer + " no tiene permiso al prestamo de la llave \n");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ListqrRK.listqrRK.request();
                }
            }, 4000);

        } else if(type == TYPE_FORM_PAQUETERIA){
            // Parcel branch: the same officer card, but after 2500 ms the runnable maps parcelType
            // to a packet-log activity type.
            llBanner.setVisibility(View.GONE);
            CvGuard.setVisibility(View.VISIBLE);
            imgOnBack.setVisibility(View.GONE);
            Glide.with(vContext)
                    .load(Core.convertStringToBitmap(imgOfficer))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.guardia)
                    .into(cimgGuardia);
            autTvName.setText(nameOfficer);
            btnSave.setVisibility(View.GONE);
            nameFormat.setText("\nBienvenido al formato de paquetería");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // parcel type 5 opens the packet log as activity type 3
                    if(parcelType == 1 || parcelType == 2 || parcelType == 5)
                    {
                        // Any parcelType other than 1, 2 or 5 starts nothing, and the dialog stays
                        // open.
                        Intent intent = new Intent(vContext, packetLog.class);
                        if(parcelType == 1) {
                            packetLog.setTypeActivity(1, idOfficer);
                        }
                        else if (parcelType == 2){
                            packetLog.setTypeActivity(2, idOfficer);
                        }
                        else if (parcelType == 5){
                            packetLog.setTypeActivity(3, idOfficer);
                        }
                        vContext.startActivity(intent);
                    }
                }
            }, 2500);
        }
    }

    /**
     * Fills the operator card from jsonData. jsonData must hold driver and business objects, and
     * truck as an object or JSON null, because optJSONObject returns null for an absent key and
     * every chained call here needs an object.
     */
    private void fillCard(){
        // The operator section is made visible only here, that is only for the information type.
        llOperator.setVisibility(View.VISIBLE);

        Core.Log("nameOperator"+jsonData.optJSONObject("driver").optString("name"));
        tvNameOperator.setText(jsonData.optJSONObject("driver").optString("name"));
        tvCompany.setText(jsonData.optJSONObject("business").optString("business"));

        // The four bitmaps from bitmapImg are used only if all of them are non-null. Example:
        // operator, license and document set but remision null, so all four images are loaded
        // again from URLs. The insurance image always comes from a URL.
        if(bop != null && bine != null && blic != null && brem != null){
            cimgOperator.setImageBitmap(bop);
            imgDoc.setImageBitmap(bine);
            imgLic.setImageBitmap(blic);
            imgRem.setImageBitmap(brem);
        }else{
            Glide.with(vContext)
                    .load(jsonData.optJSONObject("driver").optString("image"))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.operator)
                    .into(cimgOperator);

            Glide.with(vContext)
                    .load(jsonData.optJSONObject("driver").optString("document"))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.ine)
                    .into(imgDoc);

            Glide.with(vContext)
                    .load(jsonData.optJSONObject("driver").optString("license"))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.licencia)
                    .into(imgLic);

            // The remision URL is read from the top level of jsonData, not from driver.
            Glide.with(vContext)
                    .load(jsonData.optString("remision"))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.poliza)
                    .into(imgRem);
        }

        // The insurance image is read from truck only when truck is an object; a JSON null truck
        // keeps the layout's policy picture.
        if (jsonData.optJSONObject("truck") != null)
            Glide.with(vContext)
                    .load(jsonData.optJSONObject("truck").optString("insurance"))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.poliza)
                    .into(impolis);



        // optString on a JSON null value yields the text "null", so a null truck skips the block
        // and the four truck text views keep their layout text.
        if(!jsonData.optString("truck").equals("null")) {
            tvNoEcoT.setText(jsonData.optJSONObject("truck").optString("eco"));
            tvPlates.setText(jsonData.optJSONObject("truck").optString("plates"));
            tvModel.setText(jsonData.optJSONObject("truck").optString("model"));
            tvMarca.setText(jsonData.optJSONObject("truck").optString("brand"));
        }

        // The first container has the same null check. Its dimension line joins large, width and
        // heigth, for example 12, 2.5 and 3 give "Largo: 12     Ancho: 2.5     Alto: 3".
        if(!jsonData.optString("container").equals("null")){
            tvNoEcoBox.setText(jsonData.optJSONObject("container").optString("eco"));
            tvPlatesBox.setText(jsonData.optJSONObject("container").optString("plates"));
            tvCapBox.setText(jsonData.optJSONObject("container").optString("capacity"));
            tvDimenBox.setText("Largo: " + jsonData.optJSONObject("container").optString("large")+ "     Ancho: " + jsonData.optJSONObject("container").optString("width")  + "     Alto: " + jsonData.optJSONObject("container").optString("heigth"));
        }

        // The second container row is made visible only here, so it stays hidden unless container2
        // is a non-null value.
        if(!jsonData.optString("container2").equals("null")){
            llContainerTwo.setVisibility(View.VISIBLE);
            tvNoEcoBox2.setText(jsonData.optJSONObject("container2").optString("eco"));
            tvPlatesBox2.setText(jsonData.optJSONObject("container2").optString("plates"));
            tvCapBox2.setText(jsonData.optJSONObject("container2").optString("capacity"));
            tvDimenBox2.setText("Largo: " + jsonData.optJSONObject("container2").optString("large")+ "     Ancho: " + jsonData.optJSONObject("container2").optString("width")  + "     Alto: " + jsonData.optJSONObject("container2").optString("heigth"));
        }
    }

    /**
     * Wires the back arrow, the save button and five image taps. Each image opens a larger view
     * unless its URL equals the fixed thumbnail URL compared in all five checks.
     */
    private void onclick() {
        imgOnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow always dismisses. When identificator holds a value it also calls
                // backScan on the static ScanQr instance.
                dismiss();
                if(identificator == "") {
                }else{
                    ScanQr.scanQr.backScan();
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the guard type the listener gets the operator name text; views() hides the
                // button for this type, so this runs only if it is shown again.
                if(type == TYPE_GUARDIA){
                    if(listener !=null){
                        listener.onClose(tvNameOperator.getText().toString());
                    }
                }else if(type == TYPE_INFORMATION) {
                    // With access granted: hide the operator sections, dismiss, then open NewNotes
                    // in mode 7. The local myDialog is captured by the listener, which dismisses
                    // it first.
                    if (btnSave.getText().toString().equals("18 pts")) {
                        llOperator.setVisibility(View.GONE);
                        llContainerTwo.setVisibility(View.GONE);
                        CvGuard.setVisibility(View.VISIBLE);
                        dismiss();

                        NewNotes myDialog = new NewNotes(vContext);
                        myDialog.setDialog(7);
                        myDialog.show();
                        myDialog.setListener(new Close() {
                            @Override
                            public void onClose() {
                            }
                            @Override
                            public void onClose(String str) {
                                myDialog.dismiss();
                                // An empty string from NewNotes ends the flow without a request.
                                if (!str.equals("")) {
                                    load.show();
                                    // The query joins the trip id and the current profile app, for
                                    // example id 57 gives "getTrip&id=57&app=" followed by the app
                                    // value. The spinner is closed in all three callbacks.
                                    Request.executeTimeout("trip", "getTrip&id=" + jsonData.optString("id")  + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                                        @Override
                                        public void onFailNetwork() {
                                            load.dismiss();
                                            new SweetAlertDialog(vContext, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                                    .setCustomImage(R.drawable.no_wifi)
                                                    .setTitleText("Error de red")
                                                    .setContentText("verifica tu conexión")
                                                    .show();
                                        }
                                        @Override
                                        public void onResult(JSONObject result) throws Exception {
                                            load.dismiss();
                                            // optString returns an empty string when data is
                                            // absent. Present data is passed to Operator in mode 1
                                            // before DetectingFaces starts; without data
                                            // DetectingFaces still starts but receives nothing.
                                            if (!result.optString("data").equals("")) {
                                                Operator.setJsonObject(null, result.optJSONObject("data"), 1);
                                                Intent intent = new Intent(vContext, DetectingFaces.class);
                                                vContext.startActivity(intent);
                                                dismiss();
                                                if(identificator == "") {
                                                }else {
                                                    ScanQr.scanQr.finish();
                                                }
                                            } else {
                                                Intent intent = new Intent(vContext, DetectingFaces.class);
                                                vContext.startActivity(intent);
                                            }
                                        }
                                        @Override
                                        public void onError() {
                                            load.dismiss();
                                            new SweetAlertDialog(vContext, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                                    .setCustomImage(R.drawable.servidor)
                                                    .setTitleText("Error de comunicación")
                                                    .setContentText("intente nuevamente")
                                                    .show();
                                        }
                                    });
                                }
                            }
                        });

                    } else {
                        // Without access: NewNotes mode 6, given the operator name. A non-empty
                        // note sends grantAccess for the same trip id. The network-failure and
                        // error callbacks are empty, so nothing is shown then.
                        NewNotes myDialog = new NewNotes(vContext);
                        myDialog.setDialog(6);
                        myDialog.setName(tvNameOperator.getText().toString());
                        myDialog.show();
                        myDialog.setListener(new Close() {
                            @Override
                            public void onClose() {

                            }

                            @Override
                            public void onClose(String str) {
                                myDialog.dismiss();
                                if (!str.equals("")) {
                                    Request.executeTimeout("trip", "grantAccess&id=" + jsonData.optString("id") + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                                        @Override
                                        public void onFailNetwork() {

                                        }

                                        @Override
                                        public void onResult(JSONObject result) throws Exception {
                                            // Only the presence of the success key is checked, not
                                            // its value. After the toast the dialog closes, and
                                            // ScanQr is finished when identificator holds a value,
                                            // otherwise rewound with backScan.
                                            if (result.has("success")) {
                                                Toast.makeText(vContext, "Se ha notificado al operador", Toast.LENGTH_SHORT).show();
                                                dismiss();
                                                if(identificator == "") {
                                                }else{
                                                    ScanQr.scanQr.finish();
                                                }
                                                if (identificator == ""){
                                                    ScanQr.scanQr.backScan();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    });
                                }
                            }
                        });
                    }
                }else if(type == TYPE_ACEPTADO){
                    // The accepted type does not call the server. It reads and edits the shared
                    // Menu.jsonGuia, then calls Menu.menu.onResume() directly so the menu redraws
                    // from the changed data.
                    if (btnSave.getText().toString().equals("18 pts")) {
                        llOperator.setVisibility(View.GONE);
                        llContainerTwo.setVisibility(View.GONE);
                        CvGuard.setVisibility(View.VISIBLE);
                        dismiss();

                        NewNotes myDialog = new NewNotes(vContext);
                        myDialog.setDialog(7);
                        myDialog.show();
                        myDialog.setListener(new Close() {
                            @Override
                            public void onClose() {

                            }

                            @Override
                            public void onClose(String str) {
                                myDialog.dismiss();
                                if (!str.equals("")) {
                                    // A JSON null Operator reads as "null", and in that case only
                                    // DetectingFaces starts, with no data passed.
                                    if(!Menu.jsonGuia.optString("Operator").equals("null")) {
                                        try {
                                            Operator.setJsonObject(null, Menu.jsonGuia.optJSONObject("Operator"), 1);
                                            Intent intent = new Intent(vContext, DetectingFaces.class);
                                            vContext.startActivity(intent);
                                            // access is set to "3" after DetectingFaces starts.
                                            // getJSONObject throws if Operator is not an object,
                                            // and the catch only prints the trace.
                                            Menu.jsonGuia.getJSONObject("Operator").put("access", "3");
                                            Menu.menu.onResume();
                                            dismiss();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }else{
                                        Intent intent = new Intent(vContext, DetectingFaces.class);
                                        vContext.startActivity(intent);
                                    }
                                }
                            }
                        });

                    } else {
                        NewNotes myDialog = new NewNotes(vContext);
                        myDialog.setDialog(6);
                        myDialog.setName(tvNameOperator.getText().toString());
                        myDialog.show();
                        myDialog.setListener(new Close() {
                            @Override
                            public void onClose() {

                            }

                            @Override
                            public void onClose(String str) {
                                myDialog.dismiss();
                                if (!str.equals("")) {
                                    try {
                                        // put returns the same object, so the chain sets
                                        // Operator.access to "1" and then Operator.driver.outh to
                                        // "1". If driver is missing, access is already "1" when
                                        // the JSONException is caught.
                                        Menu.jsonGuia.getJSONObject("Operator").put("access", "1").getJSONObject("driver").put("outh", "1");
                                        Menu.menu.onResume();
                                        dismiss();
                                        Core.Log("jsonresult1"+Menu.jsonGuia);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }else if(type == TYPE_RONDINERO || type == TYPE_NEGADO_PROGRAM){
                    // The rondinero and denied-program types only report the operator name to the
                    // listener.
                    if(listener !=null){
                        listener.onClose(tvNameOperator.getText().toString());
                    }
                }
            }
        });

        // Logs whether the operator image view has no drawable yet before opening the viewer.
        cimgOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!jsonData.optJSONObject("driver").optString("image").equals("https://app.server.example/ct-app/api/img/thumbDefault.png")) {
                    Core.Log("operator22" + (cimgOperator.getDrawable() == null));
                    showDialogImg(jsonData.optJSONObject("driver").optString("image"), "Operador", v);
                }
            }
        });

        imgDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!jsonData.optJSONObject("driver").optString("document").equals("https://app.server.example/ct-app/api/img/thumbDefault.png")) {
                    showDialogImg(jsonData.optJSONObject("driver").optString("document"), "INE", v);
                }
            }
        });

        imgLic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!jsonData.optJSONObject("driver").optString("license").equals("https://app.server.example/ct-app/api/img/thumbDefault.png")) {
                    showDialogImg(jsonData.optJSONObject("driver").optString("license"), "Licencia", v);
                }
            }
        });

        impolis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // truck is checked first because a JSON null truck gives null from optJSONObject,
                // and the URL read would fail.
                if(jsonData.optJSONObject("truck") != null && !jsonData.optJSONObject("truck").optString("insurance").equals("https://app.server.example/ct-app/api/img/thumbDefault.png")) {
                    showDialogImg(jsonData.optJSONObject("truck").optString("insurance"), "Poliza de seguro", v);
                }
            }
        });

        imgRem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like fillCard, the remision URL is taken from the top level of jsonData.
                if(!jsonData.optString("remision").equals("https://app.server.example/ct-app/api/img/thumbDefault.png")) {
                    showDialogImg(jsonData.optString("remision"), "Remisión", v);
                }
            }
        });
    }

    /**
     * Opens AddOperator in mode 3 with the image URL and title. The tapped view is disabled here
     * and handed to AddOperator.
     */
    private void showDialogImg(String resourceImg, String titleTxt, View img){
        // The tapped view is disabled before the viewer opens, and this class never enables it
        // again, so AddOperator receives it. Each call creates a new AddOperator, replacing the
        // one held in dialog.
        img.setEnabled(false);
        dialog = new AddOperator(vContext);
        if(!dialog.isShowing()){
            dialog.setDialog(3);
            dialog.setImg(resourceImg, titleTxt, img);
            dialog.show();
            // Not cancelable, so the back key and outside taps do not close the viewer.
            dialog.setCancelable(false);
        }
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated content. Each id is
     * bound to the field type it is assigned to.
     */
    private void findView(){
        imgOnBack = findViewById(R.id.informationImgOnback);
        btnSave = findViewById(R.id.informationBtnSave);
        cimgOperator = findViewById(R.id.informationCimgOperator);
        tvNameOperator = findViewById(R.id.informationTvNameOperator);
        tvCompany = findViewById(R.id.informationTvCompany);
        tvNoEcoT = findViewById(R.id.informationTvNoEcoT);
        tvPlates = findViewById(R.id.informationTvPlatesT);
        tvModel = findViewById(R.id.informationTvModelT);
        tvMarca = findViewById(R.id.informationTvBrandT);
        tvNoEcoBox = findViewById(R.id.informationTvNoEcoBox);
        tvPlatesBox = findViewById(R.id.informationTvPlatesBox);
        tvCapBox = findViewById(R.id.informationTvCapcityBox);
        tvDimenBox = findViewById(R.id.informationTvDimenBox);
        tvNoEcoBox2 = findViewById(R.id.informationTvNoEcoBoxTwo);
        tvPlatesBox2 = findViewById(R.id.informationTvPlatesBoxtwo);
        tvCapBox2 = findViewById(R.id.informationTvCapcityBoxtwo);
        tvDimenBox2 = findViewById(R.id.informationTvDimenBoxtwo);
        CvGuard = findViewById(R.id.informationCvGuard);
        llOperator = findViewById(R.id.informationLlOperator);
        llContainerTwo = findViewById(R.id.informationLlContainertwo);
        autTvName = findViewById(R.id.informationAutTvNameG);
        cimgGuardia = findViewById(R.id.informationCimgGuardia);
        imgDoc = findViewById(R.id.informationImgDocu);
        imgLic = findViewById(R.id.informationImgLic);
        impolis = findViewById(R.id.informationImgPoliza);
        imgRem = findViewById(R.id.informationImgRemision);
        llBanner = findViewById(R.id.informationLlBanner);
        llProgram = findViewById(R.id.informationLlProgram);
        tvIdP = findViewById(R.id.informationTvIdProgram);
        tvNameP = findViewById(R.id.informationTvNameProgram);
        tvCompanyP = findViewById(R.id.informationTvCompanyProgram);
        tvReasonP = findViewById(R.id.informationTvReasonProgram);
        tvNameAnfitrionP = findViewById(R.id.informationTvNameAnfitrionProgram);
        tvDateP = findViewById(R.id.informationTvDateProgram);
        tvHoursP = findViewById(R.id.informationTvHoursProgram);
        nameFormat = findViewById(R.id.informationNameFormat);
    }

    /**
     * Read once in onCreate, so a call after show() does not change the layout that is already
     * shown.
     */
    public void setDialog(int type){
        this.type = type;
    }
    /**
     * The argument order is image, name, id. The image is a string that Core.convertStringToBitmap
     * decodes in views().
     */
    public void setOff(String img,String name, String id){
        this.imgOfficer = img;
        this.nameOfficer = name;
        this.idOfficer = id;
    }

    public void setInfo(JSONObject data){
        this.jsonData = data;
    }

    /**
     * The identificator value, set or left empty, steers the ScanQr handling after back, trip
     * fetch and grant access; idP is only stored.
     */
    public void identificator(String identificator, int idP){
        this.identificator = identificator;
        this.idP = idP;
    }

    Bitmap bop, blic, bine, brem;
    /**
     * The arguments come in the order operator, license, document, remision but are stored as bop,
     * blic, bine, brem. fillCard uses them only when all four are non-null.
     */
    public void bitmapImg(Bitmap operator, Bitmap license, Bitmap doc, Bitmap remision){
        this.bop = operator;
        this.bine = doc;
        this.blic = license;
        this.brem = remision;
    }

    /**
     * Sets the value that the parcel branch maps as 1 to 1, 2 to 2 and 5 to 3 for packetLog.
     */
    public void sendType(int type)
    {
        this.parcelType = type;
    }


}
