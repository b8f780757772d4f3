package com.kx.taojin.util.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppUtilsTest {

    /** Registering, real-name binding and delivery take a mainland mobile number: 1 and ten more digits. */
    @Test
    public void aPhoneNumberIsOneAndTenDigits() {
        assertTrue(AppUtils.isPhoneNumber("13800138000"));
        assertFalse(AppUtils.isPhoneNumber("1380013800"));
        assertFalse(AppUtils.isPhoneNumber("138001380001"));
        assertFalse(AppUtils.isPhoneNumber("23800138000"));
        assertFalse(AppUtils.isPhoneNumber("1380013800a"));
    }
}
