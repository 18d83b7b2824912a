/*
 * Adapts a no-argument function b into a one-argument function, with the selector a fixing the
 * type the argument must have. In every branch, b is invoked and the argument is only cast, except
 * in the semantics branch, which writes into it. The branch decides whether to return Unit, b's
 * result or a value derived from it.
 */
package androidx.room

import core.UnitValue
import effects.EffectScope
import functions.Function0
import functions.Function1
import geometry.PointOffset
import lambdas.SwitchDisposable
import layout.Coordinates
import maths.Rounding
import ranges.FloatRange
import semantics.ProgressInfo
import semantics.SemanticsKeys
import semantics.SemanticsScope
import sqlite.SqlConnection
import units.IntPoint
import units.ScreenDensity

class m0_2(@JvmField val a: Int, @JvmField val b: Function0<Any?>) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val block = b
        return when (a) {
            // Every branch casts arg before b runs, so a wrong non-null type throws first; case 6
            // throws on null instead.
            0 -> {
                arg as SqlConnection
                block.invoke()
            }
            1 -> {
                arg as Boolean
                block.invoke()
                unit
            }
            2 -> {
                arg as Coordinates?
                block.invoke()
                unit
            }
            3 -> {
                arg as Boolean
                block.invoke()
                unit
            }
            4 -> {
                arg as ScreenDensity?
                block.invoke() as PointOffset?
            }
            5 -> {
                arg as ScreenDensity?
                // Rounded x in the high 32 bits, y fixed at zero
                val packed = (Rounding.round((block.invoke() as Number).toFloat()).toLong() shl 32) or (0L and 0xffffffffL)
                // If rounding b's value gives 3, packed is 3 shl 32 and the point is (3, 0).
                IntPoint(packed)
            }
            6 -> {
                arg!!
                block.invoke()
            }
            7 -> {
                arg as Throwable?
                block.invoke()
                unit
            }
            8 -> {
                arg as PointOffset?
                block.invoke()
                unit
            }
            9 -> {
                arg as PointOffset?
                block.invoke()
                unit
            }
            10 -> {
                val scope = arg as SemanticsScope?
                val current = block.invoke()
                // A NaN from b is reported as progress 0, always within the fixed range 0 to 1.
                val progress = (if ((current as Number).toFloat().isNaN()) null else current) as Float?
                val value = if (progress != null) progress else 0.0f
                val range = FloatRange(0.0f, 1.0f)
                val info = ProgressInfo(value, range)
                SemanticsKeys.PROGRESS_RANGE.assign(scope, info)
                unit
            }
            11 -> {
                // The incoming float is discarded and b's value is returned in its place.
                arg as Float
                (block.invoke() as Number).toFloat()
            }
            12 -> {
                arg as EffectScope
                block.invoke()
                // b runs immediately, and SwitchDisposable(1) is returned as the disposal handle.
                SwitchDisposable(1)
            }
            else -> {
                arg as Throwable?
                block.invoke()
                unit
            }
        }
    }
}
