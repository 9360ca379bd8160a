/*
 * Defines flight status codes as string constants, each documented with its Chinese meaning, so
 * code that receives a status string can compare it against a named constant instead of a literal.
 * Every value is exactly its own three-letter name, so a status string that matches none of the
 * fifteen codes has no constant here.
 */
package com.galvera.module_flightinfo.flightquery.constant;

/**
 * Holds only static constants and no state or methods; since the codes are String objects, compare
 * them with equals rather than ==.
 */
public class FlightStateConstant {
    /**
     * 取消
     */
    public static final String CAN = "CAN";

    /**
     * 备降
     */
    public static final String ALT = "ALT";
    /**
     * 延误
     */
    public static final String DLY = "DLY";
    /**
     * 机门开放
     */
    public static final String POK = "POK";
    /**
     * 值机柜台开放
     */
    public static final String CKI = "CKI";
    /**
     * 登机
     */
    public static final String BOR = "BOR";
    /**
     * 登机口关闭
     */
    public static final String LBD = "LBD";
    /**
     * 值机柜台关闭
     */
    public static final String CKO = "CKO";
    /**
     * 起飞
     */
    public static final String DEP = "DEP";
    /**
     * 到达  进港是行李提取
     */
    public static final String ARR = "ARR";
    /**
     * 飞行中
     */
    public static final String PLA = "PLA";
    /**
     * 已到达
     */
    public static final String TBR = "TBR";
    /**
     * 预计到达
     */
    public static final String ONR = "ONR";
    /**
     * 实际到达
     */
    public static final String ARN = "ARN";
    /**
     * 返航
     */
    public static final String RTN = "RTN";
}
