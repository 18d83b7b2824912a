/*
 * Composes the guide pager header as a laid-out node holding one call that receives an optional
 * close icon, the how-to-download title and a close action, followed by a divider. The close
 * action is remembered in the composer and rebuilt only when the listener or tracker changes, so
 * one ActionRouter is reused across recompositions. The whole body is skipped when the modifier is
 * unchanged and the composer allows skipping.
 */
package app.guide

import app.analytics.PlayerAnalyticsTracker
import actions.ActionRouter
import pager.GuidePagerScope
import res.getStringResource
import lanrimex.twitter.videoindir.savegif.twdown.R
import app.batchvip.ComposeUtils
import o1.*

class GuidePagerContent(
    val hideClose: Boolean,
    val listener: (Any?, Any?, Any?) -> Any?,
    val analyticsTracker: PlayerAnalyticsTracker,
    val statusBarInsets: o1.a1_2
) : Function4<GuidePagerScope, a2.r_2, o1.n_2, Int, Unit>
{

    override fun invoke(scope: GuidePagerScope, modifier: a2.r_2, composer: o1.n_2, changed: Int) {
        var dirty = changed
        // If the caller did not mark the modifier's state, compare it with the remembered one and
        // set bit 32 for changed or 16 for unchanged.
        if ((dirty and 0x30) == 0) {
            dirty = dirty or (if ((composer as o1.s_2).f(modifier)) 32 else 16)
        }
        if ((dirty and 0x91) == 144 && (composer as o1.s_2).B()) {
            composer.S()
        } else {
            val measurePolicy = k0.r_2.a(k0.h_2.c, a2.d_2.m, composer, 0)
            val impl = composer as o1.s_2
            val compositeKeyHash = impl.T.hashCode()
            val localMap = impl.l()
            val modifierComputed = a2.a_2.c(modifier, composer)
            val constructor = z2.j_2.b

            impl.b0()
            // A new node is created during insertion; otherwise the existing one is reused.
            if (impl.S) {
                impl.k(constructor)
            } else {
                impl.l0()
            }
            o1.b_2.x(measurePolicy, composer, z2.j_2.f)
            o1.b_2.x(localMap, composer, z2.j_2.e)
            val setCompositeKeyHash = z2.j_2.g

            // The key hash is written only during insertion or when it differs from the stored
            // value.
            if (impl.S || impl.M() != compositeKeyHash) {
                x9.a_2.l(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
            }
            o1.b_2.x(modifierComputed, composer, z2.j_2.d)
            // hideClose removes the icon by passing 0 instead of the close drawable.
            val closeResId = if (this@GuidePagerContent.hideClose) 0 else R.drawable.ic_close
            val stringResource = getStringResource(composer, R.string.how_to_download)

            impl.X(-1746271574)
            val listener = this@GuidePagerContent.listener
            val listenerChanged = impl.f(listener)
            val tracker = this@GuidePagerContent.analyticsTracker
            val invalid = listenerChanged or impl.h(tracker)
            var onClose = impl.M()
            // A missing slot value or a changed listener or tracker forces a fresh ActionRouter,
            // which is stored for later recompositions.
            if (invalid || onClose === o1.m.a) {
                onClose = ActionRouter(listener, tracker, this@GuidePagerContent.statusBarInsets, 8)
                impl.i0(onClose)
            }
            val onCloseAction = onClose as () -> Any?
            impl.p(false)

            com.bumptech.glide.e_2.r(null, closeResId, stringResource, onCloseAction, composer, 0, 1)
            ComposeUtils.Divider(null, 0.0F, composer, 0, 3)
            impl.p(true)
        }
    }
}
