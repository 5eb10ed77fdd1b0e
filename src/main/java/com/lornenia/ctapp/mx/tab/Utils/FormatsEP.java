/*
 * Serialized list of RequestQueryEighteenPoints with the same load-once singleton as FormatsCVT.
 * add and clear save at once. Changes made through getRequest need save().
 */
package com.lornenia.ctapp.mx.tab.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Persisted singleton list of the RequestQueryEighteenPoints of the 18-point format, kept in the
 * file "formats.ep".
 */
public final class FormatsEP extends ConfigSave implements Serializable {

    private ArrayList<RequestQueryEighteenPoints> request = new ArrayList<>();

    private static FormatsEP instance = null;

    private static final String FILE_QUERY = "formats.ep";

    /**
     * Loaded from disk on first use, or created empty when nothing was saved.
     */
    public static FormatsEP Instance() {
        if (instance == null) {
            instance = (FormatsEP) readObject(FILE_QUERY);
            if (instance == null) {
                instance = new FormatsEP();
            }
        }

        return instance;
    }

    public List<RequestQueryEighteenPoints> getRequest() {
        return request;
    }

    public void add(RequestQueryEighteenPoints query) {
        instance.request.add(query);
        saveObject(FILE_QUERY, instance);
    }

    /**
     * Writes the whole object, for example after the items of the list from getRequest were edited
     * in place.
     */
    public void save() {
        saveObject(FILE_QUERY, instance);
    }

    public void clear() {
        // A new list is assigned, so a list taken from getRequest earlier still holds the removed
        // items.
        instance.request = new ArrayList<>();
        saveObject(FILE_QUERY, instance);
    }
}
