/*
 * Formats numbers, differences, percentages and timestamps into strings and writes them into
 * TextViews, with a color looked up from a color resource id. Most methods format with
 * DecimalFormat in the default locale, which rounds half-even; only the parse helpers fix
 * Locale.US so the text can be read back as a float. The setters wrapped in try/catch drop any
 * exception silently. Because they set the text before the color, a bad color id leaves the new
 * text in place with the old color.
 */
package com.kx.taojin.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.kx.taojin.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * TextView设置文本的工具类
 */
public class TextViewUtils {

    public static void setFormattedFloat(Context context, TextView textView, int color, Float f) {
        DecimalFormat df = new DecimalFormat("##0.0");
        textView.setText(df.format(f));
        // 0 selects the default color_333333; any other value must be a color resource id, not an
        // ARGB color.
        if (color == 0) {
            textView.setTextColor(context.getResources().getColor(R.color.color_333333));
        } else {
            textView.setTextColor(context.getResources().getColor(color));
        }
    }

    public static void setFormattedDouble(Context context, TextView textView, int color, double d) {
        DecimalFormat df = new DecimalFormat("##0.0");
        textView.setText(df.format(d));
        if (color == 0) {
            textView.setTextColor(context.getResources().getColor(R.color.color_333333));
        } else {
            textView.setTextColor(context.getResources().getColor(color));
        }
    }

    public static void setTextAndColor(Context context, TextView textView, int color, String s) {
        textView.setText(s);
        // Unlike the formatted setters, 0 is not treated specially here and is looked up as a
        // resource id.
        textView.setTextColor(context.getResources().getColor(color));
    }


