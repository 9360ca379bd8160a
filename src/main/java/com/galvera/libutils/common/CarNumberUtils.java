/*
 * Checks vehicle plate strings against a single regular expression and masks the middle characters
 * for display.
 */
package com.galvera.libutils.common;

import java.util.regex.Pattern;

/**
 * 车牌号校验与脱敏
 */
public class CarNumberUtils {
    /** 省份简称 + 字母 + 5 位(普通车牌)或 6 位(新能源)字母数字,末位可为挂/学/警/港/澳 */
    private static final Pattern CAR_NUMBER = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z]([A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]|[A-HJ-NP-Z0-9]{6})$");

    public static boolean isCarnumberNO(String carNumber) {
        return carNumber != null && CAR_NUMBER.matcher(carNumber).matches();
    }

    /**
     * 保留前两位和最后一位,中间用 * 代替,例如 鲁B12345 显示为 鲁B****5
     */
    public static String idCarNumDesensitization(String carNumber) {
        // Strings shorter than 4 come back unmasked; at length 4, ABCD becomes AB*D.
        if (carNumber == null || carNumber.length() < 4) {
            return carNumber;
        }
        StringBuilder sb = new StringBuilder(carNumber.substring(0, 2));
        for (int i = 2; i < carNumber.length() - 1; i++) {
            sb.append('*');
        }
        return sb.append(carNumber.charAt(carNumber.length() - 1)).toString();
    }
}
