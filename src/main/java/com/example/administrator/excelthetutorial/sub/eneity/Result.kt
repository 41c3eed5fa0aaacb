/*
 * Reply carrying only a status; isSuccess compares the code with SUCCESS_CODE.
 */
package com.example.administrator.excelthetutorial.sub.eneity

import com.example.administrator.excelthetutorial.constant.SUCCESS_CODE

data class Result(val code: Int, val msg: String) {
    fun isSuccess() = code == SUCCESS_CODE
}
