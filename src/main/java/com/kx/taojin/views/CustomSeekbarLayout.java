/*
 * Wraps a seek bar with a tip label that slides above the thumb, and shifts the whole range by
 * progressOffset so callers can use a minimum other than zero. The inner SeekBar runs from 0 to
 * max minus offset. Public getters and setters add or subtract the offset, and internalListener
 * adds it back before forwarding each callback to the caller's listener. After every progress
 * change the tip is repositioned in a posted runnable. Views are bound by ButterKnife after
 * layout_custom_seekbar is inflated into this layout.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kx.taojin.R;

public class CustomSeekbarLayout extends LinearLayout {

    @BindView(R.id.chasen_seekbar)
    SeekBar seekBar;
    @BindView(R.id.tip_layout)
    ViewGroup tipLayout;
    @BindView(R.id.seebar_tip)
    TextView tipTv;

    /**
     * Caller's listener; when null, progress callbacks only move the tip.
     */
    SeekBar.OnSeekBarChangeListener userListener;
    SeekBar.OnSeekBarChangeListener internalListener;
    /**
     * Minimum value of the public API: inner progress p means outer value p + progressOffset.
     */
    int progressOffset;

    public CustomSeekbarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_custom_seekbar, this);
        // Binding must follow inflation, since the bound views come from that layout.
        ButterKnife.bind(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekbarLayout);
        String tip = typedArray.getString(0);
        // Tip size in pixels, 10 if unset; applied with COMPLEX_UNIT_PX below so it isn't scaled
        // again.
        int tipSize = typedArray.getDimensionPixelSize(1, 10);
        int progress = typedArray.getInt(2, 0);
        int max = typedArray.getInt(3, 100);
        // Example: min 10, max 100, progress 50 give an inner max of 90 and inner progress of 40.
        progressOffset = typedArray.getInt(4, 0);
        typedArray.recycle();

        tipTv.setText(tip);
        tipTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipSize);

        internalListener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                if(userListener != null) userListener.onStopTrackingTouch(seekBar);
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
                if(userListener != null) userListener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // Forwarded in outer units; e.g. inner 40 with offset 10 reports 50.
                if(userListener != null) userListener.onProgressChanged(seekBar, progress + progressOffset, fromUser);

                // Deferred with post so the widths below are read on a later pass of the UI thread
                // rather than inside the callback.
                tipLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        int seekbarWidth = seekBar.getMeasuredWidth();
                        int tipWidth = tipLayout.getMeasuredWidth();
                        Drawable thumb = seekBar.getThumb();
                        Rect bounds = thumb.getBounds();
                        int thumbWidth = bounds.right - bounds.left;
                        // Pixels over which the thumb's left edge travels.
                        int availableLength = seekbarWidth - thumbWidth;
                        float fraction = (float) progress / seekBar.getMax();
                        // Thumb centre at this fraction, moved left by a share of the tip width
                        // that grows from none at 0 to half at the end. E.g. bar 500, thumb 20,
                        // tip 60, fraction 0.5: 10 + 240 - 15 = 235.
                        int offset = (int) (thumbWidth / 2 + availableLength * fraction - fraction * tipWidth / 2.0F);
                        int rightLimit = thumbWidth + availableLength;
                        // Stops the tip running past the bar's right edge; with the same sizes at
                        // fraction 1 the offset 460 becomes 500 - 60 = 440.
                        if(offset + tipWidth > rightLimit) {
                            offset = rightLimit - tipWidth;
                        }
                        tipLayout.setX(offset);

                        // Tip becomes visible on its first positioning, so a layout can keep it
                        // hidden until then.
                        if(tipLayout.getVisibility() != VISIBLE) {
                            tipLayout.setVisibility(VISIBLE);
                        }
                    }
                });
            }
        };

        // Inner range starts at 0, so both attributes are shifted down by the offset.
        seekBar.setMax(max - progressOffset);
        seekBar.setProgress(progress - progressOffset);
        seekBar.setOnSeekBarChangeListener(internalListener);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.userListener = listener;
    }

    /**
     * Takes an outer value. When inner progress already equals it, SeekBar.setProgress would
     * report no change, so the internal listener is called directly to reposition the tip; the
     * user listener then also gets fromUser false.
     */
    public void setProgress(final int progress) {
        final int p = progress - progressOffset;
        // A width of 0 means the bar has not been measured yet, so the update is posted to run
        // later on the UI thread.
        if(seekBar.getMeasuredWidth() == 0) {
            seekBar.post(new Runnable() {
                @Override
                public void run() {
                    if(p == seekBar.getProgress()) {
                        internalListener.onProgressChanged(seekBar, p, false);
                    } else {
                        seekBar.setProgress(p);
                    }
                }
            });
        } else {
            if(p == seekBar.getProgress()) {
                internalListener.onProgressChanged(seekBar, p, false);
            } else {
                seekBar.setProgress(p);
            }
        }
    }

    public int getProgressMax() {
        return seekBar.getMax() + progressOffset;
    }

    public void setProgressMax(int max) {
        seekBar.setMax(max - progressOffset);
    }

    /**
     * Keeps the current outer maximum while changing the minimum; e.g. max 100 with new min 20
     * gives inner max 80. Inner progress is not shifted, so the outer value it reports moves by
     * the change in offset.
     */
    public void setProgressMin(int min) {
        int max = getProgressMax();
        this.progressOffset = min;
        seekBar.setMax(max - min);
    }

    public int getProgressMin() {
        return progressOffset;
    }

    public int getProgress() {
        return seekBar.getProgress() + progressOffset;
    }

    public void setTip(String tip) {
        // Tip text is parsed as HTML, so simple markup in it is applied.
        tipTv.setText(Html.fromHtml(tip));
    }

    public void setProgressDrawable(int id){
        // The old drawable's bounds are copied to the new one so it draws in the same place before
        // the next layout.
        Rect bounds = seekBar.getProgressDrawable().getBounds();
        seekBar.setProgressDrawable(getResources().getDrawable(id));
        seekBar.getProgressDrawable().setBounds(bounds);
    }

    public void setSeekBarEnable(boolean enable){
        seekBar.setEnabled(enable);
    }

    public void setThumb(int id){
        seekBar.setThumb(getResources().getDrawable(id));
    }
}
