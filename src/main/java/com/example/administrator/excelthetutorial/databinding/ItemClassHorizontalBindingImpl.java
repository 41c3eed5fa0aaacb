/*
 * Binds one ItemData to the item's image and two text views, using resId, title and desc in that
 * order. Each change request, from setItemData or invalidateAll, sets a bit in mDirtyFlags under
 * the object lock and asks for a rebind. executeBindings later takes and clears the bits, reads
 * the item once and writes the three views. No property of the item is observed, so changes inside
 * an item already set show only after it is set again or the binding is invalidated.
 */
package com.example.administrator.excelthetutorial.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.administrator.excelthetutorial.BR;
import com.example.administrator.excelthetutorial.binding.BindingKt;
import com.example.administrator.excelthetutorial.entity.ItemData;

public class ItemClassHorizontalBindingImpl extends ItemClassHorizontalBinding  {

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
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ItemClassHorizontalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array by view tag, root first. With no includes and no
        // id-only views, every slot holds a bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemClassHorizontalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs last so the first pass writes every view even if no item is ever set, passing resId
        // 0 and null texts.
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
        // Any other id returns false and changes nothing.
        if (BR.itemData == variableId) {
            setItemData((ItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable ItemData ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // OR keeps a pending full-invalidate bit, so both requests end in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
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
            // Copying and clearing under the lock means an item set while the views are written
            // raises a new bit and another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemDataResId = 0;
        String itemDataTitle = null;
        String itemDataDesc = null;
        ItemData itemData = mItemData;

        // Mask 0x3 covers both bits, so a new item or a full invalidate rewrites all three views.
        if ((dirtyFlags & 0x3L) != 0) {

                if (itemData != null) {
                    // read itemData.resId
                    itemDataResId = itemData.getResId();
                    // read itemData.title
                    itemDataTitle = itemData.getTitle();
                    // read itemData.desc
                    itemDataDesc = itemData.getDesc();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            BindingKt.setImageSrc(this.mboundView1, itemDataResId);
            TextViewBindingAdapter.setText(this.mboundView2, itemDataTitle);
            TextViewBindingAdapter.setText(this.mboundView3, itemDataDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
