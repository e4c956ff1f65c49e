/*
 * Plain holder for one report record: twenty text fields with a getter and setter each, no
 * constructor beyond the default and no logic, so an instance is filled through setters and every
 * field left unset reads as null. The money, weight and count fields sit beside each other, but
 * nothing here ties them together. outward_net_amt is not computed from the charge fields, and a
 * caller that needs totals must parse each String itself.
 */
package com.miverex.mandai.Model;

/**
 *  @Purpose: This class is used to  Set,Get and fetch following parameters
 *  like amt,date etc.
 */



public class Model_cash_sale_report
{
    /**
     * Quantities, weights and amounts are kept as String, so "12.50" and "12.5" are different
     * values here. Summing records needs Double.parseDouble or similar, which throws
     * NumberFormatException on empty or non-numeric text and NullPointerException on null.
     */
    private String outward_id, outward_item_qty, outward_serial_no, outward_status, outward_timestamp,
            outward_member_id, outward_date, outward_total_items, outward_total_weight, outward_total_adv,
            outward_sez_fee, outward_freight, outward_storage_fee, outward_porterage, outward_bharai
            , outward_weighing, outward_lavi,outward_net_amt,outward_hamali, outward_commision;

    /**
     * outward_id and outward_serial_no are separate fields; setting one leaves the other
     * untouched.
     */
    public String getOutward_id() {
        return outward_id;
    }

    public void setOutward_id(String outward_id) {
        this.outward_id = outward_id;
    }

    /**
     * outward_timestamp and outward_date are stored independently and nothing keeps them
     * consistent, so a caller that sets one and reads the other gets whatever was stored there, or
     * null.
     */
    public String getOutward_timestamp() {
        return outward_timestamp;
    }

    public void setOutward_timestamp(String outward_timestamp) {
        this.outward_timestamp = outward_timestamp;
    }

    public String getOutward_date() {
        return outward_date;
    }

    public void setOutward_date(String outward_date) {
        this.outward_date = outward_date;
    }

    public String getOutward_serial_no() {
        return outward_serial_no;
    }

    public void setOutward_serial_no(String outward_serial_no) {
        this.outward_serial_no = outward_serial_no;
    }

    public String getOutward_member_id() {
        return outward_member_id;
    }

    public void setOutward_member_id(String outward_member_id) {
        this.outward_member_id = outward_member_id;
    }

    public String getOutward_total_items() {
        return outward_total_items;
    }

    public void setOutward_total_items(String outward_total_items) {
        this.outward_total_items = outward_total_items;
    }

    public String getOutward_total_weight() {
        return outward_total_weight;
    }

    public void setOutward_total_weight(String outward_total_weight) {
        this.outward_total_weight = outward_total_weight;
    }

    public String getOutward_total_adv() {
        return outward_total_adv;
    }

    public void setOutward_total_adv(String outward_total_adv) {
        this.outward_total_adv = outward_total_adv;
    }

    public String getOutward_sez_fee() {
        return outward_sez_fee;
    }

    public void setOutward_sez_fee(String outward_sez_fee) {
        this.outward_sez_fee = outward_sez_fee;
    }

    public String getOutward_storage_fee() {
        return outward_storage_fee;
    }

    public void setOutward_storage_fee(String outward_storage_fee) {
        this.outward_storage_fee = outward_storage_fee;
    }

    public String getOutward_porterage() {
        return outward_porterage;
    }

    public void setOutward_porterage(String outward_porterage) {
        this.outward_porterage = outward_porterage;
    }

    public String getOutward_bharai() {
        return outward_bharai;
    }

    public void setOutward_bharai(String outward_bharai) {
        this.outward_bharai = outward_bharai;
    }

    public String getOutward_weighing() {
        return outward_weighing;
    }

    public void setOutward_weighing(String outward_weighing) {
        this.outward_weighing = outward_weighing;
    }

    public String getOutward_lavi() {
        return outward_lavi;
    }

    public void setOutward_lavi(String outward_lavi) {
        this.outward_lavi = outward_lavi;
    }

    public String getOutward_commision() {
        return outward_commision;
    }

    public void setOutward_commision(String outward_commision) {
        this.outward_commision = outward_commision;
    }

    /**
     * Returns the value the caller stored; it is not recalculated when a charge field such as
     * outward_commision or outward_hamali changes.
     */
    public String getOutward_net_amt() {
        return outward_net_amt;
    }

    public void setOutward_net_amt(String outward_net_amt) {
        this.outward_net_amt = outward_net_amt;
    }

    public String getOutward_item_qty() {
        return outward_item_qty;
    }

    public void setOutward_item_qty(String outward_item_qty) {
        this.outward_item_qty = outward_item_qty;
    }

    public String getOutward_hamali() {
        return outward_hamali;
    }

    public void setOutward_hamali(String outward_hamali) {
        this.outward_hamali = outward_hamali;
    }

    public String getOutward_freight() {
        return outward_freight;
    }

    public void setOutward_freight(String outward_freight) {
        this.outward_freight = outward_freight;
    }

    /**
     * Status is free text with no set of allowed values enforced, so comparisons must match the
     * exact string that was stored.
     */
    public String getOutward_status() {
        return outward_status;
    }

    public void setOutward_status(String outward_status) {
        this.outward_status = outward_status;
    }


}
