/*
 * Offers one static method that hands a list of rectangles to cr.a and returns its RectF.
 */
package com.pspdfkit.utils;

import android.graphics.RectF;

import com.pspdfkit.framework.cr;

import java.util.List;

public class PDFUtils {
    public static RectF createPDFRectUnion(List<RectF> rectList) {
        return cr.a(rectList);
    }
}
