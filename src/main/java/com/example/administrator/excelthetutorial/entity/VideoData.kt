/*
 * Holds an Int code with String data and msg; every field is required, since none has a default.
 */
package com.example.administrator.excelthetutorial.entity

data class VideoData(
    val code: Int,
    val data: String,
    val msg: String
)
