package com.example.administrator.excelthetutorial.sub.ui.forget

import androidx.lifecycle.MutableLiveData
import com.example.administrator.excelthetutorial.base.BaseViewModel
import com.example.administrator.excelthetutorial.sub.api.UserApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 描述: 忘记密码
 */
class ForgetViewModel(private val userApi: UserApi) : BaseViewModel() {

    val sendBtnLiveData by lazy { MutableLiveData<Pair<Boolean, String>>() }
    val resetLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * The same 60 s countdown as PhoneActiveViewModel.sendCode.
     */
    fun sendCode(phone: String) = launch(handler) {
        val result = userApi.sendCode(phone)
        if (result.code != 200) {
            messageLiveData.postValue(result.msg)
            return@launch
        }
        messageLiveData.postValue("验证码发送成功")
        for (i in 0 until 60) {
            sendBtnLiveData.postValue(Pair(false, "${60 - i}s"))
            delay(1000)
        }
        sendBtnLiveData.postValue(Pair(true, "获取验证码"))
    }

    fun resetPassword(phone: String, pwd: String, code: String) = launch(handler) {
        // The code must parse as an Int, as in PhoneActiveViewModel.
        val result = userApi.resetPassword(phone, pwd, code.toInt())
        if (result.msg.isNotBlank()) {
            messageLiveData.postValue(result.msg)
        }
        if (result.isSuccess()) {
            resetLiveData.postValue(true)
        }
    }
}
