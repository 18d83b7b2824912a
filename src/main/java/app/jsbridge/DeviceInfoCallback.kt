/*
 * Answers a JS call with a JSON string describing the device, and ignores any arguments. The
 * string holds fixed platform names, fields from android.os.Build, the SDK level, and the default
 * locale's language and time zone id.
 */
package app.jsbridge

import android.os.Build
import com.synerix.android.ump.jsrunner.js.JsEngine.JsCallback
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

class DeviceInfoCallback : JsCallback {
    /**
     * runCatching turns any exception raised while building the JSON into a null result.
     */
    override fun onCallback(vararg args: Any?): Any? = runCatching {
        JSONObject(
            mapOf(
                "platform" to "Android",
                "os" to "Android",
                "osVersion" to Build.VERSION.RELEASE,
                "model" to Build.MODEL,
                "manufacturer" to Build.MANUFACTURER,
                "brand" to Build.BRAND,
                "product" to Build.PRODUCT,
                "device" to Build.DEVICE,
                "display" to Build.DISPLAY,
                "hardware" to Build.HARDWARE,
                "id" to Build.ID,
                "user" to Build.USER,
                "host" to Build.HOST,
                "tags" to Build.TAGS,
                "type" to Build.TYPE,
                "time" to Build.TIME,
                "fingerprint" to Build.FINGERPRINT,
                "sdk" to Build.VERSION.SDK_INT,
                "lang" to Locale.getDefault().language,
                "timezone" to TimeZone.getDefault().id,
            )
        ).toString()
    }.getOrNull()
}
