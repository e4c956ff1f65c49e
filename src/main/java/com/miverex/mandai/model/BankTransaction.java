/*
 * Carries one bank statement row as four strings that Gson binds from JSON by the names in the
 * SerializedName annotations. The amounts and the date stay unparsed text.
 */
package com.miverex.mandai.model;

import com.google.gson.annotations.SerializedName;

public class BankTransaction {
    public BankTransaction() {
    }
    /**
     * Gson matches JSON keys to these annotation values, not to the field names, so a field can be
     * renamed without changing parsing, but editing an annotation value stops that key from
     * binding.
     */
    @SerializedName("credit_amt")
    private String creditAmount;
    @SerializedName("date")
    private String date;
    @SerializedName("debit_amt")
    private String debitAmount;
    @SerializedName("description")
    private String description;

    public String getCreditAmount() {
        return creditAmount;
    }

    public String getDate() {
        return date;
    }

    public String getDebitAmount() {
        return debitAmount;
    }

    public String getDescription() {
        return description;
    }

    public void setCreditAmount(String str) {
        this.creditAmount = str;
    }

    public void setDate(String str) {
        this.date = str;
    }

    public void setDebitAmount(String str) {
        this.debitAmount = str;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    @Override
    public String toString() {
        return null;
    }
}
