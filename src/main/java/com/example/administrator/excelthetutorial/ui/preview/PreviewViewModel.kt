/*
 * Copies a bundled asset file into the public Documents folder and reports where it ended up.
 * downloadTemp runs in viewModelScope with the base handler and keeps its work inside runCatching.
 * On success it posts the shortened path to downloadListData, and any caught error posts its text
 * to messageLiveData.
 */
package com.example.administrator.excelthetutorial.ui.preview

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.administrator.excelthetutorial.base.BaseViewModel
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PreviewViewModel(private val context: Context) : BaseViewModel() {

    val downloadListData: MutableLiveData<String> = MutableLiveData()

    fun downloadTemp(path: String): Job {
        return viewModelScope.launch(handler) {
            kotlin.runCatching {
                val targetDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                if (!targetDir.exists()) {
                    targetDir.mkdirs()
                }
                // The file takes only the last segment of the asset path, so "xlsx/a.xlsx" is
                // saved as Documents/a.xlsx. An existing file of that name is overwritten by
                // writeBytes.
                val file = File(targetDir, path.split("/").last())
                file.createNewFile()
                context.assets.open(path).use { inputStream ->
                    file.writeBytes(inputStream.readBytes())
                }
                delay(1000)
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(file.absolutePath),
                    null,
                    null
                )
                // This value becomes the posted result: "/storage/emulated/0/Documents/a.xlsx"
                // turns into "Documents/a.xlsx", and a path without that prefix passes through
                // unchanged.
                file.absolutePath.removePrefix("/storage/emulated/0/")
            }.onSuccess {
                downloadListData.postValue(it)
            }.onFailure {
                messageLiveData.postValue(it.toString())
            }
        }
    }
}
