/*
 * Collects the operator, tractor and one- or two-trailer check-in data, with photo evidence,
 * before handing off to EighteenPoints. Other screens must first fill the static fields through
 * setOffice, setJsonObject and setDolly. onCreate then picks one of two modes from Menu.jsonGuia's
 * "Operator" entry: normal mode wires listeners and fills fields from the stored JSON, while guide
 * mode fills sample data and runs the AcercaDe help steps through position(). Each captured photo
 * is stored in a static bitmap on EighteenPoints, which validate() checks. saved() passes the
 * selections through EighteenPoints' static setters, then starts that screen and finishes this
 * one.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenia.ctapp.mx.tab.Adapters.AdapterPhotos;
import com.lornenia.ctapp.mx.tab.Dialog.AcercaDe;
import com.lornenia.ctapp.mx.tab.Dialog.AddOperator;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.TakePicture;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the operator check screen; its view fields stay null until findView runs, so every
 * other method depends on onCreate calling findView first.
 */
public class Operator extends AppCompatActivity {
    /**
     * Static handle to the live instance; data() uses it as the context for the photo list, and
     * the lint leak warning is suppressed for it.
     */
    @SuppressLint("StaticFieldLeak")
    public static Operator operator;
    TextView tvName, tvPhone, tvNoTrac, tvBrandTrac, tvBrandBox, tvNoEcoBox, tvBrandBoxTwo, tvNoEcoBoxTwo, tvDolly;
    CheckBox cboxSim, cboxFulled, cboxFateTwo;
    CheckBox cboxLoad, cboxEmpty, cboxLoadTwo, cboxEmptyTwo;
    LinearLayout llBoxTwo, llDolly, llFateTwo, llStationery,llDataBox, llStamp, llNoStamp, llStationery2, llStamp2, llNoStamp2,lldataBoxTwo;
    Spinner spnLineTransBox,spnLineTransBoxTwo,spnOrigenBox, spnOrigenBoxTwo, spnFateBox, spnFateBoxTwo, spnRamp;
    EditText etLineBox,etLineBoxTwo,etOrigenBox,etOrigenBoxTwo,etFateBox,etFateBoxTwo;
    CircleImageView cimgProfile;
    TextInputEditText etRem, etMat, etMani,etRem2,etMat2;
    ImageView imgLic, imgPlates, imgLat, imgTab, imgBoxOne, imgStationeryOne, imgStampOne, imgNoStampOne,
            imgBoxTwo, imgStationeryTwo, imgStampTwo, imgNoStampTwo;
    /**
     * Dolly text supplied through setDolly and shown in tvDolly when the record has a second
     * container; saved() and the confirm path of previus() set it back to null, so each new entry
     * needs it set again.
     */
    public static String dollys = "";
    /**
     * Officer id, image and name stored by setOffice and forwarded unchanged to
     * EighteenPoints.setOfficer in saved().
     */
    public static String idOfficer = "",imgOfficer = "",nameOfficer = "";
    /**
     * Source records from setJsonObject; data() reads jsonListOn whenever it is non-null and
     * otherwise jsonListExit, so in normal mode at least one of them must be non-null before
     * onCreate runs.
     */
    private static JSONObject jsonListExit, jsonListOn;
    /**
     * Last photo entry built by data(); it is reassigned for every element of imageLoad.
     */
    public static AdapterPhotos.ListPhotos photo;
    AddOperator dialog;
    /**
     * Created only inside guia(); position() calls it without a check, so position() must only run
     * after guia() has built it.
     */
    AcercaDe about;
    /**
     * Count received through setJsonObject and passed on untouched to EighteenPoints.data in
     * normal mode.
     */
    public static int all;
    RecyclerView rvPhotos;
    /**
     * Ramp names for spnRamp; index 0 holds a placeholder in normal mode, which spins() rejects by
     * checking for position 0.
     */
    List<String> listRamps = new ArrayList<>();

    AdapterPhotos photos;
    /**
     * Photo entries rebuilt by data() from the exit record's imageLoad array and shown in
     * rvPhotos.
     */
    List<AdapterPhotos.ListPhotos> photosList = new ArrayList<>();
    /**
     * Static setter; must be called before the activity starts, because saved() reads these values
     * when it moves on.
     */
    public static void setOffice(String idOfficers, String imgOfficers,String name){
        idOfficer  = idOfficers;
        imgOfficer = imgOfficers;
        nameOfficer = name;
    }
    /**
     * Static setter for the two source records and the count; pass null for jsonListOn to make
     * data() read the exit record instead.
     */
    public static void setJsonObject(JSONObject exit, JSONObject on, int Alls) {
        jsonListExit = exit;
        jsonListOn = on;
        all = Alls;
    }

    /**
     * Static setter for the dolly text that data() places into tvDolly for two-container records.
     */
    public static void setDolly(String api) {
        dollys = api;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operator);
        findView();
        setSpinner();
        operator = this;

