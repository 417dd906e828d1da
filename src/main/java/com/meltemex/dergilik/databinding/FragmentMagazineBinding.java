/*
 * Gives typed access to the fragment_magazine layout, which includes layout_archive_tab beside a
 * ViewPager. Each static inflate or bind overload ends in ViewDataBinding with
 * R.layout.fragment_magazine, and the ones without a component pass DataBindingUtil's default. The
 * concrete binding made there hands the included tab binding and the pager to this constructor.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meltemex.dergilik.R;

/**
 * Typed handle for fragment_magazine. It holds two views with an id, one of them an included layout
 * held as its binding, all fixed at construction.
 */
public abstract class FragmentMagazineBinding extends ViewDataBinding {
    /**
     * This is the binding of the included layout_archive_tab, from slot 1.
     * FragmentMagazineBindingImpl invalidates it, rebinds it and passes the lifecycle owner to it
     * together with this binding.
     */
    @NonNull
    public final LayoutArchiveTabBinding tabSmart;
    /**
     * Found by R.id.viewpager as slot 2.
     */
    @NonNull
    public final ViewPager viewpager;

    protected FragmentMagazineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LayoutArchiveTabBinding tabSmart, ViewPager viewpager) {
        // FragmentMagazineBindingImpl passes 1, so the base watches tabSmart as local field 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabSmart = tabSmart;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentMagazineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMagazineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the tree is added to root before the binding is returned.
        return ViewDataBinding.<FragmentMagazineBinding>inflateInternal(inflater, R.layout.fragment_magazine, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMagazineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMagazineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentMagazineBinding>inflateInternal(inflater, R.layout.fragment_magazine, null, false, component);
    }

    public static FragmentMagazineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of fragment_magazine, carrying its layout tag.
     */
    @Deprecated
    public static FragmentMagazineBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows what the base bind returns for this layout id.
        return (FragmentMagazineBinding)bind(component, view, R.layout.fragment_magazine);
    }
}
