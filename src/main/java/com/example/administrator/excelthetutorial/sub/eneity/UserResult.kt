/*
 * Reply of the user info request; its data is the account that gets cached as "user_info".
 */
package com.example.administrator.excelthetutorial.sub.eneity

data class UserResult(val code: Int, val msg: String, val data: UserInfo)
