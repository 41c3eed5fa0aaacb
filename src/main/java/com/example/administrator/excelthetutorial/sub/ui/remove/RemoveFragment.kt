/*
 * Account removal screen. The send-code text asks PhoneActiveViewModel for a code. The remove
 * button sends the typed phone, password and code to RemoveViewModel, and messages from both view
 * models appear as toasts. After a successful removal it leaves both this screen and the personal
 * center screen, since the session that screen showed no longer exists.
 */
package com.example.administrator.excelthetutorial.sub.ui.remove

import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment
import com.example.administrator.excelthetutorial.sub.ui.active.PhoneActiveViewModel
import com.example.administrator.excelthetutorial.sub.ui.active.updateSendCode
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 描述: 注销账号; after removal the user info screen is left too.
 */
class RemoveFragment : BaseFragment() {

    private val model by viewModel<RemoveViewModel>()

    // Codes are sent, and counted down, as on the phone activation screen.
    private val codeModel by viewModel<PhoneActiveViewModel>()

    override fun getLayout() = R.layout.fragment_remove

    override fun initialView() {
        requireView().findViewById<TextView>(R.id.senCodeText).setOnClickListener {
            codeModel.sendCode(requireView().findViewById<TextInputEditText>(R.id.phoneEditText).text.toString())
        }
        requireView().findViewById<Button>(R.id.removeButton).setOnClickListener {
            model.remove(
                requireView().findViewById<TextInputEditText>(R.id.phoneEditText).text.toString(),
                requireView().findViewById<TextInputEditText>(R.id.pswEditText).text.toString(),
                requireView().findViewById<TextInputEditText>(R.id.codeEditText).text.toString()
            )
        }
    }

    override fun initialSubscribe() {
        model.messageLiveData.observe(viewLifecycleOwner, Observer { toast(it) })
        codeModel.messageLiveData.observe(viewLifecycleOwner, Observer { toast(it) })
        // updateSendCode applies the countdown state to the send-code text; a null value would
        // throw at the !!.
        codeModel.sendBtnLiveData.observe(viewLifecycleOwner, Observer { updateSendCode(it!!) })
        model.removeLiveData.observe(viewLifecycleOwner, Observer {
            // popBackStack with inclusive true removes every entry up to and including
            // userInfoFragment, which in the tests lands on the mine tab. It returns false when
            // userInfoFragment is not on the stack, and then only this screen is left through
            // navigateUp.
            if (it && !findNavController().popBackStack(R.id.userInfoFragment, true)) {
                findNavController().navigateUp()
            }
        })
    }

}
