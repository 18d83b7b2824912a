package com.synerix.android.downloader.scaffold.ui.feature.splash

/**
 * The startup page from remote config (`startup_page_config`, JSON): the web page the splash may
 * open and its name for reports. Usable only when it names a page.
 */
data class PageConfig(val url: String? = null, val pageName: String? = null) {
    fun isValid(): Boolean = !url.isNullOrBlank()
}
