package app.commons

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date formats by pattern. SimpleDateFormat is not thread-safe, so each thread keeps its own.
 */
object DateFormatCache {

    private val formats = object : ThreadLocal<HashMap<String, DateFormat>>() {
        override fun initialValue(): HashMap<String, DateFormat> = HashMap()
    }

    fun get(pattern: String): DateFormat {
        return formats.get()!!.getOrPut(pattern) { SimpleDateFormat(pattern, Locale.US) }
    }
}
