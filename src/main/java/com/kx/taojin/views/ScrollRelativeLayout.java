package com.kx.taojin.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * A layout that moves its content up while the soft keyboard would cover its anchor view, so that
 * the anchor (a form's confirm button) stays in sight, and back down when the keyboard closes.
 */
public class ScrollRelativeLayout extends RelativeLayout {

    private View anchor;

    public ScrollRelativeLayout(Context context) {
        this(context, null);
    }

    public ScrollRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (anchor == null) {
                    return;
                }
                Rect visible = new Rect();
                getWindowVisibleDisplayFrame(visible);
                int keyboardHeight = getRootView().getHeight() - visible.bottom;
                if (keyboardHeight > 0) {
                    int[] location = new int[2];
                    anchor.getLocationInWindow(location);
                    // the anchor's position before this layout was moved
                    int anchorBottom = location[1] + getScrollY() + anchor.getHeight();
                    int dy = Math.max(0, anchorBottom - visible.bottom);
                    if (dy != getScrollY()) {
                        scrollTo(0, dy);
                    }
                } else if (getScrollY() != 0) {
                    scrollTo(0, 0);
                }
            }
        });
    }

    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }
}
