package com.galvera.libutils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The licence plate format the plate editor checks (after upper-casing) and the masked form the
 * plate list shows.
 */
public class CarNumberRulesTest {

    @Test
    public void plateFormatAndMask() {
        for (String ok : new String[]{"鲁B12345", "京AD12345", "粤B1234学", "沪A1234挂", "使A12345"}) {
            assertTrue(ok, CarNumberUtils.isCarnumberNO(ok));
        }
        for (String bad : new String[]{null, "", "AB12345", "鲁b12345", "鲁B1234", "鲁B1234567", "鲁BI2345", "鲁BO2345", "鲁1B2345"}) {
            assertFalse(String.valueOf(bad), CarNumberUtils.isCarnumberNO(bad));
        }
        assertEquals("鲁B****5", CarNumberUtils.idCarNumDesensitization("鲁B12345"));
        assertEquals("京A*****5", CarNumberUtils.idCarNumDesensitization("京AD12345"));
    }
}
