/*
 * Holds one queued server request, made of an endpoint header, a form body and attached image
 * records, and sends it. The outcome decides whether the request goes back to the FormatsCVT
 * queue. A network failure, an error or a reply without a success key each hand the request back
 * through putBack and save FormatsCVT. A reply carrying a server id stores the images under a key
 * built from that id. Every outcome ends by calling the shared static close callback if one is
 * set.
 */
package com.lornenia.ctapp.mx.tab.Utils;

import com.lornenia.ctapp.mx.tab.Interfaces.Close;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class RequestQueryCVT implements Serializable {

    public int id = 0;
    public String header = "";
    public String body = "";
    public int imgSize = 0;
    public ArrayList<Images> images = new ArrayList<>();
    public ArrayList<RequestQueryCVT> querysArrayList = new ArrayList<>();

    /**
     * Static, so one callback is shared by every instance: whichever Close was assigned last is
     * notified when any request finishes.
     */
    public static Close close = null;

    public RequestQueryCVT(int id, String header, String body, ArrayList<Images> images, int imgSize) {
        this.id = id;
        this.header = header;
        this.body = body;
        this.imgSize = imgSize;
        this.images = images;
    }

    public RequestQueryCVT(int id, String header, String body) {
        this.id = id;
        this.header = header;
        this.body = body;
        this.images = new ArrayList<>();
    }

    public void send() {
        Core.Log("##########send22#############");

        // Apostrophes in the body become spaces, then the current profile's app is appended; for
        // example the body name=O'Neil becomes name=O Neil&app= followed by that value.
        Request.executeTimeout(header, body.replaceAll("'", " ") + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {

            @Override
            public void onFailNetwork() {
                Core.Log("query###################failNetworkRQCVT");
                FormatsCVT.Instance().putBack(RequestQueryCVT.this);
                FormatsCVT.Instance().save();
                if (close != null)
                    close.onClose();
            }

            @Override
            public void onResult(JSONObject object) throws Exception {
                Core.Log("query###################response");
                // A reply whose success field is the literal word success closes without storing
                // anything. Any other value is read as the new record id: {"success":57} sets id
                // to 57 and, for a format/cvt header, saves the images as CVT_57.
                if (object.has("success")) {
                    if (!object.optString("success").equals("success")) {
                        id = object.getInt("success");
                        // Saves the FormatsCVT queue after the id changes; only the headers
                        // format/cvt and rondin store images, and any other header keeps just the
                        // new id.
                        FormatsCVT.Instance().save();

                        if (header.equals("format/cvt")) {
                            Core.Log("##########CVT_############");
                            ConfigSave.saveObject("CVT_" + id, images);
                        } else if (header.equals("rondin")) {
                            Core.Log("##########RONDIN_############" + images);
                            ConfigSave.saveObject("RONDIN_" + id, images);
                        }
                    }
                    if (close != null)
                        close.onClose();

                } else {
                    Core.Log("query###################elseRQCVT");
                    FormatsCVT.Instance().putBack(RequestQueryCVT.this);
                    FormatsCVT.Instance().save();

                    if (close != null)
                        close.onClose();
                }
            }

            @Override
            public void onError() {
                Core.Log("###################errorRQCVT");
                FormatsCVT.Instance().putBack(RequestQueryCVT.this);
                FormatsCVT.Instance().save();

                if (close != null)
                    close.onClose();
            }
        });
    }


    /**
     * Serializable holder for one picture's name, two routes and bitmap text, so the list can be
     * saved through ConfigSave.
     */
    public static class Images implements Serializable {

        private String name = "";
        private String route = "";
        private String route2 = "";
        private String bitmap = "";

        public Images(String name, String route, String route2, String bitmap) {
            this.route = route;
            this.route2 = route2;
            this.name = name;
            this.bitmap = bitmap;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public String getRoute2() {
            return route2;
        }

        public void setRoute2(String route2) {
            this.route2 = route2;
        }

        public String getBitmap() {
            return bitmap;
        }

        public void setBitmap(String bitmap) {
            this.bitmap = bitmap;
        }
    }
}
