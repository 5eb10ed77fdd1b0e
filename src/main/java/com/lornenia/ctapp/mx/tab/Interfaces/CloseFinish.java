/*
 * Single-method close listener that carries no data at all.
 */
package com.lornenia.ctapp.mx.tab.Interfaces;

public interface CloseFinish {
    void onClose();
}
