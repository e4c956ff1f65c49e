/*
 * Holds one row for a purchase view as strings: a material name, a unit code and the II_ item
 * values for count, net weight, rate and total amount. Alongside these it carries the inward
 * entry's date, serial number, farmer and transpoter names, totals and charges. The class is a
 * plain container filled by setters and read by getters, with no logic, conversion or checks
 * between them.
 */
package com.miverex.mandai.Model;

public class Model_view_purchase {
    /**
     * All fields begin as null, so a getter returns null for any field whose setter was never
     * called.
     */
    private String material_name;
    /**
     * The II_ fields describe a single item while the inward_ fields describe the whole entry, and
     * one instance carries both. Nothing here ties the two groups together, so whatever fills the
     * object must keep them consistent.
     */
    private String II_items;
    private String II_net_weight;
    private String unit_code;
    private String II_rate;
    /**
     * Total amount is stored as given and not computed from the rate and net weight fields, so
     * updating either of those leaves it untouched.
     */
    private String II_total_amt;
    private String inward_date;
    private String inward_serial_no;
    private String farmer_name;
    private String transpoter_name;
    /**
     * Advance, less-expense and net amount are independent text fields that no method relates, so
     * any arithmetic on them needs parsing by the caller.
     */
    private String inward_total_adv;
    private String inward_less_exp;
    private String inward_net_amt;
    private String inward_total_items;
    private String inward_total_weight;
    /**
     * The charge fields porterage, bharai, weighing and freight share names with those in
     * Model_transporter_report, but the two classes are separate and nothing copies values between
     * them.
     */
    private String inward_porterage;
    private String inward_bharai;
    private String inward_weighing;
    private String inward_freight;

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public String getII_items() {
        return II_items;
    }

    public void setII_items(String II_items) {
        this.II_items = II_items;
    }

    public String getII_net_weight() {
        return II_net_weight;
    }

    public void setII_net_weight(String II_net_weight) {
        this.II_net_weight = II_net_weight;
    }

    public String getUnit_code() {
        return unit_code;
    }

    public void setUnit_code(String unit_code) {
        this.unit_code = unit_code;
    }

    public String getII_rate() {
        return II_rate;
    }

    public void setII_rate(String II_rate) {
        this.II_rate = II_rate;
    }

    public String getII_total_amt() {
        return II_total_amt;
    }

    public void setII_total_amt(String II_total_amt) {
        this.II_total_amt = II_total_amt;
    }

    public String getInward_date() {
        return inward_date;
    }

    public void setInward_date(String inward_date) {
        this.inward_date = inward_date;
    }

    public String getInward_serial_no() {
        return inward_serial_no;
    }

    public void setInward_serial_no(String inward_serial_no) {
        this.inward_serial_no = inward_serial_no;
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
}
