/*
 * Passes the first four arguments, as strings, to JsExecutor.generateJwt and returns its result.
 * Fewer than four arguments are logged as an error and give null, as does any exception.
 */
package app.jsbridge

import com.synerix.android.ump.jsrunner.JsExecutor
import com.synerix.android.ump.jsrunner.js.JsEngine.JsCallback

class JwtCallback : JsCallback {
    override fun onCallback(vararg args: Any?): Any? {
        return if (args.size >= 4) {
            runCatching {
                JsExecutor.generateJwt(
                    args[0].toString(), args[1].toString(), args[2].toString(), args[3].toString()
                )
            }.getOrNull()
        } else {
            JsExecutor.spLogger.error { "generateJwt: invalid args ${args.contentToString()}" }
            null
        }
    }
}
