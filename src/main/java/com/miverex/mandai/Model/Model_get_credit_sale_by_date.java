/*
 * Plain holder for one record of a date-based list: twelve text fields, made up of the nine in
 * Model_get_cash_sale_by_date plus member_name, outward_hamali and outward_freight, each with a
 * getter and setter and no logic. Values are returned exactly as set, and fields never set read as
 * null.
 */
package com.miverex.mandai.Model;

/*
*   This class is used to  Set,Get and fetch following parameters like
*  member name,amt,date etc.
 */


public class Model_get_credit_sale_by_date
{
    /**
     * Amounts are stored as strings, so any total across records needs parsing first, and
     * outward_net_amt is not recomputed when hamali, freight or the fee fields change.
     */
    private String outward_id, member_name, outward_type, outward_total_adv, outward_serial_no,
            outward_date, outward_sez_fee, outward_storage_fee,outward_lavi,outward_net_amt,
            outward_hamali,outward_freight;

    /**
     * Free text with no allowed set enforced, so code that branches on it must compare against the
     * exact stored string.
     */
    public String getOutward_type() {
        return outward_type;
    }

    public void setOutward_type(String outward_type) {
        this.outward_type = outward_type;
    }

    /**
     * This class has no member id field, so the name is the only member value a record carries.
     */
    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getOutward_id() {
        return outward_id;
    }

    public void setOutward_id(String outward_id) {
        this.outward_id = outward_id;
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

    /**
     * outward_hamali and outward_freight exist here but not in Model_get_cash_sale_by_date, so
     * code shared between the two classes cannot rely on these accessors.
     */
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
}
