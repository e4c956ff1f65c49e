/*
 * Plain holder for one ledger record with twenty-five text fields, each with a getter and setter
 * and no other logic. Ids sit beside the names they pair with (QI_farmer_id with farmer_name,
 * QI_material_id with material_name, QI_transporter_id with transporter_name), but each pair is
 * set separately and never checked for agreement. Aggregate fields such as items_sum and
 * net_weight_sum are not computed from the item fields here; they hold whatever the caller stores.
 * An instance is built by calling setters one by one, and any field left unset reads as null.
 */
package com.miverex.mandai.Model;

/**
 * @purpose get the purchase details from the database
 * and show the ledger detail sheet(dhadabook)
 */
public class Model_get_Dhadabook_List
{
    /**
     * All values, numeric ones included, are strings. A caller that multiplies a rate by a weight
     * or adds up the material_ charges must parse each value first; Double.parseDouble throws
     * NumberFormatException on empty or non-numeric text and NullPointerException on null.
     */
    private String QI_id, QI_farmer_id,QI_items,QI_date, QI_rate, QI_flag, farmer_name,
    QI_material_id, material_name,QI_grade,QI_data, items_sum,net_weight_sum, QI_transporter_id,
            transporter_name,QI_netamount,QI_member_id,QI_cash_credit,QI_member_rate,material_lavi,
            material_weighing,material_bharai,material_portage,
            QI_member_weight,QI_total_item_qty;

    public String getQI_total_item_qty() {
        return QI_total_item_qty;
    }

    public void setQI_total_item_qty(String QI_total_item_qty) {
        this.QI_total_item_qty = QI_total_item_qty;
    }

    public String getQI_member_weight() {
        return QI_member_weight;
    }

    public void setQI_member_weight(String QI_member_weight) {
        this.QI_member_weight = QI_member_weight;
    }

    public String getMaterial_portage() {
        return material_portage;
    }

    public void setMaterial_portage(String material_portage) {
        this.material_portage = material_portage;
    }

    public String getMaterial_bharai() {
        return material_bharai;
    }

    public void setMaterial_bharai(String material_bharai) {
        this.material_bharai = material_bharai;
    }

    public String getMaterial_weighing() {
        return material_weighing;
    }

    public void setMaterial_weighing(String material_weighing) {
        this.material_weighing = material_weighing;
    }

    public String getMaterial_lavi() {
        return material_lavi;
    }

    public void setMaterial_lavi(String material_lavi) {
        this.material_lavi = material_lavi;
    }

    /**
     * QI_member_rate is kept apart from QI_rate, and setting one leaves the other as it was.
     */
    public String getQI_member_rate() {
        return QI_member_rate;
    }

    public void setQI_member_rate(String QI_member_rate) {
        this.QI_member_rate = QI_member_rate;
    }

    /**
     * Free text with no allowed set of values enforced, so a caller that branches on it must match
     * the exact stored string.
     */
    public String getQI_cash_credit() {
        return QI_cash_credit;
    }

    public void setQI_cash_credit(String QI_cash_credit) {
        this.QI_cash_credit = QI_cash_credit;
    }

    public String getQI_member_id() {
        return QI_member_id;
    }

    public void setQI_member_id(String QI_member_id) {
        this.QI_member_id = QI_member_id;
    }

    /**
     * QI_netamount is not derived from the rate, weight or material charge fields; it changes only
     * through its setter.
     */
    public String getQI_netamount() {
        return QI_netamount;
    }

    public void setQI_netamount(String QI_netamount) {
        this.QI_netamount = QI_netamount;
    }

    public String getQI_id() {
        return QI_id;
    }

    public void setQI_id(String QI_id) {
        this.QI_id = QI_id;
    }

    public String getQI_flag() {
        return QI_flag;
    }

    public void setQI_flag(String QI_flag) {
        this.QI_flag = QI_flag;
    }

    public String getQI_items() {
        return QI_items;
    }

    public void setQI_items(String QI_items) {
        this.QI_items = QI_items;
    }

    public String getQI_rate() {
        return QI_rate;
    }

    public void setQI_rate(String QI_rate) {
        this.QI_rate = QI_rate;
    }

    /**
     * QI_date and QI_data differ by one letter but are unrelated fields with their own accessors;
     * calling the wrong pair reads or overwrites the other value.
     */
    public String getQI_date() {
        return QI_date;
    }

    public void setQI_date(String QI_date) {
        this.QI_date = QI_date;
    }

    public String getQI_farmer_id() {
        return QI_farmer_id;
    }

    public void setQI_farmer_id(String QI_farmer_id) {
        this.QI_farmer_id = QI_farmer_id;
    }

    public String getFarmer_name() {
        return farmer_name;
    }

    public void setFarmer_name(String farmer_name) {
        this.farmer_name = farmer_name;
    }

    public String getQI_transporter_id() {
        return QI_transporter_id;
    }

    public void setQI_transporter_id(String QI_transporter_id) {
        this.QI_transporter_id = QI_transporter_id;
    }

    public String getTransporter_name() {
        return transporter_name;
    }

    public void setTransporter_name(String transporter_name) {
        this.transporter_name = transporter_name;
    }

    public String getQI_material_id() {
        return QI_material_id;
    }

    public void setQI_material_id(String QI_material_id) {
        this.QI_material_id = QI_material_id;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public String getQI_grade() {
        return QI_grade;
    }

    public void setQI_grade(String QI_grade) {
        this.QI_grade = QI_grade;
    }

    public String getQI_data() {
        return QI_data;
    }

    public void setQI_data(String QI_data) {
        this.QI_data = QI_data;
    }

    /**
     * Not summed here from QI_items or QI_total_item_qty; the stored value is returned unchanged,
     * or null if it was never set.
     */
    public String getItems_sum() {
        return items_sum;
    }

    public void setItems_sum(String items_sum) {
        this.items_sum = items_sum;
    }

    public String getNet_weight_sum() {
        return net_weight_sum;
    }

    public void setNet_weight_sum(String net_weight_sum) {
        this.net_weight_sum = net_weight_sum;
    }
}
