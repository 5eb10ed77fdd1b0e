/*
 * Collects the photos for a visitor's entry (the visitor, their identity document, the vehicle
 * brand and plates, each companion's profile and document, and any extra photos), registers the
 * visit with the server and uploads the photos under the visit id the server returns. With
 * listPrograms null it registers a new visit from intent extras and the form fields of AddVisits
 * and ViewsAdds. Otherwise it starts a programmed visit and keeps the photos already on the
 * server. Upload success callbacks set flags and counters that closeQuery checks before it clears
 * the shared form state, returns to the menu and finishes. In guide mode (Menu.jsonGuia "Visit"
 * not "null") it shows tooltips, and pressing End opens a demo instead of sending.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenia.ctapp.mx.tab.Adapters.AdapterCompanionImg;
import com.lornenia.ctapp.mx.tab.Adapters.AdapterImg;
import com.lornenia.ctapp.mx.tab.Adapters.AdapterTools;
import com.lornenia.ctapp.mx.tab.Interfaces.CallbackImage;
import com.lornenia.ctapp.mx.tab.Models.ListProgram;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Utils.TakePicture;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;

import dmax.dialog.SpotsDialog;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the four main photo views itself, through onClick, after findView registers it
 * as their listener.
 */
public class Evidences extends AppCompatActivity implements View.OnClickListener {

    TextView nameVisitor,brand,plates;
    /**
     * Public static so code outside this activity can reach these views without a reference to it;
     * findView reassigns them on each onCreate to the newest instance's views.
     */
    public static TextView typeDocument;
    public static ImageView imgVisitor,imgTypeDocument,imgBrand,imgPlates;
    LinearLayout llVehicle;

    /**
     * Request code passed to startActivityForResult by ValidaPermisos; the next constant is the
     * code passed to requestPermissions.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int REQUEST_PERMISSION_CAMERA = 100;

    /**
     * Photos just taken through TakePicture in onClick; null until taken, and validateImages
     * treats non-null as a present photo.
     */
    Bitmap bVisitor,bDocument,bBrand,bPlates;

    /**
     * Query string from the "query" extra, appended to "addVisit" when a new visit is sent.
     */
    String queryVisited = "";
    /**
     * When set before this activity starts, it switches every method to the programmed-visit path;
     * onDestroy sets it back to null.
     */
    public static ListProgram listPrograms;
    /**
     * Read from the "vehicle" extra, which defaults to true when the extra is absent.
     */
    Boolean hasVehicle;
    AlertDialog load;

    /**
     * Companion rows shown in rvCompanionImg; onCreate clears and refills it on each start.
     */
    public static List<AdapterCompanionImg.AddCompanionsImg> listC = new ArrayList<>();
    public static List<AdapterImg.AddImg> listImg = new ArrayList<>();
    /**
     * Once true, back presses skip the confirmation dialog; nothing in this class sets it back to
     * false.
     */
    public static boolean isOnBack = false;
    /**
     * Set in onCreate so the static guide() can find views of the current screen.
     */
    static Evidences evidences;

    /**
     * URL of the visitor photo already stored on the server for a programmed visit; stays empty
     * when there is none or it is default.jpg, and the three fields below hold the same for the
     * document, vehicle and plates.
     */
    String imgv = "";
    String imgvd = "";
    String imgvehicle = "";
    String imgplat = "";
    int[] arrayC = new int[0];

    AdapterCompanionImg adapterCompanionImg;
    AdapterImg adapterImg;
    TextView titleC,titleImg;
    RecyclerView rvCompanionImg,rvPhotos;
    public static List<AdapterTools.AddTools> listTools = new ArrayList<>();
    private static AdapterCompanionImg.AddCompanionsImg addImgC;
    private static AdapterImg.AddImg addImg;
    private static AddVisits addVisits;

    /**
     * Set true by the success callbacks in checkImages for types 1 to 4; closeQuery reads them to
     * decide whether the visit is complete.
     */
    boolean isProfile = false;
    boolean isDocument = false;
    boolean isVehicle = false;
    boolean isPlates = false;
    /**
     * These count the companions whose profile or document photo is done: uploaded, or kept from
     * the server and so not uploaded. closeQuery compares them with companionSize.
     */
    int companionProfilesDone = 0;
    int companionDocumentsDone = 0;
    /**
     * Companion count taken from the adapter when the server returns a visit id; 0 makes
     * closeQuery skip the companion counters.
     */
    int companionSize = 0;
    SimpleTooltip tooltip;


