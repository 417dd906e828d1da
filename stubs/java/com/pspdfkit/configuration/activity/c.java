package com.pspdfkit.configuration.activity;

/**
 * Stand-in for the PDF SDK (not served by any registry): when the viewer's user interface (toolbar
 * and thumbnail bar) shows. AUTOMATIC: a tap on the page toggles it; HIDDEN and VISIBLE keep it so.
 */
public enum c {
    USER_INTERFACE_VIEW_MODE_AUTOMATIC,
    USER_INTERFACE_VIEW_MODE_HIDDEN,
    USER_INTERFACE_VIEW_MODE_VISIBLE
}
