/*
 * Reads the icon's laid-out width in a posted run, then posts a MarginRunnable to the cell layout.
 * That runnable splits the remaining space into margins for the given edge.
 */
package com.meltemex.dergilik.activities;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class ImageWidthRunnable implements Runnable {
    final ImageView view;
    final RelativeLayout layout;
    final boolean leftEdge;

    ImageWidthRunnable(CustomShareActivity.ShareAdapter shareAdapter, ImageView view, RelativeLayout layout, boolean leftEdge) {
        this.view = view;
        this.layout = layout;
        this.leftEdge = leftEdge;
    }

    @Override
    public void run() {
        int width = view.getWidth();
        layout.post(new MarginRunnable(this, width));
    }
}
