package com.synerix.android.ump.jsrunner.js

/**
 * A JavaScript engine that runs parser scripts; scripts call back into the app through JsCallback
 * functions.
 */
interface JsEngine {
    /**
     * A native function a script can call; args are the script's arguments, the result goes back
     * to the script.
     */
    interface JsCallback {
        fun onCallback(vararg args: Any?): Any?
    }
}
