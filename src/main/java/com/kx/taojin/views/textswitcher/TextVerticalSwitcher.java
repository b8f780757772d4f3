/*
 * A TextSwitcher that cycles through a list of HTML strings, showing the next one every 2800 ms. A
 * Handler message with what 0 drives the loop: each message shows the current text, advances the
 * index with wrap-around and posts the next message. Attaching to a window starts the loop if
 * texts exist and none is pending, and detaching removes any pending message. setTexts replaces
 * the list and restarts at index 0.
 */
package com.kx.taojin.views.textswitcher;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.kx.taojin.R;

import java.util.ArrayList;
import java.util.List;

public class TextVerticalSwitcher extends TextSwitcher {

    private ArrayList<String> texts = new ArrayList<>();
    /**
     * Index of the next text to show. It is always reset to 0 before a new list starts and wraps
     * back to 0 after the last item.
     */
    private volatile int currentIndex;

    public TextVerticalSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViewFactory();
    }

    private void setupViewFactory() {
        // The factory builds the views the switcher alternates between: single-line, 13sp,
        // ellipsized at the end, and filling the frame.
        setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {

                int dp4 = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
                TextView t = new TextView(getContext());
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                t.setTextColor(getContext().getResources().getColor(R.color.color_black));
                t.setPadding(dp4, dp4, dp4, dp4);
                t.setGravity(Gravity.CENTER_VERTICAL);
                t.setSingleLine();
                t.setEllipsize(TextUtils.TruncateAt.END);
                t.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return t;
            }
        });
    }

    /**
     * The Handler is built with no Looper argument, so its messages run on the thread that
     * constructed this view.
     */
    private Handler scrollHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 0) {
                    if (texts != null && texts.size() > 0) {
                        // String.format fills any first %s with an empty string. A malformed %
                        // pattern throws instead, which lands in the catch below.
                        String item = String.format(texts.get(currentIndex), "");
                        if (!TextUtils.isEmpty(item)) {
                            setText(Html.fromHtml(item));
                        }
                        // With three texts the shown indices run 0, 1, 2, 0, and so on.
                        if (currentIndex >= texts.size() - 1) {
                            currentIndex = 0;
                        } else {
                            currentIndex++;
                        }
                    }
                    // The next tick is scheduled even when the list is empty, so the loop keeps
                    // polling until the view detaches.
                    scrollHandler.sendEmptyMessageDelayed(0, 2800);
                }
            } catch (Exception e) {
                // On any exception the failing item is skipped and the loop goes on, so one bad
                // string does not stop the scrolling.
                currentIndex = currentIndex >= texts.size() - 1 ? 0 : currentIndex + 1;
                scrollHandler.sendEmptyMessageDelayed(0, 2800);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hasMessages check stops a second loop from starting when setTexts has already posted
        // a message.
        if (texts.size() > 0 && !scrollHandler.hasMessages(0)) {
            scrollHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        scrollHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }


    /**
     * A null or empty list is ignored and the old texts keep cycling. Otherwise the first new text
     * is shown immediately rather than after the 2800 ms delay.
     */
    public void setTexts(List<String> data) {
        try {
            if (data != null && data.size() > 0) {
                texts.clear();
                texts.addAll(data);
                stopScroll();
                if (scrollHandler != null) {
                    scrollHandler.removeMessages(0);
                    currentIndex = 0;
                    scrollHandler.sendEmptyMessage(0);
                }
            }
        } catch (Exception e) {
            // non-fatal
        }
    }

    private void stopScroll() {
        try {
            if (scrollHandler != null) {
                scrollHandler.removeMessages(0);
                currentIndex = 0;
            }
        } catch (Exception e) {
            // non-fatal
        }
    }
}
