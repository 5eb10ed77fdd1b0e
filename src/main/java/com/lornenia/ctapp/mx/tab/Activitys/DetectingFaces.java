/*
 * Runs face recognition against a candidate list and answers each match or miss with one timed
 * result dialog. onCreate reads the intent extras. The recognition base then picks the list in
 * onInit, either ListqrRK.peopleKeys or Menu.people, and this activity is registered for the
 * onReconigtion and onFail callbacks. On the keys list, a match is checked against the stored user
 * file, and if the user holds the requested key, request posts a delivery to the server. The
 * loginRecognition flag admits one outcome at a time: it is set before a dialog and cleared by the
 * delayed task that also finishes the screen.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.recognition.TAFaceActivity;
import com.lornenia.ctapp.mx.tab.Dialog.Information;
import com.lornenia.ctapp.mx.tab.Interfaces.Close;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Face recognition screen. typeFormat chooses the candidate list and the result dialog, and
 * typeGuide chooses how an unrecognized face is handled. Each handled path shows one dialog and
 * finishes the activity after a delay, or, for a failed key delivery, once its error is confirmed.
 */
public class DetectingFaces extends TAFaceActivity implements TAFaceActivity.OnReconigtion {

    /**
     * Set in onCreate and cleared in onDestroy, so onUpdatePeople reaches only an open screen.
     */
    static DetectingFaces instance;
    /**
     * Keeps a second recognition or failure from being handled while a result is showing; each
     * dialog path sets it and its delayed close task resets it.
     */
    private boolean loginRecognition = false;
    /**
     * Filled from the intent extras; Bundle.getInt yields 0 for a missing key, and without extras
     * all three keep their initial 0.
     */
    public int typeFormat = 0, typeGuide = 0, codeKeys = 0;
    /**
     * Static and never assigned in this class; it is read in the typeFormat 2 branch and passed on
     * to dialogs 9 and 10.
     */
    public static int type;
    /**
     * QR code from the intent, sent as the qr parameter of a key delivery.
     */
    private String codeQr = "";
    /**
     * Marks that the recognized user holds the requested key; it is reset to false whenever the
     * keys list is loaded in onInit.
     */
    boolean check = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read before _init_, because onInit picks the data set from typeFormat.
        bundle();
        _init_(true, new OnStart() {
            @Override
            public void onInit() {
                Core.Log("People size : " + Menu.people.size());
                Core.Log("typeFormat ff : " + typeFormat);
                // typeFormat 3 matches against the key-holder list; every other value uses the
                // general people list.
                if (typeFormat == 3) {
                    Core.Log("People keys : " + ListqrRK.peopleKeys.size());
                    setDataSet(ListqrRK.peopleKeys);
                    check = false;
                } else {
                    Core.Log("People sizesss : " + Menu.people.size());
                    setDataSet(Menu.people);
                }
            }
        });
        // Registers this activity to receive onReconigtion and onFail.
        onSetReconigtion(this);
        instance = this;
    }

    /**
     * Reloads the open screen's candidate list after a shared list changes, using the same
     * typeFormat choice as onInit; with no open screen it does nothing.
     */
    public static void onUpdatePeople()
    {
        if(instance != null) {
            Core.Log("People size : " + Menu.people.size());
            Core.Log("People size : " + ListqrRK.peopleKeys.size());
            Core.Log("typeFormat : " + instance.typeFormat);

            if (instance.typeFormat == 3) {
                instance.setDataSet(ListqrRK.peopleKeys);
            } else {
                instance.setDataSet(Menu.people);
            }
        }
    }

    private void bundle() {
        if (getIntent().getExtras() != null) {
            typeGuide = getIntent().getExtras().getInt("typeGuide");
            typeFormat = getIntent().getExtras().getInt("typeFormat");
            codeQr = getIntent().getExtras().getString("codeQR");
            codeKeys = getIntent().getExtras().getInt("codeKey");
        }
    }

    @Override
    public void onReconigtion(final _Person person) {
        // Runs on the UI thread because the dialogs and the Handler below are created inside this
        // block.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Core.Log("-------------------------------------->person" + person.name);
                Core.Log("loginRecognition" + loginRecognition);

                // A match is acted on only when typeGuide is 0 and no other outcome is being
                // shown.
                if (!loginRecognition) {
                    Core.Log("reconigturns " + typeFormat);
                    Core.Log("reconigturns22 " + typeGuide);
                    if (typeGuide == 0) {
                        loginRecognition = true;
                        viewVCamera();

                        // typeFormat 1 shows dialog 9; typeFormat 2 shows dialog 5 when type is 5
                        // and dialog 6 otherwise; typeFormat 3 checks the user's keys.
                        if (typeFormat == 1) {
                            dialog(9, person.image, person.name, person.id);
                        } else if (typeFormat == 2) {
                                if (type == 5) { //Rondin
                                    dialog(5, person.image, person.name, person.id);
                                } else {
                                    dialog(6, person.image, person.name, person.id);
                                }

                        } else if (typeFormat == 3) {
                            try {
                                // Finds the recognized person in the stored user file by id, then
                                // scans that user's keys for one whose code equals codeKeys;
                                // optInt gives 0 for a key entry without a code.
                                JSONObject jsonData = new JSONObject(ConfigSave.readObject("dataListUser.txt").toString());
                                if (jsonData.optJSONArray("data") != null) {
                                    for (int i = 0; i < jsonData.optJSONArray("data").length(); i++) {
                                        if (person.id.equals(jsonData.optJSONArray("data").optJSONObject(i).optString("id"))) {
                                            JSONObject user = jsonData.optJSONArray("data").optJSONObject(i);
                                            if (user.optJSONArray("keys") != null) {
                                                for (int j = 0; j < user.optJSONArray("keys").length(); j++) {
                                                    Core.Log("codekeys3 " + codeKeys);
                                                    Core.Log("codekeys2 " + user.optJSONArray("keys").optJSONObject(j).optInt("code"));

                                                    // Example: with codeKeys 12 and keys
                                                    // [{code:7},{code:12}], the second entry matches, so
                                                    // the delivery is sent and return leaves run before
                                                    // dialog 8 can show.
                                                    if (codeKeys == user.optJSONArray("keys").optJSONObject(j).optInt("code")) {
                                                        check = true;
                                                        // With codeQr "A1" and person id "42", this gives
                                                        // delivered&qr=A1&idUser=42&idSecurity= followed by
                                                        // ListqrRK.idOff; request then appends the app
                                                        // parameter.
                                                        String data = "delivered" + "&qr=" + codeQr + "&idUser=" + person.id + "&idSecurity=" + ListqrRK.idOff;
                                                        request(data, person.name, person.id, person.image);
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // No matching user or key shows dialog 8.
                                if (!check) {
                                    dialog(8, person.image, person.name, person.id);
                                }

                            } catch (JSONException e) {
                                // A malformed user file is only logged, and no dialog is shown.
                                e.printStackTrace();
                            }
                        } else
                        {
                            // For any other typeFormat, shows dialog 1 like dialog() does, but
                            // sends no type and closes after 3200 ms instead of 3000.
                            Information myDialog = new Information(DetectingFaces.this);
                            myDialog.setDialog(1);
                            myDialog.setOff(Core.convertBitmapToBase64(person.image), person.name, person.id);
                            myDialog.setListener(new Close() {
                                @Override
                                public void onClose(String error) {
                                    myDialog.dismiss();
                                }

                                @Override
                                public void onClose() {

                                }
                            });

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    myDialog.dismiss();
                                    loginRecognition = false;
                                    finish();
                                }
                            }, 3200);
                            myDialog.show();

                        }


                    }
                }
            }
        });
    }

    /**
     * Posts the key delivery to the keys endpoint with the current profile's app appended. It
     * shows dialog 7 on success, or otherwise an error dialog whose confirm button finishes the
     * screen.
     */
    private void request(String data, final String name, final String id, final Bitmap bitmap) {
        Core.Log("data    " + data);

        Request.executeTimeout("keys", data + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {

            @Override
            public void onResult(JSONObject response) throws Exception {
                // Dialog 7 appears only when the response has a "success" field. Any other answer
                // is a failed delivery, as an error is.
                if (response.has("success")) {
                    dialog(7, bitmap, name, id);
                } else {
                    onError();
                }
            }

            // A failed delivery shows its error dialog, and confirming it closes the screen, as
            // the result dialogs do.
            @Override
            public void onError() {
                Core.dialogServer(DetectingFaces.this).setConfirmClickListener(close);
            }

            @Override
            public void onFailNetwork() {
                // A network failure gets the wifi dialog instead of the server dialog, with the
                // same closing button.
                Core.dialogwifi(DetectingFaces.this).setConfirmClickListener(close);
            }

            private final SweetAlertDialog.OnSweetClickListener close = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    finish();
                }
            };
        });
    }

    /**
     * Builds and shows one result dialog for the given number and person, attaching the static
     * type only for dialogs 9 and 10. The close listener may dismiss it early, but the 3000 ms
     * task still runs, clearing loginRecognition and finishing the activity, so every dialog ends
     * the screen.
     */
    private void dialog(int dialog, final Bitmap bitmap, String name, String id)
    {
        Information myDialog = new Information(DetectingFaces.this);
        myDialog.setDialog(dialog);
        myDialog.setOff(Core.convertBitmapToBase64(bitmap), name, id);

        if (dialog == 9) {
            myDialog.sendType(type);
        } else if (dialog == 10) {
            myDialog.sendType(type);
        }

        myDialog.setListener(new Close() {
            @Override
            public void onClose(String error) {
                myDialog.dismiss();
            }

            @Override
            public void onClose() {

            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myDialog.dismiss();
                loginRecognition = false;
                finish();
            }
        }, 3000);
        myDialog.show();
    }

    /**
     * Handles a face that matched no candidate according to typeGuide. Guide 1 shows the
     * Operator's officer, guide 2 the parcel's internal officer, and guides 3 and 4 fixed guards.
     * Each case runs only when its data in Menu exists and no outcome is showing.
     */
    @Override
    public void onFail(final Bitmap bitmap) {

        Core.Log("-------------------------------------->failed");
        Core.Log("-------------------------------------->failed1111 " + (!check && typeFormat == 3));

        Core.Log("jsonParcel guide " + typeGuide);

        if (typeGuide == 1) {
            // Outside the tour Operator holds the string "null", which is no object, and is skipped
            // here, as a missing Operator is.
            if (Menu.jsonGuia.optJSONObject("Operator") != null) {
                if (!loginRecognition) {
                    loginRecognition = true;
                    viewVCamera();
                    final Information myDialog = new Information(DetectingFaces.this);
                    myDialog.setDialog(1);
                    // The name comes from the Operator's oficcer field, and the id is fixed at
                    // "2".
                    myDialog.setOff(Core.convertBitmapToBase64(bitmap), Menu.jsonGuia.optJSONObject("Operator").optString("oficcer"), "2");
                    myDialog.setListener(new Close() {
                        @Override
                        public void onClose(String error) {
                            myDialog.dismiss();
                        }

                        @Override
                        public void onClose() {

                        }
                    });

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            myDialog.dismiss();
                            loginRecognition = false;
                            finish();
                        }
                    }, 3000);
                    myDialog.show();
                }
            }
        } else if (typeGuide == 2) { // Paquetes
            if (Menu.jsonParcel != null) {
                if (!loginRecognition) {
                    loginRecognition = true;
                    viewVCamera();
                    // The failed frame is not shown; the guardia drawable is used as the picture,
                    // and the officer name and id come from the parcel's data object.
                    dialog(9, Core.drawableToBitmap(getDrawable(R.drawable.guardia)), Menu.jsonParcel.optJSONObject("data").optString("officerIntName"),
                            Menu.jsonParcel.optJSONObject("data").optString("officerInt"));
                }
            }
        } else if (typeGuide == 3) { // Rondin
            // Requires a Rondin array in Menu.jsonParcel, and shows dialog 5 with a fixed name and
            // id.
            if (Menu.jsonParcel != null && Menu.jsonParcel.optJSONArray("Rondin") != null) {
                if (!loginRecognition) {
                    loginRecognition = true;
                    viewVCamera();
                    dialog(5, Core.drawableToBitmap(getDrawable(R.drawable.guardia)), "Carlos Ramirez Soto", "5");
                }
            }
        } else if (typeGuide == 4) { //Llaves
            // Requires a keys array in Menu.jsonParcel, and shows dialog 6 with a fixed name and
            // id.
            if (Menu.jsonParcel != null && Menu.jsonParcel.optJSONArray("keys") != null) {
                if (!loginRecognition) {
                    loginRecognition = true;
                    viewVCamera();
                    dialog(6, Core.drawableToBitmap(getDrawable(R.drawable.guardia)), "Luis Gomez", "6");
                }
            }
        } else {
            // For typeGuide 0 and any other value, the flag is only cleared after 5000 ms, with no
            // dialog and no finish.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loginRecognition = false;
                }
            }, 5000);
        }
    }

    @Override
    public synchronized void onResume() {
        super.onResume();
    }

    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
        // Clearing instance stops onUpdatePeople from reaching a destroyed screen; the inherited
        // camera is released when one exists.
        instance = null;

        if (cameraCheck != null)
            cameraCheck.release();
    }
}
