/*
 * Forwards each click on a view to a shared target, together with the source id fixed at
 * construction, so one target can handle many views and tell them apart.
 */
package com.meltemex.dergilik.generated.callback;

import android.view.View;

public final class ViewClickCallback implements View.OnClickListener {

    // callback impls
    public interface ClickCallbackTarget {
        void _internalCallbackOnClick(int sourceId , View view);
    }
    // callback fields
    final ClickCallbackTarget listener;
    final int sourceId;

    // Constructor for fields
    public ViewClickCallback(ClickCallbackTarget listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }
}
