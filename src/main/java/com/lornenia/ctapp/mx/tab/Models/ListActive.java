/*
 * Holds one active visit record parsed from server JSON: visitor, company, host, schedule,
 * department status, vehicle details, document and image values, and raw JSON arrays for
 * companions, tools, teams and team photos. mappingList turns a response's "data" array into a
 * list of these records, and loadDataCard runs a request through Request.executeTimeout and hands
 * the mapped list to a Callback. Request errors reach the callback as onFail and network failures
 * as onFailNetwork. String fields start as empty strings, while the four JSONArray fields start
 * null.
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

public class ListActive extends ConfigSave implements Serializable {

    private String id      = "";
    private String name    = "";
    private String company = "";
    private String reasonVisit = "";
    private String anfitrion   = "";
    private String department = "";
    private String day     = "";
    private String hrs     = "";
    private String status  = "";
    /**
     * Holds a readable label built from the server's statusDepartment code, not the code itself;
     * any code other than 0, 1 or 2 leaves it "".
     */
    private String statusDep  = "";
    private String vehicle = "";
    private String brand = "";
    private String model = "";
    private String plates = "";
    private String color = "";
    private String typeVehicle = "";
    private String access = "";
    private String document = "";
    private String image = "";
    private String documentImage = "";
    private String imgVehicle = "";
    private String imgPlate = "";

    /**
     * These keep the server's raw JSON and start null; mappingList sets each only when its key
     * holds an array, so readers must check for null.
     */
    private JSONArray listCompanions;
    private JSONArray listTools;
    private JSONArray listTeams;
    private JSONArray listTeamPhotos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getReasonVisit() {
        return reasonVisit;
    }

    public void setReasonVisit(String reasonVisit) {
        this.reasonVisit = reasonVisit;
    }

    public String getAnfitrion() {
        return anfitrion;
    }

    public void setAnfitrion(String anfitrion) {
        this.anfitrion = anfitrion;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getHrs() {
        return hrs;
    }

    public void setHrs(String hrs) {
        this.hrs = hrs;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDep() {
        return statusDep;
    }

    public void setStatusDep(String statusDep) {
        this.statusDep = statusDep;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPlates() {
        return plates;
    }

    public void setPlates(String plates) {
        this.plates = plates;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTypeVehicle() {
        return typeVehicle;
    }

    public void setTypeVehicle(String typeVehicle) {
        this.typeVehicle = typeVehicle;
    }

    public JSONArray getListCompanions() {
        return listCompanions;
    }

    public void setListCompanions(JSONArray listCompanions) {
        this.listCompanions = listCompanions;
    }

    public JSONArray getListTools() {
        return listTools;
    }

    public void setListTools(JSONArray listTools) {
        this.listTools = listTools;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public JSONArray getListTeams() {
        return listTeams;
    }

    public void setListTeams(JSONArray listTeams) {
        this.listTeams = listTeams;
    }

    public JSONArray getListTeamPhotos() {
        return listTeamPhotos;
    }

    public void setListTeamPhotos(JSONArray listTeamPhotos) {
        this.listTeamPhotos = listTeamPhotos;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDocumentImage() {
        return documentImage;
    }

    public void setDocumentImage(String documentImage) {
        this.documentImage = documentImage;
    }

    public String getImgVehicle() {
        return imgVehicle;
    }

    public void setImgVehicle(String imgVehicle) {
        this.imgVehicle = imgVehicle;
    }

    public String getImgPlate() {
        return imgPlate;
    }

    public void setImgPlate(String imgPlate) {
        this.imgPlate = imgPlate;
    }

    /**
     * Builds one ListActive per element of the response's "data" array, in array order. A missing
     * data key makes optString return "", so the method returns an empty list instead of reading
     * any array.
     */
    public static List<ListActive> mappingList(JSONObject response) {
        List<ListActive> mList = new ArrayList<>();

        if(!response.optString("data").equals("")) {
            JSONArray responseList = response.optJSONArray("data");

            for (int i = 0; i < responseList.length(); i++) {
                JSONObject claim = responseList.optJSONObject(i);
                ListActive listActive = new ListActive();
                // optString returns "" for absent keys and the text form of numbers, so an id of
                // 42 is stored as "42".
                listActive.setId(claim.optString("id"));
                listActive.setName(claim.optString("name"));
                listActive.setCompany(claim.optString("business"));
                // Department comes from the nested host object's job, and anfitrion later from its
                // name, so both values depend on host being an object.
                listActive.setDepartment(claim.optJSONObject("host").optString("job"));
                listActive.setDay(claim.optString("date"));
                listActive.setHrs(claim.optString("time"));
                listActive.setAccess(claim.optString("access"));
                listActive.setImage(claim.optString("image"));
                listActive.setDocumentImage(claim.optString("documentImage"));
                // Codes are compared as text, so a numeric 1 and a string "1" both give "Dentro
                // del departamento".
                if(claim.optString("statusDepartment").equals("0"))
                    listActive.setStatusDep("Sin accesar al departamento");
                else if(claim.optString("statusDepartment").equals("1"))
                    listActive.setStatusDep("Dentro del departamento");
                else if(claim.optString("statusDepartment").equals("2"))
                    listActive.setStatusDep("Fuera del departamento");
                // vehicle holds the object's JSON text. It holds "null" when the server sends JSON
                // null, because optString renders JSONObject.NULL as "null", and when it sends no
                // vehicle at all.
                listActive.setVehicle(claim.optString("vehicle", "null"));
                // Vehicle details are filled only when vehicle is an object. Otherwise brand
                // through imgPlate stay "".
                if(claim.optJSONObject("vehicle") != null){
                    listActive.setBrand(claim.optJSONObject("vehicle").optString("brand"));
                    listActive.setModel(claim.optJSONObject("vehicle").optString("model"));
                    listActive.setPlates(claim.optJSONObject("vehicle").optString("plates"));
                    listActive.setColor(claim.optJSONObject("vehicle").optString("color"));
                    listActive.setTypeVehicle(claim.optJSONObject("vehicle").optString("type"));
                    listActive.setImgVehicle(claim.optJSONObject("vehicle").optString("image"));
                    listActive.setImgPlate(claim.optJSONObject("vehicle").optString("platesImage"));
                }
                listActive.setReasonVisit(claim.optString("reason"));
                listActive.setAnfitrion(claim.optJSONObject("host").optString("name"));
                // An array is assigned only when its key holds one, otherwise the field stays
                // null; an empty array [] is still assigned.
                if(claim.optJSONArray("companion") != null)
                    listActive.setListCompanions(claim.optJSONArray("companion"));
                if(claim.optJSONArray("tool") != null)
                    listActive.setListTools(claim.optJSONArray("tool"));
                if(claim.optJSONArray("team") != null)
                    listActive.setListTeams(claim.optJSONArray("team"));
                if(claim.optJSONArray("team_photos") != null)
                    listActive.setListTeamPhotos(claim.optJSONArray("team_photos"));

                listActive.setDocument(claim.optString("document"));

                mList.add(listActive);
            }
        }

        return mList;
    }

    /**
     * Runs the action with its parameter through Request.executeTimeout and forwards the outcome.
     * A null callback is allowed, because each branch checks it before calling.
     */
    public static void loadDataCard(String action, String parameter, final Callback<List<ListActive>> callback){
        Request.executeTimeout(action, parameter, new CallbackRequest.Network() {
            @Override
            public void onResult(JSONObject response) throws Exception{
                // onResult is declared to throw, so an exception raised while mapping leaves this
                // method and is not turned into onFail here.
                if(callback != null) callback.onResult(mappingList(response));
            }

            @Override
            public void onError() {
                // Request's onError is reported as onFail, and network failures keep their own
                // separate path.
                if(callback != null) callback.onFail();
            }

            @Override
            public void onFailNetwork() {
                if(callback != null) callback.onFailNetwork();
            }
        });
    }

}
