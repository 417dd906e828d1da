/*
 * Concrete binding for item_queue_podcast. It fills the episode cover, title, publish date and
 * duration from the current episode. mapBindings fills eight slots: 0 to 4 are found by tag, and
 * the download bar, play icon and delete icon are found by id in slots 5 to 7. mDirtyFlags holds
 * bit 0x1 when episode was set and bit 0x2 after invalidateAll. executeBindings clears the flags
 * under a lock and then rewrites all four views when either bit was set.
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
 * Shows the episode cover, name, date and duration. Play, delete and download state are set by the
 * adapters.
 */
public class ItemQueuePodcastBindingImpl extends ItemQueuePodcastBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id and no expression are found by id.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 5 to 7 come after the five tagged views, so slots 0 to 4 stay free for
        // mapBindings to fill by tag.
        sViewsWithIds.put(R.id.cpb_episode_download, 5);
        sViewsWithIds.put(R.id.iv_episode_play, 6);
        sViewsWithIds.put(R.id.iv_delete, 7);
    }

    public ItemQueuePodcastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, matching the highest index of 7 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemQueuePodcastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is not the parameter order. Slot 0 is the root, 1 is the cover, 2 the
        // title, 3 the date and 4 the duration; 5, 6 and 7 are the download bar, the play icon and
        // the delete icon.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.meltemex.dergilik.views.CircularProgressBar) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Views found by their tag get the tag cleared, so it holds only what app code puts there.
        this.clEpisodeItem.setTag(null);
        this.ivEpisode.setTag(null);
        this.tvEpisodeTitle.setTag(null);
        this.tvEpisodeDate.setTag(null);
        this.tvEpisodeDuration.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings fills all four views, even before an episode
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits rather than ORing them; 0x2 alone still passes
                // the 0x3 mask.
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
        // 9 is the variable id this binding uses for episode; any other id returns false and sets
        // nothing.
        if (9 == variableId) {
            setEpisode((com.meltemex.dergilik.podcast.data.Episode) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEpisode(@Nullable com.meltemex.dergilik.podcast.data.Episode Episode) {
        this.mEpisode = Episode;
        synchronized(this) {
            // OR keeps a pending invalidateAll bit; both together give 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Lets property listeners know that variable 9 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(9);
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
            // Copying and zeroing in one locked block means an episode set during binding raises a
            // new bit and another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.meltemex.dergilik.podcast.data.Episode episode = mEpisode;
        // Either bit rewrites all four views together, because one flag covers every episode
        // field.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String episodeImageUrl = null;
            java.lang.String episodeName = null;
            java.lang.String episodePublishDate = null;
            java.lang.String episodeDuration = null;
            // With a null episode all four values stay null, so the texts are cleared and the
            // image call gets a null URL.
            if (episode != null) {
                episodeImageUrl = episode.getImageUrl();
                episodeName = episode.getName();
                episodePublishDate = episode.getPublishDate();
                episodeDuration = episode.getDuration();
            }
            // The placeholder drawable is looked up again from the cover view's context on each
            // pass; the URL, the placeholder and 0 go to ImageBinder.loadImage.
            ImageBinder.loadImage(this.ivEpisode, episodeImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivEpisode.getContext(), R.drawable.icon_audio_placeholder), 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEpisodeTitle, episodeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEpisodeDate, episodePublishDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEpisodeDuration, episodeDuration);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): episode
        flag 1 (0x2L): null
    flag mapping end*/
}
