/*
 * Binds a VideoItem to a LinearLayout row with an index text and a title text. setVideoItem stores
 * the item, sets dirty bit 0x1 and schedules a rebind. executeBindings reads index, textColor and
 * title once. It writes the index and hands its color string to BindingKt.setTextBg on the same
 * view, then writes the title into the second text. The flags, always accessed under the instance
 * lock, are the only state shared between setter and rebind.
 */
package com.example.administrator.excelthetutorial.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.administrator.excelthetutorial.BR;
import com.example.administrator.excelthetutorial.binding.BindingKt;
import com.example.administrator.excelthetutorial.ui.play.VideoItem;

public class ItemVideoBindingImpl extends ItemVideoBinding  {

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
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ItemVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped by position: the root at 0, the index text at 1 and the title
        // text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Setting the all bit makes the first pass write null index and title and pass a null
        // color.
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
        // Any id other than videoItem returns false, and no field changes.
        if (BR.videoItem == variableId) {
            setVideoItem((VideoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoItem(@Nullable VideoItem VideoItem) {
        this.mVideoItem = VideoItem;
        synchronized(this) {
            // The field is written before the bit, so a pass that sees 0x1 reads the new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.videoItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // VideoItem is not observed. A changed title or color only shows after setVideoItem or
        // invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed together, so a setter that races with this pass
            // schedules a fresh one instead of being lost.
            mDirtyFlags = 0;
        }
        String videoItemIndex = null;
        String videoItemTextColor = null;
        String videoItemTitle = null;
        VideoItem videoItem = mVideoItem;

        // 0x3 matches the item bit or the all bit. For example, flags 0x2 from the constructor
        // give 0x2 & 0x3 = 2, so the defaults are written.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves all three strings null, and those nulls are written to the
                // views.
                if (videoItem != null) {
                    // read videoItem.index
                    videoItemIndex = videoItem.getIndex();
                    // read videoItem.textColor
                    videoItemTextColor = videoItem.getTextColor();
                    // read videoItem.title
                    videoItemTitle = videoItem.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The index text goes to the first text view.
            TextViewBindingAdapter.setText(this.mboundView1, videoItemIndex);
            // The same view receives the item's color string through setTextBg, after its text has
            // been set.
            BindingKt.setTextBg(this.mboundView1, videoItemTextColor);
            TextViewBindingAdapter.setText(this.mboundView2, videoItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoItem
        flag 1 (0x2L): null
    flag mapping end*/
}
