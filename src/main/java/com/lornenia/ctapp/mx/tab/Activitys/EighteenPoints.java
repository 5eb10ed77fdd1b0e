/*
 * Runs the 18-point inspection of a truck and one or two trailer boxes, and queues the result for
 * upload. Data moves through static fields. Callers fill them before launch, onCreate and setData
 * turn them into header text and 18 checklist rows, and the row adapter writes each mark back into
 * check or checkTwo. saveFEP reads the marks, measures and seal numbers from the screen, and
 * saveEigthP adds them with any captured photos to the FormatsCVT queue. When the Operator entry
 * of Menu.jsonGuia reads as anything other than the text null, the screen runs a guided demo:
 * position drives the tooltip tour, and saving only ends the demo.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenia.ctapp.mx.tab.Adapters.Points;
import com.lornenia.ctapp.mx.tab.Dialog.AcercaDe;
import com.lornenia.ctapp.mx.tab.Dialog.NewNotes;
import com.lornenia.ctapp.mx.tab.Interfaces.Close;
import com.lornenia.ctapp.mx.tab.Interfaces.EventPoints;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Utils.FormatsCVT;
import com.lornenia.ctapp.mx.tab.Utils.FormatsEP;
import com.lornenia.ctapp.mx.tab.Utils.RequestQueryCVT;
import com.lornenia.ctapp.mx.tab.Utils.RequestQueryEighteenPoints;
import com.lornenia.ctapp.mx.tab.Volley.Request;
import com.google.android.material.textfield.TextInputEditText;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for the 18-point inspection of a truck and up to two boxes. Its input arrives through
 * static fields, so setQuery, data and setOfficer must run before the activity starts, because
 * onCreate reads those fields.
 */
public class EighteenPoints extends AppCompatActivity {

    /**
     * Set in onCreate after the views are looked up. The delayed tour steps in position use it to
     * find their anchor views.
     */
    public static EighteenPoints eighteenPoints;

    /**
     * The first four seal fields are shown or hidden by spinStamp. saveFEP reads all four whether
     * they are visible or not.
     */
    private EditText numStamp, numStampTwo, numStampThree, numStampFor, numStampAbloy, numStampAbloy2;
    private RecyclerView rwDataPoints;
    private Spinner spinStamp, spinnerEq, spinnerEq2;
    private Points adapterPoints;
    /**
     * Static scratch variable reused by the loop in setData. Each pass assigns a new instance
     * before adding it, so the 18 list entries are distinct objects.
     */
    private  static Points.DataPoints dataPoints;
    private LinearLayout llDataFull, llformatEPBox2, llStampAbloy, llStampAbloy2;

    private CardView llDataMeasures;
    private ImageView imgOficialInit, imgOpInit, imgPoints;
    private TextView lineTranspTw, ecoTruckTw, ecoBoxTw, ecoBoxTwoTw, platesTruckTw, platesBoxTw, dateTimeOut,
            dateTimeInt, tittleIntTwo, tittleInt, tittleOutTwo, tittleOut, tittleSignature, nameOffImg, nameOpImg,
            twEcoDolly, platesBoxTwoTw;
    private TextInputEditText heigth, width, large, heigth2, width2, large2;
    private CheckBox checkVVTT;

    private CoordinatorLayout coll;

