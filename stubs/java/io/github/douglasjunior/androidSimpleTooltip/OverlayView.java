// Stand-in for the Android Simple Tooltip library (io.github.douglasjunior.androidSimpleTooltip),
// which no registry here serves: only the highlight-shape constant the app passes to the builder.
package io.github.douglasjunior.androidSimpleTooltip;

/**
 * A plain class here, while the library's OverlayView is a View that draws the overlay.
 */
public class OverlayView {

    public static final int HIGHLIGHT_SHAPE_RECTANGULAR = 1;
}
