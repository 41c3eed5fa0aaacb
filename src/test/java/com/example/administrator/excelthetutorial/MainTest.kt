/*
 * Checks that the config answer from the stub server ends up in Paper and that the toolbar and
 * bottom bar follow the current destination. Also checks that a VIP user whose fifth UserInfo
 * value is false is routed to phone activation. For that, Koin's UserApi is replaced by a delegate
 * that keeps every real call except getUserInfo, which answers with a fixed user.
 */
package com.example.administrator.excelthetutorial

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.example.administrator.excelthetutorial.sub.api.RetrofitFactory
import com.example.administrator.excelthetutorial.sub.api.UserApi
import com.example.administrator.excelthetutorial.sub.eneity.CommentMsg
import com.example.administrator.excelthetutorial.sub.eneity.UserInfo
import com.example.administrator.excelthetutorial.sub.eneity.UserResult
import com.example.administrator.excelthetutorial.sub.eneity.VipInfo
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

class MainTest : AppTest() {
    @Test
    fun configIsStoredAndBarsFollowTheDestination() {
        val main = launchMain()
        // These are the same keys RulesTest checks for MainViewModel.initialInfo, here with the
        // stub server's values.
        assertEquals(true, Paper.book().read<Boolean>("pay_switch"))
        assertEquals(true, Paper.book().read<Boolean>("comment_switch"))
        assertEquals(3, Paper.book().read<Int>("free_time"))
        assertEquals(7, Paper.book().read<CommentMsg>("comment_other_msg")!!.id)
        assertEquals(8, Paper.book().read<CommentMsg>("comment_hw_msg")!!.id)
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        val bottom = main.findViewById<BottomNavigationView>(R.id.nav_view)
        assertEquals(View.VISIBLE, bottom.visibility)
        // The hot-key screen hides both bars; the more screen further down shows the toolbar but
        // keeps the bottom bar hidden.
        main.open(R.id.action_homeFragment_to_hotKeyFragment)
        assertEquals(View.GONE, toolbar.visibility)
        assertEquals(View.GONE, bottom.visibility)
        // Home must be the current destination again before the next action is navigated, since
        // the action is taken from there.
        main.nav().navigateUp()
        main.open(R.id.action_homeFragment_to_moreFragment)
        assertEquals(View.VISIBLE, toolbar.visibility)
        assertEquals(View.GONE, bottom.visibility)
    }

    @Test
    fun vipWithoutAnActivePhoneIsSentToActivation() {
        // No server answer makes anyone VIP, so this account comes from a UserApi that says so.
        val vip = UserInfo(1, "u", "n", "13800000000", false, VipInfo(1, 1, 30))
        // `by real` forwards every UserApi member to the Retrofit client; only getUserInfo is
        // overridden.
        val real = RetrofitFactory.subRetrofit.create(UserApi::class.java)
        loadKoinModules(module {
            single<UserApi> { object : UserApi by real { override suspend fun getUserInfo(token: String) = UserResult(200, "", vip) } }
        })
        // With a token stored, the launch fetches user info, which is what lets the wait below
        // reach phoneActiveFragment.
        Paper.book().write("token", "t")
        val main = launchMain()
        waitUntil { main.nav().currentDestination?.id == R.id.phoneActiveFragment }
        // The data class equality shows the fetched user is stored unchanged under user_info.
        assertEquals(vip, Paper.book().read<UserInfo>("user_info"))
    }
}
