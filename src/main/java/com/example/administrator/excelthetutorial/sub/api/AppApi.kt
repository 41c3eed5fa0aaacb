/*
 * Retrofit interface that fetches the per-app function list, filtered by the app_id query.
 */
package com.example.administrator.excelthetutorial.sub.api

import com.example.administrator.excelthetutorial.sub.eneity.AppResult
import retrofit2.http.GET
import retrofit2.http.Query

interface AppApi {

    @GET("api/app/func/list")
    suspend fun getAppInfo(@Query("app_id") appPackage: String): AppResult
}
