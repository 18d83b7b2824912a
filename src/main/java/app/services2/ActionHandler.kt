package app.services2

import app.ui.layout.PlaceAction

import android.content.Context
import android.os.Bundle

import app.analytics3.Analytics
import app.social.openAppOrStore

import com.synerix.android.downloader.scaffold.common.socialapp.AppType

import kotlin.math.roundToInt

import x2.o0_2
import x2.r0_2

/**
 * Argument slots and their types are fixed per index. A wrong type fails with ClassCastException.
 */
class ActionHandler(val index: Int) : (Any?, Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (index) {
        0  -> { Analytics.logEvent(p2 as String, p3 as Bundle?); Unit }
        1  -> { Analytics.setUserProperty(p2 as String, p3 as String); Unit }
        2  -> { // 横向放宽测量约束，布局宽度扣除放宽量
            val parentScope = p1 as r0_2
            val sign    = p2 as o0_2
            val constraints = p3 as w3.a_2
            val padding = parentScope.R(m1.b_2.a)
            val doubled = padding * 2
            val iconSize2 = sign.O(w3.b_2.i(doubled, 0, constraints.a))
            val scope   = emptyMap()
            // Example: padding 8 gives doubled 16, so a child measured 216 wide is laid out at
            // 200.
            val rl = iconSize2.a - doubled
            parentScope.t(rl, iconSize2.b, scope, m1.a_2(iconSize2, padding, 1))
        }
        3  -> { // 纵向放宽测量约束，布局高度扣除放宽量
            val parentScope = p1 as r0_2
            val sign    = p2 as o0_2
            val constraints = p3 as w3.a_2
            val padding = parentScope.R(m1.b_2.b)
            val doubled = padding * 2
            val iconSize2 = sign.O(w3.b_2.i(0, doubled, constraints.a))
            val scope   = emptyMap()
            // The height is reduced by the padding on both sides, mirroring the horizontal case
            // above.
            parentScope.t(iconSize2.a, iconSize2.b - doubled, scope, m1.a_2(iconSize2, padding, 0))
        }
        // Depending on the index, the link comes from p2 or from p3, and the other slot is
        // ignored.
        4  -> { openAppOrStore(p1 as Context, p3 as String?, AppType.X);          Unit }
        5  -> { openAppOrStore(p1 as Context, p2 as String?, AppType.THREADS);    Unit }
        6  -> { openAppOrStore(p1 as Context, p3 as String?, AppType.PINTEREST);  Unit }
        7  -> Unit
        8  -> { openAppOrStore(p1 as Context, p2 as String?, AppType.INSTAGRAM);  Unit }
        9  -> { openAppOrStore(p1 as Context, p3 as String?, AppType.FACEBOOK);   Unit }
        10 -> { openAppOrStore(p1 as Context, p3 as String?, AppType.TIKTOK);     Unit }
        11 -> { Analytics.logEvent(p2 as String, p3 as Bundle?); Unit }
        12 -> { Analytics.logEvent(p2 as String, p3 as Bundle?); Unit }
        else -> { // 按 0.562249 的宽高比布局
            val parentScope = p1 as r0_2
            val sign    = p2 as o0_2
            val constraints = p3 as w3.a_2
            // Example: 1000 × 0.562249 rounds to 562, which is then capped by the min below.
            val iconSize  = (w3.a_2.g(constraints.a) * 0.562249f).roundToInt()
            val iconSize2 = sign.O(w3.a_2.a(Math.min(w3.a_2.j(constraints.a), iconSize), constraints.a, iconSize, 0, 0, 12))
            val scope = emptyMap()
            // Width is recomputed from the measured height with the same ratio. Example: height
            // 800 gives width 450.
            parentScope.t((iconSize2.b * 0.562249f).roundToInt(), iconSize2.b, scope, PlaceAction(iconSize2, 14))
        }
    }
}
