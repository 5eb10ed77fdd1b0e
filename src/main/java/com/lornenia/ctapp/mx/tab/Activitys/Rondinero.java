/*
 * Runs a guard round: it shows a plan image with a point overlay, steers the user to one
 * checkpoint at a time, and sends the finished round for upload. With Menu.jsonParcel set, it runs
 * a guide mode from the points under "Rondin" and a downloaded plan. Otherwise onResume calls
 * request() on each return, which either resumes the saved progress through checkFinish() or
 * starts a new round through checkList(). scanQr() opens ScanQr with the expected code and
 * position of the next point, or submits the round once checkFinish() has marked it complete.
 * Progress is shared through files read by ConfigSave and through static fields that other screens
 * can reach.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Utils.FormatsCVT;
import com.lornenia.ctapp.mx.tab.Utils.RequestQueryCVT;
import com.lornenia.ctapp.mx.tab.Utils.viewMaps;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in several stored objects. dataRondin.txt holds the full point list, with a 1-based
 * "following" number on each point. dataRondinTemp.txt holds the progress, with the visited points
 * under "data" and the submission payload under "saving". dateInitRondin.txt holds the start date
 * and time, and listPoints.txt and "plain" hold the cached point list and plan.
 */
public class Rondinero extends AppCompatActivity {

    TextView title, tvDialog;
    ImageView imgIcon, imgMaps, imgPts;
    FloatingActionButton  ftbnScan;
    /**
     * isOnBack lets onBackPressed skip its confirmation and close normally. isFinish is set by
     * checkFinish when every point has been visited, and it switches scanQr from scanning to
     * submitting.
     */
    boolean isOnBack = false, isFinish = false;
    viewMaps myCanvas;
    RelativeLayout rlMaps;
    /**
     * Static, so it outlives this activity instance; it is cleared whenever a round starts over.
     */
    public static List<String> imgRondin = new ArrayList<>();
    /**
     * Images attached to the submission; setData copies them into the queued request and then
     * empties this list.
     */
    public static ArrayList<RequestQueryCVT.Images> ImgsInspR = new ArrayList<>();
    /**
     * QR content expected at the next checkpoint, handed to ScanQr as the "qr" extra.
     */
    String codeQR = "";
    /**
     * Officer id sent as idSecurity in the postRondin query; it is set only through setOficcer.
     */
    public static String idOff;
    /**
     * Number of points already visited, which is also the zero-based index of the next point;
     * passed to ScanQr as "inOrder".
     */
    int orderRondin = 0;
    /**
     * Comes from the "check" intent extra. It is reset to false before ScanQr opens, so that
     * request() on return skips the resume dialog and the canvas rebuild.
     */
    boolean check = false;
    /**
     * Natural pixel size of the plan bitmap, used with the view size to place the marker.
     */
    private int heigthImg, widthImg;
    /**
     * Marker view moved onto the next checkpoint before myCanvas.guide is called.
     */
    private View viewPts;
    /**
     * Static guide-mode flag. While it is true, guide() shows the closing message, and scanQr ends
     * the guide instead of submitting.
     */
    public static boolean guide = false;

    /**
     * Points to the most recently created instance, assigned in onCreate.
     */
    public static Rondinero rondinero;

    /**
     * Static, so the officer id can be set before this activity exists.
     */
    public static void setOficcer(String id) {
        idOff = id;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rondinero);
        // The static reference is assigned before any views or flows start, so it is never null
        // while this instance runs.
        rondinero = this;
        findView();
        // Without extras, check stays false.
        if (getIntent().getExtras() != null) {
            check = getIntent().getExtras().getBoolean("check", false);
        }


