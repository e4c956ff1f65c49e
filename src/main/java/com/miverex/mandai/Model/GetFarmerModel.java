/*
 * Gson maps the top-level "data" array onto a list of Farmer objects. Farmer carries the fields of
 * three reply shapes in one class, so for any one reply only its own group is filled. Fields
 * absent from the JSON stay null for Strings and 0 for ints.
 */
package com.miverex.mandai.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson reply of the member list calls (farmers, banks, expense members), built like GetTraderModel.
 * Farmer is also the reply of the member transaction call: one page of rows under "users".
 */
public class GetFarmerModel {

    /**
     * If the reply has no "data" key, getList returns null.
     */
    @SerializedName("data")
    private ArrayList<Farmer> list;

    public ArrayList<Farmer> getList() {
        return list;
    }

    /**
     * A member row, a transaction row (id, type, date, description, credit_amt, debit_amt), or a
     * page of transaction rows (page, total_pages, users).
     */
    public static class Farmer {
        /**
         * Each SerializedName equals its field name, so renaming the Java field keeps the JSON key
         * unchanged; amounts and balances are kept as Strings and parsed by callers.
         */
        @SerializedName("member_id")
        private String member_id;
        @SerializedName("member_name")
        private String member_name;
        @SerializedName("member_mobile_number")
        private String member_mobile_number;
        @SerializedName("member_opening_balance")
        private String member_opening_balance;
        @SerializedName("member_credit_amt")
        private String member_credit_amt;
        @SerializedName("member_receive_amt")
        private String member_receive_amt;
        @SerializedName("member_balance_amt")
        private String member_balance_amt;

        /**
         * Transaction-row fields have getters only, so only Gson fills them.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("type")
        private String type;
        @SerializedName("date")
        private String date;
        @SerializedName("description")
        private String description;
        @SerializedName("credit_amt")
        private String credit_amt;
        @SerializedName("debit_amt")
        private String debit_amt;

        /**
         * page and total_pages are ints, so when absent they read as 0 rather than null.
         */
        @SerializedName("page")
        private int page;
        @SerializedName("total_pages")
        private int total_pages;
        /**
         * Nested rows of the same Farmer type; Gson fills each with its own field group.
         */
        @SerializedName("users")
        private List<Farmer> users;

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

        public String getMember_mobile_number() {
            return member_mobile_number;
        }

        public void setMember_mobile_number(String member_mobile_number) {
            this.member_mobile_number = member_mobile_number;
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

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }

        public String getCredit_amt() {
            return credit_amt;
        }

        public String getDebit_amt() {
            return debit_amt;
        }

        public int getPage() {
            return page;
        }

        /**
         * Exposes "total_pages" under a camel-case getter name.
         */
        public int getTotalPages() {
            return total_pages;
        }

        /**
         * Returns the list itself, so changes made by a caller alter this object.
         */
        public List<Farmer> getUsers() {
            return users;
        }
    }
}
