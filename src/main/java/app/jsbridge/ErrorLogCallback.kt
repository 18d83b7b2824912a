/*
 * A JS callback that writes its arguments, comma-joined, to the error log and always returns null.
 */
package app.jsbridge

import com.synerix.android.ump.jsrunner.JsExecutor
import com.synerix.android.ump.jsrunner.js.JsEngine.JsCallback

class ErrorLogCallback : JsCallback {
    override fun onCallback(vararg args: Any?): Any? {
        if (args.isNotEmpty()) {
            JsExecutor.spLogger.error { args.joinToString() }
        }
        return null
    }
}
