/*
 * Shows the service agreement text, filling its placeholders from string resources when the view
 * is built.
 */
package com.example.administrator.excelthetutorial.sub.ui.protocol

import android.widget.TextView
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment

/**
 * 描述: 协议
 */
class ProtocolFragment: BaseFragment() {
    override fun getLayout(): Int = R.layout.fragment_protocol

    override fun initialView() {
        // Every "***" becomes the app name and every "###" becomes a fixed group name literal.
        view!!.findViewById<TextView>(R.id.messageText).text =
            getString(R.string.fuwu).replace("***", getString(R.string.app_name)).replace("###", "示例集团")
    }

}
