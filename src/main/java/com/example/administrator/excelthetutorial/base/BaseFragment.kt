/*
 * Provides a fragment base that inflates the subclass layout, runs two setup hooks, and gates
 * actions on stored payment, login, VIP and review state. Each gate reloads its flags from the
 * Paper book via updateFlag, so values written elsewhere, like the comment_flag set from the
 * review dialog, apply on the next call. A gate either runs the given block and returns true, or
 * returns false after showing a dialog or navigating to pay or login.
 */
package com.example.administrator.excelthetutorial.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.sub.eneity.CommentMsg
import com.example.administrator.excelthetutorial.sub.eneity.UserInfo

import io.paperdb.Paper

abstract class BaseFragment : Fragment() {

    private var paySwitch = false
    private var commentSwitch = false
    private var commentFlag = false
    private var commentTimes = 0
    private var vipFlag = false
    private var loginFlag = false
    /**
     * Fallback dialog text, used when nothing is stored under the dialog's key.
     */
    private val defCommentMsg =
        CommentMsg(0, "提示", "如果您觉得app还可以，请给个五星好评，谢谢！", "任性购买", "五星好评", "任性购买", 0, 0, "com.example.mandarin", "")

    abstract fun getLayout(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(getLayout(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs the subscription hook first, so initialView can rely on what initialSubscribe
        // registered.
        initialSubscribe()
        initialView()
    }

    open fun initialSubscribe() {

    }

    open fun initialView() {

    }


    fun toast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }


    /**
     * Passes for VIPs, when the review prompt is switched off, or once comment_flag is stored;
     * otherwise it shows the review dialog and skips the block, so callers must handle the false
     * result.
     */
    fun checkComment(block: (() -> Unit)? = null): Boolean {
        updateFlag()
        return when {
            vipFlag -> {
                block?.invoke()
                true
            }
            !commentSwitch -> {
                block?.invoke()
                true
            }
            commentFlag -> {
                block?.invoke()
                true
            }
            else -> {
                showOtherDialog()
                false
            }
        }

    }

    private fun showHuaWeiDialog() {
        val msg =
            Paper.book().read("comment_hw_msg", defCommentMsg)
        AlertDialog.Builder(requireContext())
            .setTitle(msg.msg1)
            .setMessage(msg.msg2)
            .setNegativeButton(msg.msg3) { dialog, which ->
                Paper.book().write("comment_times", 0)
            }
            .setPositiveButton(msg.msg4) { dialog, which ->
                runCatching {
                    Paper.book().write("comment_flag", true)
                    val uri =
                        Uri.parse("market://details?id=" + context?.packageName)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Dismissing leaves comment_flag unset, so the dialog returns on the next gated call;
     * accepting stores comment_flag before opening the store page, so later checks pass even if
     * runCatching swallows a failed launch.
     */
    private fun showOtherDialog() {
        val msg = Paper.book().read("comment_other_msg", defCommentMsg)
        AlertDialog.Builder(requireContext())
            .setTitle(msg.msg1)
            .setMessage(msg.msg2)
            .setNegativeButton("继续使用") { dialog, which ->
            }
            .setPositiveButton(msg.msg4) { dialog, which ->
                runCatching {
                    Paper.book().write("comment_flag", true)
                    val uri =
                        Uri.parse("market://details?id=" + context?.packageName)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
            .setCancelable(false)
            .show()
    }

    /**
     * While pay_switch is off everyone passes; otherwise logged-in VIPs pass, logged-in non-VIPs
     * go to the pay destination and users without a token go to login.
     */
    fun checkVip(block: (() -> Unit)?): Boolean {
        updateFlag()
        return when {
            !paySwitch -> {
                block?.invoke()
                true
            }
            loginFlag && vipFlag -> {
                block?.invoke()
                true
            }
            loginFlag && !vipFlag -> {
                findNavController().navigate(R.id.action_global_payFragment)
                false
            }
            else -> {
                findNavController().navigate(R.id.action_global_loginFragment)
                false
            }
        }
    }

    /**
     * Free uses matter only while payment is on and the user is not a logged-in VIP. Example:
     * free_time 3 with used_time 0 runs the block and stores 1; at used_time 3 it routes to pay or
     * login instead. The default free_time of 0 grants none.
     */
    fun checkFreeTimes(block: (() -> Unit)? = null): Boolean {
        updateFlag()
        val readFreeFlag = Paper.book().read("free_time", 0)!!
        val readUsedFlag = Paper.book().read("used_time", 0)!!
        return when {
            !paySwitch -> {
                block?.invoke()
                true
            }
            loginFlag && vipFlag -> {
                block?.invoke()
                true
            }
            readUsedFlag >= readFreeFlag -> {
                when {
                    loginFlag && !vipFlag -> {
                        findNavController().navigate(R.id.action_global_payFragment)
                        false
                    }
                    else -> {
                        findNavController().navigate(R.id.action_global_loginFragment)
                        false
                    }
                }
            }
            else -> {
                block?.invoke()
                // Written after the block returns, so a block that throws consumes no free use.
                Paper.book().write("used_time", readUsedFlag + 1)
                true

            }
        }
    }

    /**
     * Rereads every switch on each gate call. Login means a non-blank token; VIP needs stored
     * vip_info with positive type, status and days, and anything missing counts as not VIP.
     */
    private fun updateFlag() {

        paySwitch = Paper.book().read("pay_switch", false)!!
        commentSwitch = Paper.book().read("comment_switch", false)!!
        commentFlag = Paper.book().read("comment_flag", false)!!
        commentTimes = Paper.book().read("comment_times", 1)!!
        val token = Paper.book().read("token", "")!!
        loginFlag = token.isNotBlank()
        val userInfo = Paper.book().read<UserInfo>("user_info", null)
        vipFlag = userInfo?.vip_info?.let {
            it.vip_type > 0 && it.status > 0 && it.days > 0
        } ?: false

    }
}
