package com.example.administrator.excelthetutorial.sub.eneity

/**
 * Parsed from the value of the config entry "<package>PING".
 */
data class CommentRes(val data: List<CommentMsg>)
