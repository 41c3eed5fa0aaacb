/*
 * Personal center screen. Each time the view is created, initialView asks UserInfoViewModel for
 * the account, and the reply fills the phone, nickname and VIP texts. The remove text opens the
 * account removal screen. Logging out clears the stored session before going up, so the mine tab
 * treats the user as logged out from then on.
 */
package com.example.administrator.excelthetutorial.sub.ui.info

import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment
import com.example.administrator.excelthetutorial.sub.eneity.UserInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 描述: 个人中心; the account is fetched from the server each time the view is created.
 */
class UserInfoFragment : BaseFragment() {

    private val model by viewModel<UserInfoViewModel>()

    override fun getLayout() = R.layout.fragment_user_info

    override fun initialView() {
        requireView().findViewById<TextView>(R.id.removeText).setOnClickListener {
            findNavController().navigate(R.id.action_userInfoFragment_to_removeFragment)
        }
        requireView().findViewById<Button>(R.id.logoutButton).setOnClickListener {
            model.logout()
            // logout deletes the keys synchronously, so the session is already gone when the
            // previous screen comes back.
            findNavController().navigateUp()
        }
        // The request starts after the click listeners are set, and initialSubscribe's observers
        // receive its result.
        model.getUserInfo()
    }

    override fun initialSubscribe() {
        model.messageLiveData.observe(viewLifecycleOwner, Observer { toast(it) })
        model.userLiveData.observe(viewLifecycleOwner, Observer { updateUser(it) })
    }

    /**
     * Example from the tests: a new account shows its phone as both phone and nickname, and the
     * non-VIP text, because isVip needs type, status and days all above zero.
     */
    private fun updateUser(user: UserInfo) {
        requireView().findViewById<TextView>(R.id.phoneText).text = getString(R.string.sub_phone_format, user.phone)
        requireView().findViewById<TextView>(R.id.nickNameText).text = getString(R.string.sub_nick_format, user.nick_name)
        requireView().findViewById<TextView>(R.id.vipText).text =
            if (user.vip_info.isVip()) getString(R.string.sub_vip_format, user.vip_info.days)
            else getString(R.string.sub_not_vip)
    }
}
