/*
 * Serves as one callback whose type picks how it acts on a shared observable state holder. Most
 * types cast the argument and store it in state.value, while others read state.value as a flag or
 * as a function. Types 1, 9 and 18 return a computed value and all others return Unit. An argument
 * or stored value of the wrong type throws ClassCastException.
 */
package app.compose

import androidx.media3.ui.compose.PlayerSurfaceKt
import app.media.model.MediaModel
import app.startup2.m1_2
import com.android.now.batch.ui.BatchDownloadActivity
import g1.i_2
import g2.b_2
import h2.s_2
import j2.d_2
import o1.c1_2
import p3.v_2
import w3.c_2
import w3.j_2
import w3.l
import x2.y_2
import z2.k0_2
import android.os.Bundle
import android.view.View
import app.batch.BatchHolder

class CallbackDispatcher(val state: c1_2<Any?>, val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (type) {
            0 -> {
                val it = p as y_2
                state.value = it
            }
            1 -> {
                val view = p as View
                return PlayerSurfaceKt.b(state, view)
            }
            2 -> {
                val it = p as k0_2
                // Types 2, 3 and 16 call a() only while state holds true.
                if (state.value as Boolean) {
                    it.a()
                }
            }
            3 -> {
                val it = p as k0_2
                if (state.value as Boolean) {
                    it.a()
                }
            }
            4 -> {
                val it = p as String
                state.value = it
            }
            5 -> {
                val it = p as String
                // touches the activity's shared list before storing the value
                BatchDownloadActivity.items
                state.value = it
            }
            6 -> {
                val trackId = p as String
                state.value = trackId
            }
            7 -> {
                val state1 = p as y_2
                // Logs vip_show with from=loadMore once; setting state to true blocks repeats
                // while it stays true.
                if (state1.f() && !(state.value as Boolean)) {
                    val logEvent = BatchHolder.getLogEvent()
                    val params = Bundle()
                    params.putString("from", "loadMore")
                    logEvent.invoke("vip_show", params)
                    state.value = true
                }
            }
            8 -> {
                // State holds a Float callback: type 8 drops its result, while type 9 returns it
                // converted to Float.
                val it = p as Float
                @Suppress("UNCHECKED_CAST")
                val onProgress = state.value as (Float) -> Any?
                onProgress.invoke(it)
            }
            9 -> {
                val it = p as Float
                @Suppress("UNCHECKED_CAST")
                val onProgress = state.value as (Float) -> Any?
                return (onProgress.invoke(it) as Number).toFloat()
            }
            10 -> {
                val item = p as v_2
                // Items whose a.b is 200 characters or longer are ignored, and the old value
                // stays.
                if (item.a.b.length < 200) {
                    state.value = item
                }
            }
            11 -> {
                val it = p as String
                state.value = it
            }
            12 -> {
                val value = p as String
                state.value = value
            }
            13 -> {
                val offset = p as d_2
                // Long offsets pack two Float bit patterns, with x in the high 32 bits and y in
                // the low 32.
                val color = (state.value as s_2).a
                val x0 = offset.v0(m1_2.a)
                val y0 = offset.v0(m1_2.b)
                // Both ends are inset by half of y0: x0 = 100 and y0 = 20 give a start x of 10 and
                // an end x of 90, each with the low-word y of A0().
                val half = y0 / 2
                val height = Float.fromBits((offset.A0() and 0xffffffffL).toInt())
                val start = (half.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                val endHeight = Float.fromBits((offset.A0() and 0xffffffffL).toInt())
                d_2.q0(
                    offset,
                    color,
                    start,
                    ((x0 - half).toRawBits().toLong() shl 32) or (0xffffffffL and endHeight.toRawBits().toLong()),
                    y0,
                    1,
                    480
                )
            }
            14 -> {
                // The Boolean argument is only type-checked; the stored flag is toggled whatever
                // its value.
                p as Boolean
                state.value = !(state.value as Boolean)
            }
            15 -> {
                val state2 = p as MediaModel
                state.value = state2
            }
            16 -> {
                val it = p as k0_2
                if (state.value as Boolean) {
                    it.a()
                }
            }
            17 -> {
                val it = (p as l).a
                // Unwraps a and stores a fresh l around it, the same as type 19.
                state.value = l(it)
            }
            18 -> {
                p as c_2
                // Truncates each packed Float of state's b_2 toward zero and repacks the results
                // as Ints: (3.7, -2.2) becomes (3, -2).
                val x = Float.fromBits(((state.value as b_2).a shr 32).toInt()).toInt()
                val packed = (0xffffffffL and Float.fromBits(((state.value as b_2).a and 0xffffffffL).toInt()).toInt().toLong()) or
                    (x.toLong() shl 32)
                return j_2(packed)
            }
            19 -> {
                val it = (p as l).a
                state.value = l(it)
            }
            20 -> {
                val it = p as String
                state.value = it
            }
            21 -> {
                val it = p as i_2
                val value: Any?
                value = if (it.c) {
                    it.b
                } else {
                    it.a
                }
                state.value = value
            }
            22 -> {
                val it = p as List<*>
                if (state != null) {
                    state.value = it
                }
            }
            23 -> {
                // State holds a handler that receives the event; its result is dropped.
                val event = p as b_2
                @Suppress("UNCHECKED_CAST")
                val owner = state.value as (b_2) -> Any?
                owner.invoke(event)
            }
            24 -> {
                val it = p as y_2
                state.value = it
            }
            else -> {
                val it = p as y_2
                state.value = it
            }
        }
        // Reached by every type except 1, 9 and 18, which return earlier.
        return Unit
    }

}