        // Only guide mode starts here; the normal flow starts from onResume, which skips request()
        // while Menu.jsonParcel is set.
        if (Menu.jsonParcel != null) {
            guide(check);
        }


    }

    /**
     * Does nothing unless check is true. On the first call it numbers the "Rondin" points in place
     * in Menu.jsonParcel, loads the plan through canvasView(2), and points the user at the first
     * point.
     */
    public void guide(boolean check) {
        if (check) {
            if (Menu.jsonParcel != null) {
                try {

                    // When "Rondin" is missing or the guide flag is already set, the else branch
                    // shows the closing message and the ok icon instead.
                    if (Menu.jsonParcel.has("Rondin") && !guide) {

                        // Writes the 1-based "following" into each point, so with 3 points they
                        // become 1, 2 and 3.
                        for (int i = 0; i < Menu.jsonParcel.optJSONArray("Rondin").length(); i++) {
                            Menu.jsonParcel.optJSONArray("Rondin").optJSONObject(i).put("following", i + 1);
                        }

                        JSONObject jsonObject = new JSONObject();
                        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                        String hrs = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
                        jsonObject.put("dateInit", date);
                        jsonObject.put("hrsInit", hrs);

                        // The round restarts from the first point, so images from an earlier round
                        // are dropped and orderRondin returns to 0.
                        imgRondin.clear();
                        canvasView(2);
                        orderRondin = 0;
                        codeQR = Menu.jsonParcel.optJSONArray("Rondin").optJSONObject(0).optString("qr");
                        tvDialog.setText("Para comenzar con el rondin es importante te dirijas al punto: " + "\n\n" + "1.- " + Menu.jsonParcel.optJSONArray("Rondin").optJSONObject(0).optString("name"));
                        // imgMaps reports a width and height of 0 until it is laid out, so the
                        // marker is placed after a delay rather than at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // myCanvas.position maps the point coordinate from bitmap size to
                                // view size, and the marker is then moved back 15 pixels on each
                                // axis.
                                viewPts.setX(myCanvas.position(imgMaps.getWidth(), widthImg, (float) Menu.jsonParcel.optJSONArray("Rondin").optJSONObject(0).optDouble("positionX")) - 15);
                                viewPts.setY(myCanvas.position(imgMaps.getHeight(), heigthImg, (float) Menu.jsonParcel.optJSONArray("Rondin").optJSONObject(0).optDouble("positionY")) - 15);
                                myCanvas.guide(Rondinero.this, 1000, viewPts, Menu.jsonParcel.optJSONArray("Rondin").optJSONObject(0).optString("name"), 5, findViewById(R.id.rondineroCvItem), 0);
                            }
                        }, 1000);


                    } else {
                        tvDialog.setText("Para concluir correctamente el rondin da clic en el icono del lado derecho");

                        ftbnScan.setImageResource(R.drawable.ok1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets up the plan and point overlay. Type 1 builds it from the cached files "plain" and
     * listPoints.txt and draws with canvas type 1; while Menu has not cached them yet, the round
     * goes on without the plan. Type 2 downloads the plan and draws the guide points from
     * Menu.jsonParcel with canvas type 3.
     */
    private void canvasView(int type) {
        // Any type other than 1 or 2 leaves myCanvas unchanged.
        if (type == 1) {
            try {
                // myCanvas is created before the early return below, so callers that place the
                // marker later still find a canvas when the cached plan or points are missing.
                myCanvas = new viewMaps(Rondinero.this, null);
                if (ConfigSave.readObject("listPoints.txt") == null || ConfigSave.readObject("plain") == null) return;
                JSONObject jsonPoints = new JSONObject(ConfigSave.readObject("listPoints.txt").toString());
                Bitmap d = Core.convertStringToBitmap(ConfigSave.readObject("plain").toString());
                imgMaps.setImageBitmap(d);
                // Keeps the bitmap's own size; the delayed positioning code divides between this
                // and the laid-out view size.
                heigthImg = d.getHeight();
                widthImg = d.getWidth();
                myCanvas.widthP = d.getWidth();
                myCanvas.heigthP = d.getHeight();
                Log.e("logW", d.getWidth() + "");
                Log.e("logH", d.getHeight() + "");

                // Bitmap.createBitmap throws for a width or height of 0, so the overlay bitmap is
                // made only after a delay, once imgMaps has a size.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bmp = Bitmap.createBitmap(imgMaps.getWidth(), imgMaps.getHeight(), Bitmap.Config.ARGB_8888);
                        myCanvas.type = 1;
                        myCanvas.pts = jsonPoints.optJSONArray("data");
                        myCanvas.imgWidth = imgMaps.getWidth();
                        myCanvas.imgHeigth = imgMaps.getHeight();
                        myCanvas.fbtn = ftbnScan;
                        imgPts.setImageBitmap(bmp);
                        rlMaps.addView(myCanvas);
                    }
                }, 1000);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            // Type 2 draws its points from Menu.jsonParcel rather than from the cached list.
            myCanvas = new viewMaps(Rondinero.this, null);
            // Max width and height of 0 make Volley decode the image at full size. The response
            // sets the plan bitmap and the size fields only when the download answers.
            ImageRequest request = new ImageRequest("https://api.company.example/img/client/uploads//config/plan_general.jpg",
                    new com.android.volley.Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap bitmap) {
                            imgMaps.setImageBitmap(bitmap);
                            heigthImg = bitmap.getHeight();
                            widthImg = bitmap.getWidth();
                            myCanvas.widthP = bitmap.getWidth();
                            myCanvas.heigthP = bitmap.getHeight();
                            Log.e("logW", bitmap.getWidth() + "");
                            Log.e("logH", bitmap.getHeight() + "");


                        }
                    }, 0, 0, Bitmap.Config.RGB_565,
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
            // 60-second timeout, one retry and a backoff multiplier of 1, so the retry also waits
            // 60 seconds.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
            Volley.newRequestQueue(Rondinero.this).add(request);
            Log.e("json", Menu.jsonParcel + "");

            // This overlay setup is scheduled apart from the download and does not wait for it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bitmap bmp = Bitmap.createBitmap(imgMaps.getWidth(), imgMaps.getHeight(), Bitmap.Config.ARGB_8888);
                    myCanvas.type = 3;
                    myCanvas.pts = Menu.jsonParcel.optJSONArray("Rondin");
                    myCanvas.imgWidth = imgMaps.getWidth();
                    myCanvas.imgHeigth = imgMaps.getHeight();
                    myCanvas.fbtn = ftbnScan;
                    imgPts.setImageBitmap(bmp);
                    rlMaps.addView(myCanvas);
                }
            }, 500);
        }

    }

    /**
     * Works out the next point from the saved progress, and it acts only when both dataRondin.txt
     * and dataRondinTemp.txt exist. The next point is the one whose "following" is one more than
     * the number visited. When none is left, it sets isFinish and the ok icon.
     */
    private void checkFinish() {
        if (ConfigSave.readObject("dataRondin.txt") != null) {
            if (ConfigSave.readObject("dataRondinTemp.txt") != null) {
                try {
                    JSONObject jsonFull = new JSONObject(ConfigSave.readObject("dataRondin.txt").toString());
                    JSONObject jsonTemp = new JSONObject(ConfigSave.readObject("dataRondinTemp.txt").toString());

                    // Example: with 5 points in the full list and 2 visited, the loop looks for
                    // following == 3.
                    if (jsonTemp.optJSONArray("data").length() != jsonFull.optJSONArray("data").length()) {
                        for (int i = 0; i < jsonFull.optJSONArray("data").length(); i++) {
                            // Matching on "following" instead of array index keeps the order that
                            // was numbered when the round started.
                            if (jsonFull.optJSONArray("data").optJSONObject(i).optInt("following") == jsonTemp.optJSONArray("data").length() + 1) {
                                // With 2 visited this is 2, the index ScanQr receives as
                                // "inOrder".
                                orderRondin = jsonTemp.optJSONArray("data").length();
                                codeQR = jsonFull.optJSONArray("data").optJSONObject(i).optString("qr");
                                tvDialog.setText("Para continuar con el rondin dirigete al punto: " + "\n\n" + (jsonTemp.optJSONArray("data").length() + 1) + ".- " + jsonFull.optJSONArray("data").optJSONObject(i).optString("name"));
                                int finalI = i;
                                // The longer delay gives the plan and overlay, rebuilt by
                                // request() just before, time to be laid out.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewPts.setX(myCanvas.position(imgMaps.getWidth(), widthImg, (float) jsonFull.optJSONArray("data").optJSONObject(finalI).optDouble("positionX")) - 15);
                                        viewPts.setY(myCanvas.position(imgMaps.getHeight(), heigthImg, (float) jsonFull.optJSONArray("data").optJSONObject(finalI).optDouble("positionY")) - 15);
                                        myCanvas.guide(Rondinero.this, jsonTemp.optJSONArray("data").length() + 1, viewPts, jsonFull.optJSONArray("data").optJSONObject(finalI).optString("name"), 5, findViewById(R.id.rondineroCvItem), 0);
                                    }
                                }, 1200);

                                // Returns so that the finish check below cannot override the
                                // next-point state.
                                return;
                            }
                        }
                    }

                    // Also reached when the counts differ but no point has the wanted "following";
                    // that case goes to the else branch and keeps the QR icon.
                    if (jsonFull.optJSONArray("data").length() == jsonTemp.optJSONArray("data").length()) {
                        tvDialog.setText("Para concluir correctamente el rondin da clic en el icono del lado derecho");
                        ftbnScan.setImageResource(R.drawable.ok1);
                        isFinish = true;
                    } else {
                        ftbnScan.setImageResource(R.drawable.qr);
                        isFinish = false;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Entry point of the normal flow on every resume; it chooses between offering to resume,
     * starting fresh, and refreshing the progress after a scan.
     */
    private void request() {
        title.setText("RONDINERO");
        imgIcon.setImageResource(R.drawable.ic_rondinero);

        Core.loads(this);

        // A saved round plus the check extra means the activity was just opened: the plan is
        // rebuilt, the progress is restored, and the user may keep it or discard it.
        if (new File(getApplicationContext().getFilesDir(), "dataRondinTemp.txt").exists() && check) {
            Core.dismissLoads();
            canvasView(1);
            checkFinish();

            new SweetAlertDialog(Rondinero.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE).setCustomImage(R.drawable.ic_rondinero)
                    .setTitleText("Hay un registro previo sin concluir,\n¿Deseas continuar con el registro guardado?")
                    .setConfirmButton("Si", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Discarding deletes the three progress files. recreate() then runs
                            // onCreate and onResume again, and with no dataRondinTemp.txt the
                            // request goes to checkList for a new round.
                            imgRondin.clear();
                            if (new File(getApplicationContext().getFilesDir(), "dataRondin.txt").exists()) {
                                new File(getApplicationContext().getFilesDir(), "dataRondin.txt").delete();
                            }
                            if (new File(getApplicationContext().getFilesDir(), "dataRondinTemp.txt").exists()) {
                                new File(getApplicationContext().getFilesDir(), "dataRondinTemp.txt").delete();
                            }
                            if (new File(getApplicationContext().getFilesDir(), "dateInitRondin.txt").exists()) {
                                new File(getApplicationContext().getFilesDir(), "dateInitRondin.txt").delete();
                            }
                            sweetAlertDialog.dismiss();
                            recreate();
                        }
                    })
                    .setContentText("Si cancelas se perderán los datos previamente guardados.")
                    .show();
        } else {

            // Here check is false. With no progress a new round starts. With progress the screen
            // is coming back from ScanQr, so only the next point is refreshed and the canvas
            // already on screen is reused.
            if (!new File(getApplicationContext().getFilesDir(), "dataRondinTemp.txt").exists()) {
                checkList();
            } else {
                Core.dismissLoads();
                checkFinish();
            }
        }
    }

    /**
     * Starts a new round from the cached point list, or from the server when no list is cached.
     * Both paths number the points, store them as dataRondin.txt, and store the start date and
     * time.
     */
    private void checkList() {
        // Cleared so that later resumes take the refresh path in request().
        check = false;
        Core.dismissLoads();

        Core.Log("###rondinData###" + ConfigSave.readObject("listPoints.txt"));
        if (ConfigSave.readObject("listPoints.txt") != null) {
            try {
                JSONObject response = new JSONObject(String.valueOf(ConfigSave.readObject("listPoints.txt")));

                // Example: points at indexes 0, 1 and 2 get following 1, 2 and 3; checkFinish
                // relies on these numbers.
                for (int i = 0; i < response.optJSONArray("data").length(); i++) {
                    response.optJSONArray("data").optJSONObject(i).put("following", i + 1);
                }

                ConfigSave.saveObject("dataRondin.txt", response.toString());
                JSONObject jsonObject = new JSONObject();
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                String hrs = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());

                jsonObject.put("dateInit", date);
                jsonObject.put("hrsInit", hrs);
                // The submission in scanQr later reads dateInit and hrsInit from this object as
                // the start of the round.
                ConfigSave.saveObject("dateInitRondin.txt", jsonObject.toString());

                // The first-point prompt appears only when no progress exists, so saved progress
                // is not overwritten.
                if (!new File(getApplicationContext().getFilesDir(), "dataRondinTemp.txt").exists()) {
                    imgRondin.clear();
                    canvasView(1);
                    orderRondin = 0;
                    codeQR = response.optJSONArray("data").optJSONObject(0).optString("qr");
                    tvDialog.setText("Para comenzar con el rondin es importante te dirijas al punto: " + "\n\n" + "1.- " + response.optJSONArray("data").optJSONObject(0).optString("name"));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPts.setX(myCanvas.position(imgMaps.getWidth(), widthImg, (float) response.optJSONArray("data").optJSONObject(0).optDouble("positionX")) - 15);
                            viewPts.setY(myCanvas.position(imgMaps.getHeight(), heigthImg, (float) response.optJSONArray("data").optJSONObject(0).optDouble("positionY")) - 15);
                            myCanvas.guide(Rondinero.this, 1, viewPts, response.optJSONArray("data").optJSONObject(0).optString("name"), 5, findViewById(R.id.rondineroCvItem), 0);
                        }
                    }, 1000);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // The fetched list is saved only as dataRondin.txt, not as listPoints.txt, so
            // canvasView(1) returns without a plan on this path.
            Request.executeTimeout("rondin", "listPoints" + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                    @Override
                    public void onFailNetwork() {
                        Core.dismissLoads();
                        Core.dialogwifi(Rondinero.this);
                    }

                    @Override
                    public void onResult(JSONObject response) throws Exception {
                        // The round starts only when the response carries "data".
                        if (response.has("data")) {
                            Core.dismissLoads();

                            for (int i = 0; i < response.optJSONArray("data").length(); i++) {
                                response.optJSONArray("data").optJSONObject(i).put("following", i + 1);
                            }

                            ConfigSave.saveObject("dataRondin.txt", response.toString());
                            JSONObject jsonObject = new JSONObject();
                            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                            String hrs = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());

                            jsonObject.put("dateInit", date);
                            jsonObject.put("hrsInit", hrs);
                            ConfigSave.saveObject("dateInitRondin.txt", jsonObject.toString());

                            if (!new File(getApplicationContext().getFilesDir(), "dataRondinTemp.txt").exists()) {
                                imgRondin.clear();
                                canvasView(1);
                                orderRondin = 0;
                                codeQR = response.optJSONArray("data").optJSONObject(0).optString("qr");
                                tvDialog.setText("Para comenzar con el rondin es importante te dirijas al punto: " + "\n\n" + "1.- " + response.optJSONArray("data").optJSONObject(0).optString("name"));
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewPts.setX(myCanvas.position(imgMaps.getWidth(), widthImg, (float) response.optJSONArray("data").optJSONObject(0).optDouble("positionX")) - 15);
                                        viewPts.setY(myCanvas.position(imgMaps.getHeight(), heigthImg, (float) response.optJSONArray("data").optJSONObject(0).optDouble("positionY")) - 15);
                                        myCanvas.guide(Rondinero.this, 1, viewPts, response.optJSONArray("data").optJSONObject(0).optString("name"), 5, findViewById(R.id.rondineroCvItem), 0);
                                    }
                                }, 1000);
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        Core.dismissLoads();
                        Core.dialogServer(Rondinero.this);
                    }
                });
        }
    }

    /**
     * Binds the views from the layout; it must run before any flow that touches them, which
     * onCreate ensures.
     */
    private void findView() {
        title = findViewById(R.id.rondineroTvTittle);
        tvDialog = findViewById(R.id.rondineroTvDialog);
        imgIcon = findViewById(R.id.rondineroImgIcon);
        ftbnScan = findViewById(R.id.rondineroFbtnScan);
        imgMaps = findViewById(R.id.rondineroImgMaps);
        rlMaps = findViewById(R.id.rondineroRlMaps);

        imgPts = findViewById(R.id.rondieroImgPoints);
        viewPts = findViewById(R.id.rondineroView);

    }

    /**
     * Takes a View so it can serve as a click handler, and it goes through the same
     * back-confirmation logic.
     */
    public void Previous(View view) {
        onBackPressed();
        // Reset after the call, so the next back action asks for confirmation again.
        isOnBack = false;
    }

    /**
     * A back press runs twice when confirmed: the first shows a dialog, whose confirm button sets
     * isOnBack and presses back again so that the super call closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (isOnBack) {
            super.onBackPressed();
        } else {
            if (Menu.jsonParcel != null) {
                onBack();
            } else {
                // Normal mode warns that leaving keeps the round as a pending record; the progress
                // files stay, and request() offers to resume on the next visit.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

                alertDialog.setTitle("¿Estas seguro que deseas salir de este formato?")
                        .setMessage("al aceptar quedará un registro pendiente por realizar en un momento posterior.")
                        .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isOnBack = true;
                                dialog.dismiss();
                                onBackPressed();
                            }
                        })
                        .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                alertDialog.setCancelable(false);
            }
        }
    }

    /**
     * Guide-mode exit confirmation; confirming clears Menu.jsonParcel and resets the Menu flag
     * before the screen closes.
     */
    public void onBack() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("¿Estas seguro de terminar la guía?")
                .setConfirmText("Si")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        Menu.jsonParcel = null;
                        isOnBack = true;
                        Menu.menu.isback = false;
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


    @Override
    protected void onResume() {
        super.onResume();
        // Guide mode is set up once in onCreate, so only the normal flow reloads its state on each
        // resume, including after returning from ScanQr.
        if (Menu.jsonParcel == null) {
            request();
        }
    }

    /**
     * Three outcomes: submit the round when isFinish is set outside guide mode, end the guide when
     * the guide flag is set, or else open ScanQr for the next point.
     */
    public void scanQr(View view) {
        if (isFinish && !guide) {
            try {
                JSONObject jsonObject = new JSONObject(ConfigSave.readObject("dataRondinTemp.txt").toString());
                JSONObject jsonDate = new JSONObject(ConfigSave.readObject("dateInitRondin.txt").toString());
                // The query carries the officer id, the stored start, the current date and time as
                // the end, and the "saving" array from the progress as its text form.
                String data = "postRondin&idSecurity=" + idOff + "&dateInit=" + jsonDate.optString("dateInit") + "&timeInit=" + jsonDate.optString("hrsInit")
                        + "&dateEnd=" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()) + "&timeEnd=" + new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date()) + "&inspection=" + jsonObject.optJSONArray("saving");
                Core.Log("data" + data);
                setData(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Ending the guide clears the shared guide state and closes the screen without sending
            // anything.
            if (guide) {
                Menu.jsonParcel = null;
                Menu.menu.isback = false;
                guide = false;

                Toast.makeText(this, "Datos envíados con éxito", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // Cleared so that request() on return goes straight to checkFinish instead of the
                // resume dialog.
                check = false;
                Intent i = new Intent(Rondinero.this, ScanQr.class);
                i.putExtra("scan", 6);
                i.putExtra("type", 1);
                // orderRondin and codeQR were set by checkFinish or by the first-point setup, so
                // ScanQr receives the next expected point.
                i.putExtra("inOrder", orderRondin);
                i.putExtra("qr", codeQR);
                startActivity(i);

            }
        }
    }

    /**
     * Queues the round for upload through FormatsCVT, then deletes every round and cache file so
     * that the next round starts from a new point list and plan.
     */
    private void setData(String data) {
        Core.loads(this);
        // A separate list is built because ImgsInspR is cleared right after queuing; the queued
        // request keeps its own copy of the image entries.
        ArrayList<RequestQueryCVT.Images> images = new ArrayList<>();
        Core.Log("imgRondin " + images);
        Core.Log("ImgsInspR.... " + ImgsInspR);
        images.addAll(ImgsInspR);
        Core.Log("imgRondin222 " + images);

        // The last argument is the image count; with 3 images it is 3.
        FormatsCVT.Instance().add(new RequestQueryCVT(0, "rondin", data, images, images.size()));
        ImgsInspR.clear();

        if (new File(getApplicationContext().getFilesDir(), "dataRondin.txt").exists()) {
            new File(getApplicationContext().getFilesDir(), "dataRondin.txt").delete();
        }
        if (new File(getApplicationContext().getFilesDir(), "dataRondinTemp.txt").exists()) {
            new File(getApplicationContext().getFilesDir(), "dataRondinTemp.txt").delete();
        }
        if (new File(getApplicationContext().getFilesDir(), "dateInitRondin.txt").exists()) {
            new File(getApplicationContext().getFilesDir(), "dateInitRondin.txt").delete();
        }
        // The cached point list and plan are removed too, so checkList fetches them again next
        // time.
        if (new File(getApplicationContext().getFilesDir(), "listPoints.txt").exists()) {
            new File(getApplicationContext().getFilesDir(), "listPoints.txt").delete();
        }
        if (new File(getApplicationContext().getFilesDir(), "plain").exists()) {
            new File(getApplicationContext().getFilesDir(), "plain").delete();
        }

        // Hides the round button on the Menu screen now that no round is pending.
        Menu.menu.btnRondin.setVisibility(View.GONE);

        Toast.makeText(this, "Datos envíados con éxito", Toast.LENGTH_SHORT).show();
        Core.load.dismiss();
        // The loader shown at the start of setData is dismissed through Core.load before the
        // screen closes.
        finish();
    }
}
