/*
 * Adapts a text-change listener to a shared target. Each instance keeps a fixed source id and
 * passes it along with the edited text, so one target can serve many fields and tell them apart.
 */
package com.meltemex.dergilik.generated.callback;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AfterTextChanged implements TextViewBindingAdapter.AfterTextChanged {

    // callback impls
    public interface TextChangedTarget {
        void _internalCallbackAfterTextChanged(int sourceId , Editable editable);
    }
    // callback fields
    final TextChangedTarget mListener;
    final int mSourceId;

    // Constructor for fields
    public AfterTextChanged(TextChangedTarget listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        mListener._internalCallbackAfterTextChanged(mSourceId, editable);
    }
}
