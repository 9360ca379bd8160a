package com.jm.toolkit.utils;

/**
 * A string answer of the native layer, {"value": "..."}.
 */
public class StringResult {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
