/*
 * Null-tolerant check: isEmpty is true for null or for a collection with no elements.
 */
package com.jaldevex.android.amazinglocator.util;

import java.util.Collection;

public class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
