/*
 * Gives typed access to the views of audio_view_sheet_layout: an image, a plain dim View, a
 * CardView container, and the bindings of two included layouts. Static inflate overloads inflate
 * R.layout.audio_view_sheet_layout, and bind overloads wrap an already inflated root. Each goes
 * through ViewDataBinding, with DataBindingUtil's default component unless one is passed. The
 * protected constructor receives every reference once and keeps it final.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Typed handle for audio_view_sheet_layout. It holds 5 views with an id, 2 of them included layouts
 * held as its binding, all fixed at construction.
 */
public abstract class AudioViewSheetLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView AudioArtImage;
    /**
     * bottomLayout and viewDownloadInformation are bindings of included layouts, not views. Their
     * own views are reached through them, and each one's root view through getRoot().
     */
    @NonNull
    public final AudioBottomLayoutBinding bottomLayout;
    /**
     * Typed only as View, so only View's own methods are available without a cast.
     */
    @NonNull
    public final View dimPanel;
    @NonNull
    public final CardView microPlayerContainer;
    @NonNull
    public final DownloadInformationBinding viewDownloadInformation;

    /**
     * After the component, the root and the observed-field count, the five references come in name
     * order. They are kept in final fields, so a binding never points at other views.
     */
    protected AudioViewSheetLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView AudioArtImage, AudioBottomLayoutBinding bottomLayout,
            View dimPanel, CardView microPlayerContainer,
            DownloadInformationBinding viewDownloadInformation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.AudioArtImage = AudioArtImage;
        this.bottomLayout = bottomLayout;
        this.dimPanel = dimPanel;
        this.microPlayerContainer = microPlayerContainer;
        this.viewDownloadInformation = viewDownloadInformation;
    }

    @NonNull
    public static AudioViewSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AudioViewSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and binds its root. When attachToRoot is true, the root is added to
        // the given parent, and the binding is made for that added view.
        return ViewDataBinding.<AudioViewSheetLayoutBinding>inflateInternal(inflater, R.layout.audio_view_sheet_layout, root, attachToRoot, component);
    }

    @NonNull
    public static AudioViewSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AudioViewSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<AudioViewSheetLayoutBinding>inflateInternal(inflater, R.layout.audio_view_sheet_layout, null, false, component);
    }

    public static AudioViewSheetLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of audio_view_sheet_layout, carrying its layout tag.
     */
    @Deprecated
    public static AudioViewSheetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (AudioViewSheetLayoutBinding)bind(component, view, R.layout.audio_view_sheet_layout);
    }
}
