package app.purchase.vip

import android.content.Context
import android.content.res.TypedArray
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.EdgeEffect
import android.widget.FrameLayout
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.work.impl.WorkDatabase
import app.ads.base.ContainerAd
import ads.error.AdErrorInfo
import ads.model.AdThirdInfo
import ads.model.AdValueInfo
import app.ads.platform.AdPlatform
import app.ui3.CommonDialogInfo
import app.core.ApplicationHolder
import app.parser.TweetParser
import app.darktheme.DarkThemeType
import app.darktheme.ThemeColors
import app.ui.common.UiUtils
import com.secmtp.sdk.core.api.ATAdInfo
import com.secmtp.sdk.core.api.AdError
import lanrimex.twitter.videoindir.savegif.twdown.R
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.annotation.Annotation
import java.security.cert.Certificate
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.reflect.KClass

/**
 * Base type whose two hooks both default to null; subclasses override getDefaultName and
 * getSharePrefsName to supply their own values.
 */
abstract class AppUtils {
    open fun getDefaultName(): String? {
        return null
    }

    open fun getSharePrefsName(): String? {
        return null
    }
}

@JvmField
var sessionTags: Array<String>? = null

@JvmField
var lastSyncTime: Long = 0

@JvmField
var lastSyncSource: String = ""

/**
 * Set lazily by refreshSharedSession on its first successful lookup; reading it before then throws
 * UninitializedPropertyAccessException.
 */
lateinit var sharedSessionRepository: wr.e1_2

/**
 * Decides cacheability in two stages: the status code must be one of the listed codes, or 302/307
 * with the extra conditions met, and then neither the response's d().b nor the request's a().b may
 * be set.
 */
fun isResponseCacheable(response: lx.l0_2, request: lx.f0_2): Boolean {
    // Codes in the first branch fall straight through to the final check, and any code not listed
    // returns false at once. For example 404 reaches the last line, while 500 returns false here.
    when (response.d) {
        200, 203, 204, 300, 301, 308, 404, 405, 410, 414, 501 -> {
        }
        // Temporary redirects are only cacheable with explicit freshness information.
        302, 307 -> if (lx.l0_2.e("Expires", response) == null &&
            response.d().c == -1 &&
            !response.d().f &&
            !response.d().e
        ) {
            // A 302 or 307 gets here only when there is no Expires header, d().c is -1 and both
            // d().f and d().e are false. Otherwise it continues to the final check like the codes
            // above.
            return false
        }
        else -> return false
    }
    // Both objects are checked, so a set flag on either the response or the request makes an
    // otherwise eligible status non-cacheable.
    return !response.d().b && !request.a().b
}

/**
 * Looks up every registered l7.c_2 whose a equals featureName, then returns true as soon as one of
 * them reports a() or b().
 */
fun isFeatureEnabled(featureName: String): Boolean {
    // The set is wrapped as unmodifiable before the scan, so this loop only reads l7.c_2.c and
    // never changes it.
    val features: Collection<l7.e_2> = Collections.unmodifiableSet(l7.c_2.c)
    val matching = HashSet<l7.e_2>()
    for (feature in features) {
        if ((feature as l7.c_2).a == featureName) {
            matching.add(feature)
        }
    }
    // A name with no match at all is an error, not false, so a misspelled feature name throws
    // RuntimeException instead of quietly reading as disabled.
    if (matching.isEmpty()) {
        throw RuntimeException("Unknown feature $featureName")
    }
    // Several entries may share a name, and one positive entry is enough. Only when all of them
    // answer false for both a() and b() does the result become false.
    for (feature in matching) {
        val internalFeature = feature as l7.c_2
        if (internalFeature.a() || internalFeature.b()) {
            return true
        }
    }
    return false
}

fun isFromSoftKeyboard(event: KeyEvent): Boolean {
    return (event.flags and KeyEvent.FLAG_SOFT_KEYBOARD) == KeyEvent.FLAG_SOFT_KEYBOARD
}

/**
 * Starts from the first argument, so an empty vararg just returns number. For example maxOf(3, 7,
 * 5) compares 3 with 7 and then with 5 and returns 7.
 */
fun maxOf(number: Int, vararg numbers: Int): Int {
    var max = number
    for (i in numbers) {
        max = Math.max(max, i)
    }
    return max
}

/**
 * Resolves the repository once, then calls b() on it only while its i flag is set. Every
 * exception, from the lookup or from b(), is swallowed, so callers never see a failure.
 */
fun refreshSharedSession() {
    try {
        // If the lookup throws, the field stays uninitialized and the next call tries the lookup
        // again.
        if (!::sharedSessionRepository.isInitialized) {
            sharedSessionRepository = (up.g_2.c().b(wr.r_2::class.java) as wr.i_2).o.get() as wr.e1_2
        }
        val repository = sharedSessionRepository
        if (repository.i) {
            repository.b()
            return
        }
    } catch (e: Exception) {
    }
}

/**
 * Reads a type that the message can hold in one of two ways. Flag bit 0x100 selects the inline
 * m_2, and bit 0x200 selects the id n, resolved through typeTable. The inline form wins when both
 * bits are set, and null means neither bit is set.
 */
fun getOuterTypeOrNull(proto: bv.s0_2, typeTable: dv.h_2): bv.s0_2? {
    val flags = proto.c
    if ((flags and 0x100) == 256) {
        return proto.m_2
    }
    if ((flags and 0x200) == 512) {
        return typeTable.a(proto.n)
    }
    return null
}

/**
 * Same pattern as getOuterTypeOrNull with bits 0x20 (inline j) and 0x40 (id k resolved by
 * typeTable). It returns null when the function has neither.
 */
fun getReceiverTypeOrNull(function: bv.a0_2, typeTable: dv.h_2): bv.s0_2? {
    val flags = function.c
    if ((flags and 0x20) == 32) {
        return function.j
    }
    if ((flags and 0x40) == 64) {
        return typeTable.a(function.k)
    }
    return null
}

/**
 * Bit 8 selects the inline g and bit 0x10 the table id h. Unlike the receiver lookup, a missing
 * return type is an error, so neither bit set throws IllegalStateException.
 */
