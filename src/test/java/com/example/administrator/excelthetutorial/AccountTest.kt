/*
 * Robolectric tests that drive MainActivity through the account screens: registering, logging in,
 * resetting the password, viewing and leaving the account, removing it, activating the phone and
 * buying VIP. Accounts are created straight through the UserApi from Koin. Each test then types
 * into fields, clicks views and waits on toasts, on the shown fragment, or on the server's records
 * of codes, queries and orders. Session state is checked in Paper under "token" and "user_info",
 * the keys the view models use.
 */
package com.example.administrator.excelthetutorial

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.administrator.excelthetutorial.recycler.RecyclerAdapter
import com.example.administrator.excelthetutorial.sub.api.UserApi
import com.example.administrator.excelthetutorial.sub.eneity.AmountData
import com.example.administrator.excelthetutorial.sub.eneity.UserInfo
import com.example.administrator.excelthetutorial.sub.ui.forget.ForgetFragment
import com.example.administrator.excelthetutorial.sub.ui.info.UserInfoFragment
import com.example.administrator.excelthetutorial.sub.ui.login.LoginFragment
import com.example.administrator.excelthetutorial.sub.ui.notice.NoticeFragment
import com.example.administrator.excelthetutorial.sub.ui.register.RegisterFragment
import com.example.administrator.excelthetutorial.sub.ui.remove.RemoveFragment
import com.example.administrator.excelthetutorial.ui.home.HomeFragment
import com.example.administrator.excelthetutorial.ui.mine.MineFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.paperdb.Paper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast

class AccountTest : AppTest() {
    /**
     * Default account phone; most tests register it through signUp and then log in, reset or
     * remove with it.
     */
    private val phone = "13800000000"
    /**
     * A getter, so each use reads UserApi from the Koin context active in the running test.
     */
    private val api get() = GlobalContext.get().get<UserApi>()

    /**
     * Confirmation fields repeat the phone and the password "pw1", so the server accepts the
     * request; the return value is the token and account in data.
     */
    private fun signUp(phone: String = this.phone) =
        runBlocking { api.signUp(phone = phone, confirm_phone = phone, password = "pw1", confirm_password = "pw1") }.data

    /**
     * Text of the most recent toast, or null when none has appeared.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id)
    private fun Fragment.type(id: Int, s: String) = requireView().findViewById<EditText>(id).setText(s)
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    /** Mine tab → 个人中心: login, or user info with a token. */
    private fun MainActivity.personal(): Fragment {
        findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.mineFragment
        // The first row of the mine list opens the personal center;
        // findViewHolderForAdapterPosition needs that row laid out, or the !! throws.
        shown().requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return shown()
    }

    /** Sends a code through the send-code text: the 60 s countdown starts, disabled. */
    private fun Fragment.sendCode() {
        click(R.id.senCodeText)
        // The text turns disabled once the countdown has started, which happens after the server
        // has answered.
        waitUntil { !text(R.id.senCodeText).isEnabled }
        // Accepts 55 to 60 seconds, which leaves a few ticks between sending and checking: "58s"
        // matches, "54s" does not.
        assertTrue(Regex("(5[5-9]|60)s").matches(text(R.id.senCodeText).text))
        assertEquals("验证码发送成功", toast())
    }

    @Test
    fun registerFlagsMismatchesShowsRefusalAndSignsUp() {
        // Registering this number first makes the first attempt below hit an existing account.
        signUp("13900000000")
        val main = launchMain()
        main.personal().click(R.id.registerText)
        val reg = main.shown() as RegisterFragment
        reg.type(R.id.phoneEditText, "13900000000")
        // One digit short, so the confirmation error appears while typing, before any click.
        reg.type(R.id.checkPhoneEditText, "1390000000")
        assertEquals("手机号码不一致", reg.text(R.id.checkPhoneEditText).error.toString())
        reg.type(R.id.checkPhoneEditText, "13900000000")
        assertNull(reg.text(R.id.checkPhoneEditText).error)
        reg.type(R.id.pswEditText, "pw1")
        reg.type(R.id.checkPwdEditText, "pw2")
        assertEquals("密码不一致", reg.text(R.id.checkPwdEditText).error.toString())
        reg.type(R.id.checkPwdEditText, "pw1")
        reg.click(R.id.registerButton)
        // A refused sign-up must leave no token behind.
        waitUntil { toast() == "该手机号已注册" }
        assertNull(Paper.book().read<String>("token"))

        // Switches to the default phone, which is not registered yet, so this attempt succeeds and
        // stores a session.
        reg.type(R.id.phoneEditText, phone)
        reg.type(R.id.checkPhoneEditText, phone)
        reg.click(R.id.registerButton)
        waitUntil { main.shown() is UserInfoFragment }
        assertEquals("注册成功", toast())
        assertTrue(Paper.book().read<String>("token")!!.isNotBlank())
        assertEquals(phone, Paper.book().read<UserInfo>("user_info")!!.phone)
    }

