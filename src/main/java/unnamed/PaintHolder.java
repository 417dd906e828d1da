/*
 * Pairs a Paint with a com.rd.draw.data.a_2 value in two package-visible, non-final fields that
 * the constructor sets.
 */
package unnamed;

import android.graphics.Paint;

import androidx.annotation.NonNull;

class PaintHolder {

  Paint paint;

  com.rd.draw.data.a_2 drawingParams;

  PaintHolder(@NonNull Paint paint, @NonNull com.rd.draw.data.a_2 drawingParams) {
    this.paint = paint;
    this.drawingParams = drawingParams;
  }
}
