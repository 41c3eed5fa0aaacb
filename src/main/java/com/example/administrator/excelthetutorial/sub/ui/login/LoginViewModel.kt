/*
 * Signs in with phone and password and, on success, keeps the session in Paper for the other
 * account screens.
 */
package com.example.administrator.excelthetutorial.sub.ui.login

import androidx.lifecycle.MutableLiveData
import com.example.administrator.excelthetutorial.base.BaseViewModel
import com.example.administrator.excelthetutorial.constant.SUCCESS_CODE
import com.example.administrator.excelthetutorial.sub.api.UserApi
import io.paperdb.Paper
import kotlinx.coroutines.launch

class LoginViewModel(private val userApi: UserApi) : BaseViewModel() {

    val loginLiveData by lazy { MutableLiveData<Unit>() }

    fun login(phone: String, pwd: String) = launch(handler) {
        val result = userApi.signIn(phone, pwd)
        // On failure only the server's message is posted and nothing is stored, so any earlier
        // session is left as it was.
        if (result.code != SUCCESS_CODE) {
            messageLiveData.postValue(result.msg)
        } else {
            // Stored before loginLiveData fires, as RegisterViewModel does.
            Paper.book().write("token", result.data.token)
            Paper.book().write("user_info", result.data.userInfo)
            // The success text is posted before loginLiveData, so the toast appears while the
            // screen changes.
            messageLiveData.postValue("登录成功")
            loginLiveData.postValue(Unit)
        }
    }
}
