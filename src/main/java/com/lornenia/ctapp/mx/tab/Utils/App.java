package com.lornenia.ctapp.mx.tab.Utils;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;

import com.lornenia.ctapp.mx.tab.Volley.Request;

/**
 * Application class: keeps the application context for code that runs without an Activity, and
 * creates the request queue before the first screen sends anything.
 */
public class App extends Application {

    /**
     * True while Menu is alive.
     */
    public static boolean isActive = false;

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Request.context(this);
        // Firebase's init provider does this on a device; Robolectric starts no content providers.
        FirebaseApp.initializeApp(this);
    }

    public static Context getContext() {
        return context;
    }
}
