/*
 * Applies a fixed long value to a builder or drawing receiver chosen by kind, as a one-argument
 * function. Each branch casts its argument to the receiver type it expects. Kind 0 returns null,
 * kind 1 returns the draw result, and the last branch turns the value into a label by scanning
 * threshold pairs.
 */
package app.task.lambda

import analytics.EventBuilder
import chain.ChainBuilder
import com.inmobi.media.I2
import com.inmobi.media.q_2
import draw.DrawScope
import graph.Bias
import graph.Edge
import graph.SpanPlacement
import graphics.ClipSpec
import params.ParamsBuilder
import text.HandleType
import app.analytics3.LazyKeys
import app.storage.DrawLambda
import app.util.CommonUtils

/**
 * Every kind other than 0 to 3 takes the threshold branch.
 */
class LongArgFunction(val value: Long, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> run {
                val builder = arg as EventBuilder
                builder.put(EventKeys.valueKey, value)
                null
            }
            1 -> run {
                val drawScope = arg as DrawScope
                // The width sits in the upper 32 bits of the packed size
                val radius = Float.fromBits((drawScope.cacheParams.size() shr 32).toInt()) / 2f
                // The radius is half the width, so a packed width of 200f gives a radius of 100f.
                val bitmap = CommonUtils.buildCircleBitmap(drawScope, radius)
                val degrees = value
                val width = ClipSpec(degrees, 5)
                drawScope.draw(DrawLambda(radius, bitmap, width, 2))
            }
            2 -> run {
                val builder = arg as ChainBuilder
                val anchor = Edge.Start
                val handleType = HandleType.Cursor
                val bias = Bias.Middle
                val span = value
                // value becomes the span of a single step anchored at the start edge.
                builder.addStep(anchor, SpanPlacement(handleType, span, bias, true))
                Unit
            }
            3 -> run {
                val offset = value
                val input = arg as I2
                q_2.a(offset, input)
            }
            else -> run {
                val builder = arg as ParamsBuilder
                // The fallback below reads the list again instead of reusing thresholds.
                val thresholds = LazyKeys.second.value as List<*>
                var matched: Pair<*, *>? = null

                // Find the first threshold that is not greater than our value
                for (item in thresholds) {
                    val pair = item as Pair<*, *>
                    val threshold = (pair.first as Number).toLong()
                    // The first pair at or below value wins, so the list order matters. With pairs
                    // (1000, K) and (0, N) and a value of 500, the label is N.
                    if (threshold <= value) {
                        matched = pair
                        break
                    }
                }

                // If no threshold matched, use the last value
                val result = (matched ?: (LazyKeys.second.value as List<*>).last() as Pair<*, *>).second as String
                builder.put("number", result)
                Unit
            }
        }
    }
}
