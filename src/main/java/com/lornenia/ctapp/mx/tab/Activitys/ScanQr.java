/*
 * Turns QR codes decoded from the camera into server lookups or patrol-point check-ins. The "scan"
 * and "type" intent extras pick the branch. Scan 1 sends the code to qr/scan and, by the reply's
 * type, opens a visit screen, matches a programmed visit from a fetched list, or shows an
 * information dialog. Scan 5 type 1 and scan 6 type 1 match the code against points stored in
 * dataRondin.txt, record the point in dataRondinTemp.txt and move on to RondineroKeys; scan 6 also
 * compares the latest GPS fix with the point. Scan 5 type 2 looks the code up on the keys
 * endpoint. Branches that end without leaving the screen call backScan to decode again.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.lornenia.ctapp.mx.tab.Dialog.ControlQR;
import com.lornenia.ctapp.mx.tab.Dialog.Information;
import com.lornenia.ctapp.mx.tab.Interfaces.Callback;
import com.lornenia.ctapp.mx.tab.Models.ListProgram;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Utils.GetLocation;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;
import com.google.zxing.Result;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be started with an extras bundle; without one a decoded code leads nowhere. Static fields
 * on other screens (UserVisite.viewVisit, Evidences.listPrograms, RondineroKeys type) are set just
 * before those screens are started.
 */
public class ScanQr extends AppCompatActivity {

