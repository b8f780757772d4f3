/*
 * Both constructors pass their arguments straight to WebView, so it behaves as a plain WebView
 * with no added behaviour.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The WebView of the in-app browser pages. */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