    /**
     * Dismisses the tooltip currently shown by AddVisits.addVisits and shows guide step 19
     * anchored to the visitor section; it needs evidences, so it must run only after onCreate has
     * set it.
     */
    public static void guide() {
        if (!Menu.jsonGuia.optString("visit").equals(null)) {
            AddVisits.addVisits.tooltip.dismiss();
            AddVisits.addVisits.guide(19, evidences.findViewById(R.id.evidencesLlVisited), "Visitante","Muestra el nombre del visitante y fotografía.\nPara tomar la fotografía, da clic en el cuadro de la imagen  y se toma la fotografía correspondiente.", R.drawable.ic_action_bottom, Gravity.BOTTOM,false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Request.context is set before any request can be sent, and evidences is set before
        // guide() runs at the end of this method.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evidences);
        findView();
        Request.context(this);
        evidences = this;
        // The extra photos of an earlier screen are not this visit's, and its adapter is gone.
        listImg.clear();
        // New-visit path: all data comes from the intent extras and from ViewsAdds.
        if(listPrograms == null){
            if (getIntent() != null) {
                queryVisited = getIntent().getExtras().getString("query");
                hasVehicle = getIntent().getExtras().getBoolean("vehicle",true);
                arrayC = getIntent().getExtras().getIntArray("arrayC");
                nameVisitor.setText(getIntent().getExtras().getString("nameV"));
                typeDocument.setText(getIntent().getExtras().getString("typeDoc"));
                brand.setText(getIntent().getExtras().getString("brand"));
                plates.setText(getIntent().getExtras().getString("plates"));
                // The brand test runs after the hasVehicle test, so when it passes the vehicle
                // section stays hidden even if hasVehicle is true.
                if (hasVehicle) {
                    llVehicle.setVisibility(View.VISIBLE);
                }if (brand.getText().equals("")){
                    llVehicle.setVisibility(View.GONE);
                }
            }
            // Companion rows get only names here; their photo strings are filled in by the adapter
            // as photos are taken.
            listC.clear();
            if (ViewsAdds.addCompanions.size() > 0){
                for (int i = 0; i < ViewsAdds.addCompanions.size(); i++) {
                    addImgC = new AdapterCompanionImg.AddCompanionsImg();
                    addImgC.tvDocument = addImgC.tvDocument.toString();
                    addImgC.tvname = ViewsAdds.addCompanions.get(i).name;
                    listC.add(addImgC);
                }
            }
            // The adapter is built only when there are companions, so adapterCompanionImg stays
            // null otherwise; validateImages and the upload code test it.
            if (listC.size() > 0){
                titleC.setVisibility(View.VISIBLE);
                rvCompanionImg.setVisibility(View.VISIBLE);
                rvCompanionImg.setHasFixedSize(true);
                rvCompanionImg.setLayoutManager(new LinearLayoutManager(this));
                adapterCompanionImg = new AdapterCompanionImg(this,listC);
                rvCompanionImg.setAdapter(adapterCompanionImg);
            }
        }else {
            // Programmed-visit path: the data comes from listPrograms, and each server photo that
            // is not default.jpg is shown and its URL kept.
            nameVisitor.setText(listPrograms.getName());
            if(!listPrograms.getImgVisitor().contains("default.jpg")){
                // Memory and disk caching are both off, so Glide loads the image from its URL
                // every time instead of showing a copy kept from an earlier load.
                Glide.with(this)
                        .load(listPrograms.getImgVisitor())
                        .skipMemoryCache(true)
                        .error(R.drawable.usuario)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imgVisitor);
                imgv = listPrograms.getImgVisitor();
            }
            if (!listPrograms.getImgDocVisitor().contains("default.jpg")){
                Glide.with(this)
                        .load(listPrograms.getImgDocVisitor())
                        .skipMemoryCache(true)
                        .error(R.drawable.ine)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imgTypeDocument);
                imgvd = listPrograms.getImgDocVisitor();
            }
            // The vehicle section and its photos are used only when the programmed visit has a
            // brand.
            if (!listPrograms.getBrand().equals("")){
                llVehicle.setVisibility(View.VISIBLE);
                brand.setText(listPrograms.getBrand());
                plates.setText(listPrograms.getPlates());
                if(!listPrograms.getImgVehicle().contains("default.jpg")){
                    Glide.with(this)
                            .load(listPrograms.getImgVehicle())
                            .skipMemoryCache(true)
                            .error(R.drawable.marca)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(imgBrand);
                    imgvehicle = listPrograms.getImgVehicle();
                }
                if(!listPrograms.getImgPlates().contains("default.jpg")) {
                    Glide.with(this)
                            .load(listPrograms.getImgPlates())
                            .skipMemoryCache(true)
                            .error(R.drawable.placa)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(imgPlates);
                    imgplat = listPrograms.getImgPlates();
                }
            }
            listC.clear();
            // Names come from getNameCompanion and photos from getCompanionList at the same index,
            // so both lists must have at least as many entries as there are names.
            if (listPrograms.getNameCompanion().size() > 0){
                for (int i = 0; i < listPrograms.getNameCompanion().size(); i++) {
                    addImgC = new AdapterCompanionImg.AddCompanionsImg();
                    addImgC.tvDocument = addImgC.tvDocument.toString();
                    addImgC.tvname = listPrograms.getNameCompanion().get(i);
                    addImgC.imgProfile = listPrograms.getCompanionList().get(i).getProfile();
                    addImgC.imgDoc = listPrograms.getCompanionList().get(i).getDocument();
                    listC.add(addImgC);
                }
                if (listC.size() > 0){
                    titleC.setVisibility(View.VISIBLE);
                    rvCompanionImg.setVisibility(View.VISIBLE);
                    rvCompanionImg.setHasFixedSize(true);
                    rvCompanionImg.setLayoutManager(new LinearLayoutManager(this));
                    adapterCompanionImg = new AdapterCompanionImg(this,listC);
                    rvCompanionImg.setAdapter(adapterCompanionImg);
                }
            }
        }
        // optString turns a stored JSON null into "null" too, so guide mode is on unless Visit
        // holds null or the string "null"; onBackPressed stores "null" to leave guide mode.
        if (!Menu.jsonGuia.optString("Visit").equals("null")){
            guide();
        }
    }


