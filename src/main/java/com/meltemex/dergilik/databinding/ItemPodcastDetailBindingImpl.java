/*
 * Fills four views from a Podcast: the cover through ImageBinder.loadImage, and the name,
 * publisher and description as text. setPodcast stores the value, sets dirty flag 0 and requests a
 * rebind. executeBindings later reads the flags and writes the views if flag 0 or the
 * invalidate-all flag 1 is set. The follow text and the episodes header are found but never
 * written here.
 */
package com.meltemex.dergilik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

import unnamed.ImageBinder;

/**
 * Shows the podcast cover, name, publisher and description. Follow state and the episodes header
 * are set by the adapter.
 */
public class ItemPodcastDetailBindingImpl extends ItemPodcastDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id and no expression are found by id.
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 hold views without expressions; slots 1 to 4 carry expressions and are
        // found by their tag instead, and slot 0 is the root.
        sViewsWithIds.put(R.id.tv_podcast_follow, 5);
        sViewsWithIds.put(R.id.tv_episodes_header, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPodcastDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count, covering slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemPodcastDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, so the slots appear out of order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Views found by their tag get the tag cleared, so it holds only what app code puts there.
        this.ivPodcast.setTag(null);
        this.tvPodcastName.setTag(null);
        this.tvPodcastPublisher.setTag(null);
        this.tvPodcastDescription.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 19 is the generated id for podcast; other ids return false, and a value that is not a
        // Podcast fails the cast.
        if (19 == variableId) {
            setPodcast((com.meltemex.dergilik.podcast.data.Podcast) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPodcast(@Nullable com.meltemex.dergilik.podcast.data.Podcast Podcast) {
        this.mPodcast = Podcast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on property 19 hear of the change at once, before the views are rebound.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, and the views are written outside
            // it, so a setPodcast arriving meanwhile sets a fresh flag for the next pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.meltemex.dergilik.podcast.data.Podcast podcast = mPodcast;
        // 0x3 covers both flags. After construction the flags are 0x2, and setPodcast makes them
        // 0x3; either value gives a nonzero result, so the views are bound.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String podcastImageUrl = null;
            java.lang.String podcastName = null;
            java.lang.String podcastPublisher = null;
            java.lang.String podcastDescription = null;
            // A null podcast leaves all four values null, so the texts are set to null and the
            // image gets a null URL along with the placeholder.
            if (podcast != null) {
                podcastImageUrl = podcast.getImageUrl();
                podcastName = podcast.getName();
                podcastPublisher = podcast.getPublisher();
                podcastDescription = podcast.getDescription();
            }
            // The placeholder drawable is resolved from the image view's context on every bind.
            ImageBinder.loadImage(this.ivPodcast, podcastImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivPodcast.getContext(), R.drawable.icon_audio_placeholder), 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPodcastName, podcastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPodcastPublisher, podcastPublisher);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPodcastDescription, podcastDescription);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): podcast
        flag 1 (0x2L): null
    flag mapping end*/
}
