/*
 * The account as the user server returns it, cached in Paper as "user_info". VIP status counts
 * only when type, status and days are all positive.
 */
package com.example.administrator.excelthetutorial.sub.eneity

data class UserInfo(
    val user_id: Int,
    val user_name: String,
    val nick_name: String,
    val phone: String,
    val phone_active: Boolean,
    val vip_info: VipInfo
)

data class VipInfo(val vip_type: Int, val status: Int, val days: Int) {
    /**
     * The same rule as BaseFragment's VIP flag.
     */
    fun isVip() = vip_type > 0 && status > 0 && days > 0
}