        // optString gives "null" when the key holds JSON null or the string "null", so normal mode
        // runs only in that case; any other value, including a missing key (""), goes to guia().
        Core.Log("jsonParcel Operator" + Menu.jsonGuia.optString("Operator").equals("null"));
        if (Menu.jsonGuia.optString("Operator").equals("null")) {
            // Listeners are wired only in normal mode; in guide mode the checkboxes, spinners and
            // photo slots respond to nothing here.
            cheked();
            data();
            ramps();
        } else {
            guia();
        }

    }


    // Guided tour: fills the screen with sample data and starts the step-by-step help
    private void guia() {

        // optJSONObject returns null when the key is missing or not an object, so guide mode does
        // nothing in that case.
        JSONObject jsonObject = Menu.jsonGuia.optJSONObject("Operator");

        if (jsonObject != null) {
            // The sample driver needs a non-empty name before the first help step is scheduled.
            if (!jsonObject.optJSONObject("driver").optString("name").equals("")) {

                tvName.setText(jsonObject.optJSONObject("driver").optString("name"));

                // about is created here so position() can reach it for the later help steps.
                about = new AcercaDe(this);
                // The first help step is posted with a 500 ms delay, so it appears after onCreate
                // has returned rather than during it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Core.Log("#################entra aqui##################");


                        // Shows the same content as position(1) and passes 2 as its step number,
                        // so the tour continues from there.
                        about.guide(Operator.this, 2,
                                findViewById(R.id.operatorLlDataOperator),
                                "Información del Operador", "* Imagen del Operador.\n" +
                                        "* Nombre del operador. \n" +
                                        "* Licencia del operador", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                    }
                }, 500);
            }

            // Any truck value other than JSON null fills the sample tractor fields.
            if (!jsonObject.optString("truck").equals("null")) {
                tvNoTrac.setText(jsonObject.optJSONObject("truck").optString("eco"));
                tvBrandTrac.setText(jsonObject.optJSONObject("truck").optString("plates"));


                // The configuration checkboxes are locked with single mode selected, so the tour
                // always shows one container.
                cboxSim.setClickable(false);
                cboxFulled.setClickable(false);

                cboxSim.setChecked(true);
                cboxFulled.setChecked(false);

                // Built-in drawables stand in for the tractor photos so the evidence slots look
                // filled during the tour.
                imgPlates.setImageResource( R.drawable.track_plates);
                imgLat.setImageResource(R.drawable.tracklat);
                imgTab.setImageResource(R.drawable.tab);


            }
            if (!jsonObject.optString("container").equals("null")) {

                tvNoEcoBox.setText(jsonObject.optJSONObject("container").optString("eco"));
                tvBrandBox.setText(jsonObject.optJSONObject("container").optString("plates"));

                // optString turns a boolean true into "true", so this branch matches either a
                // boolean or a string "true" in the sample data.
                if (jsonObject.optJSONObject("container").optString("load").equals("true")) {
                    // In the loaded case the stationery, stamp, no-stamp and cargo-data sections
                    // are shown and filled with sample drawables and text.
                    cboxLoad.setChecked(true);
                    llStationery.setVisibility(View.VISIBLE);
                    llStamp.setVisibility(View.VISIBLE);
                    llNoStamp.setVisibility(View.VISIBLE);
                    llDataBox.setVisibility(View.VISIBLE);
                    cboxEmpty.setChecked(false);

                    imgStampOne.setImageResource(R.drawable.sello);
                    imgStationeryOne.setImageResource(R.drawable.poliza);

                    imgNoStampOne.setImageResource(R.drawable.sello);

                    etRem.setText(jsonObject.optJSONObject("container").optString("rem"));
                    etMat.setText(jsonObject.optJSONObject("container").optString("mate"));



                } else {
                    // Any other load value hides the loaded-only sections.
                    cboxEmpty.setChecked(false);
                    llStationery.setVisibility(View.GONE);
                    llStamp.setVisibility(View.GONE);
                    llNoStamp.setVisibility(View.GONE);
                    llDataBox.setVisibility(View.GONE);
                    cboxEmpty.setChecked(false);

                }
                imgBoxOne.setImageResource(R.drawable.box);

                // Position 1 is "Otro" in every list setSpinner builds (index 0 is the header), so
                // picking it and showing the text field lets sample text appear; this holds only
                // when setSpinner found its source files.
                spnLineTransBox.setSelection(1);
                etLineBox.setVisibility(View.VISIBLE);
                etLineBox.setText("Conexus");

                spnOrigenBox.setSelection(1);
                etOrigenBox.setVisibility(View.VISIBLE);
                etOrigenBox.setText("León Gto.");

                spnFateBox.setSelection(1);
                etFateBox.setVisibility(View.VISIBLE);
                etFateBox.setText("Monterrey");

                spnRamp.setSelection(2);
            }
            // In guide mode the ramp list holds only the sample entry "Rampa1", at index 0.
            listRamps.add(0,"Rampa1");

            ArrayAdapter<String> adapters = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, listRamps);
            spnRamp.setFilterTouchesWhenObscured(true);
            spnRamp.setAdapter(adapters);

        }
    }

    /**
     * Builds the ramp list from the stored "config" object: a placeholder at index 0, then each
     * entry of data.rampsArray in order. For example, rampsArray ["A","B"] gives ["Selecciona una
     * rampa","A","B"]. If "config" is absent, spnRamp gets no adapter at all.
     */
    private void ramps() {
        if (ConfigSave.readObject("config") != null) {
            try {
                // The stored object is turned back into text with String.valueOf and parsed again
                // as JSON.
                JSONObject jsonObject = new JSONObject(String.valueOf(ConfigSave.readObject("config")));
                listRamps.add(0,"Selecciona una rampa");
                for (int i = 0; i < jsonObject.optJSONObject("data").optJSONArray("rampsArray").length(); i++) {
                    listRamps.add(jsonObject.optJSONObject("data").optJSONArray("rampsArray").optString(i));
                }
                ArrayAdapter<String> adapters = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, listRamps);
                spnRamp.setFilterTouchesWhenObscured(true);
                spnRamp.setAdapter(adapters);

            } catch (JSONException e) {
                // When parsing fails, the error is only printed and spnRamp is left without an
                // adapter.
                e.printStackTrace();

            }
        }

    }

    /**
     * Fills the screen from one of two record shapes. jsonListOn holds nested driver, truck,
     * container and container2 objects, while jsonListExit keeps flat fields (truckEco,
     * containerEco, container2Eco and so on) inside driver. Only the exit record feeds the photo
     * strip.
     */
    public void data() {
        if (jsonListOn != null) {
            // A non-empty driver name is the gate for loading both the profile picture and the
            // license picture.
            if (!jsonListOn.optJSONObject("driver").optString("name").equals("")) {
                tvName.setText(jsonListOn.optJSONObject("driver").optString("name"));

                // Glide skips both the memory cache and the disk cache, so the picture is fetched
                // again on every load; the operator drawable appears if loading fails.
                Glide.with(Core.context).load(jsonListOn.optJSONObject("driver").optString("image")).skipMemoryCache(true).error(R.drawable.operator).diskCacheStrategy(DiskCacheStrategy.NONE).into(cimgProfile);
                Glide.with(Core.context).load(jsonListOn.optJSONObject("driver").optString("license")).skipMemoryCache(true).error(R.drawable.licencia).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgLic);
            }
            if (!jsonListOn.optString("truck").equals("null")) {
                tvNoTrac.setText(jsonListOn.optJSONObject("truck").optString("eco"));
                tvBrandTrac.setText(jsonListOn.optJSONObject("truck").optString("plates"));

                // A container2 value of JSON null means single mode; otherwise full mode is
                // checked and the dolly, second-box and second-route controls are revealed. Both
                // checkboxes are made unclickable, so the configuration follows the record.
                if (jsonListOn.optString("container2").equals("null")) {
                    cboxSim.setClickable(false);
                    cboxFulled.setClickable(false);
                    cboxSim.setChecked(true);
                    cboxFulled.setChecked(false);
                } else {
                    cboxSim.setClickable(false);
                    cboxFulled.setClickable(false);
                    cboxSim.setChecked(false);
                    cboxFulled.setChecked(true);
                    llDolly.setVisibility(View.VISIBLE);
                    llBoxTwo.setVisibility(View.VISIBLE);
                    cboxFateTwo.setVisibility(View.VISIBLE);
                }
            }
            // With a second container, both containers' eco and plates are shown along with the
            // dolly text; otherwise only the first container is filled, if present.
            if (!jsonListOn.optString("container2").equals("null")) {
                tvDolly.setText(dollys);

                tvNoEcoBox.setText(jsonListOn.optJSONObject("container").optString("eco"));
                tvBrandBox.setText(jsonListOn.optJSONObject("container").optString("plates"));

                tvNoEcoBoxTwo.setText(jsonListOn.optJSONObject("container2").optString("eco"));
                tvBrandBoxTwo.setText(jsonListOn.optJSONObject("container2").optString("plates"));

            } else if (!jsonListOn.optString("container").equals("null")) {
                tvNoEcoBox.setText(jsonListOn.optJSONObject("container").optString("eco"));
                tvBrandBox.setText(jsonListOn.optJSONObject("container").optString("plates"));
            }
        } else {
            // Exit-record path: the same fields as above, but read from flat keys inside driver,
            // and an empty string (not JSON null) marks a missing value.
            if (!jsonListExit.optJSONObject("driver").optString("name").equals("")) {
                tvName.setText(jsonListExit.optJSONObject("driver").optString("name"));

                Glide.with(Core.context).load(jsonListExit.optJSONObject("driver").optString("image")).skipMemoryCache(true).error(R.drawable.operator).diskCacheStrategy(DiskCacheStrategy.NONE).into(cimgProfile);
                Glide.with(Core.context).load(jsonListExit.optJSONObject("driver").optString("license")).skipMemoryCache(true).error(R.drawable.licencia).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgLic);

            }
            if (!jsonListExit.optJSONObject("driver").optString("truckEco").equals("")) {
                tvNoTrac.setText(jsonListExit.optJSONObject("driver").optString("truckEco"));
                tvBrandTrac.setText(jsonListExit.optJSONObject("driver").optString("truckPlates"));

                // An empty container2Eco means single mode; any text means full mode and reveals
                // the two-container sections.
                if (jsonListExit.optJSONObject("driver").optString("container2Eco").equals("")) {
                    cboxSim.setClickable(false);
                    cboxFulled.setClickable(false);
                    cboxSim.setChecked(true);
                    cboxFulled.setChecked(false);
                } else {
                    cboxSim.setClickable(false);
                    cboxFulled.setClickable(false);
                    cboxSim.setChecked(false);
                    cboxFulled.setChecked(true);
                    llDolly.setVisibility(View.VISIBLE);
                    llBoxTwo.setVisibility(View.VISIBLE);
                    cboxFateTwo.setVisibility(View.VISIBLE);
                }
            }
            if (!jsonListExit.optJSONObject("driver").optString("container2Eco").equals("")) {
                tvDolly.setText(dollys);

                tvNoEcoBox.setText(jsonListExit.optJSONObject("driver").optString("containerEco"));
                tvBrandBox.setText(jsonListExit.optJSONObject("driver").optString("containerPlates"));

                tvNoEcoBoxTwo.setText(jsonListExit.optJSONObject("driver").optString("container2Eco"));
                tvBrandBoxTwo.setText(jsonListExit.optJSONObject("driver").optString("container2Plates"));

            } else if (!jsonListExit.optJSONObject("driver").optString("containerEco").equals("")) {
                tvNoEcoBox.setText(jsonListExit.optJSONObject("driver").optString("containerEco"));
                tvBrandBox.setText(jsonListExit.optJSONObject("driver").optString("containerPlates"));
            }

            // The list is cleared before refilling so repeated calls don't duplicate entries; each
            // element's "image" value becomes one ListPhotos url.
            if (!jsonListExit.optJSONArray("imageLoad").equals("[]")) {
                photosList.clear();
                for (int i = 0; i < jsonListExit.optJSONArray("imageLoad").length(); i++) {

                    JSONObject jsonObject = jsonListExit.optJSONArray("imageLoad").optJSONObject(i);
                    photo = new AdapterPhotos.ListPhotos();

                    photo.urlphoto = jsonObject.optString("image");

                    photosList.add(photo);
                }
            }
            // The photo strip is made visible even when it is empty, but the horizontal layout and
            // adapter are attached only when at least one photo was found.
            rvPhotos.setVisibility(View.VISIBLE);
            if (photosList.size() != 0) {
                rvPhotos.setHasFixedSize(true);
                rvPhotos.setLayoutManager(new LinearLayoutManager(operator, LinearLayoutManager.HORIZONTAL, false));
                photos = new AdapterPhotos(operator, photosList);
                rvPhotos.setAdapter(photos);
            }
        }
    }

    /**
     * Builds three spinner lists, each with a header at index 0 and "Otro" at index 1, followed by
     * every "name" in the file's data array. The origin and destination lists both come from
     * client.txt. Each pair of box-one and box-two spinners shares one adapter. For example, data
     * [{"name":"A"}] gives ["Origen","Otro","A"].
     */
    private void setSpinner() {
        if (ConfigSave.readObject("lineT.txt") != null) {
            List<String> list = new ArrayList<>();
            list.add("Linea Transportista");
            list.add("Otro");
            try {
                JSONObject jsonObject = new JSONObject(String.valueOf(ConfigSave.readObject("lineT.txt")));

                for (int i = 0; i < jsonObject.optJSONArray("data").length(); i++) {
                    list.add(jsonObject.optJSONArray("data").optJSONObject(i).optString("name"));
                }
                // One adapter instance backs both spinners, so the two show the same list but keep
                // their own selection.
                ArrayAdapter<String> adapters = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, list);
                spnLineTransBox.setAdapter(adapters);
                spnLineTransBoxTwo.setAdapter(adapters);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (ConfigSave.readObject("client.txt") != null) {
            List<String> list = new ArrayList<>();
            list.add("Origen");
            list.add("Otro");
            try {
                JSONObject jsonObject = new JSONObject(String.valueOf(ConfigSave.readObject("client.txt")));

                for (int i = 0; i < jsonObject.optJSONArray("data").length(); i++) {
                    list.add(jsonObject.optJSONArray("data").optJSONObject(i).optString("name"));
                }
                ArrayAdapter<String> adapters = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, list);
                spnOrigenBox.setAdapter(adapters);
                spnOrigenBoxTwo.setAdapter(adapters);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (ConfigSave.readObject("client.txt") != null) {
            List<String> list = new ArrayList<>();
            list.add("Destino");
            list.add("Otro");
            try {
                JSONObject jsonObject = new JSONObject(String.valueOf(ConfigSave.readObject("client.txt")));

                for (int i = 0; i < jsonObject.optJSONArray("data").length(); i++) {
                    list.add(jsonObject.optJSONArray("data").optJSONObject(i).optString("name"));
                }

                ArrayAdapter<String> adapters = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, list);
                spnFateBox.setAdapter(adapters);
                spnFateBoxTwo.setAdapter(adapters);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wires every interactive control for normal mode: the checkbox pairs that show or hide
     * sections, the "Otro" text fields, and the photo slots that open the camera.
     */
    private void cheked() {
        // Checking full reveals the dolly, second box and second-route checkbox; unchecking hides
        // them. In both cases cboxSim is cleared, so unchecking full leaves neither mode checked.
        cboxFulled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cboxFulled.isChecked()) {
                    cboxSim.setChecked(false);
                    llDolly.setVisibility(View.GONE);
                    llBoxTwo.setVisibility(View.GONE);
                    cboxFateTwo.setVisibility(View.GONE);
                } else {
                    cboxSim.setChecked(false);
                    llDolly.setVisibility(View.VISIBLE);
                    llBoxTwo.setVisibility(View.VISIBLE);
                    cboxFateTwo.setVisibility(View.VISIBLE);
                }
            }
        });
        // Clicking simple always clears full and hides every full-only section, including the
        // second-route panel; simple itself toggles normally.
        cboxSim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cboxFulled.setChecked(false);
                llDolly.setVisibility(View.GONE);
                llBoxTwo.setVisibility(View.GONE);
                cboxFateTwo.setVisibility(View.GONE);
                llFateTwo.setVisibility(View.GONE);
            }
        });
        // Load and empty exclude each other; checking load reveals the stationery, stamp, no-stamp
        // and cargo-data sections that vBox then requires.
        cboxLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cboxLoad.isChecked()) {
                    llStationery.setVisibility(View.GONE);
                    llStamp.setVisibility(View.GONE);
                    llNoStamp.setVisibility(View.GONE);
                    llDataBox.setVisibility(View.GONE);
                    cboxEmpty.setChecked(false);
                } else {
                    llStationery.setVisibility(View.VISIBLE);
                    llStamp.setVisibility(View.VISIBLE);
                    llNoStamp.setVisibility(View.VISIBLE);
                    llDataBox.setVisibility(View.VISIBLE);
                    cboxEmpty.setChecked(false);
                }
            }
        });
        // Empty hides all loaded-only sections and clears load, so vBox asks only for the box
        // photo.
        cboxEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llStationery.setVisibility(View.GONE);
                llStamp.setVisibility(View.GONE);
                llNoStamp.setVisibility(View.GONE);
                llDataBox.setVisibility(View.GONE);
                cboxLoad.setChecked(false);

            }
        });

        // Same load and empty pairing as box one, applied to the second box's sections that vBox2
        // checks.
        cboxLoadTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cboxLoadTwo.isChecked()) {
                    llStationery2.setVisibility(View.GONE);
                    llStamp2.setVisibility(View.GONE);
                    llNoStamp2.setVisibility(View.GONE);
                    lldataBoxTwo.setVisibility(View.GONE);
                    cboxEmptyTwo.setChecked(false);
                } else {
                    llStationery2.setVisibility(View.VISIBLE);
                    llStamp2.setVisibility(View.VISIBLE);
                    llNoStamp2.setVisibility(View.VISIBLE);
                    lldataBoxTwo.setVisibility(View.VISIBLE);
                    cboxEmptyTwo.setChecked(false);
                }
            }
        });
        cboxEmptyTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llStationery2.setVisibility(View.GONE);
                llStamp2.setVisibility(View.GONE);
                llNoStamp2.setVisibility(View.GONE);
                lldataBoxTwo.setVisibility(View.GONE);
                cboxLoadTwo.setChecked(false);

            }
        });
        // Shows the second route panel only while checked; vBox2 then also requires spins2 to
        // pass.
        cboxFateTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cboxFateTwo.isChecked()) {
                    llFateTwo.setVisibility(View.GONE);
                } else {
                    llFateTwo.setVisibility(View.VISIBLE);
                }
            }
        });

        // Position 1 is "Otro", so only that choice shows the free-text field; hiding it keeps its
        // text, and saved() reads the field only when "Otro" is selected.
        spnLineTransBox.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    etLineBox.setVisibility(View.VISIBLE);
                } else {

                    etLineBox.setVisibility(View.GONE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnOrigenBox.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 1) {
                    etOrigenBox.setVisibility(View.VISIBLE);
                } else {
                    etOrigenBox.setVisibility(View.GONE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnFateBox.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 1) {
                    etFateBox.setVisibility(View.VISIBLE);
                } else {

                    etFateBox.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnLineTransBoxTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    etLineBoxTwo.setVisibility(View.VISIBLE);
                } else {

                    etLineBoxTwo.setVisibility(View.GONE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnOrigenBoxTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 1) {
                    etOrigenBoxTwo.setVisibility(View.VISIBLE);
                } else {
                    etOrigenBoxTwo.setVisibility(View.GONE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnFateBoxTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 1) {
                    etFateBoxTwo.setVisibility(View.VISIBLE);
                } else {

                    etFateBoxTwo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each photo slot follows the same pattern. It removes camera.txt from the app files
        // directory if present, opens TakePicture, then shows the returned bitmap and stores it in
        // the matching static field on EighteenPoints, which validate() checks. Cancelling does
        // nothing, so any earlier bitmap stays in place.
        imgPlates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new File(getApplicationContext().getFilesDir(), "camera.txt").exists()) {
                    new File(getApplicationContext().getFilesDir(), "camera.txt").delete();
                }
                TakePicture.open(Operator.this, new TakePicture.Listener() {
                    @Override
                    public void onTakePicture(Bitmap bPlatesT) {
                        imgPlates.setImageBitmap(bPlatesT);
                        EighteenPoints.bPlatesT = bPlatesT;
                    }
                }, new TakePicture.OnCancel() {
                    @Override
                    public void cancel() {
                    }
                });

            }
        });

        // Side-view photo slot; the result goes to EighteenPoints.bLatT, one of the three tractor
        // photos that validate() always requires.
        imgLat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new File(getApplicationContext().getFilesDir(), "camera.txt").exists()) {
                    new File(getApplicationContext().getFilesDir(), "camera.txt").delete();
                }
                TakePicture.open(Operator.this, new TakePicture.Listener() {
                    @Override
                    public void onTakePicture(Bitmap bLatT) {
                        imgLat.setImageBitmap(bLatT);
                        EighteenPoints.bLatT = bLatT;
                    }
                }, new TakePicture.OnCancel() {
                    @Override
                    public void cancel() {
                    }
                });
            }
        });

        // Third required tractor photo; the result goes to EighteenPoints.bTabT.
        imgTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (new File(getApplicationContext().getFilesDir(), "camera.txt").exists()) {
                    new File(getApplicationContext().getFilesDir(), "camera.txt").delete();
                }
                TakePicture.open(Operator.this, new TakePicture.Listener() {
                    @Override
                    public void onTakePicture(Bitmap bTabT) {
                        imgTab.setImageBitmap(bTabT);
                        EighteenPoints.bTabT = bTabT;
                    }
                }, new TakePicture.OnCancel() {
                    @Override
                    public void cancel() {
                    }
                });

            }
        });

        // First box photo, required by vBox in both the empty and the loaded case.
        imgBoxOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (new File(getApplicationContext().getFilesDir(), "camera.txt").exists()) {
                    new File(getApplicationContext().getFilesDir(), "camera.txt").delete();
                }
                TakePicture.open(Operator.this, new TakePicture.Listener() {
                    @Override
                    public void onTakePicture(Bitmap bBox1) {
                        imgBoxOne.setImageBitmap(bBox1);
                        EighteenPoints.bBox1 = bBox1;
                    }
                }, new TakePicture.OnCancel() {
                    @Override
                    public void cancel() {
                    }
                });


            }
        });
        // Second box photo, required by vBox2 in both the empty and the loaded case.
        imgBoxTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (new File(getApplicationContext().getFilesDir(), "camera.txt").exists()) {
                    new File(getApplicationContext().getFilesDir(), "camera.txt").delete();
                }
                TakePicture.open(Operator.this, new TakePicture.Listener() {
                    @Override
                    public void onTakePicture(Bitmap bBox2) {
                        imgBoxTwo.setImageBitmap(bBox2);
                        EighteenPoints.bBox2 = bBox2;
                    }
                }, new TakePicture.OnCancel() {
                    @Override
                    public void cancel() {
                    }
                });

            }
        });
        // First box stationery photo, required only when box one is loaded.
        imgStationeryOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (new File(getApplicationContext().getFilesDir(), "camera.txt").exists()) {
                    new File(getApplicationContext().getFilesDir(), "camera.txt").delete();
                }
                TakePicture.open(Operator.this, new TakePicture.Listener() {
                    @Override
                    public void onTakePicture(Bitmap bBoxStationary1) {
                        imgStationeryOne.setImageBitmap(bBoxStationary1);
                        EighteenPoints.bBoxStationary1 = bBoxStationary1;
                    }
                }, new TakePicture.OnCancel() {
                    @Override
                    public void cancel() {
                    }
                });

            }
        });

        // Second box stationery photo, required only when box two is loaded.
        imgStationeryTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (new File(getApplicationContext().getFilesDir(), "camera.txt").exists()) {
                    new File(getApplicationContext().getFilesDir(), "camera.txt").delete();
                }
                TakePicture.open(Operator.this, new TakePicture.Listener() {
                    @Override
                    public void onTakePicture(Bitmap bBoxStationary2) {
                        imgStationeryTwo.setImageBitmap(bBoxStationary2);
                        EighteenPoints.bBoxStationary2 = bBoxStationary2;
                    }
                }, new TakePicture.OnCancel() {
                    @Override
                    public void cancel() {
                    }
                });

            }
        });

        // First box stamp photo, required only when box one is loaded.
        imgStampOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (new File(getApplicationContext().getFilesDir(), "camera.txt").exists()) {
                    new File(getApplicationContext().getFilesDir(), "camera.txt").delete();
                }
                TakePicture.open(Operator.this, new TakePicture.Listener() {
                    @Override
                    public void onTakePicture(Bitmap bBoxStamp1) {
                        imgStampOne.setImageBitmap(bBoxStamp1);
                        EighteenPoints.bBoxStamp1 = bBoxStamp1;
                    }
                }, new TakePicture.OnCancel() {
                    @Override
                    public void cancel() {
                    }
                });

            }
        });

        // Second box stamp photo, required only when box two is loaded.
        imgStampTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (new File(getApplicationContext().getFilesDir(), "camera.txt").exists()) {
                    new File(getApplicationContext().getFilesDir(), "camera.txt").delete();
                }
                TakePicture.open(Operator.this, new TakePicture.Listener() {
                    @Override
                    public void onTakePicture(Bitmap bBoxStamp2) {
                        imgStampTwo.setImageBitmap(bBoxStamp2);
                        EighteenPoints.bBoxStamp2 = bBoxStamp2;
                    }
                }, new TakePicture.OnCancel() {
                    @Override
                    public void cancel() {
                    }
                });

            }
        });

        // First box no-stamp photo, required only when box one is loaded.
        imgNoStampOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (new File(getApplicationContext().getFilesDir(), "camera.txt").exists()) {
                    new File(getApplicationContext().getFilesDir(), "camera.txt").delete();
                }
                TakePicture.open(Operator.this, new TakePicture.Listener() {
                    @Override
                    public void onTakePicture(Bitmap bBoxNoStamp1) {
                        imgNoStampOne.setImageBitmap(bBoxNoStamp1);
                        EighteenPoints.bBoxNoStamp1 = bBoxNoStamp1;
                    }
                }, new TakePicture.OnCancel() {
                    @Override
                    public void cancel() {
                    }
                });

            }
        });

        // Second box no-stamp photo, required only when box two is loaded.
        imgNoStampTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (new File(getApplicationContext().getFilesDir(), "camera.txt").exists()) {
                    new File(getApplicationContext().getFilesDir(), "camera.txt").delete();
                }
                TakePicture.open(Operator.this, new TakePicture.Listener() {
                    @Override
                    public void onTakePicture(Bitmap bBoxNoStamp2) {
                        imgNoStampTwo.setImageBitmap(bBoxNoStamp2);
                        EighteenPoints.bBoxNoStamp2 = bBoxNoStamp2;
                    }
                }, new TakePicture.OnCancel() {
                    @Override
                    public void cancel() {


                    }
                });
            }
        });

    }

    /**
     * Binds every view field from R.layout.operator; the other methods assume these ids exist in
     * that layout.
     */
    private void findView() {
        tvName = findViewById(R.id.operatorTvName);
        tvPhone = findViewById(R.id.operatorTvPhone);
        tvNoTrac = findViewById(R.id.operatorTvNoEcoTract);
        tvBrandTrac = findViewById(R.id.operatorTvBrandTrac);
        cboxSim = findViewById(R.id.operatorCboxSimple);
        cboxFulled = findViewById(R.id.operatorCboxFull);

        tvBrandBox = findViewById(R.id.operatorTvBrandBox);
        tvNoEcoBox = findViewById(R.id.operatorTvNoEcoBox);
        cboxLoad = findViewById(R.id.operatorCboxLoadBox);
        cboxEmpty = findViewById(R.id.operatorCboxEmptyBox);

        tvBrandBoxTwo = findViewById(R.id.operatorTvBrandBoxTwo);
        tvNoEcoBoxTwo = findViewById(R.id.operatorTvNoEcoBoxTwo);
        cboxLoadTwo = findViewById(R.id.operatorCboxLoadBoxTwo);
        cboxEmptyTwo = findViewById(R.id.operatorCboxEmptyBoxTwo);

        llBoxTwo = findViewById(R.id.operatorLlBoxTwo);
        llDolly = findViewById(R.id.operatorLlDolly);
        cboxFateTwo = findViewById(R.id.operatorCboxFateTwo);
        llFateTwo = findViewById(R.id.operatorLlFateTwo);
        tvDolly = findViewById(R.id.operatorTvDolly);
        llStationery = findViewById(R.id.operatorLlStationery);
        llStamp = findViewById(R.id.operatorLlStamp);
        llNoStamp = findViewById(R.id.operatorLlNoStamp);
        llDataBox = findViewById(R.id.operatorLlDataBox);
        llStationery2 = findViewById(R.id.operatorLlStationeryBox2);
        llStamp2 = findViewById(R.id.operatorLlStampBox2);
        llNoStamp2 = findViewById(R.id.operatorLlNoStampBox2);

        spnLineTransBox = findViewById(R.id.operatorSpnLineTransBox);
        spnOrigenBox = findViewById(R.id.operatorSpnOrigenBox);
        spnFateBox = findViewById(R.id.operatorSpnFateBox);
        spnLineTransBoxTwo = findViewById(R.id.operatorSpnLineTransBoxTwo);
        spnOrigenBoxTwo = findViewById(R.id.operatorSpnOrigenBoxTwo);
        spnFateBoxTwo = findViewById(R.id.operatorSpnFateBoxTwo);

        etLineBox = findViewById(R.id.operatorEtLineTransBox);
        etOrigenBox = findViewById(R.id.operatorEtOrigenBox);
        etFateBox = findViewById(R.id.operatorEtFateBox);
        etLineBoxTwo = findViewById(R.id.operatorEtLineTransBoxtwo);
        etOrigenBoxTwo = findViewById(R.id.operatorEtOrigenBoxtwo);
        etFateBoxTwo = findViewById(R.id.operatorEtFateBoxtwo);


        cimgProfile = findViewById(R.id.operatorCimgProfile);
        etRem = findViewById(R.id.operatorEtRemision);
        etMat = findViewById(R.id.operatorEtMaterial);
        etMani = findViewById(R.id.operatorEtManifest);
        etRem2 = findViewById(R.id.operatorEtRemision2);
        etMat2 = findViewById(R.id.operatorEtMaterial2);
        imgLic = findViewById(R.id.operatorImgLicence);
        imgPlates = findViewById(R.id.operatorImgPlates);
        imgLat = findViewById(R.id.operatorImgLat);
        imgTab = findViewById(R.id.operatorImgTab);
        imgBoxOne = findViewById(R.id.operatorImgBoxOne);
        imgStationeryOne = findViewById(R.id.operatorImgBoxStationeryOne);
        imgStampOne = findViewById(R.id.operatorImgBoxStampOne);
        imgNoStampOne = findViewById(R.id.operatorImgBoxNoStampOne);
        imgBoxTwo = findViewById(R.id.operatorImgBoxTwo);
        imgStationeryTwo = findViewById(R.id.operatorImgBoxStationeryTwo);
        imgStampTwo = findViewById(R.id.operatorImgBoxStampTwo);
        imgNoStampTwo = findViewById(R.id.operatorImgBoxNoStampTwo);
        rvPhotos = findViewById(R.id.operatorRvPhotos);
        lldataBoxTwo= findViewById(R.id.operatorLlDataBox2);
        spnRamp= findViewById(R.id.operatorSpnRamp);
    }

    /**
     * Takes the clicked View, so it can serve as a click handler, and leads to the same
     * confirmation as the back key.
     */
    public void Previous(View view) {
        previus();

    }

    /**
     * The first back press only shows the confirmation. Confirming sets onBack and calls this
     * method again, which then reaches the normal back handling and closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (onBack) {
            Core.Log("entraOnback");
            super.onBackPressed();
        } else {
            Core.Log("entraOnback22");
            previus();
        }
    }

    /**
     * Stays false until the user confirms leaving in previus().
     */
    Boolean onBack = false;

    /**
     * Warns that entered data will be lost. On confirm, normal mode clears dollys when a dolly is
     * shown, while guide mode writes "null" back to Menu.jsonGuia's "Operator" so the next
     * onCreate takes the normal path; it also hides Menu.llOpOn and resets Menu.menu.isback.
     */
    private void previus() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("¿Estas seguro de regresar?")
                .setContentText("No podrás recuperar los datos previamente ingresados")
                .setConfirmText("Si")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        onBack = true;
                        if (Menu.jsonGuia.optString("Operator").equals("null")) {
                            if (!tvDolly.getText().toString().isEmpty()) {
                                dollys = null;
                                tvDolly.equals("");
                            }
                        } else {

                            try {
                                Menu.jsonGuia.put("Operator", "null");
                                Menu.llOpOn.setVisibility(View.GONE);
                                Menu.menu.isback = false;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // onBack is already true here, so this call leaves the activity instead of
                        // showing the dialog again.
                        onBackPressed();
                    }
                })
                .setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Cancelling only closes the dialog; onBack stays false, so the next back
                        // press asks again.
                        sDialog.dismissWithAnimation();

                    }
                })
                .show();
    }


    /**
     * Builds a new AddOperator on every call, passes it the message code and the current operator
     * name, and makes it non-cancelable once shown.
     */
    private void showdialogOperator(int msg) {
        dialog = new AddOperator(this);
        if (!dialog.isShowing()) {
            dialog.setDialog(msg);
            dialog.setInfo(tvName.getText().toString());
            dialog.show();
            dialog.setCancelable(false);

        }
    }

    /**
     * Normal mode moves on only after validate() passes; otherwise it shows a toast. Guide mode
     * skips validation, swaps the Menu panels, and passes just the transport line with null
     * records and a zero count. Both paths start EighteenPoints and finish this screen.
     */
    public void saved(View view) {

        Core.Log("jsonguia" + Menu.jsonGuia.optString("Operator").equals("null"));
        if (Menu.jsonGuia.optString("Operator").equals("null")) {
            if (validate()) {
                Intent intent = new Intent(this, EighteenPoints.class);
                // For each spinner, "Otro" means the typed text is sent; any other choice sends
                // the spinner's own text.
                EighteenPoints.data(spnLineTransBox.getSelectedItem().toString().equals("Otro") ? etLineBox.getText().toString() : spnLineTransBox.getSelectedItem().toString(), dollys, all, jsonListExit, jsonListOn);
                EighteenPoints.setOfficer(idOfficer,imgOfficer, nameOfficer);
                // The first argument is 1 for an empty box one and 2 otherwise. The fourth is 0 in
                // single mode, and in full mode 1 for an empty box two or 2 otherwise; for
                // example, full with box two loaded gives 2. The second-route values are read even
                // when that route is unchecked.
                EighteenPoints.setQuery(cboxEmpty.isChecked() ? 1:2,
                        spnOrigenBox.getSelectedItem().equals("Otro") ? etOrigenBox.getText().toString() : spnOrigenBox.getSelectedItem().toString(),
                        spnFateBox.getSelectedItem().equals("Otro") ? etFateBox.getText().toString() : spnFateBox.getSelectedItem().toString(),
                        cboxFulled.isChecked() ? cboxEmptyTwo.isChecked() ? 1 : 2:0,
                        cboxFateTwo.isChecked() ?  1 : 0,
                        spnOrigenBoxTwo.getSelectedItem().equals("Otro") ? etOrigenBoxTwo.getText().toString() : spnOrigenBoxTwo.getSelectedItem().toString(),
                        spnFateBoxTwo.getSelectedItem().equals("Otro") ? etFateBoxTwo.getText().toString() : spnFateBoxTwo.getSelectedItem().toString(),
                        etMat.getText().toString(), etMat2.getText().toString());
                // Cleared after being passed on, so the next entry doesn't reuse this dolly.
                dollys = null;
                startActivity(intent);
                finish();

            } else {
                Toast.makeText(operator, "Faltan datos o fotografías por completar", Toast.LENGTH_SHORT).show();

            }
        } else {
            Intent intent = new Intent(this, EighteenPoints.class);
            Menu.llOpOn.setVisibility(View.GONE);
            Menu.llOpExit.setVisibility(View.VISIBLE);
            EighteenPoints.data(spnLineTransBox.getSelectedItem().toString().equals("Otro") ? etLineBox.getText().toString() : spnLineTransBox.getSelectedItem().toString(), null, 0, null, null);

            startActivity(intent);
            finish();

        }


    }


    /**
     * Validation depends on llDolly's visibility. In full mode, the dolly text, all tractor and
     * container texts, the three tractor photos, vBox and vBox2 must all pass, and an empty dolly
     * marks tvDolly with an error. In single mode, the same texts and photos are checked, then box
     * one by its load or empty choice. For example: single, empty checked, bBox1 taken and spins()
     * true gives true.
     */
    private boolean validate() {

        if (llDolly.getVisibility() == View.VISIBLE) {
            if (!tvDolly.getText().toString().equals("")) {
                if (tvName.getText().toString().equals("") || tvNoTrac.getText().toString().equals("") || tvBrandTrac.getText().toString().equals("") ||
                        tvNoEcoBox.getText().toString().equals("") || tvBrandBox.getText().toString().equals("") || tvNoEcoBoxTwo.getText().toString().isEmpty() || tvBrandBoxTwo.getText().toString().isEmpty() ||
                        EighteenPoints.bPlatesT == null || EighteenPoints.bLatT == null || EighteenPoints.bTabT == null || tvDolly.getText().toString().isEmpty() || !vBox() || !vBox2()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                tvDolly.setError("Campo Vacío.");
                return false;
            }
        } else {
            if (tvName.getText().toString().equals("") || tvNoTrac.getText().toString().equals("") || tvBrandTrac.getText().toString().equals("") ||
                    tvNoEcoBox.getText().toString().equals("") || tvBrandBox.getText().toString().equals("") ||
                    EighteenPoints.bPlatesT == null || EighteenPoints.bLatT == null || EighteenPoints.bTabT == null) {
                return false;
            } else {
                // An empty box needs only its photo and valid route spinners; a loaded box also
                // needs the stationery, stamp and no-stamp photos plus remission and material
                // text.
                if (cboxEmpty.isChecked()) {
                    if (EighteenPoints.bBox1 == null || !spins()) {
                        return false;
                    } else
                        return true;
                }
                if (cboxLoad.isChecked()) {
                    if (EighteenPoints.bBox1 == null || EighteenPoints.bBoxStationary1 == null || EighteenPoints.bBoxStamp1 == null || EighteenPoints.bBoxNoStamp1 == null || etRem.getText().toString().isEmpty()|| etMat.getText().toString().isEmpty() || !spins()) {
                        return false;
                    } else return true;

                }
            }
        }


        // Reached in single mode when neither empty nor load is checked, so the box state must be
        // chosen.
        return false;
    }

    /**
     * Checks box two the same way as box one: empty needs bBox2, while loaded needs four photos
     * plus remission and material text. The second route is checked only when cboxFateTwo is
     * ticked, and having neither state chosen returns false.
     */
    private boolean vBox2() {
        if (cboxEmptyTwo.isChecked()) {
            if (EighteenPoints.bBox2 == null) {
                return false;
            } else {
                if (cboxFateTwo.isChecked()) {
                    if (spins2()) {
                        return true;
                    } else return false;

                } else {
                    return true;
                }

            }

        } else if (cboxLoadTwo.isChecked()) {
            if (EighteenPoints.bBox2 == null || EighteenPoints.bBoxStationary2 == null || EighteenPoints.bBoxStamp2 == null || EighteenPoints.bBoxNoStamp2 == null || etRem2.getText().toString().isEmpty() || etMat2.getText().toString().isEmpty()) {
                return false;
            } else {
                if (cboxFateTwo.isChecked()) {
                    if (spins2()) {
                        return true;
                    } else return false;

                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rejects the second route when any of its spinners sits at position 0 or shows its header
     * text, or when "Otro" is chosen with an empty text field. Unlike spins(), it does not check
     * the ramp.
     */
    private boolean spins2() {
        return !(spnLineTransBoxTwo.getSelectedItemPosition() == 0 || spnOrigenBoxTwo.getSelectedItemPosition() == 0 || spnFateBoxTwo.getSelectedItemPosition() == 0 || spnLineTransBoxTwo.getSelectedItem().equals("Linea Transportista") ||
                ((etLineBoxTwo.getText().toString().isEmpty() && spnLineTransBoxTwo.getSelectedItem().equals("Otro")) || spnOrigenBoxTwo.getSelectedItem().equals("Origen") ||
                        ((etOrigenBoxTwo.getText().toString().isEmpty() && spnOrigenBoxTwo.getSelectedItem().equals("Otro")) || spnFateBoxTwo.getSelectedItem().equals("Destino")) || ((etFateBoxTwo.getText().toString().isEmpty() && spnFateBoxTwo.getSelectedItem().equals("Otro")))));
    }

    /**
     * Same box-one rule as the single-mode branch of validate(), reused for full mode.
     */
    private boolean vBox() {
        if (cboxEmpty.isChecked()) {
            if (EighteenPoints.bBox1 == null || !spins())
                return false;
            else
                return true;
        } else if (cboxLoad.isChecked()) {
            if (EighteenPoints.bBox1 == null || EighteenPoints.bBoxStationary1 == null || EighteenPoints.bBoxStamp1 == null
                    || EighteenPoints.bBoxNoStamp1 == null || etRem.getText().toString().isEmpty() || etMat.getText().toString().isEmpty() || !spins())
                return false;
            else
                return true;
        }
        return false;

    }

    /**
     * Same rules as spins2 for box one's route, plus a ramp at position 0 (the placeholder in
     * normal mode) fails; for example, line "Otro" with etLineBox empty returns false.
     */
    private boolean spins() {
        return !(spnLineTransBox.getSelectedItemPosition() == 0 || spnOrigenBox.getSelectedItemPosition() == 0 || spnFateBox.getSelectedItemPosition() == 0 || spnLineTransBox.getSelectedItem().equals("Linea Transportista") ||
                ((etLineBox.getText().toString().isEmpty() && spnLineTransBox.getSelectedItem().equals("Otro")) || spnOrigenBox.getSelectedItem().equals("Origen") ||
                        ((etOrigenBox.getText().toString().isEmpty() && spnOrigenBox.getSelectedItem().equals("Otro")) || spnFateBox.getSelectedItem().equals("Destino")) || ((etFateBox.getText().toString().isEmpty() && spnFateBox.getSelectedItem().equals("Otro"))))||spnRamp.getSelectedItemPosition()==0);
    }

    /**
     * Opens the dialog with code 2 only while no dolly text is shown, so an existing dolly can't
     * be replaced from here.
     */
    public void addDolly(View view) {
        if (tvDolly.getText().toString().isEmpty()) showdialogOperator(2);
    }

    // Shows the help step that follows the given one in the guided tour
    public void position(int step) {
        // Each case anchors the help to one screen region and passes step+1 as the next step; only
        // case 10, the save button, passes false as the last argument. Values outside 1–10 show
        // nothing.
        Core.Log("entra aquí atras "+step);

        switch (step) {
            case 1:

                about.guide(this, 2,
                        findViewById(R.id.operatorLlDataOperator),
                        "Información del Operador", "* Imagen del Operador.\n" +
                                "* Nombre del operador. \n" +
                                "* Licencia del operador.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 2:
                about.guide(this, 3,
                        findViewById(R.id.operatorLlTrack),
                        "Datos del tractor", "* Número económico del tractor.\n" +
                                "* Placas del tractor.\n" +
                                "\n" +
                                "Si está seleccionado:\n" +
                                "* Sencillo: 1 caja.\n" +
                                "* Full: 2 cajas.", R.drawable.ic_action_rigth, Gravity.END, true);
                break;
            case 3:
                about.guide(this, 4,
                        findViewById(R.id.operatorLlEvidencesTrack),
                        "Evidencias del tractor", "Toma las fotografías solicitadas para las evidencias.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 4:
                about.guide(this, 5,
                        findViewById(R.id.operatorLlBox),
                        "Datos de la caja", "* Número económico de la caja.\n" +
                                "* Placas de la caja.\n" +
                                "Selecciona vacía o cargada según se requiera.", R.drawable.ic_action_rigth, Gravity.END, true);
                break;
            case 5:
                about.guide(this, 6,
                        cboxEmpty,
                        "vacía/cargada", "Selecciona la opción correspondiente.\n" +
                                "Caja vacía: solicitará 1 fotografía.\n" +
                                "Caja cargada: solicitará las siguientes fotografías e información, el manifesto es opcional.", R.drawable.ic_action_rigth, Gravity.END, true);
                break;
            case 6:
                about.guide(this, 7,
                        findViewById(R.id.operatorLlBoxOne_1),
                        "Evidencias de la caja", "Toma las fotografías solicitadas para las evidencias.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);

                break;
            case 7:
                about.guide(this, 8,
                        findViewById(R.id.operatorLlDataBox),
                        "Datos de la carga", "Si la caja es cargada, solicitará la remisión, el material y el manifesto (es opcional poner la ruta o manifesto)", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 8:
                about.guide(this, 9,
                        findViewById(R.id.operatorLlSendInfo),
                        "Datos del envío", "Selecciona de la lista la línea transportista, el origen y el destino.\n" +
                                "En caso de no contar con un listado, selecciona la opción 'Otro' y escribe debajo el nombre requerido.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                break;
            case 9:
                about.guide(this, 10,
                        spnRamp,
                        "Rampa", "Selecciona de la lista la rampa desocupada para cargar o descargar según se solicite.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);

                break;
            case 10:
                about.guide(this, 11,
                        findViewById(R.id.operatorBtnSave),
                        "Guardar", "Da clic en guardar para enviar la información y hacer el llenado de 18 pts.", R.drawable.ic_action_name, Gravity.TOP, false);
                break;

        }
    }

}
