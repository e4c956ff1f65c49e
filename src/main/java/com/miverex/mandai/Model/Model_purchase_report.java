/*
 * Holds one row of a purchase report as thirteen String fields, each with a getter and setter that
 * only read or assign it. Besides the amounts it carries inward_total_items and
 * inward_total_weight, which are also plain text, so summing items or weights across rows means
 * parsing each value in the caller. The charge fields inward_porterage, inward_bharai,
 * inward_weighing and inward_freight are independent of inward_less_exp and inward_net_amt.
 * Nothing here reconciles them.
 */
package com.miverex.mandai.Model;

public class Model_purchase_report {
    private String inward_id;
    private String inward_serial_no;
    /**
     * Raw text date; no format is assumed or checked here.
     */
    private String inward_date;
    private String farmer_name;
    private String inward_total_adv;
    private String inward_porterage;
    private String inward_bharai;
    private String inward_weighing;
    private String inward_freight;
    /**
     * Set independently of the individual charge fields above; changing inward_freight, for
     * example, leaves this value as it was.
     */
    private String inward_less_exp;
    private String inward_net_amt;
    /**
     * Kept as text, so a value like "12" must be parsed before it is added to another row's count.
     * An unset field returns null, which Integer.parseInt rejects with a NumberFormatException.
     */
    private  String inward_total_items;
    private String inward_total_weight;

    public String getInward_total_weight() {
        return inward_total_weight;
    }

    public void setInward_total_weight(String inward_total_weight) {
        this.inward_total_weight = inward_total_weight;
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

    public String getInward_serial_no() {
        return inward_serial_no;
    }

    public void setInward_serial_no(String inward_serial_no) {
        this.inward_serial_no = inward_serial_no;
    }

    public String getInward_total_items() {
        return inward_total_items;
    }

    public void setInward_total_items(String inward_total_items) {
        this.inward_total_items = inward_total_items;
    }

    public String getInward_total_adv() {
        return inward_total_adv;
    }

    public void setInward_total_adv(String inward_total_adv) {
        this.inward_total_adv = inward_total_adv;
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
