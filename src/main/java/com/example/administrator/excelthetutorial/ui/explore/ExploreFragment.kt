/*
 * Shows the explore list and opens a tapped entry's url in the web screen. initialView finds the
 * RecyclerView, adds spacing, and binds the static exploreItems through the item_explore layout. A
 * tap navigates with the url in a bundle, and entries after the first go through checkVip first.
 */
package com.example.administrator.excelthetutorial.ui.explore

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.example.administrator.excelthetutorial.BR
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment
import com.example.administrator.excelthetutorial.constant.exploreItems
import com.example.administrator.excelthetutorial.recycler.SpacesItemDecoration
import com.example.administrator.excelthetutorial.recycler.deployAdapter

class ExploreFragment : BaseFragment() {

    override fun getLayout() = R.layout.fragment_explore
    override fun initialView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SpacesItemDecoration(30, RecyclerView.VERTICAL))
        // Each row binds its ExploreItem to the layout variable exploreItem, so item_explore must
        // declare that variable.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).deployAdapter<ExploreItem>(R.layout.item_explore, BR.exploreItem) {
            setDataList(exploreItems)
            onItemClick { _, exploreItem, i ->
                // The first item is free; the others require VIP access
                if (i == 0) {
                    findNavController().navigate(R.id.action_exploreFragment_to_webFragment, bundleOf("url" to exploreItem.url))
                } else {
                    // Navigation here happens only inside the block given to checkVip.
                    checkVip {
                        findNavController().navigate(R.id.action_exploreFragment_to_webFragment, bundleOf("url" to exploreItem.url))
                    }
                }
            }
        }
    }
}
