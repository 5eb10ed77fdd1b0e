/*
 * Runs one screen in three modes, chosen by the "addValidate" extra: 1 adds companions, 2 adds
 * work equipment and 3 edits a visit's tools. Each mode shows its own section and binds the shared
 * RecyclerView to an adapter over one of the static lists. Adds and removes keep that list
 * aligned, by position, with a string list on AddVisits that holds companion names or tool and
 * equipment rows written as JSON text. In tool mode each change is also sent to the "visit"
 * service, and on success every tool's picture is uploaded under its row index. idV, set through
 * the static id method, supplies the visit id for that query and for the image paths.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.Adapters.AdapterCompanions;
import com.lornenia.ctapp.mx.tab.Adapters.AdapterTeams;
import com.lornenia.ctapp.mx.tab.Adapters.AdapterTools;
import com.lornenia.ctapp.mx.tab.Dialog.AcercaDe;
import com.lornenia.ctapp.mx.tab.Interfaces.CallbackImage;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Utils.TakePicture;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;
import com.google.android.material.textfield.TextInputEditText;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewsAdds extends AppCompatActivity {

    AlertDialog load;
    /**
     * Points at the instance most recently created, so the guide in demo can reach its layouts as
     * viewsAdds.llCompanions and viewsAdds.llTeams.
     */
    public static ViewsAdds viewsAdds;
    AdapterTools adapterTools;
    AdapterCompanions adapterCompa;
    AdapterTeams adapterTeams;
    /**
     * The three lists are static, so they outlive a single instance of the screen; every adapter
     * built below wraps the same list object rather than a copy.
     */
    public static List<AdapterCompanions.AddCompanion> addCompanions = new ArrayList<>();
    public static List<AdapterTools.AddTools> addTools = new ArrayList<>();
    public static List<AdapterTeams.AddTeams> addTeams = new ArrayList<>();
    /**
     * Holds the mode read from the intent: 1 for companions, 2 for equipment and 3 for tools; it
     * picks the section, the guide text and whether tool changes reach the server.
     */
    int addValidate = 0;
    /**
     * The last pictures taken for the next tool and the next piece of equipment; each is cleared
     * after a successful add.
     */
    Bitmap imgtools,imgTeams;
    TextInputEditText addNameCompanions, addBranch, addModel, addNumSerie, addColor;
    EditText addCounts, addDescriptionTools, svActive, svReport,svReport2;
    Button btnReports;
    RadioButton active;
    RadioGroup rgVisitedActive;
    AdapterCompanions.AddCompanion companion;
    AdapterTeams.AddTeams teams;
    AdapterTools.AddTools tools;
    /**
     * These objects are reused for every row: put overwrites the same keys and String.valueOf
     * takes a text snapshot at once, so earlier rows already stored on AddVisits are not changed
     * by later puts.
     */
    JSONObject listTools = new JSONObject();
    JSONObject listTeams = new JSONObject();
    TextView tittle, visitedDays, visitedActive, statusVisited;
    static String idV, date2;
    LinearLayout llVisited, llVisitedActives, llCompanions, llTool, llReports, llTeams;
    AcercaDe about;
    RecyclerView addList;
    Spinner addSpReports, nameSpDepartament, nameSpAnfitrion;

    /**
     * Stores the visit id in a static field, so it stays available to any instance that is created
     * after this call.
     */
    public static void id(String id) {
        idV = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.views_adds);
        viewsAdds = this;
        findView();
        // The loading dialog is dismissed by each mode branch in ViewActivities once its section
        // is shown.
        load = new SpotsDialog.Builder().setContext(this).setMessage("Cargando").build();
        load.show();
        // The setup runs once, on creation: coming back from the camera or another screen keeps
        // the items added here.
        ViewActivities();
    }

    /**
     * Binds every view used by the three modes; each mode only makes its own section visible.
     */
    private void findView() {
        tittle = findViewById(R.id.viewsAddsTvTittle);
        addNameCompanions = findViewById(R.id.viewsAddsEtNameCompanions);
        addCounts = findViewById(R.id.viewsAddsEtCounts);
        addDescriptionTools = findViewById(R.id.viewsAddsEtDescriptionTools);
        addList = findViewById(R.id.viewsAddsRvData);
        llVisitedActives = findViewById(R.id.viewsAddsLlVisitedActives);
        visitedDays = findViewById(R.id.viewsAddsTvVisitedDays);
        visitedActive = findViewById(R.id.viewsAddsTvVisitedActive);
        svActive = findViewById(R.id.viewsAddsEtSearch);
        svReport = findViewById(R.id.viewsAddsEtSearchReport);
        svReport2 = findViewById(R.id.viewsAddsEtSearchReportsTwo);
        addSpReports = findViewById(R.id.viewsAddsSpReports);
        btnReports = findViewById(R.id.viewsAddsBtnReports);
        nameSpAnfitrion = findViewById(R.id.viewsAddsSpNameAnfitrion);
        statusVisited = findViewById(R.id.viewsAddsTvStatusVisited);
        nameSpDepartament = findViewById(R.id.viewsAddsSpDepartament);
        llCompanions = findViewById(R.id.viewsAddsLlCompanions);
        llTool = findViewById(R.id.viewsAddsLlTools);
        llVisited = findViewById(R.id.viewsAddsLlVisited);
        rgVisitedActive = findViewById(R.id.viewsAddsRgVisited);
        active = findViewById(R.id.ViewAddsRbtnActive);
        llReports = findViewById(R.id.viewsAddsLlReports);
        llTeams = findViewById(R.id.viewsAddsLlTeamWork);
        addBranch = findViewById(R.id.viewsAddsEtBranch);
        addModel = findViewById(R.id.viewsAddsEtModel);
        addNumSerie = findViewById(R.id.viewsAddsEtNumSerie);
        addColor = findViewById(R.id.viewsAddsEtColor);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads "addValidate" from the extras; getInt gives 0 when the key is missing, and any value
     * other than 1, 2 or 3 shows no section.
     */
    private void ViewActivities() {
        if (getIntent().getExtras() != null) {
            addValidate = getIntent().getExtras().getInt("addValidate");
            if (addValidate == 1) {
                load.dismiss();
                tittle.setText("Agregar acompañante");
                llCompanions.setVisibility(View.VISIBLE);
                addList.setHasFixedSize(true);
                addList.setLayoutManager(new LinearLayoutManager(this));
                adapterCompa = new AdapterCompanions(addCompanions, this);
                addList.setAdapter(adapterCompa);
                // demo may show the guide and add a sample companion to the list that was just
                // bound.
                demo();
            } else if(addValidate == 2) {
                load.dismiss();
                tittle.setText("Agregar equipo de trabajo");
                llTeams.setVisibility(View.VISIBLE);
                addList.setHasFixedSize(true);
                addList.setLayoutManager(new LinearLayoutManager(this));
                adapterTeams = new AdapterTeams(addTeams, this);
                addList.setAdapter(adapterTeams);
                demo();
            }else {
                if (addValidate == 3) {
                    // AddVisits.toollist and addTools are cleared and rebuilt from the "json"
                    // extra, so both lists start from the same rows in the same order.
                    AddVisits.toollist.clear();
                    load.dismiss();
                    tittle.setText("Agregar herramientas");
                    llTool.setVisibility(View.VISIBLE);
                    if (getIntent() != null) {
                        JSONObject jsonObject = null;
                        try {
                            // The "json" extra must hold a "tool" array whose entries carry "tool"
                            // (the description) and "num" (the count); a JSONException skips the
                            // rest, so the list is never bound.
                            jsonObject = new JSONObject(getIntent().getStringExtra("json"));
                            addTools.clear();
                            for (int i = 0; i < jsonObject.optJSONArray("tool").length(); i++) {
                                JSONObject jsonTool = jsonObject.optJSONArray("tool").optJSONObject(i);
                                tools = new AdapterTools.AddTools();
                                // The image address ends with the row index and "_Tools.jpg", the
                                // same name queryTools uses when it uploads row i, so a row's
                                // picture is found by its position.
                                tools.imgT = Request.host("https://files.example/ct-app/api/img/test/uploads/visit/" + idV + "/" + i + "_Tools.jpg");
                                tools.cant = jsonTool.optString("num");
                                tools.description = jsonTool.optString("tool");
                                addTools.add(tools);
                                listTools.put("tool", jsonTool.optString("tool"));
                                listTools.put("num", jsonTool.optString("num"));
                                // Each entry becomes text such as {"tool":"Hammer","num":"2"}, the
                                // same shape that validarTools appends.
                                AddVisits.toollist.add(String.valueOf(listTools));
                            }
                            addList.setHasFixedSize(true);
                            addList.setLayoutManager(new LinearLayoutManager(this));
                            adapterTools = new AdapterTools(addTools, this);
                            addList.setAdapter(adapterTools);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                }
            }
        }
    }

    /**
     * The guide runs unless the "Visit" entry of Menu.jsonGuia reads as the text "null"; mode 1
     * shows guide 41 over the companions section, and any other mode shows guide 42 over the
     * equipment section.
     */
    public void demo() {
        if (!Menu.jsonGuia.optString("Visit").equals("null")) {
            about = new AcercaDe(this);
            if (addValidate == 1) {
                Core.Log("companions" + Menu.jsonGuia.optJSONObject("Visit").optJSONObject("companion").optString("name"));
                about.guide(this, 41, viewsAdds.llCompanions, "Agregar acompañantes","Escribe el nombre completo del acompañante y agrégalo con el icono azul de + que aparece en el lado superior derecho.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
                // AddVisits.companionslist is emptied and then gets the guide's sample name, while
                // the same name is appended to addCompanions.
                AddVisits.companionslist.clear();
                companion = new AdapterCompanions.AddCompanion();
                companion.name = Menu.jsonGuia.optJSONObject("Visit").optJSONObject("companion").optString("name");
                addCompanions.add(companion);
                adapterCompa = new AdapterCompanions(addCompanions, this);
                addList.setAdapter(adapterCompa);
                AddVisits.companionslist.add(Menu.jsonGuia.optJSONObject("Visit").optJSONObject("companion").optString("name"));
            }
            else{
                about.guide(this, 42, viewsAdds.llTeams, "Agregar equipo de trabajo","Deberás agregar la marca, modelo, número de serie y color del equipo de trabajo que necesitará el visitante \nUna vez ingresado los datos, da clic en el icono de color azul del lado superior derecho para agregar el equipo correctamente.", R.drawable.ic_action_bottom, Gravity.BOTTOM, true);
            }
        }
    }

    /**
     * Click handler for the back control; it leaves the screen the same way the system back action
     * does.
     */
    public void Previous(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Works on the text of the count field: "3" becomes "4", and an empty field becomes "1".
     */
    public void increment(View view) {
        int cant;
        // An emptied count field counts as 0; unlike the add check, there is no lower bound here.
        cant = addCounts.getText().toString().isEmpty() ? 0 : Integer.parseInt(addCounts.getText().toString());
        cant++;
        addCounts.setText(String.valueOf(cant));
    }

    /**
     * Mirrors increment: "1" becomes "0", and "0" becomes "-1", which validarTools then refuses.
     */
    public void decrement(View view) {
        int cant;
        cant = addCounts.getText().toString().isEmpty() ? 0 : Integer.parseInt(addCounts.getText().toString());
        cant--;
        addCounts.setText(String.valueOf(cant));
    }

    /**
     * The companion's name is taken before validation; validarCompa adds this object only when the
     * field is not empty.
     */
    public void addCompanion(View view) {
        companion = new AdapterCompanions.AddCompanion();
        companion.name = addNameCompanions.getText().toString();
        validarCompa();
    }

    public void editCompanion(int position, String name) {
    }

    /**
     * The same index is removed from addCompanions and AddVisits.companionslist, which relies on
     * both lists having been filled in the same order.
     */
    public void removeCompanion(int position) {
        addCompanions.remove(position);
        AddVisits.companionslist.remove(position);
        adapterCompa = new AdapterCompanions(addCompanions, this);
        addList.setAdapter(adapterCompa);
    }

    /**
     * All fields, including the Base64 form of the last picture, are captured before validarTools
     * decides whether the row is added.
     */
    public void addTools(View view) {
        tools = new AdapterTools.AddTools();
        tools.description = addDescriptionTools.getText().toString();
        tools.cant = addCounts.getText().toString();
        tools.imgTools = Core.convertBitmapToBase64(imgtools);
        validarTools();
    }

    /**
     * Outside tool mode only addTools changes; in mode 3 the matching JSON row goes too, and
     * queryTools then sends the shortened list with this position. Removing position 1 of three
     * tools sends two rows and "&position=1".
     */
    public void removeTools(int position) {
        addTools.remove(position);
        if (addValidate == 3) {
            AddVisits.toollist.remove(position);
        }
        adapterTools = new AdapterTools(addTools, this);
        addList.setAdapter(adapterTools);
        queryTools(String.valueOf(position));

    }

    /**
     * Builds the equipment row from the four text fields and the last picture; validarTeams
     * decides whether it is kept.
     */
    public void addTeams(View view) {
        teams = new AdapterTeams.AddTeams();
        teams.branch = addBranch.getText().toString();
        teams.models = addModel.getText().toString();
        teams.numSerie = addNumSerie.getText().toString();
        teams.colors = addColor.getText().toString();
        teams.imgTeams = Core.convertBitmapToBase64(imgTeams);
        validarTeams();
    }

    /**
     * Relies on addTeams and AddVisits.teamlist holding matching rows at each index.
     */
    public void removeTeams(int position) {
        addTeams.remove(position);
        AddVisits.teamlist.remove(position);
        adapterTeams = new AdapterTeams(addTeams, this);
        addList.setAdapter(adapterTeams);
    }

    /**
     * Checks brand, model, serial number and color in that order; the first empty field gets the
     * error and the focus, and nothing is added.
     */
    private void validarTeams() {
        if (!addBranch.getText().toString().isEmpty()) {
            if (!addModel.getText().toString().isEmpty()) {
                if (!addNumSerie.getText().toString().isEmpty()) {
                    if (!addColor.getText().toString().isEmpty()) {
                        addTeams.add(teams);
                        adapterTeams = new AdapterTeams(addTeams, this);
                        addList.setAdapter(adapterTeams);
                        try {
                            // The keys here are "brand", "model", "serie" and "color", which is
                            // the row shape stored in AddVisits.teamlist.
                            listTeams.put("brand", addBranch.getText().toString());
                            listTeams.put("model", addModel.getText().toString());
                            listTeams.put("serie", addNumSerie.getText().toString());
                            listTeams.put("color", addColor.getText().toString());
                            AddVisits.teamlist.add(String.valueOf(listTeams));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The fields are cleared only after their text has been copied into the
                        // row and the JSON snapshot.
                        addBranch.setText("");
                        addModel.setText("");
                        addNumSerie.setText("");
                        addColor.setText("");
                        imgTeams = null;
                        adapterTeams.notifyDataSetChanged();
                    } else {
                        addColor.setError("Ingresa un color");
                        addColor.requestFocus();
                    }
                } else {
                    addNumSerie.setError("Ingresa un número de serie");
                    addNumSerie.requestFocus();
                }
            } else {
                addModel.setError("Ingresa un modelo");
                addModel.requestFocus();
            }
        } else {
            addBranch.setError("Ingresa una marca");
            addBranch.requestFocus();
        }
    }

    /**
     * Does nothing unless the screen is in tool mode; it sends the whole current tool list, not
     * just the change.
     */
    public void queryTools(String position) {
        if (addValidate == 3) {
            // AddVisits.toollist is sent through the list's toString, giving "[{...}, {...}]", and
            // Request.value, so an '&', '=' or '?' in a description stays in it; "&position=" is
            // added only when a non-empty position is passed, and validarTools passes "".
            Request.executeTimeout("visit", "updateTools&tool=" + Request.value(AddVisits.toollist.toString()) + "&id=" + idV + (position != "" ? "&position=" + position : "") + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                @Override
                public void onResult(JSONObject json) throws Exception {
                    Core.Log("UPDATE" + json);
                    if (json.has("success")) {
                        // On a reply containing "success", Menu is updated with access(0) and the
                        // visit id before the pictures are uploaded.
                        Menu.access(0);
                        Menu.idV = idV;
                        if (addTools.size() > 0) {
                            for (int i = 0; i < addTools.size(); i++) {
                                // Each tool's picture is uploaded as index + "_Tools" in the
                                // visit's folder, so after a removal the remaining pictures are
                                // uploaded again under their new indexes.
                                Core.uploadImage(Core.convertStringToBitmap(addTools.get(i).imgTools), i + "_Tools", "/visit/" + idV, new CallbackImage() {
                                    @Override
                                    public void success() {
                                        Core.Log("SUCCESSTOOLS" + AddVisits.toollist);
                                        adapterTools.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void fail() {

                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void onError() {
                    // A server error and a lost connection show separate dialogs; in both cases
                    // the local lists keep the change already made.
                    Core.dialogServer(ViewsAdds.this);
                }

                @Override
                public void onFailNetwork() {
                    Core.dialogwifi(ViewsAdds.this);
                }
            });
        }
    }

    /**
     * Returns false and flags the field when the name is empty; otherwise it adds the companion to
     * both lists, clears the field and returns true.
     */
    public boolean validarCompa() {
        if (addNameCompanions.getText().toString().isEmpty()) {
            addNameCompanions.setError("Ingresa un dato valido");
            addNameCompanions.requestFocus();
            return false;
        } else {
                addCompanions.add(companion);
                adapterCompa = new AdapterCompanions(addCompanions, this);
                addList.setAdapter(adapterCompa);
                // The name is read from the field again rather than from companion.name; both hold
                // the same text because the field is only cleared afterwards.
                AddVisits.companionslist.add(addNameCompanions.getText().toString());
                addNameCompanions.setText("");
            return true;
        }
    }

    public void validarTools() {
        // A tool is added only with a count above zero and a non-empty description; an emptied
        // count field is refused like a zero.
        if (!addCounts.getText().toString().isEmpty() && Integer.parseInt(addCounts.getText().toString()) > 0) {
            if (!addDescriptionTools.getText().toString().isEmpty()) {
                addTools.add(tools);
                adapterTools = new AdapterTools(addTools, this);
                addList.setAdapter(adapterTools);
                try {
                    listTools.put("tool", addDescriptionTools.getText().toString());
                    listTools.put("num", addCounts.getText().toString());
                    AddVisits.toollist.add(String.valueOf(listTools));
                    // The new row is sent right away in tool mode, with no position, so the
                    // request carries no "&position=" part.
                    queryTools("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                addDescriptionTools.setText("");
                // The count is reset to "0" rather than emptied, so increment starts again from 1.
                addCounts.setText("0");
                // As with teams, the next tool needs a new capture.
                imgtools = null;
                adapterTools.notifyDataSetChanged();
            } else {
                addDescriptionTools.setError("Ingresa un dato valido");
                addDescriptionTools.requestFocus();
            }
        } else {
            addCounts.setError("Ingresa una cantidad valida");
            addCounts.requestFocus();
        }
    }

    /**
     * camera.txt in the app's files folder is deleted before TakePicture opens; the picture then
     * replaces imgtools and is used by the next addTools call.
     */
    public void addImgTools(View view) {
        File file = new File(getApplicationContext().getFilesDir(), "camera.txt");
        if (file.exists()) {
            //Elimina el archivo si ya existe
            file.delete();
        }
        TakePicture.open(this, new TakePicture.Listener() {
            @Override
            public void onTakePicture(Bitmap bitmap) {
                imgtools = bitmap;
            }
        }, new TakePicture.OnCancel() {
            @Override
            public void cancel() {
                // Shown when TakePicture reports a cancel, asking the user to grant all the
                // permissions it needs.
                Toast.makeText(ViewsAdds.this, "Es necesario autorices todos los permisos para poder realizar este proceso", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Same flow as addImgTools, but the picture is stored in imgTeams for the next equipment row.
     */
    public void addImgTeams(View view) {
        File file = new File(getApplicationContext().getFilesDir(), "camera.txt");
        if (file.exists()) {
            //Elimina el archivo si ya existe
            file.delete();
        }
        TakePicture.open(this, new TakePicture.Listener() {
            @Override
            public void onTakePicture(Bitmap bitmap) {
                imgTeams = bitmap;
            }
        }, new TakePicture.OnCancel() {
            @Override
            public void cancel() {
                Toast.makeText(ViewsAdds.this, "Es necesario autorices todos los permisos para poder realizar este proceso", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
