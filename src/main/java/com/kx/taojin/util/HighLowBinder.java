/*
 * Shows a bean's high and low user counts as text followed by a fixed label, making each view
 * visible once it has a value.
 */
package com.kx.taojin.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kx.taojin.entity.HighLowBean;

/**
 * 将高、低用户数显示到TextView
 */

public class HighLowBinder {

    public static void bindHighLow(HighLowBean bean, TextView high,TextView low){
        if (bean != null){
            // A null bean or an empty count leaves that view's visibility and text as they were.
            if (!TextUtils.isEmpty(bean.getHigh())){
                high.setVisibility(View.VISIBLE);
                high.setText(bean.getHigh()+"用户");
            }
            if (!TextUtils.isEmpty(bean.getLow())){
                low.setVisibility(View.VISIBLE);
                low.setText(bean.getLow()+"用户");
            }
        }
    }
}
