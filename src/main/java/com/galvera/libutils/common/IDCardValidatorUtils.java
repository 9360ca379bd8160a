/*
 * Validates 15- and 18-digit ID numbers by pattern, two-digit region range and birth date, and
 * adds a weighted checksum for 18 digits. It also masks all but the first six and last four
 * characters. Validation is an instance method, while masking is static.
 */
package com.galvera.libutils.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 身份证号校验(15 位与 18 位)与脱敏
 */
public class IDCardValidatorUtils {
    /**
     * One weight per position for the first 17 digits. The weighted sum mod 11 indexes
     * CHECK_CODES.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by sum % 11, so a remainder of 2 requires the last character to be 'X', and
     * lowercase 'x' is accepted after toUpperCase.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final Pattern ID18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final Pattern ID15 = Pattern.compile("^\\d{15}$");

    /**
     * 15 位或 18 位身份证号是否有效:地区码首位、出生日期,18 位另校验末位校验码
     */
    public boolean isValidatedAllIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // A 15-digit number keeps a yyMMdd birth date at positions 6–11, and "19" is prefixed:
        // 800101 becomes 19800101.
        if (ID15.matcher(idCard).matches()) {
            return isValidArea(idCard) && isValidDate("19" + idCard.substring(6, 12));
        }
        if (!ID18.matcher(idCard).matches()) {
            return false;
        }
        // An 18-digit number keeps a full yyyyMMdd date at positions 6–13.
        if (!isValidArea(idCard) || !isValidDate(idCard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex has already ensured positions 0–16 are digits, so charAt minus '0' is
            // always 0–9.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // For example, a weighted sum of 189 gives 189 % 11 = 2, so the last character must be X
        // or x.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }

    private boolean isValidArea(String idCard) {
        // Parsing cannot fail here because both patterns guarantee the first two characters are
        // digits. The accepted range is 11–91 inclusive.
        int province = Integer.parseInt(idCard.substring(0, 2));
        return province >= 11 && province <= 91;
    }

    private boolean isValidDate(String yyyyMMdd) {
        // Non-lenient parsing rejects impossible dates such as 19990230 instead of rolling them
        // over into March.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date != null && !date.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 保留前 6 位和后 4 位,中间用 * 代替
     */
    public static String idCardDesensitization(String idCard) {
        // null and anything shorter than 11 characters come back unchanged. 18 characters give 6
        // kept, 8 stars and the last 4.
        if (idCard == null || idCard.length() < 11) {
            return idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 6));
        for (int i = 6; i < idCard.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }
}
