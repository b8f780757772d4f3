/*
 * A ScrollView that watches global layout to detect the soft keyboard once an anchor view is set.
 * While the keyboard is up, it scrolls so the anchor's bottom lines up with the bottom of the
 * visible frame; when the keyboard goes away, it scrolls back to the top. The keyboard counts as
 * shown when the gap between the root view's height and the visible frame's bottom exceeds the
 * smallest gap seen so far. On the first layout after the anchor is set, it also walks the child
 * tree to register EditTexts and track which one last gained focus.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 此控件解决了ScrollView嵌套多个EditText时，软键盘遮挡EditText的问题。
 */
public class ContainEditTextScrollView extends ScrollView {
    private EditText focusedEditText;
    private List<EditText> editTexts = new ArrayList<>();
    private View anchorView;
    private boolean pendingInitialScroll = true;
    /**
     * The smallest gap seen so far. It starts at MAX_VALUE so the first layout sets the baseline,
     * which assumes the keyboard is hidden at that point.
     */
    private int baseHeightDiff = Integer.MAX_VALUE;
    /**
     * Records that the keyboard was shown, so the scroll to the top runs once per hide, not on
     * every layout.
     */
    private boolean keyboardShown = false;

    public ContainEditTextScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerLayoutListener();
    }

    public ContainEditTextScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerLayoutListener();
    }

    public void setAnchor(View anchor) {
        this.anchorView = anchor;
    }

    private void registerLayoutListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Nothing happens until setAnchor is called; an anchor set later takes effect at
                // the next global layout.
                if(anchorView != null) {
                    if(pendingInitialScroll) {
                        pendingInitialScroll = false;
                        // 遍历子View，寻找EditText
                        bindEditTexts(ContainEditTextScrollView.this);
                    }
                    Rect rect = new Rect();
                    getWindowVisibleDisplayFrame(rect);
                    int rootViewHeight = getRootView().getHeight();
                    int heightDiff = rootViewHeight - rect.bottom;
                    baseHeightDiff = Math.min(baseHeightDiff, heightDiff);
                    if(heightDiff > baseHeightDiff) {
                        keyboardShown = true;
                        int[] location = new int[2];
                        anchorView.getLocationInWindow(location);
                        // Both values are window coordinates; an anchor bottom of 1500 with a
                        // visible bottom of 1200 scrolls down 300, and a negative dy scrolls up.
                        int dy = (location[1] + anchorView.getHeight()) - rect.bottom;
                        smoothScrollBy(0, dy);
                    } else if(keyboardShown) {
                        keyboardShown = false;
                        getScrollY();
                        smoothScrollTo(0, 0);
                    }
                }
            }
        });
    }

    /**
     * The search is depth-first through nested ViewGroups. Each EditText gets the shared focus
     * listener, which replaces any focus listener set on it earlier.
     */
    private void bindEditTexts(ViewGroup group) {
        for(int i = 0, count = group.getChildCount(); i < count; i++) {
            View child = group.getChildAt(i);
            if(child instanceof ViewGroup) {
                bindEditTexts((ViewGroup) child);
            } else if(child instanceof EditText) {
                EditText editText = (EditText) child;
                editText.setOnFocusChangeListener(focusListener);
                editTexts.add(editText);
            }
        }
    }

    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus updates the field, so it keeps the last focused EditText after
            // focus leaves.
            if(hasFocus && v instanceof EditText) {
                focusedEditText = (EditText) v;
            }
        }
    };

    /**
     * Returns the focused EditText's bottom edge in window coordinates, or 0 if no registered
     * EditText has gained focus yet.
     */
    private int getFocusViewY() {
        int y = 0;
        if(focusedEditText != null) {
            int[] location = new int[2];
            focusedEditText.getLocationInWindow(location);
            y = location[1] + focusedEditText.getHeight();
        }
        return y;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }
}
