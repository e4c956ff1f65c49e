/*
 * Holds one sale line as strings, with plain accessors and no logic: material name, unit code and
 * the OI_ values for count, net weight, rate and total amount.
 */
package com.miverex.mandai.Model;

public class Model_view_sale {
    private String material_name;
    /**
     * Each field is null until set, and numeric values are text that callers must parse before any
     * arithmetic; total amount is not derived from rate and weight here.
     */
    private String OI_items;
    private String OI_net_weight;
    private String unit_code;
    private String OI_rate;
    private String OI_total_amt;

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public String getOI_items() {
        return OI_items;
    }

    public void setOI_items(String OI_items) {
        this.OI_items = OI_items;
    }

    public String getOI_net_weight() {
        return OI_net_weight;
    }

    public void setOI_net_weight(String OI_net_weight) {
        this.OI_net_weight = OI_net_weight;
    }

    public String getUnit_code() {
        return unit_code;
    }

    public void setUnit_code(String unit_code) {
        this.unit_code = unit_code;
    }

    public String getOI_rate() {
        return OI_rate;
    }

    public void setOI_rate(String OI_rate) {
        this.OI_rate = OI_rate;
    }

    public String getOI_total_amt() {
        return OI_total_amt;
    }

    public void setOI_total_amt(String OI_total_amt) {
        this.OI_total_amt = OI_total_amt;
    }
}
