/*
 * Pairs a preview page URL with the asset path of its matching spreadsheet.
 */
package com.example.administrator.excelthetutorial.ui.temp

data class TempData(
    val preview: String,
    val source: String,
)
