/*
 * Declares an empty public class with no fields or methods.
 */
package com.galvera.main.misc;

public class Placeholder {
}
