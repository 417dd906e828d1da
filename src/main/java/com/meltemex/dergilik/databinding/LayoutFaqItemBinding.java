/*
 * Gives typed access to the tvAnswer and tvQuestion TextViews of layout_faq_item, and holds the
 * Faq shown there as the layout's one variable, faqItem. Instances come from the inflate and bind
 * overloads. These either inflate R.layout.layout_faq_item or attach to an inflated root, and
 * return the concrete subclass; the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The item is written through the abstract setFaqItem,
 * which a subclass implements, and read back through getFaqItem.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.Faq;

/**
 * Typed handle for layout_faq_item. It holds two views with an id, all fixed at construction.
 * Variables: faqItem.
 */
public abstract class LayoutFaqItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAnswer;
    @NonNull
    public final TextView tvQuestion;

    @Bindable
    protected Faq mFaqItem;

    protected LayoutFaqItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvAnswer, TextView tvQuestion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAnswer = tvAnswer;
        this.tvQuestion = tvQuestion;
    }

    /**
     * Null is accepted, as the annotation says. Storing the value is left to the subclass, and
     * getFaqItem sees only what that subclass puts in mFaqItem.
     */
    public abstract void setFaqItem(@Nullable Faq faqItem);

    @Nullable
    public Faq getFaqItem() {
        // Reads the field directly, so it returns the last value stored there, with no copy.
        return mFaqItem;
    }

    @NonNull
    public static LayoutFaqItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutFaqItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutFaqItemBinding>inflateInternal(inflater, R.layout.layout_faq_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutFaqItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutFaqItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutFaqItemBinding>inflateInternal(inflater, R.layout.layout_faq_item, null, false, component);
    }

    public static LayoutFaqItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of layout_faq_item, carrying its layout tag.
     */
    @Deprecated
    public static LayoutFaqItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutFaqItemBinding)bind(component, view, R.layout.layout_faq_item);
    }
}
