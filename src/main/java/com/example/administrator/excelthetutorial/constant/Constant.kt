/*
 * Top-level compile-time constants: string keys, a success code of 200, and named zero and
 * empty-string values, so other code can refer to them by name.
 */
package com.example.administrator.excelthetutorial.constant

const val PID = "pid"
const val TITLE = "title"
const val URL = "url"
const val PATH = "path"
const val HOTSX = "hotsx"
const val MINE_CLASS = "mine_class"
const val ASSETS = "assets"
const val VIP = "vip"
const val COLLECTION = "collection"
const val HISTORY = "history"
const val FILE_HISTORY = "file_history"
const val START_FLAG = "start_flag"

const val SUCCESS_CODE = 200
const val MESSAGE = "message"
const val zero = 0

const val empty = ""
