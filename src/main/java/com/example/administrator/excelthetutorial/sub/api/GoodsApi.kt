/*
 * Retrofit endpoints for listing goods and creating payment pre-orders, with the user's token sent
 * as a header.
 */
package com.example.administrator.excelthetutorial.sub.api

import com.example.administrator.excelthetutorial.sub.eneity.AliOrderResult
import com.example.administrator.excelthetutorial.sub.eneity.GoodsResult
import com.example.administrator.excelthetutorial.sub.eneity.WXOrderResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface GoodsApi {
    @GET("goods?channel=1")
    suspend fun getGoods(): GoodsResult

    /**
     * Both pre-order calls post form fields to the same path. Only the channel default differs, 1
     * here and 2 for getAliOrder, and each call decodes into its own result type.
     */
    @FormUrlEncoded
    @POST("pay/preOrder")
    suspend fun getWeiXinOrder(
        @Header("token") token: String,
        @Field("goods_id") goods_id: Int,
        @Field("channel") channel: Int = 1
    ): WXOrderResult

    @FormUrlEncoded
    @POST("pay/preOrder")
    suspend fun getAliOrder(
        @Header("token") token: String,
        @Field("goods_id") goods_id: Int,
        @Field("channel") channel: Int = 2
    ): AliOrderResult

}
