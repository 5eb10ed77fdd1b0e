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
 * Refused visit of the day parsed from the response "data" array. json keeps the whole entry, the
 * visit object that UserVisite shows through UserVisite.viewVisit.
 */
public class ListRefused extends ConfigSave implements Serializable {

    private String name = "";
    private String company = "";
    private String anfitrion = "";
    private JSONObject json;

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getAnfitrion() {
        return anfitrion;
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * Maps each entry of "data" in server order. Absent or empty "data" returns an empty list.
     */
    public static List<ListRefused> mappingList(JSONObject response) {
        List<ListRefused> mList = new ArrayList<>();

        if(!response.optString("data").equals("")) {
            JSONArray responseList = response.optJSONArray("data");

            for (int i = 0; i < responseList.length(); i++) {
                JSONObject claim = responseList.optJSONObject(i);
                ListRefused listRefused = new ListRefused();
                listRefused.name = claim.optString("name");
                listRefused.company = claim.optString("business");
                listRefused.anfitrion = claim.optJSONObject("host").optString("name");
                listRefused.json = claim;

                mList.add(listRefused);
            }
        }

        return mList;
    }

    /**
     * Runs the request and maps a successful response. A null callback discards every outcome, and
     * mapping exceptions go to Request.
     */
    public static void loadDataCard(String action, String parameter, final Callback<List<ListRefused>> callback){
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
