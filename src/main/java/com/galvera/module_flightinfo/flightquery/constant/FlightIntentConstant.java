/*
 * Gathers the string keys that the sending and the receiving side must both use when passing
 * flight, passenger and rating values.
 */
package com.galvera.module_flightinfo.flightquery.constant;

/**
 * 用于intent传值时，统一key
 */
public class FlightIntentConstant {
    public static String FLIGHTID = "flightId";  //跳转需要的航班id
    public static String FLIGHTNUM = "flightNum";  //航班号
    public static String JID = "jId";  //旅客jid
    public static String COMMENT = "comment";  //评价内容
    public static String RATE = "rate";  //评价等级
}
