/*
 * Decodes Base64 text, inflates it in 4 KB chunks until the zlib stream reports it has finished,
 * and returns the bytes as UTF-8. Bad Base64, corrupt data or a truncated stream all surface as
 * IllegalArgumentException.
 */
package com.galvera.libutils.common;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * 接口压缩数据解压:Base64 编码的 zlib(Deflater 默认格式)数据还原为 UTF-8 文本
 */
public class DeflateUtils {

    public static String uncompress(String data) {
        // Malformed Base64 makes decode throw IllegalArgumentException.
        byte[] input = Base64.decode(data, Base64.DEFAULT);
        Inflater inflater = new Inflater();
        inflater.setInput(input);
        // Four times the input size is only a starting capacity; the stream grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(input.length * 4);
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // Zero output while more input or a dictionary is needed means the stream cannot
                // go on; without this check the loop would never end.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IllegalArgumentException("压缩数据不完整");
                }
                out.write(buffer, 0, count);
            }
        } catch (DataFormatException e) {
            throw new IllegalArgumentException("压缩数据格式错误", e);
        } finally {
            // end releases the inflater's native memory on every path, including the throws.
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
