package app.jsbridge

import android.util.Base64
import com.synerix.android.ump.jsrunner.js.JsEngine

class Base64EncodeCallback : JsEngine.JsCallback {
    override fun onCallback(vararg args: Any?): Any? {
        return if (args.isEmpty()) {
            null
        } else {
            runCatching {
                if (args.size == 1) {
                    args[0].toString().let {
                        Base64.encodeToString(it.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                    }
                } else {
                    val base64Text = args[0].toString()
                    val flags = when (val argFlags = args[1]) {
                        is String -> argFlags.toInt()
                        is Int -> argFlags
                        else -> Base64.DEFAULT
                    }
                    Base64.encodeToString(base64Text.toByteArray(Charsets.UTF_8), flags)
                }
            }.getOrNull()
        }
    }
}
