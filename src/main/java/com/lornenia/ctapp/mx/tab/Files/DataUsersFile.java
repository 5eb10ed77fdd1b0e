/*
 * Keeps a persisted singleton list of user key entries and refreshes it from the server.
 * loadUsersKeys fetches the list and compares the response md5 with the one stored under
 * "md5User". It then either hands back the cached list, or clears it, rebuilds it through
 * mappingList and stores the result with setImageList. mappingList counts each entry in the shared
 * static loadedCount. It pings the static close hook for every entry and the given CloseFinish
 * once all are counted. Errors and network failures answer with whatever list is cached.
 */
package com.lornenia.ctapp.mx.tab.Files;

import android.os.Handler;
import android.os.Looper;

import com.lornenia.ctapp.mx.tab.Interfaces.Callback;
import com.lornenia.ctapp.mx.tab.Interfaces.CloseFinish;
import com.lornenia.ctapp.mx.tab.Models.UsersKeys;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DataUsersFile extends ConfigSave implements Serializable {
    private static final String FILE_USERS = "dataUsers.txt";
    private static DataUsersFile instance;
    /**
     * Serialized together with the singleton, so a list stored through setImageList comes back
     * through readObject in Instance.
     */
    private List<UsersKeys> imageList = new ArrayList<>();

    /**
     * Lazily restores the singleton from FILE_USERS on the first call. A null read falls back to a
     * new empty instance, so this never returns null.
     */
    public static DataUsersFile Instance() {

        if (instance == null) {
            instance = (DataUsersFile) readObject(FILE_USERS);

            if (instance == null) {
                instance = new DataUsersFile();
            }

        }
        return instance;
    }

    /**
     * Builds UsersKeys from the "data" array and returns them at once, while image conversion
     * finishes through callbacks. With no "data" array it returns an empty list and never calls
     * callback. Each entry raises loadedCount by one: at once when "isRecognition" is not "1",
     * otherwise in the onLoad passed to Core.ConvertImgUser. Example: 3 entries with one to
     * convert leave the count at 2 after the loop; if that onLoad runs afterwards, it makes the
     * count 3 and calls callback.
     */
    public static List<UsersKeys> mappingList(JSONObject response, CloseFinish callback) {

        JSONObject object;
        List<UsersKeys> list_array = new ArrayList<>();
        if (response.optJSONArray("data") != null) {
            JSONArray array = response.optJSONArray("data");
            // Reset on each call because the counter is static and read by the onLoad callbacks of
            // this run.
            loadedCount = 0;
            for (int i = 0; i < array.length(); i++) {
                object = array.optJSONObject(i);
                UsersKeys data = new UsersKeys();

                data.setId(object.optInt("id"));
                data.setName(object.optString("name"));
                data.setImage(object.optString("image"));
                data.setIsRecognition(object.optInt("isRecognition"));

                // Skips the rectangle when "arrayRect" comes through as JSON null. Indexes 0 to 3
                // map to left, right, top and bottom in that order.
                if (!object.optString("arrayRect").equals("null")) {
                    data.left = object.optJSONArray("arrayRect").optInt(0);
                    data.right = object.optJSONArray("arrayRect").optInt(1);
                    data.top = object.optJSONArray("arrayRect").optInt(2);
                    data.bottom = object.optJSONArray("arrayRect").optInt(3);
                }
                Core.Log("-----------------> Has image" + object.optString("isRecognition"));
                // Compared as text, so a numeric 1 and a string "1" both take the image path.
                if (object.optString("isRecognition").equals("1")) {
                    Core.ConvertImgUser(object.optString("recognition"), i, new Core.countImage() {
                        @Override
                        public void onLoad() {
                            // Close fires for every counted entry, not only the last, so it serves
                            // as a per-entry progress hook.
                            loadedCount++;
                            if (close != null) {
                                close.onClose();
                            }
                            // Finish once every entry is counted
                            if (array.length() == loadedCount) {
                                if (callback != null) {
                                    callback.onClose();
                                }
                            }
                        }
                    });


                } else {
                    loadedCount++;
                    if (close != null) {
                        close.onClose();
                    }
                }
                // Entries are added before their image loads, so the returned list can hold items
                // whose images are still pending.
                list_array.add(data);
            }
            // Entries without an image are counted at once. When that makes every entry counted
            // (an empty array too), no image load is left to finish, so finishing is posted to run
            // after the caller has stored the returned list.
            if (array.length() == loadedCount && callback != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onClose();
                    }
                });
            }
        }

        return list_array;
    }

    /**
     * Shared by mappingList and its pending onLoad callbacks.
     */
    static int loadedCount = 0;

    /**
     * Fetches the user keys for the current profile's app and answers callback with the
     * singleton's list, whether cached, rebuilt or left unchanged. On the rebuild path the answer
     * waits for mappingList to finish.
     */
    public static void loadUsersKeys(Callback<List<UsersKeys>> callback) {
        Request.executeTimeout("keys/users", "listAll&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {

            @Override
            public void onResult(JSONObject response) throws Exception {
                Core.Log("#######response " + response.toString());

                // The raw response is stored before any check, whatever the cache decision.
                ConfigSave.saveObject("dataListUser.txt", response.toString());
                // With no stored md5 (first run), the cache check is skipped and the list is
                // always rebuilt.
                if (ConfigSave.readObject("md5User") != null) {
                    // has counts entries with a bitmap plus entries with isRecognition 0, while no
                    // counts only the latter, so has - no is the number holding a bitmap. Example:
                    // bitmaps on 2 of 3 entries, the third with isRecognition 0: has 3, no 1,
                    // giving 2.
                    int has = 0, no = 0;
                    for (int x = 0; x < DataUsersFile.Instance().getImageList().size(); x++) {
                        if (DataUsersFile.Instance().getImageList().get(x).getBitmap() != null) {
                            has++;
                        }
                        if (DataUsersFile.Instance().getImageList().get(x).getIsRecognition() == 0) {
                            no++;
                            has++;
                        }
                    }
                    Core.Log("People  keys" + DataUsersFile.Instance().getImageList().size() + " . " + has);
                    // Reuse the cached list when the md5 matches and every entry has its image loaded
                    if (response.optString("md5").equals(ConfigSave.readObject("md5User"))
                            && DataUsersFile.Instance().getImageList().size() != 0
                            && response.optJSONArray("data").length() == has - no) {
                        if (callback != null)
                            callback.onResult(DataUsersFile.Instance().imageList);
                    } else {
                        // The new md5 is stored before rebuilding. Clear persists an empty list,
                        // then setImageList persists the new one while its images may still be
                        // loading.
                        ConfigSave.saveObject("md5User", response.optString("md5"));
                        DataUsersFile.Instance().clear();
                        DataUsersFile.Instance().setImageList(mappingList(response, new CloseFinish() {
                            @Override
                            public void onClose() {
                                if (callback != null)
                                    callback.onResult(DataUsersFile.Instance().imageList);
                            }
                        }));

                    }

                } else {
                    ConfigSave.saveObject("md5User", response.optString("md5"));
                    DataUsersFile.Instance().clear();
                    DataUsersFile.Instance().setImageList(mappingList(response, new CloseFinish() {
                        @Override
                        public void onClose() {
                            if (callback != null)
                                callback.onResult(DataUsersFile.Instance().imageList);
                        }
                    }));

                }

            }

            @Override
            public void onError() {
                // On a server error the cached list is returned untouched.
                if (callback != null)
                    callback.onResult(DataUsersFile.Instance().imageList);
            }

            @Override
            public void onFailNetwork() {
                if (callback != null)
                    callback.onResult(DataUsersFile.Instance().imageList);
            }
        });
    }

    public List<UsersKeys> getImageList() {
        return imageList;
    }

    /**
     * Writes the static singleton's field rather than this object's. Called on any instance, it
     * updates and persists the shared one.
     */
    public void setImageList(List<UsersKeys> imageList) {
        this.instance.imageList = imageList;
        saveObject(FILE_USERS, this.instance);
    }

    public void save() {
        saveObject(FILE_USERS, this.instance);
    }

    public void clear() {
        this.instance.imageList = new ArrayList<>();
        saveObject(FILE_USERS, this.instance);
    }

    /**
     * Set from outside and called once per counted entry in every mappingList run; when null, no
     * calls are made.
     */
    public static CloseFinish close;

}
