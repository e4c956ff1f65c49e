/*
 * Models a list reply of member balances: a status, a message and a data array that Gson turns
 * into Buyer objects. getBuyerList, getBankList and getExpenceMemberList all parse into it, so one
 * class serves whichever list the url selects. Amounts arrive as Strings and are not parsed here.
 */
package com.miverex.mandai.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetBuyerModel {
    @SerializedName("status")
    private String status;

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
     * Mapped from the plural key messages.
     */
    @SerializedName("messages")
    private String message;

    /**
     * This is null, not empty, when the reply has no data key, while an empty JSON array gives an
     * empty list, so code that iterates it needs a null check.
     */
    @SerializedName("data")
    private ArrayList<Buyer> list;

    public ArrayList<Buyer> getList() {
        return list;
    }

    public void setList(ArrayList<Buyer> list) {
        this.list = list;
    }

    /**
     * One member row, declared static so Gson can build it without an enclosing GetBuyerModel
     * instance.
     */
    public static class Buyer {

        @SerializedName("member_id")
        private String member_id;

        @SerializedName("member_name")
        private String member_name;

        /**
         * The four amount fields come from the server as separate strings; nothing here computes
         * the balance or checks it against the others.
         */
        @SerializedName("member_opening_balance")
        private String member_opening_balance;

        @SerializedName("member_credit_amt")
        private String member_credit_amt;

        @SerializedName("member_receive_amt")
        private String member_receive_amt;

        @SerializedName("member_balance_amt")
        private String member_balance_amt;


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

        /**
         * Returns only the name, so anything that turns a Buyer into text, such as an ArrayAdapter
         * calling toString, shows just the name; the result is null when member_name was missing.
         */
        @Override
        public String toString() {
            return getMember_name();
        }

    }
}
