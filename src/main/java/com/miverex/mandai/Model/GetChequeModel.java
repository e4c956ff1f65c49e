/*
 * Models the reply of getChequeList: status, message and a data array of Cheque rows, each holding
 * its CD_ fields as Strings. A row's CD_id is the value deleteChequeItem posts, which ties a
 * listed cheque to its deletion.
 */
package com.miverex.mandai.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetChequeModel {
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

    @SerializedName("messages")
    private String message;

    /**
     * Left null when the reply has no data key.
     */
    @SerializedName("data")
    private ArrayList<Cheque> list;

    public ArrayList<Cheque> getList() {
        return list;
    }

    public void setList(ArrayList<Cheque> list) {
        this.list = list;
    }


    /**
     * Static nested so Gson can instantiate it on its own.
     */
    public static class Cheque {
        @SerializedName("CD_id")
        private String CD_id;

        public String getCD_id() {
            return CD_id;
        }

        public void setCD_id(String CD_id) {
            this.CD_id = CD_id;
        }

        public String getCD_date() {
            return CD_date;
        }

        public void setCD_date(String CD_date) {
            this.CD_date = CD_date;
        }

        /**
         * The date stays raw text in whatever format the server sends; no parsing happens here.
         */
        @SerializedName("CD_date")
        private String CD_date;

        public String getCD_to_name() {
            return CD_to_name;
        }

        public void setCD_to_name(String CD_to_name) {
            this.CD_to_name = CD_to_name;
        }

        public String getCD_amount_number() {
            return CD_amount_number;
        }

        public void setCD_amount_number(String CD_amount_number) {
            this.CD_amount_number = CD_amount_number;
        }

        public String getCD_cheque_number() {
            return CD_cheque_number;
        }

        public void setCD_cheque_number(String CD_cheque_number) {
            this.CD_cheque_number = CD_cheque_number;
        }

        @SerializedName("CD_to_name")
        private String CD_to_name;

        /**
         * CD_amount_number is text, so summing amounts needs parsing, and a malformed value throws
         * NumberFormatException at that point.
         */
        @SerializedName("CD_amount_number")
        private String CD_amount_number;

        @SerializedName("CD_cheque_number")
        private String CD_cheque_number;

        /**
         * Returns CD_to_name alone, or null if that key was missing, so text views of a Cheque
         * show only that name.
         */
        @Override
        public String toString() {
            return getCD_to_name();
        }
    }
}
