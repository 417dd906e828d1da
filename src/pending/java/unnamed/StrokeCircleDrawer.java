/*
 * Draws one indicator as two stroked circles at the same centre on a canvas. It only acts on
 * WormAnimationValue input. Depending on drawingParams.x(), either the current and previous
 * selected positions or the previous and selecting positions take the value's forward and reverse
 * color, radius and stroke. Every other position keeps the default values read from drawingParams.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

public class StrokeCircleDrawer extends BaseDrawer {

    /**
     * This paint is reused across calls, so its color and stroke width are set again before each
     * circle is drawn.
     */
    private Paint strokePaint;

    public StrokeCircleDrawer(@NonNull Paint paint, @NonNull com.rd.draw.data.a_2 drawingParams) {
        super(paint, drawingParams);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }

    public void drawIndicator(
            @NonNull Canvas canvas,
            @NonNull ToolEvent value,
            int position,
            int coordinateX,
            int coordinateY
    ) {
        // Any other ToolEvent draws nothing at all.
        if (!(value instanceof WormAnimationValue)) {
            return;
        }

        WormAnimationValue wormValue = (WormAnimationValue) value;

        int color = drawingParams.s();
        float radius = drawingParams.l();
        int stroke = drawingParams.r();

        int prevSelectedPosition = drawingParams.p();
        int currSelectedPosition = drawingParams.q();
        int selectingPosition = drawingParams.e();

        // Example: with x() true, current 2 and previous 1, position 2 gets getColor with the
        // selected sizes, position 1 gets getReverseColor with the unselected sizes, and position
        // 0 keeps the defaults.
        if (drawingParams.x()) {
            if (position == currSelectedPosition) {
                color = wormValue.getColor();
                radius = wormValue.getSelectedRadius();
                stroke = wormValue.getSelectedStroke();

            } else if (position == prevSelectedPosition) {
                color = wormValue.getReverseColor();
                radius = wormValue.getUnselectedRadius();
                stroke = wormValue.getUnselectedStroke();
            }

        } else {
            if (position == prevSelectedPosition) {
                color = wormValue.getColor();
                radius = wormValue.getSelectedRadius();
                stroke = wormValue.getSelectedStroke();

            } else if (position == selectingPosition) {
                color = wormValue.getReverseColor();
                radius = wormValue.getUnselectedRadius();
                stroke = wormValue.getUnselectedStroke();
            }
        }

        // The first circle uses the default radius and stroke from drawingParams with the chosen
        // color; the second, drawn over it, uses the per-position radius and stroke.
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(drawingParams.r());
        canvas.drawCircle(coordinateX, coordinateY, drawingParams.l(), strokePaint);

        strokePaint.setStrokeWidth(stroke);
        canvas.drawCircle(coordinateX, coordinateY, radius, strokePaint);
    }
}
