/*
 * Holds one row of a transporter report as plain strings: an inward entry's identifiers, date and
 * timestamp, item and weight totals, the charges porterage, bharai, weighing and freight, the
 * advance, less-expense and net amounts, plus the farmer and transpoter names. Callers fill it
 * through the setters and read it back through the getters. No method computes, checks or converts
 * anything, and no state is shared beyond each instance's own fields.
 */
package com.miverex.mandai.Model;

public class Model_transporter_report {
    /**
     * Every field is a String that starts as null and stays null until its setter runs, so a
     * getter can return null for any value never filled.
     */
    private String inward_timestamp;
    private String inward_farmer_id;
    /**
     * Counts, weights and money values are kept as text rather than numbers, so code that sums or
     * compares them must parse them itself and decide how to treat empty or non-numeric strings.
     */
    private String inward_total_items;
    private String inward_total_weight;
    /**
     * The id fields hold keys only, and the matching farmer_name and transpoter_name are separate
     * fields; nothing here keeps an id and its name in step.
     */
    private String inward_transpoter_id;
    private String inward_porterage;
    private String inward_bharai;
    private String inward_weighing;
    private String inward_freight;
    private String inward_id;
    private String inward_date;
    private String farmer_name;
    private String transpoter_name;
    private String inward_serial_no;
    private String inward_total_adv;
    private String inward_less_exp;
    /**
     * Net amount is stored as given and not derived from the advance or less-expense fields, so
     * changing those through their setters leaves it unchanged.
     */
    private String inward_net_amt;

    public String getInward_timestamp() {
        return inward_timestamp;
    }

    /**
     * Setters store the reference passed in without trimming or validation, and a later call
     * simply replaces the earlier value.
     */
    public void setInward_timestamp(String inward_timestamp) {
        this.inward_timestamp = inward_timestamp;
    }

    public String getInward_farmer_id() {
        return inward_farmer_id;
    }

    public void setInward_farmer_id(String inward_farmer_id) {
        this.inward_farmer_id = inward_farmer_id;
    }

    public String getInward_total_items() {
        return inward_total_items;
    }

    public void setInward_total_items(String inward_total_items) {
        this.inward_total_items = inward_total_items;
    }

    public String getInward_total_weight() {
        return inward_total_weight;
    }

    public void setInward_total_weight(String inward_total_weight) {
        this.inward_total_weight = inward_total_weight;
    }

    public String getInward_transpoter_id() {
        return inward_transpoter_id;
    }

    public void setInward_transpoter_id(String inward_transpoter_id) {
        this.inward_transpoter_id = inward_transpoter_id;
    }

    public String getInward_porterage() {
        return inward_porterage;
    }

    public void setInward_porterage(String inward_porterage) {
        this.inward_porterage = inward_porterage;
    }

    public String getInward_bharai() {
        return inward_bharai;
    }

    public void setInward_bharai(String inward_bharai) {
        this.inward_bharai = inward_bharai;
    }

    public String getInward_weighing() {
        return inward_weighing;
    }

    public void setInward_weighing(String inward_weighing) {
        this.inward_weighing = inward_weighing;
    }

    public String getInward_freight() {
        return inward_freight;
    }

    public void setInward_freight(String inward_freight) {
        this.inward_freight = inward_freight;
    }

    public String getInward_id() {
        return inward_id;
    }

    public void setInward_id(String inward_id) {
        this.inward_id = inward_id;
    }

    public String getInward_date() {
        return inward_date;
    }

    public void setInward_date(String inward_date) {
        this.inward_date = inward_date;
    }

    public String getFarmer_name() {
        return farmer_name;
    }

    public void setFarmer_name(String farmer_name) {
        this.farmer_name = farmer_name;
    }

    public String getTranspoter_name() {
        return transpoter_name;
    }

    public void setTranspoter_name(String transpoter_name) {
        this.transpoter_name = transpoter_name;
    }

    public String getInward_serial_no() {
        return inward_serial_no;
    }

    public void setInward_serial_no(String inward_serial_no) {
        this.inward_serial_no = inward_serial_no;
    }

    public String getInward_total_adv() {
        return inward_total_adv;
    }

    public void setInward_total_adv(String inward_total_adv) {
        this.inward_total_adv = inward_total_adv;
    }

    public String getInward_less_exp() {
        return inward_less_exp;
    }

    public void setInward_less_exp(String inward_less_exp) {
        this.inward_less_exp = inward_less_exp;
    }

    public String getInward_net_amt() {
        return inward_net_amt;
    }

    public void setInward_net_amt(String inward_net_amt) {
        this.inward_net_amt = inward_net_amt;
    }
}
