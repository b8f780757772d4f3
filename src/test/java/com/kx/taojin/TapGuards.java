package com.kx.taojin;

import com.app.commonlibrary.utils.ClickUtils;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The two double-tap guards (ClickUtils' last tap, ButterKnife's debounce) are static and outlive a
 * Robolectric test, whose clock starts again: each test that taps starts with neither set.
 */
public final class TapGuards {

    public static void reset() throws Exception {
        ClickUtils.onPause(null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
