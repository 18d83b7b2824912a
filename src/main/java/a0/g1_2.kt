/*
 * Each call takes an elapsed-realtime Long and computes a new value with l, passing that time
 * twice. The new value goes to e_2.l together with the stored fields, and only after that is it
 * written into the shared reference a.
 */
package a0

import kotlin.jvm.internal.Ref

class g1_2(@JvmField val a: Ref.ObjectRef<Any?>, @JvmField val b: Any?, @JvmField val c: j_2, @JvmField val d: s_2, @JvmField val e: n_2, @JvmField val f: Float, @JvmField val g: Function1<Any?, Unit>) : Function1<Any?, Unit> {
    override fun invoke(elapsedRealtimeMillis: Any?) {
        // A non-Long argument fails here with ClassCastException before any work is done.
        elapsedRealtimeMillis as Long
        l(
            b,
            c.e(),
            d,
            elapsedRealtimeMillis,
            c.g(),
            elapsedRealtimeMillis,
            h1_2(e, 1)
        )
            .also {
                e_2.l(
                    it,
                    elapsedRealtimeMillis,
                    f,
                    c,
                    e,
                    g
                )
            }.let {
                a.element = it
            }
    }
}
