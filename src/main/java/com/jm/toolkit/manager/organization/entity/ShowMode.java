package com.jm.toolkit.manager.organization.entity;

/**
 * How an attribute shows.
 */
public enum ShowMode {

    SHOW, HIDE, MASK
}
