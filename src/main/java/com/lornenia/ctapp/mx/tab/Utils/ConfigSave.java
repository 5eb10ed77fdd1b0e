/*
 * Keeps one Serializable object per file name through Java serialization. Singletons such as
 * FileLogin, FormatsCVT and FormatsEP call readObject once on first use and saveObject after each
 * change.
 */
package com.lornenia.ctapp.mx.tab.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps objects with Java serialization in the app's files folder, one file per name
 * (getFilesDir()/<name>). Base class of the persisted singletons and lists.
 */
public class ConfigSave {

    /**
     * Writes value to getFilesDir()/name before it returns, replacing what was there.
     */
    public static void saveObject(String name, Object value) {
        // Every object reachable from value must be Serializable. Any failure, including opening
        // the file, is only printed, so the caller is never told the file was not written.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(App.getContext().getFilesDir(), name)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object stored under name, or null when there is none or it cannot be read.
     */
    public static Object readObject(String name) {
        File file = new File(App.getContext().getFilesDir(), name);
        // On a first start there is no file, and returning here keeps that normal case from
        // printing a stack trace.
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
