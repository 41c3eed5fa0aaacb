/*
 * Builds the home screen: a banner pager, a hot-key button, four grids or lists of entries, a
 * create-sheet card, a two-item recent-file history and a first-run policy dialog. Item clicks
 * pass through the base class's checkVip, checkComment or checkFreeTimes blocks before navigating
 * or opening the spreadsheet editor. The banner adapter starts with one placeholder item and is
 * refilled when HomeViewModel's banners LiveData emits. Recent files and the policy flag are read
 * from the Paper store.
 */
package com.example.administrator.excelthetutorial.ui.home

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.assent.Permission
import com.afollestad.assent.runWithPermissions
import com.bin.david.smarttable.utils.EditorHelper
import com.example.administrator.excelthetutorial.BR
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment
import com.example.administrator.excelthetutorial.constant.masterItems
import com.example.administrator.excelthetutorial.constant.pptItems
import com.example.administrator.excelthetutorial.constant.professionItems
import com.example.administrator.excelthetutorial.constant.typeImages
import com.example.administrator.excelthetutorial.entity.BannerInfo
import com.example.administrator.excelthetutorial.entity.ExcelData
import com.example.administrator.excelthetutorial.recycler.RecyclerAdapter
import com.example.administrator.excelthetutorial.recycler.SpacesItemDecoration
import com.example.administrator.excelthetutorial.recycler.deployAdapter
import com.example.administrator.excelthetutorial.ui.policy.PolicyDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.paperdb.Paper
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Layout comes from getLayout; views are wired in initialView and LiveData is observed in
 * initialSubscribe, both overridden from BaseFragment.
 */
class HomeFragment : BaseFragment() {

    /**
     * Set in initialView and read in the banners observer, so initialView must run before the
     * first emission or the lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RecyclerAdapter<BannerInfo.Info>

    /**
     * Created on first access, so the ViewModel is resolved only when initialSubscribe first
     * touches it.
     */
    private val model by lazy { getViewModel<HomeViewModel>() }

    override fun getLayout(): Int = R.layout.fragment_home


