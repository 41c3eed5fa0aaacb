/*
 * VIP purchase flow. getGoods loads the goods list into goodsLiveData. pay first requires a stored
 * token, then orders one goods through the chosen channel and hands the order string to
 * PayApp.pay. When payment succeeds it refreshes the cached account. Outcomes reach the screen
 * through dialogLiveData and the shared messageLiveData.
 */
package com.example.administrator.excelthetutorial.sub.ui.pay

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.example.administrator.excelthetutorial.base.BaseViewModel
import com.example.administrator.excelthetutorial.sub.api.GoodsApi
import com.example.administrator.excelthetutorial.sub.api.UserApi
import com.example.administrator.excelthetutorial.sub.eneity.AmountData
import com.standin.pay.PayApp
import io.paperdb.Paper
import kotlinx.coroutines.launch

/**
 * 描述: 购买会员
 */
class PayViewModel(private val goodsApi: GoodsApi, private val userApi: UserApi) : BaseViewModel() {

    val goodsLiveData by lazy { MutableLiveData<List<AmountData>>() }
    val dialogLiveData by lazy { MutableLiveData<String>() }

    fun getGoods() = launch(handler) {
        val result = goodsApi.getGoods()
        // Success here is the literal code 200, and a failure posts only the server's message.
        if (result.code != 200) {
            messageLiveData.postValue(result.msg)
            return@launch
        }
        goodsLiveData.postValue(result.data)
    }

    /**
     * channel 1 is WeChat, 2 Alipay. The payment app answers off the main thread, as Alipay's
     * SDK wants; only "9000" means paid.
     */
    fun pay(channel: Int, goodsId: Int, activity: Activity?) = launch(handler) {
        val token = Paper.book().read("token", "")
        if (token.isBlank()) {
            messageLiveData.postValue("未登录...")
            return@launch
        }
        // Both order replies are reduced to a Triple so one path follows; any channel other than 1
        // orders through the Alipay call.
        val (code, msg, order) = if (channel == 1) {
            goodsApi.getWeiXinOrder(token, goodsId).run { Triple(code, msg, data) }
        } else {
            goodsApi.getAliOrder(token, goodsId).run { Triple(code, msg, data) }
        }
        if (code != 200) {
            messageLiveData.postValue(msg)
            return@launch
        }

        // Any answer except PAID, including a cancelled payment, ends with the unfinished dialog
        // and leaves both the stored and the server account untouched.
        if (PayApp.pay(activity, channel, order) != PayApp.PAID) {
            dialogLiveData.postValue("支付未完成")
            return@launch
        }
        dialogLiveData.postValue("支付成功")
        // The account is fetched again so the cached VIP state matches the server; it is stored
        // only when the code is 200, while the success dialog is already posted.
        val userResult = userApi.getUserInfo(token)
        if (userResult.code == 200) {
            Paper.book().write("user_info", userResult.data)
        }
    }
}
