package com.meltemex.dergilik.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView set in Brandon Text Black, the heaviest weight; the app holds no Black file, so it uses
 * Brandon Text Bold (assets/fonts/BrandonText-Bold.otf).
 */
public class BrandonBlackTextView extends AppCompatTextView {

    public BrandonBlackTextView(Context context) {
        this(context, null);
    }

    public BrandonBlackTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BrandonBlackTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setTypeface(BrandonTypefaces.get(context, BrandonTypefaces.BOLD));
        }
    }
}
