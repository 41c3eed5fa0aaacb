/*
 * Sends a password reset and reports back through messageLiveData and resetLiveData.
 */
package com.example.administrator.excelthetutorial.sub.ui.forget

import androidx.lifecycle.MutableLiveData
import com.example.administrator.excelthetutorial.base.BaseViewModel
import com.example.administrator.excelthetutorial.sub.api.UserApi
import kotlinx.coroutines.launch

/**
 * 描述: 忘记密码
 */
class ForgetViewModel(private val userApi: UserApi) : BaseViewModel() {

    val resetLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * A code that does not parse as an Int throws NumberFormatException inside the coroutine,
     * before any request is sent.
     */
    fun resetPassword(phone: String, pwd: String, code: String) = launch(handler) {
        // The code must parse as an Int, as in PhoneActiveViewModel.
        val result = userApi.resetPassword(phone, pwd, code.toInt())
        // The server's message is shown whether the reset worked or not; resetLiveData fires only
        // on success.
        if (result.msg.isNotBlank()) {
            messageLiveData.postValue(result.msg)
        }
        if (result.isSuccess()) {
            resetLiveData.postValue(true)
        }
    }
}
