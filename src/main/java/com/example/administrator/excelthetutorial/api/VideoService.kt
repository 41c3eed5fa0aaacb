/*
 * Declares two Retrofit GET endpoints as suspend functions: getVideos returns a VideoListData for
 * a pid, getVideoUrl a VideoData for a vid.
 */
package com.example.administrator.excelthetutorial.api

import com.example.administrator.excelthetutorial.entity.VideoData
import com.example.administrator.excelthetutorial.entity.VideoListData

import retrofit2.http.GET
import retrofit2.http.Query

interface VideoService {
    @GET("getVideos")
    suspend fun getVideoList(@Query("pid") pid: String): VideoListData

    @GET("getVideoUrl")
    suspend fun getVideoUrl(@Query("vid") vid: String): VideoData

}
