/*
 * Text view that loads the Bold Brandon typeface through the shared BrandonTypefaces cache; the
 * two shorter constructors pass defaults on to the three-argument one, which applies the typeface.
 */
package com.meltemex.dergilik.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView set in Brandon Text Bold (assets/fonts/BrandonText-Bold.otf).
 */
public class BrandonBoldTextView extends AppCompatTextView {

    public BrandonBoldTextView(Context context) {
        this(context, null);
    }

    public BrandonBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BrandonBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor's edit mode the asset load is skipped, so the preview keeps the
        // typeface from its style.
        if (!isInEditMode()) {
            setTypeface(BrandonTypefaces.get(context, BrandonTypefaces.BOLD));
        }
    }
}