    @Test
    fun logInShowsRefusalThenStoresTokenAndUser() {
        signUp()
        val main = launchMain()
        val login = main.personal() as LoginFragment
        login.type(R.id.phoneEditText, phone)
        login.type(R.id.pswEditText, "bad")
        login.click(R.id.loginButton)
        // A wrong password keeps the login screen and stores nothing.
        waitUntil { toast() == "密码错误" }
        assertTrue(main.shown() is LoginFragment)
        assertNull(Paper.book().read<String>("token"))

        login.type(R.id.pswEditText, "pw1")
        login.click(R.id.loginButton)
        waitUntil { main.shown() is UserInfoFragment }
        assertEquals("登录成功", toast())
        assertTrue(Paper.book().read<String>("token")!!.isNotBlank())
        assertEquals(phone, Paper.book().read<UserInfo>("user_info")!!.phone)
        // Going up from the personal center reaches the mine tab, not the login screen again.
        main.nav().navigateUp()
        assertEquals(R.id.mineFragment, main.nav().currentDestination!!.id)
    }

    @Test
    fun resetPasswordSendsCodeRefusesWrongCodeAndResets() {
        signUp()
        val main = launchMain()
        main.personal().click(R.id.forgetText)
        val forget = main.shown() as ForgetFragment
        forget.type(R.id.phoneEditText, phone)
        forget.sendCode()
        forget.type(R.id.pswEditText, "pw2")
        // "1" is not the code the server issued, so the reset is refused and the screen stays.
        forget.type(R.id.codeEditText, "1")
        forget.click(R.id.resetButton)
        waitUntil { toast() == "验证码错误" }
        assertTrue(main.shown() is ForgetFragment)

        // codeFor returns the code the server issued for this phone after sendCode.
        forget.type(R.id.codeEditText, server.codeFor(phone))
        forget.click(R.id.resetButton)
        waitUntil { main.shown() is LoginFragment }
        assertEquals("密码重置成功", toast())
        // The new password now signs in.
        assertEquals(200, runBlocking { api.signIn(phone, "pw2") }.code)
        // No request query contains "password=", so the password never travels in a URL query.
        assertFalse(server.queries().any { "password=" in it })
    }

    @Test
    fun userInfoShowsTheAccountAndLogsOut() {
        // Starts with a stored token, so the personal center opens as the user info screen.
        val main = launchMain("token" to signUp().token)
        val info = main.personal() as UserInfoFragment
        waitUntil { info.text(R.id.phoneText).text == "手机号：$phone" }
        assertEquals("昵称：$phone", info.text(R.id.nickNameText).text)
        // A new account is not VIP, so the non-VIP text is shown.
        assertEquals("普通用户", info.text(R.id.vipText).text)
        assertEquals(phone, Paper.book().read<UserInfo>("user_info")!!.phone)
        info.click(R.id.logoutButton)
        // Logout navigates up at once, without waiting on any request.
        assertTrue(main.shown() is MineFragment)
        assertNull(Paper.book().read<String>("token"))
        assertNull(Paper.book().read<UserInfo>("user_info"))
    }

