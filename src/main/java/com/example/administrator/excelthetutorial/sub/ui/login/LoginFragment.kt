/*
 * Login screen. The login button sends the typed phone and password to LoginViewModel. Its
 * messages appear as toasts. Any value on loginLiveData moves on to the personal center screen.
 * The register, forget and protocol texts each navigate to their own screen.
 */
package com.example.administrator.excelthetutorial.sub.ui.login

import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 描述: 登录
 */
class LoginFragment : BaseFragment() {

    private val model by viewModel<LoginViewModel>()

    override fun getLayout() = R.layout.fragment_login

    override fun initialView() {
        requireView().findViewById<TextView>(R.id.registerText).setOnClickListener {
            findNavController().navigate(R.id.action_loginFragment_to_registerFragment)
        }
        requireView().findViewById<TextView>(R.id.forgetText).setOnClickListener {
            findNavController().navigate(R.id.action_loginFragment_to_forgetFragment)
        }
        requireView().findViewById<TextView>(R.id.protocolText).setOnClickListener {
            findNavController().navigate(R.id.action_loginFragment_to_protocolFragment)
        }
        requireView().findViewById<Button>(R.id.loginButton).setOnClickListener {
            model.login(
                requireView().findViewById<TextInputEditText>(R.id.phoneEditText).text.toString(),
                requireView().findViewById<TextInputEditText>(R.id.pswEditText).text.toString()
            )
        }
    }

    override fun initialSubscribe() {
        model.messageLiveData.observe(viewLifecycleOwner, Observer { toast(it) })
        // loginLiveData carries Unit, so every posted value navigates; a failed login posts
        // nothing here and the screen stays.
        model.loginLiveData.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(R.id.action_loginFragment_to_userInfoFragment)
        })
    }
}
