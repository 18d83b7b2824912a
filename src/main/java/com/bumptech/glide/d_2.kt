@file:OptIn(InternalComposeApi::class, ExperimentalMaterial3Api::class)

package com.bumptech.glide

import ads.model.AdThirdInfo
import ads.model.AdValueInfo
import ads.error.AdErrorInfo
import app.ads.platform.AdPlatform as AdNetwork
import android.app.Application
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.text.AnnotatedString.Builder as AnnotatedBuilder
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.text.SpanStyle
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import app.download.state.DownloadItem
import androidx.compose.ui.geometry.Rect as Bounds
import androidx.compose.foundation.layout.a
import app.galdelix.GuidStep
import app.history.model.PostResource
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import androidx.compose.ui.layout.LayoutCoordinates as LayoutCoords
import androidx.compose.material3.SwitchColors as SwitchColorSet
import app.media.MediaType as MediaKind
import app.ui.model.DrawerMenuEntity
import androidx.compose.ui.graphics.painter.Painter as PainterRef
import data.post.PostEntity
import data.post.PostVariantEntity
import data.post.PostVariantWithPostInfo
import app.services2.ImageLoadDelegate as GlobalRegistry
import androidx.compose.runtime.Composer as Composing
import androidx.compose.runtime.Composer as ComposingImpl
import app.ui3.ClickAction
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * Not Glide code: an obfuscated static holder of the compiled build, merging app statics (the
 * Application and image-load delegate App sets, sheet/dialog/drawer composables, ad info mappers)
 * with library helpers. Only the members built code calls are here; library helpers forward to the
 * library function their call sites mean.
 */
