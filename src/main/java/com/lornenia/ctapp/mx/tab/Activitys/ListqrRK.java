/*
 * Shows one of three screens chosen by the static typeAct, which setType sets before launch: a
 * round (rondin) screen, a searchable list of keys with a QR scanner, or a plan of the site with
 * key points. onCreate shows a loading dialog and then either runs a guided tour when
 * Menu.jsonParcel is set (guide fills the list from the parcel, and guidePoints chains tooltips
 * step by step) or calls typeActivitys, which sets up the views and starts the server requests.
 * Key data lives in two parallel structures: dataList holds the raw JSON, and dataKeysList holds
 * the adapter rows at the same positions, which the status chips depend on. In key mode, dataUsers
 * also downloads user photos, detects faces, uploads the face boxes and, through fill and addUser,
 * computes a face embedding per user into the static peopleKeys. In round mode, onResume's
 * checkFinish marks the round done from stored files, and saveRK then posts it instead of opening
 * the scanner.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.app.recognition.TAFaceActivity;
import com.app.recognition.data.TAFace;
import com.app.recognition.tflite.SimilarityClassifier;
import com.app.recognition.tflite.TFLiteObjectDetectionAPIModel;
import com.lornenia.ctapp.mx.tab.Adapters.AdapterKeys;
import com.lornenia.ctapp.mx.tab.Files.DataUsersFile;
import com.lornenia.ctapp.mx.tab.Files.OfficialsFile;
import com.lornenia.ctapp.mx.tab.Interfaces.Callback;
import com.lornenia.ctapp.mx.tab.Interfaces.CallbackImage;
import com.lornenia.ctapp.mx.tab.Interfaces.CloseFinish;
import com.lornenia.ctapp.mx.tab.Models.UsersKeys;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Utils.viewMaps;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.mlkit.vision.face.Face;

import dmax.dialog.SpotsDialog;

import io.github.douglasjunior.androidSimpleTooltip.OverlayView;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several fields are static, so they are shared by every instance and readable from other classes:
 * the officer id, the mode, the key rows, the face list, the round images and the self reference.
 */
public class ListqrRK extends AppCompatActivity {

    //UI
    TextView title, tvMessage, tvDescription;
    EditText searhView;
    ImageView imgIcon, imgMaps, imgPoints;
    /**
     * The scan button doubles as the round's send button; validate swaps its icon between the QR
     * and the done image.
     */
    FloatingActionButton fbtnScan, fbtnMaps;
    /**
     * Status filter chips. Each one replaces the list's adapter with a subset of dataKeysList and
     * ignores the current search text.
     */
    Chip chAvailable, chBorrowed, chLost;
    RecyclerView rwList;
    ExpandableRelativeLayout filters;
    AlertDialog load;
    /**
     * Sent as idSecurity when a round is posted in saveRK, and read nowhere else here.
     */
    public static String idOff;
    String idUser;
    /**
     * Receives each key name every time guide or request builds the rows, and is not cleared
     * between loads.
     */
    List<String> listResult = new ArrayList<>();
    public AdapterKeys adapterKeys;
    /**
     * Adapter rows, rebuilt from scratch on every load. Row i always comes from dataList's element
     * i, and the chip filters rely on that pairing.
     */
    public static List<AdapterKeys.DataKeys> dataKeysList = new ArrayList<>();
    /**
     * Scratch reference that the build loops reuse; each iteration assigns it a fresh DataKeys
     * before adding it to the list.
     */
    AdapterKeys.DataKeys dataKeys;
    /**
     * Raw key array from the server or the guide parcel. The chips read delivered and loss from it
     * by position, and viewMaps hands the same object to the map canvas as keys.
     */
    JSONArray dataList;
    /**
     * URL of the plan image, taken from the keys response's "plain" field; viewMaps uses it as the
     * request URL outside the guide.
     */
    private String plain;
    /**
     * Natural pixel size of the downloaded plan bitmap, passed to the canvas as widthP/heigthP and
     * used to place the guide's point marker.
     */
    private int heigthImg;
    private int widthImg;
    LinearLayout llSearch;
    RelativeLayout rlMaps;
    public SimpleTooltip tooltip;
    View viewPoints;
    /**
     * 1 is round mode, 2 is the key list and 3 is the plan view. viewMaps switches it to 3, and
     * onBackPressed switches 3 back to 2.
     */
    private static int typeAct;
    //booleans
    private boolean isOnBack = false;
    /**
     * Users with a computed face embedding, built by addUser. fill compares its size with the
     * cached user list to decide whether a rebuild is needed.
     */
    public static ArrayList<TAFaceActivity._Person> peopleKeys = new ArrayList<>();
    /**
     * Set only through validate. In round mode, true makes saveRK post the round; in key mode,
     * true stops saveRK from opening the scanner.
     */
    private boolean isFinish = false;

    public static ListqrRK listqrRK;
    /**
     * Counts users that need no upload (already recognised or a default thumbnail) plus every
     * successful upload; once it equals the list size, dataUsers runs again.
     */
    int countUsers = 0;

    Bitmap bProfile;

    /**
     * Each entry holds two parts split on "@": part 0 goes to uploadImage as given, and part 1 is
     * decoded into the bitmap. setData uploads all of them after a round is posted.
     */
    public static List<String> imgRondin = new ArrayList<>();

    /**
     * Static so that the caller can set it before starting this activity; it is only read when a
     * round is posted.
     */
    public static void setOficcer(String _idOff) {
        idOff = _idOff;
    }

