/*
 * Holds many small callbacks in one class, and the mode given at construction picks one. Some
 * register ad config providers or log banner events, one notifies a shared observer list, and
 * modes 4 through 20 assemble format builders. Several modes create new MultiActionLambda
 * instances with other modes for their nested steps, so the steps form a tree: 4 uses 5 and 6, 8
 * uses 9, 17 uses 11 then 14, and 19 uses 12, 13 and 15. Each branch casts its receiver first, so
 * a receiver of the wrong type throws ClassCastException even where the value goes unused.
 */
package app.compose.views

import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.datastore.core.CorruptionException
import app.ads3.AdConfigProvider
import app.analytics.AnalyticsEvent
import app.config.AdConfigHolder
import app.logging.AnalyticsHolder
import com.synerix.android.purchase2.data.db.dao.EntitlementDao_Impl
import xw.a0_2
import xw.b0_2
import xw.f0_2
import xw.g0_2
import xw.m
import xw.o_2
import xw.p0_2
import xw.r1_2
import xw.r_2
import xw.z_2

/**
 * Single-argument lambdas sharing one class; [mode] selects the body.
 */
class MultiActionLambda(val mode: Int) : Function1<Any?, Any?> {

    /**
     * Any mode not listed, negative ones included, reaches the final else branch.
     */
    override fun invoke(receiver: Any?): Any? = when (mode) {
        0 -> {
            receiver as o1.i0_2
            NoOpDisposable()
        }
        1 -> {
            receiver as FrameLayout
            AdConfigHolder.get().register(AdConfigProvider(17))
            Unit
        }
        2 -> {
            receiver as b6.i_2
            AdConfigHolder.get().register(AdConfigProvider(19))
            PauseOrDisposeResult(0)
        }
        3 -> {
            receiver as FrameLayout
            AdConfigHolder.get().register(AdConfigProvider(18))
            Unit
        }
        4 -> {
            val builder = receiver as b0_2
            val dateFormat = a0_2.a.value as xw.a_2
            val dateBuilder = builder as xw.c_2
            // The format's field a is passed to j only when the format is a z_2, and other types
            // add nothing at this step.
            if (dateFormat is z_2) {
                dateBuilder.j(dateFormat.a)
            }
            // r2.c_2.m gets an array holding one lambda (mode 5, which adds 't') and a separate
            // lambda (mode 6, which adds 'T').
            r2.c_2.m(builder, arrayOf<Function1<Any?, Any?>>(MultiActionLambda(5)), MultiActionLambda(6))
            val timeFormat = g0_2.a.value as f0_2
            val timeBuilder = builder as xw.d_2
            timeBuilder.m(timeFormat.a)
            Unit
        }
        5 -> {
            val builder = receiver as b0_2
            r2.c_2.p(builder, 't')
            Unit
        }
        6 -> {
            val builder = receiver as b0_2
            r2.c_2.p(builder, 'T')
            Unit
        }
        7 -> {
            receiver as m
            Unit
        }
        8 -> {
            val builder = receiver as m
            r2.c_2.p(builder, ':')
            builder.c(p0_2.ZERO)
            // Mode 9 is the nested block, and it adds '.' and then the part built from r_2(1, 9).
            r2.c_2.U(builder, "", MultiActionLambda(9))
            Unit
        }
        9 -> {
            val builder = receiver as m
            r2.c_2.p(builder, '.')
            (builder as xw.d_2).m(zw.c_2(r_2(1, 9)))
            Unit
        }
        10 -> {
            receiver as o_2
            Unit
        }
        11 -> {
            val builder = receiver as r1_2
            r1_2.o(builder)
            r2.c_2.p(builder, ':')
            r1_2.p(builder)
            r2.c_2.U(builder, "", MultiActionLambda(14))
            Unit
        }
        12 -> {
            val builder = receiver as r1_2
            r1_2.o(builder)
            // Unlike mode 11, this chain adds no ':' and puts p inside the nested block (mode 13),
            // with q one level deeper in mode 15.
            r2.c_2.U(builder, "", MultiActionLambda(13))
            Unit
        }
        13 -> {
            val builder = receiver as r1_2
            r1_2.p(builder)
            r2.c_2.U(builder, "", MultiActionLambda(15))
            Unit
        }
        14 -> {
            val builder = receiver as r1_2
            r2.c_2.p(builder, ':')
            r1_2.q(builder)
            Unit
        }
        15 -> {
            val builder = receiver as r1_2
            r1_2.q(builder)
            Unit
        }
        16 -> {
            val builder: o_2 = receiver as r1_2
            builder.f("z")
            Unit
        }
        17 -> {
            val builder = receiver as r1_2
            // Modes 17 and 19 differ only in their nested block: 17 uses the colon chain of mode
            // 11, and 19 uses the plain chain of mode 12.
            r2.c_2.U(builder, "Z", MultiActionLambda(11))
            Unit
        }
        18 -> {
            val builder: o_2 = receiver as r1_2
            builder.f("z")
            Unit
        }
        19 -> {
            val builder = receiver as r1_2
            r2.c_2.U(builder, "Z", MultiActionLambda(12))
            Unit
        }
        20 -> {
            val builder = receiver as r1_2
            r2.c_2.p(builder, 'z')
            Unit
        }
        21 -> {
            // The lock on y1.l.c is held for the whole loop, and the size is read once beforehand,
            // so each observer listed at that moment gets the same receiver in list order.
            synchronized(y1.l.c) {
                val observers = y1.l.i
                val size = (observers as Collection<*>).size
                for (i in 0 until size) {
                    @Suppress("UNCHECKED_CAST")
                    ((observers as List<*>)[i] as Function1<Any?, Any?>).invoke(receiver)
                }
            }
            Unit
        }
        22 -> {
            receiver as y1.j_2?
            y1.l.a
            Unit
        }
        23 -> {
            receiver as CorruptionException
            zt.h0_2.y()
        }
        24 -> {
            receiver as Throwable?
            Unit
        }
        25 -> {
            receiver as FrameLayout
            val logger = AnalyticsHolder.logger
            logger.tag("ComposeBanner")
            // Modes 25 and 26 log the same event and differ only in their tag.
            logger.log(AnalyticsEvent(5))
            Unit
        }
        26 -> {
            receiver as FrameLayout
            val logger = AnalyticsHolder.logger
            logger.tag("ComposeNative")
            logger.log(AnalyticsEvent(5))
            Unit
        }
        27 -> {
            receiver as MotionEvent
            // Returns true for any MotionEvent.
            true
        }
        28 -> {
            receiver as MotionEvent
            true
        }
        else -> EntitlementDao_Impl.executeQuery(receiver as z6.a_2)
    }
}
