/*
 * Holds one parcel-log record with intake and release fields, destination, sender, description,
 * receiver, observations and a numeric status. mappingList builds a list from a response's "data"
 * array, and loadDataCard fetches it through Request.executeTimeout and passes the list or a
 * failure to a Callback, the same way ListActive does. String fields default to "" and the two int
 * fields to 0.
 */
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

public class ListParcel extends ConfigSave implements Serializable {

    /**
     * id and status are read with optInt, which gives 0 for a missing or non-numeric value and
     * converts numeric strings, so "7" becomes 7.
     */
    private int id = 0;
    /**
     * mappingList never fills officerInt, dateInt, officerOut, dateOut or the two officer name
     * fields, so after mapping they stay "" until a setter is called.
     */
    private String officerInt = "";
    private String dateInt = "";
    private String company = "";
    private String destiny = "";
    private String sender = "";
    private String description = "";
    private String personReceiver = "";
    private String officerOut = "";
    private String dateOut = "";
    private String observations = "";
    private int status = 0;

    private String officerIntName = "";
    private String officerOutName = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOfficerInt() {
        return officerInt;
    }

    public void setOfficerInt(String officerInt) {
        this.officerInt = officerInt;
    }

    public String getDateInt() {
        return dateInt;
    }

    public void setDateInt(String dateInt) {
        this.dateInt = dateInt;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDestiny() {
        return destiny;
    }

    public void setDestiny(String destiny) {
        this.destiny = destiny;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPersonReceiver() {
        return personReceiver;
    }

    public void setPersonReceiver(String personReceiver) {
        this.personReceiver = personReceiver;
    }

    public String getOfficerOut() {
        return officerOut;
    }

    public void setOfficerOut(String officerOut) {
        this.officerOut = officerOut;
    }

    public String getDateOut() {
        return dateOut;
    }

    public void setDateOut(String dateOut) {
        this.dateOut = dateOut;
    }

    public String getObservations() {
        return observations;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOfficerIntName() {
        return officerIntName;
    }

    public void setOfficerIntName(String officerIntName) {
        this.officerIntName = officerIntName;
    }

    public String getOfficerOutName() {
        return officerOutName;
    }

    public void setOfficerOutName(String officerOutName) {
        this.officerOutName = officerOutName;
    }

    /**
     * A missing data key gives an empty list; otherwise each array element yields one parcel, in
     * array order.
     */
    public static List<ListParcel> mappingList(JSONObject response) {
        List<ListParcel> mList = new ArrayList<>();

        if(!response.optString("data").equals("")) {
            JSONArray responseList = response.optJSONArray("data");

            for (int i = 0; i < responseList.length(); i++) {
                JSONObject claim = responseList.optJSONObject(i);
                ListParcel listParcel = new ListParcel();
                listParcel.setId(claim.optInt("id"));
                listParcel.setCompany(claim.optString("company"));
                listParcel.setDestiny(claim.optString("destiny"));
                listParcel.setSender(claim.optString("sender"));
                listParcel.setDescription(claim.optString("description"));
                listParcel.setPersonReceiver(claim.optString("personReceiver"));
                listParcel.setObservations(claim.optString("observations"));
                // A status sent as 2 or as "2" is stored as 2, and a non-numeric value is stored
                // as 0.
                listParcel.setStatus(claim.optInt("status"));

                mList.add(listParcel);
            }
        }

        return mList;
    }

    /**
     * Fetches through Request.executeTimeout and hands the mapped list to the callback, which may
     * be null.
     */
    public static void loadDataCard(String action, String parameter, final Callback<List<ListParcel>> callback){
        Request.executeTimeout(action, parameter, new CallbackRequest.Network() {
            @Override
            public void onResult(JSONObject response) throws Exception{
                // An exception thrown while mapping leaves onResult here instead of reaching
                // onFail.
                if(callback != null) callback.onResult(mappingList(response));
            }

            @Override
            public void onError() {
                // Server errors become onFail, while network failures go to onFailNetwork below.
                if(callback != null) callback.onFail();
            }

            @Override
            public void onFailNetwork() {
                if(callback != null) callback.onFailNetwork();
            }
        });
    }

}
