/*
 * Wraps a one-argument callback so that switchId picks how it is applied: each branch casts the
 * argument to its expected type, then returns the callback's result, returns Unit after calling
 * it, or passes the callback on to another function.
 */
package app.ui

import android.content.Context
import android.view.View

import androidx.media3.ui.compose.PlayerSurfaceKt

import app.model.VariantEntry

// Runs one of several small single-argument actions, chosen by switchId.
class DispatchFunction1(@JvmField val switchId: Int, @JvmField val callback: (Any?) -> Any?) : (Any?) -> Any? {
    /**
     * A wrong argument type throws ClassCastException at the cast, and any id outside 0 through 7
     * takes the last branch.
     */
    override fun invoke(o: Any?): Any? = when (switchId) {
        0 -> callback(o as Long)
        1 -> PlayerSurfaceKt.a(callback, o as Context)
        2 -> {
            callback(o as Float)
            Unit
        }
        3 -> {
            callback(o as Boolean)
            Unit
        }
        4 -> l1.q0_2(o as l1.r0_2, callback)
        5 -> {
            callback(o as View)
            Unit
        }
        6 -> {
            val entry = o as VariantEntry
            an.a_2.W(com.bumptech.glide.e_2.w(arrayOf(entry)))
            callback(entry)
            Unit
        }
        7 -> {
            callback(o as xw.o_2)
            Unit
        }
        else -> {
            val snapshot = callback(o as y1.j_2) as y1.f_2
            // y1.l.d is read and reassigned while holding the lock on y1.l.c, so two callers
            // holding that lock cannot interleave the read and the write.
            synchronized(y1.l.c) {
                y1.l.d = y1.l.d.i(snapshot.g())
            }
            snapshot
        }
    }
}
