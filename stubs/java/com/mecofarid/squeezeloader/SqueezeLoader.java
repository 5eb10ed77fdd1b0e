// Stand-in for the SqueezeLoader library (com.mecofarid.squeezeloader), which no registry here
// serves: the app only declares it in a layout and shows or hides it, so it is a plain View
// without its loading animation (and reads no custom XML attributes).
package com.mecofarid.squeezeloader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SqueezeLoader extends View {

    public SqueezeLoader(Context context) {
        super(context);
    }

    public SqueezeLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
