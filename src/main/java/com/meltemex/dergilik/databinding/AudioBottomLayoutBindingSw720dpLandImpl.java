/*
 * Concrete binding for a further variant of the audio bottom layout, identical in slots, include
 * and flag handling to AudioBottomLayoutBindingImpl. The constructor maps ten slots, gives eight
 * to AudioBottomLayoutBinding, keeps the NestedScrollView root and the RelativeLayout include
 * holder, then invalidates everything. All refresh work passes through mDirtyFlags and is
 * forwarded to the included audioControllerPanel binding.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

public class AudioBottomLayoutBindingSw720dpLandImpl extends AudioBottomLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 10 must equal the count passed to mapBindings; the include sits in slot 1 and
        // its binding in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"audio_controller_panel"},
            new int[] {2},
            new int[] {R.layout.audio_controller_panel});
        // Slots 3 to 9 come from these ids, and the constructor's casts read the same indexes, so
        // the two must stay aligned.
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

    public AudioBottomLayoutBindingSw720dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AudioBottomLayoutBindingSw720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot, for example slot 4 is the
        // ConstraintLayout and slots 6 and 7 are RecyclerViews.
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
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks this binding dirty with 0x2 and cascades the invalidation to the panel
                // before scheduling a rebind.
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
        // A panel with pending bindings also makes this binding report pending work.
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
     * Example: after executeBindings the flags are 0; a field-0 change from the panel sets 0x1 and
     * returns true, and any other fieldId returns false.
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
            // Clearing first means a panel change that arrives while rebinding leaves its bit set
            // for the next pass.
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
