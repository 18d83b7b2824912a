package kw

import kotlin.time.Duration

/** The static holder that callers name kw.a_2: kotlin.time.Duration's members. */
object a_2 {
    /** Duration.inWholeMilliseconds. */
    @JvmStatic
    fun d(duration: Duration): Long = duration.inWholeMilliseconds
}
