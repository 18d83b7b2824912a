/*
 * Runs one of several unrelated callbacks picked by `kind`, with `view`, `tag` and `handler`
 * carrying that branch's inputs as untyped values that are cast only when `invoke` runs. So a
 * handler built with arguments that don't match its `kind` fails with a ClassCastException at call
 * time, not at construction. Branches 2 and 3 feed entries into a scope passed as the argument.
 * Branch 1 moves a key from one map to another. The default branch rebinds a banner ad inside a
 * FrameLayout and returns a BannerPauseEffect.
 */
package app.ui.helpers

import android.app.RemoteAction
import android.content.Context
import android.os.Build
import android.widget.FrameLayout
import androidx.compose.ui.util.fastForEach
import app.action.dispatch.ActionDispatcher
import com.inmobi.media.ya_2
import gy.AnalyticsHolder
import mw.u1_2
import nf.BannerViews
import o1.i0_2
import x1.c_2
import x1.h_2
import xb.AdLoader
import app.nativeview.BannerPauseEffect

class ComposeActionHandler(
    val view: Any?,
    val tag: Any?,
    val handler: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Pins `kind` to 4, which no case matches, so handlers built here always take the banner
     * branch.
     */
    constructor(view: FrameLayout, handler: AdLoader, tag: String) : this(
        view = view,
        tag = tag,
        handler = handler,
        kind = 4
    )

    override fun invoke(o2: Any?): Any? {
        return when (kind) {
            0 -> ya_2.a(
                this.view as ya_2,
                tag as String,
                handler as u1_2,
                o2 as Throwable
            )
            1 -> {
                o2 as i0_2
                val holder = view as c_2
                // If `holder.b.b(tag)` already reports the key, this throws
                // IllegalArgumentException before `holder.a` or `holder.b` is touched.
                require(!holder.b.b(tag)) {
                    "Key $tag was used multiple times "
                }
                // Takes the key out of `holder.a` before storing the handler in `holder.b`, so the
                // key ends up in `holder.b` only.
                holder.a.remove(tag)
                holder.b.m(tag, this.handler as h_2)
                b6.f_2(holder, tag, this.handler, 1)
            }
            2 -> {
                val scope = o2 as f0.d_2
                (view as w0.c_2).a.fastForEach {
                    when (it) {
                        is w0.d_2 -> {
                            f0.d_2.b(
                                scope,
                                dh.i_2(it, 8),
                                if (it.c == 0) {
                                    null
                                } else {
                                    w1.b_2(-1930700965, bh.g_2(it, 11), true)
                                },
                                ActionDispatcher(18, it, handler as w0.g_2),
                                6
                            )
                        }
                        is w0.h_2 -> {
                            // The whole branch is skipped below API 28, since
                            // `RemoteAction.shouldShowIcon` used below exists only from API 28.
                            if (Build.VERSION.SDK_INT < 28) {
                                return@fastForEach
                            }

                            @Suppress("NAME_SHADOWING")
                            val it1 = it

                            @Suppress("NAME_SHADOWING")
                            val tag = tag as Context? ?: return@fastForEach


                            val actionIndex = it1.c
                            val notificationAction = it1.b
                            // A negative index adds the whole entry, with its own icon if any,
                            // dispatched through ActionDispatcher kind 19.
                            if (actionIndex < 0) {
                                f0.d_2.b(
                                    scope,
                                    dh.i_2(notificationAction, 9),
                                    notificationAction.icon?.let { icon ->
                                        w1.b_2(-1123224187, bh.g_2(icon, 12), true)
                                    },
                                    ActionDispatcher(19, tag, notificationAction),
                                    6
                                )
                                return@fastForEach
                            }
                            // A non-negative index must lie within `actions`, and that element
                            // must be a RemoteAction.
                            val remoteAction =
                                notificationAction.actions[actionIndex] as RemoteAction
                            val isPrimary = actionIndex == 0
                            f0.d_2.b(
                                scope,
                                dh.i_2(remoteAction, 10),
                                if (!isPrimary && !remoteAction.shouldShowIcon()) {
                                    null
                                } else {
                                    w1.b_2(-1261173016, bh.g_2(remoteAction, 13), true)
                                },
                                y0.k_2(remoteAction, 1),
                                6
                            )

                        }
                        is w0.f_2 -> {
                            val a2 = f0.b_2.a
                            // These items add the shared `f0.b_2.a` value straight to `scope.a`,
                            // with no content or dispatcher.
                            scope.a.add(a2)
                        }
                    }
                }
                Unit
            }
            3 -> {
                val gridScope = o2 as n0.g_2
                val list0 = view as ArrayList<*>
                val p1 = list0.size
                val contentType = a4.h_2(4, list0)
                val function1 = tag as Function1<*, *>
                val itemContent = za.e_2(list0, function1, this.handler as za.a_2)

                val function4 = w1.b_2(699646206, itemContent, true)
                // Registers one item per list element, e.g. a list of 5 elements gives a count of
                // 5, with no key function.
                gridScope.n(p1, null, contentType, function4)
                Unit
            }
            else -> {
                handler as AdLoader
                o2 as b6.i_2
                val a1 = AnalyticsHolder.instance
                a1.tag("ComposeBanner")
                a1.debug(z7.e_2(4))
                val nativeView1 = view as FrameLayout
                // Any loader already attached to the banner is destroyed first, and a failure in
                // `destroy` is swallowed.
                BannerViews.findBanner(nativeView1)?.let { nativeAdView ->
                    nativeAdView.adLoader?.let { adIcon ->
                        runCatching {
                            adIcon.destroy()
                        }
                    }
                }
                BannerViews.findBanner(nativeView1)?.also {
                    val placement = tag as String
                    runCatching {
                        // A failing bind only prints its stack trace, so the pause effect below is
                        // still returned.
                        it.bind(handler, placement)
                    }.exceptionOrNull()?.printStackTrace()
                }
                BannerPauseEffect(o2, nativeView1, 0)
            }
        }
    }
}
