/*
 * Shows a fixed sequence of sixteen shortcut-key images as pages that the user moves through only
 * with the previous and next buttons. The lazy `pages` list feeds the ViewPager2 adapter and also
 * sets the page count used for the label and the button limits. `initialView` sets up the toolbar,
 * the pager and the button clicks, then registers `pageCallback`. From then on, each page change
 * updates the counter text and shows or hides the buttons at either end.
 */
package com.example.administrator.excelthetutorial.ui.key

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.example.administrator.excelthetutorial.BR
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment
import com.example.administrator.excelthetutorial.recycler.deployAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton

class HotKeyFragment : BaseFragment() {
    /**
     * Sixteen drawables, so valid positions run from 0 to 15; both the "n/size" label and the
     * next-button limit read `pages.size`.
     */
    private val pages: ArrayList<Int> by lazy {
        arrayListOf(R.drawable.excel2007_0001,R.drawable.excel2007_0002,R.drawable.excel2007_0003,R.drawable.excel2007_0004,
            R.drawable.excel2007_0005,R.drawable.excel2007_0006,R.drawable.excel2007_0007,R.drawable.excel2007_0008,
            R.drawable.excel2007_0009,R.drawable.excel2007_0010,R.drawable.excel2007_0011,R.drawable.excel2007_0012,
            R.drawable.excel2007_0013,R.drawable.excel2007_0014,R.drawable.excel2007_0015,R.drawable.excel2007_0016
        )
    }

    /**
     * On every selected page, the label shows the 1-based position, so position 15 reads "快捷键
     * 16/16". Previous is hidden only at 0, and next only at the last index.
     */
    private val pageCallback = object :ViewPager2.OnPageChangeCallback(){
        override fun onPageSelected(position: Int) {
            requireView().findViewById<TextView>(R.id.pageHit).text = "快捷键 ${position+1}/${pages.size}"
            if (position == 0){
                requireView().findViewById<FloatingActionButton>(R.id.previousButton).hide()
            }else{
                requireView().findViewById<FloatingActionButton>(R.id.previousButton).show()
            }
            if (position == pages.size - 1){
                requireView().findViewById<FloatingActionButton>(R.id.nextButton).hide()
            }else{
                requireView().findViewById<FloatingActionButton>(R.id.nextButton).show()
            }
        }
    }

    override fun getLayout() = R.layout.fragment_hot_key

    override fun initialView() {
        // getIdentifier returns 0 when the dimen is not found, so the padding step is skipped in
        // that case.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        //根据资源ID获取响应的尺寸值
        if (resourceId > 0) {
            val statusBarHeight = resources.getDimensionPixelSize(resourceId)
            // Only the top padding is replaced with the status bar height, which pushes the
            // toolbar content below the status bar while keeping the other paddings.
            requireView().findViewById<Toolbar>(R.id.toolbar).run { setPadding(paddingLeft,statusBarHeight,paddingRight,paddingBottom) }
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        requireView().findViewById<ViewPager2>(R.id.viewPager).run {
            // With swiping disabled, the buttons are the only way to change pages, so every
            // forward move goes through the checkVip block below.
            isUserInputEnabled = false
            deployAdapter(R.layout.item_hot_key_page,BR.imageRes){
                dataList = pages
            }
        }
        requireView().findViewById<FloatingActionButton>(R.id.previousButton).setOnClickListener {
            if (requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem > 0){
                requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem - 1
            }
        }
        requireView().findViewById<FloatingActionButton>(R.id.nextButton).setOnClickListener {
            // The forward step runs inside the block passed to checkVip, and it is bounded so the
            // pager never goes past index pages.size - 1.
            checkVip {
                if (requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem < pages.size-1){
                    requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem + 1
                }
            }
        }
        requireView().findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(pageCallback)
    }
}
