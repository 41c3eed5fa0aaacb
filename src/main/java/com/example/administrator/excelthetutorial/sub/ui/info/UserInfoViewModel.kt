/*
 * Loads and clears the logged-in account. The token and the cached account both live in Paper,
 * under "token" and "user_info".
 */
package com.example.administrator.excelthetutorial.sub.ui.info

import androidx.lifecycle.MutableLiveData
import com.example.administrator.excelthetutorial.base.BaseViewModel
import com.example.administrator.excelthetutorial.constant.SUCCESS_CODE
import com.example.administrator.excelthetutorial.sub.api.UserApi
import com.example.administrator.excelthetutorial.sub.eneity.UserInfo
import io.paperdb.Paper
import kotlinx.coroutines.launch

/**
 * 描述: 个人中心
 */
class UserInfoViewModel(private val userApi: UserApi) : BaseViewModel() {

    val userLiveData by lazy { MutableLiveData<UserInfo>() }

    fun getUserInfo() = launch(handler) {
        // A missing token reads as "", which counts as blank; no request is made and the
        // not-logged-in message is posted.
        val token = Paper.book().read("token", "")
        if (token.isBlank()) {
            messageLiveData.postValue("未登录...")
            return@launch
        }
        val result = userApi.getUserInfo(token)
        if (result.code != SUCCESS_CODE) {
            messageLiveData.postValue(result.msg)
            return@launch
        }
        // The fresh account replaces the cached copy before it is posted, so other screens reading
        // "user_info" see it too.
        Paper.book().write("user_info", result.data)
        userLiveData.postValue(result.data)
    }

    /**
     * Runs on the caller's thread rather than in a coroutine, so both keys are gone when it
     * returns.
     */
    fun logout() {
        Paper.book().delete("token")
        Paper.book().delete("user_info")
    }
}
