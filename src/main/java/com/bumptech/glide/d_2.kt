package com.bumptech.glide

import ads.model.AdThirdInfo
import ads.model.AdValueInfo
import ads.error.AdErrorInfo
import adnetwork.AdNetwork
import actions.IndexedAction
import android.app.Application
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
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import animation.CompositionData
import animation.CompositionFactory
import animation.LottieTaskRef
import animation.RawResLoader
import annotated.AnnotatedBuilder
import annotated.AnnotatedText
import annotated.SpanStyleValue
import appinfo.AppInfoHolder
import appinfo.AppInfoLocal
import apptheme.AppColorLocals
import apptheme.AppColors
import apptheme.FixedColors
import bottomsheet.BottomSheetBody
import bottomsheet.BottomSheetDefaults
import builtins.BuiltInsRef
import changes.OpStack
import clicking.Clickables
import clipping.Clipping
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import common.PainterCalls
import common.ReflectType
import common.ReflectVariance
import common.VarianceProjection
import composablelambda.ComposableContent
import composablelambda.ComposableLambdas
import descriptors.ClassDescriptorRef
import descriptors.ClassKindValue
import descriptors.ParamOwnerDescriptor
import descriptors.TypeParamDescriptor
import dialogs.ClickRestarter
import dialogs.DismissContent
import dialogs.DismissRestarter
import app.download.state.DownloadItem
import drawer.DrawerRestarter
import fonts.Slant
import fonts.Weight
import geometry.Bounds
import graphics.ColorBox
import graphics.ColorMath
import graphics.TintFilter
import app.galdelix.GuidStep
import handwriting.HandwritingApi35
import history.PostResource
import hooks.TwoPhaseCallback
import ime.ImeSettings
import images.Images
import inputdialog.InputDialogBody
import inputdialog.InputDialogEffect
import inputdialog.InputDialogRestarter
import inputmethod.InputManagerCompat
import java.lang.ref.WeakReference
import java.util.Arrays
import joins.Joiner
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import layout.CoordsCalls
import layout.LayoutCoords
import layout.ScaleModes
import loaders.AssetLoader
import lottiecompose.AssetSpec
import lottiecompose.CompositionResult
import lottiecompose.CompositionSpec
import lottiecompose.FontLoadBlock
import lottiecompose.ImageLoadBlock
import lottiecompose.LoadEffectBlock
import lottiecompose.RawResSpec
import lottiecompose.TaskResumer
import material.ContentLocals
import material.SwitchColorSet
import material.ThemeColors
import material.ThemeLocals
import material.ToggleSwitch
import material3.DialogCalls
import material3.Dividers
import material3.SheetCalls
import material3.SheetProperties
import material3.TextCalls
import media.MediaKind
import app.ui.model.DrawerMenuEntity
import messages.MessageBuilders
import misc.PendingFuture
import misc.PendingListener
import misc.PendingWaiter
import misc.ScrollCalls
import mixhelpers.MixedOutlines
import nodes.NodeSetters
import noop.NoOpAction
import outlines.Outlined
import outlines.PairArgLambda
import outlines.TripleArgLambda
import painting.PainterRef
import platform.TouchConfig
import platform.ViewOwner
import data.post.PostEntity
import data.post.PostVariantEntity
import data.post.PostVariantWithPostInfo
import ranges.NumberRange
import registry.GlobalRegistry
import resources.StringResources
import restarters.SheetRestarter
import restarters.VersionRowRestarter
import retrying.RetryPolicy
import rowcolumn.Arrangements
import rowcolumn.BoxPolicies
import rowcolumn.ColumnPolicies
import rowcolumn.RowPolicies
import rowcolumn.Spacers
import runtime.Composing
import runtime.ComposingImpl
import runtime.MutableBox
import runtime.RuntimeCalls
import runtime.SlotMarkers
import shapes.Shapes
import sheetactions.DismissAction
import app.ui3.ClickAction
import sheets.SheetBodyLambda
import sheets.SheetDefaults
import sheets.SheetHideAction
import sheets.SheetRestartLambda
import sheets.SheetWrapperRestarter
import signals.HandwritingTrigger
import spans.StyleFactory
import surrounding.SurroundingApi30
import textinput.ContentReceiveConfig
import textinput.EditableTextState
import textinput.ImeActionHandler
import textinput.InputManagerApi34
import textinput.InputSessionBlock
import textinput.TextLayoutHolder
import textstyle.Decorations
import textstyle.TextAlignValue
import theme.AppPalette
import theme.PaletteLocal
import toggles.ToggleAction
import lanrimex.twitter.videoindir.savegif.twdown.R
import typeannotations.AnnotationSet
import types.FlexibleTypeNode
import types.SimpleTypeNode
import types.TypeArgImpl
import types.TypeCtor
import types.TypeFactory
import types.TypeNode
import types.TypeOps
import types.UnwrappedTypeNode
import types.VarianceKind
import app.storage.Alignments
import app.storage.BaseModifier
import app.storage.ModifierMaterializer
import unnamed.PainterClickRestarter
import wrappers.ClickWrapper
import wrappers.PaletteContent
import window.DialogOptions

/**
 * The abstract members each take a future plus an expected and a replacement value, and report the
 * outcome as a Boolean. The companion holds unrelated static helpers.
 */
