package com.example.administrator.excelthetutorial.sub.eneity

data class Result(val code: Int, val msg: String) {
    fun isSuccess() = code == 200
}
