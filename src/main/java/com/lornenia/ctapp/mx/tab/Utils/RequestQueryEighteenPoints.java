/*
 * Holds one server request whose payload is split around an id, plus image records and follow-up
 * requests that depend on the id the server returns. send joins the two body halves around the id
 * and posts them with a timeout. When the reply carries a server id, the images are saved under
 * CVT_ plus that id, and every follow-up request is given that id and sent from a background
 * thread. Failures, errors and replies without a success key only save FormatsEP, and none of them
 * re-queue this request. Each outcome notifies the shared static close callback with an empty
 * string.
 */
package com.lornenia.ctapp.mx.tab.Utils;

import com.lornenia.ctapp.mx.tab.Interfaces.Close;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class RequestQueryEighteenPoints implements Serializable {

    public int id = 0;
    public String header = "";
    public String body = "";
    public String body2 = "";
    public ArrayList<Images> images = new ArrayList<>();
    public ArrayList<RequestQueryEighteenPoints> querysArrayList = new ArrayList<>();

    /**
     * Shared by all instances, so the last assigned callback receives every completion.
     */
    public static Close close = null;

    public RequestQueryEighteenPoints(int id, String header, String body, String body2) {
        this.id = id;
        this.header = header;
        this.body = body;
        this.body2 = body2;
        this.images = new ArrayList<>();
    }

    public RequestQueryEighteenPoints(int id, String header, String body, String body2, ArrayList<Images> images) {
        this.id = id;
        this.header = header;
        this.body = body;
        this.body2 = body2;
        this.images = images;
    }

    public void send() {
        Core.Log("########################sendRQCVT");
        // The id is inserted only when it is non-zero, then apostrophes become spaces: body x=, id
        // 12 and body2 &n=a'b give x=12&n=a b, while id 0 gives x=&n=a b.
        Request.executeTimeout(header, (body + (id != 0 ? id : "") + body2).replaceAll("'", " "), new CallbackRequest.Network() {

            @Override
            public void onFailNetwork() {
                Core.Log("###################failNetworkRQCVT");
                FormatsEP.Instance().save();

                if (close != null)
                    close.onClose("");
            }

            @Override
            public void onResult(JSONObject object) throws Exception {

                if (object.has("success")) {
                    // Only a success value other than the word success is treated as an id, and
                    // getInt reads it, so {"success":"12"} gives id 12.
                    if (!object.optString("success").equals("success")) {
                        id = object.getInt("success");
                        FormatsEP.Instance().save();

                        ConfigSave.saveObject("CVT_" + id, images);

                        // The follow-ups run off the callback thread, and each gets the parent's
                        // new id before its own send, so their payload carries it between body and
                        // body2. close fires right after the thread starts, not after the
                        // follow-ups finish.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Core.Log("############Query2RQCVT " + querysArrayList.size());

                                for (int i = 0; i < querysArrayList.size(); i++) {
                                    querysArrayList.get(i).id = id;

                                    Core.Log("############IDRQCVT " + querysArrayList.get(i).id);
                                    querysArrayList.get(i).send();
                                }
                            }
                        }).start();
                    }
                    if (close != null)
                        close.onClose("");

                } else {
                    Core.Log("###################elseRQCVT");
                    FormatsEP.Instance().save();

                    if (close != null)
                        close.onClose("");
                }
            }

            @Override
            public void onError() {
                Core.Log("###################errorRQCVT");
                FormatsEP.Instance().save();

                if (close != null)
                    close.onClose("");
            }
        });
    }


    public static class Images implements Serializable {

        private String name = "";
        private String route = "";
        private String bitmap = "";
        private String route2 = "";

        /**
         * Starts with empty route2 and bitmap, which the setters can fill later.
         */
        public Images(String name, String route) {
            this.route = route;
            this.route2 = "";
            this.name = name;
            this.bitmap = "";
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

        public String getBitmap() {
            return bitmap;
        }

        public void setBitmap(String bitmap) {
            this.bitmap = bitmap;
        }

        public String getRoute2() {
            return route2;
        }

        public void setRoute2(String route2) {
            this.route2 = route2;
        }
    }
}
