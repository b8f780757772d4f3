/*
 * Subclass of the library's circle image view that only exposes its code and XML constructors
 * under this package.
 */
package com.app.commonlibrary.views.circleimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像, 即 de.hdodenhof 的 CircleImageView
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
