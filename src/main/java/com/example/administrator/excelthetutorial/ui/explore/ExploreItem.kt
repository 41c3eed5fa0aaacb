/*
 * One explore list entry: display fields plus the url opened on tap.
 */
package com.example.administrator.excelthetutorial.ui.explore

data class ExploreItem(
    val headId:Int,
    val name:String,
    val title:String,
    val see:String,
    val comment:String,
    val picId:Int,
    val url:String
)
