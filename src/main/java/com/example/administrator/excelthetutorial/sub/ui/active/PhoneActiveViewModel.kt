/*
 * Requests a code, runs the resend countdown and submits phone and code, reporting back through
 * LiveData the fragment observes. Both calls run as coroutines launched with the base class's
 * handler.
 */
package com.example.administrator.excelthetutorial.sub.ui.active

import androidx.lifecycle.MutableLiveData
import com.example.administrator.excelthetutorial.base.BaseViewModel
import com.example.administrator.excelthetutorial.constant.SUCCESS_CODE
import com.example.administrator.excelthetutorial.sub.api.UserApi
import io.paperdb.Paper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PhoneActiveViewModel(private val userApi: UserApi) : BaseViewModel(){

    val sendBtnLiveData by lazy { MutableLiveData<Pair<Boolean,String>>() }
    val activePhoneLiveData by lazy { MutableLiveData<Boolean>() }


    fun sendCode(phone:String) = launch(handler) {
        val result = userApi.sendCode(phone)
        if (result.code != SUCCESS_CODE){
            messageLiveData.postValue(result.msg)
            return@launch
        }

        messageLiveData.postValue("验证码发送成功")
        // 60-second countdown before another code can be requested
        for (i in 0 until 60)
        {
            sendBtnLiveData.postValue(Pair(false,"${60 - i}s"))
            delay(1000)
        }
        sendBtnLiveData.postValue(Pair(true,"获取验证码"))
    }


    fun activePhone(phone: String,code:String) = launch(handler) {

        // A missing token reads as empty, so a logged-out user gets a message and no request is
        // sent.
        val token = Paper.book().read("token","")
        if (token.isBlank()){
            messageLiveData.postValue("未登录...")
            return@launch
        }

        val result = userApi.activePhone(token,phone,code.toInt())

        // Any server message is shown whether or not activation succeeded.
        if (result.msg.isNotBlank()){
            messageLiveData.postValue(result.msg)
        }

        if (result.isSuccess()){
            activePhoneLiveData.postValue(true)
        }



    }

}
