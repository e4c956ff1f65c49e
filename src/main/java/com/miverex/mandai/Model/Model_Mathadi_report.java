/*
 * Plain holder for one report record: six text fields, each with a getter and setter and no
 * checks, so a record is built by calling setters one by one and read back unchanged.
 */
package com.miverex.mandai.Model;

/*
*
*       It is used for get the details of mathadi report list
*
*/

public class Model_Mathadi_report
{
    /**
     * All six values, the total included, are stored as String; nothing here computes
     * outward_total from the others, so it holds whatever the caller sets and any parsing is left
     * to the reader.
     */
    private String outward_porterage, outward_bharai, outward_weighing, outward_lavi,outward_date
            ,outward_total;

    public String getOutward_total() {
        return outward_total;
    }

    public void setOutward_total(String outward_total) {
        this.outward_total = outward_total;
    }

    public String getOutward_porterage() {
        return outward_porterage;
    }

    public void setOutward_porterage(String outward_porterage) {
        this.outward_porterage = outward_porterage;
    }

    public String getOutward_bharai() {
        return outward_bharai;
    }

    public void setOutward_bharai(String outward_bharai) {
        this.outward_bharai = outward_bharai;
    }

    public String getOutward_weighing() {
        return outward_weighing;
    }

    public void setOutward_weighing(String outward_weighing) {
        this.outward_weighing = outward_weighing;
    }

    public String getOutward_lavi() {
        return outward_lavi;
    }

    public void setOutward_lavi(String outward_lavi) {
        this.outward_lavi = outward_lavi;
    }

    public String getOutward_date() {
        return outward_date;
    }

    public void setOutward_date(String outward_date) {
        this.outward_date = outward_date;
    }
}
