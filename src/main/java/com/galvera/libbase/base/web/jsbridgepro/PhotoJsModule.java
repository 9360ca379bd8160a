/*
 * Declares an empty public class with no fields or methods.
 */
package com.galvera.libbase.base.web.jsbridgepro;

public class PhotoJsModule {

}
