package com.example.administrator.excelthetutorial.ui.play

/**
 * One row of the play screen; textColor marks the playing row.
 */
data class VideoItem(
    val index: String,
    val title: String,
    val subTitle: String,
    var textColor: String,
    val vid: String
)