    /**
     * Used in guide mode instead of a real request: it hands a copy of the guide data to
     * UserVisite.dataDemo, opens Menu and closes this screen.
     */
    private void demo() {
        Intent intent = new Intent(this,Menu.class);
        try {
            // Printing the object and parsing the text again gives an independent copy, so later
            // changes to jsonGuia do not reach jsonDemo.
            Menu.jsonDemo = new JSONObject(String.valueOf(Menu.jsonGuia));
            UserVisite.dataDemo(Menu.jsonDemo);
            startActivity(intent);
            finish();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, since every lookup reads the evidences layout.
     */
    private void findView() {
        nameVisitor = findViewById(R.id.evidencesTvNameVisitor);
        typeDocument = findViewById(R.id.evidencesTvTypeDocument);
        brand = findViewById(R.id.evidencesTvBrand);
        plates = findViewById(R.id.evidencesTvPlates);
        imgVisitor = findViewById(R.id.evidencesIvVisitor);
        imgTypeDocument = findViewById(R.id.evidencesIvTypeDocument);
        imgBrand = findViewById(R.id.evidencesIvBrand);
        imgPlates = findViewById(R.id.evidencesIvPlates);
        llVehicle = findViewById(R.id.evidencesLlVehicle);
        rvCompanionImg = findViewById(R.id.evidencesRvCompanionImg);
        titleImg = findViewById(R.id.evidencesTvTittleImg);
        rvPhotos = findViewById(R.id.evidencesRvPhotos);
        titleC = findViewById(R.id.evidencesTvTittleC);

        imgVisitor.setOnClickListener(this);
        imgTypeDocument.setOnClickListener(this);
        imgBrand.setOnClickListener(this);
        imgPlates.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Resets the switch so the next start takes the new-visit path unless listPrograms is set
        // again before it.
        listPrograms = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The first press asks for confirmation; pressing Yes sets isOnBack and calls
        // onBackPressed again, which then reaches the default back behaviour.
        if (isOnBack) {
            super.onBackPressed();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("¿Estas seguro de regresar?").setContentText("No podrás recuperar los datos previamente ingresados").setConfirmText("Si").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    isOnBack = true;
                    // clearData resets the AddVisits form only in new-visit mode; in guide mode
                    // the screen also finishes and Visit is set to "null" to end the guide.
                    if (queryVisited != null) {
                        clearData();
                        if (!Menu.jsonGuia.optString("Visit").equals("null")) {
                            Menu.menu.isback = false;
                            finish();
                            try {
                                Menu.jsonGuia.put("Visit", "null");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    onBackPressed();
                }
            }).setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            }).show();
        }
    }

