package unnamed;

import android.graphics.RectF;

/**
 * Stand-in for the PDF SDK (not served by any registry): the view projection of a PdfFragment,
 * which maps view coordinates onto a page's PDF coordinates.
 */
public interface rc0 {

    /**
     * Converts the rect, given in view pixels of the fragment, in place to PDF points of the page
     * (origin bottom left, y upwards).
     */
    void toPdfRect(RectF rect, int pageIndex);
}
