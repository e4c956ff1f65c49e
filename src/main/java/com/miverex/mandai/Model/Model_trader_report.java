/*
 * Two row shapes share one class. Bank rows use credit, debit and balance; report lines use
 * credit_amt and debit_amt. The getters of the pair not filled return null.
 */
package com.miverex.mandai.Model;

/**
 * A ledger row: a bank transaction (date, type, description, credit, debit, balance) or a trader
 * report line (id, no, date, credit_amt, debit_amt).
 */
public class Model_trader_report {

    /**
     * Getter only, so it stays null unless the field is written directly.
     */
    private String id;
    private String no;
    private String date;
    /**
     * Setter only; no getter exists.
     */
    private String type;
    private String description;
    /**
     * credit and debit serve bank rows, while the *_amt pair below serves report lines.
     */
    private String credit;
    private String debit;
    private String balance;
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

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getDebit() {
        return debit;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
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
