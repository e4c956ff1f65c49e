package com.miverex.mandai.model;

/**
 * Key, value and label strings with no checks. Any of them may be null until set.
 */
public class KeyValueLabel {
    private String value;
    private String key;
    private String label;

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    // CartFragment's delivery-day chips: the date (yyyy-MM-dd) is the key, the day number the
    // value and the short day name the label.
    public String getDate() {
        return this.key;
    }

    public void setDate(String str) {
        this.key = str;
    }

    public String getDayNumber() {
        return this.value;
    }

    public void setDayNumber(String str) {
        this.value = str;
    }

    public String getDayName() {
        return this.label;
    }

    public void setDayName(String str) {
        this.label = str;
    }
}
