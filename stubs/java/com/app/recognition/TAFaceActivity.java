/*
 * Stand-in for the face-recognition module's camera screen (com.app.recognition.TAFaceActivity), which this
 * project does not hold and no registry serves. There is no camera here: a run hands in the picture the camera would
 * see, with setFrame(Bitmap) before the screen opens (each screen takes it once it is ready; it stays until set
 * again, null for none) or onFrame(Bitmap) while it is open; the screen shows it in a plain ImageView in place of the
 * camera preview. Each frame goes through TAFace.detectFace (its top says what counts as a face); a frame without a
 * face is ignored. Of a frame with a face, the face's crop is scaled to 112x112, as Menu and ListqrRK scale the
 * enrolled pictures (the crops that ViewOfficial and ListqrRK upload), embedded by the classifier, and compared with
 * the embedding (recognition.getExtra()) of each person given to setDataSet: the nearest person closer than THRESHOLD
 * (0.5) goes to onReconigtion; otherwise onFail gets the face's crop. The callbacks run on the thread that handed in
 * the frame.
 */
package com.app.recognition;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.recognition.data.TAFace;
import com.app.recognition.tflite.SimilarityClassifier;
import com.app.recognition.tflite.TFLiteObjectDetectionAPIModel;
import com.google.mlkit.vision.face.Face;

import java.util.ArrayList;

public class TAFaceActivity extends AppCompatActivity {
    /**
     * Largest distance between two embeddings (0 to 2) that still counts as the same face.
     */
    public static final float THRESHOLD = 0.5f;
    private static Bitmap frame;
    /**
     * The real module's camera. There is none here, so it stays null.
     */
    public Camera cameraCheck;
    private ImageView preview;
    private boolean cameraOn;
    private TAFace taFace;
    private final SimilarityClassifier classifier = new TFLiteObjectDetectionAPIModel();
    private ArrayList<_Person> dataSet = new ArrayList<>();
    private OnReconigtion onReconigtion;

    public interface OnStart {
        void onInit();
    }

    public interface OnReconigtion {
        void onReconigtion(_Person person);

        void onFail(Bitmap face);
    }

    public static class _Person {
        public String id;
        public String name;
        public Bitmap image;
        public Rect boundingBox;
        public SimilarityClassifier.Recognition recognition;

        /**
         * id2 (the callers pass the id again), index and rol are not read by this stand-in.
         */
        public _Person(String id, String id2, String name, Bitmap image, Rect boundingBox, int index, int rol) {
            this.id = id;
            this.name = name;
            this.image = image;
            this.boundingBox = boundingBox;
        }
    }

    /**
     * The picture the camera would see, taken by each screen once it is ready.
     */
    public static void setFrame(Bitmap bitmap) {
        frame = bitmap;
    }

    /**
     * frontCamera chooses the real module's camera; there is none here. onInit runs on the main thread once the
     * activity's start has finished, and then a frame given with setFrame is handed in.
     */
    public void _init_(boolean frontCamera, final OnStart onStart) {
        preview = new ImageView(this);
        setContentView(preview);
        taFace = TAFace.get(this);
        cameraOn = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onStart.onInit();
                if (frame != null) {
                    onFrame(frame);
                }
            }
        });
    }

    public void setDataSet(ArrayList<_Person> dataSet) {
        this.dataSet = dataSet;
    }

    public void onSetReconigtion(OnReconigtion onReconigtion) {
        this.onReconigtion = onReconigtion;
    }

    /**
     * Stops taking frames and hides the preview.
     */
    public void viewVCamera() {
        cameraOn = false;
        preview.setVisibility(View.GONE);
    }

    public void onFrame(final Bitmap bitmap) {
        if (!cameraOn) {
            return;
        }
        preview.setImageBitmap(bitmap);
        taFace.detectFace(bitmap, new TAFace.FaceDetect() {
            @Override
            public void onFace(Bitmap face, Boolean isFace, Face data) {
                if (isFace) {
                    recognize(face);
                }
            }
        });
    }

    private void recognize(Bitmap face) {
        Bitmap scaled = Bitmap.createScaledBitmap(face, 112, 112, false);
        float[] embedding = (float[]) classifier.recognizeImage(scaled, true).get(0).getExtra();
        _Person nearest = null;
        float nearestDistance = THRESHOLD;
        for (_Person person : dataSet) {
            float[] known = (float[]) person.recognition.getExtra();
            float distance = 0;
            for (int i = 0; i < embedding.length; i++) {
                distance += (embedding[i] - known[i]) * (embedding[i] - known[i]);
            }
            distance = (float) Math.sqrt(distance);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = person;
            }
        }
        if (nearest != null) {
            onReconigtion.onReconigtion(nearest);
        } else {
            onReconigtion.onFail(face);
        }
    }
}
