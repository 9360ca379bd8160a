/*
 * Treats both null and a zero-length string as empty.
 */
package com.alvanex.interceptor;

class TextUtil {

    static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
