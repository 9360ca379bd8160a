/*
 * Empty model with no fields or methods, matching the empty PlaceholderContract.
 */
package com.galvera.module_airportservice.model;

public class PlaceholderModel {
}
