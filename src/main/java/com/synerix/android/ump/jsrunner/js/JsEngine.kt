package com.synerix.android.ump.jsrunner.js

/**
 * The JS engine the parser scripts run on. Native functions handed to a script implement
 * [JsCallback]: the script's arguments come in, the returned value goes back to the script.
 */
interface JsEngine {
    fun interface JsCallback {
        fun onCallback(vararg args: Any?): Any?
    }
}
