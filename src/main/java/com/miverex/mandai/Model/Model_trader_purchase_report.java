/*
 * Holds one row of a trader purchase report as fourteen String fields, with getters and setters
 * that only read or assign them. Compared with the date-based trade model, it adds
 * trade_commision, trade_total_weight, trade_total_item and member_name and has no trade_name, so
 * the two are filled through different setter sets. Every amount, count and weight is text. The
 * fees trade_sez_fee, trade_storage_fee, trade_lavi, trade_hamali and trade_freight are never
 * combined into trade_net_amt here.
 */
package com.miverex.mandai.Model;

public class Model_trader_purchase_report {
    private String trade_id;
    private String trade_serial_no;
    private String trade_date;
    /**
     * Spelled trade_commision in the field and its accessors, so code that matches by name must
     * use that spelling.
     */
    private String trade_commision;
    private String trade_total_adv;
    private String trade_sez_fee;
    private String trade_storage_fee;
    private String trade_lavi;
    private String trade_hamali;
    private String trade_freight;
    private String trade_net_amt;
    /**
     * Weight and item totals are text, so aggregating rows means parsing each one. A null from an
     * unset field makes Double.parseDouble throw a NullPointerException.
     */
    private String trade_total_weight;
    private String trade_total_item;
    /**
     * A name stored as given; it is not derived from any id in this class.
     */
    private String member_name;

    public String getTrade_total_item() {
        return trade_total_item;
    }

    public void setTrade_total_item(String trade_total_item) {
        this.trade_total_item = trade_total_item;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getTrade_total_weight() {
        return trade_total_weight;
    }

    public void setTrade_total_weight(String trade_total_weight) {
        this.trade_total_weight = trade_total_weight;
    }

    public String getTrade_commision() {
        return trade_commision;
    }

    public void setTrade_commision(String trade_commision) {
        this.trade_commision = trade_commision;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getTrade_serial_no() {
        return trade_serial_no;
    }

    public void setTrade_serial_no(String trade_serial_no) {
        this.trade_serial_no = trade_serial_no;
    }

    public String getTrade_date() {
        return trade_date;
    }

    public void setTrade_date(String trade_date) {
        this.trade_date = trade_date;
    }

    public String getTrade_total_adv() {
        return trade_total_adv;
    }

    public void setTrade_total_adv(String trade_total_adv) {
        this.trade_total_adv = trade_total_adv;
    }

    public String getTrade_sez_fee() {
        return trade_sez_fee;
    }

    public void setTrade_sez_fee(String trade_sez_fee) {
        this.trade_sez_fee = trade_sez_fee;
    }

    public String getTrade_storage_fee() {
        return trade_storage_fee;
    }

    public void setTrade_storage_fee(String trade_storage_fee) {
        this.trade_storage_fee = trade_storage_fee;
    }

    public String getTrade_lavi() {
        return trade_lavi;
    }

    public void setTrade_lavi(String trade_lavi) {
        this.trade_lavi = trade_lavi;
    }

    public String getTrade_net_amt() {
        return trade_net_amt;
    }

    public void setTrade_net_amt(String trade_net_amt) {
        this.trade_net_amt = trade_net_amt;
    }

    public String getTrade_hamali() {
        return trade_hamali;
    }

    public void setTrade_hamali(String trade_hamali) {
        this.trade_hamali = trade_hamali;
    }

    public String getTrade_freight() {
        return trade_freight;
    }

    public void setTrade_freight(String trade_freight) {
        this.trade_freight = trade_freight;
    }
}
