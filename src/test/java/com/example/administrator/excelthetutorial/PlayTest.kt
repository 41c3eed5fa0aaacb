/*
 * Drives the play screen against the stub server. The test checks the course's video list, and the
 * player URL and title before and after choosing a row. It also checks adding and removing the
 * course in the Paper collection, and opening a recommendation as a new PlayFragment. A second
 * test walks the explore list, where the first article opens its page in WebFragment and the
 * second leads to login through the VIP gate.
 */
package com.example.administrator.excelthetutorial

import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JzvdStd
import com.example.administrator.excelthetutorial.constant.exploreItems
import com.example.administrator.excelthetutorial.entity.ItemData
import com.example.administrator.excelthetutorial.recycler.RecyclerAdapter
import com.example.administrator.excelthetutorial.sub.ui.login.LoginFragment
import com.example.administrator.excelthetutorial.ui.play.PlayFragment
import com.example.administrator.excelthetutorial.ui.play.VideoItem
import com.example.administrator.excelthetutorial.ui.web.WebFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PlayTest : AppTest() {
    /**
     * The empty default makes a deleted key read as an empty list rather than null; only the pids
     * are compared.
     */
    private fun collected() = Paper.book().read("collection", listOf<ItemData>()).map { it.pid }

    @Test
    fun playACourseListsVideosPlaysTheFirstCollectsAndOpensARecommendation() {
        val pid = "iqy_a_19rrh10nc5"
        // With pay_switch false, RulesTest shows checkVip lets every call through, so the course
        // opens without a login.
        val main = launchMain("pay_switch" to false)
        val play = main.open(R.id.action_homeFragment_to_playFragment, bundleOf("pid" to pid))
        val view = play.requireView()
        val videos = view.findViewById<RecyclerView>(R.id.videoRecyclerView)
        val player = view.findViewById<JzvdStd>(R.id.jzvdStd)
        // The data source is read again on each call, because it is replaced when another video is
        // chosen; it is null until the first video is set.
        fun url() = player.jzDataSource?.currentUrl
        waitUntil { url() != null }
        @Suppress("UNCHECKED_CAST")
        val rows = (videos.adapter as RecyclerAdapter<VideoItem>).dataList
        assertEquals(listOf("1", "2", "3", "4", "5"), rows.map { it.index })
        assertEquals("Excel2013从入门到精通 第1节", view.findViewById<TextView>(R.id.titleTextView).text)
        // The URL is media/<pid>_<index>.mp4 on the stub server, so the row with index "2" plays
        // ..._2.mp4.
        assertEquals("http://127.0.0.1:${server.port()}/media/${pid}_1.mp4", url())
        // Opening the course puts it first in the history list.
        assertEquals(pid, Paper.book().read<List<ItemData>>("history")!!.first().pid)

        // Position 1 is the second row, with index "2"; its view holder exists because the list
        // was laid out when shown idled the looper.
        videos.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { url() == "http://127.0.0.1:${server.port()}/media/${pid}_2.mp4" }
        assertEquals("Excel2013从入门到精通 第2节", view.findViewById<TextView>(R.id.titleTextView).text)

        val collect = view.findViewById<TextView>(R.id.collectTextView)
        collect.performClick()
        // Each click toggles the course in the collection, adding it and then removing it. The
        // waits cover the write landing after the click.
        waitUntil { collected() == listOf(pid) }
        collect.performClick()
        waitUntil { collected().isEmpty() }

        val recommends = view.findViewById<RecyclerView>(R.id.recommendRecyclerView)
        @Suppress("UNCHECKED_CAST")
        val other = (recommends.adapter as RecyclerAdapter<ItemData>).dataList[0].pid
        recommends.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The same destination is opened as a new fragment instance, carrying the recommendation's
        // pid as its argument.
        val next = main.shown()
        assertTrue(next is PlayFragment)
        assertNotEquals(play, next)
        assertEquals(other, next.requireArguments().getString("pid"))
    }

    @Test
    fun exploreFirstArticleOpensItsWebPageOthersPassTheVipGate() {
        val main = launchMain()
        // Setting selectedItemId navigates just as a tap on that bottom menu item would.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.exploreFragment
        val list = main.shown().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val web = main.shown()
        assertTrue(web is WebFragment)
        val page = web.requireView().findViewById<WebView>(R.id.webView)
        // ShadowWebView records the last URL passed to loadUrl.
        assertEquals(exploreItems[0].url, shadowOf(page).lastLoadedUrl)

        main.nav().navigateUp()
        val again = main.shown().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // RecyclerView binds holders only for rows it has laid out, so the test scrolls and waits
        // before clicking.
        again.scrollToPosition(1)
        waitUntil { again.findViewHolderForAdapterPosition(1) != null }
        again.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // No token is stored, and pay_switch keeps its config value, so the second article's gate
        // ends at login.
        assertTrue(main.shown() is LoginFragment)
    }
}
