package com.synerix.android.ump.jsspider

/**
 * One JS spider of the site parser: its name and the script that it runs. The list of spiders is
 * read from assets or from remote config (through Gson).
 */
data class SpiderConfig(
    val name: String,
    val js: String
)
