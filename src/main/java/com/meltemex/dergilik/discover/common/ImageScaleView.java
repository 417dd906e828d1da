/*
 * Scales its drawable uniformly and pins it to the top or bottom edge, centred horizontally,
 * through the image matrix. The constructor reads the pinning mode from XML into mMatrixType.
 * setFrame rebuilds the matrix from that mode each time layout assigns a new frame, before the
 * superclass stores the frame.
 */
package com.meltemex.dergilik.discover.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.meltemex.dergilik.R;

public class ImageScaleView extends AppCompatImageView {
    private MatrixType mMatrixType = MatrixType.TOP_CENTER;

    public ImageScaleView(Context context) {
        this(context, null);
    }

    public ImageScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ImageScaleView, 0, 0);
            try {
                // Reads index 0 of the styleable; a missing attribute gives 0, and fromValue maps
                // any unknown value to TOP_CENTER.
                mMatrixType = MatrixType.fromValue(typedArray.getInteger(0, 0));
            } finally {
                typedArray.recycle();
            }
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        final Drawable drawable = getDrawable();
        if (drawable != null) {
            final float frameWidth = r - l;
            final float frameHeight = b - t;
            final float intrinsicWidth = getDrawable().getIntrinsicWidth();
            final float intrinsicHeight = getDrawable().getIntrinsicHeight();
            float scale = 1;
            // Scales only up, never down: if the frame is wider or taller than the drawable, the
            // larger ratio makes the image cover the whole frame. Example: a 1080x600 frame and a
            // 540x400 drawable give ratios 2 and 1.5, so scale is 2 and the image becomes
            // 1080x800.
            if (frameWidth > intrinsicWidth || frameHeight > intrinsicHeight) {
                final float scale1 = frameWidth / intrinsicWidth;
                final float scale2 = frameHeight / intrinsicHeight;
                scale = Math.max(scale1, scale2);
            }
            final float scaledImageWidth = intrinsicWidth * scale;
            final float scaledImageHeight = intrinsicHeight * scale;
            final Matrix matrix = getImageMatrix();
            // setScale replaces whatever the matrix held, so translations from earlier layouts do
            // not pile up.
            matrix.setScale(scale, scale, 0, 0);

            switch (mMatrixType) {
                case TOP_CENTER: {
                    // Shifts only sideways; a negative dx, as when the scaled image is wider than
                    // the frame, crops both sides equally.
                    float dx = (frameWidth - scaledImageWidth) / 2;
                    matrix.postTranslate(dx, 0);
                }
                break;
                case BOTTOM_CENTER: {
                    float dx = (frameWidth - scaledImageWidth) / 2;
                    // Lines up the image's bottom with the frame's bottom. In the example above dy
                    // = 600 - 800 = -200, which hides the top 200 pixels.
                    float dy = frameHeight - scaledImageHeight;
                    matrix.postTranslate(dx, dy);
                }
                default:
                    break;
            }
            setImageMatrix(matrix);
        }
        return super.setFrame(l, t, r, b);
    }

    private enum MatrixType {
        TOP_CENTER(0), BOTTOM_CENTER(1);

        private int mValue;

        MatrixType(int value) {
            this.mValue = value;
        }

        static public MatrixType fromValue(int value) {
            for (MatrixType matrixType : MatrixType.values()) {
                if (matrixType.mValue == value) {
                    return matrixType;
                }
            }
            return TOP_CENTER;
        }
    }
}
