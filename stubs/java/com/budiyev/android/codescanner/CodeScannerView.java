// Stand-in for the code-scanner library (com.budiyev.android.codescanner), which no registry here
// serves: the view that would hold the camera preview. There is no camera here, so it is a plain
// FrameLayout that layouts can declare (no custom XML attributes).
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws no viewfinder frame, unlike the library's view.
 */
public class CodeScannerView extends FrameLayout {

    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
