package com.lornenia.ctapp.mx.tab.Models;

import android.graphics.Bitmap;

/**
 * One photo of a Points row strip: the bitmap shown, its Base64/URL text and its description.
 * hasBitmap tells whether the entry holds a bitmap (only those open the ViewImage gallery).
 */
public class ImageRw {

    public boolean hasBitmap;
    public String description = "";
    public int pos;
    private String url = "";
    private Bitmap image;

    public ImageRw(boolean hasBitmap, String url, Bitmap image, String description, int pos) {
        this.hasBitmap = hasBitmap;
        this.url = url;
        this.image = image;
        this.description = description;
        this.pos = pos;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
