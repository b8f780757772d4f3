/*
 * Removes disallowed characters from text being typed or pasted, asking the abstract isAllowed
 * about each character. Only the inserted source range is edited; the existing text before and
 * after the replaced range is scanned just to report bad characters. Every invalid character found
 * is passed to onInvalidChar between the onFilterStart and onFilterEnd hooks. The nested
 * CharacterFilter allows only ASCII digits.
 */
package com.kx.taojin.views;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public abstract class InputFilters implements InputFilter {

    /**
     * When true, invalid inserted characters are kept but still reported to onInvalidChar.
     */
    private boolean allowInvalid = false;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    InputFilters() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {

        onFilterStart();

        int i = 0;

        // Check for initial non whitelisted character!
        for (i = 0; i < dstart; i++) {
            char c = dest.charAt(i);
            if (!isAllowed(c))
                onInvalidChar(c);
        }

        // Check source for invalid characters!
        SpannableStringBuilder builder = null;
        // Position inside the builder of the character currently being checked
        int builderIndex = 0;
        i = start;
        while (i < end) {
            char c = source.charAt(i);
            if (isAllowed(c)) {
                builderIndex++;
            } else {
                if (allowInvalid) {
                    builderIndex++;
                } else {
                    // The copy is made lazily on the first invalid character, and every earlier
                    // character was kept, so its index in the copy is i - start.
                    if (builder == null) {
                        builder = new SpannableStringBuilder(source, start, end);
                        builderIndex = i - start;
                    }

                    // builderIndex is not advanced after a delete, so it keeps pointing at the
                    // next unchecked character: for "1a2b", deleting at 1 then at 2 gives "12".
                    builder.delete(builderIndex, builderIndex + 1);
                }
                onInvalidChar(c);
            }
            i++;
        }

        // Check for remaining non whitelisted chars!
        i = dend;
        while (i < dest.length()) {
            char c = dest.charAt(i);
            if (!isAllowed(c))
                onInvalidChar(c);
            i++;
        }

        onFilterEnd();

        // Null when nothing was removed, which InputFilter treats as accepting the source
        // unchanged.
        return builder;
    }

    public void onFilterStart() {
    }

    public void onInvalidChar(char c) {
    }

    public void onFilterEnd() {
    }

    public abstract boolean isAllowed(char c);

    public static class CharacterFilter extends InputFilters {
        @Override
        public boolean isAllowed(char c) {
            if ((c >= '0' && c <= '9')) {
                return true;
            }
            return false;
        }
    }
}
