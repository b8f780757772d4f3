/*
 * Builds the seek bar layout from an attribute set. Checks that the progress offset maps the
 * public quantity range 1 to 20 onto an inner SeekBar running 0 to 19, and that each setProgress
 * call reaches the listener.
 */
package com.kx.taojin.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.SeekBar;

import com.kx.taojin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomSeekbarLayoutTest {

    /** The quantity bar of the buy window: 1 to 20 units on a bar that runs from 0, each set told to the listener. */
    @Test
    public void theOffsetShiftsTheBarToItsMinimum() {
        Activity window = Robolectric.buildActivity(Activity.class).setup().get();
        // The attributes set a starting progress of 1, a maximum of 20 and an offset of 1 between
        // the public value and the inner bar's value.
        CustomSeekbarLayout bar = new CustomSeekbarLayout(window,
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.csl_c_progress, "1")
                        .addAttribute(R.attr.csl_d_max, "20")
                        .addAttribute(R.attr.csl_e_progressOffset, "1")
                        .build());
        window.setContentView(bar);
        SeekBar inner = bar.findViewById(R.id.chasen_seekbar);
        assertEquals(1, bar.getProgress());
        assertEquals(20, bar.getProgressMax());
        // The inner maximum is the public maximum minus the offset: 20 − 1 = 19.
        assertEquals(19, inner.getMax());

        final List<Integer> told = new ArrayList<>();
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                told.add(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        bar.setProgress(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, bar.getProgress());
        // Setting 5 puts the inner bar at 5 − 1 = 4, while getProgress still reports 5.
        assertEquals(4, inner.getProgress());

        bar.setProgress(5);
        shadowOf(Looper.getMainLooper()).idle();
        // The listener receives the public value 5, not the inner 4, and is called again when the
        // same value is set twice. The starting progress of 1 is not reported because the listener
        // was added afterwards.
        assertEquals("setting the same quantity again refreshes its tip", Arrays.asList(5, 5), told);
    }
}
