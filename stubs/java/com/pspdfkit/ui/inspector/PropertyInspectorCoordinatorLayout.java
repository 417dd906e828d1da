package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the PDF SDK (not served by any registry): the layer in the viewer that would hold
 * the property inspector. The stand-in has no inspector, so it stays empty and hidden.
 */
public class PropertyInspectorCoordinatorLayout extends FrameLayout {

    public PropertyInspectorCoordinatorLayout(Context context) {
        super(context);
    }
}
