/*
 * Holds a trader list response. Gson fills status, message and the "data" array, turning each
 * element into a Trader with seven string fields. Trader overrides toString to return the member
 * name, so any code that shows items through toString displays names.
 */
package com.miverex.mandai.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetTraderModel
{
    @SerializedName("status")
    private  String status;

    @SerializedName("messages")
    private  String message;

    @SerializedName("data")
    private ArrayList<Trader> list;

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

    public ArrayList<Trader> getList() {
        return list;
    }

    public void setList(ArrayList<Trader> list) {
        this.list = list;
    }

    /**
     * One element of "data". Matching uses the annotations, so a Java field can be renamed as long
     * as its annotation keeps the JSON key.
     */
    public static class Trader
    {
        @SerializedName("member_id")
        private String member_id;

        @SerializedName("member_name")
        private String member_name;

        @SerializedName("member_mobile_number")
        private String member_mobile_number;

        /**
         * The opening, credit, received and balance amounts are separate keys taken as sent.
         * member_balance_amt is not computed from the other three here.
         */
        @SerializedName("member_opening_balance")
        private  String member_opening_balance;

        @SerializedName("member_credit_amt")
        private  String member_credit_amt;

        @SerializedName("member_receive_amt")
        private  String member_receive_amt;

        @SerializedName("member_balance_amt")
        private  String member_balance_amt;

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
         * A Trader turned into text shows its member name. With no "member_name" key this returns
         * null, and concatenation would then show "null".
         */
        @Override
        public String toString() {
            return getMember_name();
        }
    }
}