    /**
     * Assigned in onCreate, so it refers to the most recently created instance until another one
     * replaces it.
     */
    public static ScanQr scanQr = null;
    /**
     * Created in onCreate; onResume, onPause and backScan all depend on it, so none of them may
     * run before onCreate.
     */
    private CodeScanner codeScan;
    GetLocation getLocation;
    /**
     * Set only in the "programed" branch of scan 1, to the scanned text with a "vp-" or "vp_"
     * prefix removed. For example, "vp-57" becomes "57", which is then compared with each
     * ListProgram id.
     */
    public static String idQR = null;
    /**
     * Written by the location listener and read only by scan 6, which measures the distance from
     * the stored point with RadioLatitud.
     */
    double longitude;
    double latitude;
    /**
     * Set on each patrol point scan: within 10 m of the stored point, or always true for a point
     * with "0" coordinates.
     */
    boolean location = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before findViewById can return the scanner view used below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_qr);
        // Static self-reference, used as the Activity for the screen's GetLocation below.
        scanQr = this;
        CodeScannerView csvScanner = findViewById(R.id.scanQrCsvView);
        // Hands this screen to the request helper before any request in the decode callback can
        // run.
        Request.context(this);

        // Location updates start with the screen, so the fixes that arrive while the guard aims
        // are in latitude/longitude (0.0/0.0 until the first one) when a code is decoded.
        getLocation = new GetLocation(scanQr, new GetLocation.Listener() {
            @Override
            public void onLocation(double lat, double lng) {
                    latitude = lat;
                    longitude = lng;
            }
        });
        getLocation.onStart();
        // The scanner is bound to the layout's view. Preview starts before the decode callback is
        // attached, and onResume starts it again.
        codeScan = new CodeScanner(this,csvScanner);
        codeScan.startPreview();
        // Each branch below calls stopPreview, startPreview or backScan, or leaves the screen.
        // These calls decide whether decoding continues after a result.
        codeScan.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(final Result result) {

                // The scanner library delivers decode results off the main thread. Dialogs, toasts
                // and activity starts must run on the UI thread, hence runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (getIntent().getExtras() != null) {
                            // getInt returns 0 for an absent key. Missing "scan" or "type" extras
                            // therefore match no branch, and the decode is ignored.
                            int scan = getIntent().getExtras().getInt("scan");
                            int type = getIntent().getExtras().getInt("type");
                            // Index of the expected point in the "data" array of dataRondin.txt;
                            // used only by scan 6.
                            int inOrder = getIntent().getExtras().getInt("inOrder");
                            String qrId = getIntent().getExtras().getString("qr");
                            // Scan 1: the server decides what the code is. The reply's data.type
                            // selects the screen or dialog that follows.
                            if (scan == 1) {
                                // The decoded text goes out as the code parameter with hyphen
                                // prefixes rewritten to underscores. For example, "trip-8" is sent
                                // as "trip_8", while "vs_3" passes unchanged. The current
                                // profile's app value is appended to the query.
                                Request.executeTimeout("qr/scan", "get&code=" + result.getText()
                                        .replace("vp-", "vp_")
                                        .replace("vs-", "vs_")
                                        .replace("trip-", "trip_")
                                        + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                                    @Override
                                    public void onFailNetwork() {
                                        new SweetAlertDialog(ScanQr.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                                .setCustomImage(R.drawable.no_wifi)
                                                .setTitleText("Error de red")
                                                .setContentText("verifica tu conexión")
                                                .setConfirmButton("Ok", new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismiss();
                                                        codeScan.startPreview();
                                                    }
                                                })
                                                .show();
                                    }

                                    @Override
                                    public void onResult(JSONObject response) throws Exception {
                                        // With no "data" key a toast is shown and scanning
                                        // resumes.
                                        if (response.has("data")) {

                                            // Only "visit", "programed" and "trip" are handled;
                                            // any other type only resumes scanning.
                                            if (response.optJSONObject("data").optString("type").equals("visit")) {
                                                Core.Log("###################visita normal###############" + result.getText());
                                                Core.Log("###################visita normal###############" + response.optJSONObject("data").optString("data"));
                                                // The visit record travels through the static
                                                // UserVisite.viewVisit, not through the intent, and
                                                // the intent carries data = 2. This screen closes
                                                // once UserVisite is started.
                                                Intent intent = new Intent(ScanQr.this, UserVisite.class);
                                                intent.putExtra("data", 2);
                                                UserVisite.viewVisit = response.optJSONObject("data").optJSONObject("data");
                                                ScanQr.this.startActivity(intent);
                                                finish();
                                            }
                                            else if (response.optJSONObject("data").optString("type").equals("programed")) {
                                                Core.Log("###################visita programada###############" + result.getText());
                                                // idQR is stripped of its prefix here, so the
                                                // comparison in the list callback uses the bare id.
                                                idQR = result.getText().replace("vp-", "").replace("vp_", "");

                                                // Fetches the programmed-visit list and searches it
                                                // for idQR. Failures show a dialog with no button of
                                                // its own, and the preview is not restarted in this
                                                // path.
                                                ListProgram.loadDataCard("visit/programed",
                                                        "getList&app=" + FileLogin.getCurrentProfile().app,
                                                        new Callback<List<ListProgram>>() {
                                                            @Override
                                                            public void onFailNetwork() {
                                                                new SweetAlertDialog(ScanQr.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                                                        .setCustomImage(R.drawable.no_wifi)
                                                                        .setTitleText("Error de red")
                                                                        .setContentText("verifica tu conexión")
                                                                        .show();
                                                            }

                                                            @Override
                                                            public void onResult(final List<ListProgram> listPrograms) {
                                                                // Every entry whose id equals idQR is stored in
                                                                // Evidences.listPrograms, and Evidences is started
                                                                // for it with isOnBack set. The toast after the loop
                                                                // depends only on whether that static is still null.
                                                                for (int i = 0; i < listPrograms.size(); i++) {
                                                                    if (listPrograms.get(i).getId().equals(idQR)) {
                                                                        Evidences.listPrograms = listPrograms.get(i);
                                                                        Intent intent = new Intent(ScanQr.this, Evidences.class);
                                                                        Evidences.isOnBack = true;
                                                                        startActivity(intent);
                                                                    }
                                                                }
                                                                if (Evidences.listPrograms == null) {
                                                                    Toast.makeText(ScanQr.this, "No se encontro ninguna visita", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }

                                                            @Override
                                                            public void onFail() {
                                                                new SweetAlertDialog(ScanQr.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                                                        .setCustomImage(R.drawable.servidor)
                                                                        .setTitleText("Error de comunicación")
                                                                        .setContentText("intente nuevamente")
                                                                        .show();
                                                            }
                                                        });


                                            }
                                            else if (response.optJSONObject("data").optString("type").equals("trip")) {
                                                Core.Log("###################operador de entrada###############" );

                                                // Shows the trip record in a non-cancelable
                                                // Information dialog set up with mode 2 and
                                                // identificator "QR", 0. This branch neither
                                                // restarts the preview nor finishes the screen.
                                                JSONObject info = response.optJSONObject("data");
                                                Information dialogInformation = new Information(ScanQr.this);
                                                dialogInformation.setDialog(2);
                                                dialogInformation.identificator("QR", 0);
                                                dialogInformation.setInfo(info.optJSONObject("data"));
                                                dialogInformation.show();
                                                dialogInformation.setCancelable(false);
                                            } else {
                                                // Any other reply type resumes decoding without a
                                                // message.
                                                backScan();
                                            }
                                        } else {
                                            backScan();
                                            Toast.makeText(ScanQr.this, "QR no encontrado", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                        new SweetAlertDialog(ScanQr.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                                .setCustomImage(R.drawable.servidor)
                                                .setTitleText("Error de comunicación")
                                                .setContentText("intente nuevamente")
                                                .setConfirmButton("Ok", new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismiss();
                                                        codeScan.startPreview();
                                                    }
                                                })
                                                .show();
                                    }
                                });
                            } else if (scan == 5) {
                                // Scan 5: the camera is stopped first so that no second decode
                                // arrives while the stored data is read or a request is in flight.
                                codeScan.stopPreview();
                                if (type == 1) {
                                    try {
                                        // The stored patrol data is parsed from dataRondin.txt.
                                        // The loop compares each point's "qr" with the decoded
                                        // text. The first match ends the whole run through the
                                        // return after it, so the "not found" toast appears only
                                        // when no point matched.
                                        JSONObject dataRondinScanQR = new JSONObject(ConfigSave.readObject("dataRondin.txt").toString());
                                        Core.Log("dataRondinScanQR " + dataRondinScanQR);
                                        for (int j = 0; j < dataRondinScanQR.optJSONArray("data").length(); j++) {
                                            if (dataRondinScanQR.optJSONArray("data") != null && (result.getText().equals(dataRondinScanQR.optJSONArray("data").optJSONObject(j).optString("qr")))) {
                                                // The temp file keeps the points already scanned in
                                                // this round. If it exists with a non-empty "data"
                                                // array, the matched point is appended. For example,
                                                // a file holding [A, B] becomes [A, B, C] when C is
                                                // scanned. Otherwise createData starts a new file
                                                // with C alone.
                                                if (ConfigSave.readObject("dataRondinTemp.txt") != null) {
                                                    if (new JSONObject(ConfigSave.readObject("dataRondinTemp.txt").toString()).optJSONArray("data").length() > 0) {
                                                        JSONObject temp = new JSONObject(ConfigSave.readObject("dataRondinTemp.txt").toString());
                                                        JSONArray arrayTemp = temp.optJSONArray("data");
                                                        try {
                                                            arrayTemp.put(dataRondinScanQR.optJSONArray("data").optJSONObject(j));
                                                            temp.put("data", arrayTemp);
                                                            ConfigSave.saveObject("dataRondinTemp.txt", temp.toString());
                                                            // In this append path, RondineroKeys opens whatever
                                                            // the point's inspection list holds. The point's
                                                            // JSON goes as the "array" extra, and the screen
                                                            // closes.
                                                            Intent intent = new Intent(ScanQr.this, RondineroKeys.class);
                                                            RondineroKeys.setType(1);
                                                            intent.putExtra("array", dataRondinScanQR.optJSONArray("data").optJSONObject(j).toString());
                                                            ScanQr.this.startActivity(intent);
                                                            finish();
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        createData(dataRondinScanQR, j);
                                                    }
                                                } else {
                                                    createData(dataRondinScanQR, j);
                                                }
                                                return;
                                            }
                                        }
                                        backScan();
                                        Toast.makeText(ScanQr.this, "QR no encontrado", Toast.LENGTH_SHORT).show();
                                    } catch (final JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else if (type == 2) {
                                    // Scan 5 type 2 sends the raw decoded text, with no prefix
                                    // rewriting, to the keys endpoint's getByQR.
                                    Request.executeTimeout("keys", "getByQR&qr=" + result.getText().toString() + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                                        @Override
                                        public void onFailNetwork() {
                                            new SweetAlertDialog(ScanQr.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                                    .setCustomImage(R.drawable.no_wifi)
                                                    .setTitleText("Error de red")
                                                    .setContentText("verifica tu conexión")
                                                    .setConfirmButton("Ok", new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                            sweetAlertDialog.dismiss();
                                                            codeScan.startPreview();
                                                        }
                                                    })
                                                    .show();
                                        }

                                        @Override
                                        public void onResult(JSONObject response) throws Exception {
                                            Core.Log("scanQRKEys " + response.optJSONObject("data").optString("qr"));
                                            Core.Log("scanQRKEys " + result.getText().toString());
                                            // The reply counts only when its data.qr equals the
                                            // scanned text exactly. Otherwise decoding resumes
                                            // with a "not found" toast.
                                            if (response.optJSONObject("data").optString("qr").equals(result.getText().toString())) {
                                                // The case is chosen by data.delivered and
                                                // data.loss. When both are 0, dialog 3 is shown and
                                                // the screen closes after 3000 ms. When loss is 1,
                                                // dialog 5 is shown and scanning resumes after 3500
                                                // ms. Any other pair, such as delivered 1 and loss
                                                // 0, shows dialog 4 and leaves the preview stopped.
                                                if (response.optJSONObject("data").optInt("delivered") == 0 && response.optJSONObject("data").optInt("loss") == 0) {
                                                    ControlQR controlQR = new ControlQR(ScanQr.this);
                                                    controlQR.setDialog(3);
                                                    // Each dialog gets the key's qr text and its numeric
                                                    // "code" from the reply.
                                                    controlQR.dataQR(response.optJSONObject("data").optString("qr"), response.optJSONObject("data").optInt("code"));
                                                    controlQR.setCancelable(false);
                                                    controlQR.show();

                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ScanQr.this.finish();
                                                        }
                                                    }, 3000);
                                                } else if (response.optJSONObject("data").optInt("loss") == 1) {
                                                    ControlQR controlQR = new ControlQR(ScanQr.this);
                                                    controlQR.setDialog(5);
                                                    controlQR.dataQR(response.optJSONObject("data").optString("qr"), response.optJSONObject("data").optInt("code"));
                                                    controlQR.setCancelable(false);
                                                    controlQR.show();
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            backScan();
                                                        }
                                                    }, 3500);

                                                } else {
                                                    ControlQR controlQR = new ControlQR(ScanQr.this);
                                                    controlQR.setDialog(4);
                                                    controlQR.dataQR(response.optJSONObject("data").optString("qr"), response.optJSONObject("data").optInt("code"));
                                                    controlQR.setCancelable(false);
                                                    controlQR.show();
                                                }
                                            } else {
                                                backScan();
                                                Toast.makeText(ScanQr.this, "QR no encontrado", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onError() {
                                            new SweetAlertDialog(ScanQr.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                                    .setCustomImage(R.drawable.servidor)
                                                    .setTitleText("Error de comunicación")
                                                    .setContentText("intente nuevamente")
                                                    .setConfirmButton("Ok", new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                            sweetAlertDialog.dismiss();
                                                            codeScan.startPreview();
                                                        }
                                                    })
                                                    .show();
                                        }
                                    });
                                }
                            } else if (scan == 6) {
                                // Scan 6 is a single expected point. inOrder indexes
                                // dataRondin.txt's "data" array, and qrId is the code that point
                                // must have.
                                codeScan.stopPreview();
                                if (type == 1) {
                                    try {
                                        // Declared final because the delayed out-of-range runnable
                                        // below reads it again after this method has returned.
                                        final JSONObject dataRondinByPoint = new JSONObject(ConfigSave.readObject("dataRondin.txt").toString());
                                        Core.Log("dataRondinScanQR " + (dataRondinByPoint.optJSONArray("data").optJSONObject(inOrder).optJSONArray("inspection").length() > 0));
                                        // Scan 6 checks the scan only against the one expected
                                        // code passed in the "qr" extra, not against the whole
                                        // list.
                                        if (dataRondinByPoint.optJSONArray("data") != null && (result.getText().equals(qrId))) {

                                            // Coordinates are compared as strings. If either lat
                                            // or lng is exactly "0", the distance check is skipped
                                            // and the scan is accepted.
                                            if (!dataRondinByPoint.optJSONArray("data").optJSONObject(inOrder).optString("lat").equals("0") && !dataRondinByPoint.optJSONArray("data").optJSONObject(inOrder).optString("lng").equals("0")) {

                                                // Accepted only under 10 m. For example, a stored
                                                // 19.4326, -99.1332 against a fix of 19.4327,
                                                // -99.1332 is about 11 m apart (0.0001° of latitude
                                                // ≈ 11.1 m) and is rejected. Before the first fix,
                                                // latitude and longitude are 0.0, so the distance is
                                                // thousands of kilometres and the scan is rejected
                                                // too.
                                                if(RadioLatitud(dataRondinByPoint.optJSONArray("data").optJSONObject(inOrder).optDouble("lat"),latitude,dataRondinByPoint.optJSONArray("data").optJSONObject(inOrder).optDouble("lng"),longitude) < 10){
                                                    location = true;
                                                    // The toast shows the measured distance in metres,
                                                    // as plain number text.
                                                    Toast.makeText(ScanQr.this, ""+ RadioLatitud(dataRondinByPoint.optJSONArray("data").optJSONObject(inOrder).optDouble("lat"),latitude,dataRondinByPoint.optJSONArray("data").optJSONObject(inOrder).optDouble("lng"),longitude), Toast.LENGTH_SHORT).show();
                                                }else{
                                                    location = false;
                                                }
                                            } else {
                                                location = true;
                                            }

                                            if (location) {
                                                // Same accumulation rule as in scan 5, but here
                                                // RondineroKeys opens only when the point has
                                                // inspections, and the screen closes either way.
                                                if (ConfigSave.readObject("dataRondinTemp.txt") != null) {
                                                    if (new JSONObject(ConfigSave.readObject("dataRondinTemp.txt").toString()).optJSONArray("data").length() > 0) {
                                                        JSONObject temp = new JSONObject(ConfigSave.readObject("dataRondinTemp.txt").toString());
                                                        JSONArray arrayTemp = temp.optJSONArray("data");
                                                        try {
                                                            arrayTemp.put(dataRondinByPoint.optJSONArray("data").optJSONObject(inOrder));
                                                            temp.put("data", arrayTemp);
                                                            ConfigSave.saveObject("dataRondinTemp.txt", temp.toString());
                                                            // The save time is written at minute precision in
                                                            // the device's default locale, in the same format
                                                            // createData uses.
                                                            ConfigSave.saveObject("dateRondinSaving.txt", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
                                                            if (dataRondinByPoint.optJSONArray("data").optJSONObject(inOrder).optJSONArray("inspection").length() != 0) {
                                                                Intent intent = new Intent(ScanQr.this, RondineroKeys.class);
                                                                RondineroKeys.setType(1);
                                                                intent.putExtra("array", dataRondinByPoint.optJSONArray("data").optJSONObject(inOrder).toString());
                                                                ScanQr.this.startActivity(intent);
                                                            }
                                                            finish();
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        createData(dataRondinByPoint, inOrder);
                                                    }
                                                } else {
                                                    createData(dataRondinByPoint, inOrder);
                                                }
                                            }else{
                                                // When out of range, the distance is recomputed
                                                // after 1200 ms from whatever fix has arrived by
                                                // then. It is shown in the toast before decoding
                                                // resumes.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(ScanQr.this, "Fuera de lugar intentelo nuevamente  " + RadioLatitud(dataRondinByPoint.optJSONArray("data").optJSONObject(inOrder).optDouble("lat"), latitude, dataRondinByPoint.optJSONArray("data").optJSONObject(inOrder).optDouble("lng"), longitude), Toast.LENGTH_SHORT).show();
                                                        backScan();
                                                    }
                                                }, 1200);

                                            }
                                            // Returning here keeps the mismatch toast below from
                                            // also appearing after a matched scan.
                                            return;
                                        }
                                        // Reached when the decoded text differs from qrId.
                                        // Scanning resumes so the guard can try the right code.
                                        backScan();
                                        Toast.makeText(ScanQr.this, "El QR escaneado no corresponde al punto a escanear, intentelo nuevamente", Toast.LENGTH_SHORT).show();
                                    } catch (final JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                    }
                });
            }
        });
    }

    // Distance in meters between the two points
    public double RadioLatitud(double lat1,double lat2,double lng1,double lng2){
        // distanceBetween writes the distance into index 0 and writes bearings only when the array
        // is longer, so one slot is enough. The float result is widened to double on return.
        float[] results = new float[1];
            Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        Core.Log("results " + results[0]);
        Core.Log("lat "+lat1+"  "+lat2);
        Core.Log("long  "+lng1+"  "+lng2);
        return results[0];

    }

    /**
     * Starts a fresh temp file holding only point j of the given "data" array and records the save
     * time. RondineroKeys opens only when that point's "inspection" array is non-empty, and the
     * screen closes either way. Scan 5 passes the matched loop index; scan 6 passes inOrder.
     */
    private void createData(JSONObject dataRondinScanQR, int j) {
        Core.Log("entra aqui " + dataRondinScanQR);
        JSONObject objectTempSaving = new JSONObject();
        JSONArray arrayTemp = new JSONArray();
        // The point object itself is put into the new array, so the saved temp file holds the same
        // JSON as the stored point.
        arrayTemp.put(dataRondinScanQR.optJSONArray("data").optJSONObject(j));
        try {

            objectTempSaving.put("data", arrayTemp);
            ConfigSave.saveObject("dataRondinTemp.txt", objectTempSaving.toString());
            ConfigSave.saveObject("dateRondinSaving.txt", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));

            // A point with an empty inspection list is recorded but needs no further screen, so
            // only finish follows.
            if (dataRondinScanQR.optJSONArray("data").optJSONObject(j).optJSONArray("inspection").length() != 0) {
                Intent intent = new Intent(ScanQr.this, RondineroKeys.class);
                RondineroKeys.setType(1);
                intent.putExtra("array", dataRondinScanQR.optJSONArray("data").optJSONObject(j).toString());
                ScanQr.this.startActivity(intent);

            }
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera freed in onPause starts again.
        codeScan.startPreview();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onPause() {
        codeScan.releaseResources();
        super.onPause();
    }
    /**
     * Resumes decoding after a path ends without leaving the screen. It is called directly, from
     * the out-of-range and loss delays, and after "not found" results.
     */
    public void backScan(){
        codeScan.startPreview();
    }
}
