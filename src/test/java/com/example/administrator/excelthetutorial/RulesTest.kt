/*
 * Calls BaseFragment's gates directly on the fragment on screen, rewriting Paper keys between
 * calls to pick each branch. runs counts how often a gate ran its block, which shows that a true
 * return goes with running it and false with not running it. Further tests check that
 * DocsFragment.history keeps only two entries, and how MainViewModel.initialInfo stores an AppApi
 * answer that lacks the pay entry.
 */
package com.example.administrator.excelthetutorial

import androidx.appcompat.app.AlertDialog
import com.example.administrator.excelthetutorial.base.BaseFragment
import com.example.administrator.excelthetutorial.entity.ExcelData
import com.example.administrator.excelthetutorial.sub.MainViewModel
import com.example.administrator.excelthetutorial.sub.api.AppApi
import com.example.administrator.excelthetutorial.sub.eneity.AppResult
import com.example.administrator.excelthetutorial.sub.eneity.CommentMsg
import com.example.administrator.excelthetutorial.sub.eneity.UserInfo
import com.example.administrator.excelthetutorial.sub.eneity.VipInfo
import com.example.administrator.excelthetutorial.ui.docs.DocsFragment
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class RulesTest : AppTest() {
    /**
     * The copy in the first test that only sets VipInfo's third value to 0 is enough to turn this
     * user from passing checkVip to failing it.
     */
    private val vip = UserInfo(1, "u", "n", "13800000000", true, VipInfo(1, 1, 30))
    /**
     * JUnit creates a new instance for each test, so runs starts at 0 every time.
     */
    private var runs = 0

    /**
     * The shown fragment is cast to BaseFragment, so the gates run as that screen would run them.
     */
    private fun MainActivity.gate() = shown() as BaseFragment
    private fun MainActivity.at() = nav().currentDestination!!.id
    private fun write(vararg state: Pair<String, Any>) = state.forEach { Paper.book().write(it.first, it.second) }

    @Test
    fun checkVipLetsSwitchOffAndVipThroughAndSendsOthersToPayOrLogin() {
        val main = launchMain("pay_switch" to false)
        // Trace: switch off passes (runs 1). Switch on with a token and this user passes (runs 2).
        // The zeroed VipInfo fails and goes to pay. With no token it fails and goes to login. That
        // leaves runs at 2.
        assertTrue(main.gate().checkVip { runs++ })
        write("pay_switch" to true, "token" to "t", "user_info" to vip)
        assertTrue(main.gate().checkVip { runs++ })
        write("user_info" to vip.copy(vip_info = VipInfo(1, 1, 0)))
        assertFalse(main.gate().checkVip { runs++ })
        assertEquals(R.id.payFragment, main.at())
        // Popping back makes home the shown fragment again, so gate() does not pick up the pay
        // screen.
        main.nav().popBackStack()
        Paper.book().delete("token")
        // user_info is still stored, yet a missing token alone sends the user to login rather than
        // to pay.
        assertFalse(main.gate().checkVip { runs++ })
        assertEquals(R.id.loginFragment, main.at())
        assertEquals(2, runs)
    }

    @Test
    fun checkCommentLetsVipSwitchOffAndRatedThroughElseAsks() {
        val main = launchMain("user_info" to vip)
        // Trace: a stored VIP user passes even with comment_switch on from config. With no user,
        // the switch off passes. The switch on with comment_flag true passes. Flag false fails and
        // shows a dialog, so runs stays at 3.
        assertTrue(main.gate().checkComment { runs++ })
        Paper.book().delete("user_info")
        write("comment_switch" to false)
        assertTrue(main.gate().checkComment { runs++ })
        write("comment_switch" to true, "comment_flag" to true)
        assertTrue(main.gate().checkComment { runs++ })
        write("comment_flag" to false)
        assertFalse(main.gate().checkComment { runs++ })
        assertEquals(3, runs)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The positive button stores comment_flag as true, the value that makes the third branch
        // pass.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(true, Paper.book().read<Boolean>("comment_flag"))
    }

    @Test
    fun checkFreeTimesCountsUsesThenSendsAway() {
        // Trace with free_time 3 from config: with pay off, used_time stays at 1. With pay on, 1
        // becomes 2 and 2 becomes 3, both passing. At 3 the gate fails without counting further,
        // going to login without a token and to pay with one.
        val main = launchMain("pay_switch" to false, "used_time" to 1)
        assertTrue(main.gate().checkFreeTimes { runs++ })
        assertEquals(1, Paper.book().read<Int>("used_time"))
        write("pay_switch" to true)
        assertTrue(main.gate().checkFreeTimes { runs++ })
        assertEquals(2, Paper.book().read<Int>("used_time"))
        assertTrue(main.gate().checkFreeTimes { runs++ })
        assertEquals(3, Paper.book().read<Int>("used_time"))
        assertFalse(main.gate().checkFreeTimes { runs++ })
        assertEquals(R.id.loginFragment, main.at())
        main.nav().popBackStack()
        write("token" to "t")
        assertFalse(main.gate().checkFreeTimes { runs++ })
        assertEquals(R.id.payFragment, main.at())
        assertEquals(3, runs)
        assertEquals(3, Paper.book().read<Int>("used_time"))
    }

    @Test
    fun docsHistoryKeepsTheTwoNewest() {
        val main = launchMain()
        val docs = main.open(R.id.action_homeFragment_to_docsFragment) as DocsFragment
        val (a, b, c) = listOf("a", "b", "c").map { ExcelData("$it.xlsx", "/d/$it.xlsx") }
        docs.history(a)
        docs.history(b)
        assertEquals(listOf(b, a), Paper.book().read<List<ExcelData>>("file_history"))
        docs.history(c)
        assertEquals(listOf(c, b), Paper.book().read<List<ExcelData>>("file_history"))
    }

    @Test
    fun mainViewModelTurnsPayOffWithoutItsEntryAndFilesCommentsById() {
        val pkg = "com.example.administrator.excelthetutorial"
        // The only entry's key is the package name plus PING, so the pay entry is absent. The
        // asserts show this gives pay_switch false and free_time 0, while comment_switch stays
        // true.
        val ping = """{"data":[{"id":7},{"id":8},{"id":5}]}"""
        loadKoinModules(module {
            single<AppApi> {
                object : AppApi {
                    override suspend fun getAppInfo(appPackage: String) =
                        AppResult(200, "", listOf(AppResult.AppFunc(pkg + "PING", ping)))
                }
            }
        })
        // MainViewModel is resolved from the global Koin context after the module load, so it gets
        // this AppApi. Its three data entries are stored, in order, as comment_other_msg,
        // comment_hw_msg and comment_normal_msg.
        GlobalContext.get().get<MainViewModel>().initialInfo()
        waitUntil { Paper.book().read<Int>("free_time") != null }
        assertEquals(false, Paper.book().read<Boolean>("pay_switch"))
        assertEquals(true, Paper.book().read<Boolean>("comment_switch"))
        assertEquals(0, Paper.book().read<Int>("free_time"))
        assertEquals(7, Paper.book().read<CommentMsg>("comment_other_msg")!!.id)
        assertEquals(8, Paper.book().read<CommentMsg>("comment_hw_msg")!!.id)
        assertEquals(5, Paper.book().read<CommentMsg>("comment_normal_msg")!!.id)
    }
}
