/*
 * Extension helpers on Context, Fragment and String. They read the status bar height from the
 * platform's dimension resource and strip the primary external-storage prefix from paths. They
 * also move a file into the DCIM Camera folder, or the app's movies folder, and announce it to the
 * media scanner, and they show short toasts.
 */
package com.example.administrator.excelthetutorial.constant

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.Toast

import androidx.fragment.app.Fragment

import java.io.File

fun Context.statusBarHeight(): Int {
    var statusBarHeight = 0
    // Looks up the framework's status_bar_height dimen by name; getIdentifier returns 0 when it is
    // absent, so the height stays 0 then.
    resources.getIdentifier("status_bar_height", "dimen", "android").also {
        if (it > 0) {
            statusBarHeight = resources.getDimensionPixelSize(it)
        }
    }
    return statusBarHeight
}

fun Fragment.statusHeight(): Int {
    var statusBarHeight = 0
    resources.getIdentifier("status_bar_height", "dimen", "android").also {
        if (it > 0) {
            statusBarHeight = resources.getDimensionPixelSize(it)
        }
    }
    return statusBarHeight
}

fun String.toReadPath(): String {
    val rootPath = "/storage/emulated/0/"
    // Only a path starting with this exact root loses it; for example
    // "/storage/emulated/0/Download/a.xls" becomes "Download/a.xls", and other paths come back
    // unchanged.
    return removePrefix(rootPath)
}

fun Context.moveFile(filePath: String): String {
    val storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
    var path: File?
    path = if (storage != null) {
        File(storage, "Camera").also {
            if (!it.exists()) {
                it.mkdir()
            }
        }
    } else {
        getExternalFilesDir(Environment.DIRECTORY_MOVIES)
    }
    val file =
        File(path, File(filePath).name)
    val fileSource = File(filePath)
    // Copies with overwrite and then deletes the source, so a same-named file already in the
    // target folder is replaced.
    fileSource.copyTo(file, true)
    fileSource.delete()
    // Asks the media scanner to index the moved file at its new location.
    this.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
    return file.absolutePath
}

fun Context.getMoviesPath(): String {
    val storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
    var path: File?
    if (storage != null) {
        path = File(storage, "Camera")
        if (!path.isDirectory) {
            path.mkdir()
        }
        path.path?.let {
            return it
        }
    }
    // Falls back to the app-specific movies directory when the public DCIM directory is
    // unavailable.
    return getExternalFilesDir(Environment.DIRECTORY_MOVIES)?.path.toString()
}

fun Context.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
