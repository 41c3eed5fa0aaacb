/*
 * Binds an AmountData to a selectable LinearLayout row with a name text and an amount text. It
 * also exposes an image and an action text found by id. setAmountItem stores the item, sets dirty
 * bit 0x1 and schedules a rebind. executeBindings reads selected, name and amount once. It then
 * sets the row's selected state and writes the name and the amount, with the amount prefixed by a
 * yuan sign. The flags are shared state, always touched under the instance lock.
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
import com.example.administrator.excelthetutorial.R;
import com.example.administrator.excelthetutorial.sub.eneity.AmountData;

public class ItemPayFragmentBindingImpl extends ItemPayFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids to slots 3 and 4 of the bindings array. That puts the two id-only
        // views after the three bound views at 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tagImageView, 3);
        sViewsWithIds.put(R.id.actionText, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ItemPayFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: three bound views followed by the two id-based views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPayFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 go to the base class as tagImageView and actionText. Only slots 0 to 2 get
        // their tags cleared below.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all bit 0x2 makes the first pass write the defaults: not selected, null
                // name, and a prefixed amount.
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
        // Returns false for any id other than amountItem.
        if (BR.amountItem == variableId) {
            setAmountItem((AmountData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAmountItem(@Nullable AmountData AmountItem) {
        this.mAmountItem = AmountItem;
        synchronized(this) {
            // The item is stored before the bit is raised, so the pass that sees 0x1 reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.amountItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // AmountData is not observed. A changed selected flag is only shown after setAmountItem or
        // invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock keeps a concurrent setter from being
            // dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean amountItemSelected = false;
        String amountItemName = null;
        String amountItemAmount = null;
        AmountData amountItem = mAmountItem;

        // 0x3 matches either the item bit or the all bit. For example, flags 0x1 after
        // setAmountItem give 0x1 & 0x3 = 1, so all three values are reread.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item keeps the defaults: selected false, and name and amount null.
                if (amountItem != null) {
                    // read amountItem.selected
                    amountItemSelected = amountItem.getSelected();
                    // read amountItem.name
                    amountItemName = amountItem.getName();
                    // read amountItem.amount
                    amountItemAmount = amountItem.getAmount();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Sets the selected state on the row root, not on a child view.
            this.mboundView0.setSelected(amountItemSelected);
            TextViewBindingAdapter.setText(this.mboundView1, amountItemName);
            // The amount is shown with the currency sign in front. For example, an amount of "30"
            // is displayed as ￥30.
            TextViewBindingAdapter.setText(this.mboundView2, ("￥") + (amountItemAmount));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): amountItem
        flag 1 (0x2L): null
    flag mapping end*/
}
