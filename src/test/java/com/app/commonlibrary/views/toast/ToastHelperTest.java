/*
 * Checks under Robolectric that ToastHelper, once set up with a layout and a text view id, puts a
 * message into that view and shows nothing for an empty one.
 */
package com.app.commonlibrary.views.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.app.commonlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {

    @Test
    public void showsTheMessageInTheSetUpLayoutAndSkipsEmptyOnes() {
        Context context = RuntimeEnvironment.getApplication();
        ToastHelper.setup(context, R.layout.exchange_text, R.id.tv_hint);

        // The empty message runs before any real one, so a null latest toast proves it showed
        // nothing.
        ToastHelper.showMessage("");
        assertNull(ShadowToast.getLatestToast());

        ToastHelper.showMessage("下单成功");
        Toast toast = ShadowToast.getLatestToast();
        TextView text = (TextView) toast.getView().findViewById(R.id.tv_hint);
        assertEquals("下单成功", text.getText().toString());
        // Exactly one toast was shown in all, so the empty message did not count as one.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
