/*
 * Item offsets for a RecyclerView laid out as a single line.
 */
package com.example.administrator.excelthetutorial.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [space] pixels between neighbouring items, along [orientation]
 * (RecyclerView.HORIZONTAL = 0 or RecyclerView.VERTICAL = 1); none before the first item.
 */
class SpacesItemDecoration(private val space: Int, private val orientation: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and NO_POSITION (-1) both fail this test, so gaps appear only between items;
        // any orientation value other than HORIZONTAL adds the gap on top.
        if (parent.getChildAdapterPosition(view) > 0) {
            if (orientation == RecyclerView.HORIZONTAL) outRect.left = space else outRect.top = space
        }
    }
}
