/*
 * Text view that applies the Regular Brandon typeface from the shared BrandonTypefaces cache; the
 * one- and two-argument constructors fill in defaults and defer to the three-argument one, which
 * sets it.
 */
package com.meltemex.dergilik.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView set in Brandon Text Regular (assets/fonts/BrandonText-Regular.otf).
 */
public class BrandonRegularTextView extends AppCompatTextView {

    public BrandonRegularTextView(Context context) {
        this(context, null);
    }

    public BrandonRegularTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BrandonRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout editor's edit mode skips the asset load, so its preview shows the styled
        // default typeface instead.
        if (!isInEditMode()) {
            setTypeface(BrandonTypefaces.get(context, BrandonTypefaces.REGULAR));
        }
    }
}
