/*
 * Robolectric tests that drive MainActivity's shown fragment and the spreadsheet editor through
 * their views, then check files on disk, Paper storage and started intents. A typical test
 * launches MainActivity, clicks a card or text, answers the storage-permission request with
 * allow(), and reads the EditActivity intent with openedPath(). The documents test fills the
 * public Documents directory with files. It then checks the file list, the "file_history" record,
 * sharing through the FileProvider and deletion after a confirmation dialog. The last test edits a
 * copy of a bundled workbook in EditActivity and reopens the saved file with Apache POI.
 */
package com.example.administrator.excelthetutorial

import android.net.Uri
import android.content.Intent
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bin.david.smarttable.EditActivity
import com.bin.david.smarttable.utils.EditorHelper
import com.example.administrator.excelthetutorial.entity.ExcelData
import com.example.administrator.excelthetutorial.recycler.RecyclerAdapter
import io.paperdb.Paper
import java.io.File
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

class SpreadsheetTest : AppTest() {
    /**
     * A getter rather than a stored File, so each use asks Environment again instead of keeping
     * the first answer.
     */
    private val docs get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)

    /**
     * Assent asks through its own fragment; this answers as the user granting both. Once a test:
     * the activity takes no second request after an answer given this way.
     */
    private fun MainActivity.allow() {
        // Runs queued main-looper work first, so the permission request has been made before
        // lastRequestedPermission is read.
        shadowOf(Looper.getMainLooper()).idle()
        val ask = shadowOf(this).lastRequestedPermission
        // Compared as sets, so the order in which read and write access were requested does not
        // matter.
        assertEquals(setOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), ask.requestedPermissions.toSet())
        // Replies with the request's own code and one grant for each of the two permissions just
        // asserted; IntArray(2) must match that count.
        onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(2) { PERMISSION_GRANTED })
        // Idles again so that work posted after the grant, such as starting the editor or loading
        // the list, has run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each call sees the next
     * one. Three clicks therefore need three calls.
     */
    private fun MainActivity.openedPath() = shadowOf(this).nextStartedActivity.let {
        // Fails if the started intent is not for EditActivity; component!! also fails on an intent
        // without an explicit component.
        assertEquals(EditActivity::class.java.name, it.component!!.className)
        it.getStringExtra(EditActivity.PATH)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)

    @Test
    fun createdCardMakesANewXlsxInDocumentsAndOpensIt() {
        // used_time is launched as 0 and is expected to read back as 1 after a file has been
        // created.
        val main = launchMain("used_time" to 0)
        main.shown().requireView().findViewById<View>(R.id.createdCardView).performClick()
        main.allow()
        // single() fails unless Documents holds exactly one file, so creating must add just one
        // file to a directory that starts empty.
        val file = docs.listFiles()!!.single()
        assertEquals("xlsx", file.extension)
        assertEquals(file.absolutePath, main.openedPath())
        // A newly created workbook is expected to have exactly one sheet.
        assertEquals(1, XSSFWorkbook(file.inputStream()).use { it.numberOfSheets })
        assertEquals(1, Paper.book().read<Int>("used_time"))
    }

    @Test
    fun documentsListOpensRecordsHistoryAndDeletesAfterAsking() {
        // The directory may not exist yet, and writeText into a missing directory would throw.
        docs.mkdirs()
        // Three xlsx files and one txt file are written; the list is expected to hold 3 rows, so
        // note.txt must be left out.
        listOf("a.xlsx", "b.xlsx", "c.xlsx", "note.txt").forEach { File(docs, it).writeText("") }
        val main = launchMain("pay_switch" to false)
        main.shown().requireView().text(R.id.moreText).performClick()
        main.allow()
        val list = main.shown().requireView().findViewById<RecyclerView>(R.id.filesRecyclerView)
        // The list fills after the grant rather than at once, so the test waits for the count
        // instead of reading it straight away.
        waitUntil { list.adapter?.itemCount == 3 }
        @Suppress("UNCHECKED_CAST")
        val items = (list.adapter as RecyclerAdapter<ExcelData>).dataList.toList()
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView as ViewGroup
        // Sorted before comparing, because row order follows the adapter and not the file names.
        assertEquals(listOf("a.xlsx", "b.xlsx", "c.xlsx"), (0..2).map { (row(it).getChildAt(0) as TextView).text.toString() }.sorted())
        (0..2).forEach {
            // Each click opens its own row's path; openedPath consumes one intent per click, so a
            // second intent from one click would break the next check.
            row(it).performClick()
            assertEquals(items[it].path, main.openedPath())
        }
        // The two latest opened, newest first.
        assertEquals(listOf(items[2], items[1]), Paper.book().read<List<ExcelData>>("file_history"))

        // As on a device, Documents lies under the external storage root that the FileProvider serves.
        ShadowEnvironment.setExternalStorageDirectory(docs.parentFile!!.toPath())
        // Shares the second row's file.
        row(1).findViewById<View>(R.id.shareImage).performClick()
        // The started activity wraps the real share intent in EXTRA_INTENT, which is where the
        // stream URI is read from.
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The file is shared as a content URI whose authority is the package name plus
        // ".provider", not as a file path.
        assertEquals("content://${main.packageName}.provider", "${uri.scheme}://${uri.authority}")
        // Only the end of the path is checked, because the rest depends on how the provider maps
        // its root.
        assertTrue(uri.path!!.endsWith(File(items[1].path).name))

        // A long click only asks first, so the file must still exist until the dialog's positive
        // button is pressed.
        row(0).performLongClick()
        assertTrue(File(items[0].path).exists())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The row is removed after the delete rather than during the click, so the test waits for
        // the count to drop from 3 to 2.
        waitUntil { list.adapter!!.itemCount == 2 }
        assertFalse(File(items[0].path).exists())
        assertEquals("已删除", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun recentFilesShowTheTwoLatestOrTheEmptyHintAndOpenOnClick() {
        val main = launchMain("pay_switch" to false)
        val home = main.shown().requireView()
        // With no history stored, the empty hint is shown and both history slots are hidden.
        assertEquals(View.VISIBLE, home.text(R.id.emptyHitText).visibility)
        assertEquals(View.GONE, home.text(R.id.historyText1).visibility)
        assertEquals(View.GONE, home.text(R.id.historyText2).visibility)

        // History is written straight into Paper with b first. The refresh click makes the home
        // view read it again, and the slots keep that stored order.
        Paper.book().write("file_history", arrayListOf(ExcelData("b.xlsx", "/d/b.xlsx"), ExcelData("a.xlsx", "/d/a.xlsx")))
        home.text(R.id.refreshText).performClick()
        assertEquals(View.GONE, home.text(R.id.emptyHitText).visibility)
        assertEquals("b.xlsx", home.text(R.id.historyText1).text.toString())
        assertEquals("a.xlsx", home.text(R.id.historyText2).text.toString())
        // Clicking a history entry also goes through the permission request before the editor is
        // started with the stored path.
        home.text(R.id.historyText2).performClick()
        main.allow()
        assertEquals("/d/a.xlsx", main.openedPath())
    }

    @Test
    fun cellTypedInTheEditorIsSavedToTheFile() {
        val app = RuntimeEnvironment.getApplication()
        // The asset is copied into filesDir, because the editor saves back to the path it is
        // given, and the assets are read-only.
        val file = File(app.filesDir, "sales.xlsx")
        app.assets.open("xlsx/01_sales.xlsx").use { input -> file.outputStream().use { input.copyTo(it) } }
        // Puts SUM(B3:C3) into D3, which is row index 2 and column index 3. It also turns forced
        // recalculation off, so the check at the end shows that saving turned it back on.
        XSSFWorkbook(file.inputStream()).use { book ->
            book.getSheetAt(0).getRow(2).createCell(3).cellFormula = "SUM(B3:C3)"
            book.forceFormulaRecalculation = false
            file.outputStream().use { book.write(it) }
        }
        // editExcel only starts EditActivity, so the activity is built from the intent it left on
        // the application's shadow.
        EditorHelper.editExcel(app, file.absolutePath)
        val editor = Robolectric.buildActivity(EditActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Cells are found by a tag holding their A1-style address. For example, A1 is row 0,
        // column 0, and E7 is row 6, column 4.
        fun cell(address: String) = editor.window.decorView.findViewWithTag<EditText>(address)
        assertEquals("月份", cell("A1").text.toString())
        assertEquals("12000", cell("B2").text.toString())
        // B2 is typed as text but must be stored as the number 13000.0. E7 lies outside the
        // asset's filled range, and D3 replaces the formula put there above.
        cell("B2").setText("13000")
        cell("E7").setText("备注")
        cell("D3").setText("160")
        editor.findViewById<Button>(R.id.saveButton).performClick()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        XSSFWorkbook(file.inputStream()).use {
            val sheet = it.getSheetAt(0)
            assertEquals("月份", sheet.getRow(0).getCell(0).stringCellValue)
            // A delta of 0.0 demands the exact value.
            assertEquals(13000.0, sheet.getRow(1).getCell(1).numericCellValue, 0.0)
            assertEquals("备注", sheet.getRow(6).getCell(4).stringCellValue)
            // Typed over, the formula is gone; formulas are recomputed on opening.
            assertEquals(CellType.NUMERIC, sheet.getRow(2).getCell(3).cellType)
            assertEquals(160.0, sheet.getRow(2).getCell(3).numericCellValue, 0.0)
            assertTrue(it.forceFormulaRecalculation)
        }
    }
}
