/*
 * Pending RequestQueryCVT kept as one serialized object. add stores and saves. send drains the
 * queue and sends everything. A failed request returns through putBack, and the caller then calls
 * save().
 */
package com.lornenia.ctapp.mx.tab.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Persisted singleton queue of the RequestQueryCVT not sent yet, kept in the file "formats.cvt".
 */
public final class FormatsCVT extends ConfigSave implements Serializable {

    /**
     * send replaces this list instead of clearing it, so a list obtained from getRequest before a
     * send keeps the old items.
     */
    private ArrayList<RequestQueryCVT> request = new ArrayList<>();

    private static FormatsCVT instance = null;

    private static final String FILE_QUERY = "formats.cvt";

    /**
     * Loaded from disk on first use, or created empty when nothing was saved.
     */
    public static FormatsCVT Instance() {
        if (instance == null) {
            instance = (FormatsCVT) readObject(FILE_QUERY);
            if (instance == null) {
                instance = new FormatsCVT();
            }
        }

        return instance;
    }

    public List<RequestQueryCVT> getRequest() {
        return request;
    }

    /**
     * Queues a new request and saves the queue. It is sent by the next send().
     */
    public void add(RequestQueryCVT query) {
        instance.request.add(query);
        saveObject(FILE_QUERY, instance);
    }

    /**
     * Puts back a request whose send failed; the caller saves.
     */
    public void putBack(RequestQueryCVT query) {
        instance.request.add(query);
    }

    public void save() {
        saveObject(FILE_QUERY, instance);
    }

    /**
     * Takes every queued request out of the queue and sends it. A request that fails comes back
     * through putBack, so the queue is emptied and saved before any send.
     */
    public void send() {
        ArrayList<RequestQueryCVT> sending = instance.request;
        // The swap matters because the loop reads sending.size() on every pass, so a putBack into
        // the same list would be picked up and sent again in the same run. Example: [A, B] is
        // swapped for []; if A fails, putBack leaves [A] for the next send().
        instance.request = new ArrayList<>();
        saveObject(FILE_QUERY, instance);
        for (int i = 0; i < sending.size(); i++) {
            sending.get(i).send();
        }
    }
}
