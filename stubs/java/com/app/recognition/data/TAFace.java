/*
 * Stand-in for the face-recognition module's face detector (com.app.recognition.data.TAFace, built on ML Kit face
 * detection), which this project does not hold and no registry serves. Only the members the app calls.
 * The rule for "a face": the pixels whose luminance differs by more than CONTRAST (of 255) from the top-left corner
 * pixel (taken as the background) are the face, and their bounding box is the face's box; the picture holds a face
 * when that box is at least a quarter of the picture's width and a quarter of its height. A blank or uniform picture
 * has no such pixels, so it holds no face. Detection runs at once on the calling thread.
 */
package com.app.recognition.data;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.mlkit.vision.face.Face;

public class TAFace {
    static final int CONTRAST = 32;
    private static TAFace instance;

    public interface FaceDetect {
        /**
         * With a face: the face's crop, true and the face. Without: the picture itself, false and null.
         */
        void onFace(Bitmap bitmap, Boolean isFace, Face face);
    }

    /**
     * The activity is what the real detector is built with; this stand-in does not need it.
     */
    public static TAFace get(Activity activity) {
        instance = new TAFace();
        return instance;
    }

    public static TAFace get() {
        return instance;
    }

    public void detectFace(Bitmap bitmap, FaceDetect faceDetect) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int background = luminance(pixels[0]);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (Math.abs(luminance(pixels[y * width + x]) - background) > CONTRAST) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x + 1);
                    bottom = Math.max(bottom, y + 1);
                }
            }
        }
        if (right - left >= width / 4 && bottom - top >= height / 4) {
            Rect box = new Rect(left, top, right, bottom);
            faceDetect.onFace(Bitmap.createBitmap(bitmap, left, top, box.width(), box.height()), true, new Face(box));
        } else {
            faceDetect.onFace(bitmap, false, null);
        }
    }

    private static int luminance(int color) {
        return (299 * ((color >> 16) & 0xff) + 587 * ((color >> 8) & 0xff) + 114 * (color & 0xff)) / 1000;
    }
}
