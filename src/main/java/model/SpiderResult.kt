package model

import app.jsbridge.JsEvalResult

/**
 * The result of a spider parse: the parsed site, a code (2000 = success, 10002 = no data), a
 * message, the parsed data, the URL the result belongs to (filled in by the chain when the spider
 * left it empty) and the script run's timing.
 */
data class SpiderResult(
    val site: String,
    val code: Int,
    val message: String,
    @JvmField val data: Any?,
    var url: String? = null,
    val jsResult: JsEvalResult? = null,
)
