/*
 * Starts whatever activity the manifest marks as launcher, found through the package manager
 * rather than named in code. texts walks the decor view depth-first in child order, collecting the
 * visible non-blank texts. A PNG is drawn only when the graphics mode property is NATIVE.
 */
package com.example.administrator.excelthetutorial

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The README's start command runs this through JUnitCore (it is no test: it asserts nothing). Android
 * has already made MyApplication; this starts the manifest's launcher activity, prints the texts on
 * its screen and, where native graphics run (the start script asks for them on x86), saves a PNG.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val name = launcher.component!!.className
        println("launcher: $name")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<android.app.Activity>
        val activity = Robolectric.buildActivity(type, Intent(launcher)).setup().get()
        val root = activity.window.decorView
        texts(root).ifEmpty { listOf("(this screen shows no text)") }.forEach { println("text: $it") }
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            // Both sizes are forced to at least 1, because createBitmap rejects a zero width or
            // height, which a view that was never laid out reports.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            val file = File("target/screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: ${file.absolutePath}")
        }
    }

    /**
     * A view that is INVISIBLE or GONE drops its whole subtree. Buttons and edit fields are
     * TextViews and so are included. A text of only spaces is filtered out.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
