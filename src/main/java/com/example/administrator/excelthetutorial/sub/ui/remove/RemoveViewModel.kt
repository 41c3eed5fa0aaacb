package com.example.administrator.excelthetutorial.sub.ui.remove

import androidx.lifecycle.MutableLiveData
import com.example.administrator.excelthetutorial.base.BaseViewModel
import com.example.administrator.excelthetutorial.sub.api.UserApi
import com.example.administrator.excelthetutorial.sub.eneity.UserInfo
import io.paperdb.Paper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 描述: 注销账号
 */
class RemoveViewModel(private val userApi: UserApi) : BaseViewModel() {

    val sendBtnLiveData by lazy { MutableLiveData<Pair<Boolean, String>>() }
    val removeLiveData by lazy { MutableLiveData<Boolean>() }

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

    fun remove(phone: String, pwd: String, code: String) = launch(handler) {
        val token = Paper.book().read("token", "")
        val userInfo = Paper.book().read<UserInfo>("user_info", null)
        if (token.isBlank() || userInfo == null) {
            messageLiveData.postValue("未登录...")
            return@launch
        }
        val result = userApi.removePhone(token, userInfo.user_id.toString(), phone, pwd, code)
        if (result.msg.isNotBlank()) {
            messageLiveData.postValue(result.msg)
        }
        if (result.isSuccess()) {
            Paper.book().delete("token")
            Paper.book().delete("user_info")
            removeLiveData.postValue(true)
        }
    }
}