abstract class d_2 {
    companion object {
        /**
         * Image-load delegate kept statically for the whole process; it starts null, so every
         * reader has to cope with it being unset.
         */
        @JvmField
        var a_5: GlobalRegistry? = null

        /**
         * Application reference kept statically; null until something assigns it.
         */
        @JvmField
        var b: Application? = null

        /**
         * SwitchDefaults.colors(checkedThumbColor) in its compiled form: bit 0 of defaultsMask leaves
         * checkedThumbColor at the theme's default.
         */
        @JvmStatic
        fun D(checkedThumbColor: Long, composer: Composing, defaultsMask: Int): SwitchColorSet =
            ToggleSwitch.colors(checkedThumbColor, composer, defaultsMask)

        /**
         * Reads a packed offset in which the high 32 bits hold x as float bits and the low 32 bits
         * hold y. Both edges count as inside, so a point on the border returns true. Example:
         * x=10f, y=3f against left 0, top 0, right 10, bottom 10 gives true, while x=10.5f returns
         * false before y is even unpacked. A NaN coordinate fails every comparison and gives
         * false.
         */
        @JvmStatic
        fun E(packedOffset: Long, bounds: Bounds): Boolean {
            val x = Float.fromBits((packedOffset shr 32).toInt())
            if (bounds.left <= x && x <= bounds.right) {
                val y = Float.fromBits((packedOffset and 0xffffffffL).toInt())
                if (bounds.top <= y && y <= bounds.bottom) {
                    return true
                }
            }
            return false
        }

        /**
         * Wraps a single download in a one-entry PostResource. The variant's fields come straight
         * from the item: url becomes resourceUrl, id becomes originUrl and the local path becomes
         * thumbnailUrl. videoId keeps the raw name, while the title prefers customName.
         */
        @JvmStatic
        fun G(item: DownloadItem): PostResource {
            val list = ArrayList<PostVariantWithPostInfo>()
            val name = item.name
            val customName = item.customName
            val displayName = customName ?: name
            // Anything that is not a video is a photo.
            val kind = if (item.isVideo()) MediaKind.VIDEO else MediaKind.PHOTO
            // Read separately from the post's creation time below, so the two timestamps can
            // differ by a few milliseconds.
            val modifiedTime = System.currentTimeMillis()
            val variant = PostVariantEntity(
                resourceUrl = item.url, originUrl = item.id, thumbnailUrl = item.path, parentUrl = "", mediaType = kind,
                width = item.width, height = item.height, durationMs = item.duration, fileSize = item.size,
                createdAt = modifiedTime, videoId = item.name
            )
            val title = customName ?: name
            val createdTime = System.currentTimeMillis()
            val meta = item.meta
            val thumbPath = meta?.thumbPath
            val coverUrl = meta?.coverUrl
            // The title becomes an empty string only when both customName and name are null.
            // thumbPath and coverUrl stay null when the item has no meta.
            val post = PostEntity(title ?: "", createdTime, null, null, thumbPath, coverUrl, null, null, 0)
            list.add(PostVariantWithPostInfo(variant, post))
            return PostResource(list)
        }

        /**
         * Builds the mediation group label from the response extras and returns null when there is
         * no response or no extras bundle. A missing key reads as an empty string. A non-empty A/B
         * test name is passed to Joiner.concat after the group and "_": group "main" with test
         * "t1" gives the pieces "main", "_", "t1". An empty test name leaves the group untouched.
         * The first and last AdThirdInfo values are always empty strings here.
         */
        @JvmStatic
        fun P(info: ResponseInfo?): AdThirdInfo? {
            if (info != null) {
                val responseExtras = info.responseExtras
                if (responseExtras != null) {
                    var group = responseExtras.getString("mediation_group_name") ?: ""
                    val abTest = responseExtras.getString("mediation_ab_test_name") ?: ""
                    group = if (abTest.length > 0) Joiner.concat(group, "_", abTest) else group
                    val variant = responseExtras.getString("mediation_ab_test_variant") ?: ""
                    return AdThirdInfo("", group, variant, "")
                }
            }
            return null
        }

        /**
         * Converts a paid-event value from micros to whole currency units as a Double, so
         * 1,250,000 micros gives 1.25. The precision type is kept only as its string form.
         */
        @JvmStatic
        fun Q(value: AdValue): AdValueInfo {
            val currencyCode = value.currencyCode
            val amount = value.valueMicros / 1E06
            val precision = value.precisionType.toString()
            return AdValueInfo(currencyCode, amount, precision)
        }

        /**
         * Copies only the code and the message; the error's domain and cause are not carried over.
         */
        @JvmStatic
        fun R(error: AdError): AdErrorInfo {
            val code = error.code
            val message = error.message
            return AdErrorInfo(code, message)
        }

        /**
         * Names the ad network that served an ad from the loaded adapter's class name.
         * Custom-event adapters share one adapter class, so for those the ad source instance name
         * is searched instead, and only two keywords are recognised there. Otherwise the class
         * name is tested against the keyword list in order, ignoring case, and the first match
         * wins, so a name holding two keywords maps to the earlier one. No response, no loaded
         * adapter or no match gives Unknown.
         */
        @JvmStatic
        fun S(info: ResponseInfo?): AdNetwork {
            if (info != null) {
                val adapterInfo = info.loadedAdapterResponseInfo
                if (adapterInfo != null) {
                    val adapterClassName = adapterInfo.adapterClassName
                    // The custom-event test is case-sensitive (ignoreCase false), unlike every
                    // keyword test that follows.
                    return if (adapterClassName.contains("CustomEventAdapter", false)) {
                        val adSourceInstanceName = adapterInfo.adSourceInstanceName
                        when {
                            adSourceInstanceName.contains("smaato", true) -> AdNetwork.Smaato
                            adSourceInstanceName.contains("verve", true) -> AdNetwork.VerveGroup
                            else -> AdNetwork.Unknown
                        }
                    } else {
                        val className = adapterInfo.adapterClassName
                        when {
                            className.contains("admob", true) -> AdNetwork.Admob
                            className.contains("applovin", true) -> AdNetwork.Applovin
                            className.contains("vungle", true) -> AdNetwork.Vungle
                            className.contains("pangle", true) -> AdNetwork.Pangle
                            className.contains("mintegral", true) -> AdNetwork.Mintegral
                            className.contains("unity", true) -> AdNetwork.Unity
                            className.contains("bigo", true) -> AdNetwork.Bigo
                            className.contains("fyber", true) -> AdNetwork.Fyber
                            className.contains("inmobi", true) -> AdNetwork.Inmobi
                            className.contains("chartboost", true) -> AdNetwork.Chartboost
                            className.contains("smaato", true) -> AdNetwork.Smaato
                            className.contains("verve", true) -> AdNetwork.VerveGroup
                            className.contains("taurusx", true) -> AdNetwork.TaurusX
                            else -> AdNetwork.Unknown
                        }
                    }
                }
            }
            return AdNetwork.Unknown
        }

        /**
         * Shows a basic dialog while show is true and emits nothing when it is false. Change flags
         * give each parameter a 3-bit field above a low force bit: 2 in a field means unchanged
         * and 4 means changed. Only show is compared here; onDismissRequest's field comes only
         * from the caller's bits.
         */
        @JvmStatic
        fun d(show: Boolean, onDismissRequest: () -> Unit, composer: Composing, changed: Int) {
            val impl = composer as ComposingImpl
            impl.startRestart(254755061)
            // Mask 0x13 selects the force bit and the low bit of the first two fields. 18 means
            // both fields read unchanged and recomposition was not forced, so the body is skipped.
            if ((((if (impl.changedFlag(show)) 4 else 2) or changed) and 0x13) == 18 && impl.skipping()) {
                impl.skipToEnd()
            } else {
                // When hidden, the restart group is ended here and the call returns, so the
                // endRestart at the bottom is not reached a second time. The restarter still
                // records show, so a later true can bring the dialog back.
                if (!show) {
                    val scope = impl.endRestart()
                    if (scope != null) {
                        scope.updateBlock = DismissRestarter(show, onDismissRequest, changed, 2)
                        return
                    }
                    return
                }
                // DismissContent is built around onDismissRequest, so the dialog body and the
                // outside-dismiss path both lead to the same callback.
                DialogCalls.basicDialog(
                    onDismissRequest, null, DialogOptions(),
                    ComposableLambdas.create(-996126341, DismissContent(1, onDismissRequest), impl),
                    impl, 3462, 2
                )
            }
            // Each exit path registers a restarter that carries the original arguments and the
            // caller's flags; the runtime replays it to recompose this call.
            val scope = impl.endRestart()
            if (scope != null) {
                scope.updateBlock = DismissRestarter(show, onDismissRequest, changed, 3)
            }
        }

        /**
         * Modal bottom sheet whose dismiss request goes straight to onClose. The body instead gets
         * a remembered DismissAction built from the coroutine scope, a remembered visible flag and
         * onClose. The visible flag and the scope are each created once and then kept across
         * recompositions.
         */
        @JvmStatic
        fun e(
            content: ComposableContent,
            onClose: () -> Unit,
            showHeader: Boolean,
            dismissible: Boolean,
            composer: Composing,
            changed: Int
        ) {
            val impl = composer as ComposingImpl
            impl.startRestart(1310817379)
            // Fields are content in bits 1-3, onClose in 4-6, showHeader in 7-9 and dismissible in
            // 10-12. A field is computed only when the caller left its low two bits zero;
            // otherwise the caller's value is used as it is.
            var dirty = if ((changed and 6) == 0) {
                (if (impl.changedInstance(content)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changedInstance(onClose)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changedFlag(showHeader)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changedFlag(dismissible)) 2048 else 1024)
            }
            // 0x493 selects the force bit and the low bit of all four fields, and 1170 is all four
            // reading unchanged.
            if ((dirty and 0x493) == 1170 && impl.skipping()) {
                impl.skipToEnd()
            } else {
                val sheetBackground = (impl.consume(PaletteLocal.PALETTE) as AppPalette).sheetBackground
                impl.startReplace(-1658491150)
                var visibleSlot = impl.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (visibleSlot === empty) {
                    // The box starts as false on first composition and is kept in the slot
                    // afterwards. The same box is handed to DismissAction each time it is rebuilt.
                    visibleSlot = RuntimeCalls.mutableBoxOf(false)
                    impl.updateRemembered(visibleSlot)
                }
                val visibleState = visibleSlot as MutableBox
                impl.end(false)
                var scopeSlot = impl.rememberedValue()
                if (scopeSlot === empty) {
                    scopeSlot = RuntimeCalls.rememberScope(impl)
                    impl.updateRemembered(scopeSlot)
                }
                val coroutineScope = scopeSlot as CoroutineScope
                val sheetState = SheetCalls.rememberSheetState(6, 2, impl)
                impl.startReplace(-1658484224)
                // The close action is rebuilt when onClose's field reads changed (32 is 4 moved
                // into the second field) or the scope instance differs. Otherwise the stored
                // action is reused, so the body receives the same callback object.
                val closeInvalid = ((dirty and 0x70) == 32) or impl.changedInstance(coroutineScope)
                var closeSlot = impl.rememberedValue()
                if (closeInvalid || closeSlot === empty) {
                    closeSlot = DismissAction(coroutineScope, visibleState, onClose, 1)
                    impl.updateRemembered(closeSlot)
                }
                val close = closeSlot as () -> Unit
                impl.end(false)
                val shape = ColorMath.RECTANGLE
                val containerColor = ColorBox.CLEAR
                val properties = SheetProperties(dismissible)
                // The container is clear and the scrim is black at 60% alpha; sheetBackground goes
                // to the body, not the sheet. dismissible only reaches SheetProperties. ((dirty
                // shr 3) and 0xe) moves onClose's field from bits 4-6 down to bits 1-3, matching
                // onClose's place as the sheet's first argument.
                SheetCalls.modalSheet(
                    onClose, null, sheetState, 0.0f, false, shape, containerColor, 0L, 0.0f,
                    ColorBox.withAlpha(ColorBox.BLACK, 0.6f), BottomSheetDefaults.HANDLE, null, properties,
                    ComposableLambdas.create(
                        -1875910591,
                        BottomSheetBody(showHeader, close, sheetBackground, content, coroutineScope),
                        impl
                    ),
                    impl, ((dirty shr 3) and 0xe) or 0x301b6000, 3078, 2442
                )
            }
            val scope = impl.endRestart()
            if (scope != null) {
                scope.updateBlock = SheetRestarter(content, onClose, showHeader, dismissible, changed)
            }
        }

        /**
         * Same sheet as e, but gated on visible, with the background colour passed in instead of
         * read from the palette. Its hide action depends on the sheet state as well as the scope
         * and onClose. When visible is false nothing is emitted, and the call returns after
         * registering its restarter.
         */
        @JvmStatic
        fun f(
            visible: Boolean,
            background: Long,
            content: ComposableContent,
            onClose: () -> Unit,
            showHeader: Boolean,
            dismissible: Boolean,
            composer: Composing,
            changed: Int
        ) {
            val impl = composer as ComposingImpl
            impl.startRestart(858613326)
            // There are six fields, each 3 bits from bit 1 upward: visible, background, content,
            // onClose, showHeader and dismissible. dismissible therefore sits in bits 16-18 and
            // uses 131072 for changed and 65536 for unchanged.
            var dirty = if ((changed and 6) == 0) {
                (if (impl.changedFlag(visible)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changedLong(background)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changedInstance(content)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changedInstance(onClose)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (impl.changedFlag(showHeader)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (impl.changedFlag(dismissible)) 131072 else 65536)
            }
            // 0x12493 selects the force bit and the low bit of all six fields, and 74898 means
            // every field reads unchanged.
            if ((0x12493 and dirty) == 74898 && impl.skipping()) {
                impl.skipToEnd()
            } else {
                // Returning before any slot is read means the scope and sheet state are only
                // remembered while the sheet is visible.
                if (!visible) {
                    val scope = impl.endRestart()
                    if (scope != null) {
                        scope.updateBlock = SheetRestartLambda(
                            visible, background, content, onClose, showHeader, dismissible, changed, 0
                        )
                        return
                    }
                    return
                }
                var scopeSlot = impl.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (scopeSlot === empty) {
                    scopeSlot = RuntimeCalls.rememberScope(impl)
                    impl.updateRemembered(scopeSlot)
                }
                val coroutineScope = scopeSlot as CoroutineScope
                val sheetState = SheetCalls.rememberSheetState(6, 2, impl)
                impl.startReplace(-1746271574)
                // The hide action is rebuilt when the scope or the sheet state object changes, or
                // when onClose reads changed. (dirty and 0x1c00) == 2048 tests onClose's field in
                // bits 10-12.
                val hideInvalid = impl.changedInstance(coroutineScope) or impl.changedValue(sheetState) or
                    ((dirty and 0x1c00) == 2048)
                var hideSlot = impl.rememberedValue()
                if (hideInvalid || hideSlot === empty) {
                    hideSlot = SheetHideAction(coroutineScope, sheetState, onClose)
                    impl.updateRemembered(hideSlot)
                }
                val hide = hideSlot as () -> Unit
                impl.end(false)
                val shape = ColorMath.RECTANGLE
                val containerColor = ColorBox.CLEAR
                val properties = SheetProperties(dismissible)
                // ((dirty shr 9) and 0xe) moves onClose's field from bits 10-12 down to bits 1-3,
                // where the sheet expects its first argument.
                SheetCalls.modalSheetAlt(
                    onClose, null, sheetState, 0.0f, shape, containerColor, 0L, 0.0f,
                    ColorBox.withAlpha(ColorBox.BLACK, 0.6f), SheetDefaults.DRAG_HANDLE, null, properties,
                    ComposableLambdas.create(
                        -1889345903,
                        SheetBodyLambda(showHeader, hide, background, content, coroutineScope, sheetState),
                        impl
                    ),
                    impl, ((dirty shr 9) and 0xe) or 0x36036000
                )
            }
            val scope = impl.endRestart()
            if (scope != null) {
                scope.updateBlock = SheetRestartLambda(
                    visible, background, content, onClose, showHeader, dismissible, changed, 1
                )
            }
        }

        /** g called from @Composable code: the bottom sheet over [content], closed through [onClose]. */
        @Composable
        @JvmStatic
        fun g(visible: Boolean, content: @Composable () -> Unit, onClose: () -> Unit, showHeader: Boolean, dismissible: Boolean) {
            // Passing 0 for both the change bits and the defaults mask makes every parameter be
            // compared afresh, and every supplied value is used.
            @Suppress("UNCHECKED_CAST")
            g(visible, content as ComposableContent, onClose, showHeader, dismissible, currentComposer, 0, 0)
        }

        /**
         * Fills in defaults and forwards to f, with the background read from AppColorLocals. Bit 8
         * of defaults marks showHeader as omitted, which sets it to false. The dismissible
         * argument is not read: f always receives true, and after the body runs the restarter
         * records true.
         */
        @JvmStatic
        fun g(
            visible: Boolean,
            content: ComposableContent,
            onClose: () -> Unit,
            showHeader: Boolean,
            dismissible: Boolean,
            composer: Composing,
            changed: Int,
            defaults: Int
        ) {
            var showHeaderValue = showHeader
            var dismissibleValue = dismissible
            val impl = composer as ComposingImpl
            impl.startRestart(2114481672)
            var dirty = if ((changed and 6) == 0) {
                (if (impl.changedFlag(visible)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changedInstance(content)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changedInstance(onClose)) 256 else 128)
            }
            // An omitted showHeader gets the static marker 0xc00 in its field, so it never reads
            // as changed.
            val headerDefault = defaults and 8
            if (headerDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changedFlag(showHeaderValue)) 2048 else 1024)
            }
            // dismissible's field is always marked static with 0x6000, because its argument is not
            // used.
            val fullDirty = dirty or 0x6000
            if ((fullDirty and 0x2493) == 9362 && impl.skipping()) {
                impl.skipToEnd()
            } else {
                if (headerDefault != 0) {
                    showHeaderValue = false
                }
                val background = (impl.consume(AppColorLocals.LOCAL) as AppColors).sheetBackground
                // f takes background as its second parameter, so every field after visible moves
                // up one slot. Shifting by 3 maps content 0x70 to 0x380, onClose 0x380 to 0x1c00,
                // showHeader 0x1c00 to 0xe000 and dismissible 0xe000 to 0x70000, while visible's
                // 0xe stays put. background's field is left zero, so f compares the colour itself.
                val shifted = fullDirty shl 3
                f(
                    visible, background, content, onClose, showHeaderValue, true, impl,
                    (fullDirty and 0xe) or (shifted and 0x380) or (shifted and 0x1c00) or (0xe000 and shifted) or
                        (shifted and 0x70000)
                )
                dismissibleValue = true
            }
            val scope = impl.endRestart()
            if (scope != null) {
                scope.updateBlock = SheetWrapperRestarter(
                    visible, content, onClose, showHeaderValue, dismissibleValue, changed, defaults
                )
            }
        }

        // Stores the surrounding text, trimmed to at most 2048 characters around the selection.
        @JvmStatic
        fun k0(info: EditorInfo, sequence: CharSequence) {
            // From API 30 the text is handed to SurroundingApi30. Below that, everything goes into
            // the extras bundle through o0.
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 30) {
                SurroundingApi30.set(info, sequence)
                return
            }
            if (sdk >= 30) {
                SurroundingApi30.set(info, sequence)
                return
            }
            val initialSelStart = info.initialSelStart
            val initialSelEnd = info.initialSelEnd
            // The selection ends may arrive reversed, so they are put in order: a selection from
            // 10 back to 4 becomes 4..10.
            val selStart = if (initialSelStart > initialSelEnd) initialSelEnd else initialSelStart
            val selEnd = if (initialSelStart <= initialSelEnd) initialSelEnd else initialSelStart
            val length = sequence.length
            // A negative start or an end beyond the text stores null text with selection 0..0.
            if (selStart >= 0 && selEnd <= length) {
                val inputType = info.inputType and 0xfff
                // Only the class and variation bits (0xfff) take part in this test. Input types
                // equal to any of the three listed values get null text with selection 0..0.
                if (inputType != 129 && inputType != 225 && inputType != 18) {
                    // Text of up to 2048 characters is stored whole, with the selection unchanged.
                    if (length <= 2048) {
                        o0(info, sequence, selStart, selEnd)
                        return
                    }
                    val selLength = selEnd - selStart
                    // A selection longer than 1024 characters is left out of the stored text, and
                    // only a cursor remains where it was.
                    val keptSelLength = if (selLength > 1024) 0 else selLength
                    val textAfter = sequence.length - selEnd
                    val budget = 2048 - keptSelLength
                    // Text before the selection may take at most 80% of the budget, so text after
                    // it gets at least the rest when there is that much. Example: 3000 chars with
                    // the cursor at 1500 gives budget 2048; before is capped at 1500, which leaves
                    // 548 after; before is then min(1500, 1500) = 1500, so chars 0..2048 are kept
                    // with the cursor at 1500. With the cursor at 2900, after is 100 and before is
                    // 1948, starting at 952.
                    var afterLength = Math.min(textAfter, budget - Math.min(selStart, (budget * 0.8).toInt()))
                    var beforeLength = Math.min(selStart, budget - afterLength)
                    var from = selStart - beforeLength
                    // If the cut at the start falls inside a surrogate pair, the start moves
                    // forward one char so no half pair is kept.
                    if (Character.isLowSurrogate(sequence[from])) {
                        from++
                        beforeLength--
                    }
                    // Likewise, the end drops a trailing high surrogate whose partner would lie
                    // outside the kept range.
                    if (Character.isHighSurrogate(sequence[selEnd + afterLength - 1])) {
                        afterLength--
                    }
                    // Selection offsets are rebased to the kept text: the start becomes
                    // beforeLength, and the end adds the kept selection length to it.
                    val newSelEnd = beforeLength + keptSelLength
                    val total = newSelEnd + afterLength
                    o0(
                        info,
                        if (keptSelLength != selLength) {
                            // When the long selection was left out, the text before and after it
                            // are joined, so the stored selection is a cursor at the join.
                            TextUtils.concat(
                                sequence.subSequence(from, from + beforeLength),
                                sequence.subSequence(selEnd, afterLength + selEnd)
                            )
                        } else {
                            sequence.subSequence(from, total + from)
                        },
                        beforeLength,
                        newSelEnd
                    )
                    return
                }
                o0(info, null, 0, 0)
                return
            }
            o0(info, null, 0, 0)
        }

