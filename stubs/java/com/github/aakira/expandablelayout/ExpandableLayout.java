// Stand-in for the ExpandableLayout library (com.github.aakira.expandablelayout), which no
// registry here serves: the interface of a layout that expands and collapses its content.
package com.github.aakira.expandablelayout;

/**
 * Declares only two of the library's methods.
 */
public interface ExpandableLayout {

    void toggle();

    boolean isExpanded();
}
