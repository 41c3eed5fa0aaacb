/*
 * Walks the app's screens through the same helpers as the other tests. It covers the policy dialog
 * with its links and stored confirmation, and the home banners and course lists. It then goes
 * through favourites, hot-key paging, saving templates, the mine menu rows, feedback, about and
 * the protocol text. click scrolls a list row into view, clicks it and returns whatever fragment
 * is then shown, so each step reads the screen that results. Paper keys such as pay_switch and
 * token are written between steps to select the gated paths.
 */
package com.example.administrator.excelthetutorial

import android.Manifest
import android.app.ProgressDialog
import android.os.Environment
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.administrator.excelthetutorial.entity.BannerInfo
import com.example.administrator.excelthetutorial.entity.ItemData
import com.example.administrator.excelthetutorial.recycler.RecyclerAdapter
import com.example.administrator.excelthetutorial.sub.ui.login.LoginFragment
import com.example.administrator.excelthetutorial.sub.ui.protocol.ProtocolFragment
import com.example.administrator.excelthetutorial.ui.collect.CollectFragment
import com.example.administrator.excelthetutorial.ui.mine.page.AboutFragment
import com.example.administrator.excelthetutorial.ui.mine.page.OpinionFragment
import com.example.administrator.excelthetutorial.ui.play.PlayFragment
import com.example.administrator.excelthetutorial.ui.policy.PolicyDialog
import com.example.administrator.excelthetutorial.ui.policy.PolicyFragment
import com.example.administrator.excelthetutorial.ui.preview.PreviewFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

class ScreensTest : AppTest() {
    /**
     * The app name is read from resources so that texts can be checked for having it filled in.
     */
    private val appName get() = RuntimeEnvironment.getApplication().getString(R.string.app_name)

    /**
     * Advances the main looper's clock by ms and runs whatever comes due, for work posted with a
     * delay.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun Fragment.list(id: Int = R.id.recyclerView) = requireView().findViewById<RecyclerView>(id)

    private fun <T : View> Fragment.find(id: Int) = requireView().findViewById<T>(id)

    /**
     * Rows off screen have no view holder, so the row is scrolled to and given 100 ms of looper
     * time first. The list is looked up again from shown() after idling. If the click does not
     * navigate, the same fragment is returned.
     */
    private fun MainActivity.click(pos: Int, id: Int = R.id.recyclerView): Fragment {
        shown().list(id).scrollToPosition(pos)
        idleFor(100)
        shown().list(id).findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        return shown()
    }

    private fun MainActivity.back(): Fragment {
        nav().navigateUp()
        return shown()
    }

    /**
     * PolicyDialog lives among the shown fragment's child fragments. singleOrNull gives null when
     * there is none, and also when there is more than one.
     */
    private fun policyDialog(main: MainActivity) =
        main.shown().childFragmentManager.fragments.filterIsInstance<PolicyDialog>().singleOrNull()

    @Test
    fun policyDialogShowsUntilConfirmedAndItsLinksOpenTheTexts() {
        // launchMain is not used here, so start_flag stays unset and the policy dialog appears.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = policyDialog(main)!!.dialog!!
        val text = dialog.findViewById<TextView>(R.id.messageText).text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(2, links.size)
        // The second of the two links opens the policy screen.
        links[1].onClick(dialog.findViewById(R.id.messageText))
        val policy = main.shown() as PolicyFragment
        val policyText = policy.find<TextView>(R.id.policyText).text.toString()
        assertTrue(policyText.contains(appName))
        // The policy text has the app name in it and no asterisks left.
        assertFalse(policyText.contains("***"))
        main.back()
        // Cancel leaves start_flag unset, and the dialog is back after going to another screen and
        // returning. Confirm stores false, and after that the dialog no longer comes back.
        policyDialog(main)!!.dialog!!.findViewById<View>(R.id.cancelButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, Paper.book().read<Boolean>("start_flag"))
        main.open(R.id.action_homeFragment_to_hotKeyFragment)
        main.back()
        policyDialog(main)!!.dialog!!.findViewById<View>(R.id.confirmButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, Paper.book().read<Boolean>("start_flag"))
        main.open(R.id.action_homeFragment_to_hotKeyFragment)
        main.back()
        assertEquals(null, policyDialog(main))
    }

