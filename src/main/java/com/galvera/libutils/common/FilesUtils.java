/*
 * Reads an entire file into memory and returns its contents Base64-encoded on a single line.
 */
package com.galvera.libutils.common;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件转 Base64
 */
public class FilesUtils {

    /** 读取文件内容转为 Base64(不换行),读取失败返回 "" */
    public static String getFileToBase64(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the file in 8 KB chunks into a growing byte buffer, so the whole file and its
            // Base64 text, about 4/3 of its size, are in memory at the same time.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // NO_WRAP leaves out the line breaks that Base64.DEFAULT inserts every 76 characters.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            // A missing file lands here as well, because FileNotFoundException is an IOException.
            return "";
        }
    }
}
