/*
 * Pins the input rules the login screens rely on: StringUtils' empty checks and fallbacks,
 * MobileNoUtils' mobile check and masking, and PwdUtils' initial and new password checks. Each
 * loop passes the sample as the failure message, so a broken case names itself.
 */
package com.galvera.libutils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The checks the login, SMS-code and password screens make before calling the server.
 */
public class LoginRulesTest {

    @Test
    public void emptyTextAndFallbacks() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        // Only null and the zero-length string count as empty; a lone space is text.
        assertFalse(StringUtils.isEmpty(" "));
        assertEquals("", StringUtils.checkNull(null));
        assertEquals("abc", StringUtils.checkNull("abc"));
        assertEquals("--", StringUtils.getStringCheckNull(null, "--"));
        assertEquals("--", StringUtils.getStringCheckNull("", "--"));
        // A non-string value comes back in its String.valueOf form, so 3 gives "3".
        assertEquals("3", StringUtils.getStringCheckNull(3, "--"));
    }

    @Test
    public void mobileNumbers() {
        for (String ok : new String[]{"13800000000", "15912345678", "19900001111"}) {
            assertTrue(ok, MobileNoUtils.isMobileNO(ok));
        }
        // Rejected: ten and twelve digits, a second digit of 2, a leading 2, a letter, a leading
        // space and a +86 prefix.
        for (String bad : new String[]{null, "", "1380000000", "138000000001", "12800000000", "23800000000",
                "1380000000a", " 13800000000", "+8613800000000"}) {
            assertFalse(String.valueOf(bad), MobileNoUtils.isMobileNO(bad));
        }
        // The first three and last four digits stay and the middle four become stars.
        assertEquals("138****5678", MobileNoUtils.mobileDesensitization("13812345678"));
    }

    @Test
    public void passwords() {
        assertTrue(PwdUtils.isInitialPwd("123456"));
        assertFalse(PwdUtils.isInitialPwd("Abc123456"));
        for (String ok : new String[]{"abc12345", "ABCDEF1g", "a1!@#$%^&*", "Abcdefgh12345678"}) {
            assertTrue(ok, PwdUtils.isPsd(ok));
        }
        // Accepted samples run 8 to 16 characters and mix letters with digits or symbols; these
        // are 7 or 17 long, letters only, digits only, or hold a space or Chinese characters.
        for (String bad : new String[]{null, "", "abc1234", "abcdefgh", "12345678", "Abcdefgh123456789",
                "abc 12345", "密码abc12345"}) {
            assertFalse(String.valueOf(bad), PwdUtils.isPsd(bad));
        }
        // the initial password is never a valid new password either
        assertFalse(PwdUtils.isPsd(PwdUtils.INITIAL_PWD));
    }
}
