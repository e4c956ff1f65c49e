/*
 * Holds one trade line as strings, exposed through plain getters and setters: material name, unit
 * code and the TI_ values for count, net weight, rate and total amount.
 */
package com.miverex.mandai.Model;

public class Model_view_trade {
   /**
    * Fields start as null and hold numeric data as text. Nothing here parses them or keeps the
    * total amount in line with rate and weight, so callers must do both.
    */
   private String TI_items;
   private String TI_net_weight;
   private String TI_rate;
   private String TI_total_amt;
   private String material_name;
   private String unit_code;

    public String getTI_items() {
        return TI_items;
    }

    public void setTI_items(String TI_items) {
        this.TI_items = TI_items;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public String getTI_net_weight() {
        return TI_net_weight;
    }

    public void setTI_net_weight(String TI_net_weight) {
        this.TI_net_weight = TI_net_weight;
    }

    public String getUnit_code() {
        return unit_code;
    }

    public void setUnit_code(String unit_code) {
        this.unit_code = unit_code;
    }

    public String getTI_rate() {
        return TI_rate;
    }

    public void setTI_rate(String TI_rate) {
        this.TI_rate = TI_rate;
    }

    public String getTI_total_amt() {
        return TI_total_amt;
    }

    public void setTI_total_amt(String TI_total_amt) {
        this.TI_total_amt = TI_total_amt;
    }
}
