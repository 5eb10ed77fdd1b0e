/*
 * Stand-in for the face-recognition module's TensorFlow Lite face model (com.app.recognition.tflite.
 * TFLiteObjectDetectionAPIModel), which this project does not hold and no registry serves; the model cannot run
 * here. create() reads no asset: the model and label file names are taken and not opened, so no asset is shipped.
 * The embedding is plain Java: the picture's luminance averaged over a GRID x GRID grid of cells, minus its mean,
 * scaled to length 1. Two such embeddings are 0 apart for the same picture and up to 2 apart for unlike ones.
 */
package com.app.recognition.tflite;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.RectF;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class TFLiteObjectDetectionAPIModel implements SimilarityClassifier {
    static final int GRID = 16;

    public static SimilarityClassifier create(AssetManager assetManager, String modelFilename, String labelFilename,
                                              int inputSize, boolean isQuantized) throws IOException {
        return new TFLiteObjectDetectionAPIModel();
    }

    /**
     * The one Recognition has id "0", an empty title and no distance (Float.MAX_VALUE): nothing is registered in
     * the model itself; TAFaceActivity compares the embeddings with its data set.
     */
    @Override
    public List<Recognition> recognizeImage(Bitmap bitmap, boolean storeExtra) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] embedding = new float[GRID * GRID];
        int[] count = new int[GRID * GRID];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = pixels[y * width + x];
                int cell = (y * GRID / height) * GRID + x * GRID / width;
                embedding[cell] += (299 * ((color >> 16) & 0xff) + 587 * ((color >> 8) & 0xff) + 114 * (color & 0xff)) / 1000f;
                count[cell]++;
            }
        }
        float mean = 0;
        for (int i = 0; i < embedding.length; i++) {
            embedding[i] /= Math.max(count[i], 1);
            mean += embedding[i] / embedding.length;
        }
        float norm = 0;
        for (int i = 0; i < embedding.length; i++) {
            embedding[i] -= mean;
            norm += embedding[i] * embedding[i];
        }
        norm = (float) Math.sqrt(norm);
        for (int i = 0; i < embedding.length && norm > 0; i++) {
            embedding[i] /= norm;
        }
        Recognition recognition = new Recognition("0", "", Float.MAX_VALUE, new RectF(0, 0, width, height));
        if (storeExtra) {
            recognition.setExtra(embedding);
        }
        return Collections.singletonList(recognition);
    }
}
