/*
 * Same inset handling as FixInsetsLinearLayout: on API 19 and later the left, top and right insets
 * are saved and zeroed before LinearLayout's default fitting, leaving only the bottom one to it.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 保存系统窗口的insets后将其清零，可通过getInsets()取得
 */
public final class FixInsetsRelativeLayout extends LinearLayout {

	/**
	 * Left, top, right, bottom; the last slot is never written and stays 0.
	 */
	private int[] insets = new int[4];

	public FixInsetsRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixInsetsRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final int[] getInsets() {
		return insets;
	}

	@Override
	protected final boolean fitSystemWindows(Rect r) {

		if (Build.VERSION.SDK_INT >= 19) {
			insets[0] = r.left;
			insets[1] = r.top;
			insets[2] = r.right;
			// Zero out the left, top and right insets before passing them on
			r.left = r.top = r.right = 0;
		}

		return super.fitSystemWindows(r);
	}
}
