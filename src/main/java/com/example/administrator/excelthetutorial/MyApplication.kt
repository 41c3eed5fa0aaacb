/*
 * Sets up process-wide services when the application starts: Paper storage, the Koin container
 * with the api, view model and sub modules, Umeng configuration and the statistic SDK.
 */
package com.example.administrator.excelthetutorial

import android.app.Application
import com.example.administrator.excelthetutorial.module.apiModule
import com.example.administrator.excelthetutorial.module.viewModelModule
import com.example.administrator.excelthetutorial.sub.module.subServiceModule
import com.example.administrator.excelthetutorial.sub.module.subViewModelModule
import com.shineyie.android.base.constant.MarcketChannel
import com.shineyie.android.statistic.StatisticManager
import com.umeng.commonsdk.UMConfigure
import io.paperdb.Paper
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

class MyApplication:Application() {

    override fun onCreate() {
        super.onCreate()
        initialize()
    }

    private fun initialize() {
        // Must run before any Paper.book() call, such as the first-launch flag read in
        // StartActivity.
        Paper.init(this)
        startKoin {
            androidLogger()
            androidContext(this@MyApplication)
            modules(listOf(apiModule, viewModelModule, subServiceModule, subViewModelModule))
        }


        //友盟统计
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "")
        val channel=MarcketChannel.OTHERS
        //初始化统计-SDK
        runCatching {
            StatisticManager.init(this, channel, false)
        }
    }
}
