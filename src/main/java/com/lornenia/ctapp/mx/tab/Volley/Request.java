/*
 * Sends form-style POST requests through one shared Volley queue and hands each reply to a
 * CallbackRequest as a parsed JSONObject. One of the context overloads must create the queue
 * first. Each execute method builds a StringRequest, sets its timeout and retry policy, enqueues
 * it and returns at once, and the result arrives later through the listeners. The parameter string
 * p is turned into the POST body by urlToMapp, so values holding '=', '&' or '?' must first pass
 * through value.
 */
package com.lornenia.ctapp.mx.tab.Volley;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class Request {

    /**
     * Shared by every execute method and replaced on each context call; it is null until then, so
     * enqueuing before context throws a NullPointerException.
     */
    private static RequestQueue mRequestQueue;
    /**
     * Read once when the class is initialized, so a later profile switch does not change it.
     */
    private static String codeApp="&app="+ FileLogin.getCurrentProfile().app;

    /**
     * Enviar el contexto
     * @param context
     */
    public static void context(Context context){
        mRequestQueue = Volley.newRequestQueue(context);
    }

    public   static void context(Activity activity){
        mRequestQueue = Volley.newRequestQueue(activity);
    }


    /**
     * With the JVM property ctapp.host set (e.g. http://127.0.0.1:8123), the URL's scheme and host are replaced by it.
     */
    public static String host(String url) {
        String host = System.getProperty("ctapp.host");
        return host == null ? url : url.replaceFirst("^https?://[^/]+", host);
    }

    public static RequestQueue getmRequestQueue() {
        return mRequestQueue;
    }

    /**
     * Posts to the fixed API base with endpoint c, and p goes only into the body, so the URL ends
     * in a bare '/?'. Synchronized on the class, which orders only the enqueueing and not the
     * replies.
     */
    public static synchronized void executeTimeout(final String c, final String p, final CallbackRequest.Network cb){
        Core.Log("consulta##############"+"https://app.backend.example/ct-app/api/" + c + "/?" + p);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, host("https://app.backend.example/ct-app/api/" + c + "/?"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // A null callback makes the request fire-and-forget. Any exception from
                        // parsing or from onResult itself becomes onError, so a non-JSON reply
                        // such as OK reaches onError, and onError can follow a partly run
                        // onResult.
                        if (cb != null) {
                            try {
                                cb.onResult( new JSONObject(response));
                            } catch (Exception e) {
                                e.printStackTrace();
                                cb.onError();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Core.Log("consultaError##############"+error.getMessage());
                        if (cb != null) {
                            // Only an error whose message mentions an unresolved host counts as a
                            // network failure; a null message or any other error, such as a
                            // timeout, goes to onError.
                            if(error.getMessage()!=null && error.getMessage().contains("Unable to resolve host")){
                                cb.onFailNetwork();
                            }else {
                                cb.onError();
                            }
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the body, so the session ID is read at send
                // time, not at enqueue time.
                return urlToMapp(p + "&sessionId=" + FileLogin.getCurrentProfile().id + "&agent=movil");
            }
        };
        // A 60 s timeout with one retry and multiplier 1: the retry's timeout grows by its own
        // size, so the second attempt may wait 120 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
        mRequestQueue.add(stringRequest);

    }
    /**
     * Here c is the whole base URL, and p is sent both in the query string and in the body,
     * without session ID or agent; errors never reach onFailNetwork.
     */
    public static synchronized void executeTimeoutServer(final String c, final String p, final CallbackRequest cb){
        Log.e("consulta", "##############"+c + "/?" + p);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, host(c + "/?" + p),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (cb != null) {
                            try {
                                cb.onResult( new JSONObject(response));
                            } catch (Exception e) {
                                e.printStackTrace();
                                cb.onError();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.e("consultaError", "##############"+error.getMessage());
                        if (cb != null) {
                            cb.onError();
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return urlToMapp(p );
            }
        };
        // A 20 s first attempt and one retry, which by the same rule gets 40 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1));
        mRequestQueue.add(stringRequest);

    }
    /**
     * Java picks this overload over the one above when the callback is a Network; the body also
     * carries the session ID and agent, and host-resolution errors go to onFailNetwork.
     */
    public static synchronized void executeTimeoutServer(final String c, final String p, final CallbackRequest.Network cb){
        Log.e("consulta", "##############"+c + "/?" + p);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, host(c + "/?" + p),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (cb != null) {
                            try {
                                cb.onResult( new JSONObject(response));
                            } catch (Exception e) {
                                e.printStackTrace();
                                cb.onError();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.e("consultaError", "##############"+error.getMessage());
                        if (cb != null) {
                            if(error.getMessage()!=null && error.getMessage().contains("Unable to resolve host")){
                                cb.onFailNetwork();
                            }else {
                                cb.onError();
                            }
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return urlToMapp(p + "&sessionId=" + FileLogin.getCurrentProfile().id + "&agent=movil" );
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
        mRequestQueue.add(stringRequest);

    }

    public static Map urlToMapp(String url) {
        // Drops every '?' anywhere in the string, which is why value sends '?' as '░'.
        String query = url.replace("?", "");
        Map<String, String> mapp = new HashMap<>();
        for (String pares : query.split("&")) {
            String[] paramets = pares.split("=");
            // A pair with nothing after '=' or with no '=' maps to an empty string, so "a=&b"
            // gives a="" and b="". A leading '&' adds the key "" with value "", and a repeated key
            // keeps its last value. Keys are used as written; only values are decoded.
            if (paramets.length == 1) {
                mapp.put(paramets[0], "");
            } else {
                // '=' inside values arrives as '█' or '║', '&' as '▓' and '?' as '░' (see value).
                // '╣' is replaced after '█', so it ends up as a literal '█': "x█y╣" becomes "x=y█".
                mapp.put(paramets[0], paramets[1].replace("█", "=").replace("║", "=").replace("╣", "█")
                        .replace("▓", "&").replace("░", "?"));
            }
        }
        return mapp;
    }

    /**
     * A value as it goes into p, so that urlToMapp gives it back whole: "a=b & c?" goes as
     * "a█b ▓ c░".
     */
    public static String value(String text) {
        // '█' becomes '╣' before '=' becomes '█', so an original '█' stays apart from an encoded
        // '='.
        return text.replace("█", "╣").replace("=", "█").replace("&", "▓").replace("?", "░");
    }
}
