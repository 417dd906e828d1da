package com.meltemex.dergilik.utils;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Keeps a Turkish mobile number field to one number: a leading 0 typed first is dropped (the number
 * is entered as 5XX...) and the text stops at the length of the formatted ten digits,
 * "(532) 123 4567", which the screen's own watcher lays out.
 */
public class TrPhoneNumberFormatter {

    public static final int FORMATTED_LENGTH = 14;

    public TrPhoneNumberFormatter(EditText editText) {
        InputFilter noLeadingZero = (source, start, end, dest, dstart, dend) -> {
            if (dest.length() == 0 && end > start && source.charAt(start) == '0') {
                return source.subSequence(start + 1, end);
            }
            return null;
        };
        editText.setFilters(new InputFilter[]{noLeadingZero, new InputFilter.LengthFilter(FORMATTED_LENGTH)});
    }
}
