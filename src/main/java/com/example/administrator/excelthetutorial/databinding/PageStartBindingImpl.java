/*
 * Binds a nullable pair of integers to a layout rooted in a ConstraintLayout. The first value goes
 * to the background image view and the second to the bottom image view. setPair and invalidateAll
 * only set dirty bits and request a rebind. executeBindings later takes and clears those bits and
 * pushes both values through the BindingKt helpers. The bits are shared with the rebind pass, so
 * every access to them happens inside synchronized(this).
 */
package com.example.administrator.excelthetutorial.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.administrator.excelthetutorial.BR;
import com.example.administrator.excelthetutorial.binding.BindingKt;

import kotlin.Pair;

public class PageStartBindingImpl extends PageStartBinding  {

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
    private final ConstraintLayout mboundView0;

    public PageStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Expects three mapped views: index 0 is the root layout, and indices 1 and 2 are the two
        // image views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PageStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.bgImageView.setTag(null);
        this.bottomIm.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass apply values even if setPair is never called; with no pair,
        // both views get 0.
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
        if (BR.pair == variableId) {
            setPair((Pair<Integer, Integer>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPair(@Nullable Pair<Integer, Integer> Pair) {
        this.mPair = Pair;
        synchronized(this) {
            // The bit is ORed in, so a pending full invalidation (0x2) is kept rather than
            // overwritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pair);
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
            // The read and the clear happen in one locked step, so a setPair that arrives after
            // this sets a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        Integer pairFirst = null;
        Integer pairSecond = null;
        int pairFirstUnboxed = 0;
        int pairSecondUnboxed = 0;
        Pair<Integer, Integer> pair = mPair;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null pair leaves both Integers null, and safeUnbox turns null into 0, so the
                // helpers receive 0 instead of throwing.
                if (pair != null) {
                    // read pair.first
                    pairFirst = pair.getFirst();
                    // read pair.second
                    pairSecond = pair.getSecond();
                }


                // read safeUnbox(pair.first)
                pairFirstUnboxed = ViewDataBinding.safeUnbox(pairFirst);
                // read safeUnbox(pair.second)
                pairSecondUnboxed = ViewDataBinding.safeUnbox(pairSecond);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setPair(Pair(5, 7)) the flags are 0x1, which passes the 0x3 mask, so
            // bgImageView gets 5 and bottomIm gets 7.
            BindingKt.setConstraintLayoutBg(this.bgImageView, pairFirstUnboxed);
            BindingKt.setImageSrc(this.bottomIm, pairSecondUnboxed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pair
        flag 1 (0x2L): null
    flag mapping end*/
}
