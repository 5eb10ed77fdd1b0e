package com.lornenia.ctapp.mx.tab.Models;

import android.graphics.Bitmap;

import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Downloaded inspection images of the patrol points. Building one saves the list under the given
 * file name, where RondineroKeys reads it back ("imgInsp").
 */
public class ListImgInsp {

    public ListImgInsp(int id, String name, Bitmap bitmap, ArrayList<ImgInsp> list) {
        ConfigSave.saveObject(name, list);
    }

    /**
     * One inspection image: the point it belongs to, its URL and the image as Base64.
     */
    public static class ImgInsp implements Serializable {

        private int points;
        private int idPoint;
        private String name = "";
        private String route = "";
        private String description = "";
        private String bitmap = "";

        public ImgInsp(int points, int idPoint, String name, String route, String description, String bitmap) {
            this.points = points;
            this.idPoint = idPoint;
            this.name = name;
            this.route = route;
            this.description = description;
            this.bitmap = bitmap;
        }

        public int getPoints() {
            return points;
        }

        public String getRoute() {
            return route;
        }

        public String getBitmap() {
            return bitmap;
        }
    }
}
