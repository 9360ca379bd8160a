/*
 * Holds two strings, department and title, stored and returned as given; both stay null until set.
 */
package com.jm.toolkit.manager.organization.entity;

/**
 * Extra attributes of a short card.
 */
public class SimpleVCardExAttrs {
    private String department;
    private String title;

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