    /**
     * Finds every view through requireView(), so it must run after the fragment's view exists.
     */
    override fun initialView() {
        val viewPager = requireView().findViewById<ViewPager2>(R.id.bannerViewPager)
        // The adapter returned by deployAdapter is kept so the banners observer can replace its
        // data later.
        adapter = viewPager.deployAdapter(R.layout.item_home_banner, BR.bannerInfo) {
            // One empty placeholder gives the pager a page to show before the ViewModel delivers
            // banners.
            setDataList(arrayListOf(BannerInfo.Info()))
            onItemClick { itemView, item, position ->
                if (position == 0) {
                    // Page 0 always plays a fixed pid, whatever the item at that position holds.
                    findNavController().navigate(
                        R.id.action_homeFragment_to_playFragment,
                        bundleOf("pid" to "iqy_a_19rrifu7bs")
                    )
                } else {
                    // A blank package name makes the page do nothing on click instead of opening
                    // the market link.
                    if (item.pakegename.isNotBlank()) {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${item.pakegename}")
                        ).apply {
                            // NEW_TASK makes the store open as its own task rather than inside
                            // this app's back stack.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        startActivity(intent)
                    }
                }
            }
        }
        // Looks up the same pager as above to add paging and padding settings after the adapter is
        // attached.
        requireView().findViewById<ViewPager2>(R.id.bannerViewPager)
            .apply {
                // Keeps one page on each side laid out, so the peeking neighbours are rendered.
                offscreenPageLimit = 1
                // Pad the inner RecyclerView so neighbouring pages peek in at the edges
                val recyclerView = getChildAt(0) as RecyclerView
                val resources = recyclerView.resources
                val padding = resources.getDimensionPixelOffset(R.dimen.interval)
                recyclerView.setPadding(padding, 0, padding, 0)
                recyclerView.clipToPadding = false
            }
            .setPageTransformer { page, position ->
                page.scaleX = 1f
                // Shrinks pages vertically as they leave the centre: position 0 gives 1.0, ±0.5
                // gives 0.9 and ±1 gives 0.8, while width stays unchanged.
                page.scaleY = (1 - Math.abs(position)) * 0.2f + 0.8f
            }


        requireView().findViewById<ImageView>(R.id.hotKeyButton)
            .setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_homeFragment_to_hotKeyFragment))


        val typeRecyclerView = requireView().findViewById<RecyclerView>(R.id.typeRecyclerView)
        // Three-column vertical staggered grid of type images.
        typeRecyclerView.deployAdapter(R.layout.item_home_type, BR.resId) {
            setDataList(typeImages)
            setLayoutManger(StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL))
            // Each position opens the same destination; only position 0 skips the checkVip block.
            onItemClick { itemView, item, position ->
                if (position == 0) {
                    findNavController().navigate(R.id.action_homeFragment_to_moreFragment)
                } else {
                    checkVip {
                        findNavController().navigate(R.id.action_homeFragment_to_moreFragment)
                    }
                }
            }
        }


        // Adds 30 px vertical spacing before the adapter is deployed on the same list.
        requireView().findViewById<RecyclerView>(R.id.masterRecyclerView).addItemDecoration(
            SpacesItemDecoration(30, RecyclerView.VERTICAL)
        )
        val masterRecyclerView = requireView().findViewById<RecyclerView>(R.id.masterRecyclerView)
        masterRecyclerView.deployAdapter(R.layout.item_home_master, BR.itemData) {
            setDataList(masterItems)
            onItemClick { itemView, item, position ->
                if (position == 0) {
                    // The first master item goes through checkComment instead of checkVip; both
                    // paths play the clicked item's pid.
                    checkComment {

                        findNavController().navigate(
                            R.id.action_homeFragment_to_playFragment,
                            bundleOf("pid" to item.pid)
                        )
                    }
                } else {
                    checkVip {
                        findNavController().navigate(
                            R.id.action_homeFragment_to_playFragment,
                            bundleOf("pid" to item.pid)
                        )
                    }
                }
            }
        }

        val pptRecyclerView = requireView().findViewById<RecyclerView>(R.id.pptRecyclerView)
        pptRecyclerView.deployAdapter(R.layout.item_class_vertical, BR.itemData) {
            setDataList(pptItems)
            // Two-column staggered grid; as in the other lists, only position 0 plays without the
            // checkVip block.
            setLayoutManger(StaggeredGridLayoutManager(2, RecyclerView.VERTICAL))
            onItemClick { itemView, item, position ->
                if (position == 0) {
                    findNavController().navigate(
                        R.id.action_homeFragment_to_playFragment,
                        bundleOf("pid" to item.pid)
                    )
                } else {
                    checkVip {
                        findNavController().navigate(
                            R.id.action_homeFragment_to_playFragment,
                            bundleOf("pid" to item.pid)
                        )
                    }
                }
            }
        }


        requireView().findViewById<RecyclerView>(R.id.professionRecyclerView).addItemDecoration(
            SpacesItemDecoration(30, RecyclerView.VERTICAL)
        )
        val professionRecyclerView =
            requireView().findViewById<RecyclerView>(R.id.professionRecyclerView)
        // Same click rule as the ppt grid: position 0 plays directly and every other item is
        // wrapped in checkVip.
        professionRecyclerView.deployAdapter(R.layout.item_class_horizontal, BR.itemData) {
            setDataList(professionItems)
            onItemClick { itemView, item, position ->
                if (position == 0) {
                    findNavController().navigate(
                        R.id.action_homeFragment_to_playFragment,
                        bundleOf("pid" to item.pid)
                    )
                } else {
                    checkVip {
                        findNavController().navigate(
                            R.id.action_homeFragment_to_playFragment,
                            bundleOf("pid" to item.pid)
                        )
                    }
                }
            }
        }


        requireView().findViewById<FloatingActionButton>(R.id.tempButton)
            .setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_homeFragment_to_tempFragment))



        // Creating a sheet needs both the checkFreeTimes block and storage permissions; the editor
        // opens only after both pass.
        requireView().findViewById<CardView>(R.id.createdCardView).setOnClickListener {
            checkFreeTimes {
                runWithPermissions(
                    Permission.READ_EXTERNAL_STORAGE,
                    Permission.WRITE_EXTERNAL_STORAGE
                ) {
                    EditorHelper.createExcel(requireContext())
                }
            }

        }

        // Reloads the history from the store, so files recorded since the screen opened appear.
        requireView().findViewById<TextView>(R.id.refreshText).setOnClickListener {
            initialHistory()
        }

        // Opening the document list asks only for storage permissions, with no checkFreeTimes
        // step.
        requireView().findViewById<TextView>(R.id.moreText).setOnClickListener {
            runWithPermissions(
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE
            ) {
                findNavController().navigate(R.id.action_homeFragment_to_docsFragment)
            }
        }

        // Fills the history once on load; the policy check follows.
        initialHistory()
        initialPolicy()

    }

    /**
     * Only reads the flag and never writes it, so the dialog shows on every call while
     * "start_flag" is missing or true.
     */
    private fun initialPolicy() {
        // A missing key reads as true, so a fresh install counts as first start.
        val isFirst = Paper.book().read("start_flag",true)
        if (isFirst){
            PolicyDialog().show(childFragmentManager, "")
        }
    }


    /**
     * Shows at most the first two stored files. Each click handler captures this call's list, so
     * later changes to the store take effect only after another call.
     */
    private fun initialHistory() {
        // Defaults to an empty list when "file_history" has never been written.
        val list = Paper.book().read<ArrayList<ExcelData>>("file_history", arrayListOf())
        // No history hides both entries and shows the empty hint.
        if (list.isEmpty()) {
            requireView().findViewById<TextView>(R.id.historyText1).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.historyText2).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.emptyHitText).visibility = View.VISIBLE
        } else {
            // Exactly one file shows only the first entry; historyText2 stays hidden so it never
            // shows stale text from an earlier call.
            if (list.size == 1) {
                requireView().findViewById<TextView>(R.id.historyText1).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.historyText2).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.emptyHitText).visibility = View.GONE
                // Clicking an entry opens its stored path in the editor after the checkFreeTimes
                // block and storage permissions.
                requireView().findViewById<TextView>(R.id.historyText1).apply {
                    text = list.first().name
                    setOnClickListener {
                        checkFreeTimes {
                            runWithPermissions(
                                Permission.READ_EXTERNAL_STORAGE,
                                Permission.WRITE_EXTERNAL_STORAGE
                            ) {
                                EditorHelper.editExcel(requireContext(), list.first().path)
                            }
                        }

                    }
                }

            } else {
                // Two or more files: the first two are shown and any later entries are ignored.
                requireView().findViewById<TextView>(R.id.historyText1).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.historyText2).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.emptyHitText).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.historyText1).apply {
                    text = list.first().name
                    setOnClickListener {
                        checkFreeTimes {
                            runWithPermissions(
                                Permission.READ_EXTERNAL_STORAGE,
                                Permission.WRITE_EXTERNAL_STORAGE
                            ) {
                                EditorHelper.editExcel(requireContext(), list.first().path)
                            }
                        }

                    }
                }

                // The second entry uses index 1, which exists here because the list holds at least
                // two files.
                requireView().findViewById<TextView>(R.id.historyText2).apply {
                    text = list[1].name
                    setOnClickListener {
                        checkFreeTimes {
                            runWithPermissions(
                                Permission.READ_EXTERNAL_STORAGE,
                                Permission.WRITE_EXTERNAL_STORAGE
                            ) {
                                EditorHelper.editExcel(requireContext(), list[1].path)
                            }
                        }

                    }
                }

            }
        }
    }


    /**
     * Each emitted list replaces the whole banner set, including the placeholder added in
     * initialView.
     */
    override fun initialSubscribe() {
        model.banners.observe(viewLifecycleOwner, {
            // Clearing before adding keeps the pager from piling up pages across repeated
            // emissions; the full data-set notification then redraws every page.
            adapter.dataList.clear()
            adapter.dataList.addAll(it)
            adapter.notifyDataSetChanged()
        })
    }

}
