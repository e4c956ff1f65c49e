package com.miverex.mandai.model;

/**
 * A delivery day's date, day number and day name (also read as key, value and label), with no
 * checks. Any of them may be null until set.
 */
public class KeyValueLabel {
    private String dayNumber;
    private String date;
    private String dayName;

    public String getValue() {
        return dayNumber;
    }

    public String getKey() {
        return date;
    }

    public String getLabel() {
        return dayName;
    }

    public void setValue(String value) {
        this.dayNumber = value;
    }

    public void setKey(String key) {
        this.date = key;
    }

    public void setLabel(String label) {
        this.dayName = label;
    }

    // CartFragment's delivery-day chips: the date (yyyy-MM-dd) is the key, the day number the
    // value and the short day name the label.
    public String getDate() {
        return this.date;
    }

    public void setDate(String str) {
        this.date = str;
    }

    public String getDayNumber() {
        return this.dayNumber;
    }

    public void setDayNumber(String str) {
        this.dayNumber = str;
    }

    public String getDayName() {
        return this.dayName;
    }

    public void setDayName(String str) {
        this.dayName = str;
    }
}
