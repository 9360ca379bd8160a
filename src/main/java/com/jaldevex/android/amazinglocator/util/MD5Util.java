package com.jaldevex.android.amazinglocator.util;

import com.galvera.libutils.common.MD5Utils;

public class MD5Util {

    private MD5Util() {
    }

    /**
     * 32 lowercase hex digits of the MD5 of the UTF-8 bytes.
     */
    public static String getMD5(String text) {
        return MD5Utils.parseStrToMd5L32(text);
    }
}
