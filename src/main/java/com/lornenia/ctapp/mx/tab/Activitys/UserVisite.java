/*
 * Shows the details of one visit and lets the operator act on it: record the exit, grant access,
 * notify the visitor or host, cancel, and take or view photos. onCreate binds the views and image
 * taps, and fills fixed guide values when a demo object was stored through dataDemo. Every
 * onResume runs datavisit, which reads the "data" extra. A value of 1 fills the screen from the
 * static listActiveData. A value of 2 fills it from the static viewVisit JSON and picks the action
 * buttons from its "access" value. Each server call sends the id shown in tvId plus the profile's
 * app, and on failure shows a network or server error dialog.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenia.ctapp.mx.tab.Adapters.AdapterCompanionsData;
import com.lornenia.ctapp.mx.tab.Adapters.AdapterImgCompanionsVisit;
import com.lornenia.ctapp.mx.tab.Adapters.AdapterToolsData;
import com.lornenia.ctapp.mx.tab.Dialog.AddOperator;
import com.lornenia.ctapp.mx.tab.Interfaces.CallbackImage;
import com.lornenia.ctapp.mx.tab.Models.ListActive;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Utils.TakePicture;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static fields carry the input data and the adapter row lists across instances, so callers set
 * listActiveData or viewVisit before this screen resumes; the row lists are cleared before each
 * refill so repeated resumes do not duplicate rows.
 */
public class UserVisite extends AppCompatActivity {

