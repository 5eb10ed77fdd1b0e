package com.lornenia.ctapp.mx.tab.Models;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.lornenia.ctapp.mx.tab.Utils.Core;

import java.io.Serializable;

/**
 * Key holder used for face recognition, kept in DataUsersFile. The Bitmap itself is not
 * Serializable, so setBitmap also keeps it as Base64 and getBitmap rebuilds it after the list is
 * read back.
 */
public class UsersKeys implements Serializable {

    private int id;
    private String name = "";
    private String image = "";
    private int isRecognition;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsRecognition() {
        return isRecognition;
    }

    public void setIsRecognition(int isRecognition) {
        this.isRecognition = isRecognition;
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
