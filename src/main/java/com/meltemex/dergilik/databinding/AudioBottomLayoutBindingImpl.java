/*
 * Concrete binding for the audio bottom layout: it maps ten slots (a NestedScrollView root, a
 * RelativeLayout holding the included controller panel, the panel's binding and seven views found
 * by id) and passes them to AudioBottomLayoutBinding. Its only observed state is the included
 * panel binding. mDirtyFlags records whether this layout or a panel change needs a rebind, and
 * invalidation, pending checks, rebinding and the lifecycle owner each forward to
 * audioControllerPanel.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

public class AudioBottomLayoutBindingImpl extends AudioBottomLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 is the RelativeLayout that includes audio_controller_panel,
        // and that include's binding goes in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"audio_controller_panel"},
            new int[] {2},
            new int[] {R.layout.audio_controller_panel});
        // Ids inside the layout map to slots 3 through 9; the constructor reads each slot back by
        // these same indexes, so the table and the casts must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drag_line, 3);
        sViewsWithIds.put(R.id.ControllerPlaylistContainer, 4);
        sViewsWithIds.put(R.id.ControllerContinueText, 5);
        sViewsWithIds.put(R.id.ControllerQueueRecyclerView, 6);
        sViewsWithIds.put(R.id.PlaylistViewPager, 7);
        sViewsWithIds.put(R.id.micro_player_placeholder, 8);
        sViewsWithIds.put(R.id.AudioArtImagePlaceHolder, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public AudioBottomLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AudioBottomLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order;
        // AudioArtImagePlaceHolder comes first but is read from slot 9.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.meltemex.dergilik.databinding.AudioControllerPanelBinding) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[8]
            );
        setContainedBinding(this.audioControllerPanel);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 0 and 1 have no id entry, so they are kept as private fields here rather than
        // public ones.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 records an invalidation of this binding; the panel is invalidated too,
                // so both refresh on the next rebind.
                mDirtyFlags = 0x2L;
        }
        audioControllerPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the panel also counts, even when this binding's own flags are 0.
        if (audioControllerPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAudioControllerPanel((com.meltemex.dergilik.databinding.AudioControllerPanelBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Example: flags are 0x2 after construction, a field-0 change from the panel ORs in 0x1 to
     * give 0x3, and executeBindings later resets them to 0.
     */
    private boolean onChangeAudioControllerPanel(com.meltemex.dergilik.databinding.AudioControllerPanelBinding AudioControllerPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before executeBindingsOn means a panel change raised during the rebind
            // leaves a new bit set instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(audioControllerPanel);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included panel gets the same lifecycle owner, so any lifecycle-aware bindings inside
        // it follow this one.
        audioControllerPanel.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
