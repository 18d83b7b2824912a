package app.compose.state

import android.os.Bundle
import androidx.compose.ui.unit.LayoutDirection
import app.analytics.EventReporter
import kotlin.coroutines.CoroutineContext

/**
 * A two-argument function whose behaviour is chosen by id: 6 joins coroutine context elements, 8
 * logs an event, 17 aligns by layout direction. (The ids that only library code reached, Compose
 * savers, intrinsics and serializer lookups written against internals, are not kept.) An argument
 * of the wrong type throws ClassCastException.
 */
internal class DispatchLambda(val id: Int) : (Any?, Any?) -> Any? {

    // The leading argument is not used; only the selector is kept.
    constructor(ignored: Int, id: Int) : this(id)

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            6 -> {
                val s = first as String
                val e = second as CoroutineContext.Element
                when {
                    // Joins context elements with ", ". The first one gets no separator: "" then A
                    // gives "A", then B gives "A, B".
                    s.isEmpty() -> e.toString()
                    else -> "$s, $e"
                }
            }

            8 -> {
                val name = first as String
                val bundle = second as Bundle?
                EventReporter.report(name, bundle)
                Unit
            }

            17 -> {
                val size = first as Int
                val half = size / 2.0f
                // Bias is 1 for any non-Ltr direction and -1 for Ltr. With size 10, Rtl gives
                // round(5 * 2) = 10 and Ltr gives 0.
                val bias = if (second as LayoutDirection != LayoutDirection.Ltr) -1.0f * -1 else -1.0f
                Math.round(half * (bias + 1))
            }

            else -> throw IllegalArgumentException("DispatchLambda id $id")
        }
    }
}
