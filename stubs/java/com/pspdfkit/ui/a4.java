package com.pspdfkit.ui;

/**
 * Stand-in for the PDF SDK (not served by any registry): access to the viewer's SDK views
 * (search, outline, annotation views). The stand-in has none of them; the app uses no member.
 */
public final class a4 {

    a4() {
    }
}
