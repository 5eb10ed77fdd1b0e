package com.lornenia.ctapp.mx.tab.Models;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.lornenia.ctapp.mx.tab.Utils.Core;

import java.io.Serializable;

/**
 * Guard used for face recognition, kept in OfficialsFile. The Bitmap itself is not Serializable,
 * so setBitmap also keeps it as Base64 and getBitmap rebuilds it after the list is read back.
 */
public class Official implements Serializable {

    private int id;
    private String name = "";
    private int status;
    private int rol;
    private int hasImage;
    private String user = "";
    private String password = "";
    private transient Bitmap bitmap;
    private String bitmapBase64;

    // Face box in the recognition image, from "arrayRect".
    public int left, right, top, bottom;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRol() {
        return rol;
    }

    public void setRol(int rol) {
        this.rol = rol;
    }

    public int getHasImage() {
        return hasImage;
    }

    public void setHasImage(int hasImage) {
        this.hasImage = hasImage;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Bitmap getBitmap() {
        if (bitmap == null && bitmapBase64 != null)
            bitmap = Core.convertStringToBitmap(bitmapBase64);
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.bitmapBase64 = Core.convertBitmapToBase64(bitmap);
    }

    public Rect getRect() {
        return new Rect(left, top, right, bottom);
    }
}