abstract class d_2 : TwoPhaseCallback {
    companion object {
        /**
         * a_5 and b are public mutable statics that start null, so readers must handle null.
         */
        @JvmField
        var a_5: GlobalRegistry? = null

        @JvmField
        var b: Application? = null

        @JvmStatic
        fun C(radix: Int) {
            // The upper test is exclusive, so 2..36 is accepted, the same span as
            // Character.MIN_RADIX..MAX_RADIX.
            if (2 <= radix && radix < 37) return
            throw IllegalArgumentException(
                MessageBuilders.prefixIntSuffix(radix, "radix ", " was not in valid range ")
                    .append(NumberRange(2, 36, 1)).toString()
            )
        }

        @JvmStatic
        fun D(checkedThumbColor: Long, composer: Composing, defaultsMask: Int): SwitchColorSet {
            val impl = composer as ComposingImpl
            var checkedColor = checkedThumbColor
            // Bit 0 of defaultsMask means checkedThumbColor was omitted, and the theme accent is
            // used instead.
            if ((defaultsMask and 1) != 0) {
                checkedColor = ((impl.consume(ThemeLocals.COLORS) as ThemeColors).accentState.value as ColorBox).value
            }
            val colorsLocal = ThemeLocals.COLORS
            val surface = (impl.consume(colorsLocal) as ThemeColors).surface()
            val onSurface = (impl.consume(colorsLocal) as ThemeColors).onSurface()
            val contentColorLocal = ContentLocals.CONTENT_COLOR

            val firstContent = (impl.consume(contentColorLocal) as ColorBox).value
            if ((impl.consume(colorsLocal) as ThemeColors).isLight()) {
                ColorMath.luminance(firstContent)
            } else {
                ColorMath.luminance(firstContent)
            }
            // Each disabled color is its source at 38% alpha blended onto the theme surface.
            val disabledCheckedThumb = ColorMath.compositeOver(
                ColorBox.withAlpha(checkedColor, 0.38f), (impl.consume(colorsLocal) as ThemeColors).surface()
            )

            val secondContent = (impl.consume(contentColorLocal) as ColorBox).value
            if ((impl.consume(colorsLocal) as ThemeColors).isLight()) {
                ColorMath.luminance(secondContent)
            } else {
                ColorMath.luminance(secondContent)
            }
            val disabledCheckedTrack = ColorMath.compositeOver(
                ColorBox.withAlpha(checkedColor, 0.38f), (impl.consume(colorsLocal) as ThemeColors).surface()
            )

            val thirdContent = (impl.consume(contentColorLocal) as ColorBox).value
            if ((impl.consume(colorsLocal) as ThemeColors).isLight()) {
                ColorMath.luminance(thirdContent)
            } else {
                ColorMath.luminance(thirdContent)
            }
            val disabledUncheckedThumb = ColorMath.compositeOver(
                ColorBox.withAlpha(surface, 0.38f), (impl.consume(colorsLocal) as ThemeColors).surface()
            )

            val fourthContent = (impl.consume(contentColorLocal) as ColorBox).value
            if ((impl.consume(colorsLocal) as ThemeColors).isLight()) {
                ColorMath.luminance(fourthContent)
            } else {
                ColorMath.luminance(fourthContent)
            }
            val disabledUncheckedTrack = ColorMath.compositeOver(
                ColorBox.withAlpha(onSurface, 0.38f), (impl.consume(colorsLocal) as ThemeColors).surface()
            )

            // The checked track is the checked color at 54% and the unchecked track onSurface at
            // 38%. The disabled tracks apply the same 54% and 38% again to their blended colors.
            return SwitchColorSet(
                checkedColor,
                ColorBox.withAlpha(checkedColor, 0.54f),
                surface,
                ColorBox.withAlpha(onSurface, 0.38f),
                disabledCheckedThumb,
                ColorBox.withAlpha(disabledCheckedTrack, 0.54f),
                disabledUncheckedThumb,
                ColorBox.withAlpha(disabledUncheckedTrack, 0.38f)
            )
        }

        /**
         * x sits in the upper 32 bits and y in the lower 32 bits, both as float bits. All four
         * edges count as inside, and a NaN coordinate fails every comparison and gives false.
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
         * Reports whether target occurs in type itself or anywhere in its type arguments,
         * recursing through nested arguments.
         */
        @JvmStatic
        fun F(type: TypeNode, target: TypeCtor, visited: Set<*>?): Boolean {
            if (type.typeCtor() == target) {
                return true
            }
            val owner = type.typeCtor().classifier() as? ParamOwnerDescriptor
            val parameters = owner?.declaredTypeParameters()
            return type.arguments().withIndex().any { (index, argument) ->
                val parameter = parameters?.getOrNull(index) as TypeParamDescriptor?
                if (parameter != null && visited != null && visited.contains(parameter) || argument.isStar()) {
                    false
                } else {
                    F(argument.type(), target, visited)
                }
            }
        }

        /**
         * Builds a resource holding exactly one variant and its post from a download item.
         */
        @JvmStatic
        fun G(item: DownloadItem): PostResource {
            val list = ArrayList<PostVariantWithPostInfo>()
            val name = item.name
            val customName = item.customName
            // customName, when set, replaces name as both the variant's display name and the post
            // title. item.name is still passed unchanged as the variant's last string field.
            val displayName = customName ?: name
            // Anything that is not a video gets MediaKind.l_2.
            val kind = if (item.isVideo()) MediaKind.VIDEO else MediaKind.l_2
            val modifiedTime = System.currentTimeMillis()
            val variant = PostVariantEntity(
                item.id, displayName, item.url, "", kind, item.duration, item.size, 0L, modifiedTime, item.name, 12544
            )
            val title = customName ?: name
            // The creation time is read separately from the modified time above, so the two can
            // differ by a few milliseconds.
            val createdTime = System.currentTimeMillis()
            val meta = item.meta
            // Without meta, both thumbPath and coverUrl are null.
            val thumbPath = meta?.thumbPath
            val coverUrl = meta?.coverUrl
            val post = PostEntity(title, createdTime, null, null, thumbPath, coverUrl, null, null, 0)
            list.add(PostVariantWithPostInfo(variant, post))
            return PostResource(list, null, item.id, null, 22)
        }

        @JvmStatic
        fun H(toIndex: Int, size: Int) {
            // toIndex equal to size is accepted as an exclusive end; only a larger value throws.
            if (toIndex <= size) return
            throw IndexOutOfBoundsException(
                MessageBuilders.twoIntMessage(toIndex, size, "toIndex (", ") is greater than size (", ").")
            )
        }

        /**
         * A projection equal to the parameter's declared variance is redundant and becomes
         * INVARIANT, for example an out projection on a parameter declared out. Without a
         * parameter the projection is kept.
         */
        @JvmStatic
        fun I(type: TypeNode, projectionKind: VarianceKind, typeParameter: TypeParamDescriptor?): TypeArgImpl {
            return TypeArgImpl(
                type,
                if (typeParameter?.variance() == projectionKind) VarianceKind.INVARIANT else projectionKind
            )
        }

        @JvmStatic
        fun J(): Long {
            return Thread.currentThread().id
        }

        @JvmStatic
        fun K(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) return true
            // With ignoreCase false only exact equality counts.
            if (!ignoreCase) return false
            val firstUpper = first.uppercaseChar()
            val secondUpper = second.uppercaseChar()
            // Lowercasing the uppercase forms also catches characters whose uppercase forms differ
            // but which share a lowercase form.
            return firstUpper == secondUpper || firstUpper.lowercaseChar() == secondUpper.lowercaseChar()
        }

        // Blends two ARGB colors, interpolating the RGB channels in linear space.
        @JvmStatic
        fun L(fraction: Float, startColor: Int, endColor: Int): Int {
            // A fraction at or below 0 returns startColor and one at or above 1 returns endColor,
            // so out-of-range fractions clamp to the ends.
            if (startColor == endColor || fraction <= 0.0f) {
                return startColor
            }
            if (fraction >= 1.0f) {
                return endColor
            }
            // Alpha is interpolated as-is; only the color channels pass through j and back through
            // n.
            val startAlpha = ((startColor shr 24) and 0xff) / 255.0f
            val startRed = j(((startColor shr 16) and 0xff) / 255.0f)
            val startGreen = j(((startColor shr 8) and 0xff) / 255.0f)
            val startBlue = j((startColor and 0xff) / 255.0f)
            val endRed = j(((endColor shr 16) and 0xff) / 255.0f)
            val endGreen = j(((endColor shr 8) and 0xff) / 255.0f)
            val endBlue = j((endColor and 0xff) / 255.0f)
            val alpha = MixedOutlines.lerp(((endColor shr 24) and 0xff) / 255.0f, startAlpha, fraction, startAlpha)
            val red = MixedOutlines.lerp(endRed, startRed, fraction, startRed)
            val green = MixedOutlines.lerp(endGreen, startGreen, fraction, startGreen)
            val blue = MixedOutlines.lerp(endBlue, startBlue, fraction, startBlue)
            // Back in sRGB each channel is scaled to 0..255 and rounded. A linear midpoint of 0.5
            // becomes about 0.735, so halfway between black and white gives 188 (0xBC), not 128.
            val redValue = n(red) * 255.0f
            val greenValue = n(green) * 255.0f
            val blueValue = n(blue) * 255.0f
            val alphaBits = Math.round(alpha * 255.0f) shl 24
            // Alpha 255 shifted left by 24 sets the sign bit, which is expected for an opaque Int
            // color.
            val upperBits = (Math.round(redValue) shl 16) or alphaBits or (Math.round(greenValue) shl 8)
            return Math.round(blueValue) or upperBits
        }

