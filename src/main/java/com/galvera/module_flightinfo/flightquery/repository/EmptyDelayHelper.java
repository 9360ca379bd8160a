/*
 * Declares an empty public class with no declared members.
 */
package com.galvera.module_flightinfo.flightquery.repository;

public class EmptyDelayHelper {
}
