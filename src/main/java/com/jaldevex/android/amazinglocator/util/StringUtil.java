package com.jaldevex.android.amazinglocator.util;

import java.util.List;

public class StringUtil {

    private StringUtil() {
    }

    public static String join(String separator, List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
