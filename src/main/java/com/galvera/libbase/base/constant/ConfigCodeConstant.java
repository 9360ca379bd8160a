/*
 * Holds configuration type-code strings as public static fields that are not final, so any code
 * can reassign them.
 */
package com.galvera.libbase.base.constant;

/**
 * Function: configCode静态常量类
 */

public class ConfigCodeConstant {

    //云配置中thirdpartyUrl的typeCode
    public static String TYPECODE = "TYPECODE";

    public static String LOST_AREA = "LOST_AREA";

    //web页面Url的typeCode
    public static String APSES_WEB_URL = "APSES_WEB_URL";

    public static String APSES_TRAVEL_PHONE = "APSES_TRAVEL_PHONE";

}