    @Test
    fun homeShowsTheServersBannersAfterAnEmptyOneAndOpensThem() {
        val main = launchMain()
        val pager = main.shown().find<ViewPager2>(R.id.bannerViewPager)
        @Suppress("UNCHECKED_CAST")
        val adapter = pager.adapter as RecyclerAdapter<BannerInfo.Info>
        // Four items means an empty BannerInfo.Info first, followed by the three banners from the
        // server.
        waitUntil { adapter.itemCount == 4 }
        assertEquals(BannerInfo.Info(), adapter.dataList[0])
        assertEquals(
            listOf("com.example.administrator.pptthetutorial", "com.example.administrator.wordthetutorial", "com.example.mandarin"),
            adapter.dataList.drop(1).map { it.pakegename })
        val pages = pager.getChildAt(0) as RecyclerView
        // Passing false switches pages without a smooth scroll. idleFor(0) runs the pending layout
        // without moving the clock.
        pager.setCurrentItem(1, false)
        idleFor(0)
        pages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // A banner with a package name starts a market details link for that package.
        assertEquals("market://details?id=com.example.administrator.pptthetutorial", shadowOf(main).nextStartedActivity.data.toString())
        pager.setCurrentItem(0, false)
        idleFor(0)
        pages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The empty first banner opens the play screen with this fixed pid.
        assertEquals("iqy_a_19rrifu7bs", (main.shown() as PlayFragment).requireArguments().getString("pid"))
    }

    @Test
    fun courseListItemOpensPlayWithItsPidAndLaterOnesPassCheckVip() {
        val main = launchMain()
        val play = main.click(0, R.id.professionRecyclerView) as PlayFragment
        assertEquals("iqy_a_19rrha5eoh", play.requireArguments().getString("pid"))
        main.back()
        // The second course row passes through checkVip, and with no token that ends at login.
        assertTrue(main.click(1, R.id.professionRecyclerView) is LoginFragment)
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.courseFragment
        idleFor(100)
        // The course tab's first row opens its course directly, like the home list's first row.
        val course = main.click(0, R.id.courseRecyclerView) as PlayFragment
        assertEquals("iqy_a_19rrgief3h", course.requireArguments().getString("pid"))
    }

    @Test
    fun favouritesAreListedAndCleared() {
        val items = arrayListOf(ItemData("a", pid = "p1"), ItemData("b", pid = "p2"))
        val main = launchMain("collection" to items)
        main.nav().navigate(R.id.mineFragment)
        val collect = main.open(R.id.action_mineFragment_to_collectFragment) as CollectFragment
        assertEquals(2, collect.list().adapter!!.itemCount)
        assertEquals(View.GONE, collect.find<View>(R.id.hitTextView).visibility)
        // Clearing empties the list, shows the hint and deletes the collection key, so it reads as
        // null rather than an empty list. Reopening the screen keeps the hint.
        collect.find<View>(R.id.clearFlaButton).performClick()
        assertEquals(0, collect.list().adapter!!.itemCount)
        assertEquals(View.VISIBLE, collect.find<View>(R.id.hitTextView).visibility)
        assertEquals(null, Paper.book().read<List<ItemData>>("collection"))
        main.back()
        val again = main.open(R.id.action_mineFragment_to_collectFragment)
        assertEquals(View.VISIBLE, again.find<View>(R.id.hitTextView).visibility)
    }

    @Test
    fun hotKeysCountPagesHideButtonsAtTheEndsAndNextPassesCheckVip() {
        val main = launchMain()
        var keys = main.open(R.id.action_homeFragment_to_hotKeyFragment)
        keys.find<View>(R.id.nextButton).performClick()
        // pay_switch is on from config and no token is stored, so Next is sent to login;
        // afterwards pay is switched off.
        assertTrue(main.shown() is LoginFragment)
        Paper.book().write("pay_switch", false)
        keys = main.back()
        idleFor(1000)
        // There are 16 pages. Previous is hidden on the first page and Next on the last, so 15
        // clicks go from 1/16 to 16/16.
        assertEquals("快捷键 1/16", keys.find<TextView>(R.id.pageHit).text)
        assertEquals(View.GONE, keys.find<View>(R.id.previousButton).visibility)
        repeat(15) { keys.find<View>(R.id.nextButton).performClick(); idleFor(1000) }
        assertEquals("快捷键 16/16", keys.find<TextView>(R.id.pageHit).text)
        assertEquals(View.VISIBLE, keys.find<View>(R.id.previousButton).visibility)
        assertEquals(View.GONE, keys.find<View>(R.id.nextButton).visibility)
    }

