/*
 * Stand-in for ML Kit's detected face (com.google.mlkit.vision.face.Face), which no registry here serves (the real
 * one also carries native code): only getBoundingBox(), the member the app reads. TAFace.detectFace makes one.
 */
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;

    public Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
