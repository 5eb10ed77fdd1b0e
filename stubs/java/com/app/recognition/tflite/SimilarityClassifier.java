/*
 * Stand-in for the face-recognition module's classifier interface (com.app.recognition.tflite.SimilarityClassifier),
 * which this project does not hold and no registry serves. Only the members the app calls.
 */
package com.app.recognition.tflite;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.List;

public interface SimilarityClassifier {

    /**
     * Returns one Recognition for the picture. With storeExtra its extra is the picture's embedding (a float[]).
     */
    List<Recognition> recognizeImage(Bitmap bitmap, boolean storeExtra);

    class Recognition {
        private final String id;
        private final String title;
        private final Float distance;
        private RectF location;
        private Object extra;
        private Integer color;
        private Bitmap crop;

        public Recognition(String id, String title, Float distance, RectF location) {
            this.id = id;
            this.title = title;
            this.distance = distance;
            this.location = location;
        }

        public String getTitle() {
            return title;
        }

        public Float getDistance() {
            return distance;
        }

        public Object getExtra() {
            return extra;
        }

        public void setExtra(Object extra) {
            this.extra = extra;
        }

        public void setLocation(RectF location) {
            this.location = location;
        }

        public void setColor(Integer color) {
            this.color = color;
        }

        public void setCrop(Bitmap crop) {
            this.crop = crop;
        }
    }
}
