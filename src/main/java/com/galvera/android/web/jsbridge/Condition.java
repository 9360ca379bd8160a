/*
 * Single check whose isValid answer says whether a condition currently holds.
 */
package com.galvera.android.web.jsbridge;

public interface Condition {
    boolean isValid();
}
