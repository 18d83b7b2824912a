/*
 * Packs many unrelated one-argument callbacks into one Function1 whose selector chooses the body
 * to run. Each body casts first and second to the objects it captured and casts p1 to its own
 * argument type. The bodies cover layout placement, drawing, font resolution and caching, locale
 * changes with analytics events, and lazy list setup. A wrong selector or a mismatched captured
 * type shows up only as a ClassCastException when the callback is invoked.
 */
package k0

import app.analytics3.Analytics
import android.graphics.Matrix
import android.graphics.Typeface
import android.os.Build
import android.view.View
import com.synerix.android.downloader.downloading.data.LoadingTask
import app.download.actions.DownloadListViewModel
import grid.GridItemKeyHolder
import items.ItemSource
import java.util.concurrent.CancellationException
import app.dispatch.b4_2
import app.dispatch.h3_2
import app.dispatch.p4_2
import language.ListItemColors
import locale.ScrollViaApi
import main.HistoryPagesFactory
import main.MainViewModel
import o1.b2_2
import o1.z2_2
import app.player.PostListViewModel
import post.PostResource
import post.VariantEntry
import privacy.PrivacyHelper
import settings.ActionDispatcher
import t0.f2_2
import t0.g2_2
import app.darktheme.DownloaderColorScheme
import app.analytics.PlayerAnalyticsTracker

/**
 * first and second must match the types that the chosen selector branch casts them to, and some
 * branches accept null for one of them. Selector values above 28 fall through to the placement
 * body in the else branch.
 */
