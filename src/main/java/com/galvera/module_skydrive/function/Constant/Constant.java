/*
 * Declares an interface with no members, so implementing it adds nothing.
 */
package com.galvera.module_skydrive.function.Constant;

public interface Constant {

}
