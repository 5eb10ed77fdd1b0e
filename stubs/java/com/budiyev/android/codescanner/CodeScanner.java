// Stand-in for the code-scanner library (com.budiyev.android.codescanner), which no registry here
// serves. The library reads codes from the camera; there is no camera here, so the scanner only
// keeps its preview state and callback, and decode(String) plays the part of a code seen by the
// camera (for tests).
package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class CodeScanner {

    private DecodeCallback decodeCallback;
    private boolean previewActive;

    /**
     * Both arguments are ignored here, while the library's constructor binds the scanner to the
     * given view's camera preview.
     */
    public CodeScanner(Context context, CodeScannerView scannerView) {
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void stopPreview() {
        previewActive = false;
    }

    public void releaseResources() {
        previewActive = false;
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    /**
     * Delivers text as a scanned QR code, as the camera would: only while the preview runs, and,
     * as in the library's single-scan mode, the preview stops until startPreview() is called again.
     * The callback runs on the calling thread. Returns whether the code was delivered.
     */
    public boolean decode(String text) {
        if (!previewActive || decodeCallback == null) {
            return false;
        }
        previewActive = false;
        decodeCallback.onDecoded(new Result(text, null, null, BarcodeFormat.QR_CODE));
        return true;
    }
}
