/*
 * Reports success or failure of an image operation, carrying no data.
 */
package com.lornenia.ctapp.mx.tab.Interfaces;

public interface CallbackImage {
    void success();
    void fail();
}