    /**
     * The loading dialog is built before sendDatavisit because each of its branches shows or
     * dismisses it.
     */
    public void End(View view) {
        load = new SpotsDialog.Builder().setContext(this).setMessage("Cargando").build();
        sendDatavisit();
    }

    /**
     * A companion passes when it has a profile photo (a non-empty bProfile or isProfile set) and a
     * document photo likewise; && binds before ||, so each side of the || is one photo check.
     * Example: two companions, the second without a document photo, returns false at index 1; an
     * empty list never sets v, so it returns false.
     */
    private boolean validateImgC() {
        boolean v = false;
        for (int i = 0; i < adapterCompanionImg.getList().size(); i++) {
            if (adapterCompanionImg.getList().get(i).bProfile.equals("") && !adapterCompanionImg.getList().get(i).isProfile ||
                    adapterCompanionImg.getList().get(i).bDocument.equals("") && !adapterCompanionImg.getList().get(i).isDocument) {
                return false;
            } else {
                v = true;
            }
        }if (v){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Sends either a new visit (addVisit with the query built earlier) or the start of a
     * programmed visit (initProgrammed with its id); both then upload every photo under the id
     * found in the response's data object.
     */
    private void sendDatavisit() {
        if(listPrograms == null){
            if (queryVisited != null){
                // In guide mode no request is sent; the demo is opened instead.
                if (Menu.jsonGuia.optString("Visit").equals("null")) {
                    if (validateImages()) {
                        load.show();
                        Request.executeTimeout("visit", "addVisit" + queryVisited + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                            @Override
                            public void onFailNetwork() {
                                load.dismiss();
                                new SweetAlertDialog(Evidences.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                        .setCustomImage(R.drawable.no_wifi)
                                        .setTitleText("Error de red")
                                        .setContentText("verifica tu conexión")
                                        .show();
                            }

                            @Override
                            public void onResult(JSONObject jResponse) throws Exception {
                                if (jResponse.has("data")){
                                    // The four main photo uploads run independently; each one is
                                    // started again on failure and, on success, sets its flag and
                                    // calls closeQuery.
                                    checkImages(1,jResponse.optJSONObject("data").optString("id"));
                                    checkImages(2,jResponse.optJSONObject("data").optString("id"));
                                    checkImages(3,jResponse.optJSONObject("data").optString("id"));
                                    checkImages(4,jResponse.optJSONObject("data").optString("id"));
                                    photosTools(jResponse.optJSONObject("data").optString("id"));
                                    if(adapterCompanionImg != null) {
                                        // companionSize is set before any companion upload starts,
                                        // so closeQuery compares the counters with this visit's
                                        // companion count.
                                        companionSize = adapterCompanionImg.getList().size();
                                        for (int i = 0; i < adapterCompanionImg.getList().size(); i++) {
                                            checkImagesArray(5,i,jResponse.optJSONObject("data").optString("id"));
                                            checkImagesArray(6,i,jResponse.optJSONObject("data").optString("id"));
                                        }
                                    }
                                    // Extra photos go to the photos folder under a random
                                    // five-character name; a failure only shows a toast, and
                                    // closeQuery does not wait for these uploads.
                                    if(adapterImg != null){
                                        for (int i = 0; i < adapterImg.getList().size(); i++) {
                                            if (adapterImg.getList().get(i).imgPhoto != null) {
                                                Core.uploadImage(Core.convertStringToBitmap(adapterImg.getList().get(i).imgPhoto), Core.randomAlphaNumeric(5), "/visit/" + jResponse.optJSONObject("data").optString("id") + "/photos", new CallbackImage() {
                                                    @Override
                                                    public void fail() {
                                                        Toast.makeText(Evidences.this, "Faltan fotografías", Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void success() {
                                                        Core.Log("IMG https://"+ FileLogin.getCurrentProfile().server + "/VS/uploads/" + jResponse.optJSONObject("data").optString("id") + "_photo_image.JPG");
                                                    }
                                                });
                                            }
                                        }
                                    }

                                    // The form is cleared and the screen finished right after the
                                    // uploads are started, not after they succeed; the upload
                                    // callbacks keep running and still reach closeQuery.
                                    load.dismiss();
                                    clearData();
                                    finish();
                                    Toast.makeText(Evidences.this, "Datos enviados correctamente", Toast.LENGTH_SHORT).show();
                                }else {
                                    load.dismiss();
                                    new SweetAlertDialog(Evidences.this, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Error de comunicación")
                                            .setContentText("intente nuevamente")
                                            .show();
                                }
                            }

                            @Override
                            public void onError() {
                                load.dismiss();
                                new SweetAlertDialog(Evidences.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                        .setCustomImage(R.drawable.servidor)
                                        .setTitleText("Error de comunicación")
                                        .setContentText("intente nuevamente")
                                        .show();
                            }
                        });
                    }else {
                        Toast.makeText(this, "Faltan fotografías por tomar", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    load.dismiss();
                    demo();
                }
            }
        }else {
            if (validateImages()){
                load.show();
                // Programmed visit: the server is told the visit starts, and the photos then go up
                // the same way as for a new visit.
                Request.executeTimeout("visit", "initProgrammed&id=" + listPrograms.getId() + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                    @Override
                    public void onFailNetwork() {
                        load.dismiss();
                        new SweetAlertDialog(Evidences.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setCustomImage(R.drawable.no_wifi)
                                .setTitleText("Error de red")
                                .setContentText("verifica tu conexión")
                                .show();
                    }

                    @Override
                    public void onResult(JSONObject response) throws Exception {
                        if (response.has("data")){
                            checkImages(1,response.optJSONObject("data").optString("id"));
                            checkImages(2,response.optJSONObject("data").optString("id"));
                            checkImages(3,response.optJSONObject("data").optString("id"));
                            checkImages(4,response.optJSONObject("data").optString("id"));
                            photosTools(response.optJSONObject("data").optString("id"));
                            if(adapterCompanionImg != null) {
                                companionSize = adapterCompanionImg.getList().size();
                                for (int i = 0; i < adapterCompanionImg.getList().size(); i++) {
                                    checkImagesArray(5,i,response.optJSONObject("data").optString("id"));
                                    checkImagesArray(6,i,response.optJSONObject("data").optString("id"));
                                }
                            }
                            if(adapterImg != null){
                                for (int i = 0; i < adapterImg.getList().size(); i++) {
                                    if (adapterImg.getList().get(i).imgPhoto != null) {
                                        Core.uploadImage(Core.convertStringToBitmap(adapterImg.getList().get(i).imgPhoto), Core.randomAlphaNumeric(5), "/visit/" + response.optJSONObject("data").optString("id") + "/photos", new CallbackImage() {
                                            @Override
                                            public void fail() {
                                                Toast.makeText(Evidences.this, "Faltan fotografías", Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void success() {
                                                Core.Log("IMG https://"+ FileLogin.getCurrentProfile().server + "/VS/uploads/" + response.optJSONObject("data").optString("id") + "_photo_image.JPG");
                                            }
                                        });
                                    }
                                }
                            }
                            // The screen finishes once the uploads are started; closeQuery runs
                            // later from the upload callbacks.
                            finish();
                            Toast.makeText(Evidences.this, "Datos correctos", Toast.LENGTH_SHORT).show();
                        }else {
                            load.dismiss();
                            new SweetAlertDialog(Evidences.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Error de comunicación")
                                    .setContentText("intente nuevamente")
                                    .show();
                        }
                    }

                    @Override
                    public void onError() {
                        load.dismiss();
                        new SweetAlertDialog(Evidences.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setCustomImage(R.drawable.servidor)
                                .setTitleText("Error de comunicación")
                                .setContentText("intente nuevamente")
                                .show();
                    }
                });
            }else {
                Toast.makeText(this, "Faltan fotografías por tomar", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Uploads each team photo from ViewsAdds.addTeams to the visit's team folder; the index prefix
     * keeps names in list order, and failures are ignored.
     */
    private void photosTools(String id) {
        if (ViewsAdds.addTeams.size() > 0){
            for (int i = 0; i < ViewsAdds.addTeams.size(); i++) {
                Core.uploadImage(Core.convertStringToBitmap(ViewsAdds.addTeams.get(i).imgTeams), i + "_" +Core.randomAlphaNumeric(5), "/visit/" + id + "/team", new CallbackImage() {
                    @Override
                    public void success() {
                        Core.Log("SUCCESSTOOLS");
                    }

                    @Override
                    public void fail() {

                    }
                });
            }
        }
    }

    // Each photo counts if it was already loaded from the server or has just been taken
    private boolean validateImages(){
        // Example: a programmed visit with a server visitor photo (imgv set) and a document photo
        // just taken (bDocument set) passes this first test.
        if (!imgv.equals("") && !imgvd.equals("") || !imgv.equals("") && bDocument != null || bVisitor != null && !imgvd.equals("") || bVisitor != null && bDocument != null){
            // Vehicle photos are required only when the vehicle section is shown; companion photos
            // only when there are companions.
            if (llVehicle.getVisibility() == View.VISIBLE){
                if (!imgvehicle.equals("") && !imgplat.equals("") || !imgvehicle.equals("") && bPlates != null || bBrand != null && !imgplat.equals("") || bBrand != null && bPlates != null){
                    // This test and the listC test below agree after onCreate, which builds the
                    // adapter exactly when listC is not empty.
                    if (adapterCompanionImg != null){
                        if (validateImgC()){
                            return true;
                        }else {
                            return false;
                        }
                    }else {
                        return true;
                    }
                }else {
                    return false;
                }
            }else {
                if (listC.size() > 0){
                    if (validateImgC()){
                        return true;
                    }else {
                        return false;
                    }
                }else {
                    return true;
                }
            }
        }else {
            return false;
        }
    }

    /**
     * Types 1 to 4 upload the visitor, document, vehicle and plates photos under the names
     * "visit", "identification", "vehicle" and "plates" in the visit folder. A failure starts the
     * same upload again at once, with no limit or delay; a success sets the matching flag and
     * calls closeQuery.
     */
    private void checkImages(int type, String id){
        if (type == 1){
            Core.uploadImage(bVisitor, "visit", "/visit/" + id, new CallbackImage() {
                @Override
                public void fail() {
                    checkImages(1,id);
                }

                @Override
                public void success() {
                    isProfile = true;
                    closeQuery();
                }
            });
        }else if(type == 2){
            Core.uploadImage(bDocument, "identification", "/visit/" + id, new CallbackImage() {
                @Override
                public void fail() {
                    checkImages(2,id);
                }

                @Override
                public void success() {
                    isDocument = true;
                    closeQuery();
                }
            });
        }else if(type==3){
            Core.uploadImage(bBrand, "vehicle", "/visit/" + id, new CallbackImage() {
                @Override
                public void fail() {
                    checkImages(3,id);
                }

                @Override
                public void success() {
                    isVehicle = true;
                    closeQuery();
                }
            });
        }else if(type==4){
            Core.uploadImage(bPlates, "plates", "/visit/" + id, new CallbackImage() {
                @Override
                public void fail() {
                    checkImages(4,id);
                }

                @Override
                public void success() {
                    isPlates = true;
                    closeQuery();
                }
            });
        }
    }

    /**
     * Type 5 uploads the companion's profile photo and type 6 its document photo, named by list
     * position. Each photo counts once toward its counter, whether uploaded or kept from the
     * server, and failed uploads are started again with the same position.
     */
    private void checkImagesArray(int type, int position, String id) {
        if (type == 5){
            // Companions whose photo string is empty keep their server photo: they are not
            // uploaded and count as done.
            if (!adapterCompanionImg.getList().get(position).bProfile.equals("")) {
                Core.uploadImage(Core.convertStringToBitmap(adapterCompanionImg.getList().get(position).bProfile), position + "_companion", "/visit/" + id, new CallbackImage() {
                    @Override
                    public void fail() {
                        checkImagesArray(5,position,id);
                    }

                    @Override
                    public void success() {
                        // The counter is raised before closeQuery so the check sees this photo as
                        // done.
                        companionProfilesDone++;
                        Core.Log("###############isCompanion" + companionProfilesDone);
                        closeQuery();
                    }
                });
            } else {
                companionProfilesDone++;
            }
        }else if(type == 6){
            if (!adapterCompanionImg.getList().get(position).bDocument.equals("")) {
                Core.uploadImage(Core.convertStringToBitmap(adapterCompanionImg.getList().get(position).bDocument), position + "_identification", "/visit/" + id, new CallbackImage() {
                    @Override
                    public void fail() {
                        checkImagesArray(6,position,id);
                    }

                    @Override
                    public void success() {
                        Core.Log("###############isCompanionDoc" + companionDocumentsDone);
                        companionDocumentsDone++;
                        closeQuery();
                    }
                });
            } else {
                companionDocumentsDone++;
            }
        }
    }

    /**
     * Runs after each successful main or companion upload and passes only on the callback that
     * completes the set. Example: with a brand and two companions, it passes once all four main
     * flags are true and both counters reach 2.
     */
    private void closeQuery(){
        // With an empty brand text, only the visitor and document flags are needed; otherwise the
        // vehicle and plates flags are also required.
        if (isProfile && isDocument && brand.getText().toString().equals("") || isProfile && isDocument && isVehicle && isPlates){
            if (companionSize > 0){
                // With 3 companions, this passes once the profile and the document photo of all
                // three are done, whatever order their uploads finish in.
                if (companionProfilesDone == companionSize && companionDocumentsDone == companionSize) {
                    Toast.makeText(this, "Datos enviados correctamente", Toast.LENGTH_SHORT).show();
                    clearData();
                    // Menu.access(0) runs before finish, so Menu is told of the completed visit
                    // while this screen is still open.
                    Menu.access(0);
                    finish();
                }
            }else {
                Toast.makeText(this, "Datos enviados correctamente", Toast.LENGTH_SHORT).show();
                clearData();
                Menu.access(0);
                finish();
            }
        }
    }

    /**
     * Only a new visit filled the AddVisits form, so only then are its fields, lists and ViewsAdds
     * reset for the next visit.
     */
    private void clearData(){
        if (listPrograms == null){
            AddVisits.nameVisitor.getText().clear();
            AddVisits.company.getText().clear();
            AddVisits.reasonVisit.getText().clear();
            AddVisits.nameAnfitrion.getText().clear();
            AddVisits.brand.getText().clear();
            AddVisits.model.getText().clear();
            AddVisits.plates.getText().clear();
            AddVisits.numEconomic.getText().clear();
            AddVisits.colors.getText().clear();
            AddVisits.typeDocument.setSelection(0);
            AddVisits.typeVisitor.setSelection(0);
            AddVisits.typeVehicle.setSelection(0);
            AddVisits.rbtnTrue.setChecked(false);
            // Leaves the false radio button checked after the true one is unchecked.
            AddVisits.rbtnFalse.setChecked(true);
            AddVisits.companionslist.clear();
            AddVisits.toollist.clear();
            AddVisits.teamlist.clear();
            AddVisits.etInfo.getText().clear();
            AddVisits.notes = "";
            ViewsAdds.addCompanions.clear();
            ViewsAdds.addTools.clear();
            ViewsAdds.addTeams.clear();
            // A new list, not cleared: the companion uploads still under way, which send a failed
            // one again, read this visit's companions from the adapter's list.
            listC = new ArrayList<>();
            // The extra photo slots are emptied so the next visit starts with none.
            listImg.clear();
        }
    }

    /**
     * Starts the camera through ValidaPermisos, which checks the camera permission first.
     */
    public void visitante(View view) {
        ValidaPermisos();
    }

    /**
     * checkSelfPermission on the activity needs API 23 or later.
     */
    private void ValidaPermisos() {
        int permisionCheck = checkSelfPermission(Manifest.permission.CAMERA);
        if (permisionCheck == PackageManager.PERMISSION_GRANTED) {
            // With the permission already granted, the system camera opens at once under
            // CAMERA_REQUEST.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
        } else {
            final SweetAlertDialog permison = new SweetAlertDialog(Evidences.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
            // The explanation dialog cannot be dismissed by tapping outside it, so the user must
            // press Aceptar, which checks the permission again and requests it if it is still
            // missing.
            permison.setCustomImage(R.drawable.permisos).setTitleText("Solicitud de permisos").setContentText("Para tener una mayor experiencia de nuestra aplicación, es necesario aceptes el permiso de la camara, ya que ayudará a la recepción de fotografías del visitante y del lector QR").setContentTextSize(16).setConfirmButton("Aceptar", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    int ok = Evidences.this.checkSelfPermission(Manifest.permission.CAMERA);
                    if (ok == PackageManager.PERMISSION_GRANTED) {
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
                    } else {
                        ActivityCompat.requestPermissions(Evidences.this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
                        Toast.makeText(Evidences.this, "Es posible que la aplicación pueda ser inestable si no acepta los permisos requeridos ", Toast.LENGTH_SHORT).show();
                    }
                    permison.dismissWithAnimation();
                }
            }).show();
            permison.setCancelable(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the four photo views deletes any camera.txt left in the app's files directory
        // and opens TakePicture; the picture is shown in the clicked view and kept in its bitmap
        // field, and a cancel keeps the earlier photo.
        if(v.getId() == R.id.evidencesIvVisitor){
            if (new File(getApplicationContext().getFilesDir(), "camera.txt").exists()) {
                new File(getApplicationContext().getFilesDir(), "camera.txt").delete();
            }
            TakePicture.open(this, new TakePicture.Listener() {
                @Override
                public void onTakePicture(Bitmap bitmap) {
                    imgVisitor.setImageBitmap(bitmap);
                    bVisitor = bitmap;
                }
            }, new TakePicture.OnCancel() {
                @Override
                public void cancel() {

                }
            });
        }
        else if (v.getId() == R.id.evidencesIvTypeDocument){
            if (new File(getApplicationContext().getFilesDir(), "camera.txt").exists()) {
                new File(getApplicationContext().getFilesDir(), "camera.txt").delete();
            }
            TakePicture.open(this, new TakePicture.Listener() {
                @Override
                public void onTakePicture(Bitmap bitmap) {
                    imgTypeDocument.setImageBitmap(bitmap);
                    bDocument = bitmap;
                }
            }, new TakePicture.OnCancel() {
                @Override
                public void cancel() {

                }
            });
        }else if (v.getId() == R.id.evidencesIvBrand){
            if (new File(getApplicationContext().getFilesDir(), "camera.txt").exists()) {
                new File(getApplicationContext().getFilesDir(), "camera.txt").delete();
            }
            TakePicture.open(this, new TakePicture.Listener() {
                @Override
                public void onTakePicture(Bitmap bitmap) {
                    imgBrand.setImageBitmap(bitmap);
                    bBrand = bitmap;
                }
            }, new TakePicture.OnCancel() {
                @Override
                public void cancel() {

                }
            });
        }else if(v.getId() == R.id.evidencesIvPlates){
            if (new File(getApplicationContext().getFilesDir(), "camera.txt").exists()) {
                new File(getApplicationContext().getFilesDir(), "camera.txt").delete();
            }
            TakePicture.open(this, new TakePicture.Listener() {
                @Override
                public void onTakePicture(Bitmap bitmap) {
                    imgPlates.setImageBitmap(bitmap);
                    bPlates = bitmap;
                }
            }, new TakePicture.OnCancel() {
                @Override
                public void cancel() {

                }
            });
        }
    }

    /**
     * A new empty slot is added only when there are no slots yet or the last slot already has a
     * photo. Example: slots [photo, ""] show "no hay foto" and add nothing. The first slot also
     * sets up the grid of four columns; later slots rebuild the adapter over the same list.
     */
    public void addImg(View view) {
        if (listImg.size() > 0 && !adapterImg.getList().get(adapterImg.getList().size()-1).imgPhoto.equals("")){
            addImg = new AdapterImg.AddImg();
            listImg.add(addImg);
            adapterImg = new AdapterImg(this,listImg);
            rvPhotos.setAdapter(adapterImg);
        }else if (listImg.size() == 0){
            titleImg.setVisibility(View.VISIBLE);
            addImg = new AdapterImg.AddImg();
            listImg.add(addImg);
            rvPhotos.setHasFixedSize(true);
            rvPhotos.setLayoutManager(new GridLayoutManager(this, 4));
            rvPhotos.setVisibility(View.VISIBLE);
            adapterImg = new AdapterImg(this,listImg);
            rvPhotos.setAdapter(adapterImg);
        }else{
            Toast.makeText(this, "no hay foto", Toast.LENGTH_SHORT).show();
        }
        // In guide mode the screen scrolls to the bottom after 200 ms, which gives the new slot
        // time to be laid out before the scroll.
        if (!Menu.jsonGuia.optString("Visit").equals("null")) {
            NestedScrollView scroll = findViewById(R.id.evidencesSw);
            Core.Log("entra aqui scrollview333" + scroll);
            new Handler().postDelayed(new Runnable(){
                public void run(){
                    scroll.fullScroll(NestedScrollView.FOCUS_DOWN);
                }
            }, 200L);
        }
    }
}
