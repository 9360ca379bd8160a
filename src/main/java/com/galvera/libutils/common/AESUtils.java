/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the UTF-8 bytes of
 * the given key and IV strings and carrying ciphertext as Base64. encrypt returns null on any
 * failure. desEncrypt returns its input unchanged when it cannot decrypt, so callers can pass it
 * values that were never encrypted.
 */
package com.galvera.libutils.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 加解密,密文为 Base64
 */
public class AESUtils {
    /** 应用与服务端约定的密钥与偏移量(16 位) */
    public static final String AES_KEY = "gVq8BdeCp4f1Kp4l";
    public static final String AES_IV = "p3Ls8Wd1Hz6Ny0Tb";

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * 加密,失败时返回 null
     */
    public static String encrypt(String data, String key, String iv) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // AES needs a key of 16, 24 or 32 bytes and a 16-byte IV; other lengths make init
            // throw, which ends in null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 output on one line with no newlines.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密;不是本密钥加密的内容(解码后不是整块的 AES 数据,或解密失败)原样返回
     */
    public static String desEncrypt(String data, String key, String iv) {
        if (data == null) {
            return null;
        }
        try {
            // Malformed Base64 makes decode throw IllegalArgumentException, which the catch turns
            // into returning the input.
            byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
            // CBC with padding always produces whole 16-byte blocks, so a decoded length of 20
            // cannot be ciphertext and is returned as plain text.
            if (encrypted.length == 0 || encrypted.length % 16 != 0) {
                return data;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            // A padding or key error on doFinal also falls to the catch and returns the input
            // unchanged.
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return data;
        }
    }
}
