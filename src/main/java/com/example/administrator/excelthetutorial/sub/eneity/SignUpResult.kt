/*
 * Reply holding a session token and the account it belongs to, inside data.
 */
package com.example.administrator.excelthetutorial.sub.eneity

data class SignUpResult(val code: Int, val msg: String, val data: SignUpData) {
    data class SignUpData(val token: String, val userInfo: UserInfo)
}
