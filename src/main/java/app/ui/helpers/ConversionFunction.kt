/*
 * With i of 0 it delegates to va_2.a; otherwise it writes to the given OutputBuilder, with ':'
 * written first when appendColon is set, and returns Unit.
 */
package app.ui.helpers

import chars.CharAppender

import com.inmobi.media.ci_2
import com.inmobi.media.va_2

import formatting.OutputBuilder

class ConversionFunction(
    private val appendColon: Boolean,
    private val i: Int
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = when (i) {
        0 -> {
            va_2.a(appendColon, it as ci_2)
        }
        else -> {
            val output = it as OutputBuilder
            if (appendColon) CharAppender.append(output, ':')
            OutputBuilder.writeValue(output)
            Unit
        }
    }
}
