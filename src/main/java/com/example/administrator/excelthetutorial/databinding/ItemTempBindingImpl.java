/*
 * Shows the preview of a TempData in the single ImageView that forms the layout. setTemp stores
 * the item, sets dirty bit 0x1 and schedules a rebind. executeBindings copies and clears the flags
 * under the lock, reads the preview string once and passes it to BindingKt.setImageAsset. The
 * constructor's all bit 0x2 forces one pass even if no item is ever set.
 */
package com.example.administrator.excelthetutorial.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.administrator.excelthetutorial.BR;
import com.example.administrator.excelthetutorial.binding.BindingKt;
import com.example.administrator.excelthetutorial.ui.temp.TempData;

public class ItemTempBindingImpl extends ItemTempBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ImageView mboundView0;

    public ItemTempBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot holds the root ImageView, and no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemTempBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass, driven by 0x2, calls setImageAsset with a null preview.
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
        // Only the temp variable is accepted, and any other id returns false.
        if (BR.temp == variableId) {
            setTemp((TempData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemp(@Nullable TempData Temp) {
        this.mTemp = Temp;
        synchronized(this) {
            // OR-ing keeps a pending full rebind intact.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.temp);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // TempData is not observed. A changed preview appears only after setTemp or invalidateAll
        // is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing inside the lock means a concurrent setTemp either lands in this snapshot or
            // triggers the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String tempPreview = null;
        TempData temp = mTemp;

        // Both the item bit 0x1 and the all bit 0x2 pass this mask.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves tempPreview null, and that null is what reaches
                // setImageAsset.
                if (temp != null) {
                    // read temp.preview
                    tempPreview = temp.getPreview();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The image is set from the preview string rather than from a resource id.
            BindingKt.setImageAsset(this.mboundView0, tempPreview);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): temp
        flag 1 (0x2L): null
    flag mapping end*/
}
