/*
 * Removes the logged-in account on the server and then clears the local session.
 */
package com.example.administrator.excelthetutorial.sub.ui.remove

import androidx.lifecycle.MutableLiveData
import com.example.administrator.excelthetutorial.base.BaseViewModel
import com.example.administrator.excelthetutorial.sub.api.UserApi
import com.example.administrator.excelthetutorial.sub.eneity.UserInfo
import io.paperdb.Paper
import kotlinx.coroutines.launch

/**
 * 描述: 注销账号
 */
class RemoveViewModel(private val userApi: UserApi) : BaseViewModel() {

    val removeLiveData by lazy { MutableLiveData<Boolean>() }

    fun remove(phone: String, pwd: String, code: String) = launch(handler) {
        val token = Paper.book().read("token", "")
        val userInfo = Paper.book().read<UserInfo>("user_info", null)
        // Both the token and the cached account are required, because the request needs the user's
        // id as well as the token.
        if (token.isBlank() || userInfo == null) {
            messageLiveData.postValue("未登录...")
            return@launch
        }
        val result = userApi.removePhone(token, userInfo.user_id.toString(), phone, pwd, code)
        // The server's message is shown whatever the outcome; the session is cleared only on
        // success.
        if (result.msg.isNotBlank()) {
            messageLiveData.postValue(result.msg)
        }
        if (result.isSuccess()) {
            // Both keys are deleted before removeLiveData fires, so the screen reached after
            // navigating already reads as logged out.
            Paper.book().delete("token")
            Paper.book().delete("user_info")
            removeLiveData.postValue(true)
        }
    }
}