    /**
     * Must be called before the activity starts, because onCreate's typeActivitys branches on it;
     * a value other than 1, 2 or 3 leaves the layout's default visibility.
     */
    public static void setType(int i) {
        typeAct = i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before findView, because every findViewById there looks up
        // views in it.
        setContentView(R.layout.listqr_rk);
        findView();
        // Request and TAFace get this context before any request; dataUsers adds to Request's
        // queue. listqrRK is kept so other screens can refresh this list.
        Request.context(this);
        TAFace.get(this);
        listqrRK = this;

        // Closed by typeActivitys, or by guide when the parcel has "keys"; a guide parcel without
        // "keys" leaves it showing.
        load = new SpotsDialog.Builder()
                .setContext(this)
                .setMessage("Cargando")
                .build();
        load.show();

        // A non-null parcel means tour mode: the rows come from the parcel's sample data and the
        // server is not asked for keys.
        if (Menu.jsonParcel != null) {
            guide(4);
        } else {
            typeActivitys();
        }
    }

    /**
     * Builds the rows from the parcel's "keys" array the same way request builds them from the
     * server, except that clock is not set, then starts the tooltip tour at step 1 on the search
     * field. The tour starts even when "keys" is missing, with an empty list.
     */
    private void guide(int step) {

        if (Menu.jsonParcel.has("keys")) {
            load.dismiss();
            dataKeysList = new ArrayList<>();
            dataList = new JSONArray();
            dataList = Menu.jsonParcel.optJSONArray("keys");

            // Display names get a 1-based position prefix and two spaces, so a key named "Front"
            // at index 1 becomes "2  Front"; search matches against this prefixed text.
            for (int i = 0; i < Menu.jsonParcel.optJSONArray("keys").length(); i++) {

                JSONObject jsonObject = Menu.jsonParcel.optJSONArray("keys").optJSONObject(i);
                listResult.add(jsonObject.optString("name"));
                dataKeys = new AdapterKeys.DataKeys();
                dataKeys.name = (i + 1) + "  " + jsonObject.optString("name");
                dataKeys.type = 2;
                dataKeys.delivered = jsonObject.optInt("delivered");
                dataKeys.loss = jsonObject.optInt("loss");

                // Android's org.json renders a JSON null as the string "null", so only keys with a
                // current loan get loan details; the others keep the DataKeys defaults.
                if (!jsonObject.optString("toDelivered").equals("null")) {
                    dataKeys.idKey = jsonObject.optJSONObject("toDelivered").optInt("idKey");
                    // A loan whose user is JSON null leaves nameUser at its default.
                    if (!jsonObject.optJSONObject("toDelivered").optString("user").equals("null"))
                        dataKeys.nameUser = jsonObject.optJSONObject("toDelivered").optJSONObject("user").optString("name");
                    dataKeys.dateInit = jsonObject.optJSONObject("toDelivered").optString("dateDelivered");
                    dataKeys.notify = jsonObject.optJSONObject("toDelivered").optInt("notify");
                    dataKeys.timeElapsedStr = jsonObject.optJSONObject("toDelivered").optString("timeElapsedStr");
                    dataKeys.notifyToUser = jsonObject.optJSONObject("toDelivered").optInt("notifyToUser");
                    dataKeys.notifyLost = jsonObject.optJSONObject("toDelivered").optInt("notifyLost");
                }

                dataKeysList.add(dataKeys);
            }

            rwList.setHasFixedSize(true);
            rwList.setLayoutManager(new LinearLayoutManager(this));
            adapterKeys = new AdapterKeys(this, dataKeysList);  //adaptador que muestra la lista
            rwList.setAdapter(adapterKeys);


        }
        // The tour's first step: the search field, with its arrow below; the Next and Previous
        // handlers in guidePoints take it from here.
        guidePoints(this, 1, searhView, "Búscador", "Puede búscar por nombre de llave o filtrar por estado en el que se encuentre la llave", R.drawable.ic_action_bottom, Gravity.BOTTOM, false);
    }

