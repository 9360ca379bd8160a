/*
 * A contact's name and number are kept as two strings; both are null until set, and the number is
 * stored as text with no format check.
 */
package com.jm.toolkit.manager.localcontacts.entity;

/**
 * A contact of the phone book.
 */
public class LocalContact {
    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