class SwitchLambda(
    @JvmField val selector: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {
    // The selector picks which of the merged lambda bodies runs.
    override operator fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            val scope = p1 as x2.b1_2
            val node = first as f1_2
            val placeable = second as x2.c1_2
            // node.s chooses which of the two x2.b1_2 placement calls receives the converted
            // node.o and node.p coordinates.
            if (node.s) {
                x2.b1_2.h(scope, placeable, scope.R(node.o), scope.R(node.p))
            } else {
                x2.b1_2.f(scope, placeable, scope.R(node.o), scope.R(node.p))
            }
            Unit
        }
        1 -> {
            val holder = first as x1_2
            val rootView = second as View
            // holder.t counts how many times this runs, so the listeners are attached only on the
            // first call while later calls just raise the count.
            if (holder.t == 0) {
                val onAttachListener = holder.u
                e5.k0_2.j(rootView, onAttachListener)
                // Insets are requested right away only when the view is already attached;
                // otherwise only the attach listener added next is registered.
                if (rootView.isAttachedToWindow) rootView.requestApplyInsets()
                rootView.addOnAttachStateChangeListener(onAttachListener)
                e5.s0_2.p(rootView, onAttachListener)
            }
            holder.t++
            a0.q0_2(6, holder, rootView)
        }
        2 -> {
            // The resource is stored before the second holder is set to true, so anything that
            // reacts to the flag can already read the new resource.
            val resource = p1 as PostResource
            (first as o1.c1_2).setValue(resource)
            (second as o1.c1_2).setValue(true)
            Unit
        }
        3 -> {
            val layer = p1 as h2.i0_2
            val scrollHolder = first as b4_2
            val offsetFloat = scrollHolder.d.j as o1.g1_2
            val scrollRange = offsetFloat.g()
            // The low 32 bits of layer.r are read back as a float and used as the divisor below.
            val h = Float.fromBits((0xffffffffL and layer.r).toInt())
            // A NaN value or a zero divisor skips the update. Example: with scrollRange 50 and h
            // 100, the ratio passed in is 1.5.
            if (!java.lang.Float.isNaN(scrollRange) && !java.lang.Float.isNaN(h) && h != 0.0f) {
                val scale = ((second as a0.d_2).d() as Number).toFloat()
                layer.j(l1.a2_2.e(layer, scale))
                layer.k(l1.a2_2.f(layer, scale))
                layer.p(h2.o_2.h(0.5f, (scrollRange + h) / h))
            }
            Unit
        }
        4 -> {
            val lineWidth = p1 as j2.d_2
            val lineW = lineWidth.v0(h3_2.c)
            val color = first as z2_2
            val dotRadius = (color.getValue() as h2.s_2).a
            val center = n1.v_2.c
            val halfLine = lineW / 2f
            // The first line is always drawn, with its x position moved left by half the stroke
            // width.
            j2.d_2.L(lineWidth, dotRadius, lineWidth.v0(center / 2f) - halfLine, 0L, j2.g_2(0, 0, lineW, 0.0f, 30), 108)
            val colorOffset = second as z2_2
            // The second line is drawn only when the offset held by colorOffset is greater than
            // zero.
            if ((colorOffset.getValue() as w3.f_2).a.compareTo(0f) > 0) {
                j2.d_2.L(
                    lineWidth,
                    (color.getValue() as h2.s_2).a,
                    lineWidth.v0((colorOffset.getValue() as w3.f_2).a) - halfLine,
                    0L,
                    j2.f_2.b,
                    108
                )
            }
            Unit
        }
        5 -> {
            val owner = p1 as w1_2
            val layout = z_2(second as r1_2, owner)
            (first as m1.a0_2).a.setValue(layout)
            Unit
        }
        // Registers column.size items with the lazy scope, using ItemSource for the keys and
        // HistoryPagesFactory for the content. Selector 19 does the same for downloads with the
        // other factory variant.
        6 -> {
            val scope = p1 as m0.f_2
            val column = first as List<*>
            val size = column.size
            val source = ItemSource(column, 2)
            val colorScheme = second as DownloaderColorScheme
            val factory = HistoryPagesFactory(column, colorScheme, 0)
            scope.n(size, null, source, w1.b_2(802480018, factory, true))
            Unit
        }
        7 -> {
            val mainViewModel = first as MainViewModel
            val playerAnalyticsLogger = second as PlayerAnalyticsTracker
            val language = p1 as ListItemColors
            val instance = mainViewModel.languageHolder.getValue() as ScrollViaApi
            instance.selectedLanguage.k(null, language)
            val locales = z4.d_2.a(language.locale.toLanguageTag())
            // On API 33 and later the locales go to the system locale manager when one exists.
            // Older versions keep them in k.l.c and refresh under the k.l.h lock, and only when
            // they differ from the stored value.
            if (Build.VERSION.SDK_INT >= 33) {
                val localeManager = k.l.d()
                if (localeManager != null) {
                    k.k_2.b(localeManager, k.j_2.a(locales.a.a.toLanguageTags()))
                }
            } else if (locales != k.l.c) {
                synchronized(k.l.h) {
                    k.l.c = locales
                    k.l.b()
                }
            }
            val languageToLink = language.locale.toLanguageTag()
            // The analytics event is logged only for tracker variant 0. Selector 22 follows the
            // same rule for the speed event.
            when (playerAnalyticsLogger.variant) {
                0 -> {
                    val params = xp.b_2()
                    params.a("type", languageToLink)
                    Analytics.logEvent("settings_language_change", params.a)
                }
                else -> {}
            }
            Unit
        }
        8 -> {
            val index = p1 as Int
            val line = (first as n0.s_2).b(index)
            val selectables = line.c as List<*>
            val result = ArrayList<Pair<Int, w3.a_2>>(selectables.size)
            var itemIndex = line.b
            var lastSelectable = 0
            // Each selectable gets the next item index and constraints built from the running span
            // offset. With line.b 10 and spans 1, 2, 1 the calls are a(0,1), a(1,2), a(3,1) for
            // items 10, 11, 12.
            for (i in 0 until selectables.size) {
                val span = (selectables[i] as n0.b_2).a.toInt()
                val constraints = (second as n0.k_2).a(lastSelectable, span)
                result.add(Pair(itemIndex, w3.a_2(constraints)))
                itemIndex++
                lastSelectable += span
            }
            result
        }
        9 -> {
            val index = p1 as Int
            val dispatchLambdaHolder = first as n0.k_2
            // The number of entries for this index is used both as the span for the dispatch
            // lambda and as an argument to A0.
            val itemValidation = dispatchLambdaHolder.f as n0.s_2
            val languageListSize = itemValidation.e(index)
            val dispatchLambda = dispatchLambdaHolder.a(0, languageListSize)
            val itemState = second as n0.j_2
            itemState.A0(index, 0, languageListSize, dispatchLambda, itemState.e)
        }
        10 -> {
            (first as nw.d_2).c.removeCallbacks(second as com.vungle.ads.internal.load.a_2)
            Unit
        }
        // Returns the object built by a0.q0_2, the same as selectors 1 and 27.
        11 -> {
            val dispatchLambda = first as o0.r0_2
            val itemValidation = dispatchLambda.c
            itemValidation.i(second)
            a0.q0_2(7, dispatchLambda, second)
        }
        12 -> {
            val map = p1 as Map<*, *>
            val dispatchLambdaProvider = second as x1.c_2
            val dispatchLambdaHolder = first as x1.e_2
            o0.r0_2(dispatchLambdaHolder, map, dispatchLambdaProvider)
        }
        13 -> {
            (first as o1.y_2).A(p1)
            (second as x.j0_2?)?.a(p1)
            Unit
        }
        14 -> {
            val recomposer = first as b2_2
            val closeCause = second as Throwable?
            val runnerCause = p1 as Throwable?
            synchronized(recomposer.b) {
                var cause: Throwable? = null
                // Only closeCause becomes the stored cause. A runner failure is attached to it
                // through up.b_2.M, unless that failure is a cancellation or there is no
                // closeCause, in which case it is dropped.
                if (closeCause != null) {
                    if (runnerCause != null && runnerCause !is CancellationException) {
                        up.b_2.M(closeCause, runnerCause)
                    }
                    cause = closeCause
                }
                recomposer.d = cause
                // The shutdown state is set while the lock is held, so the stored cause and the
                // state change together.
                recomposer.t.j(o1.v1_2.ShutDown)
            }
            Unit
        }
        15 -> {
            val fontHolder = first as o3.f_2
            val fontRequest = second as o3.t_2
            val fontFamilyResolver = fontHolder.e.b as o3.r_2
            val family = fontRequest.a
            val weight = fontRequest.b
            val style = fontRequest.c
            // A null or o3.b_2 family uses the default lookup by weight and style. Only an
            // unrecognised family type returns null and so throws, because each o3.u_2 branch
            // always yields an object.
            when {
                family == null || family is o3.b_2 -> o3.u_2(fontFamilyResolver.k(weight, style))
                family is o3.n_2 -> o3.u_2(fontFamilyResolver.j(family, weight, style))
                family is o3.o_2 -> o3.u_2(family.f.b as Typeface?)
                else -> null
            } ?: throw IllegalStateException("Could not load font")
        }
        16 -> {
            val fontCache = first as v7.t_2
            val fontRequest = second as o3.t_2
            val fontResult = p1 as o3.u_2
            synchronized(fontCache.b) {
                // Successful results are cached and failed ones are evicted, under fontCache.b so
                // concurrent lookups see a consistent map.
                if (fontResult.b) {
                    (fontCache.c as x.u_2).put(fontRequest, fontResult)
                } else {
                    (fontCache.c as x.u_2).remove(fontRequest)
                }
            }
            Unit
        }
        17 -> {
            (p1 as Boolean).let { isDownloading ->
                (first as DownloadListViewModel).activeTaskId.let { actionDispatcher ->
                    if (isDownloading) {
                        // While downloading, the active id is set to this task; otherwise it is
                        // cleared with an empty string.
                        actionDispatcher.j((second as LoadingTask).taskId)
                    } else {
                        actionDispatcher.k(null, "")
                    }
                }
            }
            Unit
        }
        18 -> {
            (first as (VariantEntry) -> Any?)(second as VariantEntry)
            Unit
        }
        19 -> {
            val scope = p1 as n0.g_2
            val downloads = first as ArrayList<*>
            val size = downloads.size
            val keys = GridItemKeyHolder(1, downloads)
            val onItemClick = second as Function1<*, *>
            val factory = HistoryPagesFactory(downloads, onItemClick, 1)
            // The keys come from GridItemKeyHolder and the item content from HistoryPagesFactory.
            scope.n(size, null, keys, w1.b_2(-1117249557, factory, true))
            Unit
        }
        20 -> {
            val scope = p1 as x2.b1_2
            val placeAction = h1.x0_2(1, second as ArrayList<*>)
            // scope.a is true only while placeAction runs; the holder in first is read once
            // placement is done.
            scope.a = true
            placeAction.invoke(scope)
            scope.a = false
            (first as o1.c1_2).getValue()
            Unit
        }
        21 -> {
            val inputTextCommand = p1 as p3.g_2
            // A line whose command is the same instance as first gets the " > " marker; every
            // other line is indented by three spaces so the text stays aligned.
            val builder = b2.n_2.p(if ((first as p3.g_2?) === inputTextCommand) " > " else "   ")
            val text = when (inputTextCommand) {
                is p3.a_2 -> {
                    val description = StringBuilder("CommitTextCommand(text.length=")
                    description.append(inputTextCommand.a.b.length)
                    description.append(", newCursorPosition=")
                    com.tradplus.ads.common.serialization.parser.deserializer.a_2.p(description, inputTextCommand.b, ')')
                }
                is p3.t_2 -> {
                    val description = StringBuilder("SetComposingTextCommand(text.length=")
                    description.append(inputTextCommand.a.b.length)
                    description.append(", newCursorPosition=")
                    com.tradplus.ads.common.serialization.parser.deserializer.a_2.p(description, inputTextCommand.b, ')')
                }
                is p3.s_2 -> inputTextCommand.toString()
                is p3.e_2 -> inputTextCommand.toString()
                is p3.f_2 -> inputTextCommand.toString()
                is p3.u_2 -> inputTextCommand.toString()
                is p3.h_2 -> "FinishComposingTextCommand()"
                is p3.d_2 -> "DeleteAllCommand()"
                else -> "Unknown EditCommand: " + (inputTextCommand::class.simpleName ?: "{anonymous EditCommand}")
            }
            builder.append(text).toString()
        }
        22 -> {
            val playbackSpeed = p1 as Float
            (first as PostListViewModel).playStateSource.changePlaySpeed(playbackSpeed)
            when ((second as PlayerAnalyticsTracker).variant) {
                0 -> {
                    val params = xp.b_2()
                    params.a("number", playbackSpeed.toString())
                    Analytics.logEvent("list_more_function_speed_click", params.a)
                }
                else -> {}
            }
            Unit
        }
        23 -> {
            val privacyState = second as o1.c1_2
            val privacyHelper = PrivacyHelper(privacyState, null)
            mw.c0_2.A(first as mw.y_2, tw.e_2.c, null, privacyHelper, 2)
            Unit
        }
        24 -> {
            val eventParams = p1 as s5.b_2
            // The value is stored under ActionDispatcher.valueKey before applyValue runs on the
            // same params. The branch returns null rather than Unit.
            val headers = first as ActionDispatcher
            val languageQuery = ActionDispatcher.valueKey
            val value = second as String
            eventParams.e(languageQuery, value)
            headers.applyValue(eventParams, value)
            null
        }
        25 -> {
            val key = p1 as p3.v_2
            // second is called only when the key differs from the one held in first, so repeats of
            // the same key are ignored.
            if ((first as p3.v_2?) != key) {
                (second as (p3.v_2) -> Any?)(key)
            }
            Unit
        }
        26 -> {
            val scope = p1 as x2.b1_2
            val gridItems = second as p4_2
            val dimens = gridItems.b as () -> Any?
            val placements = t0.z0_2.m(first as List<*>, dimens)
            // A null placement list places nothing, and an entry without an offset provider is
            // placed at offset 0L.
            if (placements != null) {
                for (i in 0 until placements.size) {
                    val entry = placements[i] as Pair<*, *>
                    val placeable = entry.first as x2.c1_2
                    val offsetProvider = entry.second as (() -> Any?)?
                    x2.b1_2.g(scope, placeable, if (offsetProvider != null) (offsetProvider.invoke() as w3.j_2).a else 0L)
                }
            }
            Unit
        }
        27 -> {
            val result = first as o1.c1_2
            val swipe = second as i0.l
            a0.q0_2(8, result, swipe)
        }
        28 -> {
            val offset = p1 as h2.i0_2
            val createSelection = first as g2_2
            val id = createSelection.b
            val selectionPathHolder = createSelection.a
            val selectionState = selectionPathHolder.getValue() as k3.k0_2?
            var pathBuilder: h2.h_2? = null
            // A path is built only when the current selection state carries the id from
            // createSelection; otherwise pathBuilder stays null and offset is left unchanged.
            if (id == (if (selectionState != null) selectionState.a.a else null)) {
                val layout = selectionPathHolder.getValue() as k3.k0_2?
                if (layout != null) {
                    val range = g2_2.c(second as k3.f_2, layout)
                    if (range != null) {
                        val start = range.b
                        val end = range.c
                        val selectionPath = layout.i(start, end)
                        val itemVisible = layout.b(start)
                        val childStates = layout.b(end - 1)
                        val paths = layout.b
                        // When the first and last characters of the range are on the same line,
                        // the smaller of their two .a values is used as x; otherwise x is 0.
                        val childHeights = paths.d(start) == paths.d(end - 1)
                        val cornerRadius = if (childHeights) Math.min(childStates.a, itemVisible.a) else 0f
                        // Packs x and y into one long and flips both sign bits, which negates the offset
                        val layoutOffset = ((cornerRadius.toRawBits().toLong() shl 32) or
                                (itemVisible.b.toRawBits().toLong() and 0xFFFFFFFFL)) xor -0x7fffffff80000000L
                        // The path's matrix is created on first use and reset afterwards, so each
                        // call starts from a clean transform.
                        when (val matrix = selectionPath.d) {
                            null -> selectionPath.d = Matrix()
                            else -> matrix.reset()
                        }
                        // The packed long is split back into its x and y floats for the
                        // translation.
                        selectionPath.d!!.setTranslate(
                            Float.fromBits((layoutOffset shr 32).toInt()),
                            Float.fromBits((layoutOffset and 0xFFFFFFFFL).toInt())
                        )
                        selectionPath.a.transform(selectionPath.d!!)
                        pathBuilder = selectionPath
                    }
                }
            }
            // offset is updated and c(true) is called only after a path was actually built.
            if (pathBuilder != null) {
                offset.m(f2_2(pathBuilder))
                offset.c(true)
            }
            Unit
        }
        else -> {
            // Pairs with a fixed offset are placed first, then pairs whose offset comes from a
            // provider, which falls back to 0L when missing. A null list is skipped.
            val scope = p1 as x2.b1_2
            val placed = first as ArrayList<*>?
            if (placed != null) {
                for (i in 0 until placed.size) {
                    val entry = placed[i] as Pair<*, *>
                    x2.b1_2.g(scope, entry.first as x2.c1_2, (entry.second as w3.j_2).a)
                }
            }
            val lazyPlaced = second as ArrayList<*>?
            if (lazyPlaced != null) {
                for (i in 0 until lazyPlaced.size) {
                    val entry = lazyPlaced[i] as Pair<*, *>
                    val placeable = entry.first as x2.c1_2
                    val offsetProvider = entry.second as (() -> Any?)?
                    x2.b1_2.g(scope, placeable, if (offsetProvider != null) (offsetProvider.invoke() as w3.j_2).a else 0L)
                }
            }
            Unit
        }
    }
}
