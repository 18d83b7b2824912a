package app.ui

import android.app.AlertDialog
import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.activity.ComponentActivity
import app.download.binding.UpdateBindings
import app.download.state.BatchUserInfo
import app.download.state.BatchUserInfoDaoImpl
import app.pager.IndexState
import app.permission.PermissionCheckAction
import app.permission.PermissionHelper
import app.task.ProgressTracker
import app.ui.callbacks.IndexedCallback
import app.ui.callbacks.MethodRefCallback
import app.ui.model.ListEntry
import app.ui.res.ResourceSpec
import app.ui.rows.RowContent
import app.util3.OpenSettingsListener
import java.util.concurrent.Callable
import kotlin.KotlinNothingValueException
import kotlin.NoWhenBranchMatchedException
import kotlin.math.ceil
import kotlin.math.min
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * Single-argument function whose body is chosen by [kind]; [captured] is the value the body works on.
 */
class LambdaDispatcher(@JvmField val captured: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * This constructor selects kind 9, the batch_user_info update. Only the entity is kept as the
     * captured value.
     */
    constructor(dao: BatchUserInfoDaoImpl, entity: BatchUserInfo) : this(entity, 9)

    /**
     * Each kind casts captured and p to its own types, so a mismatched pair throws
     * ClassCastException. Any kind not listed runs the last branch.
     */
    override fun invoke(p: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 wrap the captured value with their own tag and ignore p.
            0 -> return DisposeResult(captured as DisposableOwner, 0)
            1 -> return DisposeResult(captured as a1.d_2, 1)
            2 -> return (captured as Callable<*>).call()
            3 -> {
                (captured as androidx.room.l0_2).g = p as a7.a_2
                return Unit
            }
            4 -> return (captured as androidx.room.u0_2).createOpenHelper(p as androidx.room.b_2)
            5 -> {
                val cacheScope = p as e2.c_2
                val node = captured as c0.i0_2
                val result: e2.f_2
                // The border is built only when the scaled width is not negative and the dimension
                // returned by g2.e_2.d is positive; every other case falls through to the result
                // at the end of this branch.
                if (cacheScope.e() * node.r >= 0.0f && g2.e_2.d(cacheScope.a.i()) > 0.0f) {
                    val strokeWidth = if (w3.f_2.a(node.r, 0.0f)) 1.0f else ceil(cacheScope.e() * node.r)
                    val minDimension = g2.e_2.d(cacheScope.a.i())
                    // The stroke is rounded up, then capped at half the smaller dimension, also
                    // rounded up. For example, e() 2 and r 1.6 give ceil(3.2) = 4, and a dimension
                    // of 5 caps it at ceil(2.5) = 3.
                    val stroke = min(strokeWidth, ceil(minDimension / 2f))
                    val halfStroke = stroke / 2f
                    // Both components packed into one long: high 32 bits x, low 32 bits y
                    val halfStrokeOffset = (halfStroke.toRawBits().toLong() shl 32) or
                        (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // Size is packed as float raw bits, with width in the high 32 bits and height
                    // in the low 32. The inset size is smaller by one full stroke and is drawn at
                    // the half-stroke offset. For example, 100x40 with stroke 3 gives 97x37 at
                    // (1.5, 1.5).
                    val insetWidth = Float.fromBits((cacheScope.a.i() shr 32).toInt()) - stroke
                    val insetHeight = Float.fromBits((cacheScope.a.i() and 0xffffffffL).toInt()) - stroke
                    val insetSize = (insetWidth.toRawBits().toLong() shl 32) or
                        (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubleStroke = stroke * 2f
                    // The stroke covers the whole area, so the shape is simply filled
                    val fillArea = doubleStroke > g2.e_2.d(cacheScope.a.i())
                    val outline = node.t.a(cacheScope.a.i(), cacheScope.a.layoutDirection, cacheScope)
                    when (outline) {
                        is h2.c0_2 -> {
                            val brush = node.s
                            if (fillArea) {
                                result = cacheScope.a(BorderDrawAction(8, outline, brush))
                            } else {
                                val config: Int
                                val colorFilter: h2.l?
                                if (brush != null) {
                                    val color = h2.s_2.b(brush.e, 1.0f)
                                    colorFilter = h2.l(color, 5)
                                    config = 1
                                } else {
                                    config = 0
                                    colorFilter = null
                                }
                                val path = outline.e
                                val pathBounds = path.c()
                                if (node.q == null) {
                                    node.q = c0.e0_2()
                                }
                                // The border path is allocated once per node and reset before each
                                // use instead of being recreated.
                                val cache = node.q!!
                                var borderPath = cache.d
                                if (borderPath == null) {
                                    borderPath = h2.k_2.a()
                                    cache.d = borderPath
                                }
                                borderPath.e()
                                h2.h_2.a(borderPath, pathBounds)
                                borderPath.d(borderPath, path, 0)
                                val bitmapRef = kotlin.jvm.internal.w_2()
                                val left = pathBounds.a
                                val widthPx = ceil(pathBounds.c - left).toInt()
                                val top = pathBounds.b
                                // The bitmap size packs ceil(width) into the high 32 bits and
                                // ceil(height) into the low 32. For example, bounds from 2.3 to
                                // 10.1 give a width of ceil(7.8) = 8.
                                val bitmapSize = (ceil(pathBounds.d - top).toInt().toLong() and 0xffffffffL) or
                                    (widthPx.toLong() shl 32)
                                val renderCache = node.q!!
                                var imageBitmap = renderCache.a
                                var canvas = renderCache.b
                                val cachedConfig = if (imageBitmap != null) h2.y_2(imageBitmap.a()) else null
                                val configMatches: Boolean
                                // A cached config value of 0 always counts as matching. Any other
                                // cached value must equal the requested config, so a filled brush
                                // forces a new bitmap when the cached one differs.
                                if (cachedConfig == null || cachedConfig.a != 0) {
                                    val currentConfig = if (imageBitmap != null) h2.y_2(imageBitmap.a()) else null
                                    configMatches = currentConfig != null && config == currentConfig.a
                                } else {
                                    configMatches = true
                                }
                                // Reuse the cached bitmap only if it is large enough and of a fitting config
                                if (imageBitmap == null || canvas == null ||
                                    Float.fromBits((cacheScope.a.i() shr 32).toInt()) > imageBitmap.a.width ||
                                    Float.fromBits((cacheScope.a.i() and 0xffffffffL).toInt()) > imageBitmap.a.height ||
                                    !configMatches
                                ) {
                                    imageBitmap = h2.o_2.f(
                                        (bitmapSize shr 32).toInt(),
                                        (bitmapSize and 0xffffffffL).toInt(),
                                        config,
                                    )
                                    renderCache.a = imageBitmap
                                    canvas = h2.o_2.a(imageBitmap)
                                    renderCache.b = canvas
                                }
                                var drawScope = renderCache.c
                                if (drawScope == null) {
                                    drawScope = j2.b_2()
                                    renderCache.c = drawScope
                                }
                                val drawSize = com.bumptech.glide.d_2.p0(bitmapSize)
                                val layoutDirection = cacheScope.a.layoutDirection
                                // Keep the current draw parameters to restore them afterwards
                                val drawParams = drawScope.a
                                val prevDensity = drawParams.a
                                val prevLayoutDirection = drawParams.b
                                val prevCanvas = drawParams.c
                                val prevSize = drawParams.d
                                drawParams.a = cacheScope
                                drawParams.b = layoutDirection
                                drawParams.c = canvas
                                drawParams.d = drawSize
                                canvas.l()
                                j2.d_2.K0(drawScope, h2.s_2.b, 0L, drawSize, 0.0f, 58)
                                // Drawing is shifted so that the path bounds' top-left lands at
                                // the bitmap origin. The finally block below undoes this shift
                                // even when drawing throws.
                                val translateLeft = -left
                                val translateTop = -top
                                val drawContext = drawScope.b
                                (drawContext.b as h0.c_2).F(translateLeft, translateTop)
                                try {
                                    val outlinePath = outline.e
                                    val strokeStyle = j2.g_2(0, 0, doubleStroke, 0.0f, 30)
                                    j2.d_2.t0(drawScope, outlinePath, brush, 0.0f, strokeStyle, 52)
                                    val width = Float.fromBits((drawScope.i() shr 32).toInt())
                                    // Each axis is scaled by (size + 1) / size around the pivot
                                    // from A0(). For example, a width of 8 gives 1.125.
                                    val scaleX = (width + 1f) / Float.fromBits((drawScope.i() shr 32).toInt())
                                    val scaleY = (Float.fromBits((drawScope.i() and 0xffffffffL).toInt()) + 1f) /
                                        Float.fromBits((drawScope.i() and 0xffffffffL).toInt())
                                    val pivot = drawScope.A0()
                                    val savedSize = drawContext.m()
                                    // This is paired with l().f() in the finally block, and the
                                    // saved size is put back there as well, so the scale never
                                    // leaks to later drawing.
                                    drawContext.l().l()
                                    try {
                                        (drawContext.b as h0.c_2).C(scaleX, scaleY, pivot)
                                        j2.d_2.t0(drawScope, borderPath, brush, 0.0f, null, 28)
                                    } finally {
                                        drawContext.l().f()
                                        drawContext.y(savedSize)
                                    }
                                } finally {
                                    (drawContext.b as h0.c_2).F(-translateLeft, -translateTop)
                                }
                                canvas.f()
                                // The draw parameters of the shared draw scope go back to the
                                // values saved above, so later users of renderCache.c see the
                                // previous ones.
                                drawParams.a = prevDensity
                                drawParams.b = prevLayoutDirection
                                drawParams.c = prevCanvas
                                drawParams.d = prevSize
                                imageBitmap.a.prepareToDraw()
                                // The reference is filled only after the bitmap is fully drawn and
                                // prepared.
                                bitmapRef.a = imageBitmap
                                result = cacheScope.a(c0.h0_2(pathBounds, bitmapRef, bitmapSize, colorFilter))
                            }
                        }
                        is h2.e0_2 -> {
                            val brush = node.s
                            val roundRect = outline.e
                            // Outlines for which D is true get a drawing action built directly
                            // from the round rect. All others build a path.
                            if (am.i1_2.D(roundRect)) {
                                val strokeStyle = j2.g_2(0, 0, stroke, 0.0f, 30)
                                result = cacheScope.a(
                                    c0.g0_2(
                                        fillArea, brush, roundRect.e, halfStroke, stroke,
                                        halfStrokeOffset, insetSize, strokeStyle,
                                    ),
                                )
                            } else {
                                if (node.q == null) {
                                    node.q = c0.e0_2()
                                }
                                val cache = node.q!!
                                var borderPath = cache.d
                                if (borderPath == null) {
                                    borderPath = h2.k_2.a()
                                    cache.d = borderPath
                                }
                                borderPath.e()
                                h2.h_2.b(borderPath, roundRect)
                                // The inner cut-out is skipped when the stroke fills the area, so
                                // the outer round rect is filled whole.
                                if (!fillArea) {
                                    // Cut out the inner rounded rect, shrunk by the stroke
                                    val innerPath = h2.k_2.a()
                                    // The inner rect starts at (stroke, stroke) and ends one
                                    // stroke short on the right and bottom. Each corner radius
                                    // goes through e0 with the stroke.
                                    val innerRight = roundRect.b() - stroke
                                    val innerBottom = roundRect.a() - stroke
                                    val topLeftRadius = im.n_2.e0(roundRect.e, stroke)
                                    val topRightRadius = im.n_2.e0(roundRect.f, stroke)
                                    val bottomLeftRadius = im.n_2.e0(roundRect.h, stroke)
                                    val bottomRightRadius = im.n_2.e0(roundRect.g, stroke)
                                    h2.h_2.b(
                                        innerPath,
                                        g2.d_2(
                                            stroke, stroke, innerRight, innerBottom,
                                            topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius,
                                        ),
                                    )
                                    borderPath.d(borderPath, innerPath, 0)
                                }
                                result = cacheScope.a(BorderDrawAction(7, borderPath, brush))
                            }
                        }
                        is h2.d0_2 -> {
                            val brush = node.s
                            // A fill starts at the origin with the full size. A stroke is offset
                            // by half its width and shrunk by one full width, so it stays inside
                            // the bounds.
                            val topLeft = if (fillArea) 0L else halfStrokeOffset
                            val size = if (fillArea) cacheScope.a.i() else insetSize
                            val style: j2.c_2 = if (fillArea) j2.f_2.b else j2.g_2(0, 0, stroke, 0.0f, 30)
                            result = cacheScope.a(c0.f0_2(brush, topLeft, size, style))
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    // This fallback is returned when the guard above fails.
                    result = cacheScope.a(bh.r_2(4))
                }
                return result
            }
            6 -> {
                val treeNode = p as z2.i2_2
                val found = captured as kotlin.jvm.internal.s_2
                // Once a is true it stays true without reading the node. The caller gets the
                // negation, so it sees false from the first hit onward.
                val value = if (!found.a) (treeNode as g0.y1_2).o else true
                found.a = value
                return !value
            }
            7 -> {
                val delta = p as Float
                val state = captured as c0.m2_2
                // The fractional rest kept in e from the last call is added before clamping to [0,
                // d]. For example, current 10, delta 2.7 and e 0 give 12.7. That moves current to
                // 13 and leaves e at -0.3, so a following delta of 0.3 moves nothing.
                val target = state.a.g() + delta + state.e
                val clamped = zt.h0_2.n(target, 0.0f, state.d.g().toFloat())
                val unclamped = target == clamped
                val current = state.a
                val consumed = clamped - current.g()
                val rounded = Math.round(consumed)
                current.h(current.g() + rounded)
                // Keep the fractional rest for the next call
                state.e = consumed - rounded
                // When clamping cut the target, the return value is the amount actually applied
                // (with its fraction); otherwise it is the full delta.
                return if (!unclamped) consumed else delta
            }
            8 -> {
                (captured as c8.f_2).k = true
                return Unit
            }
            9 -> {
                val connection = p as z6.a_2
                val entity = captured as BatchUserInfo
                // The entity id is bound twice, once for SET `id` and once for WHERE `id`. With OR
                // ABORT, a constraint violation fails this statement alone.
                val statement = connection.V(
                    "UPDATE OR ABORT `batch_user_info` SET `id` = ?,`userProfileUrl` = ?,`userName` = ?,`userIcon` = ?,`nickName` = ?,`userId` = ? WHERE `id` = ?",
                )
                // use closes the statement even when binding or S() throws.
                statement.use {
                    UpdateBindings.bindUpdate(statement, entity)
                    statement.S()
                }
                v7.e_2.o0(connection)
                return Unit
            }
            10 -> {
                (captured as d1.u0_2).a(p as p3.g_2)
                return Unit
            }
            11 -> {
                val coordinates = p as x2.y_2
                val state = captured as d1.g1_2
                // A null bounds value falls back to g2.c_2.e.
                val bounds = (state.u.x.value as g2.c_2?) ?: g2.c_2.e
                val anchor = state.s.d()
                // A null anchor stops here by throwing; no menu position is computed.
                if (anchor == null) {
                    j0.a_2.d("Required value was null.")
                    throw KotlinNothingValueException()
                }
                return androidx.compose.foundation.text.contextmenu.modifier.a_2.d(bounds, anchor, coordinates)
            }
            12 -> {
                val clipDescription = (p as d2.c_2).a.clipDescription
                @Suppress("UNCHECKED_CAST")
                val mimeTypes = (captured as d1.j1_2).invoke() as Iterable<d0.a_2>
                // An empty list yields false. The entry d0.a_2.c matches any clip without
                // consulting the clip description.
                return mimeTypes.any { it == d0.a_2.c || clipDescription.hasMimeType(it.a) }
            }
            // The check uses identity rather than equality. A collection that holds itself is
            // printed as a marker instead of recursing forever.
            13 -> return if (p === (captured as dt.a_2)) "(this Collection)" else p.toString()
            14 -> {
                val entry = p as Map.Entry<*, *>
                val map = captured as dt.g_2
                val builder = StringBuilder()
                val key = entry.key
                // The same identity check is applied to both key and value, so a map that holds
                // itself as key or value does not recurse.
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            15 -> {
                (p as fx.a_2).b = dt.y_2.a
                return Unit
            }
            16 -> {
                val descriptorBuilder = p as fx.a_2
                descriptorBuilder.a("type", hx.q1_2.b)
                descriptorBuilder.a(
                    "value",
                    ux.d_2.B(
                        "kotlinx.serialization.Polymorphic<" + (captured as dx.d_2).a.q() + ">",
                        fx.i_2.c,
                        emptyArray<fx.g_2>(),
                    ),
                )
                descriptorBuilder.b = dt.y_2.a
                return Unit
            }
            17 -> {
                val helper = captured as PermissionHelper
                // When the permission is already granted, onGranted runs at once and no dialog is
                // built.
                if (helper.isGranted()) {
                    helper.onGranted.invoke()
                } else {
                    val lazyActivity = helper.lazyActivity
                    val activity = lazyActivity.value as ComponentActivity
                    val message = (lazyActivity.value as ComponentActivity)
                        .getString(R.string.need_storage_permission_desc, helper.descriptionArg)
                    val openSettings = MethodRefCallback(
                        0, helper, PermissionHelper::class.java, "onNaviToSettings", "onNaviToSettings()V", 0, 9,
                    )
                    val recheck = PermissionCheckAction(helper, 1)
                    val onCancel = helper.onCancel
                    val permission = helper.permission
                    // This result picks the positive label (ok when true, go_to_settings
                    // otherwise). It is also handed to OpenSettingsListener, which decides what
                    // the button does.
                    val showRationale = androidx.core.app.b_2.a(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                    val positiveText = activity.getString(if (showRationale) R.string.ok else R.string.go_to_settings)
                    val positiveLabel = SpannableString(positiveText)
                    positiveLabel.setSpan(ForegroundColorSpan(-16776684), 0, positiveText.length, 33)
                    val cancelText = activity.getString(R.string.cancel)
                    val cancelLabel = SpannableString(cancelText)
                    cancelLabel.setSpan(
                        ForegroundColorSpan(s4.a_2.getColor(activity, R.color.permission_dialog_bg)),
                        0, cancelText.length, 33,
                    )
                    // setCancelable(false) means back presses and outside taps do not close the
                    // dialog; only its two buttons do.
                    AlertDialog.Builder(activity).setTitle(R.string.text_permission_required)
                        .setMessage(message)
                        .setPositiveButton(
                            positiveLabel,
                            OpenSettingsListener(showRationale, recheck, activity, permission, openSettings),
                        )
                        .setNegativeButton(cancelLabel, com.vungle.ads.internal.presenter.b_2(onCancel, 1))
                        .setCancelable(false).show()
                }
                return Unit
            }
            18 -> {
                val listScope = p as m0.f_2
                @Suppress("UNCHECKED_CAST")
                val entries = captured as Array<ListEntry>
                val entryCallback = IndexedCallback(entries, 13)
                val rowContent = RowContent(entries, 1)
                listScope.n(3, null, entryCallback, w1.b_2(-1043393750, rowContent, true))
                return Unit
            }
            19 -> {
                (captured as IndexState).setIndex(p as Int)
                return Unit
            }
            20 -> {
                val cardMatch = p as jw.l
                val cardText = cardMatch.a.group()
                val matches = jw.n_2.b(captured as jw.n_2, cardText)
                val iterator = iw.h_2(matches)
                var best: Any?
                if (!iterator.hasNext()) {
                    best = null
                } else {
                    best = iterator.next()
                    if (iterator.hasNext()) {
                        // Pick the match with the largest product of groups 2 and 3
                        val first = best as jw.l
                        // A group that q0 cannot parse counts as 0. Because the comparison is
                        // strict, ties keep the earlier match. For example, groups 4 and 5 give 20
                        // while 3 and 9 give 27, so the second match wins.
                        val firstWidth = jw.w_2.q0((first.a() as dt.i0_2).get(2) as String) ?: 0
                        var bestArea = firstWidth * (jw.w_2.q0((first.a() as dt.i0_2).get(3) as String) ?: 0)
                        do {
                            val next = iterator.next()
                            val candidate = next as jw.l
                            val width = jw.w_2.q0((candidate.a() as dt.i0_2).get(2) as String) ?: 0
                            val area = width * (jw.w_2.q0((candidate.a() as dt.i0_2).get(3) as String) ?: 0)
                            if (bestArea < area) {
                                best = next
                                bestArea = area
                            }
                        } while (iterator.hasNext())
                    }
                }
                val bestMatch = best as jw.l?
                return if (bestMatch != null) (bestMatch.a() as dt.i0_2).get(1) as String else null
            }
            21 -> {
                val coordinates = p as x2.y_2
                val handler = (captured as g0.o2_2).G
                handler.t = coordinates
                // The bounds check runs only when v was set. v is cleared on every call, so later
                // calls only record the coordinates.
                if (handler.v) {
                    val bounds = handler.Y0()
                    if (bounds != null && !handler.Z0(handler.w, bounds)) {
                        handler.u = true
                        handler.a1()
                    }
                }
                handler.v = false
                return Unit
            }
            22 -> {
                val offset = p as g2.b_2
                val state = captured as g0.w2_2
                val packed = state.c(state.k, offset.a, state.j)
                return g2.b_2(packed)
            }
            23 -> {
                (captured as o1.h1_2).h(p as Int)
                return Unit
            }
            24 -> {
                (p as fx.a_2).b = dt.y_2.a
                return Unit
            }
            25 -> {
                val index = p as Int
                val descriptor = captured as fx.g_2
                // Each element is rendered as its name, then ": ", then h() of its descriptor.
                return descriptor.e(index) + ": " + descriptor.g(index).h()
            }
            26 -> {
                val descriptorBuilder = p as fx.a_2
                val serializer = captured as hx.r1_2
                descriptorBuilder.a("first", serializer.a.descriptor)
                descriptorBuilder.a("second", serializer.b.descriptor)
                descriptorBuilder.a("third", serializer.c.descriptor)
                return Unit
            }
            27 -> {
                val contentScope = p as z2.k0_2
                contentScope.a()
                j2.d_2.N(contentScope, captured as h2.a0_2, 0L, 0L, 0.0f, null, 62)
                return Unit
            }
            28 -> {
                val context = p as Context
                return com.bumptech.glide.e_2.M(r5.m.a(context, (captured as ResourceSpec).value, r5.m.a))
            }
            else -> {
                val tracker = captured as ProgressTracker
                // This branch always reports a progress of 100.
                val progress: Int? = 100
                val progressFlow = tracker.progress
                progressFlow.k(null, progress)
                return Unit
            }
        }
    }
}
