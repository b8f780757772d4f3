/*
 * Checks 18-character resident ID numbers and derives age from the birth date they contain. Both
 * public checks read the birth date through birthday, which parses characters 6 to 13 strictly as
 * yyyyMMdd and returns null when they are not a real date.
 */
package com.kx.taojin.util.idcard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 18 位居民身份证号：17 位数字（含出生日期 yyyyMMdd，第 7 至 14 位）加一位校验码
 */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 格式、出生日期（不晚于今天）与校验码都正确
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        Date birthday = birthday(idCard);
        if (birthday == null || birthday.after(new Date())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits modulo 11 selects the expected check character;
        // a remainder of 2 expects 'X', and a lowercase x passes after toUpperCase.
        return CHECK_CODES[sum % 11] == Character.toUpperCase(idCard.charAt(17));
    }

    /**
     * 按出生日期计算，今天未满 age 周岁；读不出出生日期时也视为未满
     */
    public static boolean isUnderAge(String idCard, int age) {
        // Only the length is checked here, not the format; non-digit birth characters fail to
        // parse and count as under age.
        Date birthday = idCard == null || idCard.length() != 18 ? null : birthday(idCard);
        if (birthday == null) {
            return true;
        }
        Calendar adult = Calendar.getInstance();
        adult.setTime(birthday);
        adult.add(Calendar.YEAR, age);
        // The person is under age while now is before the birthday plus age years; from the start
        // of that anniversary the method returns false.
        return Calendar.getInstance().before(adult);
    }

    private static Date birthday(String idCard) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects a month 13 or a day 32 instead of rolling it into the next
        // year or month.
        format.setLenient(false);
        try {
            return format.parse(idCard.substring(6, 14));
        } catch (ParseException e) {
            return null;
        }
    }
}
