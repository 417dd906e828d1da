package com.pspdfkit.utils;

/**
 * Stand-in for the PDF SDK (not served by any registry): a width and height, for pages in PDF
 * points.
 */
public final class Size {

    public final float width;
    public final float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
