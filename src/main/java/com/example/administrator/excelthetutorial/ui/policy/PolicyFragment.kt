/*
 * Displays a policy text screen. The toolbar shows the title argument below padding equal to the
 * status bar height, its back arrow navigates up, and the body shows the message argument.
 */
package com.example.administrator.excelthetutorial.ui.policy

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment
import com.example.administrator.excelthetutorial.constant.statusHeight

class PolicyFragment : BaseFragment() {
    /**
     * A missing arguments bundle throws. A missing key falls back to these defaults.
     */
    private val title by lazy {
        requireArguments().getString("title", "隐私协议")
    }

    private val message by lazy {
        requireArguments().getString("message", "")
    }

    override fun getLayout(): Int = R.layout.fragment_policy

    override fun initialView() {
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setPadding(0, statusHeight(), 0, 0)
            // This is qualified so that it reads the fragment's lazy title, not the Toolbar's own
            // property.
            title = this@PolicyFragment.title
            setNavigationIcon(R.drawable.ic_arrow_back_black)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
        requireView().findViewById<TextView>(R.id.policyText).text = message
    }
}
