package com.example.administrator.excelthetutorial.ui.mine.page

import android.app.ProgressDialog
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OpinionFragment : BaseFragment() {
    override fun getLayout(): Int = R.layout.fragment_opinion

    override fun initialView() {
        requireView().findViewById<Button>(R.id.commitBtn).setOnClickListener {
            // lifecycleScope is tied to the fragment, so the delay is cancelled and the progress
            // dialog closed if the fragment is destroyed mid-submit.
            lifecycleScope.launch {
                val dialog = ProgressDialog.show(context, "", "提交中...")
                // Nothing is sent here. The two-second pause only shows progress before the
                // success dialog.
                try {
                    delay(2000)
                } finally {
                    dialog.dismiss()
                }
                AlertDialog.Builder(requireContext()).setMessage("提交成功")
                    .setPositiveButton("确认", null).show()
            }
        }
    }
}
