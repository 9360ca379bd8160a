/*
 * Declares an empty class with no fields or methods in the threads package.
 */
package com.galvera.libbase.base.threads;

public class RxThread {

}
