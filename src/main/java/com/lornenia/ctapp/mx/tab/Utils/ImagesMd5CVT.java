/*
 * Keeps a persisted, process-wide map from string id to string info, loaded lazily from the file
 * imagesmd5.cvt through ConfigSave and written back after each change.
 */
package com.lornenia.ctapp.mx.tab.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class ImagesMd5CVT extends ConfigSave implements Serializable {

    private HashMap<String, String> request = new HashMap<>();

    private static ImagesMd5CVT instance = null;

    private static final String FILE_QUERY = "imagesmd5.cvt";

    /**
     * Reads the saved object on first use and falls back to an empty map when nothing is read;
     * later calls return the cached instance.
     */
    public static ImagesMd5CVT Instance() {
        if (instance == null) {
            instance = (ImagesMd5CVT) readObject(FILE_QUERY);
            if (instance == null) {
                instance = new ImagesMd5CVT();
            }
        }

        return instance;
    }

    public Map<String, String> getRequest() {
        return request;
    }


    /**
     * Writes into the shared instance's map and saves at once; an existing id is overwritten.
     */
    public void add(String id, String info) {
        instance.getRequest().put(id, info);
        saveObject(FILE_QUERY, instance);
    }

    public void save() {
        saveObject(FILE_QUERY, instance);
    }

    public void clear() {
        instance.request = new HashMap<>();
        saveObject(FILE_QUERY, instance);
    }
}