    // muestra el paso indicado de la guía y enlaza los botones de siguiente/anterior
    public void guidePoints(Context mContext, int step, View view, String title, String description, int drawable, int gravity, boolean isModal) {
        // The first view with this id in the activity's tree, which is inside a list row. Steps 4
        // to 6 expand and collapse it to show the loan details.
        ExpandableLayout expInfo = findViewById(R.id.adapterKeysExpInfo);

        // Touches inside or outside do not dismiss it, so only the Next and Previous buttons move
        // the tour on.
        tooltip =
                new SimpleTooltip.Builder(mContext)
                        .anchorView(view)
                        .gravity(gravity)
                        .animated(true)
                        .transparentOverlay(false)
                        .highlightShape(OverlayView.HIGHLIGHT_SHAPE_RECTANGULAR)
                        .contentView(R.layout.guide_description, R.id.guide_descriptionTvTittle)
                        .arrowDrawable(drawable)
                        .arrowHeight((int) SimpleTooltipUtils.pxFromDp(40))
                        .arrowWidth((int) SimpleTooltipUtils.pxFromDp(40))
                        .text(title)
                        .modal(isModal)
                        .dismissOnOutsideTouch(false)
                        .dismissOnInsideTouch(false)
                        .build();

        TextView tvDescription = tooltip.findViewById(R.id.guide_descriptionTvDescription);
        tvDescription.setText(description);

        // Steps 1, 7 and 8 hide Previous, and the Previous handler has no branch for those steps.
        if (step == 1 || step == 7 || step == 8) {
            tooltip.findViewById(R.id.guide_descriptionBtnPrevius1).setVisibility(View.GONE);
        }
        // Without Next, the user must press the real map button, which runs viewMaps and brings up
        // step 7.
        if (step == 6) {
            tooltip.findViewById(R.id.guide_descriptionBtnNext1).setVisibility(View.GONE);
        }
        if (step == 8) {
            ((Button) tooltip.findViewById(R.id.guide_descriptionBtnNext1)).setText("Finalizar");
        }
        // Next handler: the step number is captured from this call, so each tooltip knows its own
        // successor.
        tooltip.findViewById(R.id.guide_descriptionBtnNext1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tooltip.isShowing()) {
                    tooltip.dismiss();
                }

                if (step == 1) {
                    guidePoints(mContext, 2, rwList, "Lista", "Muestra el listado de llaves con su estatus en el que se encuentran", R.drawable.ic_action_bottom, Gravity.TOP, false);

                } else if (step == 2) {
                    guidePoints(mContext, 3, findViewById(R.id.adapterKeysTvTittle), "Nombre", "Muestra el nombre de la llave.", R.drawable.ic_action_bottom, Gravity.TOP, false);

                } else if (step == 3) {
                    guidePoints(mContext, 4, findViewById(R.id.adapterKeysTvStatus), "Estatus", "Muestra el estatus en el que se encuentra la llave.", R.drawable.ic_action_bottom, Gravity.TOP, false);

                } else if (step == 4) {
                    // Expands the row panel, then waits 500 ms before the step 5 tooltip anchors
                    // to that panel.
                    expInfo.toggle();
                    //retraso de 500 ms antes de mostrar el siguiente paso
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            guidePoints(mContext, 5, findViewById(R.id.adapterKeysExpInfo), "Información", "Detalles como quien es el responsable de la llave, cuando se le prestó y cuanto tiempo tiene con ella, además de poderle notificar al usuario que se cumplió el tiempo de prestamo de la llave.", R.drawable.ic_action_bottom, Gravity.TOP, false);
                        }
                    }, 500);

                } else if (step == 5) {
                    // Collapses the panel that step 4 opened before pointing at the map button.
                    expInfo.toggle();
                    guidePoints(mContext, 6, fbtnMaps, "Mapa", "Da clic aquí para ver el plano con la ubicación de cada una de las llaves.", R.drawable.ic_action_bottom, Gravity.TOP, false);

                } else if (step == 7) {
                    // Undoes the plan layout that viewMaps set, so that the list and the scanner
                    // button are visible again for step 8.
                    llSearch.setVisibility(View.VISIBLE);
                    rlMaps.setVisibility(View.GONE);
                    fbtnMaps.setVisibility(View.VISIBLE);
                    fbtnScan.setVisibility(View.VISIBLE);
                    rwList.setVisibility(View.VISIBLE);

                    guidePoints(mContext, 8, fbtnScan, "Escaner", "Escanea código qr y solicitará el reconocimiento facial del usuario a quien se le realizará el prestamo de la llave, enseguida mostrará un dialogo si fué posible hacer el prestamo o no tiene permiso para esa llave.", R.drawable.ic_action_bottom, Gravity.TOP, false);
                } else if (step == 8) {
                    // Clearing the parcel and the menu flag ends tour mode, so the next launch
                    // goes through typeActivitys.
                    Menu.jsonParcel = null;
                    Menu.menu.isback = false;
                    finish();
                }
            }
        });

        // Previous handler. Step 2 is tested on its own; steps 3 to 6 form one else-if chain.
        tooltip.findViewById(R.id.guide_descriptionBtnPrevius1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tooltip.isShowing()) {
                    tooltip.dismiss();
                }
                if (step == 2) {
                    guidePoints(ListqrRK.this, 1, searhView, "Búscador", "Puede búscar por nombre de llave o filtrar por estado en el que se encuentre la llave", R.drawable.ic_action_bottom, Gravity.BOTTOM, false);
                }
                if (step == 3) {
                    guidePoints(mContext, 2, rwList, "Lista", "Muestra el listado de llaves con su estatus en el que se encuentran", R.drawable.ic_action_bottom, Gravity.TOP, false);
                } else if (step == 4) {
                    guidePoints(mContext, 3, findViewById(R.id.adapterKeysTvTittle), "Nombre", "Muestra el nombre de la llave.", R.drawable.ic_action_bottom, Gravity.TOP, false);
                } else if (step == 5) {
                    // Going back from step 5 collapses the panel that step 4 opened.
                    expInfo.toggle();
                    guidePoints(mContext, 4, findViewById(R.id.adapterKeysTvStatus), "Estatus", "Muestra el estatus en el que se encuentra la llave.", R.drawable.ic_action_bottom, Gravity.TOP, false);
                } else if (step == 6) {
                    // Going back from step 6 reopens the panel and waits 500 ms, the same as the
                    // forward move from 4 to 5.
                    expInfo.toggle();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            guidePoints(mContext, 5, findViewById(R.id.adapterKeysExpInfo), "Información", "Detalles como quien es el responsable de la llave, cuando se le prestó y cuanto tiempo tiene con ella, además de poderle notificar al usuario que se cumplió el tiempo de prestamo de la llave.", R.drawable.ic_action_bottom, Gravity.TOP, false);
                        }
                    }, 500);
                }

            }
        });

        tooltip.show();
    }

    /**
     * Dismisses the loader and sets the views for the mode. Mode 1 hides search and filters and
     * resets the scan icon. Mode 2 shows the list, fetches keys, installs the search and chip
     * listeners and starts the face sync. Mode 3 shows only the plan container.
     */
    private void typeActivitys() {
        load.dismiss();
        if (typeAct == 1) {
            title.setText("RONDINERO");
            imgIcon.setImageResource(R.drawable.ic_rondinero);
            llSearch.setVisibility(View.GONE);
            filters.setVisibility(View.GONE);
            tvDescription.setVisibility(View.VISIBLE);

            // request does nothing unless typeAct is 2, so round mode loads nothing here; its done
            // state comes from checkFinish in onResume.
            request();
            validate(false);
        } else if (typeAct == 2) {
            title.setText("LLAVES");
            llSearch.setVisibility(View.VISIBLE);
            fbtnMaps.setVisibility(View.VISIBLE);
            rwList.setVisibility(View.VISIBLE);
            fbtnScan.setVisibility(View.VISIBLE);
            rlMaps.setVisibility(View.GONE);
            imgIcon.setImageResource(R.drawable.ic_keys);
            tvDescription.setVisibility(View.GONE);

            request();
            validate(false);
            listener();
            // Starts the face sync, which goes on in the background after the list is shown.
            dataUsers();
        } else if (typeAct == 3) {
            //maps
            title.setText("LLAVES");
            fbtnMaps.setVisibility(View.GONE);
            rlMaps.setVisibility(View.VISIBLE);
            imgIcon.setImageResource(R.drawable.ic_keys);
            tvDescription.setVisibility(View.GONE);

        }
    }

    /**
     * Installs a CloseFinish callback on DataUsersFile and runs it once right away. Then it loads
     * the users: each one with isRecognition 0 and a real photo is downloaded, face-detected and
     * uploaded through queryUploadImage, and fill is scheduled to build the embeddings.
     */
    private void dataUsers() {
        DataUsersFile.close = new CloseFinish() {
            @Override
            public void onClose() {
                // Reads each cached user's bitmap and recognition flag, then posts an
                // "Actualizando..." toast through runOnUiThread, because this callback can also be
                // run from other places.
                for (int i = 0; i < DataUsersFile.Instance().getImageList().size(); i++) {
                    DataUsersFile.Instance().getImageList().get(i).getBitmap();
                    DataUsersFile.Instance().getImageList().get(i).getIsRecognition();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ListqrRK.this, "Actualizando...", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        };
        DataUsersFile.close.onClose();

        DataUsersFile.loadUsersKeys(new Callback<List<UsersKeys>>() {
            @Override
            public void onResult(List<UsersKeys> result) {
                Core.Log("Size userKeys --------------" + result.size());

                try {

                    // After 1500 ms, fill runs on a new thread, because it calls Looper.prepare
                    // and runs the face model.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            new Thread(new Runnable() {
                                public void run() {
                                    fill();
                                }
                            }).start();
                        }
                    }, 1500);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < result.size(); i++) {
                    // A user who is already recognised (flag not 0) or whose image URL contains
                    // "thumbDefault" is only counted. The others are downloaded, so with 5 users
                    // of which 2 are skipped, countUsers starts at 2 and needs 3 uploads.
                    if (result.get(i).getIsRecognition() == 0 && !result.get(i).getImage().contains("thumbDefault")) {

                        Core.Log("#########image# fori##########" + result.get(i).getImage());

                        // Copy of the loop index that the anonymous listener can capture, since
                        // Java requires captured locals to be effectively final.
                        int finalI = i;
                        // Max width and height 0 mean Volley does not downscale; RGB_565 stores 2
                        // bytes per pixel instead of ARGB_8888's 4.
                        ImageRequest request = new ImageRequest(result.get(i).getImage(), //te regresa la imagen
                                new Response.Listener<Bitmap>() {
                                    @Override
                                    public void onResponse(Bitmap bitmap) {
                                        TAFace.get().detectFace(bitmap, new TAFace.FaceDetect() {
                                            @Override
                                            public void onFace(Bitmap bitmap, Boolean load, Face e) {
                                                // A photo where no face is detected is neither
                                                // uploaded nor counted.
                                                if (load) {
                                                    queryUploadImage(e, bitmap, result.get(finalI).getId(), result.size());
                                                }
                                            }
                                        });
                                    }
                                }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        }
                        );
                        // 60 s timeout, one retry and a backoff multiplier of 1.0, so the retry
                        // uses the same timeout.
                        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                        // The app's shared queue, set by Request.context, instead of a new queue
                        // with its own threads for every image.
                        Request.getmRequestQueue().add(request);//agrega la imagen a la cola de peticiones

                    } else {
                        countUsers++;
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
     * Sends the photo as Base64 plus the face box to the keys/users updateRecognition action. The
     * box goes as a JSON array in the order left, right, top, bottom: left 10, top 20, right 110,
     * bottom 140 gives "[10,110,20,140]".
     */
    private void queryUploadImage(Face face, Bitmap bitmap, int id, int size) {

        int[] rect = {face.getBoundingBox().left, face.getBoundingBox().right, face.getBoundingBox().top, face.getBoundingBox().bottom};

        String sRect = "";
        try {
            // If the array conversion throws, sRect stays "" and the request is still sent.
            sRect = new JSONArray(rect).toString();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        Request.executeTimeout("keys/users", "updateRecognition&image=" + Core.convertBitmapToBase64(bitmap) + "&rect=" + sRect + "&id=" + id + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
            @Override
            public void onResult(JSONObject obj) throws Exception {
                if (obj.has("success")) {
                    Core.Log("recorte de imagen 3333  " + obj);

                    countUsers++;
                    Core.Log("countUsers  " + countUsers);
                    Core.Log("size  " + size);
                    // When every user is accounted for, dataUsers runs again and reloads the list
                    // with the new recognition flags; for example, with size 5 and 2 skipped
                    // users, the third successful upload brings the counter to 5.
                    if (countUsers == size) {
                        Core.Log("vuelve a ejecutar data users  " + obj);
                        dataUsers();//se llama una vez mas para repetir el ciclo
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
     * Runs on the worker thread started in dataUsers. Equal sizes of peopleKeys and the cached
     * user list mean the embeddings are complete, so only a toast is shown; otherwise peopleKeys
     * is replaced and rebuilt from index 0.
     */
    void fill() {
        Core.Log("##1########" + peopleKeys.size());
        Core.Log("##2#######" + DataUsersFile.Instance().getImageList().size());

        if (peopleKeys.size() != DataUsersFile.Instance().getImageList().size()) {
            //si entra representa que aun llena la lista de usuarios
            peopleKeys = new ArrayList<>();
            try {
                // The model is created once and kept in detectorKeys; 112 is the input size, which
                // addUser matches when it scales each face.
                if (detectorKeys == null) {
                    detectorKeys = TFLiteObjectDetectionAPIModel.create(
                            getAssets(),
                            "mobile_face_net.tflite",
                            "file:///android_asset/labelmap.txt",
                            112,
                            false);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Failing to load the model finishes the activity, but this method still goes on
                // to addUser.
                finish();
            }

            // Gives the new worker thread a Looper; Looper.prepare throws on a thread that already
            // has one, which this fresh thread does not.
            Looper.prepare();
            // Index 0 is processed on this worker thread. Each later index is posted to the main
            // thread by addUser, so the remaining recognitions run on the UI thread.
            addUser(0);

            // Runs as soon as addUser(0) returns, that is after the first user only, while the
            // remaining users are still queued on the main thread.
            OfficialsFile.close.onClose();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ListqrRK.this, "Actualizando.....", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Face embedding model shared by fill and addUser; it stays null until fill first creates it.
     */
    SimilarityClassifier detectorKeys;

    /**
     * Processes user i, then posts user i+1 to the main thread with a 500 ms delay until the index
     * passes the list size, then shows a toast. With 3 users, indices 0, 1 and 2 run at about 0,
     * 500 and 1000 ms, and the toast comes about 500 ms later. Any exception is logged and ends
     * the chain.
     */
    void addUser(int i) {
        try {
            if (i < DataUsersFile.Instance().getImageList().size()) {

                UsersKeys user = DataUsersFile.Instance().getImageList().get(i);
                TAFaceActivity._Person person = null;
                // A user without a bitmap is skipped, but the chain still moves on to the next
                // index.
                if (user.getBitmap() != null) {
                    // The user id fills both id arguments, and the stored rect becomes the
                    // person's bounding box.
                    person = new TAFaceActivity._Person(
                            String.valueOf(user.getId()),
                            String.valueOf(user.getId()),
                            user.getName(), //nombre
                            user.getBitmap(), //imagen
                            user.getRect(),  //matriz
                            i,
                            0);

                    Integer color = Color.BLUE;

                    RectF loc = new RectF(person.boundingBox);

                    // Scales the person's image to the 112 by 112 input size that fill gives the
                    // model.
                    Bitmap bitmap = Bitmap.createScaledBitmap(person.image, 112, 112, false);

                    // Only the first recognition is used; an empty result list throws here, and
                    // the catch below logs it and stops the chain.
                    List<SimilarityClassifier.Recognition> resultsAux = detectorKeys.recognizeImage(bitmap, true);

                    Object extra = resultsAux.get(0).getExtra();

                    float distance = resultsAux.get(0).getDistance();

                    // Builds a new Recognition with id "0", the first result's title and distance,
                    // the person's box as its location, and that result's extra copied on.
                    SimilarityClassifier.Recognition result = new SimilarityClassifier.Recognition(
                            "0", resultsAux.get(0).getTitle(), distance, loc);
                    result.setColor(color);
                    result.setLocation(loc);
                    result.setExtra(extra);
                    result.setCrop(null);

                    person.recognition = result;

                    peopleKeys.add(person);

                    // Other screens are told after each addition, so they see the list grow one
                    // user at a time.
                    DetectingFaces.onUpdatePeople();

                    Core.Log(loc.toString());
                    Core.Log("Fill add ------------------------->" + i + " " + person.name);
                    Core.Log("Person add ------------------------->" + i + " " + peopleKeys.size());

                }
                System.gc();
                // Copy of the next index that the posted runnables can capture.
                int finalI = i + 1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                addUser(finalI);

                            }
                        }, 500);
                    }
                });

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ListqrRK.this, "Lista de usuarios con exito", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            Core.Log("########################errorupdate" + e.getMessage());

        }
    }

    /**
     * Hooks the search field and the three status chips. Each one replaces the adapter with a new
     * filtered list instead of changing the existing one.
     */
    private void listener() {
        searhView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters again on every edit.
                search(editable.toString());
            }
        });

        chAvailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Available means delivered is 0 and loss is 0. With delivered 3 and loss 0 a key
                // is left out here and shown under borrowed instead.
                List<AdapterKeys.DataKeys> list = new ArrayList<>(); // se declara una lista
                if (dataKeysList.size() > 0) {
                    if (dataList != null) {
                        Core.Log("########datalist#########" + dataList);
                        Core.Log("########datalist#########" + dataKeysList);
                        for (int i = 0; i < dataKeysList.size(); i++) {
                            // dataList is read at dataKeysList's positions, so both must come from
                            // the same load.
                            if (dataList.optJSONObject(i).optInt("delivered") == 0 && dataList.optJSONObject(i).optInt("loss") == 0) {
                                list.add(dataKeysList.get(i));
                            }
                        }
                    }
                }
                rwList.setHasFixedSize(true);
                rwList.setLayoutManager(new LinearLayoutManager(ListqrRK.this));

                adapterKeys = new AdapterKeys(ListqrRK.this, list);  //se crea un adaptador con la lista filtrada
                rwList.setAdapter(adapterKeys);
            }
        });

        chBorrowed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AdapterKeys.DataKeys> list = new ArrayList<>();
                if (dataKeysList.size() > 0) {
                    if (dataList != null) {
                        for (int i = 0; i < dataKeysList.size(); i++) {
                            // Borrowed means delivered is not 0 and loss is 0; a lost key never
                            // shows here, whatever delivered holds.
                            if (dataList.optJSONObject(i).optInt("delivered") != 0 && dataList.optJSONObject(i).optInt("loss") == 0) {
                                list.add(dataKeysList.get(i));
                            }
                        }
                    }
                }
                rwList.setHasFixedSize(true);
                rwList.setLayoutManager(new LinearLayoutManager(ListqrRK.this));

                adapterKeys = new AdapterKeys(ListqrRK.this, list);  //la lista filtrada llena el adaptador
                rwList.setAdapter(adapterKeys);

            }
        });

        chLost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AdapterKeys.DataKeys> list = new ArrayList<>();
                if (dataKeysList.size() > 0) {
                    if (dataList != null) {
                        for (int i = 0; i < dataKeysList.size(); i++) {
                            // Lost means loss equals exactly 1; the delivered value is not
                            // checked.
                            if (dataList.optJSONObject(i).optInt("loss") == 1) {
                                list.add(dataKeysList.get(i));
                            }
                        }
                    }
                }
                rwList.setHasFixedSize(true);
                rwList.setLayoutManager(new LinearLayoutManager(ListqrRK.this));

                adapterKeys = new AdapterKeys(ListqrRK.this, list);  //adaptador
                rwList.setAdapter(adapterKeys);
            }
        });

    }

    /**
     * Case-insensitive substring match on the display name, which includes the position prefix, so
     * "2" matches both "2  Front" and "12  Back". Empty text restores the full list.
     */
    private void search(String txt) {
        if (txt.length() > 0) {
            List<AdapterKeys.DataKeys> list = new ArrayList<>();
            for (int i = 0; i < dataKeysList.size(); i++) {
                if (dataKeysList.get(i).name.toLowerCase().contains(txt.toLowerCase())) {
                    list.add(dataKeysList.get(i));
                }
            }
            rwList.setHasFixedSize(true);
            rwList.setLayoutManager(new LinearLayoutManager(ListqrRK.this));

            adapterKeys = new AdapterKeys(ListqrRK.this, list);
            rwList.setAdapter(adapterKeys);
        } else {
            rwList.setHasFixedSize(true);
            rwList.setLayoutManager(new LinearLayoutManager(ListqrRK.this));

            adapterKeys = new AdapterKeys(ListqrRK.this, dataKeysList);
            rwList.setAdapter(adapterKeys);
        }
    }

    /**
     * Fetches the keys in mode 2 only. A network failure or a server error shows its dialog. A
     * response without "data" hides the list and the scanner behind a message. Otherwise it
     * rebuilds dataList and dataKeysList together, keeping their positions aligned.
     */
    public void request() {
        if (typeAct == 2) {
            Request.executeTimeout("keys", "get&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                @Override
                public void onFailNetwork() {
                    dialogwifi();
                }

                @Override
                public void onResult(JSONObject object) throws Exception {
                    // A response without "plain" keeps the previous value, which starts as null.
                    if (object.has("plain")) {
                        plain = object.optString("plain");
                    }
                    if (object.has("data")) {
                        dataKeysList = new ArrayList<>();
                        dataList = new JSONArray();
                        dataList = object.optJSONArray("data");

                        for (int i = 0; i < object.optJSONArray("data").length(); i++) {
                            JSONObject jsonObject = object.optJSONArray("data").getJSONObject(i);
                            listResult.add(jsonObject.optString("name"));
                            dataKeys = new AdapterKeys.DataKeys();
                            dataKeys.name = (i + 1) + "  " + jsonObject.optString("name");
                            dataKeys.type = 2;
                            dataKeys.delivered = jsonObject.optInt("delivered");
                            dataKeys.loss = jsonObject.optInt("loss");
                            if (!jsonObject.optString("toDelivered").equals("null")) {
                                // Only server rows get clock, from the key's "time"; rows built by
                                // guide leave it at the default.
                                dataKeys.clock = jsonObject.optInt("time");
                                dataKeys.idKey = jsonObject.optJSONObject("toDelivered").optInt("idKey");
                                if (!jsonObject.optJSONObject("toDelivered").optString("user").equals("null"))
                                    dataKeys.nameUser = jsonObject.optJSONObject("toDelivered").optJSONObject("user").optString("name");
                                dataKeys.dateInit = jsonObject.optJSONObject("toDelivered").optString("dateDelivered");
                                dataKeys.notify = jsonObject.optJSONObject("toDelivered").optInt("notify");
                                dataKeys.timeElapsedStr = jsonObject.optJSONObject("toDelivered").optString("timeElapsedStr");
                                dataKeys.notifyToUser = jsonObject.optJSONObject("toDelivered").optInt("notifyToUser");
                                dataKeys.notifyLost = jsonObject.optJSONObject("toDelivered").optInt("notifyLost");
                            }

                            dataKeysList.add(dataKeys);
                        }
                        rwList.setHasFixedSize(true);
                        rwList.setLayoutManager(new LinearLayoutManager(ListqrRK.this));

                        adapterKeys = new AdapterKeys(ListqrRK.this, dataKeysList);
                        rwList.setAdapter(adapterKeys);

                    } else {
                        setMessage("No se encontraron datos");
                    }

                }

                @Override
                public void onError() {
                    dialogServer();
                }
            });
        }
    }

    /**
     * Shown when a request reaches the server but fails on its side (the onError callbacks).
     */
    private void dialogServer() {
        new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setCustomImage(R.drawable.servidor)
                .setTitleText("Error de comunicación")
                .setContentText("intente nuevamente")
                .show();
    }

    /**
     * Shown from the onFailNetwork callbacks, when the request could not be made at all.
     */
    private void dialogwifi() {
        new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setCustomImage(R.drawable.no_wifi)
                .setTitleText("Error de red")
                .setContentText("verifica tu conexión")
                .show();
    }

    /**
     * Round mode only. The round is marked done when the stored route file and the stored progress
     * file hold "data" arrays of equal length: for example, 6 points in both marks it done, while
     * 5 in progress leaves it unchanged.
     */
    private void checkFinish() {
        if (typeAct == 1) {
            if (ConfigSave.readObject("dataRondin.txt") != null) {
                if (ConfigSave.readObject("dataRondinTemp.txt") != null) {
                    JSONObject json, jsonDataAll;

                    try {
                        // Both files are read back through ConfigSave and parsed from their string
                        // form; malformed JSON is caught and leaves the state unchanged.
                        json = new JSONObject(ConfigSave.readObject("dataRondin.txt").toString());
                        jsonDataAll = new JSONObject(ConfigSave.readObject("dataRondinTemp.txt").toString());
                        Core.Log("#######json#########" + json.optJSONArray("data").length());
                        Core.Log("#######json11#########" + jsonDataAll.optJSONArray("data").length());
                        Core.Log("#######jsonDataAll#########" + jsonDataAll.toString());
                        Core.Log("#######jsonarraDatay#########" + jsonDataAll.optJSONArray("data"));
                        Core.Log("#######jsonarraySaving#########" + jsonDataAll.optJSONArray("saving").length());
                        Core.Log("#######jsonarraySavinObject#########" + jsonDataAll.optJSONArray("saving"));

                        // There is no else branch: a round that is not complete keeps the false
                        // state that typeActivitys set.
                        if (json.optJSONArray("data").length() == jsonDataAll.optJSONArray("data").length()) {
                            validate(true);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * Keeps the scan button icon and isFinish in step, so the icon shows what a press of saveRK
     * will do.
     */
    private void validate(boolean isDone) {
        if (isDone) {
            fbtnScan.setImageResource(R.drawable.ok1);
            isFinish = true;
        } else {
            fbtnScan.setImageResource(R.drawable.qr);
            isFinish = false;
        }
    }

    private void findView() {
        title = findViewById(R.id.listqrRKTvTittle);
        imgIcon = findViewById(R.id.listqrRKImgIcon);
        searhView = findViewById(R.id.listqrRKEtSearch);
        chAvailable = findViewById(R.id.listqrRKChAvailable);
        chBorrowed = findViewById(R.id.listqrRKChBorrowed);
        llSearch = findViewById(R.id.listqrRKLlSearch);
        filters = findViewById(R.id.listqrRKExpStatus);
        rwList = findViewById(R.id.listqrRKRwList);
        tvMessage = findViewById(R.id.listqrRKTvMessage);
        fbtnScan = findViewById(R.id.listqrRKFbtnScan);
        tvDescription = findViewById(R.id.listqrRKTvDescription);
        chLost = findViewById(R.id.listqrRKChLost);
        imgMaps = findViewById(R.id.listqrRkImgMaps);  //imagen de los mapas
        fbtnMaps = findViewById(R.id.listqrRKFbtnMaps);
        rlMaps = findViewById(R.id.listqrRlMaps);
        imgPoints = findViewById(R.id.listqrRkImgPoints);
        viewPoints = findViewById(R.id.listqrRkView);
    }

    /**
     * Back arrow handler: runs the back logic, then clears isOnBack so that a switch from the plan
     * to the list does not leave the next back press going straight out.
     */
    public void Previous(View view) {
        onBackPressed();
        isOnBack = false;
    }

    /**
     * Goes straight out when isOnBack is set. In tour mode it asks for confirmation before
     * leaving. In key mode it sets the flag and calls itself to exit. In plan mode it clears the
     * data and returns to the list. In round mode none of the branches runs, so back is ignored.
     */
    @Override
    public void onBackPressed() {
        if (isOnBack) {
            super.onBackPressed();
        } else if (Menu.jsonParcel != null && Menu.jsonParcel.has("keys")) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("¿Estas seguro de terminar la guía?")
                    .setConfirmText("Si")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            Menu.menu.isback = false;
                            isOnBack = true;
                            Menu.jsonParcel = null;
                            // The flag set just above makes this second call take the first branch
                            // and close the screen.
                            onBackPressed();
                        }
                    })
                    .setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog
                                    .dismissWithAnimation();
                        }
                    })
                    .show();
        } else {
            if (typeAct == 2) {
                isOnBack = true;
                onBackPressed();
            } else if (typeAct == 3) {
                if (dataList != null) {
                    // Removes from the end so that the remaining indices stay valid. This empties
                    // the same array object that viewMaps handed to the canvas.
                    for (int i = dataList.length() - 1; i >= 0; i--) {
                        dataList.remove(i);
                    }
                }
                // The chips read dataList at dataKeysList's positions, so both start empty until
                // request fills them again.
                dataKeysList = new ArrayList<>();
                typeAct = 2;
                // Going back to mode 2 fetches the keys again, reinstalls the listeners and
                // restarts the face sync.
                typeActivitys();
            }
        }
    }

    /**
     * Toggles the chip panel; closing it unchecks the borrowed chip only.
     */
    public void filterKeys(View view) {
        if (filters.isExpanded())
            chBorrowed.setChecked(false);
        filters.toggle();
    }

    /**
     * Replaces the list and the scanner button with a text message; nothing in this class shows
     * them again except step 7 of the tour.
     */
    private void setMessage(String txt) {
        rwList.setVisibility(View.GONE);
        fbtnScan.setVisibility(View.GONE);
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText(txt);
    }

    /**
     * Scan button handler. In round mode, a done round is posted and an unfinished one opens the
     * scanner with scan 5 and the current type. In key mode, the scanner opens unless isFinish is
     * set.
     */
    public void saveRK(View view) {
        if (typeAct == 1) {
            if (isFinish) {

                JSONObject jsonDataTemp, jsonDataInit;
                try {
                    jsonDataTemp = new JSONObject(ConfigSave.readObject("dataRondinTemp.txt").toString());
                    jsonDataInit = new JSONObject(ConfigSave.readObject("dateInitRondin.txt").toString());
                    // The start date and time come from the stored dateInitRondin file, and the
                    // end is now, formatted as yyyy-MM-dd and HH:mm:ss; inspection is the progress
                    // file's "saving" array as JSON text.
                    String data = "postRondin" +
                            "&idSecurity=" + idOff +
                            "&dateInit=" + jsonDataInit.optString("dateInit") +
                            "&timeInit=" + jsonDataInit.optString("hrsInit") +
                            "&dateEnd=" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()) +
                            "&timeEnd=" + new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date()) +
                            "&inspection=" + jsonDataTemp.optJSONArray("saving");

                    Core.Log("data" + data);
                    setData(data);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Intent intent = new Intent(this, ScanQr.class);
                intent.putExtra("scan", 5);
                intent.putExtra("type", typeAct);
                startActivity(intent);

            }
        } else if (typeAct == 2) {
            if (!isFinish) {
                Intent intent = new Intent(this, ScanQr.class);
                intent.putExtra("scan", 5);
                intent.putExtra("type", typeAct);
                startActivity(intent);
            }
        }
    }

    /**
     * Posts the round to the rondin action. On success it uploads each stored image under
     * "rondin/" plus the returned "success" value, deletes the three round files and finishes. The
     * uploads are started but not waited for.
     */
    private void setData(String s) {
        Request.executeTimeout("rondin", s + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
            @Override
            public void onFailNetwork() {
                dialogwifi();
            }

            @Override
            public void onResult(JSONObject object) throws Exception {

                for (int i = 0; i < imgRondin.size(); i++) {

                    // An entry without "@" has no part 1 and throws here.
                    String[] data = imgRondin.get(i).split("@");
                    Core.uploadImage(Core.convertStringToBitmap(data[1]), data[0], "rondin/" + object.optString("success"), new CallbackImage() {
                        @Override
                        public void fail() {
                            Core.Log("fail");
                        }

                        @Override
                        public void success() {
                            Core.Log("SUCCCESSIMGs" + imgRondin.size());
                        }
                    });
                }

                // Deleting these files removes what checkFinish and saveRK read, so the next round
                // starts from nothing.
                if (new File(getApplicationContext().getFilesDir(), "dataRondin.txt").exists()) {
                    new File(getApplicationContext().getFilesDir(), "dataRondin.txt").delete();
                }

                if (new File(getApplicationContext().getFilesDir(), "dataRondinTemp.txt").exists()) {
                    new File(getApplicationContext().getFilesDir(), "dataRondinTemp.txt").delete();
                }

                if (new File(getApplicationContext().getFilesDir(), "dateInitRondin.txt").exists()) {
                    new File(getApplicationContext().getFilesDir(), "dateInitRondin.txt").delete();
                }

                Toast.makeText(ListqrRK.this, "Datos envíados con éxito", Toast.LENGTH_SHORT).show();
                finish();

            }

            @Override
            public void onError() {
                dialogServer();
            }
        });
    }

    /**
     * A round whose last point was inspected while the scanner was open is marked done here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate; checkFinish does nothing unless typeAct is 1.
        checkFinish();
    }

    /**
     * Switches to the plan view and adds a new viewMaps canvas over the image. In tour mode it
     * loads a fixed plan image, sets up the canvas with type 5 after 1 s, and 500 ms later places
     * the point marker and shows tour step 7. Otherwise it loads the plain URL and sets up the
     * canvas with type 2 after 1 s.
     */
    public void viewMaps(View view) {
        isOnBack = false;
        typeAct = 3;
        llSearch.setVisibility(View.GONE);
        rlMaps.setVisibility(View.VISIBLE);
        rwList.setVisibility(View.GONE);
        fbtnScan.setVisibility(View.GONE);
        imgMaps.setBackgroundResource(R.drawable.maps);
        fbtnMaps.setVisibility(View.GONE);

        //Llama la clase viewMaps
        viewMaps myCanvas = new viewMaps(this, null);
        if (Menu.jsonParcel != null) {
            // The tour uses a fixed plan image URL instead of plain, and does not set
            // myCanvas.bitmap.
            ImageRequest request = new ImageRequest("https://api.sample-host.example/img/uploads//config/plan_general.jpg",
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap bitmap) {
                            imgMaps.setImageBitmap(bitmap);
                            heigthImg = bitmap.getHeight();
                            widthImg = bitmap.getWidth();

                            myCanvas.widthP = widthImg;
                            myCanvas.heigthP = heigthImg;

                        }

                    }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }
            );
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            // Unlike dataUsers, this builds a new Volley queue for the single plan request.
            Volley.newRequestQueue(this).add(request);

            Log.e("json", "" + Menu.jsonParcel);

            // The 1000 ms delay is the only thing ordering the download against the canvas set-up;
            // the canvas reads the image view's laid-out size at that moment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A transparent bitmap the size of the image view, set as the points overlay.
                    Bitmap bitmap = Bitmap.createBitmap(imgMaps.getWidth(), imgMaps.getHeight(), Bitmap.Config.ARGB_8888);
                    myCanvas.type = 5;
                    myCanvas.imgWidth = imgMaps.getWidth();
                    myCanvas.imgHeigth = imgMaps.getHeight();
                    myCanvas.keys = dataList;

                    imgPoints.setImageBitmap(bitmap);
                    rlMaps.addView(myCanvas);

                    // Closes the step 6 tooltip, which has no Next button and is still showing.
                    tooltip.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Places the marker from the first sample key's position, using the
                            // view size and the plan's natural size; the -15 shifts it 15 pixels
                            // left, and 15 up on the next line.
                            viewPoints.setX(myCanvas.position(imgMaps.getWidth(), widthImg, (float) Menu.jsonParcel.optJSONArray("keys").optJSONObject(0).optDouble("positionX")) - 15);
                            viewPoints.setY(myCanvas.position(imgMaps.getHeight(), heigthImg, (float) Menu.jsonParcel.optJSONArray("keys").optJSONObject(0).optDouble("positionY")) - 15);

                            guidePoints(ListqrRK.this, 7, viewPoints, "Puntos", "Ubicación de los puntos", R.drawable.ic_action_bottom, Gravity.BOTTOM, false);

                        }
                    }, 500);
                }
            }, 1000);

        } else {
            ImageRequest request = new ImageRequest(plain,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap bitmap) {
                            // Only this branch gives the canvas the plan bitmap itself.
                            myCanvas.bitmap = bitmap;
                            imgMaps.setImageBitmap(bitmap);
                            heigthImg = bitmap.getHeight();
                            widthImg = bitmap.getWidth();

                            myCanvas.widthP = widthImg;
                            myCanvas.heigthP = heigthImg;

                            Core.redimensionarImagenMaximo(bitmap,imgMaps.getWidth(),heigthImg);

                        }

                    }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }
            );
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            Volley.newRequestQueue(this).add(request);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = Bitmap.createBitmap(imgMaps.getWidth(), imgMaps.getHeight(), Bitmap.Config.ARGB_8888);

                    // Type 2 is the normal plan canvas, whereas the tour uses type 5.
                    myCanvas.type = 2;
                    myCanvas.imgWidth = imgMaps.getWidth();
                    myCanvas.imgHeigth = imgMaps.getHeight();
                    myCanvas.keys = dataList;

                    imgPoints.setImageBitmap(bitmap);
                    rlMaps.addView(myCanvas);


                }
            }, 1000);
        }
    }
}
