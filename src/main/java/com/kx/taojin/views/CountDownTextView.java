/*
 * Shows a seconds countdown on a text view used to request a verification code, then re-enables it
 * and restores its label when the count reaches zero. Two handlers on the view's creating thread
 * run the same one-second tick loop and share remainingSeconds. They differ only in the text
 * colour applied when the countdown ends. Each tick decrements the shared count, shows it, and
 * posts the next message with what 0 a second later. Width can be forced through fixedWidth during
 * measurement.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.kx.taojin.R;

/**
 * 获取验证码的倒计时文本框。
 */
public class CountDownTextView extends AppCompatTextView {

    private Handler countDownHandler;
    private Handler countDownTransHandler;
    // 固定宽度，大于0时按此宽度测量
    private int fixedWidth;
    /**
     * Shared by both handlers; a tick does nothing unless this is positive, so at 0 any further
     * messages are ignored until the value is reset.
     */
    private int remainingSeconds = 60;
    private String format = "%s秒";

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandlers();
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHandlers();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When fixedWidth is positive the width spec becomes an EXACTLY spec of that many pixels,
        // so changing text never changes the width; otherwise the parent's spec passes through.
        super.onMeasure(fixedWidth > 0 ? View.MeasureSpec.makeMeasureSpec(fixedWidth, View.MeasureSpec.EXACTLY) : widthMeasureSpec,
                heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initHandlers() {
        countDownHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                if (remainingSeconds > 0) {
                    // Pre-decrement: from 60 the first tick shows 59 and the sixtieth tick shows
                    // 0.
                    setText(String.format("%s秒后重新获取", --remainingSeconds));
                    // Finishing also needs the view to be disabled; if it is still enabled at
                    // zero, the else branch posts one more tick, which then does nothing because
                    // the count is no longer positive.
                    if (remainingSeconds <= 0
                            && !isEnabled()) {
                        setEnabled(true);
                        setTextColor(getResources().getColor(R.color.white));
                        setText("获取验证码");
                        // Drops any pending tick of what 0 so nothing overwrites the restored
                        // label.
                        countDownHandler.removeMessages(0);
                    } else {
                        countDownHandler.sendMessageDelayed(countDownHandler.obtainMessage(0), 1000);
                    }
                }
            }
        };
        // Same loop as countDownHandler, but on finish it applies the color_white_trans_30 colour
        // instead of white.
        countDownTransHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                if (remainingSeconds > 0) {
                    setText(String.format("%s秒后重新获取", --remainingSeconds));
                    if (remainingSeconds <= 0
                            && !isEnabled()) {
                        setEnabled(true);
                        setTextColor(getResources().getColor(R.color.color_white_trans_30));
                        setText("获取验证码");
                        countDownTransHandler.removeMessages(0);
                    } else {
                        countDownTransHandler.sendMessageDelayed(countDownTransHandler.obtainMessage(0), 1000);
                    }
                }
            }
        };
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
