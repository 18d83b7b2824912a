/*
 * Lazily built log message: invoking it formats one of three texts from the float value and the
 * payload, chosen by kind.
 */
package app.config2

import java.io.Serializable
import kotlin.jvm.internal.Ref

class DeferredLog : () -> Any {
    val payload: Serializable?
    val value: Float
    val kind: Int

    constructor(value: Float, kind: Int, payload: Any?) : super() {
        this.kind = kind
        this.payload = payload as Serializable?
        this.value = value
    }

    constructor(value: Float, payload: Ref.FloatRef) : super() {
        this.kind = 1
        this.value = value
        this.payload = payload
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> "key: $payload, result(Float): $value"
            1 -> {
                // The FloatRef is read at invoke time, so the message shows its value at that
                // moment, not at construction.
                val totalRevenue = (payload as Ref.FloatRef).element
                "logAdRevenue: add totalRevenue to local, adValue=$value, totalRevenue=$totalRevenue"
            }
            else -> " task status: $payload process: $value"
        }
    }
}
