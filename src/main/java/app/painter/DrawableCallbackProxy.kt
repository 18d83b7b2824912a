/*
 * Routes a drawable's callbacks to one of two owners chosen by kind. Kind 0 treats target as a
 * DrawablePainter: invalidation bumps its tick and recomputes its size, and scheduling goes
 * through MainHandler. Any other kind casts target to DrawableHost and forwards each call to the
 * matching self method.
 */
package app.painter

import android.graphics.drawable.Drawable

import app.download.ui.DownloadUtils

import geometry.Size2

import images.DrawableHost

class DrawableCallbackProxy(val target: Any, val kind: Int) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        when (kind) {
            0 -> {
                val painter = target as DrawablePainter
                painter.invalidateTick.value++
                painter.size.value =
                    if (painter.drawable.intrinsicWidth >= 0 && painter.drawable.intrinsicHeight >= 0) {
                        Size2(
                            DownloadUtils.packFloats(
                                painter.drawable.intrinsicWidth,
                                painter.drawable.intrinsicHeight
                            )
                        )
                    } else {
                        Size2(9205357640488583168L)
                    }
            }

            else -> (target as DrawableHost).invalidateSelf()
        }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        when (kind) {
            0 -> MainHandler.postAtTime(what, `when`)
            else -> (target as DrawableHost).scheduleSelf(what, `when`)
        }
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        when (kind) {
            0 -> MainHandler.removeCallbacks(what)
            else -> (target as DrawableHost).unscheduleSelf(what)
        }
    }


}
