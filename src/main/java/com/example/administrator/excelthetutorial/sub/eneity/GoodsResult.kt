/*
 * Reply of the goods request: status code, message and the purchasable amounts.
 */
package com.example.administrator.excelthetutorial.sub.eneity

data class GoodsResult(val code: Int, val msg: String, val data: List<AmountData>)