fun getFunctionReturnType(function: bv.a0_2, typeTable: dv.h_2): bv.s0_2 {
    val flags = function.c
    if ((flags and 8) == 8) {
        return function.g
    }
    if ((flags and 0x10) != 16) {
        throw IllegalStateException("No returnType in ProtoBuf.Function")
    }
    return typeTable.a(function.h)
}

/**
 * Same two-bit scheme as getFunctionReturnType (8 for inline g, 0x10 for id h), applied to a
 * property, and it throws when both bits are clear.
 */
fun getPropertyReturnType(property: bv.i0_2, typeTable: dv.h_2): bv.s0_2 {
    val flags = property.c
    if ((flags and 8) == 8) {
        return property.g
    }
    if ((flags and 0x10) != 16) {
        throw IllegalStateException("No returnType in ProtoBuf.Property")
    }
    return typeTable.a(property.h)
}

/**
 * Sends one start event to two optional sinks. Each is skipped when it is not set, so the function
 * never fails for a missing logger or reporter.
 */
fun reportParseStart(cause: Int, url: String, type: String?, parseFrom: String?) {
    val application = ApplicationHolder.application
    val params = Bundle().apply {
        putString("real_cause", cause.toString())
        putString("type", type)
        putString("site", url)
    }
    // The analytics bundle goes out only when both the application and eventLogger are set. A null
    // type is stored in the bundle as a null string value.
    application?.let { ApplicationHolder.eventLogger?.invoke(it, "tw_3rd_parse_start", params) }
    // The event name is built from type, for example "video" gives "client_video_parse_start". A
    // null type is written into the template as "client_null_parse_start".
    TweetParser.reporter?.let { reporter ->
        reporter.l(
            mapOf(
                "event_name" to "client_${type}_parse_start",
                "parse_site" to url,
                "parse_from" to parseFrom
            )
        )
    }
}

/**
 * Resolves a theme attribute to the resource id it points at, reading it through the
 * Animation_Activity style.
 */
fun getResourceIdFromAttr(context: Context, attributeResId: Int): Int {
    val array: TypedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attributeResId))
    // -1 is the fallback, so callers get -1 when the attribute is not defined or does not refer to
    // a resource.
    val resourceId = array.getResourceId(0, -1)
    // The TypedArray is recycled after the single read, so it must not be used after this line.
    array.recycle()
    return resourceId
}

/**
 * Turns a dimension into a pixel count. When dimension is an l8.a_2 its d is returned; otherwise
 * the scale picks a sentinel, Int.MIN_VALUE for FILL and Int.MAX_VALUE for FIT.
 */
fun getBoundaryValue(dimension: an.a_2, scale: l8.f_2): Int {
    if (dimension is l8.a_2) {
        return dimension.d
    }
    return when (scale) {
        l8.f_2.FILL -> Int.MIN_VALUE
        l8.f_2.FIT -> Int.MAX_VALUE
    }
}

/**
 * Same mapping as getBoundaryValue for the f9 types. packScaledSize relies on these two sentinels
 * to tell an unbounded side from a real size.
 */
fun resolveDimension(dimension: f9.c_2, scale: f9.g_2): Int {
    if (dimension is f9.a_2) {
        return dimension.a
    }
    return when (scale) {
        f9.g_2.FILL -> Int.MIN_VALUE
        f9.g_2.FIT -> Int.MAX_VALUE
    }
}

/**
 * Maps the numeric overflow code to a readable name. For example 5 gives "MiddleEllipsis", and any
 * code outside 1 to 5, such as 0, gives "Invalid".
 */
fun getEllipsizeName(textOverflow: Int): String {
    return when (textOverflow) {
        1 -> "Clip"
        2 -> "Ellipsis"
        5 -> "MiddleEllipsis"
        3 -> "Visible"
        4 -> "StartEllipsis"
        else -> "Invalid"
    }
}

/**
 * Uses bit 4 for the inline f and bit 8 for the table id g, which are lower bits than the function
 * and property lookups. It throws when a parameter has neither.
 */
fun getValueParameterType(valueParameter: bv.a1_2, typeTable: dv.h_2): bv.s0_2 {
    val flags = valueParameter.c
    if ((flags and 4) == 4) {
        return valueParameter.f
    }
    if ((flags and 8) != 8) {
        throw IllegalStateException("No type in ProtoBuf.ValueParameter")
    }
    return typeTable.a(valueParameter.g)
}

/**
 * Hosts an ad inside a remembered FrameLayout that is embedded in the composition. It keeps the
 * view factory, update callback, ad effect and dispose callback in slots, so they are rebuilt only
 * when their inputs change.
 */
