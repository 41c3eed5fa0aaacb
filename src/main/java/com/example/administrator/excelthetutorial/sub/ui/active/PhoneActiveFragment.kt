/*
 * Screen for binding a phone number. The send-code label and the activate button read the phone
 * and code fields and pass them to the view model. The view model answers through LiveData:
 * messages become toasts, countdown pairs restyle the label through updateSendCode, and a true
 * activation result closes the screen with navigateUp. Observers are tied to the view lifecycle
 * owner, so they stop when the view is destroyed.
 */
package com.example.administrator.excelthetutorial.sub.ui.active

import android.graphics.Color
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhoneActiveFragment : BaseFragment() {

    private val model by viewModel<PhoneActiveViewModel>()

    override fun getLayout() = R.layout.phone_active_fragment

    override fun initialView() {

        // The phone field is read when the label is clicked, so the latest typed text is sent.
        requireView().findViewById<TextView>(R.id.senCodeText).setOnClickListener {
            model.sendCode(requireView().findViewById<TextInputEditText>(R.id.phoneEditText).text.toString())
        }

        requireView().findViewById<Button>(R.id.activePhoneButton).setOnClickListener {
            model.activePhone(
                requireView().findViewById<TextInputEditText>(R.id.phoneEditText).text.toString(),
                requireView().findViewById<TextInputEditText>(R.id.codeEditText).text.toString()
            )
        }
    }

    override fun initialSubscribe() {

        model.messageLiveData.observe(viewLifecycleOwner, Observer {
            toast(it)
        })

        model.activePhoneLiveData.observe(viewLifecycleOwner, Observer {
        })


        model.sendBtnLiveData.observe(viewLifecycleOwner, Observer {
            updateSendCode(it!!)
        })

        // Only true leaves the screen. The view model posts only true, so a failed activation
        // keeps the user here with the toast message.
        model.activePhoneLiveData.observe(viewLifecycleOwner,Observer {
            if (it){
                findNavController().navigateUp()
            }
        })
    }



}

/**
 * When first is true the label is red and clickable; when false it is grey, disabled and shows
 * the countdown text. The forget and remove screens send codes the same way.
 */
internal fun Fragment.updateSendCode(pair: Pair<Boolean, String>) {
    // The label is looked up by id for each property, so any fragment calling this needs a view
    // with that id.
    requireView().findViewById<TextView>(R.id.senCodeText).setTextColor(
        Color.parseColor(
            if (pair.first) "#FD3E3E" else "#cccccc"
        )
    )
    requireView().findViewById<TextView>(R.id.senCodeText).text = pair.second
    requireView().findViewById<TextView>(R.id.senCodeText).isEnabled = pair.first
}
