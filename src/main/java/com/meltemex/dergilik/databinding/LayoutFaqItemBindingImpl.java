/*
 * Binds one FAQ row: a LinearLayout root holding a question TextView and an answer TextView, all
 * three found by tag because each carries an expression. setFaqItem stores the item, registers it
 * as observed slot 0 and raises flag 0x1. Property changes on the item come back through
 * onFieldChange and raise narrower flags. executeBindings then updates only the view properties
 * whose mask meets the pending flags.
 */
package com.meltemex.dergilik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Shows one question and answer. faqItem is observed, so setExpanded on it toggles the answer and
 * the end icon without a new setFaqItem call.
 */
public class LayoutFaqItemBindingImpl extends LayoutFaqItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view with an id here also has an expression, so mapBindings finds
        // them by tag instead of by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutFaqItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the view count: the root at index 0, the question at 1 and the answer at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutFaqItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 holds the faq item.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Views found by their tag get the tag cleared, so it holds only what app code puts there.
        this.tvQuestion.setTag(null);
        this.tvAnswer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8 and schedules the first pass. 0x8 falls
        // inside the 0x9, 0xb and 0xd masks, so that pass sets the texts, the visibility and the
        // icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the same id that setFaqItem announces through notifyPropertyChanged. Any other id
        // returns false, so the caller knows the value was not applied.
        if (11 == variableId) {
            setFaqItem((com.meltemex.dergilik.models.Faq) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFaqItem(@Nullable com.meltemex.dergilik.models.Faq FaqItem) {
        // Observing the new item lets its notifyPropertyChanged calls rebind this row.
        updateRegistration(0, FaqItem);
        this.mFaqItem = FaqItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFaqItem((com.meltemex.dergilik.models.Faq) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFaqItem(com.meltemex.dergilik.models.Faq FaqItem, int fieldId) {
        // fieldId 0 stands for the whole item changing and dirties everything that reads faqItem.
        // Per the flag mapping below, 4 is answerVisibility and 3 is answerDrawableEnd. Unknown
        // ids return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives mid-bind sets
            // fresh flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.meltemex.dergilik.models.Faq faqItem = mFaqItem;
        // 0x9 means a new faqItem or invalidateAll. A visibility-only change (0x2) gives 0x2 & 0x9
        // = 0, so the texts are not rewritten, while 0x2 & 0xb is nonzero, so the visibility
        // branch still runs.
        if ((dirtyFlags & 0x9L) != 0) {
            java.lang.String faqItemQuestion = null;
            java.lang.String faqItemAnswer = null;
            if (faqItem != null) {
                faqItemQuestion = faqItem.getQuestion();
                faqItemAnswer = faqItem.getAnswer();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestion, faqItemQuestion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnswer, faqItemAnswer);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Collapsed (or no item) hides the answer.
            int faqItemAnswerVisibility = faqItem != null ? faqItem.getAnswerVisibility() : android.view.View.GONE;
            this.tvAnswer.setVisibility(faqItemAnswerVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The plus or minus icon sits at the end of the question.
            int faqItemAnswerDrawableEnd = faqItem != null ? faqItem.getAnswerDrawableEnd() : 0;
            // A resource id of 0 (no item, or no icon) passes null, which clears the end drawable
            // instead of loading a resource.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.tvQuestion,
                    faqItemAnswerDrawableEnd != 0 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.tvQuestion.getContext(), faqItemAnswerDrawableEnd) : null);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): faqItem
        flag 1 (0x2L): faqItem.answerVisibility
        flag 2 (0x4L): faqItem.answerDrawableEnd
        flag 3 (0x8L): null
    flag mapping end*/
}
