/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 hex characters in lowercase or uppercase.
 */
package com.galvera.libutils.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Utils {

    /**
     * 32 位大写 MD5
     */
    public static String MD5(String str) {
        // Uppercases the lowercase hex result. Only a–f change, so the default locale does not
        // affect the output.
        return parseStrToMd5L32(str).toUpperCase();
    }

    /**
     * 32 位小写 MD5
     */
    public static String parseStrToMd5L32(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Fixing UTF-8 makes the hash the same on every device. A null str throws
            // NullPointerException.
            byte[] bytes = md.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // & 0xff makes each byte unsigned and %02x pads it to two digits, so byte -1 gives
                // "ff" and byte 10 gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
