package com.galvera.libutils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AESUtilsTest {

    @Test
    public void encryptThenDecryptGivesTheText() {
        for (String text : new String[]{"13800000000", "Abc12345!", "张三 青岛市", ""}) {
            String cipher = AESUtils.encrypt(text, AESUtils.AES_KEY, AESUtils.AES_IV);
            assertNotEquals(text, cipher);
            // a whole number of 16-byte blocks, in Base64
            assertEquals(0, Base64.decode(cipher, Base64.DEFAULT).length % 16);
            assertEquals(text, AESUtils.desEncrypt(cipher, AESUtils.AES_KEY, AESUtils.AES_IV));
        }
        // CBC with a fixed IV: the same text always gives the same cipher (the server compares them)
        assertEquals(AESUtils.encrypt("13800000000", AESUtils.AES_KEY, AESUtils.AES_IV),
                AESUtils.encrypt("13800000000", AESUtils.AES_KEY, AESUtils.AES_IV));
        assertNull(AESUtils.encrypt(null, AESUtils.AES_KEY, AESUtils.AES_IV));
    }

    @Test
    public void textThatIsNotOurCipherComesBackAsItIs() {
        // plain profile fields (the server sends them plain when the AES rule is off)
        assertEquals("13800000000", AESUtils.desEncrypt("13800000000", AESUtils.AES_KEY, AESUtils.AES_IV));
        assertEquals("青岛", AESUtils.desEncrypt("青岛", AESUtils.AES_KEY, AESUtils.AES_IV));
        // cipher made with another key
        String other = AESUtils.encrypt("13800000000", "0123456789abcdef", AESUtils.AES_IV);
        assertEquals(other, AESUtils.desEncrypt(other, AESUtils.AES_KEY, AESUtils.AES_IV));
    }
}
