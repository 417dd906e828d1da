/*
 * Turns a checkbox or switch change into a call on a shared target, adding the fixed source id
 * given at construction so the target can tell which control fired.
 */
package com.meltemex.dergilik.generated.callback;

import android.widget.CompoundButton;

public final class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {

    // callback impls
    public interface CheckedChangeTarget {
        void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton button, boolean isChecked);
    }
    // callback fields
    final CheckedChangeTarget listener;
    /**
     * This value is passed into every call unchanged, and it is the only value that identifies the
     * control to the target.
     */
    final int sourceId;

    // Constructor for fields
    public CheckedChangeCallback(CheckedChangeTarget listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        listener._internalCallbackOnCheckedChanged(sourceId, button, isChecked);
    }
}
