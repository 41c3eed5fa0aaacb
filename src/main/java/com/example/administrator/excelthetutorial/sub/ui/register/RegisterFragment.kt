/*
 * Collects a phone number and a password, each entered twice, and hands them to RegisterViewModel.
 * initialView wires links to the forget, login and protocol screens. It also attaches watchers
 * that flag a mismatched confirmation field as the user types. The register button runs
 * checkInput, which stops without a message on any mismatch before it calls register.
 * initialSubscribe shows view model messages as toasts and moves to the user info screen once
 * registration succeeds.
 */
package com.example.administrator.excelthetutorial.sub.ui.register

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RegisterFragment: BaseFragment() {

    /**
     * Resolved through Koin on first access, which happens from initialSubscribe or checkInput.
     */
    private val viewModel by lazy { getViewModel<RegisterViewModel>() }

    override fun getLayout(): Int {
        return R.layout.fragment_register
    }

    override fun initialView() {

        view!!.findViewById<TextView>(R.id.forgetButton).setOnClickListener {
            findNavController().navigate(R.id.action_registerFragment_to_forgetFragment)
        }

        view!!.findViewById<TextView>(R.id.signText).setOnClickListener {
            findNavController().navigate(R.id.action_registerFragment_to_loginFragment)
        }

        view!!.findViewById<TextView>(R.id.protocolText).setOnClickListener {
            findNavController().navigate(R.id.action_registerFragment_to_protocolFragment)
        }

        view!!.findViewById<Button>(R.id.registerButton).setOnClickListener {
            checkInput()
        }

        view!!.findViewById<TextInputEditText>(R.id.checkPhoneEditText).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // After each edit, the whole confirmation text is compared with the phone field; for
            // example, "138" against "1380" sets the error. The watcher sits only on the
            // confirmation field, so editing the first phone field does not re-run this check.
            override fun afterTextChanged(s: Editable?) {
                val text = view!!.findViewById<TextInputEditText>(R.id.phoneEditText).text.toString()
                if (s.toString() != text){
                    view!!.findViewById<TextInputEditText>(R.id.checkPhoneEditText).error = "手机号码不一致"
                }else{
                    view!!.findViewById<TextInputEditText>(R.id.checkPhoneEditText).error = null
                }
            }
        })

        view!!.findViewById<TextInputEditText>(R.id.checkPwdEditText).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The password pair follows the same rule, and again only edits to the confirmation
            // field update this error.
            override fun afterTextChanged(s: Editable?) {
                val text = view!!.findViewById<TextInputEditText>(R.id.pswEditText).text.toString()
                if (s.toString() != text){
                    view!!.findViewById<TextInputEditText>(R.id.checkPwdEditText).error = "密码不一致"
                }else{
                    view!!.findViewById<TextInputEditText>(R.id.checkPwdEditText).error = null
                }
            }
        })

    }

    private fun checkInput() {
        val phone = view!!.findViewById<TextInputEditText>(R.id.phoneEditText).text.toString()
        val checkPhone = view!!.findViewById<TextInputEditText>(R.id.checkPhoneEditText).text.toString()
        // A mismatch returns silently, leaving the watcher's inline error as the only feedback;
        // two empty fields count as equal and pass.
        if(phone != checkPhone)return
        val psw = view!!.findViewById<TextInputEditText>(R.id.pswEditText).text.toString()
        val checkPsw = view!!.findViewById<TextInputEditText>(R.id.checkPwdEditText).text.toString()
        if(psw != checkPsw)return
        // The values are read again from the first fields, which equal the confirmed values once
        // both checks above have passed.
        viewModel.register(
            view!!.findViewById<TextInputEditText>(R.id.phoneEditText).text.toString(),
            view!!.findViewById<TextInputEditText>(R.id.pswEditText).text.toString()
        )
    }

    override fun initialSubscribe() {
        // Observers are bound to viewLifecycleOwner, so they stop with the view; each message the
        // view model posts becomes a toast.
        viewModel.messageLiveData.observe(viewLifecycleOwner, Observer { toast(it) })
        // Runs for each Unit posted, which the view model sends only after storing the token and
        // user info.
        viewModel.registerLiveData.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(R.id.action_registerFragment_to_userInfoFragment)
        })
    }

}
