/*
 * Holds one purchase entry for a farmer-based listing as eight String fields, each with a plain
 * getter and setter. Unlike the date-based purchase model, it carries inward_date and names the
 * farmer field inward_farmer_name. The two classes are therefore not interchangeable, and code
 * filling either must use its own setter names.
 */
package com.miverex.mandai.Model;

public class Model_get_purchase_by_farmer {
    private String inward_id;
    private String inward_serial_no;
    /**
     * The date is kept as raw text with no format check, so sorting or comparing entries by it
     * means parsing it first.
     */
    private String inward_date;
    private String inward_farmer_name;
    private String transpoter_name;
    private String inward_total_adv;
    private String inward_less_exp;
    /**
     * Stored as given; nothing here computes it from the other amount fields or checks it against
     * them.
     */
    private String inward_net_amt;

    public String getInward_farmer_name() {
        return inward_farmer_name;
    }

    public void setInward_farmer_name(String inward_farmer_name) {
        this.inward_farmer_name = inward_farmer_name;
    }

    public String getInward_id() {
        return inward_id;
    }

    public void setInward_id(String inward_id) {
        this.inward_id = inward_id;
    }

    public String getInward_serial_no() {
        return inward_serial_no;
    }

    public void setInward_serial_no(String inward_serial_no) {
        this.inward_serial_no = inward_serial_no;
    }

    public String getInward_date() {
        return inward_date;
    }

    public void setInward_date(String inward_date) {
        this.inward_date = inward_date;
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
}
