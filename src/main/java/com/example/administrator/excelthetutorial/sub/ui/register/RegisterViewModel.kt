/*
 * Registers a user through UserApi in a coroutine that reports errors to handler. The phone is
 * passed as user name, phone and confirmation, and the password is passed twice. A failure code
 * posts the server message. On success, the token and user info are stored with Paper, a success
 * message is posted, and then registerLiveData is signalled.
 */
package com.example.administrator.excelthetutorial.sub.ui.register

import androidx.lifecycle.MutableLiveData
import com.example.administrator.excelthetutorial.base.BaseViewModel
import com.example.administrator.excelthetutorial.constant.SUCCESS_CODE
import com.example.administrator.excelthetutorial.sub.api.UserApi
import io.paperdb.Paper
import kotlinx.coroutines.launch

/**
 * 描述: 注册
 */
class RegisterViewModel(private val userApi: UserApi): BaseViewModel() {

    val registerLiveData by lazy { MutableLiveData<Unit>() }

    fun register(phone: String, pwd: String) = launch(handler) {
        // the first signUp parameter keeps its default value
        val result = userApi.signUp(
            user_name = phone,
            phone = phone,
            confirm_phone = phone,
            password = pwd,
            confirm_password = pwd
        )
        if(result.code != SUCCESS_CODE){
            messageLiveData.postValue(result.msg)
        }else{
            // Both keys are written before the signal is posted, so they already exist when
            // observers react.
            Paper.book().write("token", result.data.token)
            Paper.book().write("user_info", result.data.userInfo)
            messageLiveData.postValue("注册成功")
            registerLiveData.postValue(Unit)
        }
    }

}
