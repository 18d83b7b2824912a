/*
 * Converts the first argument's string form from XML to JSON through JsExecutor. A missing
 * argument is logged as an error, and both that case and a conversion exception give null.
 */
package app.jsbridge

import com.synerix.android.ump.jsrunner.JsExecutor
import com.synerix.android.ump.jsrunner.js.JsEngine.JsCallback

class XmlToJsonCallback : JsCallback {
    override fun onCallback(vararg args: Any?): Any? {
        return if (args.isNotEmpty()) {
            runCatching { JsExecutor.convertXmlToJson(args[0].toString()) }.getOrNull()
        } else {
            JsExecutor.spLogger.error { "convertXmlToJson: invalid args ${args.contentToString()}" }
            null
        }
    }
}
