/*
 * Concrete binding for item_podcast_main_rv that writes the name of the current podcastResponse
 * into tvModuleName. The constructor collects views with mapBindings into four slots: 0 is the
 * root LinearLayout, 1 is the name text found by tag, and 2 and 3 are the see-all text and the
 * list found by id. All pending work is held in mDirtyFlags. Bit 0x1 means podcastResponse was set
 * and bit 0x2 means invalidateAll was called. executeBindings takes the flags and clears them
 * under a lock, then sets the name text if either bit was set.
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
 * Shows the module name of podcastResponse above its list.
 */
public class ItemPodcastMainRvBindingImpl extends ItemPodcastMainRvBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id and no expression are found by id.
        sViewsWithIds = new SparseIntArray();
        // The values are slot numbers in the bindings array; the see-all view goes to slot 2 and
        // the list to slot 3.
        sViewsWithIds.put(R.id.tv_module_see_all, 2);
        sViewsWithIds.put(R.id.rv_modules, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPodcastMainRvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, enough for the highest index of 3 used in sViewsWithIds and in the cast
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemPodcastMainRvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Views found by their tag get the tag cleared, so it holds only what app code puts there.
        this.tvModuleName.setTag(null);
        // The root LinearLayout is held only so its tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings writes the name even if no response was ever
        // set; with none set, tvModuleName gets null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR: any pending bits are replaced, but 0x2 on
                // its own still passes the 0x3 mask in executeBindings.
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
        // 20 is the variable id this binding uses for podcastResponse. Any other id returns false
        // and leaves the binding unchanged.
        if (20 == variableId) {
            setPodcastResponse((com.meltemex.dergilik.podcast.data.PodcastResponse) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPodcastResponse(@Nullable com.meltemex.dergilik.podcast.data.PodcastResponse PodcastResponse) {
        this.mPodcastResponse = PodcastResponse;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll; after both calls the flags are 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Lets property listeners know that variable 20 changed before the rebind is scheduled.
        notifyPropertyChanged(20);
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
            // Reading and zeroing in one locked block means a setter that runs during binding sets
            // a fresh bit and gets another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.meltemex.dergilik.podcast.data.PodcastResponse podcastResponse = mPodcastResponse;
        // 0x3 covers both bits. For example, after only setPodcastResponse the flags are 0x1, and
        // 0x1 & 0x3 is nonzero, so the text is updated.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String podcastResponseName = null;
            // If the response is null, the name stays null and the text is cleared, not left
            // stale.
            if (podcastResponse != null) {
                podcastResponseName = podcastResponse.getName();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvModuleName, podcastResponseName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): podcastResponse
        flag 1 (0x2L): null
    flag mapping end*/
}
