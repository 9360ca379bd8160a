/*
 * Holds string keys under shared names.
 */
package com.galvera.module_flightinfo.flightquery.constants;

public class FlightQueryKeys {

    /**
     * These fields are not final, so any code can reassign them at runtime.
     */
    public static String flightIdKey = "flightId";
    public static String flightNumKey = "flightNum";
    public static String jIdKey = "jId";
    public static String commentKey = "comment";
    public static String rateKey = "rate";


}
