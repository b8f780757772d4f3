/*
 * Linear layout that sets its background to the user_exchange_bg drawable when created and holds a
 * list of Exchange entries that starts empty.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.kx.taojin.R;
import com.kx.taojin.entity.Exchange;

import java.util.ArrayList;
import java.util.List;

public class ExchangeView extends LinearLayout {

    private List<Exchange> exchanges = new ArrayList<>();
    public ExchangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.user_exchange_bg);

    }
}
