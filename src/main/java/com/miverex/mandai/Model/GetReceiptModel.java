/*
 * Holds a receipt list response. Gson reads the top-level "status", "messages" and "data" keys
 * into GetReceiptModel, and each element of "data" becomes a Receipt with fourteen string fields.
 * Values are stored as sent and nothing is parsed or checked. Absent keys leave their fields null,
 * and an absent "data" key makes getList() return null, not an empty list.
 */
package com.miverex.mandai.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetReceiptModel
{
    @SerializedName("status")
    private  String status;

    /**
     * The key is "messages" while the field is message. The annotation, not the field name,
     * decides the match.
     */
    @SerializedName("messages")
    private  String message;

    /**
     * Filled from "data" in array order. getList returns this same list object, so edits made
     * through it change the model.
     */
    @SerializedName("data")
    private ArrayList<Receipt> list;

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

    public ArrayList<Receipt> getList() {
        return list;
    }

    public void setList(ArrayList<Receipt> list) {
        this.list = list;
    }

    /**
     * Each Receipt carries two groups of keys, the SH_ ones and the receipt_ ones, all read from
     * the same JSON object. Any key the server leaves out stays null.
     */
    public static class Receipt
    {
        @SerializedName("SH_id")
        private String SH_id;

        @SerializedName("SH_timestamp")
        private String SH_timestamp;

        @SerializedName("SH_date")
        private String SH_date;

        @SerializedName("SH_mobile_number")
        private String SH_mobile_number;

        @SerializedName("SH_type")
        private String SH_type;

        @SerializedName("SH_message")
        private String SH_message;

        @SerializedName("receipt_id")
        private String receipt_id;

        @SerializedName("receipt_date")
        private String receipt_date;

        @SerializedName("member_name")
        private String member_name;

        @SerializedName("receipt_amount")
        private String receipt_amount;

        @SerializedName("to_name")
        private String to_name;

        @SerializedName("receipt_narration")
        private String receipt_narration;

        @SerializedName("bank_name")
        private String bank_name;

        /**
         * SH_count is a String even when the JSON gives a number, so 3 becomes "3". Callers must
         * use Integer.parseInt before doing arithmetic with it.
         */
        @SerializedName("SH_count")
        private String SH_count;

        public String getSH_id() {
            return SH_id;
        }

        public void setSH_id(String SH_id) {
            this.SH_id = SH_id;
        }

        public String getSH_timestamp() {
            return SH_timestamp;
        }

        public void setSH_timestamp(String SH_timestamp) {
            this.SH_timestamp = SH_timestamp;
        }

        public String getSH_date() {
            return SH_date;
        }

        public void setSH_date(String SH_date) {
            this.SH_date = SH_date;
        }

        public String getSH_mobile_number() {
            return SH_mobile_number;
        }

        public void setSH_mobile_number(String SH_mobile_number) {
            this.SH_mobile_number = SH_mobile_number;
        }

        public String getSH_type() {
            return SH_type;
        }

        public void setSH_type(String SH_type) {
            this.SH_type = SH_type;
        }

        public String getSH_message() {
            return SH_message;
        }

        public void setSH_message(String SH_message) {
            this.SH_message = SH_message;
        }

        public String getReceipt_id() {
            return receipt_id;
        }

        public void setReceipt_id(String receipt_id) {
            this.receipt_id = receipt_id;
        }

        public String getReceipt_date() {
            return receipt_date;
        }

        public void setReceipt_date(String receipt_date) {
            this.receipt_date = receipt_date;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        /**
         * Returned as text. A null here means the key was missing, and parsing null throws, so
         * test it first.
         */
        public String getReceipt_amount() {
            return receipt_amount;
        }

        public void setReceipt_amount(String receipt_amount) {
            this.receipt_amount = receipt_amount;
        }

        public String getTo_name() {
            return to_name;
        }

        public void setTo_name(String to_name) {
            this.to_name = to_name;
        }

        public String getReceipt_narration() {
            return receipt_narration;
        }

        public void setReceipt_narration(String receipt_narration) {
            this.receipt_narration = receipt_narration;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getSH_count() {
            return SH_count;
        }

        public void setSH_count(String SH_count) {
            this.SH_count = SH_count;
        }
    }
}