        /**
         * Collects into found the type parameters reached from type through arguments and bounds;
         * found keeps insertion order.
         */
        @JvmStatic
        fun M(type: TypeNode, target: SimpleTypeNode, found: LinkedHashSet<Any?>, visited: Set<*>?) {
            val classifier = type.typeCtor().classifier()
            if (classifier is TypeParamDescriptor) {
                // A parameter whose constructor differs from target's is recorded and not
                // followed. The one matching target is looked through via its upper bounds.
                if (type.typeCtor() != target.typeCtor()) {
                    found.add(classifier)
                    return
                }
                for (bound in classifier.getUpperBounds()) {
                    M(bound, target, found, visited)
                }
            } else {
                val owner = type.typeCtor().classifier() as? ParamOwnerDescriptor
                val parameters = owner?.declaredTypeParameters()
                // index pairs each argument with the declared parameter at the same position.
                var index = 0
                // Arguments are skipped when their parameter is in visited, when star-projected,
                // when their classifier is already in found, or when their constructor is
                // target's.
                for (argument in type.arguments()) {
                    val parameter = parameters?.getOrNull(index) as TypeParamDescriptor?
                    if ((parameter == null || visited == null || !visited.contains(parameter)) && !argument.isStar() &&
                        !found.contains(argument.type().typeCtor().classifier()) &&
                        argument.type().typeCtor() != target.typeCtor()
                    ) {
                        M(argument.type(), target, found, visited)
                    }
                    index++
                }
            }
        }

        /**
         * Returns null when info or its extras are missing; within the extras, absent entries read
         * as empty strings.
         */
        @JvmStatic
        fun P(info: ResponseInfo?): AdThirdInfo? {
            if (info != null) {
                val responseExtras = info.responseExtras
                if (responseExtras != null) {
                    var group = responseExtras.getString("mediation_group_name") ?: ""
                    val abTest = responseExtras.getString("mediation_ab_test_name") ?: ""
                    // The A/B test name is appended only when present, so group "g" and test "t"
                    // give "g_t".
                    group = if (abTest.length > 0) Joiner.concat(group, "_", abTest) else group
                    val variant = responseExtras.getString("mediation_ab_test_variant") ?: ""
                    // The first and last fields are always empty.
                    return AdThirdInfo("", group, variant, "")
                }
            }
            return null
        }

        @JvmStatic
        fun Q(value: AdValue): AdValueInfo {
            val currencyCode = value.currencyCode
            // Micros become whole currency units; 1500000 gives 1.5.
            val amount = value.valueMicros / 1E06
            val precision = value.precisionType.toString()
            return AdValueInfo(currencyCode, amount, precision)
        }

        @JvmStatic
        fun R(error: AdError): AdErrorInfo {
            val code = error.code
            val message = error.message
            return AdErrorInfo(code, message)
        }

