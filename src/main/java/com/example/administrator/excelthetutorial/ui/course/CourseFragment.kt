/*
 * Builds the course screen: a banner image that opens a fixed play id, and three lists of constant
 * items where a tap navigates to the play screen with the item's pid. In every list the item at
 * position 0 navigates directly, while any other position hands the same navigation to checkVip as
 * a block.
 */
package com.example.administrator.excelthetutorial.ui.course

import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.example.administrator.excelthetutorial.BR
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment
import com.example.administrator.excelthetutorial.constant.advaItems
import com.example.administrator.excelthetutorial.constant.courseItems
import com.example.administrator.excelthetutorial.constant.professionItems
import com.example.administrator.excelthetutorial.recycler.SpacesItemDecoration
import com.example.administrator.excelthetutorial.recycler.deployAdapter

class CourseFragment : BaseFragment() {

    override fun getLayout(): Int {
        return R.layout.fragment_course
    }

    override fun initialView() {
        // The banner's pid is a literal, not taken from any of the lists.
        requireView().findViewById<ImageView>(R.id.bannerViewPager).setOnClickListener {
            findNavController().navigate(R.id.action_courseFragment_to_playFragment, bundleOf("pid" to "iqy_a_19rrhseq31"))
        }
        // The spacing decoration is added to the choice list only; the other two lists get none.
        requireView().findViewById<RecyclerView>(R.id.choiceRecyclerView).addItemDecoration(SpacesItemDecoration(30, RecyclerView.VERTICAL))
        // Unlike the two lists below, this block sets no layoutManger.
        requireView().findViewById<RecyclerView>(R.id.choiceRecyclerView).deployAdapter(R.layout.item_class_horizontal, BR.itemData) {
            dataList = professionItems
            onItemClick { view, itemData, position ->
                // The first item opens without a VIP check
                if (position == 0) {
                    findNavController().navigate(R.id.action_courseFragment_to_playFragment, bundleOf("pid" to itemData.pid))
                } else {
                    // Navigation runs inside the block given to checkVip, so whether it happens is
                    // decided there.
                    checkVip {
                        findNavController().navigate(R.id.action_courseFragment_to_playFragment, bundleOf("pid" to itemData.pid))
                    }
                }
            }
        }
        // Two-column vertical staggered grid of courseItems; taps follow the same position 0 rule,
        // so tapping the second course (position 1) goes through checkVip.
        requireView().findViewById<RecyclerView>(R.id.courseRecyclerView).deployAdapter(R.layout.item_class_vertical, BR.itemData) {
            dataList = courseItems
            layoutManger = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            onItemClick { view, itemData, position ->
                if (position == 0) {
                    findNavController().navigate(R.id.action_courseFragment_to_playFragment, bundleOf("pid" to itemData.pid))
                } else {
                    checkVip {
                        findNavController().navigate(R.id.action_courseFragment_to_playFragment, bundleOf("pid" to itemData.pid))
                    }
                }
            }
        }
        // Same two-column grid and tap rule for advaItems, but each cell uses the item_course_adva
        // layout.
        requireView().findViewById<RecyclerView>(R.id.advancedRecyclerView).deployAdapter(R.layout.item_course_adva, BR.itemData) {
            dataList = advaItems
            layoutManger = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            onItemClick { view, itemData, position ->
                if (position == 0) {
                    findNavController().navigate(R.id.action_courseFragment_to_playFragment, bundleOf("pid" to itemData.pid))
                } else {
                    checkVip {
                        findNavController().navigate(R.id.action_courseFragment_to_playFragment, bundleOf("pid" to itemData.pid))
                    }
                }
            }
        }
    }
}
