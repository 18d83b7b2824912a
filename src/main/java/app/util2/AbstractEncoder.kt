/*
 * Combines a base class for kotlinx.serialization encoders with a companion object of static
 * helpers. In the encoder, beginStructure, beginCollection and encodeInline all return the same
 * instance. Every *Element method first calls encodeElement with the descriptor and index, then
 * the matching primitive method. Every primitive method ends in encodeValue, which throws unless a
 * subclass overrides it. In the companion, RetainPopup builds a popup whose countdown row comes
 * from TimeUnitLabel and DotSeparator calls sharing the composer it passes down. Other helpers
 * work in pairs: lastInsertRowId builds on changesCount, formatExpiresText on formatExpiresDate,
 * and toSeekBound reads back the low half of what packSeek writes.
 */
package app.util2

import app.promo.banner.g2_2

import app.http.AnalyticsReporter

import am.CoroutineUtils

import android.app.Activity
import android.content.ClipboardManager
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.LocaleList
import android.os.Looper

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import app.actions.VipViewModel2

import app.download.state.UserInfoDao

import app.ui2.ActionLambda

import com.android.billingclient.api.SkuDetails
import com.android.now.batch.fb.data.UserInfoDatabase
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.synerix.android.appcontext.AppContextHolder
import com.synerix.android.basead3.ui.CustomOpenAdActivity
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail
import com.synerix.android.purchase2.data.entity.product.SkuDetailsWrapper

import app.ui.callbacks.p2_2

import fx.SerialDescriptor

import gx.CompositeEncoder
import gx.Decoder
import gx.Encoder

import app.core.PeriodParser

import ix.JsonDecoder
import ix.JsonEncoder

import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.ProtocolException
import java.text.DateFormat
import java.util.Date
import java.util.Locale

import jk.ActivityStack

import k0.l1_2

import app.slider.range.OffsetLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerializationException

import app.dispatch.c5_2

import lu.r0_2

import o1.b1_2
import o1.c1_2
import o1.i1_2

import oh.Dimens

import p0.RestartLambda

import ph.PriceInfo
import ph.PurchaseProduct

import t0.z0_2

import lanrimex.twitter.videoindir.savegif.twdown.R

import app.callbacks.ClickLambda

import app.ads3.BackPressAction

import vu.d0_2

import app.download.ui4.SkuExtensions

import app.vip.CountdownEffect
import app.vip.RetainPopupRestartLambda
import app.vip.SlideInEffect

/**
 * Each Encoder and CompositeEncoder entry point funnels into encodeElement plus encodeValue, so a
 * subclass that overrides only those two (and currentTag) receives every primitive. Any primitive
 * it does not handle raises SerializationException.
 */
