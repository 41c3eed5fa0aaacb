package com.example.administrator.excelthetutorial.sub.eneity

/**
 * id picks the stored key (7 other, 8 Huawei); msg1 is the title, msg2 the text, msg3/msg4 the
 * button labels.
 */
data class CommentMsg(
    val id: Int,
    val msg1: String,
    val msg2: String,
    val msg3: String,
    val msg4: String,
    val msg5: String,
    val type: Int,
    val times: Int,
    val package_name: String,
    val url: String
)
