package com.pspdfkit.ui.inspector;

/**
 * Stand-in for the PDF SDK (not served by any registry): controller of the property inspector
 * (annotation properties). The stand-in has no inspector; only the nested listener type is named.
 */
public interface j {

    /** Listener of the inspector's lifecycle; never called, as no inspector opens. */
    interface a_2 {
    }
}
