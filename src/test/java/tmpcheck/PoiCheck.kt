package tmpcheck

import android.widget.Button
import android.widget.EditText
import com.bin.david.smarttable.EditActivity
import com.bin.david.smarttable.utils.EditorHelper
import com.example.administrator.excelthetutorial.R
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PoiCheck {
    @After fun stop() { stopKoin() }

    @Test fun roundTrip() {
        val app = RuntimeEnvironment.getApplication()
        EditorHelper.createExcel(app)
        EditorHelper.createExcel(app)
        val intent = shadowOf(app).nextStartedActivity
        val path = intent.getStringExtra(EditActivity.PATH)!!
        println("path: $path " + File(path).parentFile.list()!!.toList())
        var t = System.currentTimeMillis()
        File(path).inputStream().use { XSSFWorkbook(it) }.close()
        println("poi read ms: ${System.currentTimeMillis() - t}")
        t = System.currentTimeMillis()
        val act = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        println("open ms: ${System.currentTimeMillis() - t}")
        act.window.decorView.findViewWithTag<EditText>("B2").setText("hello")
        act.window.decorView.findViewWithTag<EditText>("A1").setText("12.5")
        act.findViewById<Button>(R.id.saveButton).performClick()
        File(path).inputStream().use { XSSFWorkbook(it) }.use { b ->
            val s = b.getSheetAt(0)
            println("B2=" + s.getRow(1).getCell(1).stringCellValue + " A1=" + s.getRow(0).getCell(0).numericCellValue)
        }
        val t2 = System.currentTimeMillis()
        val act2 = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        println("reopen ms: ${System.currentTimeMillis() - t2}")
        println("reopen B2=" + act2.window.decorView.findViewWithTag<EditText>("B2").text + " A1=" + act2.window.decorView.findViewWithTag<EditText>("A1").text)
    }
}
