/*
 * Text view that applies the Medium Brandon typeface from the shared BrandonTypefaces cache; every
 * constructor ends in the three-argument one, which sets the typeface whenever it is not running
 * in edit mode.
 */
package com.meltemex.dergilik.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView set in Brandon Text Medium (assets/fonts/BrandonText-Medium.otf).
 */
public class BrandonMediumTextView extends AppCompatTextView {

    public BrandonMediumTextView(Context context) {
        this(context, null);
    }

    public BrandonMediumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BrandonMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In edit mode no font asset is read, so the layout editor previews the text in the
        // typeface its style gives.
        if (!isInEditMode()) {
            setTypeface(BrandonTypefaces.get(context, BrandonTypefaces.MEDIUM));
        }
    }
}
