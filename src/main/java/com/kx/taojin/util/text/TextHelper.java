/*
 * Sets text on a TextView, showing null or empty input as empty text and ignoring a null view.
 */
package com.kx.taojin.util.text;

import android.text.TextUtils;
import android.widget.TextView;

public class TextHelper {

    /**
     * 设置文本，空值显示为空白
     */
    public static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }
}
