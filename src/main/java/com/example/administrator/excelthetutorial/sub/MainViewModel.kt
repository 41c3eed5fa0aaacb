/*
 * Loads remote feature settings for this app and the signed-in user's profile, and writes both
 * into the Paper store for other screens to read. initialInfo starts two independent coroutines,
 * so either result may land first. Settings are matched by a key made of the package name plus a
 * suffix.
 */
package com.example.administrator.excelthetutorial.sub

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.example.administrator.excelthetutorial.base.BaseViewModel
import com.example.administrator.excelthetutorial.sub.api.AppApi
import com.example.administrator.excelthetutorial.sub.api.UserApi
import com.example.administrator.excelthetutorial.sub.eneity.CommentRes
import com.google.gson.Gson
import io.paperdb.Paper
import kotlinx.coroutines.launch

class MainViewModel(private val userApi: UserApi, private val appApi: AppApi) : BaseViewModel() {
    private var commentSwitch = false
    private var paySwitch = false
    private val appPackage = "com.example.administrator.excelthetutorial"
    /**
     * Emits a one-off signal, and postValue lets the coroutine set it off the main thread.
     */
    val phoneActive = MutableLiveData<Unit>()

    fun initialInfo() {
        getAppInfo()
        getUserInfo()
    }

    private fun getUserInfo() = launch(handler) {
        // With no saved token the read falls back to an empty string, and the request is skipped.
        val token = Paper.book().read("token", "")
        if (token.isBlank()) return@launch
        val userResult = userApi.getUserInfo(token)
        if (userResult.code == 200) {
            Paper.book().write("user_info", userResult.data)
            // VIP users without an activated phone are asked to activate one
            if (userResult.data.vip_info.isVip() && !userResult.data.phone_active) {
                phoneActive.postValue(Unit)
            }
        }
    }

    private fun getAppInfo() = launch(handler) {
        val appResult = appApi.getAppInfo(appPackage)
        val pay = appResult.data.find {
            it.app_func_key == "${appPackage}PAY"
        }
        if (pay != null) {
            // apply runs with the Boolean as this, so it stores the value and then assigns the
            // same value; only "1" turns payment on.
            paySwitch = (pay.app_func_val == "1").apply {
                Paper.book().write("pay_switch", this)
            }
        } else {
            paySwitch = false
            Paper.book().write("pay_switch", paySwitch)
        }
        val comment = appResult.data.find {
            it.app_func_key == "${appPackage}PING"
        }
        if (comment != null) {
            val commentRes = Gson().fromJson<CommentRes>(comment.app_func_val, CommentRes::class.java)
            // Each comment message is stored under a key chosen by its id
            commentRes.data.forEach {
                Paper.book().write(
                    when (it.id) {
                        7 -> "comment_other_msg"
                        8 -> "comment_hw_msg"
                        else -> "comment_normal_msg"
                    }, it
                )
            }
        }
        // The switch is on whenever the entry exists, whatever value it holds.
        commentSwitch = (comment != null).apply {
            Paper.book().write("comment_switch", this)
        }
        Log.v("freeTime", appResult.toString())
        val freeTimeRes = appResult.data.find {
            it.app_func_key == "${appPackage}freetime"
        }

        // A missing entry stores 0 free time.
        val freeTime = freeTimeRes?.app_func_val?.toInt() ?: 0

        Paper.book().write("free_time",freeTime)
    }
}
