/*
 * A JS callback that writes its arguments, comma-joined, to the debug log and always returns null.
 */
package app.jsbridge

import com.synerix.android.ump.jsrunner.JsExecutor
import com.synerix.android.ump.jsrunner.js.JsEngine.JsCallback

class DebugLogCallback : JsCallback {
    override fun onCallback(vararg args: Any?): Any? {
        if (args.isNotEmpty()) {
            JsExecutor.spLogger.debug { args.joinToString() }
        }
        return null
    }
}
