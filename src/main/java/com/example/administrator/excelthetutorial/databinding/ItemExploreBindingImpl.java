/*
 * Binds one ExploreItem to seven views: headId and picId to the two images, and name, title, see
 * and comment to the four text views, with the root untouched. setExploreItem and invalidateAll
 * set bits in mDirtyFlags under the lock and ask for a rebind. executeBindings consumes the bits,
 * reads all six properties once and writes all six views together. The item is not observed, so
 * later changes to its properties show only after it is set again or the binding is invalidated.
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
import com.example.administrator.excelthetutorial.ui.explore.ExploreItem;

public class ItemExploreBindingImpl extends ItemExploreBinding  {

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
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;

    public ItemExploreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the count of tagged views including the root. Each view's array index is fixed by
        // its tag, and the casts below throw if a view has another type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemExploreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields, so nothing is observed and onFieldChange has nothing to
        // react to and returns false.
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
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Runs last so the first pass shows something: with no item set, the images get 0 and the
        // texts null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets, not ORs: 0x2 replaces the all-ones start value and any 0x1, since the full
                // pass covers both.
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
        // Unknown ids return false and change nothing, and a non-ExploreItem value for this id
        // throws ClassCastException.
        if (BR.exploreItem == variableId) {
            setExploreItem((ExploreItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExploreItem(@Nullable ExploreItem ExploreItem) {
        this.mExploreItem = ExploreItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.exploreItem);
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
            // Copying and clearing under the lock means a setExploreItem racing with this pass
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int exploreItemHeadId = 0;
        String exploreItemName = null;
        String exploreItemTitle = null;
        int exploreItemPicId = 0;
        String exploreItemSee = null;
        String exploreItemComment = null;
        ExploreItem exploreItem = mExploreItem;

        // 0x3 tests both bits, so either cause rebinds all six views: flags are 0x1 after a set,
        // 0x2 after invalidateAll and 0x3 after both.
        if ((dirtyFlags & 0x3L) != 0) {

                // The defaults stay when the item is null, so clearing the item blanks the texts
                // and passes 0 to both image adapters.
                if (exploreItem != null) {
                    // read exploreItem.headId
                    exploreItemHeadId = exploreItem.getHeadId();
                    // read exploreItem.name
                    exploreItemName = exploreItem.getName();
                    // read exploreItem.title
                    exploreItemTitle = exploreItem.getTitle();
                    // read exploreItem.picId
                    exploreItemPicId = exploreItem.getPicId();
                    // read exploreItem.see
                    exploreItemSee = exploreItem.getSee();
                    // read exploreItem.comment
                    exploreItemComment = exploreItem.getComment();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            BindingKt.setImageSrc(this.mboundView1, exploreItemHeadId);
            TextViewBindingAdapter.setText(this.mboundView2, exploreItemName);
            TextViewBindingAdapter.setText(this.mboundView3, exploreItemTitle);
            BindingKt.setImageSrc(this.mboundView4, exploreItemPicId);
            TextViewBindingAdapter.setText(this.mboundView5, exploreItemSee);
            TextViewBindingAdapter.setText(this.mboundView6, exploreItemComment);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exploreItem
        flag 1 (0x2L): null
    flag mapping end*/
}
