package com.example.administrator.excelthetutorial.sub.eneity

/**
 * data tells whether the account exists.
 */
data class DetectionResult(val code: Int, val msg: String, val data: Boolean)
