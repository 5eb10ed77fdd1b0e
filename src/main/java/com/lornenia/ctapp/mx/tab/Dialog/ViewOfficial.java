/*
 * A non-cancelable dialog that shows one official's stored data and lets the user replace the
 * profile photo by retaking it. setData must be called before show(), because onCreate fills the
 * fields from that object straight away. The register button runs face detection on the new
 * picture and sends the detected crop and face box in a recognition request. Only if that request
 * succeeds is the full picture uploaded as the profile image, and then the CloseFinish listener is
 * told.
 */
package com.lornenia.ctapp.mx.tab.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.app.recognition.data.TAFace;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenia.ctapp.mx.tab.Interfaces.CallbackImage;
import com.lornenia.ctapp.mx.tab.Interfaces.CloseFinish;
import com.lornenia.ctapp.mx.tab.Models.Officials;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Utils.TakePicture;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.mlkit.vision.face.Face;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewOfficial extends Dialog {
    Officials officialsData;
    TextInputEditText name,user,password;
    Button btnRegister;
    CardView view;
    ImageView back;
    CircleImageView profile;
    FloatingActionButton camera;
    /**
     * bProfile is the full camera picture, later uploaded as the profile image; imageCrop is the
     * bitmap returned by face detection, and only it goes into the recognition request.
     */
    Bitmap bProfile,imageCrop;
    Context CTcontext;
    CloseFinish listener;
    public ViewOfficial(Context context) {
        super(context);
        this.CTcontext=context;
    }
    public void setListener(CloseFinish listener) {
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_official);
        // With cancel disabled, the back arrow's dismiss() is the only way this class closes the
        // dialog.
        setCancelable(false);
        Request.context(CTcontext);
        // The cast requires this dialog to be built with an AppCompatActivity context, or onCreate
        // throws ClassCastException.
        TAFace.get((AppCompatActivity)CTcontext);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        finds();
        viewData();
        clicks();
    }

    private void clicks() {
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any camera.txt in the app's files directory is deleted before the camera opens,
                // so none exists when TakePicture starts.
                if (new File(CTcontext.getApplicationContext().getFilesDir(),"camera.txt").exists()){
                    new File(CTcontext.getApplicationContext().getFilesDir(),"camera.txt").delete();
                }
                TakePicture.open(getContext(), new TakePicture.Listener() {
                    @Override
                    public void onTakePicture(Bitmap picture) {
                        // Cancelling the camera changes nothing, so the previous picture, if any,
                        // is kept.
                        bProfile = picture;
                        profile.setImageBitmap(picture);
                    }
                }, new TakePicture.OnCancel() {
                    @Override
                    public void cancel() {

                    }
                });

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detection runs on whatever picture was last taken; with no face found only a
                // toast is shown and nothing is sent.
                TAFace.get().detectFace(bProfile, new TAFace.FaceDetect() {
                    @Override
                    public void onFace(Bitmap bitmap, Boolean isface, Face dataface) {
                        if (isface){
                            imageCrop = bitmap;
                            queryUploadImage(dataface);
                        }else{
                            Toast.makeText(getContext(),"No se detecto rostro en la fotografía tomada",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
    }

    private void queryUploadImage(Face dataface) {
        // The box is packed as [left, right, top, bottom], not the usual left-top-right-bottom
        // order. For example, left 10, top 20, right 110, bottom 140 gives "[10,110,20,140]". If
        // the JSON conversion fails, an empty string is sent.
        int[] rect = new int[4];
        rect[0] = dataface.getBoundingBox().left;
        rect[1] = dataface.getBoundingBox().right;
        rect[2] = dataface.getBoundingBox().top;
        rect[3] = dataface.getBoundingBox().bottom;
        String  finalRect = "";
        try {
            finalRect = new JSONArray(rect).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The base64 crop has each '=' replaced by '█' and its line breaks removed, so the value
        // holds no '=' or newline inside the '&key=value' parameter text.
        Request.executeTimeout("oauth", "updateRecognition&image=" + Core.convertBitmapToBase64(imageCrop).replace("=", "█").replace("\n","") + "&rect=" + finalRect + "&id=" + officialsData.getId()+"&app="+FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
            @Override
            public void onFailNetwork() {
                Toast.makeText(getContext(),"Error de red, vuelve a intentarlo",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(JSONObject jsonObject) throws Exception {
                // Second step, reached only after the recognition request returns a result: the
                // full picture, not the crop, is uploaded under the official's id.
                Core.uploadImage(bProfile, "profile", "security/" + officialsData.getId(),  new CallbackImage() {
                    @Override
                    public void fail() {

                        Toast.makeText(getContext(),"Error al subir la fotografía",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void success() {
                        Toast.makeText(getContext(),"Se realizo la acción correctamente",Toast.LENGTH_SHORT).show();
                        // The dialog does not dismiss itself on success; closing is left to the
                        // listener, if one is set.
                        if (listener != null) {
                            listener.onClose();
                        }
                    }
                });
            }
            @Override
            public void onError() {
                Toast.makeText(getContext(),"Error de comunicación, vuelve a intentarlo",Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void viewData() {
        name.setText(officialsData.getName());
        user.setText(officialsData.getUser());
        try {
            // If decoding fails, the exception is only printed and the password field stays as it
            // was.
            password.setText(Core.revertB64(officialsData.getPassword()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // With both memory and disk caches skipped, each opening fetches the image again instead
        // of showing a cached copy; a failed load shows the default user icon.
        Glide.with(getContext())
                .load(officialsData.getImage())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.ic_user_2)
                .into(profile);
    }

    private void finds() {
        name = findViewById(R.id.viewOfficialName);
        user = findViewById(R.id.viewOfficialUser);
        password = findViewById(R.id.viewOfficialPwd);
        btnRegister = findViewById(R.id.viewOfficialBtn);
        view = findViewById(R.id.viewOfficialcdVw);
        profile = findViewById(R.id.viewOfficialProfile);
        camera = findViewById(R.id.viewOfficialTakeCamera);
        back = findViewById(R.id.viewOfficialBtnBack);
    }

    /**
     * Must run before show(), since viewData dereferences this object in onCreate.
     */
    public void setData(Officials data) {
        officialsData = data;
    }

}
