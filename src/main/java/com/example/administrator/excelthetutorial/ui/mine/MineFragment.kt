/*
 * Builds the "mine" menu list and sends each tap to a screen, the app store, or the privacy
 * policy. A stored `pay_switch` flag decides whether the first entry, the personal centre,
 * appears. The click handler maps the visible position back to the full six-entry index, and
 * `when` branches on that index. The `token` value stored with Paper decides between the user-info
 * and login screens.
 */
package com.example.administrator.excelthetutorial.ui.mine

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.example.administrator.excelthetutorial.BR
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment
import com.example.administrator.excelthetutorial.recycler.deployAdapter
import io.paperdb.Paper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MineFragment : BaseFragment() {
    private var viewModel: MineViewModel? = null

    override fun getLayout() = R.layout.mine_fragment

    override fun initialView() {
        // If the key is missing, the default is false, which hides the first entry.
        val payStatus = Paper.book().read<Boolean>("pay_switch",false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).deployAdapter(R.layout.item_mine,BR.content){
            val list = arrayListOf("个人中心","我的收藏","帮助与反馈","给我们好评","隐私政策","关于我们")
            if (!payStatus) list.removeAt(0)
            dataList = list

            onItemClick { _, _, position ->
                // The first item is hidden when payment is off, so shift back to the full list's index
                val itemPosition = if (!payStatus){
                    position + 1
                }else{
                    position
                }
                // For example, with payment off, tapping visible row 0 ("我的收藏") gives index 1,
                // which opens the collect screen.
                when(itemPosition){
                    0 -> {
                        // A missing token reads as "", so both a missing and a blank token lead to
                        // the login screen.
                        val token = Paper.book().read("token","")
                        if (token.isNotBlank()){
                            findNavController().navigate(R.id.action_mineFragment_to_userInfoFragment)
                        }else{
                            findNavController().navigate(R.id.action_mineFragment_to_loginFragment)
                        }
                    }
                    1 -> {
                        findNavController().navigate(R.id.action_mineFragment_to_collectFragment)
                    }
                    2 -> {
                        findNavController().navigate(R.id.action_mineFragment_to_opinionFragment)
                    }
                    3 -> {
                        val uri = Uri.parse("market://details?id=${requireContext().packageName}")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                    4 -> {
                        // The message comes from the yinsiMsg string, with "***" replaced by the
                        // app name and "###" replaced by the studio name.
                        findNavController().navigate(
                            R.id.action_global_policyFragment, bundleOf(
                                "title" to "隐私政策",
                                "message" to getString(R.string.yinsiMsg).replace(
                                    "***", getString(
                                        R.string.app_name
                                    )
                                ).replace("###", "示例工作室")
                            )
                        )
                    }
                    5 -> {
                        findNavController().navigate(R.id.action_mineFragment_to_aboutFragment)
                    }
                }
            }
        }
    }

    private fun clearCache(){
        // The coroutine runs on the main thread in GlobalScope and shows the dialog after 1000 ms;
        // requireContext is only called then, so the fragment must still be attached at that time.
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            AlertDialog.Builder(requireContext()).setMessage("清理缓存完成").setPositiveButton("确认",null).show()
        }
    }
}
