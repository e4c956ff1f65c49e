/*
 * Holds one row of material data as sixteen text fields. Each field has a plain getter and setter
 * pair with no validation, conversion or logic shared between them. Quantities, rates, weights and
 * dates are all kept as Strings, so any arithmetic or date handling happens in the caller after
 * parsing. Every field starts as null and stays null until its setter runs, and a setter takes
 * null or an empty string as readily as any other value.
 */
package com.miverex.mandai.Model;

public class Model_get_dhadabook_material {
    /**
     * Identifier of the row; nothing here checks it for presence or uniqueness, so two instances
     * may hold the same value.
     */
    private String QI_id;
    private String QI_total_item_qty;

    private String QI_member_id;
    private String QI_creditor_rate;
    private String QI_cash_credit;
    private String QI_date;
    /**
     * Its accessors use this same spelling, so any code or mapping that matches by name must use
     * it exactly as written.
     */
    private String QI_creditor_weigth;
    private String QI_flag;
    private String QI_grade;
    private String QI_items;
    /**
     * Kept as text alongside QI_rate and never combined with it here, so a caller computing an
     * amount must parse both itself and handle a NumberFormatException on non-numeric text.
     */
    private String QI_net_weight;
    private String QI_rate;

    /**
     * The four QI_prod_ fields are independent values; none is summed with or checked against
     * another in this class, and setting one leaves the others unchanged.
     */
    private String QI_prod_bharai;
    private String QI_prod_weighing;
    private String QI_prod_lavi;
    private String QI_prod_protage;

    public String getQI_total_item_qty() {
        return QI_total_item_qty;
    }

    public void setQI_total_item_qty(String QI_total_item_qty) {
        this.QI_total_item_qty = QI_total_item_qty;
    }

    public String getQI_creditor_weigth() {
        return QI_creditor_weigth;
    }

    public void setQI_creditor_weigth(String QI_creditor_weigth) {
        this.QI_creditor_weigth = QI_creditor_weigth;
    }

    public String getQI_prod_protage() {
        return QI_prod_protage;
    }

    public void setQI_prod_protage(String QI_prod_protage) {
        this.QI_prod_protage = QI_prod_protage;
    }

    public String getQI_prod_bharai() {
        return QI_prod_bharai;
    }

    public void setQI_prod_bharai(String QI_prod_bharai) {
        this.QI_prod_bharai = QI_prod_bharai;
    }

    public String getQI_prod_weighing() {
        return QI_prod_weighing;
    }

    public void setQI_prod_weighing(String QI_prod_weighing) {
        this.QI_prod_weighing = QI_prod_weighing;
    }

    public String getQI_prod_lavi() {
        return QI_prod_lavi;
    }

    public void setQI_prod_lavi(String QI_prod_lavi) {
        this.QI_prod_lavi = QI_prod_lavi;
    }


    public String getQI_member_id() {
        return QI_member_id;
    }

    public void setQI_member_id(String QI_member_id) {
        this.QI_member_id = QI_member_id;
    }

    public String getQI_creditor_rate() {
        return QI_creditor_rate;
    }

    public void setQI_creditor_rate(String QI_creditor_rate) {
        this.QI_creditor_rate = QI_creditor_rate;
    }

    public String getQI_cash_credit() {
        return QI_cash_credit;
    }

    public void setQI_cash_credit(String QI_cash_credit) {
        this.QI_cash_credit = QI_cash_credit;
    }

    public String getQI_date() {
        return QI_date;
    }

    public void setQI_date(String QI_date) {
        this.QI_date = QI_date;
    }

    public String getQI_flag() {
        return QI_flag;
    }

    public void setQI_flag(String QI_flag) {
        this.QI_flag = QI_flag;
    }

    public String getQI_id() {
        return QI_id;
    }

    public void setQI_id(String QI_id) {
        this.QI_id = QI_id;
    }

    public String getQI_items() {
        return QI_items;
    }

    public void setQI_items(String QI_items) {
        this.QI_items = QI_items;
    }

    public String getQI_net_weight() {
        return QI_net_weight;
    }

    public void setQI_net_weight(String QI_net_weight) {
        this.QI_net_weight = QI_net_weight;
    }

    public String getQI_rate() {
        return QI_rate;
    }

    public void setQI_rate(String QI_rate) {
        this.QI_rate = QI_rate;
    }

    public String getQI_grade() {
        return QI_grade;
    }

    public void setQI_grade(String QI_grade) {
        this.QI_grade = QI_grade;
    }
}
