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
}
