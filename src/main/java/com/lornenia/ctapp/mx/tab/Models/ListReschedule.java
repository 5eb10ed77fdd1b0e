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
 * Rescheduled visit of the day parsed from the response "data" array. json keeps the whole entry, the
 * visit object that UserVisite shows through UserVisite.viewVisit.
 */
public class ListReschedule extends ConfigSave implements Serializable {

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
    public static List<ListReschedule> mappingList(JSONObject response) {
        List<ListReschedule> mList = new ArrayList<>();

        if(!response.optString("data").equals("")) {
            JSONArray responseList = response.optJSONArray("data");

            for (int i = 0; i < responseList.length(); i++) {
                JSONObject claim = responseList.optJSONObject(i);
                ListReschedule listReschedule = new ListReschedule();
                listReschedule.name = claim.optString("name");
                listReschedule.company = claim.optString("business");
                listReschedule.anfitrion = claim.optJSONObject("host").optString("name");
                listReschedule.json = claim;

                mList.add(listReschedule);
            }
        }

        return mList;
    }

    /**
     * Runs the request and maps a successful response. A null callback discards every outcome, and
     * mapping exceptions go to Request.
     */
    public static void loadDataCard(String action, String parameter, final Callback<List<ListReschedule>> callback){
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
