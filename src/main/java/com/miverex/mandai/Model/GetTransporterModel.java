/*
 * Holds the parsed reply of a transporter lookup: Gson fills the top-level status, message and
 * data fields from JSON, and data becomes a list of Transporter entries. Every value, including
 * ids, amounts and phone numbers, is kept as text, so callers that do arithmetic must parse it and
 * must handle null or non-numeric values themselves. Any field whose JSON key is missing stays
 * null, and that includes the list.
 */
package com.miverex.mandai.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetTransporterModel {

    @SerializedName("status")
    private String status;
    /**
     * The JSON key is "messages" while the field is message; the annotation decides which key Gson
     * reads, so changing the key on either side breaks the match.
     */
    @SerializedName("messages")
    private String message;
    @SerializedName("data")
    private ArrayList<Transporter> list;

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
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object too.
     */
    public ArrayList<Transporter> getList() {
        return list;
    }

    public void setList(ArrayList<Transporter> list) {
        this.list = list;
    }

    /**
     * Declared static so Gson can build each entry without an enclosing GetTransporterModel
     * instance; there is one object per element of the data array.
     */
    public static class Transporter {

        @SerializedName("member_id")
        private String member_id;
        @SerializedName("member_opening_balance")
        private String member_opening_balance;
        @SerializedName("member_credit_amt")
        private String member_credit_amt;
        @SerializedName("member_receive_amt")
        private String member_receive_amt;
        @SerializedName("member_balance_amt")
        private String member_balance_amt;
        @SerializedName("member_name")
        private String member_name;
        @SerializedName("member_freight_rate")
        private String member_freight_rate;
        @SerializedName("member_mobile_number")
        private String member_mobile_number;

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getMember_freight_rate() {
            return member_freight_rate;
        }

        public void setMember_freight_rate(String member_freight_rate) {
            this.member_freight_rate = member_freight_rate;
        }

        public String getMember_opening_balance() {
            return member_opening_balance;
        }

        public void setMember_opening_balance(String member_opening_balance) {
            this.member_opening_balance = member_opening_balance;
        }

        public String getMember_credit_amt() {
            return member_credit_amt;
        }

        public void setMember_credit_amt(String member_credit_amt) {
            this.member_credit_amt = member_credit_amt;
        }

        public String getMember_receive_amt() {
            return member_receive_amt;
        }

        public void setMember_receive_amt(String member_receive_amt) {
            this.member_receive_amt = member_receive_amt;
        }

        public String getMember_balance_amt() {
            return member_balance_amt;
        }

        public void setMember_balance_amt(String member_balance_amt) {
            this.member_balance_amt = member_balance_amt;
        }


        public String getMember_mobile_number() {
            return member_mobile_number;
        }

        public void setMember_mobile_number(String member_mobile_number) {
            this.member_mobile_number = member_mobile_number;
        }

        /**
         * Returns only the name, so anything that turns a Transporter into text through toString
         * shows the name; when member_name was absent from the JSON it returns null.
         */
        @Override
        public String toString() {
            return getMember_name();
        }
    }
}
