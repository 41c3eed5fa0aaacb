/*
 * Builds the template list once from two asset folders and exposes it as LiveData for TempFragment
 * to observe.
 */
package com.example.administrator.excelthetutorial.ui.temp

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.example.administrator.excelthetutorial.base.BaseViewModel

class TempViewModel(private val context: Context) : BaseViewModel() {

    val temps: LiveData<List<TempData>> = liveData(handler) {
        kotlin.runCatching {
            val previews = context.assets.list("preview")
            val sources = context.assets.list("xlsx")
            if (previews != null && sources != null) {
                // zip pairs files by position and stops at the shorter list, so extra files in
                // either folder are dropped. If either listing is null, nothing is emitted.
                emit(previews.zip(sources).map {
                    TempData(
                        preview = "file:///android_asset/preview/${it.first}",
                        source = "xlsx/${it.second}"
                    )
                })
            }
        }
    }

}
