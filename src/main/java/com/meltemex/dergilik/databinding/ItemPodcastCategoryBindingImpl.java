/*
 * Binds a PodcastModule to one image and two texts. setModule stores the value, ORs 0x1 into
 * mDirtyFlags and requests a rebind, while invalidateAll sets 0x2. executeBindings takes and
 * clears the flags under the lock. When either bit is present (mask 0x3), it reads the module's
 * name, image URL and publisher once and writes them to the views.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

import unnamed.ImageBinder;

public class ItemPodcastCategoryBindingImpl extends ItemPodcastCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null, so all four slots are filled by views this class binds, in the
        // order the constructor casts them.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPodcastCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 is the root plus ivModule, tvModuleName and tvModulePublisher.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPodcastCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivModule.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvModuleName.setTag(null);
        this.tvModulePublisher.setTag(null);
        setRootTag(root);
        // Ensures a first pass runs even if setModule is never called; that pass writes null texts
        // and a null image URL.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Together with the module bit 0x1, this forms the 0x3 mask, so either bit
                // refreshes all three views.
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
            // Only id 17 is accepted; any other id returns false and leaves mModule unchanged, and
            // a value of the wrong type fails at the cast.
            if (17 == variableId) {
                setModule((com.meltemex.dergilik.podcast.data.PodcastModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModule(@Nullable com.meltemex.dergilik.podcast.data.PodcastModule Module) {
        this.mModule = Module;
        synchronized(this) {
            // ORs rather than assigns, so a pending invalidateAll bit 0x2 is kept until the pass
            // runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one lock keeps a setModule call that arrives during the pass
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.meltemex.dergilik.podcast.data.PodcastModule module = mModule;
        java.lang.String moduleName = null;
        java.lang.String moduleImageUrl = null;
        java.lang.String modulePublisher = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the module is null, all three locals stay null, so the texts are cleared
                // and loadImage receives a null URL.
                if (module != null) {
                    // read module.name
                    moduleName = module.getName();
                    // read module.imageUrl
                    moduleImageUrl = module.getImageUrl();
                    // read module.publisher
                    modulePublisher = module.getPublisher();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The placeholder drawable is resolved from the image view's own context on each pass.
            ImageBinder.loadImage(this.ivModule, moduleImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivModule.getContext(), R.drawable.icon_audio_placeholder), 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvModuleName, moduleName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvModulePublisher, modulePublisher);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
