package kw

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** The static holder that callers name kw.f_2: kotlin.time's DurationKt. */
object f_2 {
    /** Int.toDuration(unit). */
    @JvmStatic
    fun o(value: Int, unit: DurationUnit): Duration = value.toDuration(unit)
}
