package com.lornenia.ctapp.mx.tab.Models;

import com.lornenia.ctapp.mx.tab.Interfaces.Callback;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Programmed visit parsed from the response "data" array. brand stays "" when the visit has no
 * vehicle, and Evidences then shows no vehicle block.
 */
public class ListProgram extends ConfigSave implements Serializable {

    private String id = "";
    private String name = "";
    private String imgVisitor = "";
    private String imgDocVisitor = "";
    private String brand = "";
    private String plates = "";
    private String imgVehicle = "";
    private String imgPlates = "";
    private List<String> nameCompanion = new ArrayList<>();
    private List<Companion> companionList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgVisitor() {
        return imgVisitor;
    }

    public String getImgDocVisitor() {
        return imgDocVisitor;
    }

    public String getBrand() {
        return brand;
    }

    public String getPlates() {
        return plates;
    }

    public String getImgVehicle() {
        return imgVehicle;
    }

    public String getImgPlates() {
        return imgPlates;
    }

    /**
     * Entry i is the name of the companion at index i of getCompanionList().
     */
    public List<String> getNameCompanion() {
        return nameCompanion;
    }

    public List<Companion> getCompanionList() {
        return companionList;
    }

    /**
     * Photo URLs of one companion.
     */
    public static class Companion implements Serializable {

        private String profile = "";
        private String document = "";

        public String getProfile() {
            return profile;
        }

        public String getDocument() {
            return document;
        }
    }

    /**
     * Maps each entry of "data" in server order. Absent or empty "data" returns an empty list.
     */
    public static List<ListProgram> mappingList(JSONObject response) {
        List<ListProgram> mList = new ArrayList<>();

        if(!response.optString("data").equals("")) {
            JSONArray responseList = response.optJSONArray("data");

            for (int i = 0; i < responseList.length(); i++) {
                JSONObject claim = responseList.optJSONObject(i);
                ListProgram listProgram = new ListProgram();
                listProgram.id = claim.optString("id");
                listProgram.name = claim.optString("name");
                listProgram.imgVisitor = claim.optString("image");
                listProgram.imgDocVisitor = claim.optString("documentImage");
                // A JSON null vehicle leaves brand, plates and both images as "".
                if(claim.optJSONObject("vehicle") != null){
                    listProgram.brand = claim.optJSONObject("vehicle").optString("brand");
                    listProgram.plates = claim.optJSONObject("vehicle").optString("plates");
                    listProgram.imgVehicle = claim.optJSONObject("vehicle").optString("image");
                    listProgram.imgPlates = claim.optJSONObject("vehicle").optString("platesImage");
                }
                if(claim.optJSONArray("companion") != null){
                    for (int j = 0; j < claim.optJSONArray("companion").length(); j++) {
                        JSONObject object = claim.optJSONArray("companion").optJSONObject(j);
                        Companion companion = new Companion();
                        companion.profile = object.optString("image");
                        companion.document = object.optString("documentImage");
                        listProgram.nameCompanion.add(object.optString("name"));
                        listProgram.companionList.add(companion);
                    }
                }

                mList.add(listProgram);
            }
        }

        return mList;
    }

    /**
     * Runs the request and maps a successful response. A null callback discards every outcome, and
     * mapping exceptions go to Request.
     */
    public static void loadDataCard(String action, String parameter, final Callback<List<ListProgram>> callback){
        Request.executeTimeout(action, parameter, new CallbackRequest.Network() {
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