        /**
         * Draws one drawer menu row. A clickable box holds a row of icon, 12f gap and a
         * title/subtitle column; an optional switch or trailing text sits at the box's centre-end,
         * and an optional divider follows. The row click and the switch are each given their own
         * remembered wrapper built from onClick and menu.
         */
        @JvmStatic
        fun m(menu: DrawerMenuEntity, onClick: (DrawerMenuEntity) -> Unit, composer: Composing, changed: Int) {
            val impl = composer as ComposingImpl
            impl.startRestart(1612072365)
            var dirty = if ((changed and 6) == 0) {
                changed or (if (impl.changedValue(menu)) 4 else 2)
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changedInstance(onClick)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && impl.skipping()) {
                impl.skipToEnd()
            } else {
                val colors = impl.consume(AppColorLocals.LOCAL) as AppColors
                val modifier = BaseModifier.INSTANCE
                val widthModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                impl.startReplace(-1633490746)
                val clickBits = dirty and 0x70
                val menuBits = dirty and 0xe
                // The remembered row click is rebuilt when onClick's field reads changed (32) or
                // menu's field reads changed (4); an unchanged or static value keeps the stored
                // one.
                val rowInvalid = (if (clickBits == 32) 1 else 0) or (if (menuBits == 4) 1 else 0)
                var clickSlot = impl.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (rowInvalid != 0 || clickSlot === empty) {
                    clickSlot = IndexedAction(4, onClick, menu)
                    impl.updateRemembered(clickSlot)
                }
                val onRowClick = clickSlot as () -> Unit
                impl.end(false)
                val rowModifier = androidx.compose.foundation.layout.d_2.f(
                    androidx.compose.foundation.layout.a_2.n(
                        Clickables.clickable(widthModifier, null, false, onRowClick, 7), 16f, 0.0f, 2
                    ),
                    52f, 0.0f, 2
                )
                val boxPolicy = BoxPolicies.boxPolicy(Alignments.TOP_START, false)
                val boxHash = impl.groupKeyHash.hashCode()
                val boxLocals = impl.currentLocals()
                val boxMaterialized = ModifierMaterializer.materialize(rowModifier, impl)
                val factory = NodeSetters.CREATE
                // Every layout here is emitted the same way. A node is started, then created on
                // first insert or reused, then given its measure policy, locals and modifier. The
                // hash setter runs only on insert or when the stored hash differs, so an unchanged
                // node gets no write.
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeSetters.SET_MEASURE_POLICY
                RuntimeCalls.setProperty(boxPolicy, impl, setPolicy)
                val setLocals = NodeSetters.SET_LOCALS
                RuntimeCalls.setProperty(boxLocals, impl, setLocals)
                val setHash = NodeSetters.SET_COMPOSITE_HASH
                if (impl.inserting || impl.rememberedValue() != boxHash) {
                    MixedOutlines.updateHash(boxHash, impl, boxHash, setHash)
                }
                val setModifier = NodeSetters.SET_MODIFIER
                RuntimeCalls.setProperty(boxMaterialized, impl, setModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a

                // hasSwitch puts 64f instead of 0f as the third value given to a_2.p; this is the
                // only layout change the switch makes to the text row.
                val contentModifier = androidx.compose.foundation.layout.a_2.p(
                    boxScope.a(modifier, Alignments.CENTER_START), 0.0f, 0.0f, if (menu.hasSwitch) 64f else 0f, 0.0f, 11
                )
                val centerVertically = Alignments.CENTER_VERTICALLY
                val rowPolicy = RowPolicies.rowPolicy(Arrangements.START, centerVertically, impl, 48)
                val rowHash = impl.groupKeyHash.hashCode()
                val rowLocals = impl.currentLocals()
                val rowMaterialized = ModifierMaterializer.materialize(contentModifier, impl)
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeCalls.setProperty(rowPolicy, impl, setPolicy)
                RuntimeCalls.setProperty(rowLocals, impl, setLocals)
                if (impl.inserting || impl.rememberedValue() != rowHash) {
                    MixedOutlines.updateHash(rowHash, impl, rowHash, setHash)
                }
                RuntimeCalls.setProperty(rowMaterialized, impl, setModifier)
                Images.image(
                    PainterCalls.painterOf(menu.iconRes, 0, impl), null,
                    androidx.compose.foundation.layout.d_2.j(modifier, 24f), null, null, 0.0f,
                    AppColorLocals.iconTint(colors), impl, 432, 56
                )
                Spacers.spacer(androidx.compose.foundation.layout.d_2.n(modifier, 12f), impl)

                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.COLUMN_START, impl, 0)
                val columnHash = impl.groupKeyHash.hashCode()
                val columnLocals = impl.currentLocals()
                val columnMaterialized = ModifierMaterializer.materialize(modifier, impl)
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeCalls.setProperty(columnPolicy, impl, setPolicy)
                RuntimeCalls.setProperty(columnLocals, impl, setLocals)
                if (impl.inserting || impl.rememberedValue() != columnHash) {
                    MixedOutlines.updateHash(columnHash, impl, columnHash, setHash)
                }
                RuntimeCalls.setProperty(columnMaterialized, impl, setModifier)
                // formatArgs are copied into an array and passed as varargs to the title's
                // formatter.
                val formatArgs = menu.formatArgs.toTypedArray()
                val title = StringResources.format(menu.titleRes, Arrays.copyOf(formatArgs, formatArgs.size), impl)
                val titleSize = e_2.J(15)
                val titleWeight = Weight.MEDIUM
                TextCalls.text(
                    title, null, colors.primaryText, null, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, impl, 1597440, 0, 262058
                )
                impl.startReplace(1283115786)
                val subtitleRes = menu.subtitleRes
                // A non-zero subtitleRes takes priority over the literal subtitle. An empty result
                // hides both the subtitle and its 2f spacer.
                val subtitleText = if (subtitleRes != 0) StringResources.string(impl, subtitleRes) else menu.subtitle
                impl.end(false)
                val subtitle = if (subtitleText.length <= 0) null else subtitleText
                impl.startReplace(1283120576)
                if (subtitle != null) {
                    Spacers.spacer(androidx.compose.foundation.layout.d_2.d(modifier, 2f), impl)
                    val subtitleSize = e_2.J(12)
                    TextCalls.text(
                        subtitle, null, colors.secondaryText, null, subtitleSize, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, impl, 24576, 0, 262122
                    )
                }
                impl.end(false)
                // The two ends with true close the column node and then the icon row node, which
                // returns emission to the box.
                impl.end(true)
                impl.end(true)

                impl.startReplace(-621663846)
                val endAlignment = Alignments.CENTER_END
                if (menu.hasSwitch) {
                    // Mask 1022 leaves bit 0 clear, so accent is used as checkedThumbColor.
                    val switchColors = D(colors.accent, impl, 1022)
                    val switchModifier = boxScope.a(modifier, endAlignment)
                    impl.startReplace(-1633490746)
                    // Uses the same group key and the same invalidation test as the row click, but
                    // stores a Boolean callback for the switch.
                    val toggleInvalid = (if (clickBits == 32) 1 else 0) or (if (menuBits == 4) 1 else 0)
                    var toggleSlot = impl.rememberedValue()
                    if (toggleInvalid != 0 || toggleSlot === empty) {
                        toggleSlot = ToggleAction(1, onClick, menu)
                        impl.updateRemembered(toggleSlot)
                    }
                    val onToggle = toggleSlot as (Boolean) -> Unit
                    impl.end(false)
                    ToggleSwitch.draw(menu.checked, onToggle, switchModifier, false, switchColors, impl, 0)
                }
                impl.end(false)
                impl.startReplace(-621651872)
                // Shown only when non-null, aligned to the box's centre-end in the same way as the
                // switch.
                val trailingText = menu.trailingText
                if (trailingText != null) {
                    val trailingSize = e_2.J(13)
                    TextCalls.text(
                        trailingText, boxScope.a(modifier, endAlignment), colors.secondaryText, null, trailingSize,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 24576, 0, 262120
                    )
                }
                impl.end(false)
                // Closes the box node; the divider is emitted after it only when showDivider is
                // set.
                impl.end(true)
                if (menu.showDivider) {
                    Dividers.divider(null, 1f, colors.divider, impl, 48, 1)
                }
            }
            val scope = impl.endRestart()
            if (scope != null) {
                // The restarter replays this call with the same menu, onClick and caller flags.
                scope.updateBlock = TripleArgLambda(menu, onClick, changed, 18)
            }
        }

