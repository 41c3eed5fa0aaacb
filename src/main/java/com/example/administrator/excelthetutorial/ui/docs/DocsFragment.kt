/*
 * Lists the .xlsx files directly inside the public Documents directory and handles taps, long
 * presses and sharing for each row. initialFiles scans the directory on an IO thread through
 * obtainDocs, then binds the result on the main thread. Tapping a row adds it to a two-entry
 * history saved with Paper and opens it through EditorHelper. Long-pressing asks before deleting,
 * and each row's share image sends the file through a FileProvider URI. The adapter field is
 * assigned when the list is bound and is read later by the delete handler.
 */
package com.example.administrator.excelthetutorial.ui.docs

import android.content.Intent
import android.os.Environment
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bin.david.smarttable.utils.EditorHelper
import com.example.administrator.excelthetutorial.BR
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment
import com.example.administrator.excelthetutorial.entity.ExcelData
import com.example.administrator.excelthetutorial.recycler.RecyclerAdapter
import com.example.administrator.excelthetutorial.recycler.deployAdapter
import io.paperdb.Paper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DocsFragment : BaseFragment() {


    override fun getLayout(): Int {
        return R.layout.docs_fragment
    }

    override fun initialView() {
        initialFiles()
    }

    private lateinit var adapter: RecyclerAdapter<ExcelData>
    /**
     * Runs on the main thread so the view lookup and adapter setup happen there, while obtainDocs
     * moves the disk scan to IO.
     */
    private fun initialFiles() = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
        // Copies into a mutable list because the delete handler removes rows from the adapter's
        // list.
        val list = obtainDocs().toMutableList()
        adapter = view!!.findViewById<RecyclerView>(R.id.filesRecyclerView).deployAdapter(R.layout.item_excel_doc, BR.data) {
            dataList = list
            onItemClick { _, item, position ->
                checkFreeTimes {
                    history(item)
                    EditorHelper.editExcel(requireContext(), item.path)

                }
            }
            onItemLongClick { _, item, position ->
                AlertDialog.Builder(requireContext())
                        .setMessage("确认永久删除此文件？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除") { dialog, which ->
                            runCatching { File(item.path).delete() }.also {
                                // runCatching turns a thrown exception into a failure, and
                                // getOrDefault(false) treats that the same as delete returning
                                // false. Either way only the failure message runs.
                                if (it.getOrDefault(false)) {
                                    toast("已删除")
                                    // The row is removed from the data first and then reported, so
                                    // the adapter's count matches what RecyclerView expects.
                                    adapter.dataList.removeAt(position)
                                    adapter.notifyItemRemoved(position)
                                }
                                if (!it.getOrDefault(false)) {
                                    toast("删除失败")
                                }
                            }
                        }
                        .show()
            }
            onConvert { holder, item, _ ->
                val image = holder.convertView.findViewById<ImageView>(R.id.shareImage)
                image.setOnClickListener {
                    val file = File(item.path)
                    // The authority is the app package name plus ".provider", and it must match a
                    // FileProvider declared under that authority.
                    val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file)
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.type = "*/*"
                    startActivity(Intent.createChooser(intent,"分享"))
                }
            }
        }
    }


    /**
     * Records an opened file in the stored history, which holds at most two entries.
     */
    fun history(excelData: ExcelData) {
        val list = Paper.book().read("file_history", arrayListOf<ExcelData>())
        // Below capacity the new entry goes to the front: [] plus A gives [A], then B gives [B,
        // A]. There is no duplicate check, so opening A twice gives [A, A].
        if (list!!.size < 2) {
            list.add(0, excelData)
        } else {
            // Newest first: at capacity, [B, A] plus C gives [C, B].
            val file = list.first().copy()
            list.clear()
            list.add(excelData)
            list.add(file)
        }
        // Saves the list back under the same key that is read above.
        Paper.book().write("file_history", list)
    }

    suspend fun obtainDocs(): List<ExcelData> = withContext(Dispatchers.IO) {
        val documentsRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        if (!documentsRoot.exists()) {
            documentsRoot.mkdir()
        }
        // The scan covers only the top level, and the match is case-sensitive, so "a.xlsx" is
        // listed but "b.XLSX" and "c.xls" are not. A null from listFiles gives an empty list.
        documentsRoot.listFiles()?.filter {  it.extension=="xlsx" }?.map { ExcelData(it.name, it.absolutePath) } ?: arrayListOf()
    }



}