    @Test
    fun removeAccountDeletesItOnTheServerAndClearsTheSession() {
        val s = signUp()
        // Both keys are pre-stored because RemoveViewModel refuses to run without the cached
        // account's id.
        val main = launchMain("token" to s.token, "user_info" to s.userInfo)
        main.personal().click(R.id.removeText)
        val remove = main.shown() as RemoveFragment
        remove.type(R.id.phoneEditText, phone)
        remove.type(R.id.pswEditText, "pw1")
        remove.sendCode()
        remove.type(R.id.codeEditText, server.codeFor(phone))
        remove.click(R.id.removeButton)
        waitUntil { main.shown() is MineFragment }
        assertEquals("账号已注销", toast())
        assertNull(Paper.book().read<String>("token"))
        assertNull(Paper.book().read<UserInfo>("user_info"))
        // The account is gone on the server, not only from the local session.
        assertEquals("账号不存在", runBlocking { api.signIn(phone, "pw1") }.msg)
        assertFalse(server.queries().any { "password=" in it })
    }

    @Test
    fun activatePhoneNeedsATokenThenActivatesOnTheServer() {
        val main = launchMain()
        // Reached through a global action, so the screen opens even without a token; the first
        // attempt must report not logged in.
        val active = main.open(R.id.action_global_phoneActiveFragment)
        active.type(R.id.phoneEditText, phone)
        active.type(R.id.codeEditText, "1234")
        active.click(R.id.activePhoneButton)
        waitUntil { toast() == "未登录..." }

        val token = signUp().token
        // The token is written after the screen is open; the activation request reads it at click
        // time.
        Paper.book().write("token", token)
        active.sendCode()
        active.type(R.id.codeEditText, server.codeFor(phone))
        active.click(R.id.activePhoneButton)
        // A successful activation leads to the home screen.
        waitUntil { main.shown() is HomeFragment }
        assertEquals("激活成功", toast())
        assertTrue(runBlocking { api.getUserInfo(token) }.data.phone_active)
    }

    @Test
    fun buyVipShowsGoodsAndAnUnpaidAnswerLeavesVipUnchanged() {
        val s = signUp()
        val main = launchMain("token" to s.token, "user_info" to s.userInfo)
        val pay = main.open(R.id.action_global_payFragment)
        val list = pay.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for the three goods the server offers to be bound into the list.
        waitUntil { list.adapter!!.itemCount == 3 }
        @Suppress("UNCHECKED_CAST")
        val goods = (list.adapter as RecyclerAdapter<AmountData>).dataList
        // The first goods starts selected and sets the amount shown.
        assertEquals(listOf(true, false, false), goods.map { it.selected })
        assertEquals("￥30", pay.text(R.id.amountText).text)
        // Clicking a row moves the single selection to it and updates the amount.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(false, true, false), goods.map { it.selected })
        assertEquals("￥98", pay.text(R.id.amountText).text)

        // Chooses the Alipay channel, so the order below carries channel "2" with the selected
        // goods id 2.
        pay.click(R.id.aliWayImage)
        pay.click(R.id.payButton)
        waitUntil { toast() == "支付未完成" }
        // An unpaid answer leaves both the cached account and the server account unchanged.
        assertEquals(s.userInfo, Paper.book().read<UserInfo>("user_info"))
        assertFalse(runBlocking { api.getUserInfo(s.token) }.data.vip_info.isVip())
        // Reads goods_id and channel from the last order the server recorded.
        fun ordered() = server.lastOrder()!!.let { listOf(it["goods_id"], it["channel"]) }
        assertEquals(listOf(2, "2"), ordered())
        pay.click(R.id.noticeText)
        assertTrue(main.shown() is NoticeFragment)

        // Back from the notice, the new view shows the first goods and WeChat: pay orders those.
        main.onBackPressed()
        val again = main.shown()
        waitUntil { again.text(R.id.amountText).text == "￥30" }
        // The old order is captured by reference, so !== detects a new order even when its fields
        // match the old one.
        val before = server.lastOrder()
        again.click(R.id.payButton)
        waitUntil { server.lastOrder() !== before }
        // After the view is rebuilt, selection and channel are back to the first goods and WeChat,
        // so the new order is goods 1 on channel "1".
        assertEquals(listOf(1, "1"), ordered())
    }
}
