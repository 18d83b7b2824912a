package app.compose.state

import android.os.Bundle
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import app.analytics.EventReporter
import app.lambda.TypeArgumentLambda
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass

/**
 * A two-argument function whose behaviour is chosen by id. Any id above 28 falls to the Offset
 * branch. An argument of the wrong type throws ClassCastException.
 */
internal class DispatchLambda(val id: Int) : (Any?, Any?) -> Any? {

    // The leading argument is not used; only the selector is kept.
    constructor(ignored: Int, id: Int) : this(id)

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            0 -> {
                val scope = first as x1.a_2
                (second as c0.m2_2).a.g()
            }

            1 -> {
                val clazz = first as KClass<*>
                val types = second as List<*>
                // The !! throws NullPointerException if R returns null for these type arguments.
                val serializers = ut.a_2.R(kx.a_2.a, types, true)!!
                val serializer = ut.a_2.D(clazz, serializers, TypeArgumentLambda(types, 5))
                serializer
            }

            2 -> {
                val clazz = first as KClass<*>
                val types = second as List<*>
                val serializers = ut.a_2.R(kx.a_2.a, types, true)!!
                val serializer = ut.a_2.D(clazz, serializers, TypeArgumentLambda(types, 6))
                // Same lookup as id 1, but the result also goes through v. A null serializer stays
                // null.
                val nullable = serializer?.let { ut.a_2.v(it) }
                nullable
            }

            3 -> {
                val composer = first as o1.n_2
                second as Int
                com.bumptech.glide.c_2.a(composer, o1.b_2.A(1))
                Unit
            }

            4 -> {
                val composer = first as o1.n_2
                second as Int
                dt.f0_2.j(composer, o1.b_2.A(1))
                Unit
            }

            5 -> {
                val composer = first as o1.n_2
                second as Int
                dt.f0_2.i(composer, o1.b_2.A(1))
                Unit
            }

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

            7 -> {
                val acc = first as CoroutineContext
                val element = second as CoroutineContext.Element
                // Any element with the same key is replaced, so the new element appears only once.
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) element
                else {
                    // The ContinuationInterceptor is always moved to the outermost position of the
                    // result.
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) CombinedContext(removed, element)
                    else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        // When only the interceptor remains, the new element goes on its left.
                        if (left === EmptyCoroutineContext) CombinedContext(element, interceptor)
                        else CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }

            8 -> {
                val name = first as String
                val bundle = second as Bundle?
                EventReporter.report(name, bundle)
                Unit
            }

            // Ids 9 to 16 reach four calls twice: 9 and 14 call A, 10 and 13 call H, 11 and 16
            // call G, 12 and 15 call b.
            9 -> (first as x2.o0_2).A(second as Int)

            10 -> (first as x2.o0_2).H(second as Int)

            11 -> (first as x2.o0_2).G(second as Int)

            12 -> (first as x2.o0_2).b(second as Int)

            13 -> (first as x2.o0_2).H(second as Int)

            14 -> (first as x2.o0_2).A(second as Int)

            15 -> (first as x2.o0_2).b(second as Int)

            16 -> (first as x2.o0_2).G(second as Int)

            17 -> {
                val size = first as Int
                val half = size / 2.0f
                // Bias is 1 for any non-Ltr direction and -1 for Ltr. With size 10, Rtl gives
                // round(5 * 2) = 10 and Ltr gives 0.
                val bias = if (second as LayoutDirection != LayoutDirection.Ltr) -1.0f * -1 else -1.0f
                Math.round(half * (bias + 1))
            }

            18 -> {
                val scope = first as x1.a_2
                val item = second as k3.h_2
                // The fields go into the array in a fixed order. The nested value is converted by
                // k3.d0_2.a with the same scope.
                com.bumptech.glide.e_2.w(arrayOf<Any?>(item.b, k3.d0_2.a(item.a, k3.d0_2.a, scope)))
            }

            19 -> {
                val scope = first as x1.a_2
                val item = second as v3.l
                item.a
            }

            20 -> {
                val scope = first as x1.a_2
                val transform = second as TextGeometricTransform
                com.bumptech.glide.e_2.w(arrayOf<Any?>(transform.scaleX, transform.skewX))
            }

            21 -> {
                val scope = first as x1.a_2
                val indent = second as TextIndent
                val firstLine = k3.d0_2.a(indent.firstLine, k3.d0_2.q, scope)
                val restLine = k3.d0_2.a(indent.restLine, k3.d0_2.q, scope)
                com.bumptech.glide.e_2.w(arrayOf<Any?>(firstLine, restLine))
            }

            22 -> {
                val scope = first as x1.a_2
                val item = second as o3.l
                item.a
            }

            23 -> {
                val scope = first as x1.a_2
                val item = second as k3.n_2
                com.bumptech.glide.e_2.w(arrayOf<Any?>(item.a, k3.d0_2.a(item.b, k3.d0_2.i, scope)))
            }

            24 -> {
                val scope = first as x1.a_2
                val item = second as v3.a_2
                item.a
            }

            25 -> {
                val scope = first as x1.a_2
                val ranges = second as List<*>
                // Each range is converted in order. An empty list gives an empty list.
                ranges.map {
                    val range = it as k3.f_2
                    k3.d0_2.a(range, k3.d0_2.b, scope)
                }
            }

            26 -> {
                val scope = first as x1.a_2
                val range = second as TextRange
                com.bumptech.glide.e_2.w(arrayOf<Any?>(range.start, range.end))
            }

            27 -> {
                val scope = first as x1.a_2
                val shadow = second as Shadow
                val color = k3.d0_2.a(shadow.color, k3.d0_2.p, scope)
                val offset = k3.d0_2.a(shadow.offset, k3.d0_2.r, scope)
                com.bumptech.glide.e_2.w(arrayOf<Any?>(color, offset, shadow.blurRadius))
            }

            28 -> {
                val scope = first as x1.a_2
                val unit = second as TextUnit?
                if (unit != null && unit == TextUnit.Unspecified) {
                    false
                } else {
                    com.bumptech.glide.e_2.w(arrayOf<Any?>(unit!!.value, unit.type))
                }
            }

            else -> {
                val scope = first as x1.a_2
                val offset = second as Offset?
                if (offset != null && offset == Offset.Unspecified) {
                    false
                } else {
                    com.bumptech.glide.e_2.w(arrayOf<Any?>(offset!!.x, offset.y))
                }
            }
        }
    }
}
