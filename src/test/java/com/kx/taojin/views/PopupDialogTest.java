/*
 * Checks both ways of building PopupDialog. With background dimming, the activity window's alpha
 * drops to 0.7 while the popup shows, and dismissing restores 1 and calls the dismiss listener
 * once. Without dimming the alpha stays at 1, and show does nothing once the activity is
 * finishing.
 */
package com.kx.taojin.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PopupDialogTest {

    @Test
    public void showsItsViewOverTheDimmedWindowAndUndimsOnDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView content = new TextView(activity);
        content.setText("confirm");
        // A one-element array lets the lambda below count dismissals, since a lambda cannot assign
        // a local variable.
        final int[] dismissed = {0};
        PopupDialog popup = new PopupDialog.Builder(activity)
                .setContentView(content)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .setOnDismissListener(() -> dismissed[0]++)
                .create();

        popup.show(activity);
        // Runs anything the popup posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(popup.isShowing());
        assertSame(content, popup.getContentView());
        assertTrue("the view is in a window", content.isAttachedToWindow());
        assertTrue(popup.isFocusable());
        assertTrue(popup.isOutsideTouchable());
        // enableBackgroundDark(true) lowers the activity window's alpha to 0.7 while the popup is
        // up.
        assertEquals(0.7f, activity.getWindow().getAttributes().alpha, 0.001f);

        popup.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertFalse(content.isAttachedToWindow());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001f);
        assertEquals(1, dismissed[0]);
    }

    @Test
    public void leavesTheWindowUndimmedWithoutDimAndShowsNothingOverAFinishingActivity() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // The second builder spelling uses setView, size with -2 (wrap content) for both sides,
        // setDismissOnOutsideTouch and build.
        PopupDialog popup = new PopupDialog.Builder(activity).setView(new TextView(activity))
                .size(-2, -2).setDismissOnOutsideTouch(true).build();

        // Shown directly with showAtLocation, centred on the decor view, instead of through
        // show(Activity).
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        assertTrue(popup.isShowing());
        assertTrue("outside touch dismisses", popup.isOutsideTouchable());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001f);
        popup.dismiss();

        // After finish() the activity is finishing, and show(activity) then leaves the popup
        // hidden.
        activity.finish();
        popup.show(activity);
        assertFalse(popup.isShowing());
    }
}
