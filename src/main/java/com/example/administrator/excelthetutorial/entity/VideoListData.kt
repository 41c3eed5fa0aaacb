/*
 * Gson-parsed reply of the video list request: status code, message, and each video's title,
 * description and vid.
 */
package com.example.administrator.excelthetutorial.entity

/**
 * The course's videos as the video server lists them.
 */
data class VideoListData(
    val code: Int,
    val data: List<VideoDetail>,
    val msg: String
) {
    data class VideoDetail(val title: String, val desc: String, val vid: String)
}
