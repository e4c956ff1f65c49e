/*
 * Holds one trade entry for a date-based listing as eleven String fields, each with a getter and
 * setter that only read or assign it. The fee and charge fields, from trade_sez_fee through
 * trade_freight, are separate text values. trade_net_amt is not derived from them, so totals shown
 * to a user depend entirely on what was set. Nothing is parsed or validated, and unset fields stay
 * null.
 */
package com.miverex.mandai.Model;

public class Model_get_trader_by_date {
    /**
     * Text identifier; the class does not require it to be present or unique.
     */
    private String trade_id;
    private String trade_serial_no;
    private String trade_name;
    /**
     * Date held as unparsed text, so ordering entries by it requires the caller to convert it
     * first.
     */
    private String trade_date;
    private String trade_total_adv;
    private String trade_sez_fee;
    private String trade_storage_fee;
    private String trade_lavi;
    private String trade_hamali;
    private String trade_freight;
    /**
     * Not recomputed when any fee setter runs; updating a charge leaves this value unchanged.
     */
    private String trade_net_amt;

    public String getTrade_name() {
        return trade_name;
    }

    public void setTrade_name(String trade_name) {
        this.trade_name = trade_name;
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
