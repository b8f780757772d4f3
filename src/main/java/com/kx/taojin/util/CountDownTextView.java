/*
 * A text view that counts down once per second through Handler messages, showing the remaining
 * seconds, then restoring its prompt text and re-enabling itself. Two handlers run the same
 * countdown and differ only in the text color they restore at the end. onMeasure can force a fixed
 * width.
 */
package com.kx.taojin.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.kx.taojin.R;

/**
 * 倒计时TextView
 */

public class CountDownTextView extends AppCompatTextView {
    /**
     * Counter shared by both handlers; each handled message decrements it by one before it is
     * displayed.
     */
    private int remainingSeconds = 60;
    private Handler normalHandler;
    private Handler highlightHandler;
    private int fixedWidth;
    private String format="%s秒";



    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandlers();
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHandlers();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When fixedWidth is positive, the width is forced to exactly that many pixels whatever
        // the text; otherwise the parent's spec is used unchanged.
        super.onMeasure(fixedWidth > 0 ? MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY) : widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initHandlers() {
        normalHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (remainingSeconds > 0) {
                    setText(String.format("%s秒后重新获取", --remainingSeconds));
                    // The reset needs the counter at 0 while the view is disabled. If the view is
                    // enabled, one more message is posted, finds the counter at 0 and does
                    // nothing, so the loop stops with the zero-seconds text still showing.
                    if (remainingSeconds <= 0 && !isEnabled()) {
                        setEnabled(true);
                        setTextColor(getResources().getColor(R.color.color_323232));
                        setText("获取验证码");
                        normalHandler.removeMessages(0);
                    } else {
                        normalHandler.sendMessageDelayed(normalHandler.obtainMessage(0), 1000);
                    }
                }
            }
        };

        highlightHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (remainingSeconds > 0) {
                    setText(String.format("%s秒后重新获取", --remainingSeconds));
                    if (remainingSeconds <= 0 && !isEnabled()) {
                        setEnabled(true);
                        setTextColor(getResources().getColor(R.color.color_FFA400));
                        setText("获取验证码");
                        highlightHandler.removeMessages(0);
                    } else {
                        highlightHandler.sendMessageDelayed(highlightHandler.obtainMessage(0), 1000);
                    }
                }
            }
        };
    }



    public void setFormat(String format) {
        this.format = format;
    }
}