abstract class AbstractEncoder : Encoder, CompositeEncoder {
    companion object {
        /**
         * Splits the byte into its high and low 4-bit halves and looks each up in the table
         * cy.b_2.a, so the result is always exactly two characters, high half first.
         */
        @JvmStatic
        fun Byte.byteToHex(): String {
            // The shift happens after widening to Int, so a negative byte sign-extends; the mask
            // with 0xF keeps only the four bits that index the table.
            val upperNibble = (this.toInt() shr 4) and 0xF
            val lowerNibble = this.toInt() and 0xF
            return String(charArrayOf(cy.b_2.a[upperNibble], cy.b_2.a[lowerNibble]))
        }

        /**
         * Converts all 32 bits, high nibble first, into an 8-character buffer and then drops
         * leading '0' characters, so the output has 1 to 8 characters.
         */
        @JvmStatic
        fun Int.intToHex(): String {
            // Zero is handled up front because stripping would otherwise remove all eight
            // characters and return an empty string.
            if (this == 0) return "0"
            // Each entry takes four bits with shr and a mask, so negative numbers use their
            // two's-complement bits rather than a minus sign.
            with(charArrayOf(
                cy.b_2.a[this shr 28 and 0xF],
                cy.b_2.a[this shr 24 and 0xF],
                cy.b_2.a[this shr 20 and 0xF],
                cy.b_2.a[this shr 16 and 0xF],
                cy.b_2.a[this shr 12 and 0xF],
                cy.b_2.a[this shr 8 and 0xF],
                cy.b_2.a[this shr 4 and 0xF],
                cy.b_2.a[this and 0xF])) {
                var charPos = 0
                // Counts leading '0' characters; the loop is bounded by 8 and the zero case has
                // already returned, so at least one character always remains.
                while (charPos < 8 && this[charPos] == '0') charPos++
                return concatToString(charPos, 8)
            }
        }

        /**
         * Swaps byte order: 0x11223344 becomes 0x44332211. The top byte is masked before ushr 24
         * so the sign bit cannot smear into the result, and the same holds for the second byte
         * with ushr 8.
         */
        @JvmStatic
        fun Int.reverseBytes() = this.let { i ->
            ((i and 0xFF) shl 24) or
                    ((i and 0xFF00) shl 8) or
                    ((i and 0xFF0000) ushr 8) or
                    ((i and 0xFF000000.toInt()) ushr 24)
        }

        // Two stacked dots drawn between the countdown fields
        @JvmStatic
        fun DotSeparator(composer: o1.n_2, changed: Int) {
            // Skips all drawing only when changed is 0 and composerImpl.B() returns true.
            // Otherwise it sets up one layout node, then emits a dot of dotSize, a 6f spacer and a
            // second identical dot. Both dots are clipped to dotShape and filled with colorWhite.
            // RestartLambda(changed, 17) is registered at the end on either path.
            val composerImpl = composer as o1.s_2
            composerImpl.Z(-2060394940)
            if (changed == 0 && composerImpl.B()) {
                composerImpl.S()
            } else {
                val modifier = a2.o_2.a
                // The column's modifier is built from the shared base modifier a2.o_2.a with 8f as
                // its second argument; the dot modifiers below also start from that base, not from
                // this one.
                val columnModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.d_2.q(modifier, null, 3), 8f, 0.0f, 2)
                val columnPolicy = k0.r_2.a(k0.h_2.c, a2.d_2.m, composerImpl, 0)
                val keyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materializedModifier = a2.a_2.c(columnModifier, composerImpl)
                val nodeConstructor = z2.j_2.b
                composerImpl.b0()
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.l0()
                }
                o1.b_2.x(columnPolicy, composerImpl, z2.j_2.f)
                o1.b_2.x(localMap, composerImpl, z2.j_2.e)
                val setKeyHash = z2.j_2.g
                // The key hash is written on first insertion (S true) or when the stored value
                // from M() differs, so an unchanged node does not repeat the write.
                if (composerImpl.S || composerImpl.M() != keyHash) {
                    x9.a_2.l(keyHash, composerImpl, keyHash, setKeyHash)
                }
                o1.b_2.x(materializedModifier, composerImpl, z2.j_2.d)
                // Shared by both dots, so changing it keeps them the same size.
                val dotSize = 3f
                val dotModifier = androidx.compose.foundation.layout.d_2.j(modifier, dotSize)
                val dotShape = s0.e_2.a
                val clippedDot = AnalyticsReporter.clip(dotModifier, dotShape)
                val dotColor = SkuExtensions.colorResource(composerImpl, R.color.colorWhite)
                val backgroundShape = h2.o_2.a
                k0.c_2.d(androidx.compose.foundation.a_2.b(clippedDot, dotColor, backgroundShape), composerImpl)
                k0.c_2.d(androidx.compose.foundation.layout.d_2.d(modifier, 6f), composerImpl)
                k0.c_2.d(androidx.compose.foundation.a_2.b(
                    AnalyticsReporter.clip(androidx.compose.foundation.layout.d_2.j(modifier, dotSize), dotShape),
                    SkuExtensions.colorResource(composerImpl, R.color.colorWhite), backgroundShape), composerImpl)
                composerImpl.p(true)
            }
            composerImpl.s()?.d = RestartLambda(changed, 17)
        }

        /**
         * Draws a 46f by 52f rounded box holding the label text. When unitRes is not -1 it also
         * adds a smaller unit string loaded from unitRes, placed on a different alignment in the
         * same box. RetainPopup calls it once each for minutes, seconds and centiseconds.
         */
        @JvmStatic
        fun TimeUnitLabel(
            label: String,
            unitRes: Int,
            composer: o1.n_2,
            changed: Int
        ) {
            val composerImpl = composer as o1.s_2
            composerImpl.Z(-11018217)
            // The label's 2-bit slot is always filled from composerImpl.f(label): 4 when f returns
            // true, 2 otherwise. This runs even when the caller already set bits there.
            var dirty = changed or (if (composerImpl.f(label)) 4 else 2)
            // The unitRes slot (0x30) is queried only when the caller left it empty. RetainPopup
            // passes 48 for the centiseconds label, which fills this slot so d(unitRes) is never
            // asked.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.d(unitRes)) 32 else 16)
            }
            // 0x13 covers the low bit and the label slot; 18 means the label slot holds 2 and the
            // unit slot its 16 bit. Only then, and only if B() returns true, is drawing skipped.
            if ((dirty and 0x13) == 18 && composerImpl.B()) {
                composerImpl.S()
            } else {
                val modifier = a2.o_2.a
                val sizeModifier = androidx.compose.foundation.layout.d_2.k(modifier, 46f, 52f)
                // Box fill, border width 1.5f, border colour and the 10f corner radius used for
                // both background and border shape are all set here.
                val backgroundColor = h2.o_2.c(654311423)
                val cornerRadius = 10f
                val boxModifier = im.n_2.C(
                    androidx.compose.foundation.a_2.b(sizeModifier, backgroundColor, s0.e_2.b(cornerRadius)),
                    1.5f, h2.o_2.d(4294953649L), s0.e_2.b(cornerRadius))
                val boxPolicy = k0.m.d(a2.d_2.a, false)
                val keyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materializedModifier = a2.a_2.c(boxModifier, composerImpl)
                val nodeConstructor = z2.j_2.b
                composerImpl.b0()
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.l0()
                }
                o1.b_2.x(boxPolicy, composerImpl, z2.j_2.f)
                o1.b_2.x(localMap, composerImpl, z2.j_2.e)
                val setKeyHash = z2.j_2.g
                if (composerImpl.S || composerImpl.M() != keyHash) {
                    x9.a_2.l(keyHash, composerImpl, keyHash, setKeyHash)
                }
                o1.b_2.x(materializedModifier, composerImpl, z2.j_2.d)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val labelModifier = boxScope.a(androidx.compose.foundation.layout.d_2.q(modifier, null, 3), a2.d_2.e)
                val labelSize = com.bumptech.glide.e_2.J(18)
                val labelColor = SkuExtensions.colorResource(composerImpl, R.color.text_color_white)
                val labelWeight = o3.l.h
                // Only the label's own slot (dirty and 0xe) is forwarded from dirty; the other
                // bits in 0x186000 are fixed.
                c5_2.c(label, labelModifier, labelColor, null, labelSize, null, labelWeight, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composerImpl, (dirty and 0xe) or 0x186000, 0, 262056)
                composerImpl.X(-2045047962)
                // -1 means no unit text; RetainPopup passes it for the centiseconds field, where
                // the label stands alone.
                if (unitRes != -1) {
                    val unitModifier = androidx.compose.foundation.layout.a_2.p(
                        boxScope.a(androidx.compose.foundation.layout.d_2.q(modifier, null, 3), a2.d_2.h),
                        0.0f, 0.0f, 0.0f, 4f, 7)
                    // The unit string is resolved from the resource id at composition time, so it
                    // follows the current locale.
                    val unitText = a.a_2.S(composerImpl, unitRes)
                    val unitSize = com.bumptech.glide.e_2.J(10)
                    c5_2.c(unitText, unitModifier, h2.o_2.d(2164260863L), null, unitSize, null, labelWeight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 1597824, 0, 262056)
                }
                composerImpl.p(false)
                composerImpl.p(true)
            }
            // Registers ActionLambda with the original arguments, including the caller's changed
            // value rather than the computed dirty.
            composerImpl.s()?.d = ActionLambda(label, unitRes, changed)
        }

        /**
         * Shows the retention popup only when shouldShow is true and priceInfo.retainProductId is
         * neither null nor blank. It sends a one-time "exit_retention_popup_view" event and
         * registers a cached back-press action. It runs a slide-in effect and a countdown effect
         * and shows the title, discount tips, timer, original and discounted price, a confirm
         * button and a close icon. onClickConfirm and onClickCancel are wired to the button and
         * icon, and onClickCancel also goes to CountdownEffect.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun RetainPopup(
            shouldShow: Boolean,
            onRetainShow: (String) -> Unit,
            onClickConfirm: () -> Unit,
            onClickCancel: () -> Unit,
            priceInfo: PriceInfo,
            viewModel: VipViewModel2,
            composer: o1.n_2,
            changed: Int
        ) {
            val composerImpl = composer as o1.s_2
            composerImpl.Z(-17051349)
            // Each parameter gets its own bit slot in dirty. When the caller left a slot at zero,
            // the composer is asked and the higher bit (changed) or lower bit (same) is set. Slots
            // the caller already filled are kept as given.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.g(shouldShow)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(onRetainShow)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(onClickConfirm)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(onClickCancel)) 2048 else 1024)
            }
            // For priceInfo, bit 0x8000 picks the comparison: f() when clear, h() when set. Either
            // way 16384 marks a change and 8192 no change.
            if ((changed and 0x6000) == 0) {
                val priceInfoChanged =
                    if ((changed and 0x8000) == 0) composerImpl.f(priceInfo) else composerImpl.h(priceInfo)
                dirty = dirty or (if (priceInfoChanged) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.h(viewModel)) 131072 else 65536)
            }
            // 0x12493 selects one bit from each of the six slots plus the low bit. 74898 is the
            // pattern where every slot says unchanged, so the whole body is skipped only when
            // nothing changed and B() allows it.
            if ((dirty and 0x12493) == 74898 && composerImpl.B()) {
                composerImpl.S()
            } else {
                val retainProductId = priceInfo.retainProductId
                // The early return registers RetainPopupRestartLambda with a last argument of 0
                // and returns before any cached slot is read. This also bypasses the closing
                // registration at the end, which uses 1.
                if (!shouldShow || retainProductId.isNullOrBlank()) {
                    composerImpl.s()?.d = RetainPopupRestartLambda(shouldShow, onRetainShow, onClickConfirm,
                        onClickCancel, priceInfo, viewModel, changed, 0)
                    return
                }
                composerImpl.X(1849434622)
                // Each cached value follows one pattern: read with M(), compare to the sentinel
                // o1.m.a, and when empty create it and store it with i0. Later passes reuse the
                // stored object instead of creating a new one.
                var retainShownState = composerImpl.M()
                val empty = o1.m.a
                if (retainShownState == empty) {
                    retainShownState = o1.b_2.t(false)
                    composerImpl.i0(retainShownState)
                }
                val retainShown = retainShownState as c1_2
                composerImpl.p(false)
                // The flag is set to true right after the event, so later passes that read the
                // stored state back do not send it again.
                if (!(retainShown.value as Boolean)) {
                    onRetainShow("exit_retention_popup_view")
                    retainShown.value = true
                }
                composerImpl.X(1849434622)
                var backPress = composerImpl.M()
                if (backPress == empty) {
                    // BackPressAction(14) is stored once and handed to ux.d_2.a on every pass, so
                    // the same instance is reused.
                    backPress = BackPressAction(14)
                    composerImpl.i0(backPress)
                }
                composerImpl.p(false)
                ux.d_2.a(backPress as () -> Unit, composerImpl, 54)
                // screenHeightDp from the Configuration local is converted with v0 on the
                // density-like local read from g2_2.h. The result only sets the animatable's
                // starting value below.
                val screenHeight = (composerImpl.j(g2_2.h) as w3.c_2)
                    .v0((composerImpl.j(AndroidCompositionLocals_androidKt.a) as Configuration).screenHeightDp)
                composerImpl.X(1849434622)
                var animatableState = composerImpl.M()
                if (animatableState == empty) {
                    // The animatable is created only when its slot is empty, so later
                    // screen-height changes do not reset an animation already under way.
                    animatableState = a0.e_2.a(screenHeight)
                    composerImpl.i0(animatableState)
                }
                val offsetY = animatableState as a0.d_2
                composerImpl.p(false)
                composerImpl.X(5004770)
                val offsetYChanged = composerImpl.h(offsetY)
                var slideIn = composerImpl.M()
                // SlideInEffect and OffsetLambda are rebuilt only when composerImpl.h(offsetY)
                // reports a change or their slot is empty. Both always point at the current
                // animatable.
                if (offsetYChanged || slideIn == empty) {
                    slideIn = SlideInEffect(offsetY, null)
                    composerImpl.i0(slideIn)
                }
                composerImpl.p(false)
                // The key passed in is Unit, so the launched block is tied to the composition
                // rather than to any parameter.
                o1.b_2.g(Unit, composerImpl, slideIn as suspend CoroutineScope.() -> Unit)
                val modifier = a2.o_2.a
                val fillMaxSize = androidx.compose.foundation.layout.d_2.c
                composerImpl.X(5004770)
                val offsetYChangedAgain = composerImpl.h(offsetY)
                var offsetLambda = composerImpl.M()
                if (offsetYChangedAgain || offsetLambda == empty) {
                    offsetLambda = OffsetLambda(offsetY, 3)
                    composerImpl.i0(offsetLambda)
                }
                composerImpl.p(false)
                val offsetModifier = androidx.compose.foundation.layout.a_2.i(fillMaxSize, offsetLambda as (Any?) -> Any?)
                // Two fixed colours are passed to ep.f_2.r to build the full-screen background
                // brush.
                val gradientColors = arrayOf(
                    h2.s_2(h2.o_2.d(4280550736L)),
                    h2.s_2(h2.o_2.d(4281930860L))
                )
                val backgroundModifier = androidx.compose.foundation.a_2.a(offsetModifier,
                    ep.f_2.r(com.bumptech.glide.e_2.N(gradientColors)), null, 6)
                val boxPolicy = k0.m.d(a2.d_2.a, false)
                val boxKeyHash = composerImpl.T.hashCode()
                val boxLocalMap = composerImpl.l()
                val boxMaterialized = a2.a_2.c(backgroundModifier, composerImpl)
                val nodeConstructor = z2.j_2.b
                composerImpl.b0()
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.l0()
                }
                val setMeasurePolicy = z2.j_2.f
                o1.b_2.x(boxPolicy, composerImpl, setMeasurePolicy)
                val setLocalMap = z2.j_2.e
                o1.b_2.x(boxLocalMap, composerImpl, setLocalMap)
                val setKeyHash = z2.j_2.g
                if (composerImpl.S || composerImpl.M() != boxKeyHash) {
                    x9.a_2.l(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                val setModifier = z2.j_2.d
                o1.b_2.x(boxMaterialized, composerImpl, setModifier)
                // The top picture and the content column are placed in the same box. The content
                // column is aligned with a2.d_2.h and the close icon with a2.d_2.c, so they can
                // overlap the picture.
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val topPicModifier = androidx.compose.foundation.layout.d_2.p(
                    androidx.compose.foundation.layout.d_2.c(modifier, 1.0f))
                r2.c_2.e(zt.h0_2.O(R.drawable.bg_vip_splash_retain_top_pic, 0, composerImpl), null, topPicModifier,
                    null, x2.j_2.d, 0.0f, null, composerImpl, 25008, 104)
                val contentModifier = boxScope.a(androidx.compose.foundation.layout.d_2.p(
                    androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)), a2.d_2.h)
                val contentAlignment = a2.d_2.n
                val columnPolicy = k0.r_2.a(k0.h_2.c, contentAlignment, composerImpl, 48)
                val columnKeyHash = composerImpl.T.hashCode()
                val columnLocalMap = composerImpl.l()
                val columnMaterialized = a2.a_2.c(contentModifier, composerImpl)
                composerImpl.b0()
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.l0()
                }
                o1.b_2.x(columnPolicy, composerImpl, setMeasurePolicy)
                o1.b_2.x(columnLocalMap, composerImpl, setLocalMap)
                if (composerImpl.S || composerImpl.M() != columnKeyHash) {
                    x9.a_2.l(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                o1.b_2.x(columnMaterialized, composerImpl, setModifier)
                val horizontalPadding = 40f
                val titleModifier = androidx.compose.foundation.layout.d_2.c(
                    androidx.compose.foundation.layout.a_2.n(modifier, horizontalPadding, 0.0f, 2), 1.0f)
                val title = a.a_2.S(composerImpl, R.string.fantastic_discount)
                val titleSize = com.bumptech.glide.e_2.J(28)
                val titleColor = SkuExtensions.colorResource(composerImpl, R.color.text_color_white)
                val titleWeight = o3.l.k
                val titleAlign = v3.k_2(3)
                // The array is filled later, once the discount-rate string has been resolved.
                val tipsArgs = arrayOfNulls<Any>(1)
                c5_2.c(title, titleModifier, titleColor, null, titleSize, null, titleWeight, null, 0L, null, titleAlign,
                    0L, 0, false, 0, 0, null, null, composerImpl, 1597488, 0, 261032)
                k0.c_2.d(androidx.compose.foundation.layout.d_2.d(modifier, 4f), composerImpl)
                val tipsModifier = androidx.compose.foundation.layout.d_2.c(
                    androidx.compose.foundation.layout.a_2.n(modifier, horizontalPadding, 0.0f, 2), 1.0f)
                // The discount rate shown is the fixed text "65%", formatted into
                // text_discount_rate and then passed as the single argument of the tips string.
                tipsArgs[0] = a.a_2.R(R.string.text_discount_rate, arrayOf<Any>("65%"), composerImpl)
                val tips = com.bumptech.glide.d_2.u(R.string.vip_splash_retain_style_b_tips, null, tipsArgs,
                    composerImpl, 0, 2)
                val tipsSize = com.bumptech.glide.e_2.J(15)
                val tipsColor = h2.o_2.d(4291611340L)
                val tipsWeight = o3.l.h
                c5_2.d(tips, tipsModifier, tipsColor, tipsSize, tipsWeight, 0L, v3.k_2(3), 0L, 0, false, 0, 0, null,
                    null, null, composerImpl, 1597872, 0, 523176)
                val sectionSpacing = 24f
                k0.c_2.d(androidx.compose.foundation.layout.d_2.d(modifier, sectionSpacing), composerImpl)
                val timerModifier = androidx.compose.foundation.layout.d_2.q(modifier, null, 3)
                val rowAlignment = a2.d_2.k
                val rowArrangement = k0.h_2.a
                val timerRowPolicy = l1_2.a(rowArrangement, rowAlignment, composerImpl, 48)
                val timerKeyHash = composerImpl.T.hashCode()
                val timerLocalMap = composerImpl.l()
                val timerMaterialized = a2.a_2.c(timerModifier, composerImpl)
                composerImpl.b0()
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.l0()
                }
                o1.b_2.x(timerRowPolicy, composerImpl, setMeasurePolicy)
                o1.b_2.x(timerLocalMap, composerImpl, setLocalMap)
                if (composerImpl.S || composerImpl.M() != timerKeyHash) {
                    x9.a_2.l(timerKeyHash, composerImpl, timerKeyHash, setKeyHash)
                }
                o1.b_2.x(timerMaterialized, composerImpl, setModifier)
                composerImpl.X(1849434622)
                var countdownState = composerImpl.M()
                var remainingMs = 0L
                if (countdownState == empty) {
                    val retainTimestamp = viewModel.retainTimestamp
                    // Starts the countdown from 90000 ms minus how far retainTimestamp lies ahead
                    // of now. A timestamp 30_000 ms in the future gives 60_000. One 10_000 ms in
                    // the past gives 100_000. A non-positive timestamp gives 0.
                    val initialMs = if (retainTimestamp > 0L) 90000L - (retainTimestamp - System.currentTimeMillis()) else 0L
                    countdownState = i1_2(initialMs)
                    composerImpl.i0(countdownState)
                }
                val remainingState = countdownState as b1_2
                composerImpl.p(false)
                composerImpl.X(-1633490746)
                // Extracts the onClickCancel slot; 2048 means the composer reported a new
                // callback. In that case CountdownEffect and the close-click lambda are rebuilt so
                // they call the latest function.
                val cancelFlags = dirty and 0x1c00
                val cancelChanged = cancelFlags == 2048
                var countdownEffect = composerImpl.M()
                if (cancelChanged || countdownEffect == empty) {
                    countdownEffect = CountdownEffect(onClickCancel, remainingState, null)
                    composerImpl.i0(countdownEffect)
                }
                composerImpl.p(false)
                o1.b_2.g(Unit, composerImpl, countdownEffect as suspend CoroutineScope.() -> Unit)
                // Negative readings from g() leave remainingMs at 0, so the labels never show
                // negative numbers.
                val currentMs = (remainingState as i1_2).g()
                if (currentMs >= 0L) {
                    remainingMs = currentMs
                }
                val msPerSecond = 1000L
                // Worked example: 83_456 ms gives 83 whole seconds, so minutes "01" and seconds
                // "23". 456 % 1000 / 10 gives centiseconds "45". Minutes are not capped at 59.
                val totalSeconds = remainingMs / msPerSecond
                val secondsPerMinute = 60L
                // String.format uses the default locale, so digit characters follow that locale.
                val minutes = String.format("%02d", totalSeconds / secondsPerMinute)
                val seconds = String.format("%02d", totalSeconds % secondsPerMinute)
                val centiseconds = String.format("%02d", remainingMs % msPerSecond / 10)
                // The minutes and seconds labels pass 0, so TimeUnitLabel asks the composer about
                // both arguments. The centiseconds call passes 48 and -1 to skip the unit text.
                TimeUnitLabel(minutes, R.string.timing_unit_sample_min, composerImpl, 0)
                DotSeparator(composerImpl, 0)
                TimeUnitLabel(seconds, R.string.timing_unit_sample_sec, composerImpl, 0)
                DotSeparator(composerImpl, 0)
                TimeUnitLabel(centiseconds, -1, composerImpl, 48)
                composerImpl.p(true)
                k0.c_2.d(androidx.compose.foundation.layout.d_2.d(modifier, sectionSpacing), composerImpl)
                val priceRowModifier = androidx.compose.foundation.layout.d_2.q(modifier, null, 3)
                val priceRowPolicy = l1_2.a(rowArrangement, rowAlignment, composerImpl, 48)
                val priceKeyHash = composerImpl.T.hashCode()
                val priceLocalMap = composerImpl.l()
                val priceMaterialized = a2.a_2.c(priceRowModifier, composerImpl)
                composerImpl.b0()
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.l0()
                }
                o1.b_2.x(priceRowPolicy, composerImpl, setMeasurePolicy)
                o1.b_2.x(priceLocalMap, composerImpl, setLocalMap)
                if (composerImpl.S || composerImpl.M() != priceKeyHash) {
                    x9.a_2.l(priceKeyHash, composerImpl, priceKeyHash, setKeyHash)
                }
                o1.b_2.x(priceMaterialized, composerImpl, setModifier)
                val originalPriceModifier = androidx.compose.foundation.layout.d_2.q(modifier, null, 3)
                val originalPriceText = priceInfo.originalPriceText
                // When there is no separate original price, the regular priceText is shown in its
                // place.
                val originalPrice = originalPriceText ?: priceInfo.priceText
                val originalPriceSize = com.bumptech.glide.e_2.J(15)
                c5_2.c(originalPrice, originalPriceModifier, h2.o_2.d(4291611340L), null, originalPriceSize, null,
                    tipsWeight, null, 0L, v3.l.d, null, 0L, 0, false, 0, 0, null, null, composerImpl, 806904240, 0,
                    261544)
                k0.c_2.d(androidx.compose.foundation.layout.d_2.n(modifier, 3f), composerImpl)
                val priceModifier = androidx.compose.foundation.layout.d_2.q(modifier, null, 3)
                val product = priceInfo.product
                val currencyCode = product.currencyCode
                // effectivePriceMicros is divided by 1E06 and formatted to two decimals (4_990_000
                // becomes "4.99") before being combined with the product's currency code. The
                // decimal separator follows the default locale.
                val price = b2.n_2.k(currencyCode,
                    String.format("%.2f", SkuExtensions.effectivePriceMicros(product) / 1E06f))
                val priceSize = com.bumptech.glide.e_2.J(16)
                c5_2.c(price, priceModifier, SkuExtensions.colorResource(composerImpl, R.color.text_color_white), null,
                    priceSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    1597488, 0, 262056)
                composerImpl.p(true)
                k0.c_2.d(androidx.compose.foundation.layout.d_2.d(modifier, 22f), composerImpl)
                val buttonBackground = androidx.compose.foundation.a_2.b(
                    AnalyticsReporter.clip(
                        androidx.compose.foundation.layout.d_2.d(
                            androidx.compose.foundation.layout.d_2.c(
                                androidx.compose.foundation.layout.a_2.n(modifier, 32f, 0.0f, 2), 1.0f), 52f),
                        s0.e_2.b(12f)),
                    h2.o_2.d(4294953649L), h2.o_2.a)
                composerImpl.X(5004770)
                // (dirty and 0x380) == 256 means onClickConfirm changed, so the click lambda
                // stored for the button is replaced with one calling the new callback.
                val confirmChanged = (dirty and 0x380) == 256
                var confirmClick = composerImpl.M()
                if (confirmChanged || confirmClick == empty) {
                    confirmClick = ClickLambda(16, onClickConfirm)
                    composerImpl.i0(confirmClick)
                }
                composerImpl.p(false)
                val buttonModifier = fy.a_2.J(buttonBackground, null, false, confirmClick as () -> Unit, 7)
                val buttonText = a.a_2.S(composerImpl, R.string.get_now)
                val buttonTextSize = com.bumptech.glide.e_2.J(17)
                ux.d_2.k(buttonText, buttonModifier, SkuExtensions.colorResource(composerImpl, R.color.text_color_black),
                    buttonTextSize, o3.l.i, 0L, v3.k_2.a(), 0L, 0, false, 0, 0, null, composerImpl, 199680)
                // Fixed 138f spacer below the button.
                k0.c_2.d(androidx.compose.foundation.layout.d_2.d(modifier, 138f), composerImpl)
                composerImpl.p(true)
                // The close icon sits at a2.d_2.c inside the outer box, pushed down by
                // Dimens.topInset, with a 48f touch size.
                val closeModifier = boxScope.a(androidx.compose.foundation.layout.d_2.j(
                    androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, Dimens.topInset, 0.0f, 0.0f, 13), 48f),
                    a2.d_2.c)
                composerImpl.X(5004770)
                val cancelClickChanged = cancelFlags == 2048
                var cancelClick = composerImpl.M()
                if (cancelClickChanged || cancelClick == empty) {
                    cancelClick = ClickLambda(17, onClickCancel)
                    composerImpl.i0(cancelClick)
                }
                composerImpl.p(false)
                val closeClickable = fy.a_2.J(closeModifier, null, false, cancelClick as () -> Unit, 5)
                r2.c_2.e(zt.h0_2.O(R.drawable.ic_close_white, 0, composerImpl), null, closeClickable, null,
                    x2.j_2.e, 0.0f, null, composerImpl, 24624, 104)
                composerImpl.p(true)
            }

            // Normal completion and the skip path both reach this registration, with last argument
            // 1. Only the early hide path uses 0.
            val scopeUpdate = composerImpl.s()
            if (scopeUpdate != null) {
                scopeUpdate.d = RetainPopupRestartLambda(shouldShow, onRetainShow, onClickConfirm, onClickCancel,
                    priceInfo, viewModel, changed, 1)
            }
        }

        /**
         * Writes one line at fine level to ox.c_2.i: queue.b, a space, the message left-aligned
         * and padded to 22 characters, a colon, then task.a. Messages longer than 22 characters
         * are not cut.
         */
        @JvmStatic
        fun logFine(task: ox.a_2, queue: ox.b_2, message: String) {
            ox.c_2.i.fine(queue.b + " " + String.format("%-22s", message) + ": " + task.a)
        }

        /**
         * Returns a value derived from the receiver, v and v2. Additive: 10.clampOffset(5, 12,
         * true) gives 5 and 3.clampOffset(5, 7, true) gives 2. Non-additive: 10.clampOffset(4, 20,
         * false) gives 6 and 3.clampOffset(18, 20, false) gives 0. When v >= v2 the result is 0
         * when additive, otherwise v2 - v, which is zero or negative.
         */
        @JvmStatic
        fun Int.clampOffset(v: Int, v2: Int, additive: Boolean): Int {
            if (v >= v2) {
                return if (additive) 0 else v2 - v
            }
            // First test: additive asks whether the room v2 - v exceeds the receiver, non-additive
            // whether v is at most the receiver. If true, non-additive returns this - v and
            // additive falls through to return the receiver unchanged.
            if (if (additive) v2 - v > this else v <= this) {
                if (!additive) return this - v
            } else {
                // Second test: additive asks whether v exceeds the receiver, non-additive whether
                // v2 - v is at most the receiver. If true, additive returns v2 - v and
                // non-additive returns 0.
                if (if (additive) v > this else v2 - v <= this) {
                    return if (additive) v2 - v else 0
                }
                if (additive) return this - v
            }
            return this
        }

        /**
         * Compares byteCount bytes from a at startIndex with b at otherOffset and stops at the
         * first mismatch. There is no bounds check, so callers must ensure both ranges fit. A
         * byteCount of 0 or less returns true.
         */
        @JvmStatic
        fun rangeEquals(a: ByteArray, startIndex: Int, b: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
            for (i in 0 until byteCount) {
                if (a[i + startIndex] != b[i + otherOffset]) return false
            }
            return true
        }

        /**
         * Lets a serializer require the Json format. Any other decoder fails at once with
         * IllegalStateException, whose message names the actual decoder class.
         */
        @JvmStatic
        fun Decoder.asJsonDecoder(): JsonDecoder {
            return this as? JsonDecoder ?:
                throw IllegalStateException("This serializer can be used only with Json format." +
                        "Expected Decoder to be JsonDecoder, got ${this::class}")
        }

        /**
         * Encoder side of the same check: returns the receiver as JsonEncoder or throws
         * IllegalStateException naming its class.
         */
        @JvmStatic
        fun Encoder.asJsonEncoder(): JsonEncoder {
            return this as? JsonEncoder ?:
                throw IllegalStateException("This serializer can be used only with Json format." +
                        "Expected Encoder to be JsonEncoder, got ${this::class}")
        }

        /**
         * Copies the wrapper's fields into a PurchaseProduct in constructor order. The
         * introductory price and its micros are read from skuDetails.b with optString and optLong
         * rather than from wrapper fields.
         */
        @JvmStatic
        fun SkuDetailsWrapper.toPurchaseProduct() = PurchaseProduct(
            skuDetails, sku,
            offeringId, entitlementId,
            price, priceAmountMicros,
            freeTrialDayCount,
            skuDetails.b.optString("introductoryPrice"),
            skuDetails.b.optLong("introductoryPriceAmountMicros"),
            currencyCodeFromPrice
        )

        /**
         * True only when the entitlement is not lifetime, productDetail is present, and its
         * isYearly is not true. A lifetime entitlement or a missing productDetail gives false.
         */
        @JvmStatic
        fun EntitlementWithProductDetail.isFreeOrNonYearly(): Boolean {
            return !entitlementsBean.isLifetime && productDetail != null && productDetail?.isYearly != true
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // Because infix or binds tighter than <, the first test is true when either offset or
            // byteCount is negative. The other tests reject an offset past size or a count longer
            // than what remains. For example, size 10, offset 8, byteCount 3 throws.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException(
                    "size=$size offset=$offset byteCount=$byteCount")
            }
        }

        /**
         * Reads the low 32 bits written by packSeek. All ones (-1 as Int) gives null, 0 gives
         * Start, and any other value, including 1, gives End. The high 32 bits (the segment index)
         * are ignored here.
         */
        @JvmStatic
        fun Long.toSeekBound(): p2_2? {
            // Masking before toInt keeps exactly the low word, so packSeek(5, null) yields -1 here
            // regardless of the segment index.
            val seekBound = (this and 0xFFFFFFFFL).toInt()
            return when {
                seekBound < 0 -> null
                seekBound == 0 -> p2_2.Start
                else -> p2_2.End
            }
        }

        /**
         * Puts segmentIndex in the high 32 bits and a code for bound in the low 32: null as -1,
         * Start as 0, End as 1. For example, packSeek(3, End) is 0x0000000300000001.
         */
        @JvmStatic
        fun packSeek(segmentIndex: Int, bound: p2_2?): Long {
            val bits = when (bound) {
                null -> -1
                p2_2.Start -> 0
                p2_2.End -> 1
            }
            // The code is masked to 32 bits so -1 does not sign-extend over the segment index; a
            // negative segmentIndex still fills the high word with its own bits.
            return (segmentIndex.toLong() shl 32) or (bits.toLong() and 0xFFFFFFFFL)
        }

        /**
         * Builds new parameters owned by newOwner, one per (type, old parameter) pair. Each takes
         * the new type and copies the other values from the old parameter. zip stops at the
         * shorter list, so extra entries in either list are dropped.
         */
        @JvmStatic
        fun copyValueParameters(
            parameterTypes: List<xv.w_2>,
            oldValueParameters: List<r0_2>,
            newOwner: iu.v_2
        ): List<r0_2> {
            parameterTypes.size
            oldValueParameters.size

            // The second constructor argument is always null. When oldParameter.k is present, the
            // new value is computed from newOwner and newType with
            // nv.d_2.j(newOwner).h().f(newType), otherwise it stays null.
            val zipmap = parameterTypes.zip(oldValueParameters).map { (newType, oldParameter) ->
                r0_2(
                    newOwner,
                    null,
                    oldParameter.g,
                    oldParameter.annotations,
                    oldParameter.name,
                    newType,
                    oldParameter.D0(),
                    oldParameter.i,
                    oldParameter.j,
                    if (oldParameter.k != null) nv.d_2.j(newOwner).h().f(newType) else null,
                    oldParameter.d()
                )
            }

            return zipmap
        }

        // Splits the command line into arguments, honouring quotes, and hands it to FFmpegKit
        @JvmStatic
        fun String.splitCommandArgs() {
            FFmpegKitConfig.a_5
            // Scans the receiver one character at a time, tracking whether the current argument
            // started inside single or double quotes. Spaces outside quotes end the argument.
            val tokens = ArrayList<String>()
            var currentArgument = StringBuilder()
            var didStartArgWithSingleQuote = false
            var didStartArgWithDoubleQuote = false

            for (i in 0 until this.length) {
                // The previous character is only used to tell whether a quote is preceded by a
                // backslash; at index 0 there is none, so a leading quote always counts.
                val previousChar = if (i > 0) this[i - 1] else null
                val currentChar = this[i]
                // Consecutive spaces outside quotes produce no empty arguments because the builder
                // is only flushed when it holds text.
                if (currentChar == ' ') {
                    if (!didStartArgWithSingleQuote && !didStartArgWithDoubleQuote) {
                        if (currentArgument.length > 0) {
                            tokens.add(currentArgument.toString())
                            currentArgument = StringBuilder()
                        }
                    } else {
                        currentArgument.append(currentChar)
                    }
                } else if (currentChar == '\'' && (previousChar == null || previousChar != '\\')) {
                    if (didStartArgWithSingleQuote) {
                        didStartArgWithSingleQuote = false
                    } else if (didStartArgWithDoubleQuote) {
                        currentArgument.append(currentChar)
                    } else {
                        didStartArgWithSingleQuote = true
                    }
                } else if (currentChar == '"' && (previousChar == null || previousChar != '\\')) {
                    if (didStartArgWithDoubleQuote) {
                        didStartArgWithDoubleQuote = false
                    } else if (didStartArgWithSingleQuote) {
                        currentArgument.append(currentChar)
                    } else {
                        didStartArgWithDoubleQuote = true
                    }
                } else {
                    // Everything else, including a backslash before a quote, is appended as is, so
                    // an escaped quote reaches the token together with its backslash.
                    currentArgument.append(currentChar)
                }
            }

            // Flushes the last argument, which has no trailing space to end it. An unclosed quote
            // simply runs to the end of the string.
            if (currentArgument.length > 0) {
                tokens.add(currentArgument.toString())
            }
            // The token array and FFmpegKitConfig.i are passed to db.e_2, and its result to
            // FFmpegKitConfig.b. The function itself returns nothing.
            FFmpegKitConfig.b(db.e_2(tokens.toTypedArray(), FFmpegKitConfig.i))
        }

        @JvmStatic
        fun toPixelSize(dpSize: Long, withinAspectRatio: Boolean, animation: Int, density: Float): Long {
            // A width cap comes from w3.a_2.h(dpSize) only when withinAspectRatio is set or
            // animation is 2, 4 or 5, and w3.a_2.d(dpSize) also holds. Otherwise the cap is
            // Int.MAX_VALUE.
            val maxWidth = if ((withinAspectRatio || animation == 2 || animation == 4 || animation == 5) && w3.a_2.d(dpSize)) {
                w3.a_2.h(dpSize)
            } else Int.MAX_VALUE
            // When w3.a_2.j(dpSize) already equals the cap, the cap is used directly. Otherwise
            // zt.h0_2.o combines a value derived from density with that width and the cap.
            val width = if (w3.a_2.j(dpSize) != maxWidth) {
                zt.h0_2.o(z0_2.n(density), w3.a_2.j(dpSize), maxWidth)
            } else maxWidth
            val height = w3.a_2.g(dpSize)
            // Minimums are 0 for both axes; only the computed width and w3.a_2.g(dpSize) are used
            // as maximums.
            return AnalyticsReporter.createConstraints(0, width, 0, height)
        }

        /**
         * Finishes each activity on ActivityStack whose class is exactly CustomOpenAdActivity;
         * subclasses do not match the class equality test. overridePendingTransition(0, 0) after
         * finish turns off the closing animation.
         */
        @JvmStatic
        fun finishCustomOpenAds() {
            val allActivities = ActivityStack.INSTANCE.getActivities()
            for (act in allActivities) {
                if (act.javaClass == CustomOpenAdActivity::class.java) {
                    act.finish()
                    act.overridePendingTransition(0, 0)
                }
            }
        }

        /**
         * Formats a nanosecond count as seconds, milliseconds or microseconds, rounding half away
         * from zero. For example, 1_500_000 gives "2 ms" and -1_500_000 gives "-2 ms". The
         * thresholds sit 500 units below each boundary so rounding never yields "1000 µs" or "1000
         * ms".
         */
        @JvmStatic
        fun Long.formatDuration(): String {
            val duration = when {
                // Negative values subtract the half unit and positive values add it, so integer
                // division rounds symmetrically around zero.
                this <= -999_500_000 -> "${(this - 500_000_000) / 1_000_000_000} s "
                this <= -999_500 -> "${(this - 500_000) / 1_000_000} ms"
                this <= 0 -> "${(this - 500) / 1_000} \u00b5s"
                this < 999_500 -> "${(this + 500) / 1_000} \u00b5s"
                this < 999_500_000 -> "${(this + 500_000) / 1_000_000} ms"
                else -> "${(this + 500_000_000) / 1_000_000_000} s "
            }

            // Pads on the left to six characters. The seconds cases end with a trailing space,
            // keeping units aligned with the two-letter "ms" and "µs".
            return String.format("%6s", duration)
        }

        /**
         * Formats entitlementsBean.expiresDateMs as a MEDIUM date. The locale is the first entry
         * of the default LocaleList, taken through z4.d_2.c(...).b(0), with Locale.getDefault()
         * when that gives null.
         */
        @JvmStatic
        fun EntitlementWithProductDetail.formatExpiresDate(composer: o1.n_2): String {
            val composerImpl = composer as o1.s_2
            composerImpl.X(988269632)
            val expiresDateMs = entitlementsBean.expiresDateMs
            z4.d_2.b
            // The locale is resolved on every call, so the date follows a change in the system
            // locale.
            val defaultLocale = z4.d_2.c(LocaleList.getDefault()).b(0) ?: Locale.getDefault()
            val expiresDate = DateFormat.getDateInstance(DateFormat.MEDIUM, defaultLocale).format(Date(expiresDateMs))
            composerImpl.p(false)
            return expiresDate
        }

        /**
         * Lifetime entitlements return null, since they have no expiry. Otherwise the formatted
         * date is placed in text_expires_time.
         */
        @JvmStatic
        fun EntitlementWithProductDetail.formatExpiresText(composer: o1.n_2, changed: Int): String? {
            val composerImpl = composer as o1.s_2
            composerImpl.X(950535714)
            // p(false) is called on this early return as on the normal path, so the X call is
            // matched before either return.
            if (entitlementsBean.isLifetime) {
                composerImpl.p(false)
                return null
            }
            val ret = a.a_2.R(
                R.string.text_expires_time,
                arrayOf<Any>(formatExpiresDate(composerImpl)),
                composerImpl
            )
            composerImpl.p(false)
            return ret
        }

        /**
         * Returns -1 when the last statement on this connection changed no rows, otherwise
         * SQLite's last_insert_rowid(). Checking changes() first keeps a stale row id from an
         * earlier insert from being reported after a statement that inserted nothing.
         */
        @JvmStatic
        fun lastInsertRowId(connection: z6.a_2): Long {
            if (changesCount(connection) == 0) {
                return -1L
            }
            // use closes the statement even if reading fails. S() is called before column 0 is
            // read as a long.
            return connection.V("SELECT last_insert_rowid()").use {
                it.S()
                it.getLong(0)
            }
        }

        /**
         * Chooses a title resource by product period, checked in order weekly, monthly,
         * semi-annual, yearly, lifetime. The first match wins, and a missing skuDetails or no
         * match falls back to text_membership.
         */
        @JvmStatic
        fun EntitlementWithProductDetail.getMembershipTitleRes(): Int {
            val skuDetails = productDetail?.skuDetails
            when {
                skuDetails == null -> {}
                SkuExtensions.isWeekly(skuDetails) -> return R.string.text_member_weekly
                SkuExtensions.isMonthly(skuDetails) -> return R.string.text_member_monthly
                SkuExtensions.isSemiAnnual(skuDetails) -> return R.string.text_member_semi_annual
                SkuExtensions.isYearly(skuDetails) -> return R.string.text_member_annual
                skuDetails.isLifetimeProduct() -> return R.string.text_member_lifetime
            }
            return R.string.text_membership
        }

        /**
         * Walks the receiver's supertypes, skipping those fu.i_2.y flags, and takes the first
         * whose classifier jv.d_2.n reports as CLASS or ENUM_CLASS. If that classifier's c0() is a
         * d0_2 it is returned. Otherwise the search repeats from that classifier, ending with null
         * when none qualifies.
         */
        @JvmStatic
        fun iu.f_2.findContainerDescriptor(): d0_2? {
            nv.d_2.a
            var classifier: iu.f_2? = null
            for (supertype in this.k().w0().c()) {
                if (fu.i_2.y(supertype)) continue
                val descriptor = supertype.w0().b()
                jv.d_2.a
                if (jv.d_2.n(descriptor, iu.g_2.CLASS) || jv.d_2.n(descriptor, iu.g_2.ENUM_CLASS)) {
                    classifier = descriptor as iu.f_2
                    break
                }
            }
            if (classifier == null) return null

            // The recursion moves up one class supertype per step, so it stops at the first
            // ancestor whose c0() is a d0_2 or that has no qualifying supertype.
            return (classifier.c0() as? d0_2)
                ?: classifier.findContainerDescriptor()
        }

        /**
         * Maps the product period to a display title through the activity held in
         * AppContextHolder.activityRef. It returns null when no activity is held, when it has been
         * collected, or when no period matches.
         */
        @JvmStatic
        fun SkuDetails.getPeriodTitle(): String? {
            return when {
                SkuExtensions.isWeekly(this) -> AppContextHolder.activityRef?.get()?.getString(R.string.weekly)
                SkuExtensions.isMonthly(this) -> AppContextHolder.activityRef?.get()?.getString(R.string.monthly)
                SkuExtensions.isSemiAnnual(this) -> AppContextHolder.activityRef?.get()?.getString(R.string.half_yearly)
                SkuExtensions.isYearly(this) -> AppContextHolder.activityRef?.get()?.getString(R.string.yearly)
                this.isLifetimeProduct() -> AppContextHolder.activityRef?.get()?.getString(R.string.lifetimely)
                // One-day products are checked last and pass 1 as the format argument to num_day.
                this.isOneDayProduct() -> {
                    val one = 1
                    AppContextHolder.activityRef?.get()?.getString(R.string.num_day, one)
                }
                else -> null
            }
        }

        /**
         * Same period checks and order as getPeriodTitle, but with the shorter unit strings;
         * one-day products also use num_day with 1.
         */
        @JvmStatic
        fun SkuDetails.getPeriodName(): String? {
            return when {
                SkuExtensions.isWeekly(this) -> AppContextHolder.activityRef?.get()?.getString(R.string.week)
                SkuExtensions.isMonthly(this) -> AppContextHolder.activityRef?.get()?.getString(R.string.month)
                SkuExtensions.isSemiAnnual(this) -> AppContextHolder.activityRef?.get()?.getString(R.string.half_year)
                SkuExtensions.isYearly(this) -> AppContextHolder.activityRef?.get()?.getString(R.string.year)
                this.isLifetimeProduct() -> AppContextHolder.activityRef?.get()?.getString(R.string.lifetime)
                this.isOneDayProduct() -> {
                    val one = 1
                    AppContextHolder.activityRef?.get()?.getString(R.string.num_day, one)
                }
                else -> null
            }
        }

        /**
         * Divides the price in micros by PeriodParser.parse(-1, d()), returning null when that
         * result is not positive. For example, 9_990_000 micros with a parse result of 4 gives
         * 2_497_500f.
         */
        @JvmStatic
        fun SkuDetails.getPricePerUnit(useIntroductoryPrice: Boolean): Float? {
            // The introductory micros are used only when requested and positive; otherwise a()
            // supplies the price, so a missing or zero introductory price falls back quietly.
            val priceAmountMicros = this.b.optLong("introductoryPriceAmountMicros").takeIf { useIntroductoryPrice && it > 0 } ?: this.a()
            return PeriodParser.parse(-1, this.d()).takeIf { it > 0 }?.let { priceAmountMicros.toFloat() / it }
        }

        /**
         * Returns the text of the first clip item as a String, or null when there is no clip, no
         * first item or no text. Any exception, such as clipboard access being refused, is caught
         * and also yields null.
         */
        @JvmStatic
        fun ClipboardManager.readClipboardText(): String? {
            try {
                if (this.hasPrimaryClip()) {
                    val clip = this.primaryClip
                    if (clip != null) {
                        val item = clip.getItemAt(0)
                        if (item != null) {
                            val text = item.text
                            if (text != null) {
                                return text.toString()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
            return null
        }

        /**
         * Runs SQLite's changes() on the connection and narrows the long result to Int.
         */
        @JvmStatic
        fun changesCount(connection: z6.a_2): Int {
            val count = connection.V("SELECT changes()").use {
                it.S()
                it.getLong(0)
            }

            return count.toInt()
        }

        @JvmStatic
        fun getUserInfoDao(): UserInfoDao {
            // Every call goes through UserInfoDatabase.instance.value, so callers receive the DAO
            // of that shared database instance.
            val userInfoDao = UserInfoDatabase.instance.value.userInfoDao()
            return userInfoDao
        }

        /**
         * Shifts right by size and keeps the low five bits. For example, 0x3E0.extractBits(5)
         * gives 31, and any result lies in 0 to 31.
         */
        @JvmStatic
        fun Int.extractBits(size: Int): Int {
            var pos = this shr size
            return pos and (1 shl 5) - 1
        }

        /**
         * True when b() returns null; any non-null value counts as present.
         */
        @JvmStatic
        fun iu.n0_2.isEmptyValue(): Boolean {
            return this.b() == null
        }

        /**
         * True only for one-time purchases whose sku contains "lifetime" or "forever". The check
         * is case-sensitive, so "Lifetime" does not match.
         */
        @JvmStatic
        fun SkuDetails.isLifetimeProduct(): Boolean {
            return SkuExtensions.isOneTimePurchase(this) &&
                    (this.sku.contains("lifetime") || this.sku.contains("forever"))
        }

        /**
         * One-time purchase whose sku contains the case-sensitive text "one_day".
         */
        @JvmStatic
        fun SkuDetails.isOneDayProduct(): Boolean {
            return SkuExtensions.isOneTimePurchase(this) &&
                    this.sku.contains("one_day")
        }

        /**
         * Returns receivers that are already mp.v_2 or mp.u_2 unchanged, wraps Serializable
         * receivers in mp.u_2 and all others in mp.v_2. The order matters: the type checks come
         * before the Serializable test, so an existing wrapper is never wrapped twice.
         */
        @JvmStatic
        fun <T> mp.t_2<T>.wrapSerializable(): mp.t_2<T> {
            return when (this) {
                is mp.v_2 -> this
                is mp.u_2 -> this
                is Serializable -> mp.u_2(this)
                else -> mp.v_2(this)
            }
        }

        /**
         * Compares the main Looper's thread with the calling thread, so it is true only when
         * called on the main thread.
         */
        @JvmStatic
        fun isMainThread() = Looper.getMainLooper().thread == Thread.currentThread()

        /**
         * Parses an HTTP/1.x or ICY status line into protocol, three-digit code and reason text.
         * "HTTP/1.1 200 OK" gives HTTP_1_1, 200 and "OK". "ICY 200 OK" gives HTTP_1_0. "HTTP/1.1
         * 200" gives an empty reason. Any other shape throws ProtocolException.
         */
        @JvmStatic
        fun parseStatusLine(statusLine: String): d1.z_2 {
            // H T T P / 1 . 1   2 0 0   M i s s i n g
            // 01234567890123456789012345678901234567
            // ICY 200 OK
            // 01234567890123456789012345678901234567

            val protocol: lx.d0_2
            val codeStart: Int

            when {
                statusLine.startsWith("HTTP/1.") -> {
                    // The version digit is at index 7 and the code must start after a space at
                    // index 8, so "HTTP/1.1200" is rejected.
                    if (statusLine.length < 9 || statusLine[8] != ' ') {
                        throw ProtocolException("Unexpected status line: $statusLine")
                    }

                    // Only minor versions 0 and 1 are accepted; any other character at index 7
                    // throws.
                    val httpMinorVersion = statusLine[7] - '0'
                    codeStart = 9
                    protocol = when (httpMinorVersion) {
                        0 -> lx.d0_2.HTTP_1_0
                        1 -> lx.d0_2.HTTP_1_1
                        else -> throw ProtocolException("Unexpected status line: $statusLine")
                    }
                }

                statusLine.startsWith("ICY ") -> {
                    protocol = lx.d0_2.HTTP_1_0
                    codeStart = 4
                }

                else -> throw ProtocolException("Unexpected status line: $statusLine")
            }
            // At least three characters must follow codeStart for the status code.
            if (statusLine.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // A non-numeric code is rethrown as ProtocolException, so callers see one exception
            // type for every malformed line. The three characters are parsed with toInt, so a
            // signed value such as "-12" would be accepted.
            val statusCode = try {
                statusLine.substring(codeStart, codeStart + 3).toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            var status = ""
            // A reason is optional, but when text follows the code it must be separated by exactly
            // one space; "HTTP/1.1 200OK" throws.
            if (statusLine.length > codeStart + 3) {
                if (statusLine[codeStart + 3] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                status = statusLine.substring(codeStart + 4)
            }
            return d1.z_2(protocol, statusCode, status)
        }
    }

    override fun encodeBoolean(value: Boolean) {
        encodeValue(value)
    }

    override fun encodeFloat(value: Float) {
        encodeValue(value)
    }

    override fun encodeChar(value: Char) {
        encodeValue(value)
    }

    override fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor) {
        encodeElement(descriptor, index)
        encodeInt(value)
    }

    override fun encodeInt(value: Int) {
        encodeValue(value)
    }

    override fun encodeString(value: String) {
        encodeValue(value)
    }

    /**
     * Name of the element being written; implemented by subclasses.
     */
    abstract fun currentTag(): String

    /**
     * Hook called before each element value; the default does nothing, so element writes then
     * differ from plain value writes only in what a subclass adds here.
     */
    open fun encodeElement(descriptor: SerialDescriptor, index: Int) {
    }

    /**
     * Every primitive encode method in this class ends here; without an override, any value fails
     * with a SerializationException naming the value's class and this encoder.
     */
    open fun encodeValue(value: Any) {
        throw SerializationException(
            "Non-serializable ${value::class} is not supported by ${this::class} encoder")
    }

    /**
     * Returning this means nested structures are written through the same encoder state, and
     * endStructure below does nothing to close them.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder = this

    override fun endStructure(descriptor: SerialDescriptor) {
    }

    /**
     * Implemented by subclasses; not called anywhere in this class.
     */
    abstract fun findMethod(f: Field, paramType: Class<*>): Method

    abstract fun findConstructor(paramType: Class<*>): Constructor<*>

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        encodeElement(descriptor, index)
        encodeFloat(value)
    }

    /**
     * Inline values are written by this same encoder with no extra wrapping.
     */
    override fun encodeInline(descriptor: SerialDescriptor): Encoder = this

    override fun encodeCharElement(descriptor: hx.f1_2, index: Int, value: Char) {
        encodeElement(descriptor, index)
        encodeChar(value)
    }

    override fun encodeDouble(value: Double) = encodeValue(value)

    override fun encodeByte(value: Byte) {
        encodeValue(value)
    }

    /**
     * Always true, so properties still holding their default values are passed to the encoder too.
     */
    override fun shouldEncodeElementDefault(descriptor: SerialDescriptor): Boolean = true

    override fun encodeByteElement(descriptor: hx.f1_2, index: Int, value: Byte) {
        encodeElement(descriptor, index)
        encodeByte(value)
    }

    /**
     * Enums are written as their index in the descriptor, not their name; reordering enum entries
     * changes the output.
     */
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) =
        encodeValue(index)

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeElement(descriptor, index)
        encodeLong(value)
    }

    abstract fun getFieldNames(paramType: Class<*>): Array<String?>

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeElement(descriptor, index)
        encodeString(value)
    }

    /**
     * Collection size is ignored; collections take the same path as any structure.
     */
    override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder =
        beginStructure(descriptor)

    override fun encodeDoubleElement(descriptor: hx.f1_2, index: Int, value: Double) {
        encodeElement(descriptor, index)
        encodeDouble(value)
    }

    override fun encodeLong(value: Long) = encodeValue(value)

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        encodeElement(descriptor, index)
        encodeBoolean(value)
    }

    override fun encodeInlineElement(descriptor: hx.f1_2, index: Int): Encoder {
        encodeElement(descriptor, index)
        // The encoder for the inline element is obtained by passing descriptor.g(index) to
        // encodeInline, which returns this instance.
        return encodeInline(descriptor.g(index))
    }

    override fun encodeShortElement(descriptor: hx.f1_2, index: Int, value: Short) {
        encodeElement(descriptor, index)
        encodeShort(value)
    }

    abstract fun isInstantiable(paramType: Class<*>): Boolean

    override fun <T> encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: dx.b_2<T>, value: T) {
        encodeElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    /**
     * Null has no default encoding; a subclass must override this to support nullable values.
     */
    override fun encodeNull() {
        throw SerializationException("'null' is not supported by default")
    }

    abstract fun writeInt(v: Int)

    /**
     * Defers to the Encoder interface's default for nullable values after marking the element.
     */
    override fun <T : Any> encodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: dx.b_2<T>, value: T?) {
        encodeElement(descriptor, index)
        super<Encoder>.encodeNullableSerializableValue(serializer, value)
    }

    abstract fun applyTypeface(tf: Typeface, isComposition: Boolean)

    override fun encodeShort(value: Short) {
        encodeValue(value)
    }

    /**
     * Hands this encoder to the serializer, which calls back into the encode methods above.
     */
    override fun <T> encodeSerializableValue(serializer: dx.b_2<T>, value: T) {
        serializer.serialize(this, value)
    }
}
