/*
 * Checks 11-digit mobile numbers against a pattern and masks their middle four digits.
 */
package com.galvera.libutils.common;

import java.util.regex.Pattern;

/**
 * 手机号校验与脱敏
 */
public class MobileNoUtils {
    /** 11 位,1 开头,第二位 3-9 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 中间四位换成 *,例如 13812345678 显示为 138****5678;不足 11 位的原样返回
     */
    public static String mobileDesensitization(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // Keeps characters 0–2 and everything from index 7 on, so a 12-character input keeps 3
        // characters, then ****, then its last 5.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
