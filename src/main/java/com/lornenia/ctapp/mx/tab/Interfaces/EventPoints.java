/*
 * Close listener receiving a points list with position, row and section indexes.
 */
package com.lornenia.ctapp.mx.tab.Interfaces;

import com.lornenia.ctapp.mx.tab.Adapters.Points;

import java.util.List;

public interface EventPoints {
    void onClose(List<Points.DataPoints> dataPoints, int position, int row, int section);
}
