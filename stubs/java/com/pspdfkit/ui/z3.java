package com.pspdfkit.ui;

/**
 * Stand-in for the PDF SDK (not served by any registry): the coordinator of the documents a viewer
 * holds. The stand-in's viewer holds one document; the app uses no member of it.
 */
public final class z3 {

    z3() {
    }
}