    @Test
    fun templatesAreListedAndAFreeOneIsSavedToDocuments() {
        // Both storage permissions are granted before launch so the save can write to the public
        // Documents folder.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = launchMain()
        val temps = main.open(R.id.action_homeFragment_to_tempFragment)
        waitUntil { temps.list().adapter!!.itemCount == 4 }
        val docs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        val free = main.click(0) as PreviewFragment
        free.find<View>(R.id.saveButton).performClick()
        idleFor(1500)
        val saved = File(docs, "01_sales.xlsx")
        // The saved file has the same byte length as the bundled asset.
        assertEquals(saved.length(), main.assets.open("xlsx/01_sales.xlsx").use { it.readBytes() }.size.toLong())
        assertEquals("模板已保存至${saved.absolutePath}", ShadowToast.getTextOfLatestToast())
        saved.delete()
        // A directory now sits where the file goes, so the second save cannot write it. The check
        // is only that the progress dialog is closed afterwards.
        saved.mkdir()
        free.find<View>(R.id.saveButton).performClick()
        idleFor(1500)
        assertFalse(free.progressDialog.isShowing)
        main.back()
        // The third template is gated: saving it goes to login and writes no file.
        val paid = main.click(2) as PreviewFragment
        paid.find<View>(R.id.saveButton).performClick()
        assertTrue(main.shown() is LoginFragment)
        assertFalse(File(docs, "03_budget.xlsx").exists())
    }

    @Test
    fun mineMenuRowsOpenTheirScreens() {
        val main = launchMain()
        main.nav().navigate(R.id.mineFragment)
        // -1 marks the row that starts a market intent for this app instead of navigating.
        val screens = listOf(R.id.loginFragment, R.id.collectFragment, R.id.opinionFragment, -1, R.id.policyFragment, R.id.aboutFragment)
        screens.forEachIndexed { row, id ->
            main.click(row)
            if (id == -1) {
                assertEquals("market://details?id=${main.packageName}", shadowOf(main).nextStartedActivity.dataString)
            } else {
                assertEquals(id, main.nav().currentDestination!!.id)
                main.back()
            }
        }
        Paper.book().write("pay_switch", false)
        // Opening about and going back rebuilds the mine list with pay off. It then has 5 rows,
        // and the first one opens favourites.
        main.open(R.id.action_mineFragment_to_aboutFragment)
        assertEquals(5, main.back().list().adapter!!.itemCount)
        main.click(0)
        assertEquals(R.id.collectFragment, main.nav().currentDestination!!.id)
    }

    @Test
    fun feedbackIsSubmitted() {
        val main = launchMain()
        main.nav().navigate(R.id.mineFragment)
        val opinion = main.open(R.id.action_mineFragment_to_opinionFragment) as OpinionFragment
        opinion.find<View>(R.id.commitBtn).performClick()
        // 2500 ms lets the submission finish and its result dialog appear.
        idleFor(2500)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("提交成功", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        // The second submit is left by going back before it finishes; both progress dialogs still
        // end up dismissed.
        opinion.find<View>(R.id.commitBtn).performClick()
        main.back()
        idleFor(2500)
        val progress = ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>()
        assertEquals(listOf(true, true), progress.map { shadowOf(it).hasBeenDismissed() })
    }

    @Test
    fun aboutShowsAppNameAndVersion() {
        val main = launchMain()
        main.nav().navigate(R.id.mineFragment)
        val about = main.open(R.id.action_mineFragment_to_aboutFragment) as AboutFragment
        // The about text is the app name followed directly by V and the version.
        assertEquals("${appName}V98765432.1", about.find<TextView>(R.id.textView).text)
    }

    @Test
    fun protocolHasTheAppNameFilledIn() {
        val main = launchMain()
        // The global action reaches login from home; from there the protocol screen is opened and
        // its text is checked for the filled-in app name.
        main.open(R.id.action_global_loginFragment)
        val protocol = main.open(R.id.action_loginFragment_to_protocolFragment) as ProtocolFragment
        val text = protocol.find<TextView>(R.id.messageText).text.toString()
        assertTrue(text.contains(appName))
        assertFalse(text.contains("***"))
    }
}
