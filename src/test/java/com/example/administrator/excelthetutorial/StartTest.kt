/*
 * Checks StartActivity's first-run guide. It has four ViewPager2 pages, and a click on each of the
 * first three moves one page on. A click on the last page stores false under "first", starts
 * MainActivity and finishes the activity. A second launch then goes straight to MainActivity.
 */
package com.example.administrator.excelthetutorial

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {
    @Test
    fun guidePagesMoveOnAndTheLastOpensMainForGood() {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val pager = start.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(4, pager.adapter!!.itemCount)
        // The page views live in ViewPager2's inner RecyclerView, its first child, which is where
        // the view holders are looked up.
        val pages = pager.getChildAt(0) as RecyclerView
        repeat(3) {
            pages.findViewHolderForAdapterPosition(it)!!.itemView.performClick()
            // Idling lets the page change finish before currentItem is read.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(it + 1, pager.currentItem)
        }
        pages.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertFalse(Paper.book().read<Boolean>("first")!!)
        assertEquals(MainActivity::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)
        assertEquals(true, start.isFinishing)

        val again = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
