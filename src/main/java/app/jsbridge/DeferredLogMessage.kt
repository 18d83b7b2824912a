package app.jsbridge

import app.timeformat.TimestampFormatter
import app.util3.AppInfo
import com.synerix.android.ump.jsrunner.JsExecutor

class DeferredLogMessage(
    private val elapsedMillis: Long,
    private val kind: Int,
) : Function0<Any?> {
    override operator fun invoke(): Any? = when (kind) {
        0 -> JsExecutor.elapsedTimeMessage(elapsedMillis)
        1 -> "onAppFirstOpen at " + TimestampFormatter.formatTimestamp(elapsedMillis)
        2 -> {
            val isCountryKnown = AppInfo.isCountryKnown()
            "SplashActivity:: waitDeliverySuccess: isDelivery=$isCountryKnown, take: ${elapsedMillis}ms"
        }

        else -> {
            "Startup succeed, take ${elapsedMillis}ms"
                .let { "------------------------------------------------------\n$it\n------------------------------------------------------" }
        }
    }
}
