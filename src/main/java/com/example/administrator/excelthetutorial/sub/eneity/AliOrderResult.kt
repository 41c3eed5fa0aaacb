package com.example.administrator.excelthetutorial.sub.eneity

/**
 * data is the order string handed to the payment app.
 */
data class AliOrderResult(val code: Int, val msg: String, val data: String)