        /**
         * Records whether stylus handwriting is enabled. On API 35 and above the platform setter
         * is called as well. The extras key is written on every version, so code that only reads
         * the bundle sees the same value; a missing bundle is created first.
         */
        @JvmStatic
        fun n0(info: EditorInfo, enabled: Boolean) {
            if (Build.VERSION.SDK_INT >= 35) {
                HandwritingApi35.set(info, enabled)
            }
            if (info.extras == null) {
                info.extras = Bundle()
            }
            info.extras.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", enabled)
        }

        /**
         * Draws one guide step. A 24f spacer comes first, then a row of a circular accent-coloured
         * badge holding the step number beside the step title, then the step's image scaled to fit
         * width.
         */
        @JvmStatic
        fun o(step: GuidStep, composer: Composing, changed: Int) {
            val impl = composer as ComposingImpl
            impl.startRestart(-1187660372)
            // Only step is compared. Mask 3 tests the force bit and the low bit of step's field,
            // and 2 means step is unchanged and recomposition was not forced.
            if (((changed or (if (impl.changedValue(step)) 4 else 2)) and 3) == 2 && impl.skipping()) {
                impl.skipToEnd()
            } else {
                val palette = impl.consume(PaletteLocal.PALETTE) as AppPalette
                val modifier = BaseModifier.INSTANCE
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.COLUMN_START, impl, 0)
                val columnHash = impl.groupKeyHash.hashCode()
                val columnLocals = impl.currentLocals()
                val columnMaterialized = ModifierMaterializer.materialize(modifier, impl)
                val factory = NodeSetters.CREATE
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeSetters.SET_MEASURE_POLICY
                RuntimeCalls.setProperty(columnPolicy, impl, setPolicy)
                val setLocals = NodeSetters.SET_LOCALS
                RuntimeCalls.setProperty(columnLocals, impl, setLocals)
                val setHash = NodeSetters.SET_COMPOSITE_HASH
                if (impl.inserting || impl.rememberedValue() != columnHash) {
                    MixedOutlines.updateHash(columnHash, impl, columnHash, setHash)
                }
                val setModifier = NodeSetters.SET_MODIFIER
                RuntimeCalls.setProperty(columnMaterialized, impl, setModifier)
                val large = 24f
                Spacers.spacer(androidx.compose.foundation.layout.d_2.d(modifier, large), impl)

                val rowPolicy = RowPolicies.rowPolicy(Arrangements.START, Alignments.ROW_TOP, impl, 0)
                val rowHash = impl.groupKeyHash.hashCode()
                val rowLocals = impl.currentLocals()
                val rowMaterialized = ModifierMaterializer.materialize(modifier, impl)
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeCalls.setProperty(rowPolicy, impl, setPolicy)
                RuntimeCalls.setProperty(rowLocals, impl, setLocals)
                if (impl.inserting || impl.rememberedValue() != rowHash) {
                    MixedOutlines.updateHash(rowHash, impl, rowHash, setHash)
                }
                RuntimeCalls.setProperty(rowMaterialized, impl, setModifier)

                val badgeModifier = androidx.compose.foundation.a_2.b(
                    Clipping.clip(androidx.compose.foundation.layout.d_2.j(modifier, large), Shapes.CIRCLE),
                    palette.accent, ColorMath.RECTANGLE
                ).then(VerticalAlignElement())
                val boxPolicy = BoxPolicies.boxPolicy(Alignments.TOP_START, false)
                val boxHash = impl.groupKeyHash.hashCode()
                val boxLocals = impl.currentLocals()
                val boxMaterialized = ModifierMaterializer.materialize(badgeModifier, impl)
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeCalls.setProperty(boxPolicy, impl, setPolicy)
                RuntimeCalls.setProperty(boxLocals, impl, setLocals)
                if (impl.inserting || impl.rememberedValue() != boxHash) {
                    MixedOutlines.updateHash(boxHash, impl, boxHash, setHash)
                }
                RuntimeCalls.setProperty(boxMaterialized, impl, setModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val number = step.number.toString()
                val numberSize = e_2.J(15)
                // The number is black on a light palette and white otherwise, chosen again on each
                // recomposition.
                val numberColor = if (palette.isLight) ColorBox.BLACK else ColorBox.WHITE
                TextCalls.text(
                    number, boxScope.a(modifier, Alignments.CENTER), numberColor, null, numberSize, null, null, null,
                    0L, null, TextAlignValue(3), 0L, 0, false, 0, 0, null, null, impl, 24576, 0, 261096
                )
                // Closes the badge box. The row is closed after the title, and the column after
                // the image.
                impl.end(true)
                val title = StringResources.string(impl, step.titleRes)
                val titleSize = e_2.J(15)
                val regular = Weight.REGULAR
                val small = 8f
                TextCalls.text(
                    title,
                    androidx.compose.foundation.layout.a_2.p(modifier, small, 0.0f, 0.0f, 0.0f, 14)
                        .then(VerticalAlignElement()),
                    palette.accent, null, titleSize, null, regular, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, impl, 1597440, 0, 262056
                )
                impl.end(true)
                Images.image(
                    PainterCalls.painterOf(step.imageRes, 0, impl), "",
                    androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.d_2.c(
                            androidx.compose.foundation.layout.a_2.p(modifier, large, small, small, 0.0f, 8), 1.0f
                        ),
                        2.2f
                    ),
                    null, ScaleModes.FIT_WIDTH, 0.0f, null, impl, 25008, 104
                )
                impl.end(true)
            }
            val scope = impl.endRestart()
            if (scope != null) {
                scope.updateBlock = PairArgLambda(step, changed, 11)
            }
        }

        /**
         * Writes the surrounding text and the selection under the compat extras keys, creating the
         * bundle if it is absent. Non-null text is copied into a SpannableStringBuilder, which
         * keeps its spans. Null text is stored as null, which is how k0 clears it, together with
         * selection 0..0.
         */
        @JvmStatic
        fun o0(editorInfo: EditorInfo, text: CharSequence?, selStart: Int, selEnd: Int) {
            if (editorInfo.extras == null) {
                editorInfo.extras = Bundle()
            }
            val text2 = if (text != null) SpannableStringBuilder(text) else null
            editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", text2)
            editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selStart)
            editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd)
        }

        /**
         * Draws a 24f clickable icon tinted white. Both parameters are compared on every call,
         * because the fresh checks are ORed into the caller's flags whatever those flags already
         * say.
         */
        @JvmStatic
        fun p(iconPainter: PainterRef, onClick: () -> Unit, composer: Composing, changed: Int) {
            val impl = composer as ComposingImpl
            impl.startRestart(-2128212002)
            val dirty = (if (impl.changedInstance(iconPainter)) 4 else 2) or changed or
                (if (impl.changedInstance(onClick)) 32 else 16)
            if ((dirty and 0x13) == 18 && impl.skipping()) {
                impl.skipToEnd()
            } else {
                val white = ColorBox.WHITE
                val tint = TintFilter(white, 5)
                val modifier = BaseModifier.INSTANCE
                impl.startReplace(5004770)
                // The click wrapper is rebuilt only when onClick's field reads changed.
                val clickInvalid = if ((dirty and 0x70) == 32) 1 else 0
                var clickSlot = impl.rememberedValue()
                if (clickInvalid != 0 || clickSlot === SlotMarkers.EMPTY) {
                    clickSlot = ClickWrapper(7, onClick)
                    impl.updateRemembered(clickSlot)
                }
                val click = clickSlot as () -> Unit
                impl.end(false)
                Images.image(
                    iconPainter, null,
                    androidx.compose.foundation.layout.d_2.j(
                        androidx.compose.foundation.layout.a_2.m(
                            Clickables.clickable(modifier, null, false, click, 7), 16f, 12f
                        ),
                        24f
                    ),
                    null, null, 0.0f, tint, impl, (dirty and 0xe) or 0x180030, 56
                )
            }
            val scope = impl.endRestart()
            if (scope != null) {
                scope.updateBlock = PainterClickRestarter(iconPainter, onClick, changed, 6)
            }
        }

        // Turns a packed pair of ints into a packed pair of float bits.
        @JvmStatic
        fun p0(packed: Long): Long {
            // Each half is read as a signed int and converted by value. A pair (3, 4) gives the
            // bits of 3.0f and 4.0f, and low bits 0xFFFFFFFF give -1.0f. Ints above 2^24 in size
            // may round to the nearest float.
            val high = (packed shr 32).toInt().toFloat().toRawBits().toLong()
            // The low float's bits are masked to 32 bits so that a negative float does not
            // sign-extend over the high half.
            return ((packed and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Shows the app version row. When hasUpdate is true, it also shows a clickable rounded
         * badge with the new-version label and an icon. The version text is built from versionName
         * and versionCode together with the "V", "[" and "]" pieces.
         */
        @JvmStatic
        fun q(hasUpdate: Boolean, onClick: () -> Unit, composer: Composing, changed: Int) {
            val impl = composer as ComposingImpl
            impl.startRestart(531214033)
            val flagDirty = if ((changed and 6) == 0) {
                changed or (if (impl.changedFlag(hasUpdate)) 4 else 2)
            } else {
                changed
            }
            val dirty = if ((changed and 0x30) == 0) {
                flagDirty or (if (impl.changedInstance(onClick)) 32 else 16)
            } else {
                flagDirty
            }
            if ((dirty and 0x13) == 18 && impl.skipping()) {
                impl.skipToEnd()
            } else {
                val appInfo = impl.consume(AppInfoLocal.LOCAL) as AppInfoHolder
                val centerVertically = Alignments.CENTER_VERTICALLY
                val modifier = BaseModifier.INSTANCE
                val rowModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), 0.0f, 16f, 1
                )
                val rowPolicy = RowPolicies.rowPolicy(Arrangements.ROW_SPREAD, centerVertically, impl, 54)
                val rowHash = impl.groupKeyHash.hashCode()
                val rowLocals = impl.currentLocals()
                val rowMaterialized = ModifierMaterializer.materialize(rowModifier, impl)
                val factory = NodeSetters.CREATE
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeSetters.SET_MEASURE_POLICY
                RuntimeCalls.setProperty(rowPolicy, impl, setPolicy)
                val setLocals = NodeSetters.SET_LOCALS
                RuntimeCalls.setProperty(rowLocals, impl, setLocals)
                val setHash = NodeSetters.SET_COMPOSITE_HASH
                if (impl.inserting || impl.rememberedValue() != rowHash) {
                    MixedOutlines.updateHash(rowHash, impl, rowHash, setHash)
                }
                val setModifier = NodeSetters.SET_MODIFIER
                RuntimeCalls.setProperty(rowMaterialized, impl, setModifier)
                val versionInfo = appInfo.versionInfo
                val builder = com.tradplus.ads.common.serialization.parser.deserializer.a_2.v("V", versionInfo.versionName, "[")
                val versionText = com.tradplus.ads.common.serialization.parser.deserializer.a_2.h(
                    versionInfo.versionCode, "]", builder
                )
                val versionSize = e_2.J(12)
                TextCalls.text(
                    versionText, null, FixedColors.VERSION_TEXT, null, versionSize, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, impl, 24576, 0, 262122
                )
                val gap = 6f
                Spacers.spacer(androidx.compose.foundation.layout.d_2.n(modifier, gap), impl)
                impl.startReplace(580416061)
                if (hasUpdate) {
                    val clipped = Clipping.clip(modifier, Shapes.rounded(11))
                    impl.startReplace(5004770)
                    // Rebuilt only when onClick's field reads changed; otherwise the stored
                    // ClickAction is reused.
                    val clickInvalid = if ((dirty and 0x70) == 32) 1 else 0
                    var clickSlot = impl.rememberedValue()
                    if (clickInvalid != 0 || clickSlot === SlotMarkers.EMPTY) {
                        clickSlot = ClickAction(27, onClick)
                        impl.updateRemembered(clickSlot)
                    }
                    val click = clickSlot as () -> Unit
                    impl.end(false)
                    val badgeBackground = androidx.compose.foundation.a_2.b(
                        Clickables.clickable(clipped, null, false, click, 7), FixedColors.BADGE_FILL, ColorMath.RECTANGLE
                    )
                    val badgeGap = 2f
                    val badgeModifier = androidx.compose.foundation.layout.a_2.m(badgeBackground, gap, badgeGap)
                    val badgePolicy = RowPolicies.rowPolicy(Arrangements.START, centerVertically, impl, 48)
                    val badgeHash = impl.groupKeyHash.hashCode()
                    val badgeLocals = impl.currentLocals()
                    val badgeMaterialized = ModifierMaterializer.materialize(badgeModifier, impl)
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    RuntimeCalls.setProperty(badgePolicy, impl, setPolicy)
                    RuntimeCalls.setProperty(badgeLocals, impl, setLocals)
                    if (impl.inserting || impl.rememberedValue() != badgeHash) {
                        MixedOutlines.updateHash(badgeHash, impl, badgeHash, setHash)
                    }
                    RuntimeCalls.setProperty(badgeMaterialized, impl, setModifier)
                    val label = StringResources.string(impl, R.string.new_version)
                    val labelSize = e_2.J(10)
                    val labelWeight = Weight.MEDIUM
                    TextCalls.text(
                        label, null, ColorBox.WHITE, null, labelSize, null, labelWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, impl, 1597824, 0, 262058
                    )
                    Spacers.spacer(androidx.compose.foundation.layout.d_2.n(modifier, badgeGap), impl)
                    Images.image(
                        PainterCalls.painterOf(R.drawable.ic_more_new_version, 0, impl), null,
                        androidx.compose.foundation.layout.d_2.n(modifier, 3f), null, null, 0.0f, null, impl, 432, 120
                    )
                    impl.end(true)
                }
                // Ends the hasUpdate replace group, then closes the row node.
                impl.end(false)
                impl.end(true)
            }
            val scope = impl.endRestart()
            if (scope != null) {
                scope.updateBlock = VersionRowRestarter(hasUpdate, onClick, changed, 2)
            }
        }

        @JvmStatic
        fun q0(coordinates: LayoutCoords): Bounds {
            // The window bounds mapped back into the layout's own coordinates (foundation's
            // LayoutCoordinates.visibleBounds).
            val bounds = CoordsCalls.boundsOf(coordinates)
            val topLeft = coordinates.windowToLocal(bounds.topLeft)
            val bottomRight = coordinates.windowToLocal(bounds.bottomRight)
            return Bounds(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
        }

        @JvmStatic
        fun r(detail: EntitlementWithProductDetail?, onClick: () -> Unit, composer: Composing, changed: Int) {
        }

        /**
         * Styles only the first occurrence of subText and does nothing when it is absent. For text
         * "Save video" and subText "video", the style covers 5..10. An empty subText is found at 0
         * and gives an empty range.
         */
        @JvmStatic
        fun t(builder: AnnotatedBuilder, style: SpanStyleValue, text: String, subText: String) {
            val start = text.indexOf(subText).takeIf { it >= 0 }
            if (start != null) {
                builder.addStyle(style, start, subText.length + text.indexOf(subText))
            }
        }

        /**
         * Turns an HTML-formatted string resource into an AnnotatedString in two remembered steps.
         * The formatted string is parsed with Html.fromHtml and kept while the string is
         * unchanged; the converted text is then kept while the Spanned is unchanged. Bit 2 of
         * defaults replaces boldStyle with a remembered StyleFactory(7). Only StyleSpan,
         * UnderlineSpan and ForegroundColorSpan are carried over, and any other span leaves plain
         * text.
         */
        @JvmStatic
        fun u(
            id: Int,
            boldStyle: (() -> SpanStyleValue)?,
            formatArgs: Array<Any?>,
            composer: Composing,
            changed: Int,
            defaults: Int
        ): AnnotatedText {
            val impl = composer as ComposingImpl
            impl.startReplace(-1964465363)
            val empty = SlotMarkers.EMPTY
            val styleFactory: (() -> SpanStyleValue)?
            if ((defaults and 2) != 0) {
                impl.startReplace(1849434622)
                var factorySlot = impl.rememberedValue()
                if (factorySlot === empty) {
                    factorySlot = StyleFactory(7)
                    impl.updateRemembered(factorySlot)
                }
                styleFactory = factorySlot as () -> SpanStyleValue
                impl.end(false)
            } else {
                styleFactory = boldStyle
            }
            val html = StringResources.format(id, Arrays.copyOf(formatArgs, formatArgs.size), impl)
            impl.startReplace(5004770)
            val htmlChanged = impl.changedValue(html)
            var spannedSlot = impl.rememberedValue()
            if (htmlChanged || spannedSlot === empty) {
                spannedSlot = Html.fromHtml(html, 0)
                impl.updateRemembered(spannedSlot)
            }
            val spanned = spannedSlot as Spanned
            impl.end(false)
            impl.startReplace(5004770)
            val spannedChanged = impl.changedValue(spanned)
            var textSlot = impl.rememberedValue()
            if (spannedChanged || textSlot === empty) {
                val builder = AnnotatedBuilder()
                // The plain characters go in first, so span offsets taken from the Spanned line up
                // with the builder's text.
                builder.append(spanned.toString())
                val spans = spanned.getSpans(0, spanned.length, Any::class.java)
                for (span in spans) {
                    val spanStart = spanned.getSpanStart(span)
                    val spanEnd = spanned.getSpanEnd(span)
                    if (span is StyleSpan) {
                        // Typeface style 1 is bold, 2 italic and 3 bold italic. Bold uses the
                        // style factory, so boldStyle must be non-null unless bit 2 of defaults is
                        // set, because the !! call throws otherwise. Italic and bold italic use
                        // fixed styles.
                        when (span.style) {
                            1 -> builder.addStyle(styleFactory!!.invoke(), spanStart, spanEnd)
                            2 -> builder.addStyle(
                                SpanStyleValue(
                                    0L, 0L, null, Slant(1), null, null, null, 0L, null, null, null, 0L, null, null,
                                    65527
                                ),
                                spanStart, spanEnd
                            )
                            3 -> builder.addStyle(
                                SpanStyleValue(
                                    0L, 0L, Weight.BOLD, Slant(1), null, null, null, 0L, null, null, null, 0L, null,
                                    null, 65523
                                ),
                                spanStart, spanEnd
                            )
                        }
                    } else if (span is UnderlineSpan) {
                        builder.addStyle(
                            SpanStyleValue(
                                0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, Decorations.UNDERLINE,
                                null, 61439
                            ),
                            spanStart, spanEnd
                        )
                    } else if (span is ForegroundColorSpan) {
                        // The span's ARGB int is converted with ColorMath.fromArgb before it
                        // becomes the style's colour.
                        builder.addStyle(
                            SpanStyleValue(
                                ColorMath.fromArgb(span.foregroundColor), 0L, null, null, null, null, null, 0L, null,
                                null, null, 0L, null, null, 65534
                            ),
                            spanStart, spanEnd
                        )
                    }
                }
                textSlot = builder.toAnnotated()
                impl.updateRemembered(textSlot)
            }
            val annotatedText = textSlot as AnnotatedText
            impl.end(false)
            // The first end closes the text slot's group and the second closes the group opened on
            // entry; each end must stay paired with its start.
            impl.end(false)
            return annotatedText
        }

    }
}
