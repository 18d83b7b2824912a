package app.event

import android.os.Bundle
import com.synerix.android.dynamicevent.model.EventItem

/** Turns the params of a dynamic event into analytics params: numbers stay numbers, the rest is text. */
object EventParams {

    fun toParams(item: EventItem): Bundle {
        val bundle = Bundle()
        item.params?.forEach { param ->
            when (val value = param.value) {
                null -> Unit
                is Int, is Long -> bundle.putLong(param.key, (value as Number).toLong())
                is Number -> bundle.putDouble(param.key, value.toDouble())
                else -> bundle.putString(param.key, value.toString())
            }
        }
        return bundle
    }
}
