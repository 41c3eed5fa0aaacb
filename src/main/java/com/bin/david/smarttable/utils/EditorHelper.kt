/*
 * Both functions end in EditActivity. createExcel first writes a new one-sheet workbook and then
 * passes its absolute path to editExcel, which only starts the editor with that path as the PATH
 * extra.
 */
package com.bin.david.smarttable.utils

import android.content.Context
import android.content.Intent
import android.os.Environment
import com.bin.david.smarttable.EditActivity
import java.io.File
import org.apache.poi.xssf.usermodel.XSSFWorkbook

object EditorHelper {

    /**
     * Writes an empty workbook to the public Documents folder (the one DocsFragment lists) under
     * the first free name "新建表格n.xlsx", then opens it.
     */
    fun createExcel(context: Context) {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        var n = 1
        // Takes the lowest free number: with 新建表格1 and 新建表格2 present n ends at 3, and if only
        // 新建表格2 exists, 1 is used.
        while (File(dir, "新建表格$n.xlsx").exists()) n++
        val file = File(dir, "新建表格$n.xlsx")
        XSSFWorkbook().use { book ->
            book.createSheet("Sheet1")
            file.outputStream().use { book.write(it) }
        }
        editExcel(context, file.absolutePath)
    }

    fun editExcel(context: Context, path: String) {
        // The context may be an application context, so the activity gets a task of its own.
        context.startActivity(
            Intent(context, EditActivity::class.java)
                .putExtra(EditActivity.PATH, path)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
