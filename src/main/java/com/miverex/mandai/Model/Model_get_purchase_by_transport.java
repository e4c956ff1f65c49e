/*
 * Holds one purchase entry for a transport-based listing as eight String fields with plain
 * accessors. The transport name sits in inwardTransport_name, a camel-case field unlike the
 * underscore names beside it, and its accessors follow that form. Name-based mapping must
 * therefore use inwardTransport_name exactly. All values, amounts included, remain null until set
 * and are never parsed or validated here.
 */
package com.miverex.mandai.Model;

public class Model_get_purchase_by_transport {
    /**
     * Its getter and setter are getInwardTransport_name and setInwardTransport_name, which keep
     * the mixed naming style.
     */
    private String inwardTransport_name;
    private String inward_id;
    private String inward_serial_no;
    private String inward_date;
    private String farmer_name;
    private String inward_total_adv;
    private String inward_less_exp;
    /**
     * Stored as given text; no arithmetic over the amount fields happens in this class.
     */
    private String inward_net_amt;

    public String getInwardTransport_name() {
        return inwardTransport_name;
    }

    public void setInwardTransport_name(String inwardTransport_name) {
        this.inwardTransport_name = inwardTransport_name;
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

    public String getFarmer_name() {
        return farmer_name;
    }

    public void setFarmer_name(String farmer_name) {
        this.farmer_name = farmer_name;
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