    /**
     * Each of these three arrays has four slots that saveFEP sends as JSON arrays. For the two box
     * arrays the slots are equivalence, height, width and length. For listSeals they are the four
     * seal numbers.
     */
    private String[] listFormatContainerSize = new String[4];
    private String[] listFormatContainer2Size = new String[4];
    private String[] listSeals = new String[4];
    /**
     * type becomes 1 when setData finds a second box. Its header code runs before the row loop, so
     * every row receives the final value. status is copied into every row unchanged.
     */
    private int type = 0, status = 1;
    /**
     * Fixed when the activity is constructed, in display order dd-MM-yyyy. The payload uses
     * dateNow instead, which is yyyy-MM-dd.
     */
    String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());

    /**
     * Entry and exit records. setData reads jsonOn whenever it is not null, and uses jsonExit only
     * when jsonOn is null.
     */
    public static JSONObject jsonOn;
    public static JSONObject jsonExit;

    /**
     * Captured photos set from outside this class. saveEigthP attaches each one that is not null.
     */
    public static Bitmap bPlatesT, bLatT, bTabT, bBox1, bBox2, bBoxStationary1, bBoxStationary2, bBoxStamp1, bBoxStamp2, bBoxNoStamp1, bBoxNoStamp2, bimgs;

    AcercaDe about;
    AlertDialog load;

    //18 pts
    public static int[]listFormatInt = new int[18];
    /**
     * Final marks for the first and second box, sent as data and data2. A new int[18] starts as
     * all zeros, and listInt or listIntTwo copy in only the 0 or 1 marks.
     */
    public static int[]listFormatIntTwo = new int[18];
    public static int[]listFormatOut = new int[18];
    public static int[]listFormatOutTwo = new int[18];

    /**
     * Cleared at the end of saveEigthP.
     */
    public static ArrayList<RequestQueryEighteenPoints.Images> imagesArrayList18Pts= new ArrayList<>();
    /**
     * Replaced in onCreate, filled with 18 rows by setData and handed to the Points adapter.
     */
    public static List<Points.DataPoints> dataPointsArrayList = new ArrayList<>();
    /**
     * Marks reported by the adapter, where -1 means not marked yet. These are static and outlive
     * the activity, so onCreate sets them back to all -1 for each new inspection.
     */
    static int[] check = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
    /**
     * Second-box counterpart of check. It is written when the adapter reports clases 2 and read by
     * listIntTwo.
     */
    static int[] checkTwo = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};

    /**
     * data also works as a flag for onBackPressed, which acts on its dialog only when data is
     * non-empty. data becomes non-empty once saveFEP has built a payload in this process.
     */
    public static String nameImg= "", line= "", dolly= "", idOffi= "", imgOffi= "", nameOffi= "", data= "", data2= "",
            orig1= "", origen2= "", dest1= "", destin2= "", material= "",  material2 ="", comment= "";

    /**
     * outh 1 marks an entry and 2 an exit. It picks the trip id source in saveFEP and the title in
     * setData. distinto 1 makes the second box use its own origin and destination.
     */
    public static int box1= 0, box2= 0, distinto= 0, outh= 0;

    /**
     * ImgArray is sent as the comments text through its toString form. Imgs18Points is appended to
     * the upload images. saveEigthP clears all three lists after queueing.
     */
    public static List<String> ImgArray = new ArrayList<>();
    public static List<String> Imgs18 = new ArrayList<>();
    public static ArrayList<RequestQueryCVT.Images> Imgs18Points = new ArrayList<>();

    /**
     * Stores the load details of both boxes. Only saveFEP reads them, when it builds data and
     * data2.
     */
    public static void setQuery(int box1, String orig1, String dest1, int box2, int distinto, String origen2,
                                String destin2, String material, String material2)
    {
        EighteenPoints.box1 = box1;
        EighteenPoints.orig1 = orig1;
        EighteenPoints.dest1 = dest1;
        EighteenPoints.box2 = box2;
        EighteenPoints.distinto = distinto;
        EighteenPoints.origen2 = origen2;
        EighteenPoints.destin2 = destin2;
        EighteenPoints.material = material;
        EighteenPoints.material2 = material2;
    }

    /**
     * outh is logged before it is stored, so the log shows the incoming value.
     */
    public static void data(String line, String dolly, int outh, JSONObject jsonExit, JSONObject jsonOn)
    {
        EighteenPoints.line = line;
        EighteenPoints.dolly = dolly;
        Core.Log("all" + outh);
        EighteenPoints.outh = outh;
        EighteenPoints.jsonOn = jsonOn;
        EighteenPoints.jsonExit = jsonExit;
    }

    /**
     * idOffi is used both in the officer photo URL and as idSecurityInt in the payload.
     */
    public static void setOfficer(String idOffi, String imgOffi, String nameOffi) {
        EighteenPoints.idOffi = idOffi;
        EighteenPoints.imgOffi = imgOffi;
        EighteenPoints.nameOffi = nameOffi;
    }

    /**
     * Advances the demo tour. Step n shows the tooltip for step n+1, anchored to a view of this
     * screen. Steps outside 12 to 19 do nothing. Step 19 is the only call that passes false as the
     * last argument. The method needs about, which only the demo branch of setData creates.
     */
    public void position(int position)
    {
        Core.Log("entra aquí atras " + position);
        switch (position)
        {
            case 12:
                about.guide(this, 13, findViewById(R.id.formatEPLlInfo), "Información", "Datos ingresados en pasos anteriores.", R.drawable.ic_action_bottom, Gravity.BOTTOM,true);
                break;

            case 13:
                about.guide(this, 14, imgPoints, "Ilustración", "Identificación de los puntos a evaluar.", R.drawable.ic_action_bottom, Gravity.BOTTOM,true);
                break;

            case 14:
                about.guide(this, 15, findViewById(R.id.pointLlCheckBoxInt), "Llenado de los puntos", "Casilla verde: se encontró en buen estado.\nCasilla roja: se encontró anomalías.\nSi se encontró anomalía en algún punto, será de manera opcional tomar foto y agregar una descripción a la misma.", R.drawable.ic_action_name, Gravity.TOP,true);
                break;

            case 15:

                // The step-16 tooltip is posted 200 ms later on a Handler bound to the calling
                // thread's looper, instead of being shown at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        about.guide(EighteenPoints.this, 16, eighteenPoints.findViewById(R.id.formatEPLlEq), "Datos de la caja", "Ingresa el equivalente de la caja y sus medidas.", R.drawable.ic_action_bottom, Gravity.BOTTOM,true);
                    }
                }, 200);

                break;

            case 16:
                about.guide(this, 17, eighteenPoints.findViewById(R.id.formatEPLlSellos), "Sellos", "Si la caja contiene algún sello, ingresa los datos aquí.", R.drawable.ic_action_name, Gravity.TOP,true);
                break;

            case 17:
                about.guide(this, 18, eighteenPoints.findViewById(R.id.formatEPLlOficial), "Datos del guardia", "Fotografía del guardia quien realiza 18 pts y su nombre completo.", R.drawable.ic_action_name, Gravity.TOP,true);
                break;

            case 18:
                about.guide(this, 19, eighteenPoints.findViewById(R.id.formatEPLlOperator), "Datos del Operador", "Fotografía del operador a quien se le realiza 18 pts y su nombre completo.", R.drawable.ic_action_name, Gravity.TOP,true);

                break;

            case 19:
                about.guide(this, 20, eighteenPoints.findViewById(R.id.formatEpBtnSave), "Guardar", "Da clic en guardar para terminar y enviar la información.", R.drawable.ic_action_name, Gravity.TOP,false);
                break;
        }
    }


    /**
     * Order matters here. The layout is set before finds looks up the views, finds runs before
     * setData and spinners write into those views, and the static lists are renewed before setData
     * appends rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eighteen_points);
        Request.context(this);
        Core.setActivity(this);
        // These static collections are reset for every new screen so that points and marks from an
        // earlier inspection do not pile up in the list or reach this one's save.
        dataPointsArrayList = new ArrayList<>();
        check = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
        checkTwo = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};

        // These arrays are recreated here because onDestroy sets them to null. Without this, a
        // second visit would save into null arrays.
        listFormatInt = new int[18];
        listFormatIntTwo = new int[18];
        listFormatOut = new int[18];
        listFormatOutTwo = new int[18];

        finds();

        eighteenPoints = this;

        // A fresh format request is queued, and the body of the newest request is passed to
        // setData.
        FormatsEP.Instance().add(new RequestQueryEighteenPoints(0, "format", "", "", null));
        setData(FormatsEP.Instance().getRequest().get(FormatsEP.Instance().getRequest().size() -1).body);
        spinners();

        // Outside demo mode this loads the officer photo from the profile server path built with
        // idOffi, and in demo mode a local drawable. Both caches are skipped so the photo is
        // fetched fresh each time, and the local drawable is the fallback on error.
        Glide.with(Core.context)
                .load(Menu.jsonGuia.optString("Operator").equals("null") ? FileLogin.getCurrentProfile().url + "img/test/uploads/security/" + idOffi + "/profile.jpg" : R.drawable.guardia)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.guardia)
                .into(imgOficialInit);

        // Operator photo. With no entry or exit record it uses a local image. Otherwise it uses
        // the driver image from jsonOn, or from jsonExit when jsonOn is null.
        Glide.with(Core.context)
                .load(jsonOn == null && jsonExit == null ? R.drawable.usuario : jsonOn != null ? jsonOn.optJSONObject("driver").optString("image") : jsonExit.optJSONObject("driver").optString("image"))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.operator)
                .into(imgOpInit);

        // Progress dialog that saveFEP shows and saveEigthP dismisses.
        load = new SpotsDialog.Builder()
                .setContext(this)
                .setMessage("Cargando")
                .build();
    }

    /**
     * spinnerEq writes its selected position, not its text, into slot 0, and only for positions
     * above 0. saveFEP later overwrites slot 0 with the item text. spinnerEq2 gets no listener.
     */
    private void spinners() {
        spinnerEq.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position > 0)
                    asignListContainer(0, String.valueOf(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Positions above 4 leave every seal field as it was.
        spinStamp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Shows as many seal fields as the selected count
                if(position == 0) {
                    numStampTwo.setVisibility(View.GONE);
                    numStampThree.setVisibility(View.GONE);
                    numStampFor.setVisibility(View.GONE);
                    numStamp.setVisibility(View.GONE);
                }else if(position == 1) {
                    numStamp.setVisibility(View.VISIBLE);
                    numStampTwo.setVisibility(View.GONE);
                    numStampThree.setVisibility(View.GONE);
                    numStampFor.setVisibility(View.GONE);
                }
                else if(position == 2)
                {
                    numStamp.setVisibility(View.VISIBLE);
                    numStampThree.setVisibility(View.GONE);
                    numStampTwo.setVisibility(View.VISIBLE);
                    numStampFor.setVisibility(View.GONE);
                }else if(position == 3)
                {
                    numStamp.setVisibility(View.VISIBLE);
                    numStampFor.setVisibility(View.GONE);
                    numStampTwo.setVisibility(View.VISIBLE);
                    numStampThree.setVisibility(View.VISIBLE);
                }else if(position == 4)
                {
                    numStamp.setVisibility(View.VISIBLE);
                    numStampFor.setVisibility(View.VISIBLE);
                    numStampTwo.setVisibility(View.VISIBLE);
                    numStampThree.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Writes only slot cont, and a cont outside 0 to 3 writes nothing. If height, width and length
     * are all empty, the slot becomes an empty string whatever eq is. For example, with all three
     * empty, saveFEP's call for slot 0 stores "" instead of the selected equivalence. With height
     * "250" and the others empty, each slot gets its eq.
     */
    private void asignListContainer(int cont, String eq) {
        for(int i = 0; i < listFormatContainerSize.length; i++) {
            if(i == cont)
            {
                if(heigth.getText().toString().equals("") && (width.getText().toString().equals("") && large.getText().toString().equals(""))) {
                    listFormatContainerSize[i] = "";
                }else {
                    listFormatContainerSize[i] = eq;
                }
            }
        }
    }

    /**
     * Same rule as asignListContainer, applied to the second box's measure fields and array.
     */
    private void asignListContainer2(int cont, String eq) {
        for(int i = 0; i < listFormatContainer2Size.length; i++) {
            if(i == cont) {
                if(heigth2.getText().toString().equals("") && (width2.getText().toString().equals("") && large2.getText().toString().equals(""))) {
                    listFormatContainer2Size[i] = "";
                }else {
                    listFormatContainer2Size[i] = eq;
                }
            }
        }
    }

    /**
     * Stores eq in slot cont without any check, so hidden seal fields still contribute whatever
     * text they hold.
     */
    private void asignListSeals(int cont, String eq) {
        for(int i = 0; i < listSeals.length; i++) {
            if(i == cont)
                listSeals[i] = eq;
        }
    }

    /**
     * Fills the header from jsonOn, else jsonExit, else the demo data in Menu.jsonGuia, then
     * builds the 18 rows and the adapter. In jsonOn, a section counts as present when its
     * optString is not the text null. In jsonExit the flat driver fields are used, and an empty
     * string means absent. A second box shows the box-two layout and dolly, and sets type to 1.
     */
    private void setData(String inf)
    {
        lineTranspTw.setText(line);
        if(jsonOn != null) {
            nameOffImg.setText(nameOffi);
            nameOpImg.setText(jsonOn.optJSONObject("driver").optString("name"));

            if(!jsonOn.optString("truck").equals("null"))
            {
                ecoTruckTw.setText(jsonOn.optJSONObject("truck").optString("eco"));
                platesTruckTw.setText(jsonOn.optJSONObject("truck").optString("plates"));
            }

            if(!jsonOn.optString("container2").equals("null"))
            {
                llDataFull.setVisibility(View.VISIBLE);
                llformatEPBox2.setVisibility(View.VISIBLE);
                twEcoDolly.setText(dolly);
                ecoBoxTw.setText(jsonOn.optJSONObject("container").optString("eco"));
                platesBoxTw.setText(jsonOn.optJSONObject("container").optString("plates"));
                ecoBoxTwoTw.setText(jsonOn.optJSONObject("container2").optString("eco"));
                platesBoxTwoTw.setText(jsonOn.optJSONObject("container2").optString("plates"));

                tittleIntTwo.setVisibility(View.VISIBLE);
                type = 1;

            }else if(!jsonOn.optString("container").equals("null")) {
                ecoBoxTw.setText(jsonOn.optJSONObject("container").optString("eco"));
                platesBoxTw.setText(jsonOn.optJSONObject("container").optString("plates"));
            }

        }
        else if(jsonExit != null) {
            nameOffImg.setText(nameOffi);
            nameOpImg.setText(jsonExit.optJSONObject("driver").optString("name"));

            if(!jsonExit.optJSONObject("driver").optString("truckEco").equals("")) {
                ecoTruckTw.setText(jsonExit.optJSONObject("driver").optString("truckEco"));
                platesTruckTw.setText(jsonExit.optJSONObject("driver").optString("truckPlates"));
            }
            if(!jsonExit.optJSONObject("driver").optString("container2Eco").equals("")) {
                llDataFull.setVisibility(View.VISIBLE);
                llformatEPBox2.setVisibility(View.VISIBLE);
                twEcoDolly.setText(dolly);
                ecoBoxTw.setText(jsonExit.optJSONObject("driver").optString("containerEco"));
                platesBoxTw.setText(jsonExit.optJSONObject("driver").optString("containerPlates"));

                ecoBoxTwoTw.setText(jsonExit.optJSONObject("driver").optString("container2Eco"));
                platesBoxTwoTw.setText(jsonExit.optJSONObject("driver").optString("container2Plates"));

                tittleOutTwo.setVisibility(View.VISIBLE);
                type = 1;
            }else if(!jsonExit.optJSONObject("driver").optString("containerEco").equals("")) {
                ecoBoxTw.setText(jsonExit.optJSONObject("driver").optString("containerEco"));
                platesBoxTw.setText(jsonExit.optJSONObject("driver").optString("containerPlates"));
            }
        }
        else if(!Menu.jsonGuia.optString("Operator").equals("null"))
        {
            // Demo mode: show the guided tour
            about = new AcercaDe(this);
            // The tour starts at step 13 after 500 ms, and position continues it from there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Core.Log("#################entra aqui##################");
                    about.guide(EighteenPoints.this, 13, findViewById(R.id.formatEPLlInfo), "Información", "Datos ingresados en pasos anteriores", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                }
            }, 500);
            nameOffImg.setText("Mario Ruiz Soto");
            nameOpImg.setText(Menu.jsonGuia.optJSONObject("Operator").optJSONObject("driver").optString("name"));
            if(!Menu.jsonGuia.optJSONObject("Operator").optString("truck").equals("null"))
            {
                ecoTruckTw.setText(Menu.jsonGuia.optJSONObject("Operator").optJSONObject("truck").optString("eco"));
                platesTruckTw.setText(Menu.jsonGuia.optJSONObject("Operator").optJSONObject("truck").optString("plates"));
            }

            if(!Menu.jsonGuia.optJSONObject("Operator").optString("container").equals("null")) {
                ecoBoxTw.setText(Menu.jsonGuia.optJSONObject("Operator").optJSONObject("container").optString("eco"));
                platesBoxTw.setText(Menu.jsonGuia.optJSONObject("Operator").optJSONObject("container").optString("plates"));
            }

            // In demo mode the entry or exit title comes from the guide's driver outh field,
            // compared as the text 1 or 2.
            if(Menu.jsonGuia.optJSONObject("Operator").optJSONObject("driver").optString("outh").equals("1")){
                tittleInt.setVisibility(View.VISIBLE);
                tittleSignature.setText("Entrada");
                dateTimeInt.setText(currentDate);
            }else if(Menu.jsonGuia.optJSONObject("Operator").optJSONObject("driver").optString("outh").equals("2")){
                tittleOut.setVisibility(View.VISIBLE);
                tittleSignature.setText("Salida");
                dateTimeInt.setText(currentDate);
            }
        }

        // The static outh sets the entry or exit title and the date, whichever header branch ran.
        if(outh == 1) {
            tittleInt.setVisibility(View.VISIBLE);
            tittleSignature.setText("Entrada");
            dateTimeInt.setText(currentDate);
        }
        else if(outh == 2) {
            tittleOut.setVisibility(View.VISIBLE);
            tittleSignature.setText("Salida");
            dateTimeInt.setText(currentDate);
        }

        // Row p is point p+1. The adapter's position for a row indexes check and checkTwo, so this
        // order must match the 18 slots of those arrays.
        for(int p = 0; p < 18; p++)
        {
            dataPoints = new Points.DataPoints();
            switch (p){
                case 0: dataPoints.name = " 1 Defensa(s)";break;
                case 1: dataPoints.name = " 2 Motor";break;
                case 2: dataPoints.name = " 3 Piso de cabina";break;
                case 3: dataPoints.name = " 4 Tanques de combustible";break;
                case 4: dataPoints.name = " 5 Llantas y Rines=95/110 PSI";break;
                case 5: dataPoints.name = " 6 Eje impulsor";break;
                case 6: dataPoints.name = " 7 Cabina / Comp. de herramienta";break;
                case 7: dataPoints.name = " 8 Tanque de aire";break;
                case 8: dataPoints.name = " 9 Mofle / Tubo de escape";break;
                case 9: dataPoints.name = " 10 Caja de conexiones";break;
                case 10: dataPoints.name = " 11 Quinta rueda";break;
                case 11: dataPoints.name = " 12 Chasis";break;
                case 12: dataPoints.name = " 13 Puertas traseras";break;
                case 13: dataPoints.name = " 14 Paredes laterales";break;
                case 14: dataPoints.name = " 15 Piso de caja";break;
                case 15: dataPoints.name = " 16 Techo";break;
                case 16: dataPoints.name = " 17 Paredes frontales";break;
                case 17: dataPoints.name = " 18 Seguridad Agrícola (plumas, ramas,  tierra, lodo,insectos, excremento)";break;

            }
            dataPoints.status = status;
            dataPoints.type = type;
            // Demo rows get format id 2. Otherwise the id comes from jsonOn or jsonExit, and
            // Integer.parseInt throws NumberFormatException if that id is not numeric.
            dataPoints.idFormat = Integer.parseInt(jsonOn == null && jsonExit == null ? "2" : jsonOn != null ? jsonOn.optString("id") : jsonExit.optString("id"));

            dataPointsArrayList.add(dataPoints);
        }

        rwDataPoints.setHasFixedSize(true);
        rwDataPoints.setLayoutManager(new LinearLayoutManager(this));
        adapterPoints = new Points(this, dataPointsArrayList);
        // Routes each reported mark by clases: 1 goes to the first box and 2 to the second, and
        // any other value is ignored. position must lie within 0 to 17.
        adapterPoints.setListener(new EventPoints() {
            @Override
            public void onClose(List<Points.DataPoints> dataPoints, int position, int clases, int status) {
                if(clases == 1)
                    check[position] = status;
                else if(clases == 2)
                    checkTwo[position] = status;
            }
        });
        rwDataPoints.setAdapter(adapterPoints);
    }



    /**
     * Looks up every view used by this class, and must run after setContentView.
     */
    private void finds()
    {
        imgPoints = findViewById(R.id.formatEPImgPoints);
        llDataMeasures = findViewById(R.id.formatEPDataMeasures);
        llDataFull = findViewById(R.id.formatEPLlFull);

        ecoBoxTwoTw = findViewById(R.id.formatEPTwEcoBoxTwo);
        platesBoxTwoTw = findViewById(R.id.formatEPTwPlatesBTwo);
        twEcoDolly = findViewById(R.id.formatEPTwEcoDolly);

        llStampAbloy2 = findViewById(R.id.formatEPNumLlStampAbloy2);
        llStampAbloy = findViewById(R.id.formatEPNumLlStampAbloy);
        numStampAbloy = findViewById(R.id.formatEPNumStampAbloy);
        numStampAbloy2 = findViewById(R.id.formatEPNumStampAbloy2);

        nameOffImg = findViewById(R.id.formatEPNameOficialImg);
        nameOpImg = findViewById(R.id.formatEPNameOperatorImg);

        tittleSignature = findViewById(R.id.formatEPEnterExitTittle);
        dateTimeInt = findViewById(R.id.formatEPDateTimeInt);
        checkVVTT = findViewById(R.id.formatEPVVTT);

        rwDataPoints = findViewById(R.id.formatEPRwDataPoints);

        tittleIntTwo = findViewById(R.id.formatEPIntTwoTittle);
        tittleInt = findViewById(R.id.formatEPIntTittle);
        tittleOutTwo = findViewById(R.id.formatEPOutTwoTittle);
        tittleOut = findViewById(R.id.formatEPOutTittle);

        coll = findViewById(R.id.formatEPCll);

        spinStamp = findViewById(R.id.formatEPSpinStamp);
        numStamp = findViewById(R.id.formatEPNumStamp);
        numStampTwo = findViewById(R.id.formatEPNumStampTwo);
        numStampThree = findViewById(R.id.formatEPNumStampThree);
        numStampFor = findViewById(R.id.formatEPNumStampFor);

        imgOficialInit = findViewById(R.id.formatEPImageOficialInit);
        imgOpInit = findViewById(R.id.formatEPImageOperatorInit);

        lineTranspTw = findViewById(R.id.formatEPTwLineT);
        ecoBoxTw = findViewById(R.id.formatEPTwEcoB);
        ecoTruckTw = findViewById(R.id.formatEPTwEcoTruck);
        platesBoxTw = findViewById(R.id.formatEPTwPlatesB);
        platesTruckTw = findViewById(R.id.formatEPTwPlatesTruck);

        spinnerEq = findViewById(R.id.formatEPSpEq);
        heigth = findViewById(R.id.formatEPHeigth);
        width = findViewById(R.id.formatEPWidth);
        large = findViewById(R.id.formatEPLarge);
        llformatEPBox2 = findViewById(R.id.formatEPBox2);
        spinnerEq2 = findViewById(R.id.formatEPSpEq2);
        heigth2 = findViewById(R.id.formatEPHeigth2);
        width2 = findViewById(R.id.formatEPWidth2);
        large2 = findViewById(R.id.formatEPLarge2);
    }

    /**
     * Click handler for Save. The button is disabled at once so repeated taps do not queue twice.
     * It is re-enabled only when validation fails, because on success the activity finishes. The
     * arrays are refilled from the current inputs before validate, and seal and measure slots are
     * copied even from hidden fields.
     */
    public void saveFEP(View view) throws JSONException {
        view.setEnabled(false);

        if(Menu.jsonGuia.optString("Operator").equals("null"))
        {
            Core.Log("Guardado JSonGuia22" + Menu.jsonGuia);
            asignListContainer(0, spinnerEq.getSelectedItem().toString());
            asignListContainer(1, heigth.getText().toString());
            asignListContainer(2, width.getText().toString());
            asignListContainer(3, large.getText().toString());

            asignListContainer2(0, spinnerEq2.getSelectedItem().toString());
            asignListContainer2(1, heigth2.getText().toString());
            asignListContainer2(2, width2.getText().toString());
            asignListContainer2(3, large2.getText().toString());

            asignListSeals(0, numStamp.getText().toString());
            asignListSeals(1, numStampTwo.getText().toString());
            asignListSeals(2, numStampThree.getText().toString());
            asignListSeals(3, numStampFor.getText().toString());

            if(validate())
            {
                Core.Log("all2  " + outh);

                // The trip id comes from jsonOn's id when outh is 1, and from jsonExit's idTrip
                // for any other outh. int arrays and String arrays become JSON arrays through
                // JSONArray's array constructor.
                data = "post&idTrip=" + (outh == 1 ? jsonOn.optString("id") : jsonExit.optString("idTrip"))
                        + "&idSecurityInt=" + idOffi
                        + "&charge=" + box1
                        + "&seals=" + new JSONArray(listSeals)
                        + "&data=" + new JSONArray(listFormatInt)
                        + "&destiny=" + dest1
                        + "&origin=" + orig1
                        + "&material=" + material
                        + "&vvtt=" + (checkVVTT.isChecked() ? 1 : 0)
                        + "&tripType=" + outh
                        + "&comments=" + ImgArray.toString()
                        + "&box=" + new JSONArray(listFormatContainerSize);

                // The second box reuses the first box's origin and destination unless distinto is
                // 1.
                data2 = "&charge2=" + box2
                        + "&data2=" + new JSONArray(listFormatIntTwo)
                        + "&origin2=" + (distinto == 1 ? origen2 : orig1)
                        + "&destiny2=" + (distinto == 1 ? destin2 : dest1)
                        + "&material2=" + material2
                        + "&box2=" + new JSONArray(listFormatContainer2Size);

                // The second box is judged present by the dolly text, which setData fills only in
                // its two-box branches. Clearing ImgArray in the single-box path does not change
                // data, because its comments text was already built.
                if(!twEcoDolly.getText().toString().equals("")) {
                    load.show();
                    saveEigthP(data + data2, view);

                }
                else  {
                    ImgArray.clear();
                    load.show();
                    saveEigthP(data, view);
                }

            }
            else {
                view.setEnabled(true);
                Core.message(coll, "Campos vacios", getResources().getColor(R.color.colorBlue), getResources().getColor(R.color.colorWhite), 0);

            }
        }
        else {
            // Ends the demo. Setting Operator to the text null makes later checks treat the app as
            // out of demo mode. The tooltip is closed and the menu tour moves on to step 21.
            Toast.makeText(this, "Datos guardados (demo)", Toast.LENGTH_SHORT).show();
            try {
                Menu.jsonGuia.put("Operator", "null");
                about.tooltip.dismiss();
                Menu.menu.positionDemo(21);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            finish();
        }

    }

    /**
     * Attaches each captured photo that is not null, in a fixed order with a fixed label, as
     * base64. Imgs18Points is appended next. The request for format/cvt gets the payload plus the
     * current date and time, and the image count is taken from the list.
     */
    private void saveEigthP(String inf, View view)
    {
        Core.Log("data" + inf);
        ArrayList<RequestQueryCVT.Images> imagesList = new ArrayList<>();

        if(bPlatesT != null) {
            imagesList.add(new RequestQueryCVT.Images("plates", "/cvt/", "", Core.convertBitmapToBase64(bPlatesT)));
        }

        if(bLatT != null) {
            imagesList.add(new RequestQueryCVT.Images("side", "/cvt/", "", Core.convertBitmapToBase64(bLatT)));
        }

        if(bTabT != null) {
            imagesList.add(new RequestQueryCVT.Images("board", "/cvt/", "", Core.convertBitmapToBase64(bTabT)));
        }

        if(bBox1 != null) {
            imagesList.add(new RequestQueryCVT.Images("box1", "/cvt/", "", Core.convertBitmapToBase64(bBox1)));
        }

        if(bBox2 != null) {
            imagesList.add(new RequestQueryCVT.Images("box2", "/cvt/", "", Core.convertBitmapToBase64(bBox2)));
        }

        if(bBoxStationary1 != null) {
            imagesList.add(new RequestQueryCVT.Images("stationary1", "/cvt/", "", Core.convertBitmapToBase64(bBoxStationary1)));
        }

        if(bBoxStationary2 != null) {
            imagesList.add(new RequestQueryCVT.Images("stationary2", "/cvt/", "", Core.convertBitmapToBase64(bBoxStationary2)));
        }

        if(bBoxStamp1 != null) {
            imagesList.add(new RequestQueryCVT.Images("stamp1", "/cvt/", "", Core.convertBitmapToBase64(bBoxStamp1)));
        }

        if(bBoxStamp2 != null) {
            imagesList.add(new RequestQueryCVT.Images("stamp2", "/cvt/", "", Core.convertBitmapToBase64(bBoxStamp2)));
        }

        if(bBoxNoStamp1 != null) {
            imagesList.add(new RequestQueryCVT.Images("no_stamp1", "/cvt/", "", Core.convertBitmapToBase64(bBoxNoStamp1)));
        }

        if(bBoxNoStamp2 != null) {
            imagesList.add(new RequestQueryCVT.Images("no_stamp2", "/cvt/", "", Core.convertBitmapToBase64(bBoxNoStamp2)));
        }
        // addAll copies the references into imagesList, so clearing Imgs18Points afterwards leaves
        // the queued images in place.
        imagesList.addAll(Imgs18Points);

        FormatsCVT.Instance().add(new RequestQueryCVT(0, "format/cvt", inf + "&date=" + dateNow() + "&time=" + timeNow(), imagesList, imagesList.size()));

        // Shared lists are emptied so the next inspection starts without this one's comments and
        // point images.
        Imgs18.clear();

        Imgs18Points.clear();
        ImgArray.clear();

        Toast.makeText(this, "Guardado con exito", Toast.LENGTH_SHORT).show();

        load.dismiss();
        finish();

        // finish does not end this method, so this clear still runs.
        imagesArrayList18Pts.clear();
    }

    /**
     * Server date as yyyy-MM-dd, unlike the dd-MM-yyyy text shown on screen.
     */
    private String dateNow()
    {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * 24-hour time of the save, formatted with the default locale.
     */
    private String timeNow()
    {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * The first box's marks are always checked. The second box's marks are required whenever dolly
     * is not null, and that includes the empty string, so only a null dolly passed to data skips
     * them.
     */
    private boolean validate(){
        if(listInt())
        {
            if(dolly != null)
            {
                if(listIntTwo())
                    return true;
                else {
                    return false;
                }
            }
            else  {
                return true;

            }
        }
        else  {
            return false;
        }
    }

    /**
     * Copies each 0 or 1 mark from check into listFormatInt, and a -1 leaves the slot's previous
     * value. For example, check[3] = 0 sets listFormatInt[3] to 0. Returns false at the first slot
     * that holds -1.
     */
    private boolean listInt()
    {
        for(int i = 0; i < check.length; i++)
        {

            if(check[i] == 1 ||check[i] == 0)
                listFormatInt[i] = check[i];
        }

        for(int i = 0; i < listFormatInt.length; i++)
        {
            if(listFormatInt[i] == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same procedure as listInt, for checkTwo and listFormatIntTwo.
     */
    private boolean listIntTwo()
    {
        for(int i = 0; i < checkTwo.length; i++)
        {
            if(checkTwo[i] == 1 || checkTwo[i] == 0)
                listFormatIntTwo[i] = checkTwo[i];
        }

        for(int i = 0; i < listFormatIntTwo.length; i++)
            if(listFormatIntTwo[i] == -1) {
                return false;
            }
        return true;
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back does not close the screen directly, because super is not called. A type-8 NewNotes
     * dialog is shown instead. On its string close it is dismissed. If data is non-empty, the
     * stored formats are cleared and saved, the 18_temp entry is emptied, the marks are reset and
     * the screen finishes. Otherwise the screen stays open.
     */
    @Override
    public void onBackPressed() {

        NewNotes message = new NewNotes(this);
        message.setDialog(8);
        message.show();
        message.setListener(new Close() {
            @Override
            public void onClose(String temp) {
                message.dismiss();

                if(!data.equals("")) {
                    FormatsEP.Instance().clear();
                    FormatsEP.Instance().save();
                    finish();
                    ConfigSave.saveObject("18_temp", null);
                    check = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
                    checkTwo = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
                }
            }

            @Override
            public void onClose() {

            }
        });
    }

    /**
     * The four static result arrays are null from here until the next onCreate recreates them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        listFormatInt = null;
        listFormatIntTwo = null;
        listFormatOut = null;
        listFormatOutTwo = null;
    }
}
