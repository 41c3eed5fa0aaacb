/*
 * Loads the first sheet as rows of display strings, then builds the grid while recording each
 * EditText in slots with its zero-based position and starting text. save depends on that list and
 * on file, and onCreate fills both. Saving reopens the file and writes only the slots whose text
 * differs from what they last held. It then takes the new text as their baseline.
 */
package com.bin.david.smarttable

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.constant.showToast
import java.io.File
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.DataFormatter
import org.apache.poi.ss.util.CellReference
import org.apache.poi.xssf.usermodel.XSSFWorkbook

/**
 * Shows the first sheet of the workbook at extra [PATH] as a grid of EditTexts (each tagged with
 * its address, e.g. "A1"); save writes the changed cells back to the same file.
 */
class EditActivity : AppCompatActivity() {

    companion object {
        const val PATH = "path"
    }

    private class Slot(val row: Int, val col: Int, val edit: EditText, var old: String)

    private lateinit var file: File
    private val slots = arrayListOf<Slot>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_excel)
        file = File(intent.getStringExtra(PATH)!!)
        if (!file.exists()) {
            showToast("文件不存在")
            finish()
            // finish does not end this method, so the return keeps it from loading a missing file.
            return
        }
        findViewById<TextView>(R.id.fileNameText).text = file.name
        findViewById<Button>(R.id.saveButton).setOnClickListener { save() }
        initialTable(load())
    }

    /** The first sheet's cells as displayed text, row by row. */
    private fun load(): List<List<String>> = file.inputStream().use { input ->
        XSSFWorkbook(input).use { book ->
            val format = DataFormatter()
            // A row the sheet lacks becomes an empty list. lastCellNum is one past the last cell
            // index, and -1 for a row with no cells, so it is clamped to 0; ragged rows stay
            // ragged and the grid pads them.
            val sheet = book.getSheetAt(0)
            (0..sheet.lastRowNum).map { r ->
                val row = sheet.getRow(r) ?: return@map emptyList<String>()
                (0 until row.lastCellNum.coerceAtLeast(0)).map { format.formatCellValue(row.getCell(it)) }
            }
        }
    }

    /** The grid covers the data plus some spare rows and columns to type into. */
    private fun initialTable(data: List<List<String>>) {
        // For example, 3 data rows give max(8, 20) = 20 grid rows, and 30 give 35.
        val rows = maxOf(data.size + 5, 20)
        // A widest row of 4 gives max(6, 6) = 6 columns, and 10 gives 12. With no data maxOfOrNull
        // is null, so 2 against 6 gives 6.
        val cols = maxOf((data.maxOfOrNull { it.size } ?: 0) + 2, 6)
        val table = findViewById<TableLayout>(R.id.cellTable)
        table.addView(TableRow(this).apply {
            addView(TextView(this@EditActivity))
            for (c in 0 until cols) addView(header(CellReference.convertNumToColString(c)))
        })
        for (r in 0 until rows) {
            val tableRow = TableRow(this)
            tableRow.addView(header("${r + 1}"))
            for (c in 0 until cols) {
                // Cells outside the data start as "", so a spare cell left empty matches its old
                // text and is never written.
                val old = data.getOrNull(r)?.getOrNull(c) ?: ""
                val edit = EditText(this).apply {
                    setText(old)
                    tag = CellReference(r, c).formatAsString()
                    isSingleLine = true
                    minEms = 5
                }
                slots.add(Slot(r, c, edit, old))
                tableRow.addView(edit)
            }
            table.addView(tableRow)
        }
    }

    private fun header(text: String) = TextView(this).apply {
        this.text = text
        setPadding(16, 0, 16, 0)
    }

    /**
     * Only cells whose text changed are written: numbers as numbers, empty text as blank; a typed
     * cell drops its formula, and formulas are recomputed when the file is opened.
     */
    private fun save() {
        // The workbook is read in full and its input stream closed here, before outputStream below
        // truncates the same file for writing.
        val book = file.inputStream().use { XSSFWorkbook(it) }
        val sheet = book.getSheetAt(0)
        slots.filter { it.edit.text.toString() != it.old }.forEach { slot ->
            val text = slot.edit.text.toString()
            val row = sheet.getRow(slot.row) ?: sheet.createRow(slot.row)
            val cell = row.getCell(slot.col) ?: row.createCell(slot.col)
            if (cell.cellType == CellType.FORMULA) cell.removeFormula()
            // takeIf runs only after a successful parse, so last() never sees an empty string.
            // "12.5" and "1e3" become numbers, while "Infinity" parses but ends in a letter and is
            // stored as text.
            val number = text.toDoubleOrNull()?.takeIf { text.last().isDigit() }
            when {
                text.isEmpty() -> cell.setBlank()
                number != null -> cell.setCellValue(number)
                else -> cell.setCellValue(text)
            }
            slot.old = text
        }
        book.setForceFormulaRecalculation(true)
        file.outputStream().use { book.write(it) }
        book.close()
        showToast("保存成功")
    }
}
