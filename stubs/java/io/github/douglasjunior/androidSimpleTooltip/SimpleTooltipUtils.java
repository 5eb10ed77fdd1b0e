// Stand-in for the Android Simple Tooltip library (io.github.douglasjunior.androidSimpleTooltip),
// which no registry here serves: the dp to pixel helper the app calls.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.res.Resources;

public class SimpleTooltipUtils {

    public static float pxFromDp(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
