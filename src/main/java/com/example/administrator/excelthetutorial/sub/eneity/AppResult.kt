/*
 * Gson-parsed reply with a status code, a message and key–value function entries, all as strings.
 */
package com.example.administrator.excelthetutorial.sub.eneity

/**
 * The config server's function list; each entry is a key and its value as text.
 */
data class AppResult(val code: Int, val msg: String, val data: List<AppFunc>) {
    data class AppFunc(val app_func_key: String, val app_func_val: String)
}
