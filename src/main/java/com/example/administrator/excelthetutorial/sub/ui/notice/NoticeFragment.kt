/*
 * Purchase notice screen; it only supplies its layout.
 */
package com.example.administrator.excelthetutorial.sub.ui.notice

import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment

/**
 * 描述: 购买须知; the text is in the layout.
 */
class NoticeFragment : BaseFragment() {
    override fun getLayout() = R.layout.fragment_notice
}
