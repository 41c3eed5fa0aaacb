/*
 * Shows the templates as a two-column grid and opens the preview screen for a tapped item.
 * initialView builds the decorated grid and its adapter. initialSubscribe then fills that adapter
 * from TempViewModel.temps, so the adapter must already be assigned before the first emission, or
 * the lateinit access throws. A tap passes the preview URL, the source asset path and a VIP flag
 * in the navigation bundle.
 */
package com.example.administrator.excelthetutorial.ui.temp

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.administrator.excelthetutorial.BR
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment
import com.example.administrator.excelthetutorial.recycler.GridItemDecoration
import com.example.administrator.excelthetutorial.recycler.RecyclerAdapter
import com.example.administrator.excelthetutorial.recycler.deployAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TempFragment : BaseFragment() {

    private val model: TempViewModel by lazy { getViewModel() }

    private lateinit var adapter: RecyclerAdapter<TempData>

    override fun initialView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(
                GridItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.interval),
                    2
                )
            )
        adapter = requireView().findViewById<RecyclerView>(R.id.recyclerView).deployAdapter(
            R.layout.item_temp, BR.temp
        ) {
            // Span count 2 matches the span given to GridItemDecoration above, so change both
            // together.
            setLayoutManger(GridLayoutManager(context, 2))
            onItemClick { _, tempData, index ->
                // Only the first two templates are free; the rest require VIP
                findNavController().navigate(
                    R.id.action_tempFragment_to_previewFragment,
                    bundleOf(
                        "assets" to tempData.preview,
                        "path" to tempData.source,
                        "vip" to (index !in arrayOf(0, 1))
                    )
                )
            }
        }
    }

    override fun initialSubscribe() {
        model.temps.observe(viewLifecycleOwner, Observer {
            // Each emission replaces the whole list instead of appending to it.
            adapter.dataList.clear()
            adapter.dataList.addAll(it)
            adapter.notifyDataSetChanged()
        })
    }

    override fun getLayout(): Int {
        return R.layout.temp_fragment
    }
}
