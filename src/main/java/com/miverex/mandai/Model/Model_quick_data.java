/*
 * Maps a JSON response whose "Data" key holds an array of records onto a list of Dateget objects,
 * with Gson's @SerializedName annotations choosing each JSON key. Gson fills list_date through the
 * outer class and builds each array element as an instance of the static nested Dateget. All
 * Dateget fields are Strings, so Gson reads JSON numbers into them as their text. Records carry
 * ids alongside names for the farmer, transporter, material and member, plus grade, item, rate,
 * weight and total values. A key missing from the payload leaves its field null, and toString
 * renders every field through its getter.
 */
package com.miverex.mandai.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Model_quick_data {
    /**
     * The JSON key is "Data" while the Java field is list_date, so editing the annotation, not the
     * field name, changes which key Gson reads. If the key is absent, list_date stays null, and
     * callers that iterate it need a null check.
     */
    @SerializedName("Data")
    private ArrayList<Dateget> list_date;

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this model's contents.
     */
    public ArrayList<Dateget> getList_date() {
        return list_date;
    }

    public void setList_date(ArrayList<Dateget> list_date) {
        this.list_date = list_date;
    }

    /**
     * Static, so instances need no enclosing Model_quick_data; each array element under "Data"
     * becomes one Dateget.
     */
    public static class Dateget {

        /**
         * Read from the JSON key "type"; the class attaches no meaning to its values and nothing
         * here branches on it.
         */
        @SerializedName("type")
        private String type;

        @SerializedName("QI_farmer_id")
        private String QI_farmer_id;

        @SerializedName("QI_transporter_id")
        private String QI_transporter_id;

        @SerializedName("QI_material_id")
        private String QI_material_id;

        @SerializedName("QI_grade")
        private String QI_grade;

        @SerializedName("QI_items")
        private String QI_items;

        @SerializedName("QI_rate")
        private String QI_rate;

        @SerializedName("QI_net_weight")
        private String QI_net_weight;

        @SerializedName("QI_total")
        private String QI_total;

        /**
         * Names such as member_name sit beside the id fields and are not looked up from them here;
         * both come straight from the payload.
         */
        @SerializedName("member_name")
        private String member_name;

        @SerializedName("QI_member_rate")
        private String QI_member_rate;

        @SerializedName("colour")
        private String colour;

        @SerializedName("farmer_name")
        private String farmer_name;

        @SerializedName("transporter_name")
        private String transporter_name;

        @SerializedName("material_name")
        private String material_name;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getQI_farmer_id() {
            return QI_farmer_id;
        }

        public void setQI_farmer_id(String QI_farmer_id) {
            this.QI_farmer_id = QI_farmer_id;
        }

        public String getQI_transporter_id() {
            return QI_transporter_id;
        }

        public void setQI_transporter_id(String QI_transporter_id) {
            this.QI_transporter_id = QI_transporter_id;
        }

        public String getQI_material_id() {
            return QI_material_id;
        }

        public void setQI_material_id(String QI_material_id) {
            this.QI_material_id = QI_material_id;
        }

        public String getQI_grade() {
            return QI_grade;
        }

        public void setQI_grade(String QI_grade) {
            this.QI_grade = QI_grade;
        }

        public String getQI_items() {
            return QI_items;
        }

        public void setQI_items(String QI_items) {
            this.QI_items = QI_items;
        }

        public String getQI_rate() {
            return QI_rate;
        }

        public void setQI_rate(String QI_rate) {
            this.QI_rate = QI_rate;
        }

        public String getQI_net_weight() {
            return QI_net_weight;
        }

        public void setQI_net_weight(String QI_net_weight) {
            this.QI_net_weight = QI_net_weight;
        }

        public String getQI_total() {
            return QI_total;
        }

        public void setQI_total(String QI_total) {
            this.QI_total = QI_total;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getQI_member_rate() {
            return QI_member_rate;
        }

        public void setQI_member_rate(String QI_member_rate) {
            this.QI_member_rate = QI_member_rate;
        }

        public String getColour() {
            return colour;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public String getFarmer_name() {
            return farmer_name;
        }

        public void setFarmer_name(String farmer_name) {
            this.farmer_name = farmer_name;
        }

        public String getMaterial_name() {
            return material_name;
        }

        public void setMaterial_name(String material_name) {
            this.material_name = material_name;
        }

        public String getTransporter_name() {
            return transporter_name;
        }

        public void setTransporter_name(String transporter_name) {
            this.transporter_name = transporter_name;
        }

        /**
         * Builds the text by calling each getter in declaration order. Only type is wrapped in
         * single quotes, and a null field prints as null. For type "A" with nothing else set, the
         * result starts Dateget{type='A', QI_farmer_id=null, and ends material_name=null}.
         */
        @Override
        public String toString() {
            return "Dateget{" +
                    "type='" + getType() + '\'' +
                    ", QI_farmer_id=" + getQI_farmer_id() +
                    ", QI_transporter_id=" + getQI_transporter_id() +
                    ", QI_material_id=" + getQI_material_id() +
                    ", QI_grade=" + getQI_grade() +
                    ", QI_items=" + getQI_items() +
                    ", QI_rate=" + getQI_rate() +
                    ", QI_net_weight=" + getQI_net_weight() +
                    ", QI_total=" + getQI_total() +
                    ", member_name=" + getMember_name() +
                    ", QI_member_rate=" + getQI_member_rate() +
                    ", colour=" + getColour() +
                    ", farmer_name=" + getFarmer_name() +
                    ", transpoter_name=" + getTransporter_name() +
                    ", material_name=" + getMaterial_name() +
                    '}';
        }
    }
}
