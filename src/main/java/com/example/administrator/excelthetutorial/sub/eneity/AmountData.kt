package com.example.administrator.excelthetutorial.sub.eneity

/**
 * selected is screen state only, not sent by the server.
 */
data class AmountData(val goods_id: Int, val name: String, val amount: String, var selected: Boolean = false)
