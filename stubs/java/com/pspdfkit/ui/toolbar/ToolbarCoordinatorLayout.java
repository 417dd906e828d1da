package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the PDF SDK (not served by any registry): the layer at the top of the viewer that
 * holds the toolbar. The stand-in has no contextual (annotation) toolbars, so the listeners below
 * are never called.
 */
public class ToolbarCoordinatorLayout extends FrameLayout {

    public ToolbarCoordinatorLayout(Context context) {
        super(context);
    }

    /** Listener of a contextual toolbar's lifecycle. */
    public interface e {
    }

    /** Listener of a contextual toolbar being dragged. */
    public interface f {
    }

    /** Listener of a contextual toolbar's position. */
    public interface g {
    }
}
