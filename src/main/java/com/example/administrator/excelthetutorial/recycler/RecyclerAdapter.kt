/*
 * Generic data-binding adapter and the extension functions that install it. deployAdapter builds a
 * RecyclerAdapter, runs the caller's configuration block on it, then attaches it. The click,
 * long-click and convert callbacks set in that block are looked up each time a row is clicked or
 * bound, and all of them index the same dataList.
 */
package com.example.administrator.excelthetutorial.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * One adapter for every list and pager: each row is the data-bound layout [layoutId], its
 * variable [variableId] set to the row's item.
 */
class RecyclerAdapter<T>(private val layoutId: Int, private val variableId: Int) :
    RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {

    /**
     * Rows are read from this list by position. Replacing it or changing it does not notify the
     * adapter, so the caller has to.
     */
    var dataList: MutableList<T> = arrayListOf()

    /** Applied by RecyclerView.deployAdapter; null keeps the vertical LinearLayoutManager. */
    var layoutManger: RecyclerView.LayoutManager? = null

    /**
     * Each callback field holds at most one block; a later onItemClick, onItemLongClick or
     * onConvert call replaces the earlier one.
     */
    private var itemClick: ((View, T, Int) -> Unit)? = null
    private var itemLongClick: ((View, T, Int) -> Unit)? = null
    private var convert: ((ViewHolder, T, Int) -> Unit)? = null

    // Kotlin callers use both `dataList = …` and `setDataList(…)`; the JVM names keep them apart.
    @JvmName("assignDataList")
    fun setDataList(list: MutableList<T>) {
        dataList = list
    }

    @JvmName("assignLayoutManger")
    fun setLayoutManger(manager: RecyclerView.LayoutManager) {
        layoutManger = manager
    }

    fun onItemClick(block: (view: View, item: T, position: Int) -> Unit) {
        itemClick = block
    }

    fun onItemLongClick(block: (view: View, item: T, position: Int) -> Unit) {
        itemLongClick = block
    }

    /** Runs after the row's bindings, for what the layout cannot bind itself. */
    fun onConvert(block: (holder: ViewHolder, item: T, position: Int) -> Unit) {
        convert = block
    }

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        val convertView: View get() = itemView
    }

    /**
     * Listeners are attached once per holder, not on every bind, and they find the item through
     * dataList only when the click happens.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        )
        // The position is read at click time, so rows moved by a removal report where they are now.
        holder.itemView.setOnClickListener { view ->
            val position = holder.adapterPosition
            // A click while the row has no adapter position, such as during its removal animation,
            // is dropped.
            if (position != RecyclerView.NO_POSITION) itemClick?.invoke(view, dataList[position], position)
        }
        holder.itemView.setOnLongClickListener { view ->
            val position = holder.adapterPosition
            val block = itemLongClick
            // Returning false when no long-click block is set leaves the event unconsumed, so the
            // view's normal long-press handling still runs.
            if (block != null && position != RecyclerView.NO_POSITION) {
                block(view, dataList[position], position)
                true
            } else false
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList[position]
        holder.binding.setVariable(variableId, item)
        // Bindings are flushed at once, so the row shows the new item in this frame and convert
        // already sees the updated views.
        holder.binding.executePendingBindings()
        convert?.invoke(holder, item, position)
    }

    override fun getItemCount() = dataList.size
}

fun <T> RecyclerView.deployAdapter(
    layoutId: Int,
    variableId: Int,
    block: RecyclerAdapter<T>.() -> Unit
): RecyclerAdapter<T> {
    // The block runs before layoutManger is read, so a layout manager assigned inside it is the
    // one installed.
    val recyclerAdapter = RecyclerAdapter<T>(layoutId, variableId).apply(block)
    layoutManager = recyclerAdapter.layoutManger ?: LinearLayoutManager(context)
    adapter = recyclerAdapter
    return recyclerAdapter
}

fun <T> ViewPager2.deployAdapter(
    layoutId: Int,
    variableId: Int,
    block: RecyclerAdapter<T>.() -> Unit
): RecyclerAdapter<T> {
    // ViewPager2 keeps its own layout manager, so layoutManger set in the block has no effect
    // here.
    val recyclerAdapter = RecyclerAdapter<T>(layoutId, variableId).apply(block)
    adapter = recyclerAdapter
    return recyclerAdapter
}
