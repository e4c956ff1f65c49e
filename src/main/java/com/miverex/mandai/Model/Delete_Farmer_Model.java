package com.miverex.mandai.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the delete_member call: "True" or "False" and the server's message.
 */
public class Delete_Farmer_Model {

    @SerializedName("status")
    private String status;

    @SerializedName("messages")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
