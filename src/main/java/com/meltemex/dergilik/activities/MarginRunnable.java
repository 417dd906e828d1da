/*
 * Runs after the cell is laid out and applies a quarter of the cell width not taken by the icon as
 * a single side margin.
 */
package com.meltemex.dergilik.activities;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

class MarginRunnable implements Runnable {
    final ImageWidthRunnable parent;
    final int width;

    MarginRunnable(ImageWidthRunnable imageWidthRunnable, int width) {
        this.parent = imageWidthRunnable;
        this.width = width;
    }

    @Override
    public void run() {
        // Space left beside the icon, split into four parts
        int dividerWidth = (int) ((parent.layout.getWidth() - width * 1.0) / 4);
        // A zero or negative value, when the cell is not wider than the icon or has not been
        // measured, leaves the margins unchanged.
        if (dividerWidth > 0) {
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) parent.layout.getLayoutParams();
            // leftEdge true sets only the right margin, false only the left; top and bottom stay
            // 0.
            params.setMargins(parent.leftEdge ? 0 :dividerWidth, 0, parent.leftEdge ? dividerWidth : 0, 0);
            parent.layout.setLayoutParams(params);
        }
    }
}
