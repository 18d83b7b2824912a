/*
 * Packs many unrelated deferred actions into one zero-argument function. The constructor stores an
 * integer kind and two untyped arguments, and invoke picks a branch by kind, casts the arguments
 * to the types that branch expects and runs it. A branch either builds a log or error string,
 * performs a side effect and returns Unit, or constructs and returns an object such as an Intent,
 * a decoded drawable or a name map. Any kind other than 0 to 28, including a negative one, runs
 * the else branch, which builds an alternate-name table for a serial descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a0

import app.promo.banner.s3_2
import app.promo.banner.w2_2
import android.content.Context
import android.content.Intent
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Bundle
import androidx.media3.common.Player
import androidx.media3.ui.compose.ext.ui.surface.PlayerSurface2Kt
import androidx.media3.ui.compose.ext.ui.surface.`PlayerSurface2Kt$PlayerSurface2$listener$1`
import com.android.billingclient.api.Purchase
import com.android.now.batch.ui.BatchDownloadActivity
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean
import com.synerix.android.ump.jsspider.SpiderConfig
import com.secmtp.sdk.splashad.api.ATSplashAd
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.internal.JsonException

/**
 * Arguments are cast only when invoke runs, so a kind paired with arguments of the wrong types
 * fails with ClassCastException at call time, not at construction.
 */