fun AdContainer(
    modifier: a2.r_2,
    ad: ContainerAd?,
    styleId: Int,
    placementId: String?,
    composer: o1.n_2,
    changed: Int
) {
    val group = composer as o1.s_2
    group.Z(-81721428)
    // Each parameter has a three-bit slot in dirty: modifier at bits 1-3, ad at 4-6, styleId at
    // 7-9 and placementId at 10-12. A slot the caller already filled in changed is kept; otherwise
    // it gets the higher value (4, 32, 256, 2048) when the check on group returns true, and the
    // lower value (2, 16, 128, 1024) when it returns false.
    var dirty = if ((changed and 6) == 0) {
        (if (group.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (group.h(ad)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (group.d(styleId)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (group.f(placementId)) 2048 else 1024
    }
    // Skip when none of the inputs changed.
    if ((dirty and 0x493) == 1170 && group.B()) {
        // Mask 0x493 reads bit 0 plus the low bit of each slot. 1170 is 2+16+128+1024, so the body
        // is skipped only when all four slots hold their lower value, bit 0 is clear and group.B()
        // also returns true.
        group.S()
    } else {
        // With no ad nothing is emitted. The restart lambda is registered with last argument 0 and
        // the function returns early, so the registration with 1 at the end is not reached.
        if (ad == null) {
            group.s()?.d = zd.d_2(modifier, ad, styleId, placementId, changed, 0)
            return
        }
        val context = group.j(AndroidCompositionLocals_androidKt.b) as Context
        group.X(1849434622)
        var rememberedLayout = group.M()
        val empty = o1.m.a
        // The FrameLayout is created once and then reused from the slot on later passes. Its
        // layout params are -1 width and -2 height (match parent and wrap content).
        if (rememberedLayout === empty) {
            val layout = FrameLayout(context)
            rememberedLayout = layout
            layout.layoutParams = ViewGroup.LayoutParams(-1, -2)
            group.i0(rememberedLayout)
        }
        val container = rememberedLayout as FrameLayout
        group.p(false)
        group.X(-1224400529)
        val containerOrAdChanged = group.h(container) or group.h(ad)
        val styleBits = dirty and 0x380
        val placementBits = dirty and 0x1c00
        // styleBits == 256 and placementBits == 2048 mean those slots hold their higher value. For
        // example, a new styleId sets 256 in dirty, which forces zd.e_2 to be rebuilt with the new
        // style.
        val factoryChanged = containerOrAdChanged or (styleBits == 256) or (placementBits == 2048)
        var factory = group.M()
        if (factoryChanged || factory === empty) {
            factory = zd.e_2(container, ad, styleId, placementId)
            group.i0(factory)
        }
        val containerFactory = factory as zd.e_2
        var update = a0.r0_2.g(group, false, 1849434622)
        if (update === empty) {
            update = xe.f_2(26)
            group.i0(update)
        }
        val containerUpdate = update as xe.f_2
        group.p(false)
        // (dirty shl 3) and 0x70 moves the modifier slot from bits 1-3 into bits 4-6, where this
        // call takes its second argument. For example 4 becomes 32, and 0x180 is OR-ed in as a
        // fixed flag.
        androidx.compose.ui.viewinterop.a_2.a(
            containerFactory,
            modifier,
            containerUpdate,
            group,
            ((dirty shl 3) and 0x70) or 0x180,
            0
        )
        group.X(-1224400529)
        val effectChanged = group.h(ad) or group.h(container) or (styleBits == 256) or (placementBits == 2048)
        var effect = group.M()
        if (effectChanged || effect === empty) {
            effect = zd.e_2(ad, container, styleId, placementId)
            group.i0(effect)
        }
        val adEffect = effect as zd.e_2
        group.p(false)
        // (dirty shr 3) and 0xe moves the ad slot from bits 4-6 down to bits 1-3, matching ad as
        // the first argument of this call.
        hm.e_2.e(ad, null, adEffect, group, (dirty shr 3) and 0xe)
        group.X(5004770)
        val layoutChanged = group.h(container)
        var dispose = group.M()
        if (layoutChanged || dispose === empty) {
            dispose = xe.e_2(container, 3)
            group.i0(dispose)
        }
        val disposeEffect = dispose as xe.e_2
        group.p(false)
        o1.b_2.d(ad, disposeEffect, group)
    }
    // Registers the restart lambda with the same arguments and last argument 1. This runs after
    // both the skip path and the full path.
    group.s()?.d = zd.d_2(modifier, ad, styleId, placementId, changed, 1)
}

/**
 * Forwards to UiUtils.confirmDialogContent and registers itself for restart. Unlike AdContainer,
 * all four slots are recomputed from group whatever the caller passed in changed.
 */
fun ConfirmDialog(
    changed: Int,
    message: CommonDialogInfo?,
    composer: o1.n_2,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
    confirmText: Boolean
) {
    val group = composer as o1.s_2
    group.Z(-799036743)
    // Slots are confirmText at bits 1-3, message at 4-6, onConfirm at 7-9 and onDismissRequest at
    // 10-12. As in AdContainer, 0x493 against 1170 means every slot holds its lower value.
    val dirty = (if (group.g(confirmText)) 4 else 2) or changed or (if (group.h(message)) 32 else 16) or
        (if (group.h(onConfirm)) 256 else 128) or (if (group.h(onDismissRequest)) 2048 else 1024)
    if ((dirty and 0x493) == 1170 && group.B()) {
        group.S()
    } else {
        // The packed value rearranges the slots for the callee. Message moves down three bits to
        // 1-3, confirmText moves up to 4-6, onConfirm stays at 7-9 (0x380), and onDismissRequest
        // moves from 10-12 to 13-15 (0xe000).
        val shifted = dirty shl 3
        UiUtils.confirmDialogContent(
            (dirty and 0x380) or (((dirty shr 3) and 0xe) or (shifted and 0x70)) or (0xe000 and shifted),
            message,
            group,
            onConfirm,
            onDismissRequest,
            confirmText
        )
    }
    group.s()?.d = fa.v_2(confirmText, message, onConfirm, onDismissRequest, changed)
}

/**
 * Draws a rounded banner with a background image: a box containing a column with the title and an
 * optional message, plus a 64-size logo placed in the box.
 */
fun MembershipBanner(title: String, message: String?, composer: o1.n_2, changed: Int) {
    val group = composer as o1.s_2
    group.Z(944420812)
    // Two slots: title at bits 1-3 and message at bits 4-6. The check against 0x13 and 18 (2+16)
    // skips the body only when both hold their lower value and group.B() returns true.
    val dirty = changed or (if (group.f(title)) 4 else 2) or (if (group.f(message)) 32 else 16)
    if ((dirty and 0x13) == 18 && group.B()) {
        group.S()
    } else {
        val base = a2.o_2.a
        val bannerSize = androidx.compose.foundation.layout.d_2.f(
            androidx.compose.foundation.layout.d_2.c(base, 1.0f),
            80f,
            0.0f,
            2
        )
        val padding = 16f
        val bannerModifier = androidx.compose.foundation.layout.a_2.n(
            androidx.compose.ui.draw.a_2.d(
                a9.g_2.B(bannerSize, s0.e_2.b(padding)),
                zt.h0_2.O(R.mipmap.bg_membership_banner, 0, group),
                null,
                x2.j_2.g,
                0.0f,
                null,
                54
            ),
            padding,
            0.0f,
            2
        )
        val boxPolicy = k0.m.d(a2.d_2.e, false)
        // Every layout node below follows the same order: b0, then k(constructor) when group.S is
        // set or l0 otherwise, then measure policy, locals, hash and modifier. The hash is written
        // only when group.S is set or the stored value differs from boxHash.
        val boxHash = group.T.hashCode()
        val boxLocals = group.l()
        val boxModifier = a2.a_2.c(bannerModifier, group)
        val constructor = z2.j_2.b
        group.b0()
        if (group.S) {
            group.k(constructor)
        } else {
            group.l0()
        }
        val setMeasurePolicy = z2.j_2.f
        o1.b_2.x(boxPolicy, group, setMeasurePolicy)
        val setLocals = z2.j_2.e
        o1.b_2.x(boxLocals, group, setLocals)
        val setHash = z2.j_2.g
        if (group.S || group.M() != boxHash) {
            x9.a_2.l(boxHash, group, boxHash, setHash)
        }
        val setModifier = z2.j_2.d
        o1.b_2.x(boxModifier, group, setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val columnModifier = androidx.compose.foundation.layout.a_2.p(
            androidx.compose.foundation.layout.d_2.c(base, 1.0f),
            0.0f,
            0.0f,
            96f,
            0.0f,
            11
        )
        val columnPolicy = k0.r_2.a(k0.h_2.c, a2.d_2.m, group, 0)
        val columnHash = group.T.hashCode()
        val columnLocals = group.l()
        val columnContentModifier = a2.a_2.c(columnModifier, group)
        group.b0()
        if (group.S) {
            group.k(constructor)
        } else {
            group.l0()
        }
        o1.b_2.x(columnPolicy, group, setMeasurePolicy)
        o1.b_2.x(columnLocals, group, setLocals)
        if (group.S || group.M() != columnHash) {
            x9.a_2.l(columnHash, group, columnHash, setHash)
        }
        o1.b_2.x(columnContentModifier, group, setModifier)
        l1.c5_2.c(
            title, null, h2.o_2.d(4284754613L), null, com.bumptech.glide.e_2.J(20), null, o3.l.e, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, group, (dirty and 0xe) or 0x186180, 0, 262058
        )
        // A null or empty message becomes null, so an empty string adds neither the 4-size spacer
        // nor the second text.
        var displayMessage = message
        if (message == null || message.length <= 0) {
            displayMessage = null
        }
        group.X(1799681408)
        // The X(1799681408) / p(false) pair wraps this block whether or not the message is shown,
        // so both paths make the same pair of calls.
        if (displayMessage != null) {
            k0.c_2.d(androidx.compose.foundation.layout.d_2.d(base, 4f), group)
            l1.c5_2.c(
                displayMessage, null, h2.s_2.c, null, com.bumptech.glide.e_2.J(13), null, o3.l.i, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, group, 1597824, 0, 262058
            )
        }
        group.p(false)
        group.p(true)
        r2.c_2.e(
            zt.h0_2.O(R.mipmap.membership_logo_64, 0, group),
            null,
            androidx.compose.foundation.layout.d_2.j(boxScope.a(base, a2.d_2.f), 64f),
            null,
            null,
            0.0f,
            null,
            group,
            48,
            120
        )
        group.p(true)
    }
    group.s()?.d = bh.i_2(title, message, changed, 0)
}

/**
 * Draws a rounded gradient row with an icon, a title and an optional second line. It adds an
 * upgrade pill when showUpgradeAction and confirmText are both true. The whole row fires onClick,
 * and the pill fires the handler built from onLongClick.
 */
fun RemoveAdsRow(
    modifier: a2.r_2,
    showUpgradeAction: Boolean,
    title: String,
    subtitle: String?,
    confirmText: Boolean,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    composer: o1.n_2,
    changed: Int
) {
    val rowContent = ug.b_2.a
    val group = composer as o1.s_2
    group.Z(1714375630)
    // Slots are showUpgradeAction at bits 4-6, title at 7-9, subtitle at 10-12, confirmText at
    // 13-15, onClick at 16-18 and onLongClick at 19-21. The modifier slot at bits 1-3 comes only
    // from changed.
    val dirty = changed or (if (group.g(showUpgradeAction)) 32 else 16) or (if (group.f(title)) 256 else 128) or
        (if (group.f(subtitle)) 2048 else 1024) or (if (group.g(confirmText)) 16384 else 8192) or
        (if (group.h(onClick)) 131072 else 65536) or (if (group.h(onLongClick)) 1048576 else 524288)
    // 4793490 is 0x492492, the lower value in every slot from bit 1 to bit 21, so the row is
    // skipped only when no input is reported changed and group.B() returns true.
    if ((dirty and 0x492493) == 4793490 && group.B()) {
        group.S()
    } else {
        val empty = o1.m.a
        val fillWidth = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
        group.X(621695629)
        val clipped = a9.g_2.B(fillWidth, s0.e_2.b(12f))
        val gradientColors = arrayOf(h2.s_2(ThemeColors.gradientStart), h2.s_2(ThemeColors.gradientEnd))
        val background = androidx.compose.foundation.a_2.a(
            clipped,
            ep.f_2.k(com.bumptech.glide.e_2.N(gradientColors)),
            null,
            6
        )
        group.p(false)
        group.X(5004770)
        // 0x70000 isolates the onClick slot, and 131072 is its higher value. A new onClick
        // therefore rebuilds bh.j_2, while an unchanged one reuses the stored handler.
        val onClickChanged = (dirty and 0x70000) == 131072
        var clickHandler = group.M()
        if (onClickChanged || clickHandler === empty) {
            clickHandler = bh.j_2(0, onClick)
            group.i0(clickHandler)
        }
        val rowClick = clickHandler as bh.j_2
        group.p(false)
        val clickable = fy.a_2.J(background, null, false, rowClick, 7)
        val horizontalPadding = 16f
        val padded = androidx.compose.foundation.layout.a_2.n(clickable, horizontalPadding, 0.0f, 2)
        val vertical = k0.h_2.c
        val start = a2.d_2.m
        val columnPolicy = k0.r_2.a(vertical, start, group, 0)
        val columnHash = group.T.hashCode()
        val columnLocals = group.l()
        val columnModifier = a2.a_2.c(padded, group)
        val constructor = z2.j_2.b
        group.b0()
        if (group.S) {
            group.k(constructor)
        } else {
            group.l0()
        }
        val setMeasurePolicy = z2.j_2.f
        o1.b_2.x(columnPolicy, group, setMeasurePolicy)
        val setLocals = z2.j_2.e
        o1.b_2.x(columnLocals, group, setLocals)
        val setHash = z2.j_2.g
        if (group.S || group.M() != columnHash) {
            x9.a_2.l(columnHash, group, columnHash, setHash)
        }
        val setModifier = z2.j_2.d
        o1.b_2.x(columnModifier, group, setModifier)
        val base = a2.o_2.a
        val boxModifier = androidx.compose.foundation.layout.a_2.n(
            androidx.compose.foundation.layout.d_2.c(base, 1.0f),
            0.0f,
            10f,
            1
        )
        val boxPolicy = k0.m.d(a2.d_2.a, false)
        val boxHash = group.T.hashCode()
        val boxLocals = group.l()
        val boxContentModifier = a2.a_2.c(boxModifier, group)
        group.b0()
        if (group.S) {
            group.k(constructor)
        } else {
            group.l0()
        }
        o1.b_2.x(boxPolicy, group, setMeasurePolicy)
        o1.b_2.x(boxLocals, group, setLocals)
        if (group.S || group.M() != boxHash) {
            x9.a_2.l(boxHash, group, boxHash, setHash)
        }
        o1.b_2.x(boxContentModifier, group, setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val centerVertically = a2.d_2.k
        val rowPolicy = k0.l1_2.a(k0.h_2.a, centerVertically, group, 48)
        val rowHash = group.T.hashCode()
        val rowLocals = group.l()
        val rowModifier = a2.a_2.c(base, group)
        group.b0()
        if (group.S) {
            group.k(constructor)
        } else {
            group.l0()
        }
        o1.b_2.x(rowPolicy, group, setMeasurePolicy)
        o1.b_2.x(rowLocals, group, setLocals)
        if (group.S || group.M() != rowHash) {
            x9.a_2.l(rowHash, group, rowHash, setHash)
        }
        o1.b_2.x(rowModifier, group, setModifier)
        // The icon depends only on showUpgradeAction: the premium icon when it is true, the
        // remove-ad icon when it is false.
        r2.c_2.e(
            zt.h0_2.O(if (showUpgradeAction) R.mipmap.ic_settings_premium else R.mipmap.ic_remove_ad_white, 0, group),
            null,
            androidx.compose.foundation.layout.d_2.j(base, 34f),
            null,
            null,
            0.0f,
            null,
            group,
            432,
            120
        )
        val spacing = 8f
        k0.c_2.d(androidx.compose.foundation.layout.d_2.n(base, spacing), group)
        val textColumnPolicy = k0.r_2.a(vertical, start, group, 0)
        val textColumnHash = group.T.hashCode()
        val textColumnLocals = group.l()
        val textColumnModifier = a2.a_2.c(base, group)
        group.b0()
        if (group.S) {
            group.k(constructor)
        } else {
            group.l0()
        }
        o1.b_2.x(textColumnPolicy, group, setMeasurePolicy)
        o1.b_2.x(textColumnLocals, group, setLocals)
        if (group.S || group.M() != textColumnHash) {
            x9.a_2.l(textColumnHash, group, textColumnHash, setHash)
        }
        o1.b_2.x(textColumnModifier, group, setModifier)
        val white = h2.s_2.c
        val bold = o3.l.e
        // (dirty shr 6) and 0xe moves the title slot from bits 7-9 to bits 1-3, where the text
        // call takes its first argument.
        l1.c5_2.c(
            title, null, white, null, com.bumptech.glide.e_2.J(16), null, bold, null, 0L, null, null, 0L, 0, false,
            0, 0, null, null, group, ((dirty shr 6) and 0xe) or 0x186180, 0, 262058
        )
        // Three cases. With showUpgradeAction and a non-empty subtitle, the subtitle is shown.
        // Without showUpgradeAction, the fixed remove_all_ads string is shown and any subtitle is
        // ignored. With showUpgradeAction but an empty subtitle, nothing is shown.
        if (showUpgradeAction && subtitle != null && subtitle.length != 0) {
            group.X(-114621107)
            k0.c_2.d(androidx.compose.foundation.layout.d_2.d(base, 2f), group)
            // (dirty shr 9) and 0xe moves the subtitle slot from bits 10-12 to bits 1-3.
            l1.c5_2.c(
                subtitle, null, white, null, com.bumptech.glide.e_2.J(12), null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, group, ((dirty shr 9) and 0xe) or 0x6180, 0, 262122
            )
            group.p(false)
        } else if (!showUpgradeAction) {
            group.X(-114426830)
            l1.c5_2.c(
                com.tradplus.ads.common.serialization.parser.deserializer.a_2.k(
                    base, 2, group, R.string.remove_all_ads, group
                ),
                null, white, null, com.bumptech.glide.e_2.J(12), null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, group, 24960, 0, 262122
            )
            group.p(false)
        } else {
            group.X(-114230786)
            group.p(false)
        }
        group.p(true)
        group.p(true)
        rowContent.invoke(boxScope, group, 54)
        group.p(true)
        group.X(-996827838)
        if (showUpgradeAction && confirmText) {
            val upgradeText = com.tradplus.ads.common.serialization.parser.deserializer.a_2.k(
                base, 4, group, R.string.upgrade_your_plan, group
            )
            val upgradeTextColor = h2.o_2.d(4293372927L)
            val upgradeColors = arrayOf(h2.s_2(h2.o_2.d(4293372927L)), h2.s_2(h2.o_2.d(4294948342L)))
            val upgradeBrush = ep.f_2.k(com.bumptech.glide.e_2.N(upgradeColors))
            val upgradeStyle = k3.n0_2(upgradeBrush, null, 33554430)
            val upgradeFontSize = com.bumptech.glide.e_2.J(12)
            val semiBold = o3.l.i
            val upgradeModifier = androidx.compose.foundation.a_2.b(
                a9.g_2.B(androidx.compose.foundation.layout.d_2.c(base, 1.0f), s0.e_2.b(spacing)),
                h2.s_2.b(white, 0.25f),
                h2.o_2.a
            )
            group.X(5004770)
            // 0x380000 isolates the onLongClick slot, and 1048576 is its higher value, so the pill
            // handler is rebuilt only when onLongClick is reported changed.
            val upgradeClickChanged = (dirty and 0x380000) == 1048576
            var upgradeHandler = group.M()
            if (upgradeClickChanged || upgradeHandler === empty) {
                upgradeHandler = bh.j_2(1, onLongClick)
                group.i0(upgradeHandler)
            }
            val upgradeClick = upgradeHandler as bh.j_2
            group.p(false)
            l1.c5_2.c(
                upgradeText,
                androidx.compose.foundation.layout.a_2.n(
                    fy.a_2.J(upgradeModifier, null, false, upgradeClick, 7),
                    0.0f,
                    6f,
                    1
                ),
                upgradeTextColor, null, upgradeFontSize, null, semiBold, null, 0L, null, v3.k_2(3), 0L, 0, false,
                0, 0, null, upgradeStyle, group, 1597824, 12582912, 129960
            )
            k0.c_2.d(androidx.compose.foundation.layout.d_2.d(base, horizontalPadding), group)
        }
        group.p(false)
        group.p(true)
    }
    group.s()?.d = bh.k_2(modifier, showUpgradeAction, title, subtitle, confirmText, onClick, onLongClick, changed)
}

// Lets the edge effect absorb the fling when the fling distance fits into the remaining stretch.
fun computeAbsorbVelocity(effect: EdgeEffect, velocity: Float, direction: Float, density: w3.c_2): Float {
    // friction and flingDistance together give friction * (scaledVelocity / friction) raised to
    // c0.w0_2.b / c0.w0_2.c, computed here as an exp of a scaled log.
    val physicalCoefficient = (density.e() * 386.0878f * 160.0f * 0.84f).toDouble()
    val scaledVelocity = (Math.abs(velocity) * 0.35f).toDouble()
    val friction = c0.w0_2.a * physicalCoefficient
    val log = Math.log(scaledVelocity / friction)
    val flingDistance = (Math.exp(c0.w0_2.b / c0.w0_2.c * log) * friction).toFloat()
    val sdk = Build.VERSION.SDK_INT
    // Below SDK 31 the limit is 0, so only a distance of at most 0 qualifies. On 31 and later the
    // limit is c0.a0_2.b(effect) times direction.
    if (flingDistance <= (if (sdk >= 31) c0.a0_2.b(effect) else 0.0f) * direction) {
        val absorbVelocity = ut.a_2.N(velocity)
        // On SDK 31 and later, onAbsorb is always called once the fling fits. On older versions it
        // is called only when the effect has already finished, but the velocity is still reported
        // as consumed.
        if (sdk >= 31) {
            effect.onAbsorb(absorbVelocity)
            return velocity
        }
        if (effect.isFinished) {
            effect.onAbsorb(absorbVelocity)
        }
        return velocity
    }
    // Returning 0 means the effect took none of the velocity and the caller keeps the whole fling.
    return 0.0f
}

/**
 * Walks the tree depth-first and appends values in visiting order. For zw.b_2 its a comes before
 * its children b. zw.h_2 adds nothing, and any other subtype throws NoWhenBranchMatchedException.
 */
fun collectNodeValues(result: MutableCollection<Any?>, root: zw.k_2) {
    when (root) {
        is zw.c_2 -> result.add(root.a)
        is zw.f_2 -> for (child in root.a) {
            collectNodeValues(result, child)
        }
        is zw.h_2 -> {
        }
        is zw.r_2 -> collectNodeValues(result, root.a)
        is zw.b_2 -> {
            collectNodeValues(result, root.a)
            for (child in root.b) {
                collectNodeValues(result, child)
            }
        }
        is zw.o_2 -> collectNodeValues(result, root.b)
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Rejects an enqueue when the count of stored work with content URI triggers plus the new work
 * that has them would exceed configuration.j.
 */
fun checkContentUriTriggerLimit(
    workDatabase: WorkDatabase,
    configuration: m7.b_2,
    continuation: n7.l,
) {
    val queue = mutableListOf(continuation)
    var runningUriTriggersWorkCount = 0
    var uriTriggersWorkCountToEnqueue = 0
    // Each entry in current.e whose b.j.a() is true adds one to the count to enqueue.
    while (queue.isNotEmpty()) {
        val current = queue.removeLast()
        uriTriggersWorkCountToEnqueue += current.e.count { it.b.j.a() }
    }
    // When no new work has the trigger, the database is never queried.
    if (uriTriggersWorkCountToEnqueue != 0) {
        val workSpecDao = workDatabase.g()
        val query = androidx.room.a1_2.a(
            0,
            "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
        )
        val database = workSpecDao.a_5
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = ut.a_2.H(database, query, false)
        try {
            // An empty cursor leaves the running count at 0. The cursor and query are released in
            // the finally block, even when reading fails.
            if (cursor.moveToFirst()) {
                runningUriTriggersWorkCount = cursor.getInt(0)
            }
        } finally {
            cursor.close()
            query.release()
        }
        val limit = configuration.j
        // The limit itself is allowed. With limit 8 and 6 running, enqueuing 2 gives 8 and passes,
        // while enqueuing 3 gives 9 and throws.
        if (runningUriTriggersWorkCount + uriTriggersWorkCountToEnqueue > limit) {
            throw IllegalArgumentException(
                "Too many workers with contentUriTriggers are enqueued:\n" +
                    "contentUriTrigger workers limit: $limit;\n" +
                    "already enqueued count: $runningUriTriggersWorkCount;\n" +
                    "current enqueue operation count: $uriTriggersWorkCountToEnqueue.\n" +
                    "To address this issue you can: \n" +
                    "1. enqueue less workers or batch some of workers with content uri triggers together;\n" +
                    "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                    "Please beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."
            )
        }
    }
}

/**
 * Orders nulls before any value. The same reference or two nulls give 0. For example
 * compareNullable(null, 5) is -1 and compareNullable(5, null) is 1.
 */
fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int {
    return when {
        a === b -> 0
        a == null -> -1
        b == null -> 1
        else -> a.compareTo(b)
    }
}

/**
 * Works out the target width and height, caps each at maxSize, and packs the pair into one Long:
 * width in the high 32 bits, height in the low 32.
 */
fun packScaledSize(
    width: Int,
    height: Int,
    requestedSize: f9.h_2,
    scaleMode: f9.g_2,
    maxSize: f9.h_2,
): Long {
    // f9.h_2.c keeps the source dimensions. Any other request goes through resolveDimension, which
    // can return an Int.MIN_VALUE or Int.MAX_VALUE sentinel.
    val targetWidth = if (requestedSize == f9.h_2.c) {
        width
    } else {
        resolveDimension(requestedSize.a, scaleMode)
    }
    val targetHeight = if (requestedSize == f9.h_2.c) {
        height
    } else {
        resolveDimension(requestedSize.b, scaleMode)
    }
    // Only a real value larger than a fixed maxSize side is clamped. The sentinels pass through
    // unchanged, so a FILL or FIT request is never clamped.
    val clampedWidth = if (maxSize.a is f9.a_2 &&
        targetWidth != Int.MIN_VALUE &&
        targetWidth != Int.MAX_VALUE &&
        targetWidth > (maxSize.a as f9.a_2).a
    ) {
        (maxSize.a as f9.a_2).a
    } else {
        targetWidth
    }
    val clampedHeight = if (maxSize.b is f9.a_2 &&
        targetHeight != Int.MIN_VALUE &&
        targetHeight != Int.MAX_VALUE &&
        targetHeight > (maxSize.b as f9.a_2).a
    ) {
        (maxSize.b as f9.a_2).a
    } else {
        targetHeight
    }
    // The mask stops the sign of a negative height from filling the high bits. For example width
    // 100 and height 50 give 100 * 2^32 + 50 = 429496729650, and a height of Int.MIN_VALUE stays
    // 0x80000000 in the low half.
    return clampedHeight.toLong() and 0xFFFFFFFFL or (clampedWidth.toLong() shl 32)
}

/**
 * Computes the ratio per axis and picks one. With src 200x100 and dst 100x100, the ratios are 0.5
 * and 1.0, so FILL gives 1.0 and FIT gives 0.5. Because the division is on doubles, a zero source
 * side gives Infinity or NaN rather than throwing.
 */
fun computeScaleFactor(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scaleMode: f9.g_2): Double {
    val widthPercent = dstWidth.toDouble() / srcWidth
    val heightPercent = dstHeight.toDouble() / srcHeight
    return when (scaleMode) {
        f9.g_2.FILL -> Math.max(widthPercent, heightPercent)
        f9.g_2.FIT -> Math.min(widthPercent, heightPercent)
    }
}

// Creates the file when it does not exist yet.
fun deleteQuietly(fileSystem: ay.p_2, file: ay.c0_2) {
    // Does nothing when fileSystem.i(file) returns true. Otherwise it only opens H(file, false)
    // and closes it straight away.
    if (!fileSystem.i(file)) {
        val closeable: Closeable = fileSystem.H(file, false)
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            // RuntimeExceptions from close are passed on to the caller, while checked exceptions
            // from close are ignored.
            throw e
        } catch (e: Exception) {
        }
    }
}

/**
 * Handles every child of the directory and does not touch the directory itself. A directory that
 * cannot be found makes the call return silently.
 */
fun deleteRecursively(fileSystem: ay.p_2, directory: ay.c0_2) {
    val children = try {
        fileSystem.j(directory)
    } catch (e: FileNotFoundException) {
        return
    }
    var firstException: IOException? = null
    // One failing child does not stop the loop. Each path is tried, and only the first IOException
    // is kept and rethrown after all of them.
    for (path in children) {
        try {
            // When k(path).c is set, that path's own children are handled first, before e(path) is
            // called on the path itself.
            if (fileSystem.k(path).c) {
                deleteRecursively(fileSystem, path)
            }
            fileSystem.e(path)
        } catch (e: IOException) {
            if (firstException == null) firstException = e
        }
    }
    if (firstException != null) throw firstException
}

/**
 * Sends the end event to the same two optional sinks as reportParseStart and adds the outcome,
 * start time and error details.
 */
fun reportParseEnd(cause: Int, msg: String, url: String, type: String?, parseFrom: String?, startTime: Long) {
    val application = ApplicationHolder.application
    val params = Bundle().apply {
        putString("real_cause", cause.toString())
        putString("type", type)
        putString("site", url)
    }
    application?.let { ApplicationHolder.eventLogger?.invoke(it, "tw_3rd_parse_end", params) }
    // Only cause 2000 counts as success. Any other cause, such as 4000, is reported with the
    // _parse_failed suffix.
    val isSuccess = cause == 2000
    // "report_name" uses type!!, so a null type throws NullPointerException here, after the
    // analytics event above has already been sent. This happens only when a reporter is set.
    TweetParser.reporter?.let { reporter ->
        reporter.p(isSuccess, mapOf(
            "event_name" to "client_${type}${if (isSuccess) "_parse_succeed" else "_parse_failed"}",
            "parse_site" to url,
            "parse_from" to parseFrom,
            "start_time" to startTime,
            "error_code" to cause,
            "error_msg" to msg,
            "report_name" to "client_" + type!!
        ))
    }
}

/**
 * Builds the handshake record from a finished SSL session. It rejects sessions with no real cipher
 * suite or protocol and falls back to empty certificate lists where none are available.
 */
@Throws(IOException::class)
fun handshakeFromSession(session: SSLSession): lx.u_2 {
    // A missing value and a NULL suite fail differently: null throws IllegalStateException, while
    // TLS_NULL_WITH_NULL_NULL or SSL_NULL_WITH_NULL_NULL throws IOException.
    val cipherSuiteName = session.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
    if (cipherSuiteName == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteName == "SSL_NULL_WITH_NULL_NULL") {
        throw IOException("cipherSuite == $cipherSuiteName")
    }
    val cipherSuite = lx.n_2.b.c(cipherSuiteName)
    val protocol = session.protocol ?: throw IllegalStateException("tlsVersion == null")
    if ("NONE" == protocol) {
        throw IOException("tlsVersion == NONE")
    }
    val tlsVersion = lx.r0_2.a(protocol)
    // An unverified peer gives an empty list instead of an exception, and so does a null
    // certificate array. The array is copied before it is handed to mx.a_2.k.
    val peerCertificatesList: List<Certificate> = try {
        session.peerCertificates?.let { mx.a_2.k(*Arrays.copyOf(it, it.size)) } ?: emptyList()
    } catch (_: SSLPeerUnverifiedException) {
        emptyList()
    }
    val localCertificates: List<Certificate> =
        session.localCertificates?.let { mx.a_2.k(*Arrays.copyOf(it, it.size)) } ?: emptyList()
    return lx.u_2(tlsVersion, cipherSuite, localCertificates, lx.t_2(peerCertificatesList, 1))
}

fun getAnnotationClass(annotation: Annotation): KClass<out Annotation> {
    return getKotlinClass(annotation.annotationType())
}

/**
 * Copies the four fields as strings. With a null info each field becomes the text "null", because
 * Kotlin's toString on a null value returns that text.
 */
fun toAdInfo(info: ATAdInfo?): AdThirdInfo {
    return AdThirdInfo(
        (info?.getEcpm()).toString(),
        (info?.getSegmentId()).toString(),
        (info?.getABTestId()).toString(),
        (info?.getCountry()).toString()
    )
}

/**
 * For the network id that getNetworkPlatform maps to Admob, and only when an extra-info map
 * exists, values are read from that map first. All other cases use the plain getters.
 */
fun toRevenueInfo(info: ATAdInfo?): AdValueInfo {
    if (info != null && info.getNetworkFirmId() == 2 && info.getExtInfoMap() != null) {
        val currencyCode =
            info.getExtInfoMap()?.get("currency_code") as? String ?: info.getCurrency() ?: ""
        // Micro units are divided by one million, so 1_500_000 gives 1.5. A missing, non-Long or
        // non-positive value falls back to getPublisherRevenue, then to 0.0.
        val valueMicros = (info.getExtInfoMap()?.get("value_micros") as? Long)?.takeIf { it > 0L }
        val revenue = if (valueMicros != null) {
            valueMicros / 1_000_000.0
        } else {
            info.getPublisherRevenue() ?: 0.0
        }
        // An Int precision_type is turned into its decimal string. Otherwise getEcpmPrecision is
        // used, and an empty string when that is also null.
        val precisionType = (info.getExtInfoMap()?.get("precision_type") as? Int)?.toString()
            ?: info.getEcpmPrecision() ?: ""
        return AdValueInfo(currencyCode, revenue, precisionType)
    }
    // A null info gives an empty currency, 0.0 revenue and an empty precision.
    val currencyCode = info?.getCurrency() ?: ""
    val revenue = info?.getPublisherRevenue() ?: 0.0
    val precisionType = info?.getEcpmPrecision()?.toString() ?: ""
    return AdValueInfo(currencyCode, revenue, precisionType)
}

fun toAdError(error: AdError?): AdErrorInfo {
    // A null error or a null code gives -999. A code that is not numeric makes Integer.parseInt
    // throw NumberFormatException.
    val code = error?.getCode()?.let { Integer.parseInt(it) } ?: -999
    val responseInfo = error?.getDesc() ?: "Unknown"
    return AdErrorInfo(code, responseInfo)
}

/**
 * Maps the network id to an AdPlatform. A null info or any id not listed, such as 4, gives
 * AdPlatform.Unknown.
 */
fun getNetworkPlatform(info: ATAdInfo?): AdPlatform {
    return when (info?.getNetworkFirmId()) {
        2 -> AdPlatform.Admob
        3 -> AdPlatform.Inmobi
        5 -> AdPlatform.Applovin
        6 -> AdPlatform.Mintegral
        9 -> AdPlatform.Chartboost
        37 -> AdPlatform.Fyber
        50 -> AdPlatform.Pangle
        59 -> AdPlatform.Bigo
        81 -> AdPlatform.Xiaomi
        83 -> AdPlatform.TaurusX
        101284 -> AdPlatform.Max
        65 -> AdPlatform.Bidmachine
        66 -> AdPlatform.TopOn
        11 -> AdPlatform.Ironsource
        12 -> AdPlatform.Unity
        13 -> AdPlatform.Vungle
        else -> AdPlatform.Unknown
    }
}

fun <T : Any> toJavaClass(kClass: KClass<T>): Class<T> {
    return kClass.java
}

/**
 * Returns the boxed class for a primitive and leaves other classes unchanged. For example
 * Int::class, whose jClass is the primitive int, gives Integer.
 */
fun toWrapperClass(kClass: KClass<*>): Class<*> {
    val javaClass = (kClass as kotlin.jvm.internal.ClassReference).jClass
    // The cast to ClassReference throws ClassCastException for any other KClass implementation.
    // toPrimitiveClass has the same requirement.
    if (!javaClass.isPrimitive) {
        return javaClass
    }
    return when (javaClass.name) {
        "double" -> java.lang.Double::class.java
        "int" -> Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> javaClass
    }
}

/**
 * The reverse of toWrapperClass: primitives are returned as they are and the nine boxed types map
 * to their TYPE. Any other class, such as String, gives null.
 */
fun toPrimitiveClass(kClass: KClass<*>): Class<*>? {
    val javaClass = (kClass as kotlin.jvm.internal.ClassReference).jClass
    if (javaClass.isPrimitive) {
        return javaClass
    }
    return when (javaClass.name) {
        "java.lang.Integer" -> Integer.TYPE
        "java.lang.Float" -> java.lang.Float.TYPE
        "java.lang.Short" -> java.lang.Short.TYPE
        "java.lang.Character" -> Character.TYPE
        "java.lang.Boolean" -> java.lang.Boolean.TYPE
        "java.lang.Byte" -> java.lang.Byte.TYPE
        "java.lang.Long" -> java.lang.Long.TYPE
        "java.lang.Void" -> java.lang.Void.TYPE
        "java.lang.Double" -> java.lang.Double.TYPE
        else -> null
    }
}

fun <T : Any> getKotlinClass(javaClass: Class<T>): KClass<T> {
    return javaClass.kotlin
}
