/*
 * Scrolls the list by 2 pixels on each axis every 30 ms with a runnable that reposts itself.
 * Scrolling pauses while a finger is down and resumes when the touch ends. start sets both flags
 * and queues the first step. stop clears running and removes pending steps, but leaves started
 * true so a touch release can restart it.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

/**
 * 自动轮询的RecyclerView
 */
public class AutoPollRecyclerView extends RecyclerView {

    private boolean running;
    private boolean started;

    /**
     * A single shared instance is posted and removed, so removeCallbacks in stop matches exactly
     * what start and each tick queued.
     */
    PollRunnable pollRunnable = new PollRunnable(AutoPollRecyclerView.this);

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    static class PollRunnable implements Runnable {
        /**
         * A weak reference keeps a queued runnable from holding the view; when the view is gone,
         * run simply ends the chain.
         */
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public PollRunnable(AutoPollRecyclerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            // Both flags are checked on every tick, so clearing running ends the chain even if a
            // tick is already queued.
            if(view != null && view.running && view.started) {
                view.scrollBy(2, 2);
                view.postDelayed(view.pollRunnable, 30);
            }
        }
    }

    /** 开启 */
    public void start() {
        // Stopping first removes any queued step, so a repeated start still leaves only one chain
        // running.
        if(running)
            stop();
        started = true;
        running = true;
        postDelayed(pollRunnable, 30);
    }

    /** 结束 */
    public void stop() {
        running = false;
        removeCallbacks(pollRunnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(running)
                    stop();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                // Scrolling only resumes if start was called earlier; nothing here clears started.
                if(started)
                    start();
                break;
        }
        return super.onTouchEvent(event);
    }
}
