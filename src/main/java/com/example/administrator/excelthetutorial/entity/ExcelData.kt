/*
 * Holds two read-only strings, name and path; equality and copy compare both.
 */
package com.example.administrator.excelthetutorial.entity

data class ExcelData(val name: String,val path: String)
