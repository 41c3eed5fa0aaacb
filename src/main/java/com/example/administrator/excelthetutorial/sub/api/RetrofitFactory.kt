/*
 * Builds two Gson-backed Retrofit clients, each on first use, with base URLs that system
 * properties can override.
 */
package com.example.administrator.excelthetutorial.sub.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {

    /**
     * An overriding URL must end in a slash, or Retrofit rejects it when the client is built.
     */
    val subRetrofit by lazy {
        Retrofit.Builder()
                .baseUrl(System.getProperty("sub.api.url", "http://sub-api.example/api/v1/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }
    val appRetrofit by lazy {
        Retrofit.Builder()
                .baseUrl(System.getProperty("app.api.url", "http://app-config.example:18889/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

}
