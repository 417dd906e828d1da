/*
 * Binds an Episode and an EpisodeActionListener to the item_episode_detail views. Setting either
 * variable ORs a bit into mDirtyFlags (0x1 for the listener, 0x2 for the episode) and requests a
 * rebind, while invalidateAll sets 0x4. executeBindings snapshots and clears the flags under the
 * lock, reads the episode's fields once, and writes texts, the cover image and visibility flags
 * when bit 0x2 or 0x4 is set; it installs the click callback only for 0x4. A click reaches
 * _internalCallbackOnClick, which reads the current listener and episode at that moment.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.podcast.data.Episode;

import java.util.List;

import unnamed.ImageBinder;
import unnamed.SelectionViewHelper;

public class ItemEpisodeDetailBindingImpl extends ItemEpisodeDetailBinding implements com.meltemex.dergilik.generated.callback.ViewClickCallback.ClickCallbackTarget {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 10 hold the views that the constructor casts by position; these three ids
        // take slots 11 to 13, so the array needs 14 entries.
        sViewsWithIds.put(R.id.iv_bg_cover, 11);
        sViewsWithIds.put(R.id.iv_episode_play, 12);
        sViewsWithIds.put(R.id.tv_listen_text, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Kept as private fields rather than public ones; they come from slots 1 and 7, and the root
     * from slot 0.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;

    public ItemEpisodeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the total number of slots, indices 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemEpisodeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.meltemex.dergilik.views.CircularProgressBar) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find the views whose values this class sets;
        // the three id-only views keep theirs.
        this.cpbEpisodeDownload.setTag(null);
        this.cvListenEpisode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvEpisodeDate.setTag(null);
        this.tvEpisodeDescription.setTag(null);
        this.tvEpisodeDuration.setTag(null);
        this.tvEpisodeName.setTag(null);
        this.tvEpisodesHeader.setTag(null);
        this.tvPodcastName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.meltemex.dergilik.generated.callback.ViewClickCallback(this, 1);
        // Runs after mCallback14 exists, because the first pass sees bit 0x4 and installs that
        // callback on mboundView7.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is tested alone for the click listener and inside the 0x6 mask for the
                // episode views, so one pass after invalidateAll refreshes everything.
                mDirtyFlags = 0x4L;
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
            // Ids 16 and 9 route to the listener and episode setters; any other id changes nothing
            // and returns false. A value of the wrong type throws ClassCastException at the cast.
            if (16 == variableId) {
                setListener((com.meltemex.dergilik.podcast.common.EpisodeActionListener) variable);
        }
        else if (9 == variableId) {
                setEpisode((com.meltemex.dergilik.podcast.data.Episode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.meltemex.dergilik.podcast.common.EpisodeActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 is in neither mask that executeBindings tests, so a listener change alone
            // redraws nothing; the next click still uses it, because the handler reads mListener
            // directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setEpisode(@Nullable com.meltemex.dergilik.podcast.data.Episode Episode) {
        this.mEpisode = Episode;
        synchronized(this) {
            // Example: with flags 0x2, 0x2 & 0x6 is nonzero, so texts and image reload, while 0x2
            // & 0x4 is 0, so the click listener is not touched again.
            mDirtyFlags |= 0x2L;
        }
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
            // Copying and clearing inside one lock means that a setter running during the pass
            // adds its bit for a later pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.meltemex.dergilik.podcast.data.Episode episode = mEpisode;
        java.lang.String episodeDuration = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEpisodeNull = false;
        java.lang.String episodeImageUrl = null;
        boolean episodeDurationNull = false;
        java.lang.String episodePodcastName = null;
        List<Episode> episodeEpisodes = null;
        boolean episodeEpisodesNotNull = false;
        java.lang.String episodeName = null;
        java.lang.String episodePublishDate = null;
        java.lang.String episodeDescription = null;
        com.meltemex.dergilik.podcast.data.Podcast episodePodcast = null;
        java.lang.String episodeDurationText = null;

        // Every read from the episode happens in this block; when the episode is null, each local
        // keeps its null or false default.
        if ((dirtyFlags & 0x6L) != 0) {



                // Each getter is called once per pass, and the values are reused for all the views
                // below.
                if (episode != null) {
                    // read episode.imageUrl
                    episodeImageUrl = episode.getImageUrl();
                    // read episode.episodes
                    episodeEpisodes = episode.getEpisodes();
                    // read episode.duration
                    episodeDuration = episode.getDuration();
                    // read episode.description
                    episodeDescription = episode.getDescription();
                    // read episode.name
                    episodeName = episode.getName();
                    // read episode.podcast
                    episodePodcast = episode.getPodcast();
                    // read episode.publishDate
                    episodePublishDate = episode.getPublishDate();
                }


                // read (episode) != (null)
                androidxDatabindingViewDataBindingSafeUnboxEpisodeNull = (episode) != (null);
                // read episode.episodes != null
                episodeEpisodesNotNull = (episodeEpisodes) != (null);
                // read episode.duration == null
                episodeDurationNull = (episodeDuration) == (null);
                if((dirtyFlags & 0x6L) != 0) {
                    if(episodeDurationNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // A non-null episode may still have a null podcast; in that case the podcast name
                // text receives null.
                if (episodePodcast != null) {
                    // read episode.podcast.name
                    episodePodcastName = episodePodcast.getName();
                }
        }

        // Only the duration is defaulted: null becomes "", while any other string passes through
        // unchanged; the other texts can reach setText as null.
        if ((dirtyFlags & 0x6L) != 0) {
                // read episode.duration == null ? "" : episode.duration
                episodeDurationText = ((episodeDurationNull) ? ("") : (episodeDuration));
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The flag is episode != null, so with no episode set, both the download progress view
            // and the listen card receive false.
            SelectionViewHelper.setVisible(this.cpbEpisodeDownload, androidxDatabindingViewDataBindingSafeUnboxEpisodeNull);
            SelectionViewHelper.setVisible(this.cvListenEpisode, androidxDatabindingViewDataBindingSafeUnboxEpisodeNull);
            // The cover image is requested even when imageUrl is null, with the audio placeholder
            // drawable and 0 as the remaining arguments.
            ImageBinder.loadImage(this.mboundView1, episodeImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.icon_audio_placeholder), 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEpisodeDate, episodePublishDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEpisodeDescription, episodeDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEpisodeDuration, episodeDurationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEpisodeName, episodeName);
            // The flag depends only on getEpisodes() being non-null, so an empty list still yields
            // true.
            SelectionViewHelper.setVisible(this.tvEpisodesHeader, episodeEpisodesNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPodcastName, episodePodcastName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only on full invalidation, because mCallback14 is final and never replaced after
            // construction.
            this.mboundView7.setOnClickListener(mCallback14);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.meltemex.dergilik.podcast.common.EpisodeActionListener listener = mListener;
        // episode
        com.meltemex.dergilik.podcast.data.Episode episode = mEpisode;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // episode != null
        boolean episodeJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        episodeJavaLangObjectNull = (episode) != (null);
        // A click does nothing unless both a listener and an episode are set; sourceId and the
        // clicked view are not consulted.
        if (listenerJavaLangObjectNull && episodeJavaLangObjectNull) {




            // The episode's own getEpisodes() list is passed as returned, including null.
            listener.onEpisodePlayClicked(episode, episode.getEpisodes());
        }
    }
    // callback impls
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
