/*
 * Fills a two-column staggered grid with nine randomly chosen items, each paired with a random
 * class image, and opens the play screen on tap. Position 0 navigates at once, while every other
 * position passes the same navigation to checkVip as a block. The tapped item's pid goes along as
 * the "pid" argument.
 */
package com.example.administrator.excelthetutorial.ui.more

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.example.administrator.excelthetutorial.BR
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment
import com.example.administrator.excelthetutorial.constant.allClassImages
import com.example.administrator.excelthetutorial.constant.allItems
import com.example.administrator.excelthetutorial.recycler.deployAdapter

class MoreFragment : BaseFragment() {
    override fun getLayout(): Int = R.layout.fragment_more

    override fun initialView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .deployAdapter(R.layout.item_class_vertical, BR.itemData) {
                layoutManger =
                    StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                // Both lists are reshuffled on each call, so the picks change every time the view
                // is built. slice(0..8) needs at least nine items, and zip stops at the shorter
                // list, so fewer than nine images gives fewer cards.
                dataList =
                    allItems.shuffled().slice(0..8).zip(allClassImages.shuffled())
                        .map {
                            // apply sets resId on the item object itself, so the entries in
                            // allItems are changed too.
                            it.first.apply { resId = it.second }
                        }.toMutableList()
                onItemClick { _, data, pos ->
                    if (pos == 0) {
                        findNavController().navigate(
                            R.id.action_moreFragment_to_playFragment,
                            bundleOf("pid" to data.pid)
                        )
                    } else {
                        checkVip {
                            findNavController().navigate(
                                R.id.action_moreFragment_to_playFragment,
                                bundleOf("pid" to data.pid)
                            )
                        }
                    }
                }
            }
    }
}