        /**
         * No info or no loaded adapter gives Unknown.
         */
        @JvmStatic
        fun S(info: ResponseInfo?): AdNetwork {
            if (info != null) {
                val adapterInfo = info.loadedAdapterResponseInfo
                if (adapterInfo != null) {
                    val adapterClassName = adapterInfo.adapterClassName
                    // This check is case-sensitive. Custom event adapters are classified by their
                    // ad source instance name rather than the class name.
                    return if (adapterClassName.contains("CustomEventAdapter", false)) {
                        val adSourceInstanceName = adapterInfo.adSourceInstanceName
                        when {
                            adSourceInstanceName.contains("smaato", true) -> AdNetwork.Smaato
                            adSourceInstanceName.contains("verve", true) -> AdNetwork.VerveGroup
                            else -> AdNetwork.Unknown
                        }
                    } else {
                        val className = adapterInfo.adapterClassName
                        // Matching is case-insensitive and the first hit wins, so branch order
                        // matters when a name contains several keys.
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

        @JvmStatic
        fun T(type: TypeNode): BuiltInsRef {
            return type.typeCtor().builtIns()
        }

        /**
         * Prefers the first upper bound that is a class other than an interface or annotation
         * class, else the first bound. A parameter with no bounds makes first() throw
         * NoSuchElementException.
         */
        @JvmStatic
        fun U(typeParameter: TypeParamDescriptor): TypeNode {
            typeParameter.getUpperBounds().isEmpty()
            for (bound in typeParameter.getUpperBounds()) {
                val classDescriptor = bound.typeCtor().classifier() as? ClassDescriptorRef
                if (classDescriptor != null && classDescriptor.getKind() != ClassKindValue.INTERFACE &&
                    classDescriptor.getKind() != ClassKindValue.ANNOTATION_CLASS
                ) {
                    return bound
                }
            }
            return typeParameter.getUpperBounds().first()
        }

        /**
         * True when some upper bound mentions the parameter itself, as in T : Comparable<T>. With
         * selfConstructor set, that bound's constructor must also equal it. No bounds give false.
         */
        @JvmStatic
        fun V(typeParameter: TypeParamDescriptor, selfConstructor: TypeCtor?, visited: Set<*>?): Boolean {
            val upperBounds = typeParameter.getUpperBounds()
            if (!upperBounds.isEmpty()) {
                for (bound in upperBounds) {
                    if (F(bound, typeParameter.defaultType().typeCtor(), visited) &&
                        (selfConstructor == null || bound.typeCtor() == selfConstructor)
                    ) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun W(typeParameter: TypeParamDescriptor, selfConstructor: TypeCtor?, defaultsMask: Int): Boolean {
            // Bit value 2 in defaultsMask drops selfConstructor; visited is always null here.
            return V(typeParameter, if ((defaultsMask and 2) != 0) null else selfConstructor, null)
        }

        @JvmStatic
        fun X(type: ReflectType): VarianceProjection {
            return VarianceProjection(ReflectVariance.INVARIANT, type)
        }

        @JvmStatic
        fun Y(c: Char): Boolean {
            // isSpaceChar adds non-breaking spaces such as U+00A0, which isWhitespace rejects.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        /**
         * The default cache key sentinel makes the key derive from the spec; any other key,
         * including null, is passed on as given.
         */
        @JvmStatic
        fun Z(context: Context, spec: CompositionSpec, cacheKey: String?): LottieTaskRef {
            if (spec is RawResSpec) {
                if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                    val resId = spec.resId
                    CompositionFactory.cache
                    val builder = StringBuilder("rawRes")
                    // uiMode and 0x30 is the night-mode field and 32 means night is on. Day and
                    // night versions of one raw resource therefore cache under different keys,
                    // built from "rawRes", that marker and resId.
                    val key = Outlined.appendThenInt(
                        resId,
                        if ((context.resources.configuration.uiMode and 0x30) == 32) "_night_" else "_day_",
                        builder
                    )
                    // The caller's context is held only weakly, next to the application context.
                    val reference = WeakReference(context)
                    val applicationContext = context.applicationContext
                    return CompositionFactory.fromCache(key, RawResLoader(reference, applicationContext, resId, key), null)
                }
                val resId = spec.resId
                CompositionFactory.cache
                val reference = WeakReference(context)
                val applicationContext = context.applicationContext
                return CompositionFactory.fromCache(cacheKey, RawResLoader(reference, applicationContext, resId, cacheKey), null)
            }
            // Only RawResSpec and AssetSpec are handled; any other spec throws.
            if (spec !is AssetSpec) {
                throw NoWhenBranchMatchedException()
            }
            if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                val assetName = spec.assetName
                CompositionFactory.cache
                // Asset keys have no day or night part.
                val key = "asset_".plus(assetName)
                val applicationContext = context.applicationContext
                return CompositionFactory.fromCache(key, AssetLoader(applicationContext, assetName, key, 1), null)
            }
            val assetName = spec.assetName
            CompositionFactory.cache
            val applicationContext = context.applicationContext
            return CompositionFactory.fromCache(cacheKey, AssetLoader(applicationContext, assetName, cacheKey, 1), null)
        }

        @JvmStatic
        fun a0(type: TypeNode): UnwrappedTypeNode {
            return TypeOps.withNullability(type, true)
        }

        @JvmStatic
        suspend fun b0(
            owner: ViewOwner,
            state: EditableTextState,
            layoutState: TextLayoutHolder,
            imeOptions: ImeSettings,
            receiveContent: ContentReceiveConfig,
            imeAction: ImeActionHandler,
            handwritingTrigger: HandwritingTrigger,
            touchConfig: TouchConfig
        ): Nothing {
            val view = owner.view
            // From API 34 the InputManagerApi34 variant is used.
            val inputManager: InputManagerCompat =
                if (Build.VERSION.SDK_INT >= 34) InputManagerApi34(view) else InputManagerCompat(view)
            c0(owner, state, layoutState, imeOptions, receiveContent, imeAction, inputManager, handwritingTrigger, touchConfig)
        }

        @JvmStatic
        suspend fun c0(
            owner: ViewOwner,
            state: EditableTextState,
            layoutState: TextLayoutHolder,
            imeOptions: ImeSettings,
            receiveContent: ContentReceiveConfig,
            imeAction: ImeActionHandler,
            inputManager: InputManagerCompat,
            handwritingTrigger: HandwritingTrigger,
            touchConfig: TouchConfig
        ): Nothing {
            val block = InputSessionBlock(
                handwritingTrigger, state, layoutState, inputManager, owner, imeOptions, receiveContent, imeAction,
                touchConfig, null
            )
            // The return type is Nothing, so this only ends by an exception such as cancellation
            // of the caller.
            coroutineScope(block)
        }

        @JvmStatic
        fun d(show: Boolean, onDismissRequest: () -> Unit, composer: Composing, changed: Int) {
            val impl = composer as ComposingImpl
            impl.startRestart(254755061)
            // Skips only when bit 0 is clear, show reports unchanged (2), the caller's bits give
            // 16 for the second slot, and the composer allows skipping.
            if ((((if (impl.changedFlag(show)) 4 else 2) or changed) and 0x13) == 18 && impl.skipping()) {
                impl.skipToEnd()
            } else {
                // While hidden nothing is emitted, but the restart block is still registered so a
                // later change of show re-runs this function.
                if (!show) {
                    val scope = impl.endRestart()
                    if (scope != null) {
                        scope.updateBlock = DismissRestarter(show, onDismissRequest, changed, 2)
                        return
                    }
                    return
                }
                DialogCalls.basicDialog(
                    onDismissRequest, null, DialogOptions(),
                    ComposableLambdas.create(-996126341, DismissContent(1, onDismissRequest), impl),
                    impl, 3462, 2
                )
            }
            val scope = impl.endRestart()
            if (scope != null) {
                scope.updateBlock = DismissRestarter(show, onDismissRequest, changed, 3)
            }
        }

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
            // Each parameter owns a 3-bit slot in dirty: content 0x6, onClose 0x30, showHeader
            // 0x180, dismissible 0xc00. The probe stores 4, 32, 256 or 2048 for a change and half
            // that for no change.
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
            // 1170 is 2 + 16 + 128 + 1024: every slot reads unchanged and bit 0 is clear.
            if ((dirty and 0x493) == 1170 && impl.skipping()) {
                impl.skipToEnd()
            } else {
                val sheetBackground = (impl.consume(PaletteLocal.PALETTE) as AppPalette).sheetBackground
                impl.startReplace(-1658491150)
                // visibleState and the coroutine scope are created once and keep their identity
                // across recompositions.
                var visibleSlot = impl.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (visibleSlot === empty) {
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
                // 32 in onClose's slot means onClose changed. The close action captures it, so it
                // is rebuilt then, and also when the scope instance changes.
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
                // (dirty shr 3) and 0xe moves onClose's slot 0x70 into slot 0, matching onClose as
                // the first argument of modalSheet.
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
            // Six 3-bit slots: visible 0xe, background 0x70, content 0x380, onClose 0x1c00,
            // showHeader 0xe000, dismissible 0x70000. A slot is probed only when the caller left
            // it zero.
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
            // 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, the unchanged value in all six slots.
            if ((0x12493 and dirty) == 74898 && impl.skipping()) {
                impl.skipToEnd()
            } else {
                // Returning while hidden means no scope, sheet state or hide action is remembered
                // until visible turns true. The restart block is still registered so a later
                // change re-runs this function.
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
                // The hide action captures the scope, the sheet state and onClose, so it is
                // rebuilt when any of them changes. 2048 is onClose's changed value.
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
                // (dirty shr 9) and 0xe moves onClose's slot 0x1c00 down to slot 0, matching
                // onClose as the first argument.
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
            // Bit value 8 in defaults means showHeader was omitted. Its slot is then filled with
            // 0xc00 so no change check runs, and the value becomes false before use.
            val headerDefault = defaults and 8
            if (headerDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changedFlag(showHeaderValue)) 2048 else 1024)
            }
            // 0x6000 fills dismissible's slot unconditionally, so dismissible never triggers a
            // change check.
            val fullDirty = dirty or 0x6000
            // 9362 is 2 + 16 + 128 + 1024 + 8192, the unchanged value in all five slots with bit 0
            // clear.
            if ((fullDirty and 0x2493) == 9362 && impl.skipping()) {
                impl.skipToEnd()
            } else {
                if (headerDefault != 0) {
                    showHeaderValue = false
                }
                val background = (impl.consume(AppColorLocals.LOCAL) as AppColors).sheetBackground
                // f takes background as its second parameter, so every slot after visible moves up
                // three bits. Content goes from 0x70 to 0x380, onClose from 0x380 to 0x1c00,
                // showHeader from 0x1c00 to 0xe000 and dismissible from 0xe000 to 0x70000.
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

        @JvmStatic
        fun h(
            show: Boolean,
            text: String?,
            onActionRequest: (Any?, Any?) -> Unit,
            onDismissRequest: () -> Unit,
            composer: Composing,
            changed: Int
        ) {
            val impl = composer as ComposingImpl
            impl.startRestart(-1786386389)
            // show and text are always probed here, storing 4/2 and 32/16. The slots of the two
            // callbacks come only from changed.
            val dirty = changed or (if (impl.changedFlag(show)) 4 else 2) or (if (impl.changedValue(text)) 32 else 16)
            // 1170 means all four slots read unchanged and bit 0 is clear.
            if ((dirty and 0x493) == 1170 && impl.skipping()) {
                impl.skipToEnd()
            } else {
                if (!show) {
                    val scope = impl.endRestart()
                    if (scope != null) {
                        scope.updateBlock = InputDialogRestarter(show, text, onActionRequest, onDismissRequest, changed, 0)
                        return
                    }
                    return
                }
                val colors = impl.consume(AppColorLocals.LOCAL) as AppColors
                val context = impl.consume(AndroidCompositionLocals_androidKt.b) as Context
                impl.startReplace(1849434622)
                // The typed input starts empty and the error flag false; both persist across
                // recompositions while the dialog stays shown.
                var inputSlot = impl.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (inputSlot === empty) {
                    inputSlot = RuntimeCalls.mutableBoxOf("")
                    impl.updateRemembered(inputSlot)
                }
                val inputState = inputSlot as MutableBox
                var errorSlot = Outlined.endAndStartGroup(impl, false, 1849434622)
                if (errorSlot === empty) {
                    errorSlot = RuntimeCalls.mutableBoxOf(false)
                    impl.updateRemembered(errorSlot)
                }
                val errorState = errorSlot as MutableBox
                impl.end(false)
                DialogCalls.basicDialog(
                    onDismissRequest, null, DialogOptions(true, 3),
                    ComposableLambdas.create(
                        525644773,
                        InputDialogBody(colors, inputState, onActionRequest, onDismissRequest, errorState),
                        impl
                    ),
                    impl, 3462, 2
                )
                val effectKey = Unit
                impl.startReplace(-1224400529)
                // The effect is rebuilt when the context or text changes; 32 is text's changed
                // value.
                val effectInvalid = impl.changedInstance(context) or ((dirty and 0x70) == 32)
                var effectSlot = impl.rememberedValue()
                if (effectInvalid || effectSlot === empty) {
                    effectSlot = InputDialogEffect(context, text, inputState, errorState, null)
                    impl.updateRemembered(effectSlot)
                }
                val effect = effectSlot as (Any?, Any?) -> Any?
                impl.end(false)
                // The key is Unit, which never changes between recompositions.
                RuntimeCalls.launchEffect1(effectKey, impl, effect)
            }
            val scope = impl.endRestart()
            if (scope != null) {
                scope.updateBlock = InputDialogRestarter(show, text, onActionRequest, onDismissRequest, changed, 1)
            }
        }

        @JvmStatic
        fun h0(spec: CompositionSpec, composer: Composing): CompositionResult {
            val impl = composer as ComposingImpl
            // Opened here and closed by the final end(false), so the two inner groups must stay
            // balanced between them.
            impl.startReplaceable(-1248473602)
            val retry = RetryPolicy(3, null, 3)
            val context = impl.consume(AndroidCompositionLocals_androidKt.b) as Context
            impl.startReplaceable(1388713922)
            val specChanged = impl.changedValue(spec)
            var resultSlot = impl.rememberedValue()
            val empty = SlotMarkers.EMPTY
            // A new spec replaces the result with an empty CompositionResult, so the old
            // composition is not returned for the new spec.
            if (specChanged || resultSlot === empty) {
                resultSlot = RuntimeCalls.mutableBoxOf(CompositionResult())
                impl.updateRemembered(resultSlot)
            }
            val resultState = resultSlot as MutableBox
            impl.end(false)
            impl.startReplaceable(1388714213)
            val keyChanged = impl.changedValue(spec) or impl.changedValue("__LottieInternalDefaultCacheKey__")
            var taskSlot = impl.rememberedValue()
            if (keyChanged || taskSlot === empty) {
                taskSlot = Z(context, spec, "__LottieInternalDefaultCacheKey__")
                impl.updateRemembered(taskSlot)
            }
            taskSlot as LottieTaskRef
            impl.end(false)
            // The effect is keyed on spec and the default cache key, and the loading block writes
            // into resultState.
            RuntimeCalls.launchEffect2(
                spec, "__LottieInternalDefaultCacheKey__",
                LoadEffectBlock(retry, context, spec, resultState, null), impl
            )
            val value = resultState.value as CompositionResult
            impl.end(false)
            // Until loading finishes this is the empty result created above.
            return value
        }

        @JvmStatic
        fun i(
            menus: List<*>,
            detail: EntitlementWithProductDetail?,
            onDrawerMenuClick: (DrawerMenuEntity) -> Unit,
            hasUpdate: Boolean,
            onClickAppUpdate: () -> Unit,
            onClickUpgradeVip: () -> Unit,
            composer: Composing,
            changed: Int
        ) {
            val impl = composer as ComposingImpl
            impl.startRestart(-1706623529)
            // Every parameter is probed here regardless of the caller's bits: menus 4/2, detail
            // 32/16, onDrawerMenuClick 256/128, hasUpdate 2048/1024, onClickAppUpdate 16384/8192,
            // onClickUpgradeVip 131072/65536.
            val dirty = changed or (if (impl.changedInstance(menus)) 4 else 2) or
                (if (impl.changedInstance(detail)) 32 else 16) or
                (if (impl.changedInstance(onDrawerMenuClick)) 256 else 128) or
                (if (impl.changedFlag(hasUpdate)) 2048 else 1024) or
                (if (impl.changedInstance(onClickAppUpdate)) 16384 else 8192) or
                (if (impl.changedInstance(onClickUpgradeVip)) 131072 else 65536)
            // 74898 is the sum of the six unchanged values.
            if ((0x12493 and dirty) == 74898 && impl.skipping()) {
                impl.skipToEnd()
            } else {
                val scrollState = ScrollCalls.rememberScroll(impl)
                impl.consume(AppColorLocals.LOCAL) as AppColors
                val appInfo = impl.consume(AppInfoLocal.LOCAL) as AppInfoHolder
                val context = impl.consume(AndroidCompositionLocals_androidKt.b) as Context
                val modifier = BaseModifier.INSTANCE
                val columnModifier = ScrollCalls.verticalScroll(
                    androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), scrollState, true
                )
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.COLUMN_START, impl, 0)
                val columnHash = impl.groupKeyHash.hashCode()
                val columnLocals = impl.currentLocals()
                val columnMaterialized = ModifierMaterializer.materialize(columnModifier, impl)
                val factory = NodeSetters.CREATE
                // A node is created on first insertion and reused afterwards. Its policy, locals,
                // composite hash and modifier are then set in that order, and a later end(true)
                // closes it.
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
                // The hash is written only when inserting or when it differs from the remembered
                // one.
                if (impl.inserting || impl.rememberedValue() != columnHash) {
                    MixedOutlines.updateHash(columnHash, impl, columnHash, setHash)
                }
                val setModifier = NodeSetters.SET_MODIFIER
                RuntimeCalls.setProperty(columnMaterialized, impl, setModifier)

                val headerModifier = androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.d_2.d(modifier, 56f), 12f, 0.0f, 0.0f, 0.0f, 14
                )
                val boxPolicy = BoxPolicies.boxPolicy(Alignments.TOP_START, false)
                val boxHash = impl.groupKeyHash.hashCode()
                val boxLocals = impl.currentLocals()
                val boxMaterialized = ModifierMaterializer.materialize(headerModifier, impl)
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
                impl.startReplace(-1633490746)
                // The badge click captures appInfo and context, so it is rebuilt when either
                // changes.
                val clickInvalid = impl.changedInstance(appInfo) or impl.changedInstance(context)
                var clickSlot = impl.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (clickInvalid || clickSlot === empty) {
                    clickSlot = IndexedAction(3, appInfo, context)
                    impl.updateRemembered(clickSlot)
                }
                val onBadgeClick = clickSlot as () -> Unit
                // The long-click handler does nothing and is remembered once.
                var longClickSlot = Outlined.endAndStartGroup(impl, false, 1849434622)
                if (longClickSlot === empty) {
                    longClickSlot = NoOpAction(14)
                    impl.updateRemembered(longClickSlot)
                }
                val onBadgeLongClick = longClickSlot as () -> Unit
                impl.end(false)
                PainterCalls.premiumBadge(
                    boxScope.a(
                        androidx.compose.foundation.a_2.h(onBadgeClick, onBadgeLongClick), Alignments.CENTER_START
                    ),
                    detail != null, null, null, impl, 0
                )
                impl.end(true)
                val shifted = dirty shr 3
                // detail's slot 0x70 shifted right by 3 lands in 0xe. onClickUpgradeVip's slot
                // 0x70000 shifted right by 12 lands in 0x70, matching r's two parameters.
                r(detail, onClickUpgradeVip, impl, (shifted and 0xe) or ((dirty shr 12) and 0x70))
                impl.startReplace(1507350453)
                // Every element must be a DrawerMenuEntity or the cast throws; an empty list emits
                // no rows.
                val iterator = menus.iterator()
                while (iterator.hasNext()) {
                    // onDrawerMenuClick's slot 0x380 shifted right by 3 becomes 0x70, the callback
                    // slot of m.
                    m(iterator.next() as DrawerMenuEntity, onDrawerMenuClick, impl, shifted and 0x70)
                }
                impl.end(false)
                // Shifting by 9 moves hasUpdate from 0x1c00 to 0xe and onClickAppUpdate from
                // 0xe000 to 0x70. The mask 0x7e keeps both and drops bit 0.
                q(hasUpdate, onClickAppUpdate, impl, (dirty shr 9) and 0x7e)
                // Closes the column node opened above.
                impl.end(true)
            }
            val scope = impl.endRestart()
            if (scope != null) {
                scope.updateBlock = DrawerRestarter(
                    menus, detail, onDrawerMenuClick, hasUpdate, onClickAppUpdate, onClickUpgradeVip, changed
                )
            }
        }

        @JvmStatic
        fun i0(type: TypeNode, annotations: AnnotationSet): TypeNode {
            // When neither side carries annotations the same instance is returned.
            if (type.getAnnotations().isEmpty() && annotations.isEmpty()) {
                return type
            }
            return type.unwrap().replaceAttributes(TypeFactory.replaceAnnotations(type.attributes(), annotations))
        }

        // Converts an sRGB channel to linear space.
        @JvmStatic
        fun j(channel: Float): Float {
            // Values up to 0.04045 use the linear segment and larger ones the power curve; 0.5
            // maps to about 0.214.
            if (channel <= 0.04045f) {
                return channel / 12.92f
            }
            // 2.4000000953674316 is the Float 2.4 widened to Double.
            return Math.pow(((channel + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }

        /**
         * Replaces the arguments of every parameterized type with ones built from the
         * constructor's own parameters, and carries over the enhancement of the original.
         */
        @JvmStatic
        fun j0(type: TypeNode): UnwrappedTypeNode {
            val unwrapped = type.unwrap()
            val erased: UnwrappedTypeNode
            // A flexible type has its lower and upper bounds rewritten separately.
            if (unwrapped is FlexibleTypeNode) {
                var lower = unwrapped.lower
                if (!lower.typeCtor().getParameters().isEmpty() && lower.typeCtor().classifier() != null) {
                    val list = lower.typeCtor().getParameters().map { TypeArgImpl(it) }
                    lower = TypeFactory.replaceArguments(lower, list, null, 2)
                }
                var upper = unwrapped.upper
                if (!upper.typeCtor().getParameters().isEmpty() && upper.typeCtor().classifier() != null) {
                    val list = upper.typeCtor().getParameters().map { TypeArgImpl(it) }
                    upper = TypeFactory.replaceArguments(upper, list, null, 2)
                }
                erased = TypeFactory.flexibleType(lower, upper)
            } else {
                if (unwrapped !is SimpleTypeNode) {
                    // Only flexible and simple types are handled; anything else throws.
                    throw NoWhenBranchMatchedException()
                }
                var simple: UnwrappedTypeNode = unwrapped
                if (!simple.typeCtor().getParameters().isEmpty() && simple.typeCtor().classifier() != null) {
                    val list = simple.typeCtor().getParameters().map { TypeArgImpl(it) }
                    simple = TypeFactory.replaceArguments(unwrapped, list, null, 2)
                }
                erased = simple
            }
            return TypeFactory.inheritEnhancement(erased, unwrapped)
        }

        @JvmStatic
        fun k(onClick: () -> Unit, composer: Composing, changed: Int) {
            val impl = composer as ComposingImpl
            impl.startRestart(-1354980530)
            // Skips only when onClick reports unchanged (2) and bit 0 is clear.
            if ((((if (impl.changedInstance(onClick)) 4 else 2) or changed) and 3) == 2 && impl.skipping()) {
                impl.skipToEnd()
            } else {
                val palette = impl.consume(PaletteLocal.PALETTE) as AppPalette
                c_2.l(ComposableLambdas.create(2126444037, PaletteContent(2, palette, onClick), impl), impl, 6)
            }
            val scope = impl.endRestart()
            if (scope != null) {
                scope.updateBlock = ClickRestarter(changed, 1, onClick)
            }
        }

        // Stores the surrounding text, trimmed to at most 2048 characters around the selection.
        @JvmStatic
        fun k0(info: EditorInfo, sequence: CharSequence) {
            val sdk = Build.VERSION.SDK_INT
            // From API 30 the platform stores the surrounding text itself, and the compat extras
            // below are written only on older versions.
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
            // The two initial offsets may arrive in either order; they are sorted so selStart
            // never exceeds selEnd.
            val selStart = if (initialSelStart > initialSelEnd) initialSelEnd else initialSelStart
            val selEnd = if (initialSelStart <= initialSelEnd) initialSelEnd else initialSelStart
            val length = sequence.length
            // A selection outside the text, including negative offsets, clears the surrounding
            // text instead of trimming it.
            if (selStart >= 0 && selEnd <= length) {
                val inputType = info.inputType and 0xfff
                // The low 12 bits hold the InputType class and variation. 129, 225 and 18 are the
                // text password, web password and number password combinations; for these no
                // surrounding text is stored.
                if (inputType != 129 && inputType != 225 && inputType != 18) {
                    // Text of 2048 characters or fewer is passed through whole with the original
                    // offsets.
                    if (length <= 2048) {
                        o0(info, sequence, selStart, selEnd)
                        return
                    }
                    val selLength = selEnd - selStart
                    // A selection longer than 1024 characters is left out of the kept text. The
                    // parts before and after it are joined, and the reported selection collapses
                    // to a single point at beforeLength.
                    val keptSelLength = if (selLength > 1024) 0 else selLength
                    val textAfter = sequence.length - selEnd
                    val budget = 2048 - keptSelLength
                    // Up to 80% of the budget goes before the selection and the rest after it. For
                    // length 5000 and selection 3000..3010 the budget is 2038: 1630 characters
                    // come before and 408 after. The result is exactly 2048 long, with the
                    // selection reported at 1630..1640.
                    var afterLength = Math.min(textAfter, budget - Math.min(selStart, (budget * 0.8).toInt()))
                    var beforeLength = Math.min(selStart, budget - afterLength)
                    var from = selStart - beforeLength
                    // Starting on a low surrogate would split a pair, so that character is dropped
                    // and the before part shrinks by one.
                    if (Character.isLowSurrogate(sequence[from])) {
                        from++
                        beforeLength--
                    }
                    // A trailing high surrogate would lose its partner, so the after part shrinks
                    // by one.
                    if (Character.isHighSurrogate(sequence[selEnd + afterLength - 1])) {
                        afterLength--
                    }
                    val newSelEnd = beforeLength + keptSelLength
                    val total = newSelEnd + afterLength
                    o0(
                        info,
                        if (keptSelLength != selLength) {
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

        @JvmStatic
        fun l(high: Int, low: Int): Long {
            // low is masked so a negative value does not sign-extend over high; l(1, -1) gives
            // 0x00000001FFFFFFFF.
            return (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)
        }

        @JvmStatic
        fun l0(stack: OpStack, index: Int, value: Any?) {
            // The index is relative to the object arguments of the most recently pushed op. With
            // objectArgCount 5 and a top op using 2, index 1 writes slot 4.
            stack.objectArgs[stack.objectArgCount - stack.ops[stack.opCount - 1].objectCount + index] = value
        }

        @JvmStatic
        fun m(menu: DrawerMenuEntity, onClick: (DrawerMenuEntity) -> Unit, composer: Composing, changed: Int) {
            val impl = composer as ComposingImpl
            impl.startRestart(1612072365)
            // menu is compared by value through changedValue (4/2), onClick by instance (32/16).
            var dirty = if ((changed and 6) == 0) {
                changed or (if (impl.changedValue(menu)) 4 else 2)
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changedInstance(onClick)) 32 else 16)
            }
            // 18 means both slots read unchanged and bit 0 is clear.
            if ((dirty and 0x13) == 18 && impl.skipping()) {
                impl.skipToEnd()
            } else {
                val colors = impl.consume(AppColorLocals.LOCAL) as AppColors
                val modifier = BaseModifier.INSTANCE
                val widthModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                impl.startReplace(-1633490746)
                val clickBits = dirty and 0x70
                val menuBits = dirty and 0xe
                // The row click and the toggle both capture onClick and menu, so a change in
                // either rebuilds them.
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

                // The third padding value is 64 only when hasSwitch, the same case that draws the
                // switch at CENTER_END.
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
                // A subtitleRes of 0 means no resource, and menu.subtitle is used instead.
                val subtitleText = if (subtitleRes != 0) StringResources.string(impl, subtitleRes) else menu.subtitle
                impl.end(false)
                // An empty subtitle counts as absent, so neither the spacer nor the second text is
                // emitted.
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
                // These two ends close the column and the row; the box closes at the end(true)
                // further down.
                impl.end(true)
                impl.end(true)

                impl.startReplace(-621663846)
                val endAlignment = Alignments.CENTER_END
                if (menu.hasSwitch) {
                    // 1022 has bit 0 clear, so D keeps colors.accent instead of reading the theme
                    // accent.
                    val switchColors = D(colors.accent, impl, 1022)
                    val switchModifier = boxScope.a(modifier, endAlignment)
                    impl.startReplace(-1633490746)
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
                val trailingText = menu.trailingText
                if (trailingText != null) {
                    val trailingSize = e_2.J(13)
                    TextCalls.text(
                        trailingText, boxScope.a(modifier, endAlignment), colors.secondaryText, null, trailingSize,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 24576, 0, 262120
                    )
                }
                impl.end(false)
                impl.end(true)
                if (menu.showDivider) {
                    Dividers.divider(null, 1f, colors.divider, impl, 48, 1)
                }
            }
            val scope = impl.endRestart()
            if (scope != null) {
                scope.updateBlock = TripleArgLambda(menu, onClick, changed, 18)
            }
        }

        @JvmStatic
        fun m0(stack: OpStack, firstIndex: Int, firstValue: Any?, secondIndex: Int, secondValue: Any?) {
            // Same base as l0, so both indexes are relative to the top op's object arguments.
            val base = stack.objectArgCount - stack.ops[stack.opCount - 1].objectCount
            val objectArgs = stack.objectArgs
            objectArgs[firstIndex + base] = firstValue
            objectArgs[base + secondIndex] = secondValue
        }

        // Converts a linear channel back to sRGB.
        @JvmStatic
        fun n(channel: Float): Float {
            // Values up to 0.0031308 use the linear segment; this is 0.04045 / 12.92, the point
            // where j switches segments.
            if (channel <= 0.0031308f) {
                return channel * 12.92f
            }
            // The long literals are the Floats 1/2.4, 1.055 and 0.055 widened to Double.
            return (Math.pow(channel.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        @JvmStatic
        fun n0(info: EditorInfo, enabled: Boolean) {
            // On API 35 the platform field is set as well. The compat extra is always written, so
            // readers on any version see the flag.
            if (Build.VERSION.SDK_INT >= 35) {
                HandwritingApi35.set(info, enabled)
            }
            // extras may be null on a fresh EditorInfo and is created on demand.
            if (info.extras == null) {
                info.extras = Bundle()
            }
            info.extras.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", enabled)
        }

        @JvmStatic
        fun o(step: GuidStep, composer: Composing, changed: Int) {
            val impl = composer as ComposingImpl
            impl.startRestart(-1187660372)
            // Skips only when step reports unchanged (2) and bit 0 is clear.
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
                // The number is drawn black on a light palette and white otherwise.
                val numberColor = if (palette.isLight) ColorBox.BLACK else ColorBox.WHITE
                TextCalls.text(
                    number, boxScope.a(modifier, Alignments.CENTER), numberColor, null, numberSize, null, null, null,
                    0L, null, TextAlignValue(3), 0L, 0, false, 0, 0, null, null, impl, 24576, 0, 261096
                )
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

        @JvmStatic
        fun o0(editorInfo: EditorInfo, text: CharSequence?, selStart: Int, selEnd: Int) {
            if (editorInfo.extras == null) {
                editorInfo.extras = Bundle()
            }
            // The text is copied into a new SpannableStringBuilder. Null clears the stored text
            // while both offsets are still written.
            val text2 = if (text != null) SpannableStringBuilder(text) else null
            editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", text2)
            editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selStart)
            editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd)
        }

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
                // 32 in onClick's slot means onClick changed, which rebuilds the click wrapper.
                val clickInvalid = if ((dirty and 0x70) == 32) 1 else 0
                var clickSlot = impl.rememberedValue()
                if (clickInvalid != 0 || clickSlot === SlotMarkers.EMPTY) {
                    clickSlot = ClickWrapper(7, onClick)
                    impl.updateRemembered(clickSlot)
                }
                val click = clickSlot as () -> Unit
                impl.end(false)
                // (dirty and 0xe) forwards iconPainter's slot as the image's first argument.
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
            // Each half is read as an Int, converted to Float and stored as raw float bits; high 3
            // and low -2 become 0x40400000 and 0xC0000000.
            val high = (packed shr 32).toInt().toFloat().toRawBits().toLong()
            // The low bits are masked so a negative float's sign does not spill into the high
            // half.
            return ((packed and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun q(hasUpdate: Boolean, onClick: () -> Unit, composer: Composing, changed: Int) {
            val impl = composer as ComposingImpl
            impl.startRestart(531214033)
            // hasUpdate is stored as 4/2 and onClick as 32/16, each probed only when the caller
            // left its slot zero.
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
                // The version text is assembled from "V", versionName, "[", versionCode and "]".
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
                // The badge and its click handler exist only while hasUpdate is true.
                if (hasUpdate) {
                    val clipped = Clipping.clip(modifier, Shapes.rounded(11))
                    impl.startReplace(5004770)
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
            val bounds = CoordsCalls.boundsOf(coordinates)
            val topLeft = coordinates.localToRoot(bounds.topLeft())
            // right goes in the upper 32 bits and bottom in the lower, the same packing as
            // topLeft. Only these two corners are mapped to the root.
            val bottomRight = coordinates.localToRoot(
                (bounds.right.toRawBits().toLong() shl 32) or (bounds.bottom.toRawBits().toLong() and 0xffffffffL)
            )
            return Bounds(
                Float.fromBits((topLeft shr 32).toInt()),
                Float.fromBits((topLeft and 0xffffffffL).toInt()),
                Float.fromBits((bottomRight shr 32).toInt()),
                Float.fromBits((bottomRight and 0xffffffffL).toInt())
            )
        }

        @JvmStatic
        fun r(detail: EntitlementWithProductDetail?, onClick: () -> Unit, composer: Composing, changed: Int) {
        }

        @JvmStatic
        suspend fun s(
            context: Context,
            spec: CompositionSpec,
            imageFolder: String?,
            fontFolder: String?,
            fontExtension: String?,
            cacheKey: String?
        ): CompositionData {
            val task = Z(context, spec, cacheKey)
            // Suspends until one of the two listeners resumes the continuation; cancelling the
            // caller cancels the wait.
            val composition = suspendCancellableCoroutine<Any?> { continuation ->
                task.addListener(TaskResumer(continuation, 0))
                task.addFailureListener(TaskResumer(continuation, 1))
            } as CompositionData
            // Images and then fonts are loaded on the IO dispatcher, each only when the
            // composition lists any.
            if (!composition.imageAssets.isEmpty()) {
                withContext(Dispatchers.IO, ImageLoadBlock(composition, context, imageFolder, null))
            }
            if (!composition.fontAssets.isEmpty()) {
                withContext(Dispatchers.IO, FontLoadBlock(composition, context, fontFolder, fontExtension, null))
            }
            return composition
        }

        @JvmStatic
        fun t(builder: AnnotatedBuilder, style: SpanStyleValue, text: String, subText: String) {
            // Only the first occurrence is styled, and a missing subText adds nothing. "Pro" in
            // "Get Pro now" is styled over 4..7.
            val start = text.indexOf(subText).takeIf { it >= 0 }
            if (start != null) {
                builder.addStyle(style, start, subText.length + text.indexOf(subText))
            }
        }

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
            // Parsing is redone only when the formatted string changes, and the AnnotatedText is
            // rebuilt only when the Spanned changes.
            val htmlChanged = impl.changedValue(html)
            var spannedSlot = impl.rememberedValue()
            if (htmlChanged || spannedSlot === empty) {
                // Flag 0 is the legacy HTML mode.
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
                builder.append(spanned.toString())
                val spans = spanned.getSpans(0, spanned.length, Any::class.java)
                // Spans other than StyleSpan, UnderlineSpan and ForegroundColorSpan are dropped.
                for (span in spans) {
                    val spanStart = spanned.getSpanStart(span)
                    val spanEnd = spanned.getSpanEnd(span)
                    if (span is StyleSpan) {
                        // Style values follow android.graphics.Typeface: 1 bold, 2 italic, 3 bold
                        // italic. Bold uses the factory, which must be non-null here or !! throws.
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
            impl.end(false)
            return annotatedText
        }

        @JvmStatic
        fun v(type: TypeNode): TypeArgImpl {
            return TypeArgImpl(type)
        }
    }

    abstract fun A(future: TaskFuture?, expected: TaskWaiter?, updated: TaskWaiter?): Boolean

    abstract fun B(future: PendingFuture?, expected: PendingWaiter?, updated: PendingWaiter?): Boolean

    abstract fun N(future: PendingFuture?): PendingListener?

    abstract fun O(future: PendingFuture?): PendingWaiter?

    override fun a() {
    }

    /**
     * This TwoPhaseCallback hook does nothing here, as does a above; subclasses may override both.
     */
    override fun b() {
    }

    abstract fun d0(waiter: TaskWaiter?, next: TaskWaiter?)

    abstract fun e0(waiter: PendingWaiter?, next: PendingWaiter?)

    abstract fun f0(waiter: TaskWaiter?, thread: Thread?)

    abstract fun g0(waiter: PendingWaiter?, thread: Thread?)

    abstract fun w(future: TaskFuture?, expected: TaskListener?, updated: TaskListener?): Boolean

    abstract fun x(future: PendingFuture?, expected: PendingListener?, updated: PendingListener?): Boolean

    abstract fun y(future: TaskFuture?, expected: Any?, updated: Any?): Boolean

    abstract fun z(future: PendingFuture?, expected: Any?, updated: Any?): Boolean
}
