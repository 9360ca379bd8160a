/*
 * Stand-in for the airport back end: draws a graphic verification code (digits) as a small PNG
 * for the server stand-in, with a 3x5 pixel font scaled up; no fonts or AWT needed.
 */
package com.galvera.stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Captcha {

    /** Rows of each digit, 3 bits a row, top to bottom. */
    private static final int[][] FONT = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};
    private static final int SCALE = 6;

    private Captcha() {
    }

    static byte[] png(String digits) {
        int w = (digits.length() * 4 + 1) * SCALE;
        int h = 7 * SCALE;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + w * 3);
            raw[row] = 0;
            for (int x = 0; x < w; x++) {
                boolean ink = ink(digits, x / SCALE, y / SCALE);
                int i = row + 1 + x * 3;
                raw[i] = (byte) (ink ? 0x1e : 0xee);
                raw[i + 1] = (byte) (ink ? 0x3a : 0xf2);
                raw[i + 2] = (byte) (ink ? 0x8a : 0xf8);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream def = new DeflaterOutputStream(z)) {
                def.write(raw);
            }
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Cell (cx, cy) of the 4-wide, 7-high grid per digit (1 cell margin) is inked. */
    private static boolean ink(String digits, int cx, int cy) {
        int gx = cx - 1;
        int gy = cy - 1;
        if (gx < 0 || gy < 0 || gy > 4) {
            return false;
        }
        int n = gx / 4;
        int col = gx % 4;
        if (n >= digits.length() || col == 3) {
            return false;
        }
        int bits = FONT[digits.charAt(n) - '0'][gy];
        return ((bits >> (2 - col)) & 1) == 1;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes("ISO-8859-1");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
