/*
 * Runs the main screen of a gate-control tablet app. On creation it reads the saved server profile
 * and, when a server is set, starts server requests for pending visits, refused and rescheduled
 * visits, the current round, hosts, module config and operator entries and exits; their callbacks
 * fill the RecyclerViews and switch sections on or off. Most widgets and lists are static and the
 * live instance sits in the static menu field, so the static methods and the dialogs reach the
 * screen through it. Beside this it feeds official photos one by one into a face recognizer and
 * re-sends uploads left in stored files. It also drives guided tours, which put demo JSON into
 * jsonGuia and jsonParcel and chain tooltip steps; while a tour runs, Back asks whether to end it.
 */
package com.lornenia.ctapp.mx.tab.Principal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.app.recognition.TAFaceActivity;
import com.app.recognition.tflite.SimilarityClassifier;
import com.app.recognition.tflite.TFLiteObjectDetectionAPIModel;
import com.lornenia.ctapp.mx.tab.Activitys.AddVisits;
import com.lornenia.ctapp.mx.tab.Activitys.DetectingFaces;
import com.lornenia.ctapp.mx.tab.Activitys.Evidences;
import com.lornenia.ctapp.mx.tab.Activitys.ListOfficial;
import com.lornenia.ctapp.mx.tab.Activitys.Operator;
import com.lornenia.ctapp.mx.tab.Activitys.ScanQr;
import com.lornenia.ctapp.mx.tab.Activitys.UserVisite;
import com.lornenia.ctapp.mx.tab.Activitys.VisitsList;
import com.lornenia.ctapp.mx.tab.Adapters.AdapterOperatorExit;
import com.lornenia.ctapp.mx.tab.Adapters.AdapterOperatorOn;
import com.lornenia.ctapp.mx.tab.Adapters.AdapterVisitorquery;
import com.lornenia.ctapp.mx.tab.Dialog.AcercaDe;
import com.lornenia.ctapp.mx.tab.Dialog.AddOperator;
import com.lornenia.ctapp.mx.tab.Dialog.ControlQR;
import com.lornenia.ctapp.mx.tab.Dialog.NewNotes;
import com.lornenia.ctapp.mx.tab.Dialog.Parcel;
import com.lornenia.ctapp.mx.tab.Dialog.termOfConditions;
import com.lornenia.ctapp.mx.tab.Files.OfficialsFile;
import com.lornenia.ctapp.mx.tab.Interfaces.Callback;
import com.lornenia.ctapp.mx.tab.Interfaces.CallbackImage;
import com.lornenia.ctapp.mx.tab.Interfaces.Close;
import com.lornenia.ctapp.mx.tab.Interfaces.CloseFinish;
import com.lornenia.ctapp.mx.tab.Models.ListImgInsp;
import com.lornenia.ctapp.mx.tab.Models.ListProgram;
import com.lornenia.ctapp.mx.tab.Models.ListRefused;
import com.lornenia.ctapp.mx.tab.Models.ListReschedule;
import com.lornenia.ctapp.mx.tab.Models.Official;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.App;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Utils.FormatsCVT;
import com.lornenia.ctapp.mx.tab.Utils.ImagesMd5CVT;
import com.lornenia.ctapp.mx.tab.Utils.RequestQueryCVT;
import com.lornenia.ctapp.mx.tab.Utils.TakePicture;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mecofarid.squeezeloader.SqueezeLoader;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import outlander.showcaseview.ShowcaseViewBuilder;

