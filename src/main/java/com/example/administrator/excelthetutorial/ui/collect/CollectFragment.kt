/*
 * Shows the items stored under the Paper key "collection" as a two-column grid, shows a hint when
 * that list is empty, and lets a button wipe both the stored list and the grid. The adapter is
 * assigned before the button listener and initialHistory touch it, since it is lateinit and
 * reading it earlier would throw.
 */
package com.example.administrator.excelthetutorial.ui.collect

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.example.administrator.excelthetutorial.BR
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment
import com.example.administrator.excelthetutorial.entity.ItemData
import com.example.administrator.excelthetutorial.recycler.RecyclerAdapter
import com.example.administrator.excelthetutorial.recycler.deployAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.paperdb.Paper
import kotlinx.coroutines.launch
import android.view.View
import android.widget.TextView

class CollectFragment : BaseFragment() {
    private lateinit var adapter: RecyclerAdapter<ItemData>
    override fun getLayout(): Int {
        return R.layout.collect_fragment
    }

    override fun initialView() {
        // deployAdapter returns the adapter, which is kept so the clear button and initialHistory
        // can change its dataList later.
        adapter = requireView().findViewById<RecyclerView>(R.id.recyclerView)
                .deployAdapter(R.layout.item_class_vertical, BR.itemData) {
                    layoutManger = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                    onItemClick { view, itemData, position ->
                        checkVip {
                            findNavController().navigate(R.id.action_collectFragment_to_playFragment, bundleOf("pid" to itemData.pid))
                        }
                    }
                }
        // The stored key is deleted first, so a later initialHistory reads an empty list and keeps
        // the hint shown; the grid is then emptied to match.
        requireView().findViewById<FloatingActionButton>(R.id.clearFlaButton).setOnClickListener {
            Paper.book().delete("collection")
            adapter.dataList.clear()
            adapter.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.hitTextView).visibility = View.VISIBLE
        }
        initialHistory()
    }

    private fun initialHistory() = lifecycleScope.launch {
        // Paper returns the given empty ArrayList when nothing is stored under the key, so a first
        // launch takes the empty branch instead of failing.
        val list: List<ItemData> = Paper.book().read("collection", ArrayList())
        if (list.isEmpty()) {
            requireView().findViewById<TextView>(R.id.hitTextView).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.hitTextView).visibility = View.GONE
            // Clearing before addAll replaces the contents rather than appending, so running this
            // again doesn't duplicate items.
            adapter.dataList.clear()
            adapter.dataList.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }
}
