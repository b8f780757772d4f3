/*
 * An EditText that shows a clear icon as its right compound drawable only while it has focus and
 * non-empty text. Releasing a touch over the icon empties the field. Text changes and focus
 * changes both rerun updateClearButton, which keeps the left, top and bottom drawables and swaps
 * only the right one.
 */
package com.app.commonlibrary.views.clearedittext;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 有焦点且有内容时右侧显示清除按钮, 点它清空输入
 */
public class ClearAbleEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearAbleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        // Sizes the icon to the text size in pixels; for example, 42px text gives a 42 x 42 icon.
        clearDrawable.setBounds(0, 0, size, size);
        updateClearButton();
    }

    private void updateClearButton() {
        boolean visible = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // onTextChanged can run inside the super constructor before clearDrawable is assigned, so
        // this check skips that early call.
        if (clearDrawable != null) {
            updateClearButton();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Counts only a release, and only while the icon is showing and x falls within the icon's
        // width inside the right padding. The event is then consumed and does not reach the normal
        // EditText touch handling.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
