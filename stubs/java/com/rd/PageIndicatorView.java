// Stand-in for PageIndicatorView (not served by any registry): a row of dots, the selected one moving with the swipe.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    private int selectingPosition;
    private float progress;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub draws every indicator with a fixed 3 dp dot radius, 8 dp spacing and dark grey
        // over light grey, and does not read the XML attributes the PageIndicatorView library
        // reads (count, radius, padding, colours, animation), so layouts that set them look the
        // same here.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
        selectedPaint.setColor(Color.DKGRAY);
        unselectedPaint.setColor(Color.LTGRAY);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        if (count < 0 || this.count == count) {
            return;
        }
        this.count = count;
        if (selectingPosition >= count) {
            selectingPosition = Math.max(0, count - 1);
            progress = 0f;
        }
        requestLayout();
        invalidate();
    }

    /**
     * Places the selected dot between {@code selectingPosition} and the next one, {@code progress}
     * (0..1) of the way along; past the last dot it moves back towards the first.
     */
    public void setProgress(int selectingPosition, float progress) {
        if (count == 0) {
            return;
        }
        this.selectingPosition = Math.max(0, Math.min(selectingPosition, count - 1));
        this.progress = Math.max(0f, Math.min(progress, 1f));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * spacing);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) {
            return;
        }
        float step = 2 * radius + spacing;
        float total = count * 2 * radius + (count - 1) * spacing;
        float firstX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(firstX + i * step, y, radius, unselectedPaint);
        }
        int next = (selectingPosition + 1) % count;
        float fromX = firstX + selectingPosition * step;
        float toX = firstX + next * step;
        canvas.drawCircle(fromX + (toX - fromX) * progress, y, radius, selectedPaint);
    }
}
