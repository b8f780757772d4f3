/*
 * Checks TitleBar inside an AppCompatActivity. The title text must show at 18sp, and the right
 * text must forward clicks to its listener without closing the page. The left image must finish
 * the activity.
 */
package com.app.commonlibrary.views.titlebar;

import com.kx.taojin.TapGuards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    /**
     * Resets TapGuards before each test so every test starts from the same state.
     */
    @Before
    public void resetTapGuards() throws Exception {
        TapGuards.reset();
    }

    @Test
    public void showsTitleGoesBackAndForwardsRightClicks() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TitleBar titleBar = new TitleBar(activity);
        activity.setContentView(titleBar);
        final boolean[] rightClicked = {false};
        titleBar.setRightOnClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                rightClicked[0] = true;
            }
        });

        titleBar.setTitle("盈利广场");
        titleBar.setRightActionText("保存");
        assertEquals("盈利广场", titleBar.getTitleTextView().getText().toString());
        // 18sp converted with the activity's display metrics; the delta of 1px allows for
        // rounding.
        float titleSp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, activity.getResources().getDisplayMetrics());
        assertEquals(titleSp, titleBar.getTitleTextView().getTextSize(), 1f);

        titleBar.getRightTextView().performClick();
        assertTrue(rightClicked[0]);
        // The right action must not finish the activity; only the left image, clicked below, does.
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, titleBar.getLeftImageView().getVisibility());
        titleBar.getLeftImageView().performClick();
        assertTrue(activity.isFinishing());
    }
}
