/*
 * Holds mutable fields, all defaulted, so it can be built with no arguments and filled in later.
 */
package com.example.administrator.excelthetutorial.entity

data class ItemData(var title: String = "", var desc: String = "", var resId: Int = 0, var pid: String = "", var url:String = "") {
}
