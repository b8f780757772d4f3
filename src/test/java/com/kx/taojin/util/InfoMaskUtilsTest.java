/*
 * Checks that InfoMaskUtils replaces the middle of ID, bank card and mobile numbers with stars and
 * keeps the length. Values too short to mask are returned unchanged, and null stays null.
 */
package com.kx.taojin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class InfoMaskUtilsTest {

    @Test
    public void hidesTheMiddleAndKeepsTheLength() {
        // 18 characters: the first six and last four are kept, with 8 stars between them.
        assertEquals("110105********002X", InfoMaskUtils.maskIdCard("11010519491231002X"));
        // 19 digits: 4 kept at each end, with 11 stars between them.
        assertEquals("6222***********0123", InfoMaskUtils.maskBankCard("6222021234567890123"));
        assertEquals("138****8000", InfoMaskUtils.maskMobile("13800138000"));
    }

    @Test
    public void leavesValuesTooShortToMaskAsTheyAre() {
        assertEquals("1234567", InfoMaskUtils.maskMobile("1234567"));
        assertEquals("62220123", InfoMaskUtils.maskBankCard("62220123"));
        assertNull(InfoMaskUtils.maskIdCard(null));
    }
}
