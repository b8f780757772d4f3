/*
 * Static helpers that parse longs without throwing, subtract decimal strings exactly, and format
 * doubles with DecimalFormat patterns in the default locale.
 */
package com.kx.taojin.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字(int/long/float)处理类
 */
public class NumberUtils {

    /**
     * 安全转换
     * 抛弃了double类型转换,所以使用的人,一定使用在 int,long上,不要把double float存在了long或int
     */
    public static long parseLongSafe(String str) {
        long parseLong = 0L;
        if (!android.text.TextUtils.isEmpty(str)) {
            try {
                // Any parse failure, such as "12.5" or a value beyond the long range, leaves the
                // result at 0, so 0 can also mean the input was invalid.
                parseLong = Long.parseLong(str);
            } catch (Exception e) {
            }
        }
        return parseLong;
    }

    /**
     * 相减使用精度更高的BigDecimal
     */
    public static BigDecimal subtractDecimal(String num1, String num2) {
        // Parsing from strings avoids binary rounding, so "0.3" minus "0.1" is exactly 0.2; a
        // malformed string throws NumberFormatException.
        return new BigDecimal(num1).subtract(new BigDecimal(num2));
    }

    /**
     * double 取整数
     */
    public static String formatInteger(double d) {
        // DecimalFormat rounds half-even by default, so 2.5 gives "2" and 3.5 gives "4".
        DecimalFormat df = new DecimalFormat("#####");
        return df.format(d);
    }


    /**
     * 需要最多2位小数的类型
     *
     * @param d 2位内小数
     */
    public static String formatOptionalDecimals(double d) {
        // Trailing zeros are dropped: 2.0 gives "2", 1.5 gives "1.5", 1.234 gives "1.23".
        DecimalFormat df = new DecimalFormat("0.##");
        return df.format(d);
    }

    /**
     * 保留2位小数
     */
    public static String formatTwoDecimals(double d) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(d);
    }


    /**
     * double 取1位小数
     */
    public static String formatOneDecimal(double d) {
        // Half-even rounding applies here too: 2.25 gives "2.2".
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(d);
    }

}
