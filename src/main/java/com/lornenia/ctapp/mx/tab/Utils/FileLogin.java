/*
 * A lazily loaded singleton persisted through ConfigSave. getCurrentProfile reads file.login once,
 * mapp turns the server-check reply into a new profile, and save makes that profile the current
 * one and writes it.
 */
package com.lornenia.ctapp.mx.tab.Utils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server profile chosen at the first start, kept in the file "file.login". server stays ""
 * until a server is saved.
 */
public final class FileLogin extends ConfigSave implements Serializable {

    private static final String FILE_LOGIN = "file.login";
    /**
     * Shared by getCurrentProfile and save. After the first read, the file is not read again.
     */
    private static FileLogin instance;

    public String server = "";
    public String app = "";
    /**
     * Sent as sessionId with every request.
     */
    public String id = "";
    /**
     * Base of the image URLs, ending in "/".
     */
    public String url = "";

    /**
     * Loaded from disk on first use, or an empty profile when nothing was saved. Never null.
     */
    public static FileLogin getCurrentProfile() {
        if (instance == null) {
            instance = (FileLogin) readObject(FILE_LOGIN);
            if (instance == null) {
                instance = new FileLogin();
            }
        }
        return instance;
    }

    /**
     * Builds a profile from the server-check response {"data": {server, app, id, url}}.
     */
    public static FileLogin mapp(JSONObject response) throws JSONException {
        // getJSONObject throws JSONException when data is missing. Inside data, optString gives ""
        // for any absent key.
        JSONObject data = response.getJSONObject("data");
        FileLogin profile = new FileLogin();
        profile.server = data.optString("server");
        profile.app = data.optString("app");
        profile.id = data.optString("id");
        profile.url = data.optString("url");
        return profile;
    }

    public static void save(FileLogin profile) {
        // Memory is updated first, so the new profile is in use even when the write fails and is
        // only printed.
        instance = profile;
        saveObject(FILE_LOGIN, profile);
    }
}
