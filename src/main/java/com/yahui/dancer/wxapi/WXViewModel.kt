package com.yahui.dancer.wxapi

import com.example.administrator.excelthetutorial.base.BaseViewModel
import com.example.administrator.excelthetutorial.sub.api.UserApi

/**
 * Registered in subViewModelModule; no screen uses a member yet.
 */
class WXViewModel(private val userApi: UserApi) : BaseViewModel()
