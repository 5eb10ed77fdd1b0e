/*
 * A dialog the user cannot cancel, which shows one captured bitmap with a comment field. setImage
 * must supply the bitmap and position before show(). Send passes the comment to the listener. It
 * then appends three matching entries to EighteenPoints' static lists under one id, "<position>_<5
 * random chars>": a JSON {image, comment} string, an "id@base64" string, and a
 * RequestQueryCVT.Images entry. The Send handler does not dismiss the dialog.
 */
package com.lornenia.ctapp.mx.tab.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lornenia.ctapp.mx.tab.Activitys.EighteenPoints;
import com.lornenia.ctapp.mx.tab.Interfaces.Close;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.RequestQueryCVT;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DescriptionImg extends Dialog {
    ImageView imgPicture;
    EditText etDescription;
    Button btnSend;
    Bitmap img;
    int ids;
    private Context vContext;
    private List<String> list;
    /**
     * One-based, since setImage adds 1. For example, a list index of 0 gives ids starting "1_".
     */
    int listPosition;

    private Close listener;

    public void setListener(Close closedialog) {
        listener = closedialog;
    }

    public DescriptionImg(Context vContext) {
        super(vContext);
        this.vContext = vContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.description_img);
        // Back and outside touches do not close the dialog.
        setCancelable(false);
        finds();
        button();
        // setImage must run before the first show(), or the bitmap is null here.
        imgPicture.setImageBitmap(img);
    }

    private void button() {
        btnSend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose(etDescription.getText().toString());
                }
                JSONObject imgsObj18 = new JSONObject();
                // The same id ties the JSON record to both image entries.
                String id = listPosition + "_" + Core.randomAlphaNumeric(5);
                try {
                    imgsObj18.put("image", id);
                    imgsObj18.put("comment", etDescription.getText().toString());
                    EighteenPoints.ImgArray.add(String.valueOf(imgsObj18));
                    // Each of these two lists gets its own base64 encoding of the bitmap.
                    EighteenPoints.Imgs18.add(id + "@" + Core.convertBitmapToBase64(img));
                    EighteenPoints.Imgs18Points.add(new RequestQueryCVT.Images(id, "/cvt/", "/inspection/",
                            Core.convertBitmapToBase64(img)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    private void finds() {
        imgPicture = findViewById(R.id.descriptionImgPicture);
        etDescription = findViewById(R.id.descriptionEtDescription);
        btnSend = findViewById(R.id.descriptionBtnSend);
    }

    public void setImage(Bitmap img, int ids, int listPosition) {
        this.img = img;
        this.ids = ids;
        this.listPosition = listPosition + 1;
    }
}
