/*
 * Holds the fixed string keys that name the reserved vCard attributes, so code reading or writing
 * those attributes shares one spelling for each.
 */
package com.jm.toolkit.manager.organization.entity;

public class ReservedAttrId {
    public final static String NAME = "name";
    public final static String POSITION = "position";
    public final static String TELEPHONE = "telephone";
    public final static String MOBILE = "mobile";
    public final static String EXTPHONE = "extTelephone";
    /**
     * The key string here differs from the constant's name, so a lookup by raw key must use
     * "orgunit".
     */
    public final static String DEPARTMENT = "orgunit";
    public final static String EMAIL = "email";
    public final static String JOBNUMBER = "jobNumber";
    public final static String ENGNAME = "englishName";
    public final static String SIPACCOUNT = "sipAccount";
    public final static String WORKEMAIL = "workEmail";
    public final static String GENDER = "gender";
    public final static String AVATAR = "avatar";
    public final static String SIGNATURE = "signature";
}
