/*
 * Reports a preview tap by the adapter position of the tapped row.
 */
package com.meltemex.dergilik.listeners;

public interface PreviewListener {
    void onPreviewClicked(int adapterPosition);
}
