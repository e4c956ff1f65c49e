/*
 * Plain holder for one report record with eight text fields and matching getters and setters;
 * nothing is validated or derived, so each value is exactly what was last set, or null if it was
 * never set.
 */
package com.miverex.mandai.Model;

/*
*
*    This Model class is used for get sur charge details from the database
 */

public class Model_SEZ_Report
{
    /**
     * maxi and maximum, and mini and minimum, are separate fields with separate accessors; setting
     * one does not change the other, so a caller must read the same one it wrote. All values are
     * text, so comparing them as numbers needs parsing first.
     */
    private String outward_storage_fee,outward_sez_fee,outward_total_adv, maxi,mini,maximum,minimum,outward_date;

    public String getOutward_date() {
        return outward_date;
    }

    public void setOutward_date(String outward_date) {
        this.outward_date = outward_date;
    }

    public String getMinimum() {
        return minimum;
    }

    public void setMinimum(String minimum) {
        this.minimum = minimum;
    }

    public String getMaximum() {
        return maximum;
    }

    public void setMaximum(String maximum) {
        this.maximum = maximum;
    }

    public String getMini() {
        return mini;
    }

    public void setMini(String mini) {
        this.mini = mini;
    }

    public String getMaxi() {
        return maxi;
    }

    public void setMaxi(String maxi) {
        this.maxi = maxi;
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

}
