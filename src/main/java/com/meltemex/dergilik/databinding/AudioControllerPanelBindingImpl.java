/*
 * Builds the concrete audio_controller_panel binding, which finds eighteen views by id: text
 * views, image buttons, a seek bar, a progress bar and a card view. mapBindings fills a 19-slot
 * array once, with slot 0 for the LinearLayout root and slots 1 to 18 from sViewsWithIds. The
 * private constructor hands those slots to the parent in the parent's parameter order.
 * AudioControllerPanelBindingSw600dpLandImpl reuses this class unchanged. The only state is
 * mDirtyFlags, which invalidateAll sets and executeBindings clears.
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
 * Binds audio_controller_panel. The layout has no binding expressions, so this class only finds the
 * views.
 */
public class AudioControllerPanelBindingImpl extends AudioControllerPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags, so no child bindings are created.
        sIncludes = null;
        // Views with an id and no expression are found by id.
        sViewsWithIds = new SparseIntArray();
        // Each value is the view's slot in the bindings array. The constructor reads the slots out
        // of numeric order, for example slot 8, ControllerCurrentProgressText, is its first view
        // argument, so a renumbering here must be matched in the casts below.
        sViewsWithIds.put(R.id.ControllerPlayerContainer, 1);
        sViewsWithIds.put(R.id.ControllerTitle, 2);
        sViewsWithIds.put(R.id.ControllerSubtitle, 3);
        sViewsWithIds.put(R.id.ControllerGoToArticle, 4);
        sViewsWithIds.put(R.id.ControllerGoToMagazine, 5);
        sViewsWithIds.put(R.id.ControllerGoToPodcast, 6);
        sViewsWithIds.put(R.id.ControllerSeekBar, 7);
        sViewsWithIds.put(R.id.ControllerCurrentProgressText, 8);
        sViewsWithIds.put(R.id.ControllerDurationText, 9);
        sViewsWithIds.put(R.id.ControllerShareButton, 10);
        sViewsWithIds.put(R.id.ControllerPreviousButton, 11);
        sViewsWithIds.put(R.id.ControllerRewindButton, 12);
        sViewsWithIds.put(R.id.ControllerPlayPauseButton, 13);
        sViewsWithIds.put(R.id.ControllerLoadingProgressBar, 14);
        sViewsWithIds.put(R.id.ControllerFastforwardButton, 15);
        sViewsWithIds.put(R.id.ControllerNextButton, 16);
        sViewsWithIds.put(R.id.ControllerSpeedButton, 17);
        sViewsWithIds.put(R.id.ControllerSpeedTextView, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AudioControllerPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 is the 18 id slots plus root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private AudioControllerPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the first view is
        // bindings[8] and the last is bindings[2]. Each cast must match the view's class in the
        // layout, otherwise construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.ImageButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[7]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Views found by their tag get the tag cleared, so it holds only what app code puts there.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the binding pending, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; the initial all-ones value of mDirtyFlags also counts as
                // pending.
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables were registered (0 local fields), so every change is ignored and no
        // rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
