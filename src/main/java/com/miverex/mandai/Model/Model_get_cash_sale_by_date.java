/*
 * Plain holder for one record of a date-based list, with nine text fields and a getter and setter
 * for each. There is no logic, so values are returned exactly as set and unset ones read as null.
 * Unlike Model_cash_sale_report it carries outward_type and leaves out most of the charge fields.
 */
package com.miverex.mandai.Model;

/*
*     @Purpose: This class is used to  Set,Get and fetch following parameters like
*  amt,date etc.
* */


public class Model_get_cash_sale_by_date
{
    /**
     * Amount fields are strings, so totalling a day's records needs each value parsed first;
     * outward_net_amt is not derived from outward_total_adv, outward_sez_fee, outward_storage_fee
     * or outward_lavi.
     */
    private String outward_id, outward_type, outward_total_adv, outward_serial_no,
            outward_date, outward_sez_fee, outward_storage_fee,outward_lavi,outward_net_amt;

    public String getOutward_id() {
        return outward_id;
    }

    public void setOutward_id(String outward_id) {
        this.outward_id = outward_id;
    }

    /**
     * Free text with no enforced set of values, so callers comparing it must match the stored
     * string exactly.
     */
    public String getOutward_type() {
        return outward_type;
    }

    public void setOutward_type(String outward_type) {
        this.outward_type = outward_type;
    }

    public String getOutward_serial_no() {
        return outward_serial_no;
    }

    public void setOutward_serial_no(String outward_serial_no) {
        this.outward_serial_no = outward_serial_no;
    }

    public String getOutward_date() {
        return outward_date;
    }

    public void setOutward_date(String outward_date) {
        this.outward_date = outward_date;
    }

    /**
     * Each amount has its own field, and changing one never updates another.
     */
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

    public String getOutward_lavi() {
        return outward_lavi;
    }

    public void setOutward_lavi(String outward_lavi) {
        this.outward_lavi = outward_lavi;
    }

    public String getOutward_net_amt() {
        return outward_net_amt;
    }

    public void setOutward_net_amt(String outward_net_amt) {
        this.outward_net_amt = outward_net_amt;
    }
}
