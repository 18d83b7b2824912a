package app.jsbridge

import android.util.Base64
import com.synerix.android.ump.jsrunner.js.JsEngine

class Base64DecodeCallback : JsEngine.JsCallback {
    override fun onCallback(vararg args: Any?): Any? {
        return if (args.isEmpty()) {
            null
        } else {
            runCatching {
                (if (args.size == 1) {
                    val base64Text = args[0].toString()
                    Base64.decode(base64Text, Base64.DEFAULT)
                } else {
                    val base64Text = args[0].toString()
                    val flags = when (val argFlags = args[1]) {
                        is String -> argFlags.toInt()
                        is Int -> argFlags
                        else -> Base64.DEFAULT
                    }
                    Base64.decode(base64Text, flags)
                }).let { String(it, Charsets.UTF_8) }
            }.getOrNull()
        }
    }
}
