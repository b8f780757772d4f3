/*
 * Masks the middle of ID card, bank card and mobile numbers, keeping a fixed number of leading and
 * trailing characters.
 */
package com.kx.taojin.util;

/**
 * 隐藏身份证号、银行卡号和手机号的中间部分
 */
public class InfoMaskUtils {

    /** 110101********1234 */
    public static String maskIdCard(String idCard) {
        return mask(idCard, 6, 4);
    }

    /** 6222********1234 */
    public static String maskBankCard(String bankCard) {
        return mask(bankCard, 4, 4);
    }

    /** 138****8000 */
    public static String maskMobile(String mobile) {
        return mask(mobile, 3, 4);
    }

    private static String mask(String s, int head, int tail) {
        // Null comes back as null, and a string no longer than head plus tail comes back unmasked,
        // since nothing would be left to hide.
        if (s == null || s.length() <= head + tail) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, head));
        // Adds one asterisk per hidden character: an 11-character mobile keeps 3 leading and 4
        // trailing characters, giving 4 asterisks.
        for (int i = head; i < s.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - tail)).toString();
    }
}
