/*
 * A confirmation dialog for QR-driven flows, configured by setDialog and, for types 3 and 4,
 * dataQR before show(). onCreate inflates the layout, wires the buttons, then lets activitys() set
 * the text for the type. Types 1 and 2 launch face detection on Send. Type 3 launches it on its
 * own after a delay. Type 4 posts a key return through request(). Type 5 only informs the user and
 * closes itself.
 */
package com.lornenia.ctapp.mx.tab.Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lornenia.ctapp.mx.tab.Activitys.DetectingFaces;
import com.lornenia.ctapp.mx.tab.Activitys.ListqrRK;
import com.lornenia.ctapp.mx.tab.Activitys.ScanQr;
import com.lornenia.ctapp.mx.tab.Interfaces.Close;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ControlQR extends Dialog {
    private Context vContext;
    TextView tvtittle;
    TextView tvSubTittle;
    Button close;
    Button send;
    /**
     * Default 0 sets no text, and Send does nothing.
     */
    private int type = 0;
    Spinner spnListUser;
    /**
     * Parallel lists: index 0 here is the prompt, so the name at i+1 matches the id at index i of
     * listUserId.
     */
    List<String> listUser = new ArrayList<>();
    List<String> listUserId = new ArrayList<>();
    /**
     * Loader shown while the type-4 request runs. Each callback dismisses it.
     */
    AlertDialog load;
    public ControlQR(Context vContext) {
        super(vContext);
        this.vContext = vContext;
    }
    /**
     * Set by dataQR. Used in the type-3 Intent extras and the type-4 request URL.
     */
    private String qr;
    private int code;
    private Close listener;

    public void setListener(Close closedialog) {
        listener = closedialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.control_qr);
        findView();
        onCliked();
        // Runs after findView because every branch writes to the views.
        activitys();
    }

    private void activitys() {
        if (type == 1) {
            tvtittle.setText("RONDINERO");
            tvSubTittle.setText("¿Desea comenzar el rondinero del día?");
        } else if (type == 2) {
            tvtittle.setText("REGISTRO DE LLAVES");
            tvSubTittle.setText("¿Desea iniciar el registro de llaves?");
        } else if (type == 3) {
            tvtittle.setText("REGISTRO DE LLAVES");
            spnListUser.setVisibility(View.GONE);
            tvSubTittle.setText("Para continuar con el registro de la llave, enseguida se solicitará se escane el rosto del usuario quien solicita la llave");
            close.setVisibility(View.GONE);
            send.setVisibility(View.GONE);
            // After 3.2 s the dialog closes itself and opens DetectingFaces with typeFormat 3 and
            // the stored QR text and key code. No button is needed, since both buttons are hidden.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dismiss();
                    Intent iIndex = new Intent(vContext, DetectingFaces.class);
                    iIndex.putExtra("typeFormat", 3);
                    iIndex.putExtra("codeQR", qr);
                    iIndex.putExtra("codeKey", code);
                    vContext.startActivity(iIndex);
                }
            }, 3200);
        } else if (type == 4) {
            tvtittle.setText("REGISTRO DE LLAVES");
            tvSubTittle.setText("Esta llave se encuentra ocupada \n\n¿Desea hacer el registro de entrega de esta llave?\n(al aceptar se realizará el registro)");
        } else if (type == 5) {
            close.setVisibility(View.GONE);
            send.setVisibility(View.GONE);
            tvtittle.setText("REGISTRO DE LLAVES");
            tvSubTittle.setText("Esta llave se encuentra extraviada, comentale al usuario y scanea otro QR");
            // The key cannot be taken, so both buttons are hidden and the dialog closes itself
            // after 3.5 s without calling anything else.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dismiss();
                }
            }, 3500);
        }
    }

    /**
     * Uses the cached host lists only when the string form of "listAnfitrions" equals that of
     * "array". Otherwise it fetches every host from the server, caches the two lists and binds
     * them to the spinner.
     */
    private void listSpnUser() {
        if (ConfigSave.readObject("listAnfitrions")!= null && ConfigSave.readObject("listAnfitrions").toString().equals(ConfigSave.readObject("array").toString())){
            listUser.add(0, "Selecciona un nombre de la lista");
            // The cached list already starts with the prompt, because the network branch saves it
            // after adding the prompt.
            listUser = (List<String>) ConfigSave.readObject("listAnfitrions");
            listUserId = (List<String>) ConfigSave.readObject("listAnfitrionsIds");
            ArrayAdapter<String> areasAdapter = new ArrayAdapter<>(vContext, android.R.layout.simple_list_item_1, (List<String>) ConfigSave.readObject("listAnfitrions"));
            // Touches are discarded while another visible window covers the spinner.
            spnListUser.setFilterTouchesWhenObscured(true);
            spnListUser.setAdapter(areasAdapter);
        }else {
            Request.executeTimeout("user", "getAll&host" + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                public void onResult(JSONObject result) throws Exception {
                    listUser.add(0, "Selecciona un nombre de la lista");
                    // Each entry adds its upper-cased name and its id. For example, data
                    // [{"id":"7","name":"guard"}] gives listUser [prompt, "GUARD"] and listUserId
                    // ["7"].
                    for (int i = 0; i < result.optJSONArray("data").length(); i++) {
                        JSONObject list = result.optJSONArray("data").optJSONObject(i);
                        listUser.add(list.optString("name").toUpperCase());
                        listUserId.add(list.optString("id"));
                    }
                    ConfigSave.saveObject("listAnfitrions", listUser);
                    ConfigSave.saveObject("listAnfitrionsIds", listUserId);
                    ArrayAdapter<String> areasAdapter = new ArrayAdapter<>(vContext, android.R.layout.simple_list_item_1, listUser);
                    spnListUser.setFilterTouchesWhenObscured(true);
                    spnListUser.setAdapter(areasAdapter);
                }

                public void onError() {
                    // On failure the spinner keeps no adapter, and the dialog stays open.
                    new SweetAlertDialog(vContext, SweetAlertDialog.CUSTOM_IMAGE_TYPE).setCustomImage(R.drawable.servidor).setTitleText("Error de comunicación").setContentText("intente nuevamente").show();

                }

                public void onFailNetwork() {
                    new SweetAlertDialog(vContext, SweetAlertDialog.CUSTOM_IMAGE_TYPE).setCustomImage(R.drawable.no_wifi).setTitleText("Error de red").setContentText("verifica tu conexión").show();
                }
            });
        }
    }

    private void onCliked() {
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                // For an occupied key, cancelling also sends the scanner back to scanning.
                if (type == 4) {
                    ScanQr.scanQr.backScan();
                }
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (type == 1) {
                    // The face screen gets its mode through this static field rather than the
                    // Intent, so it must be set before startActivity.
                    DetectingFaces.type = 5;
                    Intent iIndex = new Intent(vContext, DetectingFaces.class);
                    iIndex.putExtra("typeFormat", 2);
                    // typeGuide is added only while Menu.jsonParcel holds "Rondin". Otherwise the
                    // extra is absent.
                    if (Menu.jsonParcel != null && Menu.jsonParcel.has("Rondin"))
                        iIndex.putExtra("typeGuide", 3);

                    vContext.startActivity(iIndex);
                    dismiss();
                } else if (type == 2) {
                    DetectingFaces.type = 6;
                    Intent iIndex = new Intent(vContext, DetectingFaces.class);
                    iIndex.putExtra("typeFormat", 2);
                    if (Menu.jsonParcel != null && Menu.jsonParcel.has("keys"))
                        iIndex.putExtra("typeGuide", 4);

                    vContext.startActivity(iIndex);
                    dismiss();
                } else if (type == 4) {
                    // Posts the return of the scanned key, tagged with the security id taken from
                    // ListqrRK.idOff.
                    request("reception&qr=" + qr + "&idSecurity=" + ListqrRK.idOff);
                }
            }
        });
    }

    /**
     * Position 0 is the prompt row. The error is attached to the view the spinner currently
     * displays.
     */
    private boolean validate() {
        boolean valid = true;
        if (spnListUser.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView) spnListUser.getSelectedView();
            errorText.setError("Falta especificar algún nombre");
            errorText.requestFocus();
            valid = false;
        }
        return valid;
    }

    /**
     * This acts only for type 4. Only a response with a "success" key closes this dialog, after
     * refreshing ListqrRK and finishing ScanQr; any other answer or failure closes the loader and
     * shows an error, leaving this dialog open.
     */
    private void request(String url) {
        Core.Log("entra aqui  " + url);
        if (type == 4) {
            // The loader is shown before the call so the user cannot act while it is pending.
            load = new SpotsDialog.Builder().setContext(vContext).setMessage("Cargando").build();
            load.show();
            Request.executeTimeout("keys", url + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                public void onResult(JSONObject result) throws Exception {
                    Core.Log("entra aqui receptions  " + result);
                    if (result.has("success")) {
                        // The key list is refreshed and the scanner closed before the loader and
                        // this dialog go away.
                        ListqrRK.listqrRK.request();
                        ScanQr.scanQr.finish();
                        load.dismiss();
                        dismiss();
                    } else {
                        load.dismiss();
                        Core.dialogServer(vContext);
                    }
                }

                public void onError() {
                    load.dismiss();
                    Core.dialogServer(vContext);
                }

                public void onFailNetwork() {
                    load.dismiss();
                    Core.dialogwifi(vContext);
                }
            });
        }

    }

    private void findView() {
        tvtittle = findViewById(R.id.controlQRTvTittle);
        tvSubTittle = findViewById(R.id.controlQRTvSubtittle);
        close = findViewById(R.id.controlQRBtnClose);
        send = findViewById(R.id.controlQRBtnSend);
        spnListUser = findViewById(R.id.controlQRSpnListUser);
    }

    /**
     * Must be called before show(), because activitys() reads the type once in onCreate.
     */
    public void setDialog(int i) {
        type = i;
    }

    public void dataQR(String qr, int code) {
        this.qr = qr;
        this.code = code;
    }
}
