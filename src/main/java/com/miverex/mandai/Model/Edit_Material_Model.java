/*
 * Holds the JSON reply of the material edit call, with fields that mirror the form keys
 * editMaterialItem sends, so one set of names covers both request and response. Gson fills each
 * private field from the key in its @SerializedName and leaves the field null when that key is
 * absent. Every value, numeric ones included, is kept as a String and must be parsed before any
 * arithmetic.
 */
package com.miverex.mandai.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Edit_Material_Model {

    /**
     * status is raw text, so any success test has to compare strings.
     */
    @SerializedName("status")
    private String status;

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The JSON key is the plural messages while the field and its accessors are singular; a reply
     * that sends message instead leaves this null.
     */
    @SerializedName("messages")
    private String message;

    @Expose
    @SerializedName("material_id")
    private String material_id;

    @Expose
    @SerializedName("material_name")
    private String material_name;

    @Expose
    @SerializedName("material_unit_id")
    private String material_unit_id;

    /**
     * The key spelling comission must match the server's and editMaterialItem's form field
     * exactly; changing it in only one place stops Gson from filling this field.
     */
    @Expose
    @SerializedName("material_comission")
    private String material_comission;

    @Expose
    @SerializedName("material_porterage")
    private String material_porterage;

    @Expose
    @SerializedName("material_bharai")
    private String material_bharai;

    @Expose
    @SerializedName("material_weighting")
    private String material_weighting;

    @Expose
    @SerializedName("material_freight")
    private String material_freight;


    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public String getMaterial_unit_id() {
        return material_unit_id;
    }

    public void setMaterial_unit_id(String material_unit_id) {
        this.material_unit_id = material_unit_id;
    }

    public String getMaterial_comission() {
        return material_comission;
    }

    public void setMaterial_comission(String material_comission) {
        this.material_comission = material_comission;
    }

    public String getMaterial_porterage() {
        return material_porterage;
    }

    public void setMaterial_porterage(String material_porterage) {
        this.material_porterage = material_porterage;
    }

    public String getMaterial_bharai() {
        return material_bharai;
    }

    public void setMaterial_bharai(String material_bharai) {
        this.material_bharai = material_bharai;
    }

    public String getMaterial_weighting() {
        return material_weighting;
    }

    public void setMaterial_weighting(String material_weighting) {
        this.material_weighting = material_weighting;
    }

    public String getMaterial_freight() {
        return material_freight;
    }

    public void setMaterial_freight(String material_freight) {
        this.material_freight = material_freight;
    }
}
