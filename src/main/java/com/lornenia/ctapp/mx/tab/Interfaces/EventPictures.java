/*
 * Close listener receiving an image list and a position in it.
 */
package com.lornenia.ctapp.mx.tab.Interfaces;

import com.lornenia.ctapp.mx.tab.Models.ImageRw;

import java.util.List;

public interface EventPictures {
    void onClose(List<ImageRw> imageRwFullList, int position);
}
