/*
 * Checks passwords against a length and character-set rule and detects the preset initial
 * password.
 */
package com.galvera.libutils.common;

import java.util.regex.Pattern;

/**
 * 密码规则
 */
public class PwdUtils {
    /** 管理员分配的初始密码 */
    public static final String INITIAL_PWD = "123456";
    /** 8-16 位,必须同时含字母和数字,可含常用符号,不含空格和中文 */
    private static final Pattern PWD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[\\x21-\\x7E]{8,16}$");

    /**
     * 是否为初始密码
     */
    public static boolean isInitialPwd(String pwd) {
        // Comparing from the constant side means a null pwd returns false.
        return INITIAL_PWD.equals(pwd);
    }

    /**
     * 是否符合密码规范
     */
    public static boolean isPsd(String pwd) {
        // \x21–\x7E is printable ASCII without the space, and the lookaheads require at least one
        // digit and one letter, so "abc12345" passes and "abcdefgh" fails.
        return pwd != null && PWD.matcher(pwd).matches();
    }
}
