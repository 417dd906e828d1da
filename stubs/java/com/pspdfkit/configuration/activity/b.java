package com.pspdfkit.configuration.activity;

/**
 * Stand-in for the PDF SDK (not served by any registry): how the thumbnail bar under the page is
 * shown; the stand-in's bar is a scrollable strip of all pages.
 */
public enum b {
    THUMBNAIL_BAR_MODE_SCROLLABLE
}
