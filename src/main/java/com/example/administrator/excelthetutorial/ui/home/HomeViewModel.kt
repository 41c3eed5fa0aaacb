/*
 * Loads the home screen's banner list. It fetches app info for this package, picks the banner
 * entry, parses its JSON value with Gson, and emits the banners with an extra default entry in
 * front.
 */
package com.example.administrator.excelthetutorial.ui.home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.example.administrator.excelthetutorial.base.BaseViewModel
import com.example.administrator.excelthetutorial.entity.BannerInfo
import com.example.administrator.excelthetutorial.sub.api.AppApi
import com.google.gson.Gson

class HomeViewModel(private val context: Context,private val appApi: AppApi) : BaseViewModel() {

    val banners: LiveData<List<BannerInfo.Info>> = liveData(handler) {
        // The banner config is stored as JSON under the "<packageName>BANNER" key
        appApi.getAppInfo(context.packageName).data.find {
            it.app_func_key == context.packageName + "BANNER"
        }?.let { appInfo ->
            appInfo.app_func_val?.run{
                Gson().fromJson(appInfo.app_func_val,BannerInfo::class.java)
            }
        }?.run{
            val list = this.data.toMutableList()
            // Index 0 gets a default Info, so three parsed banners emit four items. Nothing is
            // emitted if the entry or its value is missing.
            list.add(0, BannerInfo.Info())
            emit(list)
        }
    }
}
