/*
 * Holds one tour stop, which MultiLamp reads on every draw and never changes.
 */
package com.lornenia.ctapp.mx.tab.lib.multilamp.model;

import android.view.View;

import com.lornenia.ctapp.mx.tab.lib.multilamp.shapes.Shape;

/**
 * One stop of a MultiLamp tour: the view to show, its text, the side of the view where the text
 * goes ('r' right, 'b' bottom, any other char shows no text) and the shape left clear around it.
 */
public class Target {
    /**
     * Its window position and size are read at draw time, so it must be laid out by then.
     */
    private View view;
    private String text;
    /**
     * MultiLamp compares it only with 'r' and 'b'.
     */
    private char direction;
    private Shape shape;

    public Target(View view, String text, char direction, Shape shape) {
        this.view = view;
        this.text = text;
        this.direction = direction;
        this.shape = shape;
    }

    public View getView() {
        return view;
    }

    public String getText() {
        return text;
    }

    public char getDirection() {
        return direction;
    }

    public Shape getShape() {
        return shape;
    }
}
