package com.kx.taojin.views;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputFiltersTest {

    /** The SMS code field of the password reset keeps only the digits of what is typed or pasted. */
    @Test
    public void theCharacterFilterKeepsOnlyDigits() {
        EditText code = new EditText(RuntimeEnvironment.getApplication());
        code.setFilters(new InputFilter[]{new InputFilters.CharacterFilter()});
        code.setText("4a5-6 7");
        assertEquals("4567", code.getText().toString());
        code.getText().insert(2, "x9");
        assertEquals("45967", code.getText().toString());
    }
}