@SuppressLint({"StaticFieldLeak", "NonConstantResourceId"})
public class Menu extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    // Set in onCreate right after findView; the static request callbacks, dialogs and Toasts here
    // all use it, so it must be set before any request is started.
    public static Menu menu;
    // Both switched together by module index 0 of the server config (see configValue).
    public static LinearLayout llSearchId, llGroupVisit;
    // Shows how many officials are loaded for face recognition; it reads "0" while a reload runs,
    // and a click starts a reload.
    public static TextView fbtnReload;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    static RecyclerView addVisitorRv;
    // Built again on every access response that has visits; the clearing branches of access call
    // notifyDataSetChanged on it.
    static AdapterVisitorquery adapterVisitorquery;
    String server = "";
    // Cleared and refilled on each access response, so it always holds only the last server
    // answer.
    public static List<AdapterVisitorquery.AddVisitor> listVisitor = new ArrayList<>();
    public static TextView tvRefused;
    // Turns true after the first non-empty visit answer; an empty answer clears the grid only once
    // it is true.
    public static boolean hasVisitList = false;
    private static AdapterVisitorquery.AddVisitor addVisitor;
    public static EditText svIdeventual;
    public static LinearLayout llOpOn, ll18pts, llOpExit, llRondin;
    public static List<AdapterOperatorOn.AddOn> listOperatorOn = new ArrayList<>();
    // jsonGuia holds the tour data under "Visit", "Operator" and "travel_log"; outside a tour
    // those keys hold the string "null", so optJSONObject on them returns null. jsonParcel holds
    // the demo data for the parcel, round or keys tour, or null.
    public static JSONObject jsonGuia = new JSONObject(), jsonParcel;
    // When it is non-null at onCreate, demoVisit runs to point the add-visit tour at the
    // pending-visit card.
    public static JSONObject jsonDemo;
    AdapterOperatorOn adapterOperatorOn;
    public static List<AdapterOperatorExit.AddExit> listOperatorExit = new ArrayList<>();
    public static TextView tvEntry, tvExit, tvFormat;
    // Last visit array from access; refreshDataVisit searches it by id.
    public static JSONArray jsonArrayDV;
    RecyclerView rwOperatorOn, rwOperatorExit;
    AdapterOperatorOn.AddOn operatorOn;
    AdapterOperatorExit adapterOperatorExit;
    AdapterOperatorExit.AddExit operatorExit;
    public Toolbar toolbar;
    // Created once in onCreate and reused; access checks isShowing so repeated answers do not
    // stack the same alert.
    static SweetAlertDialog sweReject, sweReschedule;
    public Button btn17ptsOn, btn17ptsExit, Search, btnNotOn;
    public CardView viewActive, qr, visitReject, visitReshedule, visitProgram, addVisit, cvVisit;
    public FloatingActionButton fbtnAddOperator;
    public Button btnRondin;
    // 0 means a camera request came from ValidaPermisos (just a toast on grant); 1 means it came
    // from ScanVisit, and a grant opens the QR scanner.
    int type = 0;
    public static TakePicture.Listener listener;
    // Blocks repeated scan taps: false after a tap, true again after a granted result or Back.
    boolean clickQR = true;
    SqueezeLoader sLoad;
    SimilarityClassifier detector;
    // Face entries built by addOff; fill compares their count with the official image list to
    // decide whether to rebuild.
    public static ArrayList<TAFaceActivity._Person> people = new ArrayList<>();
    List<String> listAnfitrion = new ArrayList<>();
    List<String> data = new ArrayList<>();
    // Id of the visit being viewed; while it is not "0", each access answer refreshes
    // UserVisite.viewVisit with that visit's latest JSON.
    public static String idV = "0";
    // The first updateFileOficial call (from onCreate) only sets this; from then on each call
    // shows the loader and toast.
    Boolean isClick = false;
    // True while a tour runs; onBackPressed then asks to end the tour instead of leaving.
    public boolean isback = false;
    // Tour in progress, read by onBack to close the right overlay: 1 menu tour, 2 add visit, 3 18
    // pts, 4 parcel, 5 add operator, 6 round, 7 keys.
    int position = 0;
    /**
     * dialog manager
     **/
    public AcercaDe about;
    // Kept in a field because onBack closes its tooltip when the add-operator tour (position 5) is
    // ended.
    public AddOperator addOperator;
    ShowcaseViewBuilder showcaseViewBuilder;
    // Inspection images collected by saveImgInsp; savingImgInsp clears it before each inspection
    // that has images.
    public static ArrayList<ListImgInsp.ImgInsp> imgInspSave = new ArrayList<>();
    public ControlQR controlQR;
    // Kept so onBack can close its tooltip and the dialog during the parcel tour (position 4).
    public Parcel dialogParcel;
    //---------------------CONST
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    // Request code for the notification permission, told apart from the camera code in
    // onRequestPermissionsResult.
    private final int REQUEST_CODE_VAL = 752;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set back to false in onDestroy, so it reads true only while this screen exists.
        App.isActive = true;
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The theme must be set before super.onCreate and setContentView so the inflated layout
        // uses it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        // Must run before setSupportActionBar, which needs the toolbar it looks up, and before any
        // request callback touches the static views.
        findView();
        menu = this;
        setSupportActionBar(toolbar);
        Core.setActivity(this);
        // Built with menu, so they must come after menu = this.
        sweReject = new SweetAlertDialog(menu, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        sweReschedule = new SweetAlertDialog(menu, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        getServer();
        // Only with a saved server do the requests start; without one getServer has already shown
        // the welcome dialog, which leads to dialogServer, and that starts part of this work once
        // a server is saved.
        if (!FileLogin.getCurrentProfile().server.equals("")) {
            Core.Log("SERVIDOR" + "###########" + FileLogin.getCurrentProfile().server);
            access(0);
            reject();
            datepost();
            setRondin();
            anfitrion();
            setOperator();
            checkQuerys();
            ValidaPermisos();
            Core.Log("Terminos y condiciones..." + new File(getApplicationContext().getFilesDir(), "termsOfConditions.txt").exists());
            dTermsOfConditions();
        }
        // Each creation resets the tour state so a new screen does not start inside an old tour.
        try {
            jsonGuia.put("Visit", "null");
            jsonGuia.put("Operator", "null");
            jsonParcel = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonDemo != null) {
            demoVisit();
        }
        barMenu();
        Request.context(this);
        onClickBtns();
        // Official reload waits one second after creation; because isClick is still false, this
        // first run shows no loader.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateFileOficial();
            }
        }, 1000);
        // datepost also calls access(0), so pending visits are asked for once more here.
        datepost();
    }

    private void checkNotifications() {
        // The notification permission exists only from Android 13; older versions skip the
        // request, and the answer comes back under REQUEST_CODE_VAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_VAL);
            }
        }
    }

    private void anfitrion() {
        // Two independent requests: the first saves host names in upper case under "array" (a host
        // "abc" is stored as "ABC"), the second saves the config and applies its module flags.
        Request.executeTimeout("user", "getAll&host&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
            @Override
            public void onFailNetwork() {
                Core.Log("RedAndfitrion");
                Toast.makeText(Menu.menu, "Error de red", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(JSONObject response) throws Exception {
                if (response.has("data")) {
                    // The list is cleared only when the answer has data, so a failed or empty
                    // answer keeps the hosts saved before.
                    listAnfitrion.clear();
                    for (int i = 0; i < response.optJSONArray("data").length(); i++) {
                        JSONObject object = response.getJSONArray("data").optJSONObject(i);
                        listAnfitrion.add(object.optString("name").toUpperCase());
                    }
                    ConfigSave.saveObject("array", listAnfitrion);
                }
            }

            @Override
            public void onError() {
                Core.Log("ServidorAndfitrion");
                Toast.makeText(Menu.menu, "Error de comunicación", Toast.LENGTH_SHORT).show();
            }
        });
        Request.executeTimeout("config", "get&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
            @Override
            public void onFailNetwork() {
                Core.Log("RedConfig");
                Toast.makeText(Menu.menu, "Error de red", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(JSONObject response) throws Exception {
                Core.Log("Response#################" + " " + response);
                if (response.has("data")) {
                    // The whole answer is saved so the nav_guide item can reapply the module flags
                    // later without a request.
                    ConfigSave.saveObject("config", response.toString());
                    separedArray(response.optJSONObject("data").optString("modules"));
                } else {
                    Toast.makeText(Menu.menu, "Error de comunicación1", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                Core.Log("ServidorConfig");
                Toast.makeText(Menu.menu, "Error de comunicación", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void separedArray(String e) {
        // Turns a text array of flags into per-index visibility. Example "[1,0,1,1,0,1]": index 0
        // visible, 1 hidden, 2 visible, 3 has no case, 4 hidden, 5 visible. Any non-zero number
        // counts as visible.
        e = e.replaceAll("\\[", "").replaceAll("]", "");
        String[] items = e.split(",");
        int[] resultStrToInt = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            try {
                // An entry that is not a bare integer, such as " 0" with a space or the lone empty
                // entry from an empty modules string, throws here; it is logged and that index
                // keeps its current visibility.
                resultStrToInt[i] = Integer.parseInt(items[i]);
                if (resultStrToInt[i] == 0) {
                    configValue(i, View.GONE);
                } else {
                    configValue(i, View.VISIBLE);
                }
            } catch (Exception ex) {
                System.out.println("Unable to parse string to int: " + ex.getMessage());
            }
        }
    }

    private void configValue(int i, int visible) {
        // Each index drives one screen section and its drawer items; index 3 and indexes above 5
        // have no case and change nothing.
        switch (i) {
            case 0:
                llGroupVisit.setVisibility(visible);
                llSearchId.setVisibility(visible);
                navigationView.getMenu().findItem(R.id.nav_addVisit).setVisible(visible == View.VISIBLE);
                break;
            case 1:
                navigationView.getMenu().findItem(R.id.nav_parcel).setVisible(visible == View.VISIBLE);
                navigationView.getMenu().findItem(R.id.nav_guide_parcel).setVisible(visible == View.VISIBLE);
                break;
            case 2:
                ll18pts.setVisibility(visible);
                fbtnAddOperator.setVisibility(visible);
                navigationView.getMenu().findItem(R.id.nav_17pts).setVisible(visible == View.VISIBLE);
                navigationView.getMenu().findItem(R.id.nav_addOperator).setVisible(visible == View.VISIBLE);
                break;
            case 4:
                btnRondin.setVisibility(visible);
                navigationView.getMenu().findItem(R.id.nav_rondinero).setVisible(visible == View.VISIBLE);
                navigationView.getMenu().findItem(R.id.nav_guide_rondin).setVisible(visible == View.VISIBLE);
                break;
            case 5:
                navigationView.getMenu().findItem(R.id.nav_Keys).setVisible(visible == View.VISIBLE);
                navigationView.getMenu().findItem(R.id.nav_guide_keys).setVisible(visible == View.VISIBLE);
                break;
        }
        // Recomputed after each index, so once the last flag is applied the menu-tour item shows
        // only when all five tour-related items are visible. The round and keys guide items stand
        // in for their sections because cases 4 and 5 switch them together.
        if (navigationView.getMenu().findItem(R.id.nav_addVisit).isVisible()
                && navigationView.getMenu().findItem(R.id.nav_parcel).isVisible()
                && navigationView.getMenu().findItem(R.id.nav_17pts).isVisible()
                && navigationView.getMenu().findItem(R.id.nav_guide_rondin).isVisible()
                && navigationView.getMenu().findItem(R.id.nav_guide_keys).isVisible()) {
            navigationView.getMenu().findItem(R.id.nav_menu).setVisible(true);
        } else {
            navigationView.getMenu().findItem(R.id.nav_menu).setVisible(false);
        }
    }

    /**
     * Actualizar los datos de todos los oficiales
     **/
    private void updateFileOficial() {
        // Official list reload: a click shows the loader and resets the counter, then the official
        // data is loaded and, if there are any officials, fill runs on a worker thread 1.5 s
        // later. An empty list or a failed load leaves the screen as it is.
        if (isClick) {
            sLoad.setVisibility(View.VISIBLE);
            fbtnReload.setText("0");
            Toast.makeText(this, "Actualizando, espere un momento", Toast.LENGTH_SHORT).show();
        } else {
            isClick = true;
        }
        // The callback posts to the UI thread, so fill can also call it from the worker thread.
        OfficialsFile.close = new CloseFinish() {
            @Override
            public void onClose() {
                for (int i = 0; i < OfficialsFile.Instance().getImageList().size(); i++) {
                    Bitmap bitmap = OfficialsFile.Instance().getImageList().get(i).getBitmap();
                    int hasImage = OfficialsFile.Instance().getImageList().get(i).getHasImage();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Menu.this, "Actualizando...", Toast.LENGTH_SHORT).show();
                        fbtnReload.setText("0");
                    }
                });
            }
        };
        // Fired at once so the "Actualizando..." toast shows before loading starts.
        OfficialsFile.close.onClose();
        OfficialsFile.loadOfficial(new Callback<List<Official>>() {
            @Override
            public void onResult(@NonNull List<Official> officials) {
                Core.Log("Size oficials --------------" + officials.size());
                if (officials.size() > 0) {
                    try {
                        // The delay and worker thread keep model loading and the first recognition
                        // pass off the main thread.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        fill();
                                    }
                                }).start();
                            }
                        }, 1500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onFailNetwork() {
            }
        });
    }

    /**
     * Cargar todos los oficiales que obtenimos del metodoUpdate
     **/
    void fill() {
        // Runs on the worker thread started by updateFileOficial. When the number of face entries
        // differs from the number of official images, it rebuilds people from scratch; when they
        // match (say 12 and 12), it only hides the loader and shows the count.
        Core.Log("##1########" + people.size());
        Core.Log("##2#######" + OfficialsFile.Instance().getImageList().size());
        if (people.size() != OfficialsFile.Instance().getImageList().size()) {
            // A fresh list so entries from an earlier load are not mixed with the new officials.
            people = new ArrayList<>();
            try {
                // create the detection model
                if (detector == null) {
                    // The model is built only once per screen; 112 matches the 112×112 bitmaps
                    // that addOff feeds it.
                    detector = TFLiteObjectDetectionAPIModel.create(getAssets(), "mobile_face_net.tflite", "file:///android_asset/labelmap.txt", 112, false);
                }
            } catch (final IOException e) {
                e.printStackTrace();
                // Without the model no face can be recognized, so a load failure closes the
                // screen.
                finish();
            }
            Looper.prepare();
            // Starts the one-by-one chain at the first official; the chain goes on by itself
            // through addOff.
            addOff(0);
            OfficialsFile.close.onClose();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sLoad.setVisibility(View.GONE);
                    Toast.makeText(Menu.this, "Actualizado", Toast.LENGTH_SHORT).show();
                    fbtnReload.setText(String.valueOf(OfficialsFile.Instance().getImageList().size()));
                }
            });
        }
    }

    void addOff(int n) {
        // Adds official n, then posts n+1 to the UI thread 500 ms later, so from the second item
        // on the chain runs on the main thread. With 3 officials, indexes 0, 1 and 2 are handled
        // about half a second apart and index 3 ends the chain with the success toast.
        try {
            if (n < OfficialsFile.Instance().getImageList().size()) {
                Official official = OfficialsFile.Instance().getImageList().get(n);
                // Officials without a bitmap are skipped but still move the chain on, so people
                // can end up shorter than the official list and the next fill rebuilds again.
                if (official.getBitmap() != null) {
                    final TAFaceActivity._Person p = new TAFaceActivity._Person(String.valueOf(official.getId()), String.valueOf(official.getId()), official.getName(), official.getBitmap(), official.getRect(), n, official.getRol());
                    int color = Color.BLUE;
                    RectF location = new RectF(p.boundingBox);
                    // Only the first recognition result is used: its title, distance and extra are
                    // copied into a new result with id "0", the official's box and a blue colour.
                    final List<SimilarityClassifier.Recognition> results = detector.recognizeImage(Bitmap.createScaledBitmap(p.image, 112, 112, false), true);
                    SimilarityClassifier.Recognition rec = results.get(0);
                    Object extra = rec.getExtra();
                    float conf = rec.getDistance();
                    String label = rec.getTitle();
                    SimilarityClassifier.Recognition result = new SimilarityClassifier.Recognition("0", label, conf, location);
                    result.setColor(color);
                    result.setLocation(location);
                    result.setExtra(extra);
                    result.setCrop(null);
                    p.recognition = result;
                    people.add(p);
                    // Tells the face screen that people changed after each addition, not only at
                    // the end.
                    DetectingFaces.onUpdatePeople();
                    Core.Log(location.toString());
                    Core.Log("Fill add ------------------------->" + n + " " + p.name);
                }
                System.gc();
                int finalN = n + 1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                addOff(finalN);
                            }
                        }, 500);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sLoad.setVisibility(View.GONE);
                        Toast.makeText(Menu.this, "Lista de oficiales cargada con exito", Toast.LENGTH_SHORT).show();
                        fbtnReload.setText(String.valueOf(OfficialsFile.Instance().getImageList().size()));
                    }
                });
            }
        } catch (Exception e) {
            Core.Log("########################errorupdate" + e.getMessage());
        }
    }

    public void setOperator() {
        // Two independent requests: trips that have arrived fill the entry list, exit formats fill
        // the exit list. Each answer rebuilds its whole list, adapter and horizontal layout.
        Request.executeTimeout("trip", "get&now&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {

            @Override
            public void onFailNetwork() {
                Core.Log("RedEntrada");
            }

            @Override
            public void onResult(JSONObject response) throws Exception {
                Core.Log("review" + rwOperatorOn);
                listOperatorOn.clear();
                for (int i = 0; i < response.optJSONArray("data").length(); i++) {
                    JSONObject object = response.optJSONArray("data").optJSONObject(i);
                    operatorOn = new AdapterOperatorOn.AddOn();
                    operatorOn.id = object.optString("id");
                    operatorOn.idTrip = object.optJSONObject("arrived").optString("idTrip");
                    operatorOn.idTruck = object.optString("idTruck");
                    operatorOn.idDriver = object.optString("idDriver");
                    operatorOn.name = object.optJSONObject("driver").optString("name");
                    operatorOn.user = object.optJSONObject("driver").optString("user");
                    operatorOn.company = object.optJSONObject("business").optString("business");
                    operatorOn.urlPhoto = object.optJSONObject("driver").optString("image");
                    operatorOn.urlLicen = object.optJSONObject("driver").optString("license");
                    operatorOn.urlDoc = object.optJSONObject("driver").optString("document");
                    // An operator counts as let in whenever access is anything but "0".
                    operatorOn.gone = !object.optString("access").equals("0");
                    operatorOn.urlInsure = object.optJSONObject("truck").optString("insurance");
                    operatorOn.jsonData = object;
                    operatorOn.jsonTruck = object.optJSONObject("truck");
                    operatorOn.jsonContainer = object.optJSONObject("container");
                    operatorOn.jsonContainer2 = object.optJSONObject("container2");
                    // Date and time with nothing between them, the same shape as timeInit, which
                    // joins the arrival date and time strings.
                    operatorOn.time = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss").format(new Date());
                    operatorOn.timeInit = object.optJSONObject("arrived").optString("date") + object.optJSONObject("arrived").optString("time");
                    listOperatorOn.add(operatorOn);
                }
                adapterOperatorOn = new AdapterOperatorOn(listOperatorOn, Menu.menu);
                rwOperatorOn.setHasFixedSize(true);
                rwOperatorOn.setAdapter(adapterOperatorOn);
                rwOperatorOn.setLayoutManager(new LinearLayoutManager(Menu.menu, LinearLayout.HORIZONTAL, false));
                // With no operators the list is hidden and a status text takes its place.
                if (listOperatorOn.size() == 0) {
                    tvEntry.setVisibility(View.VISIBLE);
                    tvEntry.setText("No se encontraron operadores activos");
                    rwOperatorOn.setVisibility(View.GONE);
                } else {
                    rwOperatorOn.setVisibility(View.VISIBLE);
                    tvEntry.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {
                Core.Log("ServidorEntrada");
            }
        });
        Request.executeTimeout("format/cvt/get", "get&now&out&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
            @Override
            public void onFailNetwork() {
                Core.Log("RedSalida");
            }

            @Override
            public void onResult(JSONObject response) throws Exception {
                // Cleared before refilling so an exit that is gone on the server also leaves the
                // screen.
                listOperatorExit.clear();
                for (int i = 0; i < response.optJSONArray("data").length(); i++) {
                    JSONObject object = response.optJSONArray("data").optJSONObject(i);
                    operatorExit = new AdapterOperatorExit.AddExit();
                    operatorExit.id = object.optString("id");
                    operatorExit.idDriver = object.optString("idDriver");
                    operatorExit.idTrip = object.optString("idTrip");
                    operatorExit.name = object.optJSONObject("driver").optString("name");
                    operatorExit.urlPhoto = object.optJSONObject("driver").optString("image");
                    operatorExit.urlLicen = object.optJSONObject("driver").optString("license");
                    listOperatorExit.add(operatorExit);
                }
                adapterOperatorExit = new AdapterOperatorExit(listOperatorExit, Menu.menu);
                rwOperatorExit.setHasFixedSize(true);
                rwOperatorExit.setAdapter(adapterOperatorExit);
                rwOperatorExit.setLayoutManager(new LinearLayoutManager(Menu.menu, LinearLayout.HORIZONTAL, false));
                if (listOperatorExit.size() == 0) {
                    tvExit.setVisibility(View.VISIBLE);
                    tvExit.setText("No se encontraron operadores activos");
                    rwOperatorExit.setVisibility(View.GONE);
                } else {
                    tvExit.setVisibility(View.GONE);
                    rwOperatorExit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError() {
                Core.Log("ServidorSalida");
            }
        });
    }

    private void barMenu() {
        // The toggle ties the toolbar's menu icon to the drawer, syncState makes the icon match
        // the drawer's current state, and item taps come back to onNavigationItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    private void findView() {
        // The static view fields are overwritten each time, so they always point at the newest
        // Menu screen.
        drawerLayout = findViewById(R.id.MenuDlView);
        toolbar = findViewById(R.id.menuAlToolbar);
        navigationView = findViewById(R.id.MenuNvView);
        addVisitorRv = findViewById(R.id.menuRvVisitor);
        tvRefused = findViewById(R.id.menuTvRefused);
        Search = findViewById(R.id.menuBtnSearch);
        svIdeventual = findViewById(R.id.menuEtSearch);
        rwOperatorOn = findViewById(R.id.menuRwOperatorOn);
        rwOperatorExit = findViewById(R.id.menuRwOperatorExit);
        tvEntry = findViewById(R.id.menuTvStatusEntry);
        tvExit = findViewById(R.id.menuTvStatusExit);
        fbtnReload = findViewById(R.id.menuFloatingButtonReload);
        addVisit = findViewById(R.id.menuCvAddVisit);
        viewActive = findViewById(R.id.menuCvViewActives);
        qr = findViewById(R.id.menuCvQR);
        visitReject = findViewById(R.id.menuCvVisitReject);
        visitReshedule = findViewById(R.id.menuCvVisitReshedule);
        visitProgram = findViewById(R.id.menuCvVisitProgram);
        btn17ptsOn = findViewById(R.id.menuBtn17pts);
        btnNotOn = findViewById(R.id.menuBtnNot);
        btn17ptsExit = findViewById(R.id.menuBtn17ptsExit);
        llOpOn = findViewById(R.id.menuLlOpOn);
        llOpExit = findViewById(R.id.menuLlOpExit);
        cvVisit = findViewById(R.id.menucvVisit);
        fbtnAddOperator = findViewById(R.id.menuFbtnAddOperator);
        llRondin = findViewById(R.id.menuLlPendinRondin);
        btnRondin = findViewById(R.id.menuBtnRondin);
        tvFormat = findViewById(R.id.menuTvNumFormat);
        sLoad = findViewById(R.id.menuSLoadBottom);
        ll18pts = findViewById(R.id.menuLl18pts);
        llGroupVisit = findViewById(R.id.menuLlgroupVisit);
        llSearchId = findViewById(R.id.menuLlSearchId);
    }

    /**
     * METODO PARA MOSTRAR EN RECYCLER VIEW DE VISITS
     **/
    public static void access(int validate) {
        // Pending visits for today. validate picks the extra work: 0 plain refresh, 1 also alerts
        // on rescheduled or rejected visits, 3 and 4 as the comment below says. Each answer
        // replaces the list and builds a new 7-column grid adapter.
        Request.executeTimeout("visit", "get&pending&now&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
            @Override
            public void onFailNetwork() {
                Core.Log("RedAccess");
                Toast.makeText(Menu.menu, "Error de red", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(JSONObject response) throws Exception {
                Core.Log("Access############" + "Ingresooooo");
                // Operators (3) and the round (4) are refreshed once, whether or not visits are pending.
                if (validate == 3) {
                    menu.setOperator();
                } else if (validate == 4) {
                    menu.setRondin();
                }
                JSONArray array = response.optJSONArray("data");
                // Three outcomes: visits present rebuilds the grid; an empty array clears it only
                // if a list was shown before; no data array clears it too.
                if (array != null) {
                    if (array.length() > 0) {
                        hasVisitList = true;
                        listVisitor.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            addVisitor = new AdapterVisitorquery.AddVisitor();
                            addVisitor.id = object.optString("id");
                            // A visit from a company is shown by its company name; only with no
                            // company does the person's name show.
                            if (!object.optString("business").equals("")) {
                                addVisitor.visitor = object.optString("business");
                            } else {
                                addVisitor.visitor = object.optString("name");
                            }
                            addVisitor.accept = object.optInt("access");
                            Core.Log("#####firebase0####" + validate);
                            // access 0 with schedule 1 means rescheduled, access 2 means rejected;
                            // each alert is skipped while the same one is already open, so many
                            // matching visits give one alert.
                            if (validate == 1) {
                                if (object.optInt("access") == 0 && object.optInt("schedule") == 1) {
                                    if (!sweReschedule.isShowing()) {
                                        sweReschedule.setCustomImage(R.drawable.reagenda).setTitleText("Se ha reagendado una visita").setConfirmText(" Ver lista ").setNeutralText("  Enterado").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                Intent intent = new Intent(menu, VisitsList.class);
                                                intent.putExtra("validate", 2);
                                                menu.startActivity(intent);
                                                sDialog.dismiss();
                                            }
                                        }).setNeutralClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismiss();
                                            }
                                        }).show();
                                        sweReschedule.setCancelable(false);
                                        // The buttons are coloured after show() because the
                                        // dialog's views are looked up from its shown layout.
                                        Button btnsweRescheduleOk = sweReschedule.findViewById(R.id.confirm_button);
                                        btnsweRescheduleOk.setBackgroundColor(ContextCompat.getColor(menu, R.color.colorBlue));
                                        Button btnsweRescheduleNeutral = sweReschedule.findViewById(R.id.neutral_button);
                                        btnsweRescheduleNeutral.setBackgroundColor(ContextCompat.getColor(menu, R.color.colorRed));
                                    }
                                } else if (object.optInt("access") == 2) {
                                    if (!sweReject.isShowing()) {
                                        sweReject.setCustomImage(R.drawable.negativo).setTitleText("Se ha rechazado una visita").setConfirmText(" Enterado ").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismiss();
                                            }
                                        }).show();
                                        sweReject.setCancelable(false);
                                        Button btnsweOk = sweReject.findViewById(R.id.confirm_button);
                                        btnsweOk.setBackgroundColor(ContextCompat.getColor(menu, R.color.colorRed));
                                    }
                                }
                            }
                            addVisitor.views = object.optInt("view");
                            addVisitor.service = object.optString("schedule");
                            addVisitor.post = object.optString("tracing");
                            // Every visitor keeps the whole answer array, not just its own entry.
                            addVisitor.jsonView = response.optJSONArray("data");
                            jsonArrayDV = response.optJSONArray("data");
                            listVisitor.add(addVisitor);
                        }
                        // Keeps an open visit detail in step with the newest answer.
                        if (!idV.equals("0")) {
                            refreshDataVisit(idV);
                        }
                        if (listVisitor.size() > 0) {
                            addVisitorRv.setHasFixedSize(true);
                            addVisitorRv.setLayoutManager(new GridLayoutManager(menu, 7));
                            adapterVisitorquery = new AdapterVisitorquery(menu, listVisitor);
                            adapterVisitorquery.notifyDataSetChanged();
                            addVisitorRv.setAdapter(adapterVisitorquery);
                        }
                    } else if (hasVisitList) {
                        listVisitor.clear();
                        // With no earlier list nothing is touched here, since the adapter is
                        // created only when visits arrive.
                        adapterVisitorquery.notifyDataSetChanged();
                        addVisitorRv.clearFocus();
                    }
                } else {
                    listVisitor.clear();
                    adapterVisitorquery.notifyDataSetChanged();
                    addVisitorRv.clearFocus();
                }
            }

            @Override
            public void onError() {
                Core.Log("ServidorAccess");
                Toast.makeText(Menu.menu, "Error de comunicación", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void datepost() {
        // Rescheduled visits for today; the answer is only logged, and access(0) then refreshes
        // the pending grid.
        ListReschedule.loadDataCard("visit", "get&schedule&now&app=" + FileLogin.getCurrentProfile().app, new Callback<List<ListReschedule>>() {
            @Override
            public void onResult(@NonNull List<ListReschedule> modelsReschedule) {
                Core.Log("SIZE RE" + " " + modelsReschedule.size());
            }

            @Override
            public void onFail() {
                Core.Log("Servidordatepost");
                Toast.makeText(Menu.menu, "Error de red", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailNetwork() {
            }
        });
        access(0);
    }

    public static void reject() {
        // Cancelled visits for today; their count goes into tvRefused (3 refused visits show "3"),
        // then the pending grid is refreshed.
        ListRefused.loadDataCard("visit", "get&cancel&now&app=" + FileLogin.getCurrentProfile().app, new Callback<List<ListRefused>>() {
            @Override
            public void onResult(@NonNull List<ListRefused> modelsRef) {
                Core.Log("SIZE REF" + " " + modelsRef.size());
                tvRefused.setText(String.valueOf(modelsRef.size()));
            }

            @Override
            public void onFail() {
                Core.Log("ServidorReject");
                Toast.makeText(Menu.menu, "Error de red", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailNetwork() {
            }
        });
        access(0);
    }

    @Override
    public void onResume() {
        // Every return to the screen refreshes hosts and config, operators, pending uploads, the
        // round and the line and client lists, so a first open runs most of these a second time
        // after onCreate.
        super.onResume();
        checkNotifications();
        ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        anfitrion();
        setOperator();
        checkQuerys();
        setRondin();
        checkData17points();
    }

    /**
     * VALIDA SI ANTES HUBO UN ERROR AL ENVIAR LOS DATOS
     **/
    private void checkQuerys() {
        // Retries uploads left from earlier failures. The counter shows pending requests plus all
        // their images: two requests with 3 and 1 images show 2 + 4 = 6.
        if (FormatsCVT.Instance().getRequest() != null) {
            int count = 0;
            for (int i = 0; i < FormatsCVT.Instance().getRequest().size(); i++) {
                count += FormatsCVT.Instance().getRequest().get(i).imgSize;
            }
            Core.Log("##########instanceCount############" + count);
            Core.Log("##########instanceSize############" + FormatsCVT.Instance().getRequest().size());
            tvFormat.setText(String.valueOf(FormatsCVT.Instance().getRequest().size() + count));
            Core.Log("##########exceQSend############" + count);
            FormatsCVT.Instance().send();
            sendImages();
        }
    }

    /**
     * metodo para sacar la lista archivos de la app
     **/
    private void sendImages() {
        // Lists the app's stored files; when any are found, updateDataAll starts with the first.
        data = new ArrayList<>();
        data = Core.getListFiles(Core.getActivity().getFilesDir().listFiles());
        Core.Log("#########sizeData##########" + data.size());
        if (data.size() > 0) {
            updateDataAll();
        }
    }

    private void updateDataAll() {

        // Only the first listed file is handled per pass. A name with exactly two parts around "_"
        // is a batch whose second part goes into every upload route; any other name holds one
        // image.
        if (ConfigSave.readObject(data.get(0)) != null) {
            String[] separed = data.get(0).split("_");
            if (separed.length == 2) {
                if (ConfigSave.readObject(data.get(0)) != null) {
                    ImagesMd5CVT.Instance().clear();
                    ArrayList<RequestQueryCVT.Images> imagesR = (ArrayList<RequestQueryCVT.Images>) ConfigSave.readObject(data.get(0));
                    ArrayList<RequestQueryCVT.Images> list = new ArrayList<RequestQueryCVT.Images>();
                    if (imagesR != null && imagesR.size() > 0) {
                        for (int i = 0; i < imagesR.size(); i++) {
                            if (imagesR.get(i) != null && i <= imagesR.size()) {
                                String md5 = Core.md5(imagesR.get(i).getBitmap());
                                if (ImagesMd5CVT.Instance().getRequest().containsKey(md5)) {
                                    if (imagesR.get(i) != null && i <= imagesR.size()) {
                                        list.add(imagesR.get(i));
                                    }
                                }
                            }
                        }
                        for (int i = 0; i < imagesR.size(); i++) {
                            if (imagesR.get(i) != null && i <= imagesR.size()) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j) != null && j <= list.size()) {
                                        if (imagesR.get(i) == list.get(j)) {
                                            if (imagesR.get(i) != null && i <= imagesR.size()) {
                                                imagesR.remove(i);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Each non-null image starts its own upload; see uploadImageMd5 for how
                        // its route is built.
                        if (imagesR.size() > 0) {
                            for (int i = 0; i < imagesR.size(); i++) {
                                if (imagesR.get(i) != null) {
                                    // Uploads start together, one call per image. Once all of
                                    // them have succeeded, the file is deleted and the next one
                                    // follows; after a failure the file stays for the next pass.
                                    uploadImageMd5(Integer.parseInt(separed[1]), imagesR, i, new Close() {
                                        @Override
                                        public void onClose() {
                                            ImagesMd5CVT.Instance().clear();
                                            Core.Log("##############delete");
                                            if (new File(getApplicationContext().getFilesDir(), data.get(0)).exists()) {
                                                Core.Log("########data " + separed[1]);
                                                new File(getApplicationContext().getFilesDir(), data.get(0)).delete();
                                                // Waits 2 s, then lists the files again and handles
                                                // the next one, until none are left and "Terminado"
                                                // shows.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        data.clear();
                                                        data = new ArrayList<>();
                                                        data = Core.getListFiles(Core.getActivity().getFilesDir().listFiles());
                                                        Core.Log("sizeFile " + data.size());
                                                        if (data.size() > 0) {
                                                            updateDataAll();
                                                        } else {
                                                            Toast.makeText(Menu.this, "Terminado", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }, 2000);
                                            }
                                        }

                                        @Override
                                        public void onClose(String m) {
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            } else {
                Core.Log("#########Data.get_filled##########" + data.get(0));
                if (ConfigSave.readObject(data.get(0)) != null) {
                    ArrayList<RequestQueryCVT.Images> image = (ArrayList<RequestQueryCVT.Images>) ConfigSave.readObject(data.get(0));

                    // Single-image files upload only their first image. Route example with second
                    // name part "7": route "r7" and route2 "#" give "r" + "/7" = "r/7"; route "r7"
                    // and route2 "/p" give "r" + "7" + "/p" = "r7/p".
                    Core.uploadImage(Core.convertStringToBitmap(image.get(0).getBitmap()),
                            image.get(0).getName(),
                            image.get(0).getRoute().replace(separed[1], "") +
                                    (!image.get(0).getRoute2().equals("#") ? separed[1] : "") +
                                    (image.get(0).getRoute2().equals("#") ? "/" + separed[1] : image.get(0).getRoute2()),
                            new CallbackImage() {
                                @Override
                                public void success() {
                                    // The file is deleted only after success; a failure keeps it
                                    // for the next checkQuerys, and this branch does not go on to
                                    // the next file.
                                    if (new File(getApplicationContext().getFilesDir(), data.get(0)).exists()) {
                                        new File(getApplicationContext().getFilesDir(), data.get(0)).delete();
                                    }
                                }

                                @Override
                                public void fail() {
                                }
                            });
                }
            }
        }
    }

    /**
     * VALIDA SI LA IMAGEN ENVIADA NO SE A REGISTRADO ANTES PARA NO LLENAR EL SERVIDOR DE BASURA SOLO SI ES UNA IMAGEN
     **/
    @SuppressLint("NewApi")
    private void uploadImageMd5(int val, ArrayList<RequestQueryCVT.Images> images, int index, Close close) {
        // Uploads one image of a batch. Route example with val 7: route "r" and route2 "#" give
        // "r" + "" + "/7" = "r/7"; route "r" and route2 "/p" give "r" + "7" + "/p" = "r7/p".
        Core.uploadImage(Core.convertStringToBitmap(images.get(index).getBitmap()),
                images.get(index).getName(),
                images.get(index).getRoute() +
                        (images.get(index).getRoute2().equals("#") ? "" : val) +
                        (images.get(index).getRoute2().equals("#") ? "/" + val : images.get(index).getRoute2()),
                new CallbackImage() {
                    @Override
                    public void success() {
                        // The md5 of the image data marks it as uploaded; the all-check below
                        // counts on these marks.
                        ImagesMd5CVT.Instance().add(Core.md5(images.get(index).getBitmap()), images.get(index).getName());
                        // The batch is closed (its file deleted) once every image of it is uploaded,
                        // whatever order the answers come in.
                        boolean all = true;
                        for (RequestQueryCVT.Images image : images) {
                            all &= image == null || ImagesMd5CVT.Instance().getRequest().containsKey(Core.md5(image.getBitmap()));
                        }
                        if (all) {
                            if (close != null) {
                                close.onClose();
                            }
                        }
                    }

                    @Override
                    public void fail() {
                        ArrayList<RequestQueryCVT.Images> imagesfail = new ArrayList<RequestQueryCVT.Images>();
                        imagesfail.add(new RequestQueryCVT.Images(images.get(index).getName(),
                                images.get(index).getRoute() + (images.get(index).getRoute2().equals("#") ? "" : val),
                                images.get(index).getRoute2().equals("#") ? "/" + val : images.get(index).getRoute2(),
                                Core.convertBitmapToBase64(Core.convertStringToBitmap(images.get(index).getBitmap()))));
                        // The batch is not closed: its file stays, with this image, for the next pass.
                    }
                });
    }

    @SuppressLint("NonConstantResourceId")
    private void getServer() {
        // Runs only when no server is saved; the welcome dialog cannot be cancelled, so its
        // Continue button is the way on to dialogServer.
        Core.Log("###########" + "server" + "######" + FileLogin.getCurrentProfile().id);
        if (FileLogin.getCurrentProfile().server.equals("")) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
            sweetAlertDialog.setCustomImage(R.drawable.ctapp1);
            sweetAlertDialog.show();
            sweetAlertDialog.setCancelable(false);
            // The dialog's content is swapped for the guide layout after show(), and its Previous
            // button is hidden because this is a single step.
            sweetAlertDialog.setContentView(R.layout.guide_description);
            TextView tvTittle = sweetAlertDialog.findViewById(R.id.guide_descriptionTvTittle);
            TextView tvDescription = sweetAlertDialog.findViewById(R.id.guide_descriptionTvDescription);
            Button btnNext = sweetAlertDialog.findViewById(R.id.guide_descriptionBtnNext1);
            Button setBtnPrevius = sweetAlertDialog.findViewById(R.id.guide_descriptionBtnPrevius1);
            setBtnPrevius.setVisibility(View.GONE);
            btnNext.setText("Continuar");
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sweetAlertDialog.dismiss();
                    dialogServer();
                }
            });
            tvTittle.setText("Bienvenido a CTApp");
            tvDescription.setText("Configura el servidor para poder ingresar correctamente.\n" +
                    "Este será brindado por un superior. \n\n" +
                    "Una vez configurado guardamos y aceptamos los permisos para una mejor experiencia de nuestra app. \n" +
                    "Da clic en continuar");
        }
    }

    private void onClickBtns() {
        // Search by visit id: loads programmed visits and opens Evidences for each entry whose id
        // equals the typed text, then clears the field.
        Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Core.loads(Menu.this);
                ListProgram.loadDataCard("visit/programed", "getList&app=" + FileLogin.getCurrentProfile().app, new Callback<List<ListProgram>>() {
                    @Override
                    public void onFailNetwork() {
                        Core.dismissLoads();
                        Core.dialogwifi(Menu.this);
                    }

                    @Override
                    public void onResult(@NonNull List<ListProgram> listPrograms) {
                        Core.dismissLoads();
                        for (int i = 0; i < listPrograms.size(); i++) {
                            Core.Log("ids" + listPrograms.get(i).getId() + svIdeventual.getText().toString());
                            // Exact text match; with duplicate ids each match starts Evidences,
                            // and the last one stays in Evidences.listPrograms.
                            if (listPrograms.get(i).getId().equals(svIdeventual.getText().toString())) {
                                Evidences.listPrograms = listPrograms.get(i);
                                Intent intent = new Intent(Menu.this, Evidences.class);
                                Evidences.isOnBack = true;
                                startActivity(intent);
                            }
                        }
                        svIdeventual.getText().clear();
                        // The not-found toast depends only on Evidences.listPrograms being null,
                        // not on this search finding no match.
                        if (Evidences.listPrograms == null) {
                            Toast.makeText(Menu.menu, "No se encontro ninguna visita", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail() {
                        Core.dismissLoads();
                        Core.dialogServer(Menu.this);
                    }
                });
            }
        });
        fbtnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateFileOficial();
            }
        });
        btnNotOn.setOnClickListener(new View.OnClickListener() {
            // 18 pts tour step: reads the demo driver name that nav_17pts placed in jsonGuia;
            // needs that Operator object and the about tooltip created there.
            @Override
            public void onClick(View view) {
                NewNotes myDialog = new NewNotes(Menu.this);
                myDialog.setDialog(6);
                myDialog.setName(jsonGuia.optJSONObject("Operator").optJSONObject("driver").optString("name"));
                myDialog.show();
                myDialog.setListener(new Close() {
                    @Override
                    public void onClose(@NonNull String val) {
                        myDialog.dismiss();
                        // An empty value from the dialog counts as cancel and changes nothing.
                        if (!val.equals("")) {
                            try {
                                // Marks the demo operator as let in and notified, then moves the
                                // tooltip to the blue 18 pts button for the next step.
                                jsonGuia.getJSONObject("Operator").put("access", "1").getJSONObject("driver").put("outh", "1");
                                if (about.tooltip.isShowing()) {
                                    about.tooltip.dismiss();
                                }
                                about.guide(Core.getContext(), 1, menu.btn17ptsOn,
                                        "18 pts", "El botón color azul comienza realización de 18 pts. \n" +
                                                "Para un reconocimiento facial exitoso debe cumplir con lo siguiente:\n" +
                                                "* Lugar con luz clara.\n" +
                                                "* Rostro sin accesorios.\n" +
                                                "* Tomar la fotografía de frente como selfie.\n" +
                                                "* No reconoce gestos.\n\n" +
                                                "Da clic aquí para continuar, mostrará un diálogo de confirmación y deberá dar clic en 'aceptar'.", R.drawable.ic_action_bottom, Gravity.BOTTOM, false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The notify button is swapped for the 18 pts button so the tour goes
                            // on with it.
                            btnNotOn.setVisibility(View.GONE);
                            btn17ptsOn.setVisibility(View.VISIBLE);
                            Toast.makeText(Menu.this, "Se le notificó al operador", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onClose() {
                    }
                });
            }
        });
        btn17ptsOn.setOnClickListener(new View.OnClickListener() {
            // Next tour step: on confirm, marks access, closes the tooltip and hands the demo
            // Operator JSON to Operator before opening face detection in guide mode 1.
            @Override
            public void onClick(View view) {
                NewNotes myDialog = new NewNotes(Menu.this);
                myDialog.setDialog(7);
                myDialog.setName(jsonGuia.optJSONObject("Operator").optJSONObject("driver").optString("name"));
                myDialog.show();
                myDialog.setListener(new Close() {
                    @Override
                    public void onClose(@NonNull String val) {
                        myDialog.dismiss();
                        if (!val.equals("")) {
                            try {
                                jsonGuia.getJSONObject("Operator").put("access", "1");
                                about.tooltip.dismiss();
                                if (!jsonGuia.optString("Operator").equals("")) {
                                    Operator.setJsonObject(null, jsonGuia.optJSONObject("Operator"), 1);
                                    Intent intent = new Intent(Menu.this, DetectingFaces.class);
                                    intent.putExtra("typeGuide", 1);
                                    startActivity(intent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onClose() {
                    }
                });
            }
        });
        fbtnAddOperator.setOnClickListener(new View.OnClickListener() {
            // Opens the trip-registration dialog in mode 1; it cannot be dismissed by tapping
            // outside.
            @Override
            public void onClick(View view) {
                addOperator = new AddOperator(Menu.this);
                addOperator.setDialog(1);
                addOperator.setCancelable(false);
                addOperator.show();
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The first three checks are separate ifs, and the else-if chain starts at nav_Keys, so
        // one tap runs at most one branch plus the common code at the end.
        int id = item.getItemId();
        if (id == R.id.nav_parcel) {
            dialogParcel = new Parcel(this);
            dialogParcel.setDialog(1);
            dialogParcel.show();
            dialogParcel.setCancelable(false);
        }
        if (id == R.id.nav_rondinero) {
            // The round panel is shown only when setRondin found a pending round, so without it
            // the dialog is not opened.
            if (llRondin.getVisibility() == View.VISIBLE) {
                controlQR = new ControlQR(this);
                controlQR.setDialog(1);
                controlQR.setCancelable(false);
                controlQR.show();
            } else {
                Toast.makeText(menu, "No hay rondines disponibles", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.nav_Keys) {
            controlQR = new ControlQR(this);
            controlQR.setDialog(2);
            controlQR.setCancelable(false);
            controlQR.show();
        } else if (id == R.id.nav_oficial) {
            startActivity(new Intent(Menu.this, ListOfficial.class));
        } else if (id == R.id.nav_config) {
            dialogServer();
        } else if (id == R.id.nav_about) {
            dialog(0, 1);

            Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_guide) {
            // Shows the hidden guide items, then reapplies the saved module flags so items turned
            // off by config stay off.
            navigationView.getMenu().setGroupVisible(R.id.group1, true);
            try {
                // Nothing is saved before the first config answer, e.g. on an offline first run.
                if (ConfigSave.readObject("config") != null) {
                    JSONObject jsonObjectConfig = new JSONObject(ConfigSave.readObject("config").toString());
                    separedArray(jsonObjectConfig.optJSONObject("data").optString("modules"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_menu) {
            // Starts the main-menu tour; position 1 tells onBack to close the showcase overlay.
            dialog(1, 2);
            position = 1;
            isback = true;
        } else if (id == R.id.nav_addVisit) {
            position = 2;
            isback = true;
            try {
                // Demo visit data, stored under jsonGuia "Visit" before AddVisits opens.
                jsonGuia.put("Visit", new JSONObject().put("name", "Mario Soto")
                        .put("typeD", 2)
                        .put("typeVisit", 3)
                        .put("vehicle", true)
                        .put("brand", "VOLKSWAGEN")
                        .put("model", "CABRIOLET")
                        .put("plates", "GUH659B")
                        .put("vcolor", "NEGRO")
                        .put("typeV", 2)
                        .put("company", "EMPRESA DEMO")
                        .put("motive", "VISITA")
                        .put("contact", "demo@empresa.example")
                        .put("anfitrión", "LAURA ANFITRIÓN")
                        .put("companion", new JSONObject().put("id", 250).put("name", "Raúl Vega")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            startActivity(new Intent(Menu.this, AddVisits.class));
        } else if (id == R.id.nav_17pts) {
            position = 3;
            isback = true;
            try {
                // Demo operator with access "0", so the tour starts at the notify step; the
                // operator panel is shown and, 100 ms later, a tooltip points at the notify
                // button.
                jsonGuia.put("Operator", new JSONObject().put("access", "0")
                        .put("oficcer", "Pedro Salas")
                        .put("driver", new JSONObject().put("name", "Elena Ríos").put("outh", "0"))
                        .put("business", new JSONObject().put("business", "EMPRESA DEMO"))
                        .put("truck", new JSONObject().put("eco", "KJG528").put("plates", "676FD-3").put("model", "2018").put("brand", "FBEH"))
                        .put("container", new JSONObject().put("eco", "CC-18218")
                                .put("plates", "RH44HE")
                                .put("capacity", "6tn")
                                .put("large", 230)
                                .put("width", 200)
                                .put("heigth", 280)
                                .put("load", "true")
                                .put("rem", "PST7682022xEs")
                                .put("mate", "Peligroso")));
                llOpOn.setVisibility(View.VISIBLE);
                tvEntry.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This AcercaDe is kept in about because later steps and onBack close its
                        // tooltip.
                        about = new AcercaDe(Menu.this);
                        about.guide(Core.getContext(), 0, menu.btnNotOn,
                                "Notificar", "El botón de color verde notifica al operador que puede ingresar a la planta.\n\n" +
                                        "Da clic aquí para continuar, mostrará un diálogo de confirmación y deberá dar clic en 'notificar'.", R.drawable.ic_action_bottom, Gravity.BOTTOM, false);
                    }
                }, 100);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_addOperator) {
            position = 5;
            isback = true;
            try {
                // Demo trip placed under "travel_log" before the add-operator dialog opens in tour
                // mode 10.
                jsonGuia.put("travel_log", new JSONObject().put("access", "1")
                        .put("remision", "https://ctapp.example/ct-app/api/img/driver/74/trip/250/remision.jpg")
                        .put("driver", new JSONObject()
                                .put("name", "Tomás Luna")
                                .put("id", 73)
                                .put("image", "https://ctapp.example/ct-app/api/img/driver/5/profile.jpg")
                                .put("document", "https://ctapp.example/ct-app/api/img/driver/5/document.jpg")
                                .put("license", "https://ctapp.example/ct-app/api/img/driver/5/license.jpg"))
                        .put("business", new JSONObject().put("business", "EMPRESA DEMO"))
                        .put("truck", new JSONObject().put("id", 112).put("eco", "KJG528").put("plates", "676FD-3")
                                .put("type", "Camión").put("brand", "FBEH").put("model", "2018"))
                        .put("container", new JSONObject()
                                .put("id", 91)
                                .put("type", "Caja")
                                .put("eco", "CC-18218")
                                .put("color", "Blanco")
                                .put("plates", "RH44HE")
                                .put("capacity", "6tn")
                                .put("large", 230)
                                .put("width", 200)
                                .put("heigth", 280)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            addOperator = new AddOperator(Menu.this);
            addOperator.setDialog(10);
            addOperator.setCancelable(false);
            addOperator.show();
        } else if (id == R.id.nav_guide_parcel) {
            position = 4;
            isback = true;
            // Demo parcel data is built only when jsonParcel is null; a value already set is
            // reused as it is, and onBack or the last menu-tour step sets it back to null.
            if (jsonParcel == null) {
                try {
                    jsonParcel = new JSONObject();
                    jsonParcel.put("data", new JSONObject()
                            .put("id", "24")
                            .put("officerInt", 6)
                            .put("dateInt", "2022-09-13 17:49:20")
                            .put("company", "Estafeta")
                            .put("destiny", "Diego Mora")
                            .put("sender", "Sofía Campos")
                            .put("description", "Favor de entregar paquete a oficial")
                            .put("personReceiver", "Pedro Salas")
                            .put("officerOut", 6)
                            .put("dateOut", "2022-09-14 13:49:20")
                            .put("observations", "El paquete se recibió con golpes y un poco aplastado")
                            .put("isWeb", 0)
                            .put("status", 2)
                            .put("officerIntName", "Pedro Salas")
                            .put("officerOutName", "Pedro Salas"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Parcel dialog in mode 2 for the tour; position 4 lets onBack close its tooltip and
            // the dialog.
            dialogParcel = new Parcel(this);
            dialogParcel.setDialog(2);
            dialogParcel.show();
        } else if (id == R.id.nav_guide_rondin) {
            position = 6;
            isback = true;
            // Demo round with two points, each with one inspection, built only when jsonParcel is
            // still null.
            if (jsonParcel == null) {
                try {
                    jsonParcel = new JSONObject();
                    jsonParcel.put("Rondin", new JSONArray()
                            .put(new JSONObject()
                                    .put("id", "5")
                                    .put("code", 1001)
                                    .put("name", "Puerta principal")
                                    .put("qr", "q-14")
                                    .put("link", "1")
                                    .put("positionX", "435")
                                    .put("positionY", "331.328125")
                                    .put("lat", "0")
                                    .put("lng", "0")
                                    .put("inspection", new JSONArray()
                                            .put(new JSONObject().put("id", 87).put("idPoint", 2).put("name", "Cerca electrica").put("enabled", 1).put("status", 1))
                                    ))
                            .put(new JSONObject()
                                    .put("id", "8")
                                    .put("code", 1002)
                                    .put("name", "Oficinas")
                                    .put("qr", "k2")
                                    .put("link", "1")
                                    .put("lat", "0")
                                    .put("lng", "0")
                                    .put("positionX", "306")
                                    .put("positionY", "354.6")
                                    .put("inspection", new JSONArray()
                                            .put(new JSONObject().put("id", 87).put("idPoint", 3).put("name", "Cerca electrica").put("enabled", 1).put("status", 1))
                                    ))
                    );
                    Core.Log("jsonPArcel" + jsonParcel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Same ControlQR mode 1 as the real round item, here running on the demo data.
            controlQR = new ControlQR(this);
            controlQR.setDialog(1);
            controlQR.setCancelable(false);
            controlQR.show();
        } else if (id == R.id.nav_guide_keys) {
            position = 7;
            isback = true;
            // Demo keys: one delivered key with a delivery record and one not delivered, whose
            // toDelivered holds the string "null".
            if (jsonParcel == null) {
                try {
                    jsonParcel = new JSONObject();
                    jsonParcel.put("keys", new JSONArray()
                            .put(new JSONObject()
                                    .put("id", "8")
                                    .put("code", 1005)
                                    .put("qr", "k9")
                                    .put("name", "Oficina 3")
                                    .put("time", "0")
                                    .put("delivered", 82)
                                    .put("positionX", "100")
                                    .put("positionY", "270.6")
                                    .put("date", "")
                                    .put("loss", "0")
                                    .put("dateLoss", "")
                                    .put("enabled", 1)
                                    .put("status", 2)
                                    .put("urlQR", "https://ctapp.example/ct-app/api/qr?data=k9")
                                    .put("toDelivered",
                                            new JSONObject()
                                                    .put("id", 87)
                                                    .put("idKey", 9)
                                                    .put("idUser", 2)
                                                    .put("idSecurity", 6)
                                                    .put("idSecurityReception", "")
                                                    .put("dateDelivered", "2022-11-08 17:58:11")
                                                    .put("dateReception", "")
                                                    .put("dateLoss", "")
                                                    .put("notify", 0)
                                                    .put("dateNotify", "")
                                                    .put("status", 2)
                                                    .put("timeElapsedStr1", 0)
                                                    .put("timeElapsedStr", "05 Horas 15 minutos")
                                                    .put("notifyToUser", 0)
                                                    .put("timeLoss", 0)
                                                    .put("notifyLost", 0)
                                                    .put("user", new JSONObject().put("id", 2).put("name", "Luis Ortega").put("listKeys", "[7,8,10,9]").put("status", 1))
                                                    .put("security", new JSONObject().put("id", 6).put("name", "Andrés Fuentes"))))
                            .put(new JSONObject()
                                    .put("id", "5")
                                    .put("code", 1004)
                                    .put("qr", "k4")
                                    .put("name", "Oficina 1")
                                    .put("time", "0")
                                    .put("delivered", 0)
                                    .put("positionX", "300")
                                    .put("positionY", "760.18")
                                    .put("date", "")
                                    .put("loss", "0")
                                    .put("dateLoss", "2022-10-21 11:35:55")
                                    .put("enabled", 1)
                                    .put("status", 2)
                                    .put("urlQR", "https://ctapp.example/ct-app/api/qr?data=k4")
                                    .put("toDelivered", "null")
                            )
                    );
                    Core.Log("jsonPArcel" + jsonParcel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Same ControlQR mode 2 as the real keys item, here running on the demo data.
            controlQR = new ControlQR(this);
            controlQR.setDialog(2);
            controlQR.setCancelable(false);
            controlQR.show();
        }
        // Every item but nav_guide hides the guide group and closes the drawer; nav_guide leaves
        // the drawer open so the shown items can be picked.
        if (id != R.id.nav_guide) {
            navigationView.getMenu().setGroupVisible(R.id.group1, false);
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        // Every tap also hides the guide group 40 s later, so the guide items hide again even if
        // the drawer stays open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                navigationView.getMenu().setGroupVisible(R.id.group1, false);
            }
        }, 40000);
        return true;
    }

    private void dialog(int pos, int type) {
        // Builds the about dialog with its type and start position; it cannot be dismissed by
        // tapping outside, and it is kept in about for onBack.
        about = new AcercaDe(this);
        about.setDialog(type);
        about.setPos(pos);
        about.setCancelable(false);
        about.show();
    }

    public void guideStep1() {
        // First step of the main-menu tour; its type 12 hides Previous in guide and makes Next go
        // to data(12).
        guide(12, findViewById(R.id.menuCvSeach), "Búsqueda por ID eventual",
                "Ingresa el id de la visita programada o eventual y da clic en buscar para que" +
                        " se realice la búsqueda correspondiente.", Gravity.BOTTOM);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n", "NonConstantResourceId"})
    private void guide(int type, View view, String tittle, String description, int gravity) {
        // Shows one tour step as an overlay around view. Next calls data(type), which shows step
        // type + 1; Previous goes back one step, e.g. at type 5 it calls data(3), which shows type
        // 4. Type 1 goes back through data(12) to type 0, and type 0 goes back to guideStep1.
        View customView = View.inflate(Core.getContext(), R.layout.guide_description, null);
        TextView title = customView.findViewById(R.id.guide_descriptionTvTittle);
        TextView descriptionText = customView.findViewById(R.id.guide_descriptionTvDescription);
        title.setText(tittle);
        descriptionText.setText(description);
        if (type == 12) {
            Button btnPrevius1 = customView.findViewById(R.id.guide_descriptionBtnPrevius1);
            btnPrevius1.setVisibility(View.GONE);
        }
        if (tittle == "Carga de archivos") {
            Button btnNext1 = customView.findViewById(R.id.guide_descriptionBtnNext1);
            btnNext1.setText("Finalizar");
        }
        // Ring width and margin are given in dp and turned into pixels for the screen's density,
        // so 11 dp keeps the same look on any screen.
        showcaseViewBuilder = ShowcaseViewBuilder.init(menu)
                .setTargetView(view)
                .setBackgroundOverlayColor(0xDD4D4D4D)
                .setRingColor(0xCC8E8E8E)
                .setRingWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, getResources().getDisplayMetrics()))
                .addCustomView(customView, gravity)
                .setCustomViewMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -25, getResources().getDisplayMetrics()));
        showcaseViewBuilder.show();
        showcaseViewBuilder.setClickListenerOnView(R.id.guide_descriptionBtnNext1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showcaseViewBuilder.hide();
                data(type);
            }
        });
        showcaseViewBuilder.setClickListenerOnView(R.id.guide_descriptionBtnPrevius1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showcaseViewBuilder.hide();
                Core.Log("entra33#" + type);
                if (type == 0) {
                    guideStep1();
                } else if (type == 1) {
                    data(12);
                } else {
                    data(type - 2);
                }
            }
        });
    }

    private void data(int type) {
        Core.Log("entra3#" + type);
        // Case n shows step n + 1, except case 12, which shows step 0, and case 11, which ends the
        // tour. The full order is search (12), waiting operators (0), active operators (1) and so
        // on up to the upload counter (11).
        switch (type) {
            case 0:
                llOpExit.setVisibility(View.VISIBLE);
                tvExit.setVisibility(View.GONE);
                // The panel is made visible first and its step shown 100 ms later, after the view
                // has been laid out.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        guide(1, llOpExit, "Operadores activos",
                                "Una vez el operador se encuentra dentro de la planta, aparecerá en este" +
                                        " apartado conforme se van agregando. \nPara realizar su salida es necesario se" +
                                        " realice nuevamente 18 pts.", Gravity.RIGHT);
                    }
                }, 100);
                break;
            case 1:
                guide(2, addVisit, "Agregar visitas",
                        "Crea una nueva visita y solicita al visitante los datos necesarios para poder" +
                                " generarla correctamente.", Gravity.RIGHT);
                break;
            case 2:
                guide(3, viewActive, "Visitas Activas", "Muestra un listado" +
                        " de las visitas que ya accesaron o se encuentran dentro o fuera de un departamento.", Gravity.BOTTOM);
                break;
            case 3:
                guide(4, qr, "Búsqueda QR", "Escanea QR obtenido del visitante o del" +
                        " operador para que se realice la búsqueda correspondiente.", Gravity.LEFT);
                break;
            case 4:
                guide(5, visitReject, "Visitas rechazadas", "Muestra listado de visitas" +
                        " rechazadas del día y el motivo por el cual se rechazó.", Gravity.RIGHT);
                break;
            case 5:
                guide(6, visitReshedule, "Visitas Reagendadas",
                        "Enlista las visitas reagendadas del día, cuando se acerque su hora de comienzo se quitará del listado" +
                                " y se mostrará en el listado de visitas pendientes (parte inferior de la pantalla principal).", Gravity.BOTTOM);
                break;
            case 6:
                guide(7, visitProgram, "Visitas Programadas", "Muestra un listado" +
                        " de visitas programadas y eventuales para iniciar la visita.", Gravity.LEFT);
                break;
            case 7:
                cvVisit.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        cvVisit.setCardBackgroundColor(Color.rgb(45, 125, 219));
                        guide(8, cvVisit, "Visitas pendientes",
                                "Se van agregando las visitas conforme se crean, estas" +
                                        " cambian según lo notifique el anfitrión. \n" +
                                        "* Azul: En espera de notificación. \n" +
                                        "* Verde: Aceptada. \n" +
                                        "* Amarillo: Reagendada. \n" +
                                        "* Rojo: Rechazada. \n\n" +
                                        "* Doble palomita: la visita ha sido vista por el anfitrión.", Gravity.BOTTOM);
                    }
                }, 100);
                break;
            case 8:
                guide(9, fbtnAddOperator, "Registro de viaje",
                        "Al dar clic en el icono seleccionado se podrá realizar el registro" +
                                " de un viaje, en caso de que el operador no cuente con la app movil ctapp", Gravity.LEFT);
                break;
            case 9:
                guide(10, fbtnReload, "Actualización",
                        "Al dar clic en el icono seleccionado se actualiza la información" +
                                " de los guardias de seguridad para el reconocimiento facial.", Gravity.LEFT);
                break;
            case 10:
                guide(11, tvFormat, "Carga de archivos",
                        "Muestra el número de archivos y/o consultas pendientes por subir al servidor de la app.", Gravity.TOP);
                break;
            case 11:
                // Ending the tour hides the demo panels and shows each status text only where its
                // real list is hidden, so the screen looks as it did before.
                llOpOn.setVisibility(View.GONE);
                llOpExit.setVisibility(View.GONE);
                cvVisit.setVisibility(View.GONE);
                if (rwOperatorOn.getVisibility() == View.VISIBLE) {
                    tvEntry.setVisibility(View.GONE);
                } else {
                    tvEntry.setVisibility(View.VISIBLE);
                }
                if (rwOperatorExit.getVisibility() == View.VISIBLE) {
                    tvExit.setVisibility(View.GONE);
                } else {
                    tvExit.setVisibility(View.VISIBLE);
                }
                isback = false;
                try {
                    // Clears the demo data so real screens no longer see tour objects.
                    jsonGuia.put("Visit", "null");
                    jsonGuia.put("Operator", "null");
                    jsonGuia.put("travel_log", "null");
                    jsonParcel = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 12:
                llOpOn.setVisibility(View.VISIBLE);
                tvEntry.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guide(0, llOpOn, "Operadores en espera",
                                "Se van agregando los operadores que van notificando " +
                                        "su llegada a la planta, una vez se le notifica " +
                                        "al operador para que acceda se le realizan 18pts.", Gravity.BOTTOM);
                    }
                }, 100);
                break;
        }
    }

    private void dialogServer() {
        // Asks for a server code; an empty answer does nothing. The code is checked against the
        // central server and, on a network or server error, an alert whose OK reopens this dialog
        // is shown.
        NewNotes myDialog = new NewNotes(Menu.this);
        myDialog.setDialog(3);
        myDialog.show();
        myDialog.setListener(new Close() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClose(@NonNull String val) {
                myDialog.dismiss();
                if (!val.equals("")) {
                    server = val;
                    Core.loads(Menu.this);
                    Request.executeTimeoutServer("https://ctapp.example/ct-app/api/server", "check=" + server, new CallbackRequest.Network() {
                        @Override
                        public void onFailNetwork() {
                            Core.dismissLoads();
                            new SweetAlertDialog(Menu.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE).setCustomImage(R.drawable.no_wifi).setTitleText("Error de red").setContentText("verifica tu conexión").setConfirmButton("ok", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    dialogServer();
                                    sDialog.dismiss();
                                }
                            }).show();
                        }

                        @Override
                        public void onResult(JSONObject response) throws Exception {
                            // A non-empty data answer means a valid server: the profile is saved
                            // and the screen's setup reruns (hosts and config, permissions,
                            // officials, push token, terms), while the success note closes after 2
                            // s and refreshes visits.
                            if (response.optString("data") != "") {
                                FileLogin.save(FileLogin.mapp(response));
                                SweetAlertDialog dialogSave = new SweetAlertDialog(Menu.this, SweetAlertDialog.SUCCESS_TYPE);
                                dialogSave.setTitleText("Servidor").setContentText("Guardado Correctamente").hideConfirmButton().show();
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialogSave.dismiss();
                                        access(0);
                                    }
                                }, 2000);
                                anfitrion();
                                ValidaPermisos();
                                updateFileOficial();
                                // Registers this device's push token with the newly saved server,
                                // together with Build.HOST and the app id.
                                FirebaseMessaging.getInstance().getToken()
                                        .addOnCompleteListener(new OnCompleteListener<String>() {
                                            @Override
                                            public void onComplete(@NonNull Task<String> task) {
                                                if (!task.isSuccessful()) {
                                                    Log.w("ContentValues", "Fetching FCM", task.getException());
                                                    Toast.makeText(Menu.this, "Bienve", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                String token = task.getResult();
                                                Log.d("ContentValues", getString(R.string.material_motion_easing_accelerated, token));
                                                Request.executeTimeout("token", "post&tab&buildHost=" + Build.HOST + "&token=" + token + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {

                                                    @Override
                                                    public void onFailNetwork() {
                                                        Core.dialogwifi(Menu.this);
                                                    }

                                                    @Override
                                                    public void onError() {
                                                        Core.dialogServer(Menu.this);
                                                    }

                                                    @Override
                                                    public void onResult(JSONObject response) throws Exception {
                                                    }
                                                });
                                            }
                                        });
                                dTermsOfConditions();
                            } else {
                                // On a rejected code the input dialog is shown again under the
                                // error alert so the user can retry.
                                myDialog.show();
                                new SweetAlertDialog(Menu.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Servidor incorrecto").setContentText("intente nuevamente").show();
                            }
                            Core.dismissLoads();
                        }

                        @Override
                        public void onError() {
                            Core.dismissLoads();
                            new SweetAlertDialog(Menu.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE).setCustomImage(R.drawable.servidor).setTitleText("Error de comunicación").setContentText("intente nuevamente").setConfirmButton("ok", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    Core.Log("Servidor" + server);
                                    dialogServer();
                                    sDialog.dismiss();
                                }
                            }).show();
                        }
                    });
                }
            }

            @Override
            public void onClose() {
            }
        });
    }

    private void dTermsOfConditions() {
        Core.Log("Terminos y condicionesExist" + !new File(getApplicationContext().getFilesDir(), "termsOfConditions.txt").exists());
        // Shows the terms dialog until a saved true is found. With no file yet, it stores false
        // and calls itself once more so the dialog shows on this same pass.
        if (new File(getApplicationContext().getFilesDir(), "termsOfConditions.txt").exists()) {
            boolean term = (boolean) ConfigSave.readObject("termsOfConditions.txt");
            if (!term) {
                termOfConditions dialog = new termOfConditions(this);
                dialog.setType(1);
                dialog.show();
            }
        } else {
            ConfigSave.saveObject("termsOfConditions.txt", false);
            dTermsOfConditions();
            Core.Log("Terminos y condiciones1111..." + !new File(getApplicationContext().getFilesDir(), "termsOfConditions.txt").exists());
        }
    }

    public void active(View view) {
        // Visit list in mode 1; the three handlers below open the same screen with modes 2, 3 and
        // 4, and the reschedule alert in access also uses mode 2. Each has the View-parameter
        // shape that layout onClick handlers use.
        Intent intent = new Intent(this, VisitsList.class);
        intent.putExtra("validate", 1);
        startActivity(intent);
    }

    public void reschedule(View view) {
        Intent intent = new Intent(this, VisitsList.class);
        intent.putExtra("validate", 2);
        startActivity(intent);
    }

    public void refused(View view) {
        Intent intent = new Intent(this, VisitsList.class);
        intent.putExtra("validate", 3);
        startActivity(intent);
    }

    public void scheduled(View view) {
        Intent intent = new Intent(this, VisitsList.class);
        intent.putExtra("validate", 4);
        startActivity(intent);
    }

    public void ScanVisit(View view) {
        // type = 1 makes a granted camera result open the scanner; clickQR blocks further taps
        // until the result is granted or Back is pressed.
        if (clickQR) {
            type = 1;
            requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
            clickQR = false;
        }
    }

    public void addVisit(View view) {
        startActivity(new Intent(Menu.this, AddVisits.class));
    }

    @Override
    public void onBackPressed() {
        // Back also unblocks the QR button, so a scan denied earlier can be tried again.
        clickQR = true;
        if (!isback) {
            super.onBackPressed();
        } else {
            onBack();
        }
    }

    public void onBack() {
        // Asks before ending a tour; on yes it closes the overlay that position names, clears the
        // demo data and puts the status texts back to match the real lists.
        new SweetAlertDialog(Menu.this, SweetAlertDialog.WARNING_TYPE).setTitleText("¿Estas seguro de terminar la guía?").setConfirmText("Si").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                llOpOn.setVisibility(View.GONE);
                llOpExit.setVisibility(View.GONE);
                cvVisit.setVisibility(View.GONE);
                // Positions 2, 3, 6 and 7 close about.tooltip, so about must have been set by that
                // tour.
                if (position == 1) {
                    showcaseViewBuilder.hide();
                } else if (position == 4) {
                    dialogParcel.simpleTooltip.dismiss();
                    dialogParcel.dismiss();
                } else if (position == 5) {
                    addOperator.simpleTooltip.dismiss();
                    addOperator.dismiss();
                } else {
                    about.tooltip.dismiss();
                }
                isback = false;
                try {
                    jsonGuia.put("Visit", "null");
                    jsonGuia.put("Operator", "null");
                    jsonGuia.put("travel_log", "null");
                    jsonParcel = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (rwOperatorOn.getVisibility() == View.VISIBLE) {
                    tvEntry.setVisibility(View.GONE);
                } else {
                    tvEntry.setVisibility(View.VISIBLE);
                }
                if (rwOperatorExit.getVisibility() == View.VISIBLE) {
                    tvExit.setVisibility(View.GONE);
                } else {
                    tvExit.setVisibility(View.VISIBLE);
                }
            }
        }).setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        }).show();
    }

    public void operator(View view) {
        startActivity(new Intent(Menu.this, Operator.class));
    }

    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    public void ValidaPermisos() {
        // Runs only while the camera permission is missing. Accepting also starts the menu tour
        // when all guide-related items are visible; only then does Back ask to end a guide.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The dialog cannot be cancelled, so Accept is the way to close it.
            SweetAlertDialog permison = new SweetAlertDialog(menu, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
            permison.setCustomImage(R.drawable.permisos).setTitleText("Solicitud de permisos").setContentText("Para tener una mayor experiencia de nuestra aplicación, es necesario " +
                    "aceptes el permiso de la camara, ya que ayudará a la recepción de fotografías del visitante y del lector QR").setContentTextSize(16).setConfirmButton("Aceptar", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    permison.dismissWithAnimation();
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
                    Core.Log("#####dialog#####" + navigationView.getMenu().findItem(R.id.nav_17pts).isVisible());
                    if (navigationView.getMenu().findItem(R.id.nav_addVisit).isVisible()
                            && navigationView.getMenu().findItem(R.id.nav_parcel).isVisible()
                            && navigationView.getMenu().findItem(R.id.nav_17pts).isVisible()
                            && navigationView.getMenu().findItem(R.id.nav_guide_rondin).isVisible()
                            && navigationView.getMenu().findItem(R.id.nav_guide_keys).isVisible()) {
                        dialog(1, 2);
                        position = 1;
                        isback = true;
                    }
                }
            }).show();
            permison.setCancelable(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_REQUEST_CODE) {
            // An interrupted request delivers an empty result array
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // type tells a plain permission request (toast) apart from a scan tap (open the QR
                // scanner in scan mode 1).
                if (type == 0) {
                    Toast.makeText(this, "Permisos aceptados", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(Menu.this, ScanQr.class);
                    intent.putExtra("scan", 1);
                    clickQR = true;
                    startActivity(intent);
                }
            } else {
                Toast.makeText(menu, "Es posible que la aplicación pueda ser inestable si no acepta los permisos requeridos ", Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == REQUEST_CODE_VAL) {
            // One denied entry is enough for the warning.
            for (int g : grantResults) {
                if (g != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "La aplicación puede no funcionar correctamente sin los permisos solicitados", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            return;
        }
    }

    public static void refreshDataVisit(String id) {
        // Walks the last visit array from access; if several entries share the id, the last one is
        // kept. jsonArrayDV must already be set, as access does before calling this.
        for (int i = 0; i < jsonArrayDV.length(); i++) {
            JSONObject object = jsonArrayDV.optJSONObject(i);
            if (object.optString("id").equals(id)) {
                UserVisite.viewVisit = object;
            }
        }
    }

    public void demoVisit() {
        // Shows the pending-visit card in blue 100 ms later and lets the add-visit screen place
        // its tour step 26 on it; AddVisits.addVisits must be set by then.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                cvVisit.setVisibility(View.VISIBLE);
                cvVisit.setCardBackgroundColor(Color.rgb(45, 125, 219));
                AddVisits.addVisits.guide(26, menu.findViewById(R.id.menucvVisit), "Visita",
                        "Una vez creada la visita nos aparece aqui de esta manera y cambiará según el status en el que se encuentré.\n\n" +
                                "Al dar clic podrás visualizar más información de la visita.", R.drawable.ic_action_rigth, Gravity.END, false);
            }
        }, 100);
    }

    public void positionDemo(int id) {
        // Points tour step 21 at the active-operators panel 200 ms later, with a fresh about
        // dialog kept in the field.
        about = new AcercaDe(this);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                about.guide(menu, 21, llOpExit,
                        "Operadores Activos", "Una vez ingresado el tractor, aparecerá en este apartado de activos y" +
                                " para darle salida solicitará se le realicen los 18 pts, es el mismo proceso que" +
                                " anteriormente se explico.", R.drawable.ic_action_name, Gravity.TOP, false);
            }
        }, 200);
    }

    public void checkData17points() {
        // Two independent requests that save the line and client lists as lineT.txt and
        // client.txt; failures are silent and any copies saved earlier stay.
        Request.executeTimeout("list/lines", "get&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
            @Override
            public void onResult(JSONObject response) throws Exception {
                if (response.has("data")) {
                    ConfigSave.saveObject("lineT.txt", response.toString());
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailNetwork() {
            }
        });
        Request.executeTimeout("list/client", "get&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
            @Override
            public void onResult(JSONObject response) throws Exception {
                if (response.has("data")) {
                    ConfigSave.saveObject("client.txt", response.toString());
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailNetwork() {
            }
        });
    }

    public void onRondin(View view) {
        // Opens the round dialog directly, without the panel check the drawer item makes.
        controlQR = new ControlQR(this);
        controlQR.setDialog(1);
        controlQR.setCancelable(false);
        controlQR.show();
    }

    public void setRondin() {
        // A pending round fills the button text with its name and time, shows the panel and
        // refreshes the point list; a JSON null data, which optString reads as "null", hides the
        // panel. An answer with no data changes nothing.
        Request.executeTimeout("rondin/schedule", "getRondinNow&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
            @Override
            public void onResult(JSONObject response) throws Exception {
                if (response.has("data")) {
                    if (!response.optString("data").equals("null")) {
                        btnRondin.setText("Rondin " + response.optJSONObject("data").optString("name") + " de las " +
                                response.optJSONObject("data").optString("time") + " pendiente para realizarse. Da click aquí para continuar.");
                        llRondin.setVisibility(View.VISIBLE);
                        loadListPoints();
                    } else {
                        llRondin.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailNetwork() {
            }
        });
    }

    /**
     * Actualizar los datos de points de los rondines
     **/
    public void loadListPoints() {
        // The point list is stored under listPoints.txt with the server's md5. When the new md5
        // equals the saved one nothing is downloaded; otherwise, or with no saved copy, the plan
        // image and inspection images are fetched and the list saved.
        Request.executeTimeout("rondin", "listPoints&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
            @Override
            public void onFailNetwork() {
                Core.Log("####Wifi####");
            }

            @Override
            public void onResult(JSONObject response) throws Exception {
                if (response.has("data")) {
                    if (ConfigSave.readObject("listPoints.txt") != null) {
                        final JSONObject jsonObject = new JSONObject(ConfigSave.readObject("listPoints.txt").toString());
                        Core.Log("####md52####" + jsonObject.optString("md5"));
                        Core.Log("####md52####" + response.optString("md5"));
                        if (!response.optString("md5").equals(jsonObject.optString("md5"))) {
                            ConfigSave.saveObject("listPoints.txt", response.toString());
                            Core.Log("####md523####" + ConfigSave.readObject("listPoints.txt"));
                            saveImgPlain(response);
                            savingImgInsp(response);
                        }
                    } else {
                        Core.Log("####md525####" + ConfigSave.readObject("listPoints.txt"));
                        saveImgPlain(response);
                        savingImgInsp(response);
                        ConfigSave.saveObject("listPoints.txt", response.toString());
                    }
                }
            }

            @Override
            public void onError() {
                Core.Log("####server####");
            }
        });
    }

    private void savingImgInsp(JSONObject res) {
        // For each point and each inspection that has images, clears imgInspSave and requests each
        // image URL with the point's id.
        for (int i = 0; i < res.optJSONArray("data").length(); i++) {
            for (int j = 0; j < res.optJSONArray("data").optJSONObject(i).optJSONArray("inspection").length(); j++) {
                final JSONObject json = res.optJSONArray("data").optJSONObject(i).optJSONArray("inspection").optJSONObject(j);
                if (json.length() > 0 && json.optJSONArray("img").length() > 0) {
                    imgInspSave.clear();
                    for (int k = 0; k < json.optJSONArray("img").length(); k++) {
                        saveImgInsp(res.optJSONArray("data").optJSONObject(i).optInt("id"), json, json.optJSONArray("img").optString(k), res.optJSONArray("data").optJSONObject(i));
                    }
                }
            }
        }
    }

    private void saveImgInsp(int id, JSONObject json, String url, JSONObject res) {
        final ImageRequest[] imageRequest = new ImageRequest[1];
        // Volley image request; 0 for width and height means no scaling, RGB_565 keeps the bitmap
        // small, and the 60 s timeout uses Volley's default retries. A failed image is dropped
        // without notice.
        imageRequest[0] = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                imgInspSave.add(new ListImgInsp.ImgInsp(id, json.optInt("idPoint"), json.optString("name"), url, "", Core.convertBitmapToBase64(bitmap)));
                ListImgInsp inspProcedure = new ListImgInsp(0, "imgInsp", bitmap, imgInspSave);
                Core.Log("imgInsp" + url);
            }
        }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        imageRequest[0].setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is made for each image.
        Volley.newRequestQueue(menu).add(imageRequest[0]);
    }

    private void saveImgPlain(JSONObject res) {
        final ImageRequest[] imageRequest = new ImageRequest[1];
        // Downloads the plan image from the point answer's "plain" URL and saves it as Base64
        // under "plain"; a failure keeps any copy saved before.
        imageRequest[0] = new ImageRequest(res.optString("plain"), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                ConfigSave.saveObject("plain", Core.convertBitmapToBase64(bitmap));
            }
        }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        imageRequest[0].setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(menu).add(imageRequest[0]);
    }

    @Override
    protected void onDestroy() {
        // Cleared before the screen is torn down, so App.isActive reads true only while this
        // screen exists.
        App.isActive = false;
        super.onDestroy();
    }
}