    /**
     * View fields are bound by findView, which must run after setContentView and before anything
     * reads them.
     */
    TextView tvId, tvNameVisitor, tvCompany, tvReasonVisit, tvNameAnfitrion, tvDepartament, tvDayandHours, tvStatus;
    TextView tvBrand, tvModel, tvPlates, tvColor, tvTypevehicle, tvCompanions,tvTools,
            tvReason, tvReasonTittle, tvReasonText,tvDateShedule;
    CircleImageView cimgProfile, cimgVehicle,cimgDocVisit;
    ImageView imgVehiclePlates;
    LinearLayout llReason,llReasonR, llTakePhotos, llBrand, llModel, llPlates, llColor, llTypeVehicle,llSchedule;
    ImageButton imgVisitor, imgDocuvisitor, imgBrand, imgPlates,imgCompanions,imgDocucompanions,imgAdd;
    /**
     * Scratch holders reused for each row built in the companion, sheet and tool loops; each loop
     * assigns a fresh object before filling it.
     */
    private static AdapterCompanionsData.CompanionsImg companionsImg;
    private static AdapterImgCompanionsVisit.ImgVisitCompanions visitImgC ;
    private static AdapterToolsData.ToolsData toolsData;
    Button btnAllowAccess, btnEndVisit , btnNotification ;
    BottomSheetDialog sheetDialog;
    /**
     * Set only by branch 2 of datavisit; while it is null, the image tap handlers read their URLs
     * from listActiveData instead.
     */
    JSONObject json ;
    LinearLayout vehicle,companions,llvehiclePlates,llvehicle;
    LinearLayout llCompanions;
    /**
     * Companion array kept for the companion photo list inside the bottom sheet, read by the
     * userVisiteImgbtnC branch of img.
     */
    JSONArray jsonArrayCompanionP;
    String typeDocument = "";
    RecyclerView rvVisitor,rvTeams,rvimgCompanions;
    AdapterCompanionsData adapter;
    /**
     * Rows for rvVisitor on the main screen, rebuilt from the companion array on each datavisit.
     */
    public static List<AdapterCompanionsData.CompanionsImg> imgList = new ArrayList<>();
    /**
     * Rows for the companion photo list in the bottom sheet, rebuilt each time that list is
     * opened.
     */
    public static List<AdapterImgCompanionsVisit.ImgVisitCompanions> imgClist = new ArrayList<>();
    AddOperator viewImgs ;
    ImageView toBack;
    /**
     * Rows for the two-column tool grid; every row gets the visit id from tvId and type 1.
     */
    public static List<AdapterToolsData.ToolsData> listToolsData = new ArrayList<>();
    public static List<String> toollist = new ArrayList<>();
    /**
     * Points at the latest created instance, assigned in onCreate.
     */
    public static UserVisite userVisite;
    /**
     * Source of the screen when the "data" extra is 1.
     */
    public static ListActive listActiveData;
    /**
     * Non-null switches the screen into guide mode: onCreate fills demo values and the back key
     * asks for confirmation before leaving.
     */
    public static JSONObject jsonDataDemo;
    /**
     * Source of the screen when the "data" extra is 2; datavisit copies it into json.
     */
    public static JSONObject viewVisit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_visite);
        // Assigned before the views are bound so the static reference is available as soon as the
        // instance exists.
        userVisite = this;

        // findView has to come first, because onClick and infoDemo both use the bound fields.
        findView();
        onClick();

        if (jsonDataDemo!= null){
                infoDemo();
        }

    }
    /**
     * Fills the header and vehicle rows from the "Visit" object of jsonDataDemo, together with a
     * fixed id, department, date and status. It also shows every vehicle row, the photo row and
     * the notification button, and starts a guide step anchored on the profile image. No server
     * data is read here.
     */
    public  void infoDemo(){
        AddVisits.addVisits.guide(27,findViewById(R.id.userVisiteCimgProfile),"Fotos del visitante","Imagenes tomadas con anterioridad del visitante.", R.drawable.ic_action_bottom,Gravity.BOTTOM,true);

        tvId.setText("125");
        // Every field reads jsonDataDemo.optJSONObject("Visit") again; dataDemo only stores
        // objects whose "Visit" value does not read as "null".
        tvNameVisitor.setText(jsonDataDemo.optJSONObject("Visit").optString("name"));
        tvCompany.setText(jsonDataDemo.optJSONObject("Visit").optString("company"));
        tvReasonVisit.setText(jsonDataDemo.optJSONObject("Visit").optString("motive"));
        tvNameAnfitrion.setText(jsonDataDemo.optJSONObject("Visit").optString("anfitrión"));
        tvDepartament.setText("Dev Android");
        tvDayandHours.setText("2022-06-21" +" | "+ "15:30:28");
        tvStatus.setText("Esperando Autorización");
        llBrand.setVisibility(View.VISIBLE);
        llModel.setVisibility(View.VISIBLE);
        llPlates.setVisibility(View.VISIBLE);
        llColor.setVisibility(View.VISIBLE);
        llTypeVehicle.setVisibility(View.VISIBLE);
        cimgVehicle.setVisibility(View.VISIBLE);
        imgVehiclePlates.setVisibility(View.VISIBLE);
        tvBrand.setText(jsonDataDemo.optJSONObject("Visit").optString("brand"));
        tvModel.setText(jsonDataDemo.optJSONObject("Visit").optString("model"));
        tvPlates.setText(jsonDataDemo.optJSONObject("Visit").optString("plates"));
        tvColor.setText(jsonDataDemo.optJSONObject("Visit").optString("vcolor"));
        tvTypevehicle.setText("Automóvil");
        llTakePhotos.setVisibility(View.VISIBLE);
        btnNotification.setVisibility(View.VISIBLE);
    }
    /**
     * Stores the object as demo data unless its "Visit" value reads as "null". optString turns
     * both a JSON null and the text "null" into that string, so both are rejected.
     */
    public static void dataDemo(JSONObject object){
        if (!object.optString("Visit").equals("null")) {
            UserVisite.jsonDataDemo = object;
        }
    }

    /**
     * Wires the four image views to the full-size viewer. Each handler uses json when branch 2 has
     * loaded it, otherwise listActiveData, so one of the two must be set before a tap.
     */
    private void onClick(){

        cimgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogImg(json != null ? json.optString("image") : listActiveData.getImage(), "Visitante", v);
            }
        });

        cimgVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads json's "vehicle" object directly; datavisit makes this view visible only
                // when "vehicle" is not "null".
                showDialogImg(json != null ? json.optJSONObject("vehicle").optString("image") : listActiveData.getImgVehicle(), "Vehículo", v);
            }
        });

        cimgDocVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogImg(json != null ? json.optString("documentImage") :  listActiveData.getDocumentImage(), "INE", v);
            }
        });

        imgVehiclePlates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogImg(json != null ? json.optJSONObject("vehicle").optString("platesImage") : listActiveData.getImgPlate(), "Placas", v);
            }
        });
    }

    /**
     * Disables the tapped view before opening the dialog so quick repeated taps do not open
     * several viewers. The view is passed to setImg with the URL and title, and this method never
     * re-enables it itself.
     */
    private  void showDialogImg(String img, String tittle, View view){
        view.setEnabled(false);

        if (!(viewImgs = new AddOperator(UserVisite.this)).isShowing()) {

            viewImgs.setDialog(3);
            viewImgs.setImg(img,tittle, view);
            viewImgs.show();
            // Set after show, so the dialog can only be closed from its own controls, not by back
            // or an outside touch.
            viewImgs.setCancelable(false);
        }
    }

    /**
     * Binds every field used by the screen from the user_visite layout; the cancel button is not
     * bound here and is looked up each time in crono.
     */
    private void findView() {
        tvId = findViewById(R.id.userVisiteTvId);
        tvNameVisitor = findViewById(R.id.userVisiteTvNameVisitor);
        tvCompany = findViewById(R.id.userVisiteTvCompany);
        tvReasonVisit = findViewById(R.id.userVisiteTvReasonVisit);
        tvNameAnfitrion = findViewById(R.id.userVisiteTvNameAnfitrion);
        tvDepartament = findViewById(R.id.userVisiteTvDepartament);
        tvDayandHours = findViewById(R.id.userVisiteTvDayandHours);
        tvReason = findViewById(R.id.userVisiteTvReason);
        tvStatus = findViewById(R.id.userVisiteTvDStatus);
        cimgProfile = findViewById(R.id.userVisiteCimgProfile);
        llReason = findViewById(R.id.userVisiteLlReason);
        llTakePhotos = findViewById(R.id.userVisiteLlTakePhotos);
        btnAllowAccess = findViewById(R.id.userVisiteBtnAllowAccess);
        btnEndVisit = findViewById(R.id.userVisiteBtnEndVisit);
        btnNotification = findViewById(R.id.userVisiteBtnNotification);
        rvVisitor = findViewById(R.id.userVisiteRvVisitor);
        rvTeams = findViewById(R.id.userVisiteRvTeams);
        tvCompanions = findViewById(R.id.userVisiteTvCompanions);
        tvTools = findViewById(R.id.userVisiteTvTools);

        llBrand = findViewById(R.id.userVisiteLlBrand);
        llModel = findViewById(R.id.userVisiteLlModel);
        llPlates = findViewById(R.id.userVisiteLlPlates);
        llColor = findViewById(R.id.userVisiteLlColor);
        llTypeVehicle = findViewById(R.id.userVisiteLlTypeVehicle);

        tvBrand = findViewById(R.id.userVisiteTvBrand);
        tvModel = findViewById(R.id.userVisiteTvModel);
        tvPlates = findViewById(R.id.userVisiteTvPlates);
        tvColor = findViewById(R.id.userVisiteTvColor);
        tvTypevehicle = findViewById(R.id.userVisiteTvTypeVehicle);

        imgVisitor = findViewById(R.id.userVisiteImgbtnvisitor);
        imgDocuvisitor = findViewById(R.id.userVisiteImgbtnDocumentvisitor);
        imgBrand = findViewById(R.id.userVisiteImgbtnBrand);
        imgPlates = findViewById(R.id.userVisiteImgbtnPlates);
        imgAdd = findViewById(R.id.userVisiteImgbtnAddimg);

        llReasonR = findViewById(R.id.userVisiteLlReasonR);
        tvReasonTittle = findViewById(R.id.userVisiteTvReasonTittle);
        tvReasonText = findViewById(R.id.userVisiteTvReasontext);
        llSchedule = findViewById(R.id.userVisiteLlDateSchedule);
        tvDateShedule = findViewById(R.id.userVisiteTvDayandHoursSchedule);

        cimgVehicle = findViewById(R.id.userVisiteCimgVehicle);
        cimgDocVisit = findViewById(R.id.userVisiteImgDocVisit);
        imgVehiclePlates = findViewById(R.id.userVisiteImgPlate);

    }
    /**
     * Runs datavisit on every resume, so the screen is rebuilt from the static data each time the
     * user returns, including the button listeners.
     */
    @Override
    protected void onResume() {
        super.onResume();
        datavisit();
    }
    /**
     * With no extras nothing is filled; getInt returns 0 when "data" is absent, which matches
     * neither branch.
     */
    private void datavisit(){
        if(getIntent().getExtras()!=null){
            int data = getIntent().getExtras().getInt("data");
            if (data == 1){
                Core.Log("#####################data" );
                // Branch 1 needs listActiveData; when it is null the layout keeps its default
                // contents.
                if(listActiveData!= null) {
                    tvId.setText(listActiveData.getId());
                    tvNameVisitor.setText(listActiveData.getName());
                    tvCompany.setText(listActiveData.getCompany());
                    tvReasonVisit.setText(listActiveData.getReasonVisit());
                    tvNameAnfitrion.setText(listActiveData.getAnfitrion());
                    tvDepartament.setText(listActiveData.getDepartment());
                    // Day and hours are joined with a space here, while branch 2 joins date and
                    // time with " | ".
                    tvDayandHours.setText(listActiveData.getDay() + " " + listActiveData.getHrs());
                    tvStatus.setText(listActiveData.getStatusDep());
                    btnEndVisit.setVisibility(View.VISIBLE);


                    // Only branch 1 shows the exit button. The request reads the id back from
                    // tvId, for example "exit&id=125&app=" followed by the profile's app value.
                    btnEndVisit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Request.executeTimeout("visit", "exit&id=" + tvId.getText().toString() + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                                @Override
                                public void onFailNetwork() {
                                    onWifi();
                                }

                                @Override
                                public void onResult(JSONObject object) throws Exception {
                                    Toast.makeText(UserVisite.this, "Se ha registrado su salida correctamente", Toast.LENGTH_SHORT).show();
                                    // The screen closes once the exit is registered; on a failure it
                                    // stays, with the error dialog, so the exit can be sent again.
                                    finish();
                                }

                                @Override
                                public void onError() {
                                    onServidor();
                                }
                            });
                        }
                    });

                    // The vehicle rows and images are shown only when getVehicle does not return
                    // the text "null".
                    if (!listActiveData.getVehicle().equals("null")) {
                        llBrand.setVisibility(View.VISIBLE);
                        llModel.setVisibility(View.VISIBLE);
                        llPlates.setVisibility(View.VISIBLE);
                        llColor.setVisibility(View.VISIBLE);
                        llTypeVehicle.setVisibility(View.VISIBLE);
                        cimgVehicle.setVisibility(View.VISIBLE);
                        imgVehiclePlates.setVisibility(View.VISIBLE);
                        tvBrand.setText(listActiveData.getBrand());
                        tvModel.setText(listActiveData.getModel());
                        tvPlates.setText(listActiveData.getPlates());
                        tvColor.setText(listActiveData.getColor());
                        tvTypevehicle.setText(listActiveData.getTypeVehicle());
                        // Memory and disk caching are both off, so every load fetches the image
                        // again and a photo re-uploaded under the same URL shows up; the error
                        // drawable appears when the load fails.
                        Glide.with(UserVisite.this).load(listActiveData.getImgVehicle()).skipMemoryCache(true).error(R.drawable.marca).diskCacheStrategy(DiskCacheStrategy.NONE).into(cimgVehicle);
                        Glide.with(UserVisite.this).load(listActiveData.getImgPlate()).skipMemoryCache(true).error(R.drawable.placa).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgVehiclePlates);

                    }
                    Glide.with(UserVisite.this).load(listActiveData.getImage()).error(R.drawable.usuario).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).circleCrop().into(cimgProfile);
                    Glide.with(UserVisite.this).load(listActiveData.getDocumentImage()).error(R.drawable.ine).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(cimgDocVisit);
                    // The companion array is also stored in jsonArrayCompanionP for the sheet.
                    // Each row takes the visit id from tvId, not from the companion object.
                    if (listActiveData.getListCompanions() != null) {
                        // Kept for the companions' photos in the sheet, as branch 2 keeps its own.
                        jsonArrayCompanionP = listActiveData.getListCompanions();
                        imgList.clear();
                        for (int i = 0; i < listActiveData.getListCompanions().length(); i++) {
                            JSONObject jsonObject = listActiveData.getListCompanions().optJSONObject(i);
                            companionsImg = new AdapterCompanionsData.CompanionsImg();
                            companionsImg.id = tvId.getText().toString();
                            companionsImg.nameCompanions = jsonObject.optString("name");
                            companionsImg.urlProfile = jsonObject.optString("image");
                            companionsImg.urlDocV = jsonObject.optString("documentImage");
                            imgList.add(companionsImg);

                            // Visibility is set inside the loop, so the companion title and list
                            // appear only when the array has at least one entry.
                            tvCompanions.setVisibility(View.VISIBLE);
                            rvVisitor.setVisibility(View.VISIBLE);
                        }
                        // A new adapter is attached on every resume, built over the freshly
                        // cleared and refilled imgList.
                        rvVisitor.setHasFixedSize(true);
                        rvVisitor.setLayoutManager(new LinearLayoutManager(UserVisite.this));
                        rvVisitor.setAdapter(new AdapterCompanionsData(UserVisite.this, imgList));
                    }

                    // Tools follow the same pattern as companions; the title and grid become
                    // visible only when the loop runs at least once.
                    if (listActiveData.getListTeams() != null) {
                        Core.Log("#########lenchs########" + listActiveData.getListTeams().length());

                            listToolsData.clear();
                            for (int i = 0; i < listActiveData.getListTeams().length(); i++) {
                                JSONObject jsonObject = listActiveData.getListTeams().optJSONObject(i);
                                toolsData = new AdapterToolsData.ToolsData();

                                toolsData.type = 1;
                                toolsData.id = tvId.getText().toString();
                                toolsData.branch = jsonObject.optString("brand");
                                toolsData.model = jsonObject.optString("model");
                                toolsData.serie = jsonObject.optString("serie");
                                toolsData.color = jsonObject.optString("color");
                                // Every tool row receives the whole team photo array, not a photo
                                // of its own.
                                toolsData.ImgUrl = listActiveData.getListTeamPhotos();
                                listToolsData.add(toolsData);


                                tvTools.setVisibility(View.VISIBLE);
                                rvTeams.setVisibility(View.VISIBLE);
                            }
                            rvTeams.setHasFixedSize(true);
                            rvTeams.setLayoutManager(new GridLayoutManager(UserVisite.this, 2));
                            rvTeams.setAdapter(new AdapterToolsData(UserVisite.this, listToolsData));


                    }

                }
            }

            // Branch 2 fills from viewVisit, then chooses the status text and action button from
            // "access". Any exception, such as a missing "host" object, ends the fill in the catch
            // below and leaves the remaining views unfilled.
            if(data == 2) {
                Core.Log("#####################data2" + viewVisit);
                if(getIntent() != null){
                    try {
                            json = viewVisit;
                            tvId.setText(json.optString("id"));
                            tvNameVisitor.setText(json.optString("name"));
                            tvCompany.setText(json.optString("business"));
                            tvReasonVisit.setText(json.optString("reason"));
                            // Requires a "host" object; without one, optJSONObject returns null
                            // and the fill stops here.
                            tvNameAnfitrion.setText(json.optJSONObject("host").optString("name"));
                            tvDepartament.setText(json.optJSONObject("host").optString("job"));
                            tvDayandHours.setText(json.optString("date") + " | " + json.optString("time"));
                            typeDocument = json.optString("document");
                            Core.Log("entra en tiempo1 "+json.optString("date")+json.optString("time"));

                            // crono uses java.time, which needs API 26. On older devices the
                            // cancel button's visibility is never changed.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                crono();
                            }

                            if (!json.optString("vehicle").equals("null")) {
                                llBrand.setVisibility(View.VISIBLE);
                                llModel.setVisibility(View.VISIBLE);
                                llPlates.setVisibility(View.VISIBLE);
                                llColor.setVisibility(View.VISIBLE);
                                llTypeVehicle.setVisibility(View.VISIBLE);
                                cimgVehicle.setVisibility(View.VISIBLE);
                                imgVehiclePlates.setVisibility(View.VISIBLE);
                                tvBrand.setText(json.optJSONObject("vehicle").optString("brand"));
                                tvModel.setText(json.optJSONObject("vehicle").optString("model"));
                                tvPlates.setText(json.optJSONObject("vehicle").optString("plates"));
                                tvColor.setText(json.optJSONObject("vehicle").optString("color"));
                                tvTypevehicle.setText(json.optJSONObject("vehicle").optString("type"));
                                // Vehicle images load with caching off, as in branch 1, so a new
                                // upload replaces the old picture on the next resume.
                                Glide.with(UserVisite.this).load(json.optJSONObject("vehicle").optString("image")).skipMemoryCache(true).error(R.drawable.marca).diskCacheStrategy(DiskCacheStrategy.NONE).into(cimgVehicle);
                                Glide.with(UserVisite.this).load(json.optJSONObject("vehicle").optString("platesImage")).skipMemoryCache(true).error(R.drawable.marca).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgVehiclePlates);
                            }
                            Glide.with(UserVisite.this).load(json.optString("image")).error(R.drawable.usuario).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).circleCrop().into(cimgProfile);
                            Glide.with(UserVisite.this).load(json.optString("documentImage")).error(R.drawable.ine).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(cimgDocVisit);

                            // Only the exact text "[]" counts as empty. A missing key reads as ""
                            // and passes the check; optJSONArray then returns null and the loop
                            // throws into the catch.
                            if (!json.optString("companion").equals("[]")) {
                                jsonArrayCompanionP = json.optJSONArray("companion");
                                tvCompanions.setVisibility(View.VISIBLE);
                                rvVisitor.setVisibility(View.VISIBLE);

                                imgList.clear();
                                for (int i = 0; i < json.optJSONArray("companion").length(); i++) {
                                    JSONObject jsonObject = json.optJSONArray("companion").optJSONObject(i);
                                    companionsImg = new AdapterCompanionsData.CompanionsImg();
                                    // In this branch each companion row takes its id from the
                                    // companion's own "idVisit" field.
                                    companionsImg.id = jsonObject.optString("idVisit");
                                    companionsImg.nameCompanions = jsonObject.optString("name");
                                    companionsImg.urlProfile = jsonObject.optString("image");
                                    companionsImg.urlDocV = jsonObject.optString("documentImage");
                                    imgList.add(companionsImg);
                                }
                                rvVisitor.setHasFixedSize(true);
                                rvVisitor.setLayoutManager(new LinearLayoutManager(UserVisite.this));
                                adapter = new AdapterCompanionsData( UserVisite.this, imgList);
                                rvVisitor.setAdapter(adapter);
                            }

                                Core.Log("#########team########"+ listToolsData);
                                // The tool list is cleared and rebuilt only when "team" is not the
                                // text "[]"; each row gets the shared "team_photos" array.
                                if (!json.optString("team").equals("[]")) {

                                    Core.Log("#########tools1########"+ listToolsData);
                                    listToolsData.clear();
                                    for (int i = 0; i < json.optJSONArray("team").length(); i++) {
                                        JSONObject jsonObject = json.optJSONArray("team").optJSONObject(i);
                                        toolsData = new AdapterToolsData.ToolsData();

                                        toolsData.type = 1;
                                        toolsData.id = tvId.getText().toString();
                                        toolsData.branch = jsonObject.optString("brand");
                                        toolsData.model = jsonObject.optString("model");
                                        toolsData.serie = jsonObject.optString("serie");
                                        toolsData.color = jsonObject.optString("color");
                                        toolsData.ImgUrl = json.optJSONArray("team_photos");
                                        listToolsData.add(toolsData);

                                }

                                // The tool title and grid are shown only once at least one row
                                // exists.
                                if (listToolsData.size() > 0) {

                                    tvTools.setVisibility(View.VISIBLE);
                                    rvTeams.setVisibility(View.VISIBLE);
                                    rvTeams.setHasFixedSize(true);
                                    rvTeams.setLayoutManager(new GridLayoutManager(UserVisite.this, 2));
                                    rvTeams.setAdapter(new AdapterToolsData(UserVisite.this, listToolsData));
                                }
                            }

                            // Status by "access": "0" with "schedule" "1" is rescheduled, other
                            // "0" is waiting, "1" is accepted, "2" is rejected. Any other value
                            // leaves the layout's status text and shows no action button.
                            if (json.optString("access").equals("0")) {
                                if (json.optString("access").equals("0") && json.optString("schedule").equals("1")) {
                                    tvStatus.setText("Visita reagendada");
                                    llReasonR.setVisibility(View.VISIBLE);
                                    tvReasonTittle.setText("Motivo por el cual se reagendo:  ");
                                    tvReasonText.setText(json.optString("messageReject"));
                                    llSchedule.setVisibility(View.VISIBLE);
                                    // The rescheduled slot shows time first and date second, for
                                    // example "10:00:00  |  2022-06-22".
                                    tvDateShedule.setText(json.optString("timeSchedule") + "  |  " + json.optString("dateSchedule"));
                                    btnNotification.setVisibility(View.VISIBLE);
                                    btnNotification.setText("Notificar al visitante");
                                    btnNotification.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The button is disabled while the request runs so it
                                            // is not sent twice; only onResult re-enables it, and
                                            // that path then closes the screen.
                                            view.setEnabled(false);
                                            Request.executeTimeout("visit", "notifySchedule&id=" + tvId.getText().toString() + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                                                @Override
                                                public void onFailNetwork() {
                                                    onWifi();
                                                }

                                                @Override
                                                public void onResult(JSONObject object) throws Exception {
                                                    view.setEnabled(true);
                                                    Toast.makeText(UserVisite.this,"Se ha notificado al visitante",Toast.LENGTH_SHORT).show();
                                                    // After a successful notify, Menu's static hooks are
                                                    // called before the screen closes.
                                                    Menu.access(0);
                                                    Menu.datepost();
                                                    finish();
                                                }

                                                @Override
                                                public void onError() {
                                                    onServidor();
                                                }
                                            });
                                        }
                                    });

                                } else {
                                    // While waiting for authorization, the photo row stays
                                    // available and the button sends notifyVisit; on success only
                                    // a toast appears and the screen stays open.
                                    tvStatus.setText("Esperando Autorización");
                                    llTakePhotos.setVisibility(View.VISIBLE);
                                    btnNotification.setVisibility(View.VISIBLE);
                                    btnNotification.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            view.setEnabled(false);
                                            Request.executeTimeout("visit", "notifyVisit&id=" + tvId.getText().toString() + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                                                @Override
                                                public void onFailNetwork() {
                                                    onWifi();
                                                }

                                                @Override
                                                public void onResult(JSONObject object) throws Exception {
                                                    view.setEnabled(true);
                                                    Toast.makeText(UserVisite.this, "Se le ha notificado al anfitrión", Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void onError() {
                                                    onServidor();
                                                }
                                            });

                                        }
                                    });
                                }
                            } else if (json.optString("access").equals("1")){
                                // An accepted visit shows the allow-access button and the photo
                                // row; a successful access request closes the screen.
                                tvStatus.setText("Aceptada por el usuario");
                                btnAllowAccess.setVisibility(View.VISIBLE);
                                llTakePhotos.setVisibility(View.VISIBLE);

                                btnAllowAccess.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Request.executeTimeout("visit", "access&id=" + tvId.getText().toString() + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                                            @Override
                                            public void onFailNetwork() {
                                                onWifi();
                                            }

                                            @Override
                                            public void onResult(JSONObject object) throws Exception {
                                                Menu.access(0);
                                                // The screen closes once access is granted; on a
                                                // failure it stays, with the error dialog.
                                                finish();
                                            }

                                            @Override
                                            public void onError() {
                                                onServidor();
                                            }
                                        });
                                    }
                                });
                        }else if(json.optString("access").equals("2")) {
                            // A rejected visit shows the rejection message, hides the photo row,
                            // and offers notifyReject, which closes the screen on success.
                            tvStatus.setText("Visita Rechazada");
                            llReasonR.setVisibility(View.VISIBLE);
                            tvReasonTittle.setText("Motivo por el cual se rechazo:  ");
                            tvReasonText.setText(json.optString("messageReject"));
                            llTakePhotos.setVisibility(View.GONE);
                            btnNotification.setVisibility(View.VISIBLE);
                            btnNotification.setText("Notificar al visitante");
                            btnNotification.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Request.executeTimeout("visit", "notifyReject&id=" + tvId.getText().toString() + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                                        @Override
                                        public void onFailNetwork() {
                                            onWifi();
                                        }

                                        @Override
                                        public void onResult(JSONObject object) throws Exception {
                                            Toast.makeText(UserVisite.this, "Se ha notificado al visitante", Toast.LENGTH_SHORT).show();
                                            Menu.access(0);
                                            Menu.reject();
                                            finish();
                                        }
                                        @Override
                                        public void onError() {
                                            onServidor();
                                        }
                                    });
                                }
                            });
                        }

                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }

            }
        }
    }


    // Shows the cancel button once 20 minutes have passed since the visit time.
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void crono() {
        // Both times are parsed with the same "HH:mm:ss" pattern, so both fall on the same epoch
        // day and only time of day is compared. A visit at "23:50:00" checked at "00:05:00" gives
        // -85500 seconds, and the button stays hidden.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        // Formats the current device time with the same pattern, so parsing it back gives a Date
        // comparable with the visit time.
        String thisTime = DateFormat.format("HH:mm:ss", new Date()).toString();
        try {

            // A "time" value that does not match the pattern throws ParseException; the catch
            // below then leaves the button untouched.
            Date visitTime = simpleDateFormat.parse(json.optString("time"));
            Date now = simpleDateFormat.parse(thisTime);

            Duration diff = Duration.between(visitTime.toInstant(), now.toInstant());
            // Whole seconds. For example, a visit at "15:30:00"
            // checked at "15:52:10" gives 1330.
            int seconds = (int) diff.getSeconds();
            // The product is computed in int before widening to long. Any difference within one
            // day fits, since 86400 × 1000 = 86,400,000 is below the int limit.
            long milliseconds = seconds * 1000;
            // base moves the elapsed clock back by the difference, so cronoTime comes back to that
            // same difference plus the tiny gap between the two clock reads. For example, 1330 s
            // gives about 1,330,000 ms.
            long base = SystemClock.elapsedRealtime() - milliseconds;
            long  cronoTime = SystemClock.elapsedRealtime() - base;

            // 1,200,000 ms is 20 minutes; 1,330,000 passes the check and shows the button, while
            // 1,199,000 hides it.
            if (cronoTime >= 1200000L) {

                findViewById(R.id.userVisiteBtnCancel).setVisibility(View.VISIBLE);
                findViewById(R.id.userVisiteBtnCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A failed cancel shows its error dialog. Only a response containing
                        // "success" closes the screen.
                        Request.executeTimeout("visit", "cancelVisit&id="+tvId.getText().toString()+"&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                            @Override
                            public void onFailNetwork() {
                                onWifi();
                            }

                            @Override
                            public void onResult(JSONObject object) throws Exception {
                                Core.Log("entra"+object);
                                if(object.has("success"))finish();
                            }

                            @Override
                            public void onError() {
                                onServidor();
                            }
                        });
                    }
                });
            } else {

                // Also hides the button for negative differences, which happen when the visit time
                // is later in the day than now.
                findViewById(R.id.userVisiteBtnCancel).setVisibility(View.GONE);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shared error dialog for every request's onFailNetwork callback; it does not retry or close
     * the screen.
     */
    private void onWifi() {
        new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setCustomImage(R.drawable.no_wifi)
                .setTitleText("Error de red")
                .setContentText("verifica tu conexión")
                .show();
    }

    /**
     * Shared error dialog for every request's onError callback; the screen stays open so the
     * action can be repeated.
     */
    private void onServidor() {
        new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setCustomImage(R.drawable.servidor)
                .setTitleText("Error de comunicación")
                .setContentText("intente nuevamente")
                .show();
    }


    /**
     * Outside guide mode this behaves as a normal back. In guide mode it asks first; confirming
     * clears Menu's demo data, hides Menu's visit card, and calls onBackPressed again, which now
     * takes the normal path because jsonDataDemo is null.
     */
    @Override
    public void onBackPressed() {
        if(jsonDataDemo == null) {
            super.onBackPressed();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("¿Estas seguro de terminar la guía?")
                    .setConfirmText("Si")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            Menu.menu.isback = false;
                            Menu.jsonDemo.remove("Visit");
                            Menu.jsonDemo.remove("Operator");
                            Menu.jsonDemo = null;
                            // Copies the now-null Menu.jsonDemo, which is what lets the recursive
                            // onBackPressed below leave the screen.
                            jsonDataDemo = Menu.jsonDemo;
                            Menu.menu.cvVisit.setVisibility(View.GONE);

                            try {
                                // The guide keys are set to the text "null", matching the "null"
                                // string checks used when the guide data is read.
                                Menu.jsonGuia.put("Visit","null");
                                Menu.jsonGuia.put("Operator","null");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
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
        // These clears follow the if/else, so in guide mode they run as soon as the dialog opens,
        // before the user answers, and again on the confirmed pass.
        ViewsAdds.addTools.clear();
        ViewsAdds.addTeams.clear();
        toollist.clear();
    }

    /**
     * Same effect as the back key, including the guide confirmation.
     */
    public void Previous(View view) {
        onBackPressed();
    }

    /**
     * Opens the summary sheet and hides its vehicle and companion sections when the matching
     * main-screen views are GONE. It binds companions, vehicle, rvimgCompanions and toBack, which
     * the userVisiteImgbtnC branch of img uses, so that branch needs the sheet to have been opened
     * first.
     */
    public void viewvisit(View view) {
        View sheetView = getLayoutInflater().inflate(R.layout.dialog_sheet,null,false);
        sheetDialog = new BottomSheetDialog(this);
        sheetDialog.setContentView(sheetView);
        sheetDialog.show();
        if (llBrand.getVisibility() == View.GONE) {
            llvehiclePlates = sheetView.findViewById(R.id.userVisiteLlVehiclePlates);
            llvehicle =  sheetView.findViewById(R.id.userVisiteLLVehicle);
            llvehiclePlates.setVisibility(View.GONE);
            llvehicle.setVisibility(View.GONE);
        }
        // Clearing FLAG_DIM_BEHIND keeps the screen behind the sheet at full brightness.
        sheetDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (rvVisitor.getVisibility() == View.GONE) {
            llCompanions = sheetView.findViewById(R.id.userVisiteLLCompanions);
            llCompanions.setVisibility(View.GONE);
        }

        companions = sheetView.findViewById(R.id.uservisitellOne);
        vehicle = sheetView.findViewById(R.id.uservisitellTwo);
        rvimgCompanions = sheetView.findViewById(R.id.userVisiteRvVisitor);
        toBack = sheetView.findViewById(R.id.userVisiteImgbackpress);
        toBack.setVisibility(View.GONE);
        // The back arrow inside the sheet hides the companion photo list and restores the two
        // section headers.
        toBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvimgCompanions.setVisibility(View.GONE);
                toBack.setVisibility(View.GONE);
                companions.setVisibility(View.VISIBLE);
                vehicle.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Dispatches on the tapped view's id. The capture branches delete camera.txt from the app's
     * files directory, open the camera, and upload the bitmap under a fixed name into a folder
     * under "/visit/" plus the id shown in tvId. Upload failures and camera cancels are ignored
     * without feedback.
     */
    public void img(View view){
        if(view.getId()==R.id.userVisiteImgbtnvisitor){
            if (new File(getApplicationContext().getFilesDir(),"camera.txt").exists())
                new File(getApplicationContext().getFilesDir(),"camera.txt").delete();
            TakePicture.open(this, new TakePicture.Listener() {
                @Override
                public void onTakePicture(Bitmap image) {

                    if (image != null){

                        // The profile photo is uploaded as "visit" and is the only capture that
                        // updates a view, setting cimgProfile on success.
                        Core.uploadImage(image,"visit","/visit/" + tvId.getText().toString(),  new CallbackImage() {
                            @Override
                            public void success() {
                                Core.Log("FOTO PERFIL https://visits.example/ct-app/api/img/test/uploads/visit/" + tvId.getText().toString() + "/visit.jpg");
                                cimgProfile.setImageBitmap(image);
                            }

                            @Override
                            public void fail() {
                            }
                        });
                    }
                }
            }, new TakePicture.OnCancel() {
                @Override
                public void cancel() {

                }
            });
        } else if(view.getId()==R.id.userVisiteImgbtnDocumentvisitor){
            if (new File(getApplicationContext().getFilesDir(),"camera.txt").exists())
                new File(getApplicationContext().getFilesDir(),"camera.txt").delete();
            TakePicture.open(this, new TakePicture.Listener() {
                @Override
                public void onTakePicture(Bitmap image) {
                    if (image != null){

                        // The document, vehicle and plate captures log on success but change no
                        // view; their images are loaded again by datavisit on the next resume.
                        Core.uploadImage(image,"identification", "/visit/"+tvId.getText().toString(),  new CallbackImage() {
                            @Override
                            public void success() {
                                Core.Log("FOTO Documento " + FileLogin.getCurrentProfile().url + "img/test/uploads/visit/" + tvId.getText().toString() + "identification.jpg");
                            }

                            @Override
                            public void fail() {

                            }
                        });
                    }
                }
            }, new TakePicture.OnCancel() {
                @Override
                public void cancel() {

                }
            });
        } else if(view.getId()==R.id.userVisiteImgbtnBrand){
            if (new File(getApplicationContext().getFilesDir(),"camera.txt").exists())
                new File(getApplicationContext().getFilesDir(),"camera.txt").delete();
            TakePicture.open(this, new TakePicture.Listener() {
                @Override
                public void onTakePicture(Bitmap image) {
                    if (image != null){

                        Core.uploadImage(image,"vehicle", "/visit/"+tvId.getText().toString(),  new CallbackImage() {
                            @Override
                            public void success() {
                                Core.Log("FOTO VEHÍCULO " + FileLogin.getCurrentProfile().url + "img/test/uploads/visit/" + tvId.getText().toString() + "vehicle.JPG");
                            }

                            @Override
                            public void fail() {

                            }
                        });
                    }
                }
            }, new TakePicture.OnCancel() {
                @Override
                public void cancel() {

                }
            });

        }else if(view.getId()==R.id.userVisiteImgbtnPlates){
            if (new File(getApplicationContext().getFilesDir(),"camera.txt").exists())
                new File(getApplicationContext().getFilesDir(),"camera.txt").delete();
            TakePicture.open(this, new TakePicture.Listener() {
                @Override
                public void onTakePicture(Bitmap image) {
                    if (image != null){

                        Core.uploadImage(image,"plates", "/visit/"+tvId.getText().toString(),  new CallbackImage() {
                            @Override
                            public void success() {
                                Core.Log("FOTO PLACAS " + FileLogin.getCurrentProfile().url + "img/test/uploads/visit/" + tvId.getText().toString() + "plates.JPG");
                            }

                            @Override
                            public void fail() {

                            }
                        });
                    }
                }
            }, new TakePicture.OnCancel() {
                @Override
                public void cancel() {

                }
            });
        }
    else if(view.getId()==R.id.userVisiteImgbtnC){

            // Opens the companion photo list inside the sheet only when the main screen shows at
            // least one companion row, replacing the sheet's section headers until toBack is
            // pressed.
            if (rvVisitor.getVisibility() == View.VISIBLE) {
                companions.setVisibility(View.GONE);
                vehicle.setVisibility(View.GONE);
                toBack.setVisibility(View.VISIBLE);
                rvimgCompanions.setVisibility(View.VISIBLE);

                try {
                    imgClist.clear();
                    // jsonArrayCompanionP is set by branch 1 with a companion array and by branch 2
                    // with a non-empty one.
                    for (int i = 0; i < jsonArrayCompanionP.length(); i++) {
                        // This local json shadows the field; it holds one companion entry only.
                        JSONObject json = jsonArrayCompanionP.optJSONObject(i);
                        visitImgC = new AdapterImgCompanionsVisit.ImgVisitCompanions();
                        visitImgC.nameCompanions = json.optString("name");
                        visitImgC.id = tvId.getText().toString();
                        // Builds relative paths from the visit id and position rather than the
                        // companion's "image" field; for id 125 the second companion gives
                        // "125/1_companion.jpg" and "125/1_identification.jpg".
                        visitImgC.urlProfile = tvId.getText().toString() + "/" + i + "_companion.jpg";
                        visitImgC.urlDocument = tvId.getText().toString() + "/" + i + "_identification.jpg";
                        imgClist.add(visitImgC);


                    }
                    // The adapter is attached only when at least one row was built.
                    if (imgClist.size() > 0) {
                        rvimgCompanions.setHasFixedSize(true);
                        rvimgCompanions.setLayoutManager(new LinearLayoutManager(UserVisite.this));
                        rvimgCompanions.setAdapter(new AdapterImgCompanionsVisit(UserVisite.this, imgClist));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
        else if(view.getId()==R.id.userVisiteImgbtnAddimg){
            if (new File(getApplicationContext().getFilesDir(),"camera.txt").exists())
                new File(getApplicationContext().getFilesDir(),"camera.txt").delete();
            TakePicture.open(this, new TakePicture.Listener() {
                @Override
                public void onTakePicture(Bitmap image) {
                        // Extra photos go into a "/photos" subfolder of the visit, each under a
                        // name from Core.randomAlphaNumeric(5), so repeated captures get different
                        // names.
                        Core.uploadImage(image,Core.randomAlphaNumeric(5), "/visit/"+tvId.getText().toString() + "/photos",  new CallbackImage() {
                        @Override
                        public void success() {
                            Core.Log("FOTOS ADD "+ FileLogin.getCurrentProfile().url +"img/test/uploads/visit/"+tvId.getText().toString()+"/vehicle.jpg" );
                        }

                        @Override
                        public void fail() {

                        }
                    });
                }
            }, new TakePicture.OnCancel() {
                @Override
                public void cancel() {

                }
            });
        }
    }
    /**
     * Public hook that rebuilds the whole screen from the current static data, the same way
     * onResume does.
     */
    public void refreshPictureCompanion(){
        datavisit();
    }
    /**
     * Opens ViewsAdds with addValidate 3 and the visit JSON as text, after passing it the current
     * id. In branch 1 json is null, and String.valueOf sends the text "null".
     */
    public void addTool(View view){
        Intent intent = new Intent(this, ViewsAdds.class);
        intent.putExtra("addValidate",3);
        intent.putExtra("json",String.valueOf(json));
        ViewsAdds.id(tvId.getText().toString());
        startActivity(intent);
    }
}
