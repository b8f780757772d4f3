package com.kx.taojin.views;

import android.content.Context;
import android.util.AttributeSet;

/** An image view with rounded corners, as set by CustomRoundAngleImageView's attributes. */
public class RoundAngleImageView extends CustomRoundAngleImageView {

    public RoundAngleImageView(Context context) {
        super(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
