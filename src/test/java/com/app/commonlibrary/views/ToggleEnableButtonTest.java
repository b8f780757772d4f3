/*
 * Checks ToggleEnableButton against two EditTexts, each with a regular expression that the field's
 * whole text must match.
 */
package com.app.commonlibrary.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToggleEnableButtonTest {

    @Test
    public void enablesOnlyWhileEveryFieldMatchesItsRule() {
        Context context = RuntimeEnvironment.getApplication();
        EditText phone = new EditText(context);
        EditText code = new EditText(context);
        ToggleEnableButton button = new ToggleEnableButton(context)
                .addRule(phone, "^1\\d{10}$")
                .addRule(code, "^\\d{4,6}$");
        // Both fields start empty, which matches neither rule.
        assertFalse(button.isEnabled());

        phone.setText("13800138000");
        assertFalse("one rule of two", button.isEnabled());
        code.setText("1234");
        assertTrue(button.isEnabled());
        // Making one field invalid again disables the button, so it reacts to every change, not
        // just the first match.
        phone.setText("1380");
        assertFalse(button.isEnabled());
    }
}