    /**
     * 将double四舍五入保留2位小数，如果没有小数，则以整数方式返回
     * 如：10.110000的double类型，返回10.11，10.00000的double类型，返回10
     */
    public static String formatDoubleTrimmed(double d) {
        // valueOf goes through Double.toString, so 10.115 is rounded as the decimal 10.115 and
        // becomes 10.12 instead of being affected by binary error.
        BigDecimal bigDecimal = BigDecimal.valueOf(d);
        d = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // A whole result prints without a fraction, e.g. 10.0 gives "10"; otherwise
        // Double.toString is used, so 10.1 stays "10.1" and 12345678.5 prints as "1.23456785E7".
        if (Math.round(d) - d == 0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }

    public static void setTwoDecimalFloat(Context context, TextView textView, int color, Float f) {
        try {
            DecimalFormat decimalFormat0 = new DecimalFormat("##0.00");
            // A null Float makes format throw; the catch swallows it and the view is left
            // unchanged.
            textView.setText(decimalFormat0.format(f));
            textView.setTextColor(context.getResources().getColor(color));
        } catch (Exception e) {

        }
    }

    public static void setSignedTwoDecimalFloat(Context context, TextView textView, int color, Float f) {
        try {
            DecimalFormat decimalFormat0 = new DecimalFormat("##0.00");
            String value = decimalFormat0.format(f);
            // True when any digit 1-9 appears, meaning the rounded value is not zero; -0.001
            // formats to "-0.00", has no such digit, and loses its minus sign.
            boolean nonZero = value.matches(".*[1-9].*");
            if (!nonZero) {
                value = value.replace("-", "");
            }
            // The plus sign is added only for values that stay nonzero after rounding: 1.5 gives
            // "+1.50" and 0.004 gives "0.00".
            if (f > 0 && nonZero) {
                textView.setText("+" + value);
            } else {
                textView.setText(value);
            }
            textView.setTextColor(context.getResources().getColor(color));
        } catch (Exception e) {

        }
    }

    public static void setSignedTwoDecimalDouble(Context context, TextView textView, int color, double o) {
        try {
            DecimalFormat decimalFormat0 = new DecimalFormat("##0.00");
            String value = decimalFormat0.format(o);

            // DecimalFormat keeps the sign of small negatives, e.g. -0.004 gives "-0.00", which is
            // shown as "0.00".
            if ("-0.00".equals(value) || "+0.00".equals(value)) {
                value = "0.00";
            }

            // The sign is judged on the rounded text, so 0.004 shows "0.00" with no plus.
            if (new BigDecimal(value).doubleValue() > 0) {
                textView.setText("+" + value);
            } else {
                textView.setText(value);
            }
            textView.setTextColor(context.getResources().getColor(color));
        } catch (Exception e) {

        }
    }

    public static void setTwoDecimalDouble(Context context, TextView textView, int color, double o) {
        try {
            DecimalFormat decimalFormat0 = new DecimalFormat("##0.00");
            textView.setText(decimalFormat0.format(o));
            textView.setTextColor(context.getResources().getColor(color));
        } catch (Exception e) {

        }
    }

    public static String formatTwoDecimalFloat(Context context, Float number) {
        DecimalFormat decimalFormat0 = new DecimalFormat("##0.00");
        return decimalFormat0.format(number);
    }

    public static String formatTwoDecimalString(double number) {
        DecimalFormat decimalFormat0 = new DecimalFormat("##0.00");
        return decimalFormat0.format(number);
    }

    public static float parseTwoDecimalFloat(Float f) {
        // Locale.US forces a '.' separator so Float.parseFloat can read the text back; e.g. 1.234
        // gives "1.23" and then the float nearest 1.23.
        DecimalFormat decimalFormat0 = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        String result = decimalFormat0.format(f);
        return Float.parseFloat(result);
    }

    public static float parseTwoDecimalDouble(Double d) {
        DecimalFormat decimalFormat0 = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        String result = decimalFormat0.format(d);
        return Float.parseFloat(result);
    }

    public static void setPercentChange(Context context, TextView textView, int color, Float price, Float basePrice) {
        float change;
        // Relative change as a fraction; a basePrice of 0 yields an infinite or NaN float, and
        // null arguments throw on unboxing.
        change = (price - basePrice) / basePrice;
        NumberFormat nt = NumberFormat.getPercentInstance();
        // 设置百分数精确度2即保留两位小数
        nt.setMinimumFractionDigits(2);
        // The percent format multiplies by 100 and shows exactly two decimals, so 10.5 against 10
        // gives 0.05, then "5.00%" in a US-style locale, and the view shows "+5.00%"; negatives
        // keep the formatter's own minus sign.
        String tmp = nt.format(change);
        if (change > 0) {
            tmp = "+" + tmp;
        } else if (change < 0) {

        } else {
            tmp = "" + tmp;
        }
        textView.setTextColor(context.getResources().getColor(color));
        textView.setText(tmp);
    }

    /**
     * 当前 减去 之前 的数字界面显示
     *
     * @param color    颜色资源，为R.color.color_FF424A时加+号
     * @param num1     当前
     * @param num2     之前
     */
    public static void setDiffColored(Context context, TextView textView, int color, Float num1, Float num2) {
        String val = "";
        DecimalFormat decimalFormat0 = new DecimalFormat("##0.0");
        // The difference is rounded to one decimal, e.g. 12.34 minus 10.0 gives "2.3".
        String change = decimalFormat0.format(num1 - num2);
        val = val + change;
        // The plus sign depends only on the color and not on the numbers: color_FF424A adds "+",
        // and any other color leaves the text as formatted, so callers choose the color to match
        // the sign.
        switch (color) {
            case R.color.color_FF424A:
                val = "+" + val;
                break;
            case R.color.color_00AA3B:
                val = val;
                break;
            default:
                val = val;
                break;
        }
        textView.setTextColor(context.getResources().getColor(color));
        textView.setText(val);
    }

    public static void setIntDiffColored(Context context, TextView textView, int color, int num1, int num2) {
        String val = "";
        // Uses the same color rule as setDiffColored on the plain integer difference, e.g. 5 minus
        // 3 with color_FF424A gives "+2".
        String change = (num1 - num2) + "";
        val = val + change;
        switch (color) {
            case R.color.color_FF424A:
                val = "+" + val;
                break;
            case R.color.color_00AA3B:
                val = val;
                break;
            default:
                val = val;
                break;
        }
        textView.setTextColor(context.getResources().getColor(color));
        textView.setText(val);
    }

    public static void setFormattedDateTime(Context context, TextView textView, int color, String time, String prefix, String suffix) {
        // Every Z becomes a space plus a zone name, matching the space and zone field at the end
        // of the pattern; the input must also carry the 'T' separator and milliseconds, or parsing
        // fails.
        time = time.replace("Z", " UTC");// 注意是空格+UTC
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");// 注意格式化的表达式
        try {
            Date d = sdf.parse(time);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Printed in the device's default time zone, so the shown time is shifted from the UTC
            // input by the local offset.
            String formattedTime = format.format(d);
            textView.setTextColor(context.getResources().getColor(color));
            textView.setText((TextUtils.isEmpty(prefix) ? "" : prefix) + formattedTime + (TextUtils.isEmpty(suffix) ? "" : suffix));
        } catch (ParseException e) {
            // A parse failure is only printed; the view keeps its old text and color. A null time
            // throws before the try is reached.
            e.printStackTrace();
        }
    }

    public static String formatPercentChange(Float price, Float basePrice) {
        float change;
        // Same computation and sign rule as setPercentChange, but the string is returned instead
        // of shown.
        change = (price - basePrice) / basePrice;
        NumberFormat nt = NumberFormat.getPercentInstance();
        // 设置百分数精确度2即保留两位小数
        nt.setMinimumFractionDigits(2);
        String tmp = nt.format(change);
        if (change > 0) {
            tmp = "+" + tmp;
        } else if (change < 0) {

        } else {
            tmp = "" + tmp;
        }
        return tmp;
    }
}