class f_2(@JvmField val kind: Int, @JvmField val arg1: Any?, @JvmField val arg2: Any?) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // The result of c is discarded, so this branch always yields Unit.
        0 -> (arg1 as ow.i_2)
            .c(arg2)
            .let { Unit }
        1 -> (arg1 as String)
            .let { "key: $it, StringValue: ${ag.k_2.c(it)}" }
        2 -> "key: ${arg1 as String}, result(custom): $arg2"
        // The reference is read when invoke runs, so the message compares arg1 with whatever was
        // last stored in it; changed uses equals, not identity.
        3 -> (arg2 as Ref.ObjectRef<EntitlementsBean?>).element
            .let { "Rewrite Entitlement(changed=${(arg1 as EntitlementsBean) != it}): ${arg1}->$it" }
        // Returns whatever dt.q_2.L0 gives for the list in arg2 and field a of arg1.
        4 -> (arg1 as aj.b_2).a
            .let { dt.q_2.L0(arg2 as List<*>, it) }
        5 -> PlayerSurface2Kt.c(arg1 as Player, arg2 as `PlayerSurface2Kt$PlayerSurface2$listener$1`)
        // Decodes a drawable from the source in arg1; the decoder reference is handed to the
        // b8.y_2 listener so that any decoder stored there can be closed afterwards.
        6 -> (arg2 as kotlin.jvm.internal.s_2).let { viewDecoder ->
            val decoder = Ref.ObjectRef<ImageDecoder?>()
            (arg1 as b8.a0_2).let { source ->
                val src: b8.b0_2 = source.a.let {
                    // Peeks at the start of the source and checks offset 0 for either of the two
                    // markers in b8.t_2.
                    val head = it.source()
                    if (
                        head.L(0L, b8.t_2.b) ||
                        head.L(0L, b8.t_2.a)
                    ) {
                        // A matching source is rewrapped: a buffered b8.s_2 over it goes into a
                        // b8.e0_2 with a b8.c0_2 built from source.b.a, and that wrapper is
                        // decoded instead; any other source is used unchanged.
                        y9.a_2.A(b8.s_2(it.source()))
                            .let { buffered -> b8.e0_2(buffered, b8.c0_2(source.b.a, 1), null) }
                    } else it
                }
                // The finally block runs whether decodeDrawable returns or throws, closing the
                // stored decoder first (only if one was set), then the source.
                try {
                    ImageDecoder.decodeDrawable(source.b(src), b8.y_2(decoder, source, viewDecoder))
                } finally {
                    decoder.element?.close()
                    src.close()
                }
            }
        }
        7 -> """Only found ${(arg1 as Ref.IntRef).element} digits in a row, but need to parse ${(arg2 as bx.j_2).b()}"""
        // The result of the layout call is stored in node.w, not returned, so this branch yields
        // Unit.
        8 -> (arg1 as c0.b0_2).let { node ->
            val layout: h2.l0_2 = node.r
            val scope = arg2 as z2.k0_2
            node.w = layout.a(scope.a.i(), scope.layoutDirection, scope)
            Unit
        }
        // Writes the looked-up value into the reference from arg1 so the caller can read it once
        // invoke returns.
        9 -> z2.f_2.i(arg2 as c0.b1_2, x2.a1_2.a)
            .let {
                (arg1 as Ref.ObjectRef<Any?>).element = it
                Unit
            }
        // Field b of arg2 goes to the callback in arg1, and the callback's return value is
        // ignored.
        10 -> (arg2 as kh.c_2).b
            .let {
                (arg1 as (Any?) -> Any?).invoke(it)
                Unit
            }
        // The state is cleared before the callback runs, so anything reading it during the
        // callback already sees false.
        11 -> {
            (arg2 as o1.c1_2<Boolean>).value = false
            (arg1 as Function0<*>).invoke()
            Unit
        }
        12 -> (arg1 as lx.f0_2).a.let { display ->
            (arg2 as lx.l0_2).let { error ->
                val msg = "${error.c}"
                "Can not query products($display): $msg(${error.d})"
            }
        }
        // Calls node.t.d() first, then returns factor times the stored value and flips the sign
        // kept in the reference. With factor 2 and a stored 3, a call returns 6 and leaves -3, and
        // the next call returns -6 and leaves 3.
        13 -> (arg1 as d1.g1_2).let { node ->
            node.t.d()
            // The factor is 1 only when node.n is set and the looked-up object's a() is true; &&
            // skips the lookup and casts entirely when node.n is false.
            val factor = if (node.n && (z2.f_2.i(node, a3.g2_2.t) as s3_2 as w2_2).a()) 1 else 2
            (arg2 as Ref.IntRef).let { ref ->
                val current = ref.element
                ref.element = current * -1
                factor * current
            }
        }
        14 -> {
            // Nothing happens when flag e is set; otherwise f2.w_2.c1 is called only for a node
            // whose n is true.
            if (!(arg1 as e1.u0_2).e) {
                val node = (arg2 as d1.b2_2).y
                if (node.n) {
                    f2.w_2.c1(node.v)
                }
            }
            Unit
        }
        // Rewrites the text from a.b() one code point at a time. It returns null when nothing
        // changed, otherwise a d1.l2_2 whose d and optional e are remapped through the recorded
        // offsets.
        15 -> (arg1 as d1.o2_2).run {
            val current = a.b()
            val state = d.value as d1.v0_2
            val offsets = d1.s0_2(0, false)
            val builder = StringBuilder()
            var i = 0
            var changed = false
            // The index advances by each code point's char count, so a surrogate pair is read
            // once, not as two halves.
            while (i < current.c.length) {
                val codePoint = Character.codePointAt(current, i)
                // line feeds become spaces, carriage returns become U+FEFF
                val mapped = if (codePoint == 10) 32 else if (codePoint == 13) 65279 else codePoint
                val charCount = Character.charCount(codePoint)
                // Line feed, carriage return, space and U+FEFF are each one char, so every
                // recorded span is (n, n+1, 1); for "ab\nc" the call is (2, 3, 1).
                if (mapped != codePoint) {
                    offsets.i(builder.length, builder.length + charCount, Character.charCount(mapped))
                    changed = true
                }
                builder.appendCodePoint(mapped)
                i += charCount
            }
            val text = builder.toString()
            // Unchanged input keeps current itself, so the identity check below returns null; only
            // text with a line feed or carriage return produces a result.
            val sequence: CharSequence = if (changed) text else current
            if (sequence === current) null
            else d1.l2_2(
                c1.b_2(
                    sequence,
                    d1.w0_2.b(current.d, offsets, state),
                    current.e?.let { k3.m0_2(d1.w0_2.b(it.a, offsets, state)) }
                ),
                offsets
            )
        }
        16 -> y9.a_2.R(arg1 as com.android.billingclient.api.k_2)
            .let { result ->
                (arg2 as Purchase).let { purchase ->
                    "acknowledgePurchase: $result, isAcknowledged=${purchase.e()}($purchase)"
                }
            }
        17 -> (arg1 as Purchase).f()
            .let { products ->
                "consumePurchase($products): ${y9.a_2.R((arg2 as com.android.billingclient.api.l).a)}"
            }
        // The reference is read twice, once for b and once for a; both print null when it holds
        // null.
        18 -> (arg1 as SpiderConfig).name
            .let { name ->
                (arg2 as Ref.ObjectRef<ck.a_2?>)
                    .element.let { it?.b }
                    .let { network ->
                        (arg2 as Ref.ObjectRef<ck.a_2?>)
                            .element.let { it?.a }
                            .let { script -> "Parsed with website(${name}), network:$network, script:$script" }
                    }
            }
        19 -> fx.c_2.d
            .let { ux.d_2.A(arg1 as String, it, arrayOf<fx.g_2>(), dx.e_2(arg2 as dx.f_2, 0)) }
        // Logs the event with from set to "0", then passes the text state through jw.p_2.e1 and
        // jw.p_2.d1 before calling f on the activity's p() with "0".
        20 -> {
            BatchDownloadActivity.i
            aa.a_2.b()
                .invoke(
                    "batch_download_empty_add_profile",
                    Bundle().also { it.putString("from", "0") }
                )
            (arg1 as BatchDownloadActivity)
                .p()
                .f(jw.p_2.d1(jw.p_2.e1((arg2 as o1.c1_2<*>).value as String).toString()).toString(), "0")
            Unit
        }
        21 -> "TwiJSParser:: SpiderParser(${arg1 as String}) parse complete: ${arg2 as zj.c_2}}"
        // The VIEW intent for field k has no package set, unlike kind 23, which restricts its
        // caller-given URI to package j.
        22 -> (arg2 as fh.a_2).a_5.c.k
            .let { Intent("android.intent.action.VIEW", Uri.parse(it)) }
        23 -> Intent("android.intent.action.VIEW", Uri.parse(arg1 as String))
            .also { it.setPackage((arg2 as fh.a_2).a_5.c.j) }
        // The position stays unset unless there is a handle, the text is non-empty, the drag state
        // maps to a branch, the layout and annotated text exist, and the size check below passes.
        24 -> {
            val size = ((arg2 as o1.c1_2<*>).value as w3.l).a
            val manager = arg1 as h1.o1_2
            val handle = manager.i()
            // two packed NaN floats mark an unset position
            var position = 9205357640488583168L
            if (handle != null) {
                val text = manager.l()
                if (text != null && text.b.length != 0) {
                    val dragging = manager.q.value as t0.s0_2?
                    val branch = if (dragging == null) -1 else h1.q1_2.`$SwitchMap$t0$s0_2`[dragging.ordinal]
                    if (branch != -1) {
                        val selectionEdge = when (branch) {
                            // Branches 1 and 2 take the high 32 bits of the packed m().b, and
                            // branch 3 the low 32; with halves 5 and 9 they give 5 and 9. Any
                            // other branch number throws.
                            1, 2 -> manager.m().b shr 32
                            3 -> manager.m().b and 0xffffffffL
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val edgeOffset = selectionEdge.toInt()
                        val layoutState = manager.d
                        if (layoutState != null) {
                            val layout = layoutState.d()
                            if (layout != null) {
                                val currentState = manager.d
                                if (currentState != null) {
                                    val annotated = currentState.a.a
                                    if (annotated != null) {
                                        val offset = zt.h0_2.o(manager.b.b(edgeOffset), 0, annotated.b.length)
                                        // Takes the high 32 bits of layout.d(handle.a) as a float
                                        // bit pattern, the same half that vertex fills when packed
                                        // below.
                                        val textCoord = java.lang.Float.intBitsToFloat((layout.d(handle.a) shr 32).toInt())
                                        val result = layout.a
                                        val paragraph = result.b
                                        val line = paragraph.d(offset)
                                        val lineLeft = result.e(line)
                                        val lineRight = result.f(line)
                                        val vertex = zt.h0_2.n(
                                            textCoord,
                                            Math.min(lineLeft, lineRight),
                                            Math.max(lineLeft, lineRight)
                                        )
                                        // Accepted when size equals 0 under w3.l.a, or when
                                        // textCoord lies within half of size's high half (integer
                                        // division); with 41 there, a gap of 20 passes and 21
                                        // fails.
                                        if (
                                            w3.l.a(size, 0L)
                                            ||
                                            !(Math.abs(textCoord - vertex) > (size shr 32).toInt() / 2)
                                        ) {
                                            val top = paragraph.f(line)
                                            // centerY is the midpoint between paragraph.f(line)
                                            // and paragraph.b(line).
                                            val centerY = (paragraph.b(line) - top) / 2 + top
                                            val packedX = java.lang.Float.floatToRawIntBits(vertex).toLong()
                                            // The low half is masked so a negative bit pattern for
                                            // centerY cannot sign-extend over vertex in the high
                                            // half.
                                            position = (java.lang.Float.floatToRawIntBits(centerY).toLong() and 0xffffffffL) or
                                                    (packedX shl 32)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            g2.b_2(position)
        }
        // The output is sized to the number of values, and each value's name is registered in
        // order with false before it is returned.
        25 -> (arg1 as hx.y_2)
            .a.let { values ->
                val output: hx.d1_2 = hx.x_2(arg2 as String, values.size)
                for (value in values) {
                    output.j(value.name, false)
                }
                output
            }
        26 -> (arg1 as kh.d_2)
            .let {
                // The callback receives c only while flag d is false.
                if (!it.d) {
                    (arg2 as (Any?) -> Any?).invoke(it.c)
                }
                Unit
            }
        27 -> (arg2 as jj.d_2)
            .let {
                // The ad gets the context from arg1, field d of arg2, then 15000 and an empty
                // string as given; arg2's o becomes its listener.
                ATSplashAd(
                    arg1 as Context,
                    it.d,
                    null,
                    15000,
                    ""
                )
                    .also { ad -> ad.setAdListener(it.o as jj.c_2) }
            }
        28 -> (arg1 as jw.n_2)
            .a(arg2 as String)
        else -> {
            // Maps every alternative name to the index of the element that declares it; map
            // insertion order follows element order.
            val map = LinkedHashMap<String, Int>()
            val options = arg2 as ix.c_2
            options.a
            val descriptor = arg1 as fx.g_2
            jx.k_2.p(descriptor, options)
            val count = descriptor.d()
            for (index in 0 until count) {
                val annotations = ArrayList<Any?>()
                // Only annotations of type ix.v_2 are collected for each element.
                for (annotation in descriptor.f(index)) {
                    if (annotation is ix.v_2) {
                        annotations.add(annotation)
                    }
                }
                // The element is skipped when dt.q_2.R0 yields null for the collected list.
                val names = (dt.q_2.R0(annotations) as ix.v_2?)?.names ?: continue
                for (name in names) {
                    val suffix =
                        if (descriptor.kind == fx.j_2.c) "enum value" else "property"
                    // A name already in the map throws, even when the same element lists it twice.
                    if (map.containsKey(name)) {
                        val entityName = descriptor.e(index)
                        // The earlier owner's index is read back from the map so the error can
                        // name both elements.
                        val previousName = descriptor.e((dt.e0_2.n0(name, map) as Number).toInt())
                        throw JsonException(
                            "The suggested name '$name' for $suffix $entityName is already one of the names for $suffix $previousName in $descriptor"
                        )
                    }
                    map[name] = index
                }
            }
            // An empty map is replaced by dt.z_2.a; otherwise the ordered map itself is returned.
            if (map.isEmpty()) dt.z_2.a
            else map
        }
    }
}
