/*
 * Plain holder of one report line, all as Strings.
 */
package com.miverex.mandai.Model;

/**
 * A farmer report line: id, serial no, date and the credit and debit amounts.
 */
public class Model_farmer_report {

    /**
     * Has a getter but no setter, so it stays null unless the field is written directly, for
     * example by reflection.
     */
    private String id;
    private String no;
    private String date;
    private String credit_amt;
    private String debit_amt;

    public String getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCredit_amt() {
        return credit_amt;
    }

    public void setCredit_amt(String credit_amt) {
        this.credit_amt = credit_amt;
    }

    public String getDebit_amt() {
        return debit_amt;
    }

    public void setDebit_amt(String debit_amt) {
        this.debit_amt = debit_amt;
    }
}
