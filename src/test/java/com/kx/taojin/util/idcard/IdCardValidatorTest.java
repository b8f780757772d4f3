/*
 * Tests the identity-number validator with 18-character numbers whose last character is computed
 * from the first seventeen, so each rejected case fails for only one reason. Also tests the age
 * rule with birth dates counted back from today's date.
 */
package com.kx.taojin.util.idcard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class IdCardValidatorTest {

    /** 17 位本体加上按 GB 11643 计算的校验码 */
    private static String withCheckCode(String body) {
        // The check character is the weighted digit sum mod 11, used as an index into the string
        // below. For 11010519491231002 the sum is 167, 167 mod 11 is 2, and index 2 is X, which is
        // the first number the test accepts.
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * w[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    /**
     * Builds a valid number with area 110101 and sequence 123. Its birth date is today moved back
     * the given years and forward plusDays, so cases differ only in the date.
     */
    private static String bornYearsAgo(int years, int plusDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        return withCheckCode("110101" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(c.getTime()) + "123");
    }

    @Test
    public void acceptsOnlyWellFormedNumbersWithTheRightCheckCode() {
        assertTrue(IdCardValidator.isValidIdCard("11010519491231002X"));
        assertTrue(IdCardValidator.isValidIdCard("11010519491231002x"));
        assertFalse("wrong check code", IdCardValidator.isValidIdCard("110105194912310021"));
        assertFalse("no such date", IdCardValidator.isValidIdCard(withCheckCode("11010519490231002")));
        assertFalse("born tomorrow", IdCardValidator.isValidIdCard(bornYearsAgo(0, 1)));
        assertFalse("15 digits", IdCardValidator.isValidIdCard("110105491231002"));
        assertFalse(IdCardValidator.isValidIdCard(null));
    }

    @Test
    public void isUnderAgeUntilTheBirthdayOfThatYear() {
        assertFalse("18 today", IdCardValidator.isUnderAge(bornYearsAgo(18, 0), 18));
        // One day short of the eighteenth birthday still counts as under age, while the birthday
        // itself does not.
        assertTrue("18 tomorrow", IdCardValidator.isUnderAge(bornYearsAgo(18, 1), 18));
        assertTrue("unreadable birthday", IdCardValidator.isUnderAge("1101051949", 18));
    }
}
