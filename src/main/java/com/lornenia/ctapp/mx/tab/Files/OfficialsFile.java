/*
 * Keeps a persisted singleton list of officials and refreshes it from the server. loadOfficial
 * fetches all officers for the current app and checks the response md5 against the one stored
 * under "md5Off". If the md5 differs, or the cached images are incomplete, the list is cleared,
 * rebuilt by mappingList and saved through setImageList. mappingList tallies entries in the static
 * loadedCount, signalling the static close hook per entry and its CloseFinish when the tally
 * reaches the array length. Failed requests answer with the cached list.
 */
package com.lornenia.ctapp.mx.tab.Files;

import android.os.Handler;
import android.os.Looper;

import com.lornenia.ctapp.mx.tab.Interfaces.Callback;
import com.lornenia.ctapp.mx.tab.Interfaces.CloseFinish;
import com.lornenia.ctapp.mx.tab.Models.Official;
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

public final class OfficialsFile extends ConfigSave implements Serializable {
    private static final String FILE_OFFICIALS = "file.officials";
    private static OfficialsFile instance;
    /**
     * Persisted with the singleton through saveObject, so it outlives the process.
     */
    private List<Official> imageList = new ArrayList<>();

    /**
     * On first use the singleton is read from FILE_OFFICIALS, and a new empty one is made when
     * nothing is read. It is non-null after the first call.
     */
    public static OfficialsFile Instance() {

        if (instance == null) {
            instance = (OfficialsFile) readObject(FILE_OFFICIALS);

            if (instance == null)
                instance = new OfficialsFile();

        }
        return instance;
    }

    /**
     * Maps each "data" element to an Official and returns the list before image conversion
     * completes. Without a "data" array it returns an empty list and callback is never invoked.
     * Example: 4 entries with two "hasImage" of "1" leave loadedCount at 2 after the loop; if both
     * conversions report later, the second onLoad makes it 4 and invokes callback.
     */
    public static List<Official> mappingList(JSONObject response, CloseFinish callback) {
        JSONObject object;
        List<Official> list_array = new ArrayList<>();
        if (response.optJSONArray("data") != null) {
            JSONArray array = response.optJSONArray("data");
            // Reset per run because onLoad callbacks read and raise this shared static counter.
            loadedCount = 0;
            for (int i = 0; i < array.length(); i++) {
                object = array.optJSONObject(i);
                Official data = new Official();

                data.setId(object.optInt("id"));
                data.setName(object.optString("name"));
                data.setStatus(object.optInt("status"));
                data.setRol(object.optInt("rol"));
                // The model's hasImage comes from the "reconigtion" key. The branch below tests
                // the response's "hasImage" key, while the cache check in loadOfficial reads the
                // model value.
                data.setHasImage(object.optInt("reconigtion"));
                data.setUser(object.optString("user"));
                data.setPassword(object.optString("password"));
                // A JSON-null "arrayRect" leaves the rectangle fields unset. Otherwise elements 0
                // to 3 give left, right, top and bottom.
                if (!object.optString("arrayRect").equals("null")) {
                    data.left = object.optJSONArray("arrayRect").optInt(0);
                    data.right = object.optJSONArray("arrayRect").optInt(1);
                    data.top = object.optJSONArray("arrayRect").optInt(2);
                    data.bottom = object.optJSONArray("arrayRect").optInt(3);
                }
                Core.Log("-----------------> Has image" + object.optString("hasImage"));
                // Text comparison, so numeric 1 and string "1" both start a conversion.
                if (object.optString("hasImage").equals("1")) {

                    Core.ConvertImage(object.optString("recognition"), i, new Core.countImage() {
                        @Override
                        public void onLoad() {
                            // Counted before close is signalled, so the hook sees the updated
                            // tally.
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
                // Added whether or not its image has loaded yet.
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
     * Read and raised by both the mapping loop and pending conversion callbacks.
     */
    static int loadedCount = 0;

    /**
     * Requests every officer for the current profile's app and always replies through callback
     * with the singleton's list. On a rebuild, the reply comes only once mappingList reports
     * completion.
     */
    public static void loadOfficial(Callback<List<Official>> callback) {
        Request.executeTimeout("oauth", "getAllOfficers&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {

            @Override
            public void onResult(JSONObject response) throws Exception {
                // The response carries officer credentials, so its body is not logged
                Core.Log("#######response received");

                // No stored md5 means nothing to compare, so the list is rebuilt.
                if (ConfigSave.readObject("md5Off") != null) {
                    // Entries with hasImage 0 raise both has and no, so has - no counts only
                    // entries with a bitmap. Example: 3 cached officials, 1 with a bitmap and 2
                    // with hasImage 0: has 3, no 2, giving 1.
                    int has = 0, no = 0;
                    for (int x = 0; x < OfficialsFile.Instance().getImageList().size(); x++) {
                        if (OfficialsFile.Instance().getImageList().get(x).getBitmap() != null) {
                            has++;
                        }
                        if (OfficialsFile.Instance().getImageList().get(x).getHasImage() == 0) {
                            no++;
                            has++;
                        }
                    }
                    Core.Log("People  " + OfficialsFile.Instance().getImageList().size() + " . " + has);
                    // Reuse the cached list when the md5 matches and every entry has its image loaded
                    if (response.optString("md5").equals(ConfigSave.readObject("md5Off"))
                            && OfficialsFile.Instance().getImageList().size() != 0
                            && response.optJSONArray("data").length() == has - no) {
                        if (callback != null)
                            callback.onResult(OfficialsFile.Instance().imageList);
                    } else {
                        // The md5 is saved before rebuilding, and clear persists an empty list
                        // ahead of setImageList.
                        ConfigSave.saveObject("md5Off", response.optString("md5"));
                        OfficialsFile.Instance().clear();
                        OfficialsFile.Instance().setImageList(mappingList(response, new CloseFinish() {
                            @Override
                            public void onClose() {
                                if (callback != null)
                                    callback.onResult(OfficialsFile.Instance().imageList);
                            }
                        }));

                    }

                } else {
                    ConfigSave.saveObject("md5Off", response.optString("md5"));
                    OfficialsFile.Instance().clear();
                    OfficialsFile.Instance().setImageList(mappingList(response, new CloseFinish() {
                        @Override
                        public void onClose() {
                            if (callback != null)
                                callback.onResult(OfficialsFile.Instance().imageList);
                        }
                    }));

                }

            }

            @Override
            public void onError() {
                // Server errors leave the cache as it is and return it.
                if (callback != null)
                    callback.onResult(OfficialsFile.Instance().imageList);
            }

            @Override
            public void onFailNetwork() {
                // Network failures behave the same as errors, so callers still receive a list.
                if (callback != null)
                    callback.onResult(OfficialsFile.Instance().imageList);
            }
        });
    }


    public List<Official> getImageList() {
        return imageList;
    }

    /**
     * Assigns to the static singleton and persists it, whichever instance is used for the call.
     */
    public void setImageList(List<Official> imageList) {
        this.instance.imageList = imageList;
        saveObject(FILE_OFFICIALS, this.instance);
    }

    public void save() {
        saveObject(FILE_OFFICIALS, this.instance);
    }

    public void clear() {
        this.instance.imageList = new ArrayList<>();
        // Persists immediately, so the empty list replaces the stored one at once.
        saveObject(FILE_OFFICIALS, this.instance);
    }

    /**
     * Optional external hook, called for each counted entry in any mappingList run.
     */
    public static CloseFinish close;

}
