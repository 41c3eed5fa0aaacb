/*
 * Shows the about screen, setting its text view to the app name followed by a fixed version suffix
 * once the view exists.
 */
package com.example.administrator.excelthetutorial.ui.mine.page

import android.widget.TextView

import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment

class AboutFragment: BaseFragment(){
    override fun getLayout(): Int =R.layout.fragment_about

    override fun initialView() {
        requireView().findViewById<TextView>(R.id.textView).text="${getString(R.string.app_name)}V98765432.1"
    }
}
