package com.lornenia.ctapp.mx.tab.Models;

import com.lornenia.ctapp.mx.tab.Interfaces.Callback;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Official shown in ListOfficial, from the officers list ("oauth" getAllOfficers). password is
 * the Base64 text the server sends.
 */
public class Officials extends ConfigSave implements Serializable {

    private String id = "";
    private String name = "";
    private String user = "";
    private String password = "";
    private String image = "";
    private String rolName = "";
    private int hasImage;
    private String imageRecognition = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public String getImage() {
        return image;
    }

    public String getRolName() {
        return rolName;
    }

    public int getHasImage() {
        return hasImage;
    }

    public String getImageRecognition() {
        return imageRecognition;
    }

    /**
     * Maps each entry of "data" in server order. Absent or empty "data" returns an empty list.
     */
    public static List<Officials> mappingList(JSONObject response) {
        List<Officials> mList = new ArrayList<>();

        if(!response.optString("data").equals("")) {
            JSONArray responseList = response.optJSONArray("data");

            for (int i = 0; i < responseList.length(); i++) {
                JSONObject claim = responseList.optJSONObject(i);
                Officials officials = new Officials();
                officials.id = claim.optString("id");
                officials.name = claim.optString("name");
                officials.user = claim.optString("user");
                officials.password = claim.optString("password");
                officials.image = claim.optString("image");
                officials.rolName = claim.optString("rolName");
                officials.hasImage = claim.optInt("hasImage");
                officials.imageRecognition = claim.optString("recognition");

                mList.add(officials);
            }
        }

        return mList;
    }

    /**
     * Loads the officials and maps a successful response. A null callback discards every outcome,
     * and mapping exceptions go to Request.
     */
    public static void loadOfficials(final Callback<List<Officials>> callback){
        Request.executeTimeout("oauth", "getAllOfficers&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
            @Override
            public void onResult(JSONObject response) throws Exception{
                if(callback != null) callback.onResult(mappingList(response));
            }

            @Override
            public void onError() {
                if(callback != null) callback.onFail();
            }

            @Override
            public void onFailNetwork() {
                if(callback != null) callback.onFailNetwork();
            }
        });
    }

}
