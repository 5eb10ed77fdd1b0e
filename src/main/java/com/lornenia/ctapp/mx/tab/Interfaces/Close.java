/*
 * Close listener with a plain form and a string-carrying form.
 */
package com.lornenia.ctapp.mx.tab.Interfaces;

public interface Close {
    void onClose();
    void onClose(String str);
}
