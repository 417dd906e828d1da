/*
 * Concrete binding for a variant of the audio bottom layout whose slot mapping, include and
 * dirty-flag handling match AudioBottomLayoutBindingImpl line for line. The constructor fills ten
 * slots from the id table and the include, passes eight of them to AudioBottomLayoutBinding and
 * keeps the root and the include holder privately. Changes, invalidation, pending checks and
 * rebinding all pass through mDirtyFlags and are forwarded to audioControllerPanel.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

public class AudioBottomLayoutBindingSw720dpImpl extends AudioBottomLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the RelativeLayout that includes audio_controller_panel, and slot 2 receives
        // that include's binding; slot 0 is the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"audio_controller_panel"},
            new int[] {2},
            new int[] {R.layout.audio_controller_panel});
        // Maps layout ids to slots 3 to 9, the same indexes read back in the constructor; adding a
        // view here needs a matching slot and a larger IncludedLayouts size.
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

    public AudioBottomLayoutBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AudioBottomLayoutBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pair slot numbers with superclass parameters, for example slot 3 becomes
        // dragLine and slot 8 becomes microPlayerPlaceholder.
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
        // Links the panel binding so its changes arrive at onFieldChange as local field 0.
        setContainedBinding(this.audioControllerPanel);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, separate from bit 0x1 used for panel-reported changes, then has
                // the panel invalidate itself as well.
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
        // Pending work in the panel is reported even when this binding's own flags are clear.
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
     * Only fieldId 0 from the panel marks this binding dirty; for example, flags 0x0 become 0x1,
     * while any other fieldId returns false.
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
            // Flags reset under the lock before the panel rebinds, so a change raised during it is
            // kept as a new bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(audioControllerPanel);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        audioControllerPanel.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
