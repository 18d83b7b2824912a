package app.batch3

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.VerticalAlignElement
import app.ads.Alignment
import app.ads.Alignments
import app.ads.ComposedModifier
import app.ads.EmptyModifier
import app.ads.HorizontalAlignment
import app.ads.Modifier2
import app.galdelix.TrackingAction
import app.batchvip.ComposeUtils
import app.border.BorderKt
import app.clip.ClipModifiers
import app.darktheme.DownloaderColorScheme
import app.darktheme.DownloaderColorSchemes
import app.download.DownloadInfo
import app.download.DownloadState
import app.download.HistoryItem
import app.download.PostResource
import app.error.ErrorResult
import app.format.Strings
import app.foundation.ComposeNodeHelper
import app.foundation.ComposeUiNodeFactory
import app.foundation.ComposeUiNodeSetter
import app.foundation.ComposeUiNodeSetters
import app.foundation.Icon2
import app.foundation.Painter
import app.graphics.ColorUtils
import app.graphics.Colors
import app.layout.Arrangement2
import k0.BoxKt
import app.layout.ColumnKt
import app.layout.ColumnMeasurePolicy
import app.layout.ContentScale
import app.layout.ContentScales
import k0.MeasurePolicy
import app.layout.RowMeasurePolicy
import app.layout.RowPolicies
import app.layout.SpacerKt
import app.material3.TextCompositionLocalKt
import app.purchase.vip.AppUtils
import app.runtime.ComposeState
import app.runtime.Composer
import app.runtime.ComposerEmpty
import app.runtime.ComposerImpl
import app.runtime.ComposerKt
import app.runtime.CompositionLocalMap
import app.runtime.RuntimeHelpers
import app.runtime.ScopeUpdateScope
import app.shape.RoundedCorners
import app.startup2.StartupTimer
import app.startup2.TextKt
import app.text.FontWeight
import app.ui.AnimationSpecs
import app.ui.AppColors
import app.ui.AppColors2
import app.ui.Easings
import app.ui.PainterResources
import app.ui.RepeatMode
import app.ui.TransitionAnimation
import app.util.Function0
import app.util.Function1
import app.util.Function2
import app.util.StringUtils
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import lanrimex.twitter.videoindir.savegif.twdown.R

/*
 * UI and utility helpers: the loading bar, the buy-VIP banner, the checkbox item,
 * the download progress display, the flag-to-index lookup and the Kotlin-class
 * and child-directed checks.
 */

fun LoadingBar(modifier: Modifier2, composer: Composer, i: Int) {
    val startRestartGroup: ComposerImpl = composer as ComposerImpl
    startRestartGroup.startRestartGroup(964948435)
    // The body is skipped only when the modifier compared equal (slot value 2), bit 0 of i is
    // clear, and the composer allows skipping.
    if ((((if (startRestartGroup.changed(modifier)) 4 else 2) or i) and 3) == 2 && startRestartGroup.getSkipping()) {
        startRestartGroup.skipToGroupEnd()
    } else {
        // The value runs linearly from 1 down to 0 over 500 ms, then reverses back up. One full
        // cycle therefore takes 1000 ms and repeats without end.
        val animateFloat: TransitionAnimation = AnimationSpecs.animateFloat(
            AnimationSpecs.rememberInfiniteTransition("", startRestartGroup, 0), 1.0f, 0.0f,
            AnimationSpecs.infiniteRepeatable(AnimationSpecs.tween(500, 2, Easings.Linear), RepeatMode.Reverse, 4),
            "", startRestartGroup, 29112, 0
        )
        Icon2.create(
            PainterResources.painterResource(R.mipmap.pic_playback_loading_bar, 0, startRestartGroup),
            null,
            androidx.compose.ui.graphics.a_2.c(
                modifier, 0.0f, (animateFloat.state.value as Number).toFloat(), null, 524283
            ),
            null,
            ContentScales.iconScale,
            0.0f,
            null,
            startRestartGroup,
            24624,
            104
        )
    }
    // Every restart lambda passes i or 1. With bit 0 set, the skip test above can never match, so
    // a restart always runs the body.
    val endRestartGroup: ScopeUpdateScope? = startRestartGroup.endRestartGroup()
    if (endRestartGroup != null) {
        // Runs this composable again when its scope is invalidated.
        endRestartGroup.block = Function2 { recomposer, _ ->
            LoadingBar(modifier, recomposer, i or 1)
        }
    }
}

/**
 * Each call returns a new ErrorResult holding the given exception.
 */
fun wrapError(th: Exception): ErrorResult {
    val errorResult = ErrorResult()
    errorResult.set(th)
    return errorResult
}

fun BuyVipBanner(str: String, function0: Function0<Unit>, composer: Composer, i: Int) {
    val startRestartGroup: ComposerImpl = composer as ComposerImpl
    startRestartGroup.startRestartGroup(-1170374885)
    // Mask 0x13 covers bit 0 plus the low bits of the str and function0 slots. A result of 18 (2 +
    // 16) means both compared unchanged and this is not a forced restart.
    if (((i or (if (startRestartGroup.changed(str)) 4 else 2)
                or (if (startRestartGroup.changedInstance(function0)) 32 else 16)) and 0x13) == 18
        && startRestartGroup.getSkipping()
    ) {
        startRestartGroup.skipToGroupEnd()
    } else {
        val appColors: AppColors = startRestartGroup.consume(AppColors2.local) as AppColors
        startRestartGroup.startReplaceableGroup(1849434622)
        var rememberedState: Any? = startRestartGroup.rememberedValue()
        val empty: ComposerEmpty = ComposerKt.empty
        // The state is created once per position in the composition and then reused. Recomposition
        // therefore never resets it to false.
        if (rememberedState === empty) {
            rememberedState = RuntimeHelpers.mutableStateOf(false)
            startRestartGroup.updateRememberedValue(rememberedState)
        }
        val composeState = rememberedState as ComposeState<Boolean>
        startRestartGroup.endReplaceableGroup(false)
        // The background image follows the theme: the dark image when AppColors reports a dark
        // theme, the light one otherwise.
        val iF: Int = if (appColors.isDarkTheme) {
            R.mipmap.batch_vip_loading_more_dark_bg
        } else {
            R.mipmap.batch_vip_loading_more_light_bg
        }
        val modifier: Modifier2 = EmptyModifier.INSTANCE
        val modifier2: Modifier2 = androidx.compose.foundation.layout.d_2.d(
            androidx.compose.foundation.layout.d_2.c(modifier, 1.0f),
            160.0f
        )
        val painterResource: Painter = PainterResources.painterResource(iF, 0, startRestartGroup)
        val backgroundScale: ContentScale = ContentScales.backgroundScale
        val modifier3: Modifier2 = androidx.compose.ui.draw.a_2.d(
            modifier2, painterResource, null,
            backgroundScale, 0.0f, null, 54
        )
        startRestartGroup.startReplaceableGroup(5004770)
        var rememberedValue: Any? = startRestartGroup.rememberedValue()
        if (rememberedValue === empty) {
            // This lambda is remembered with no keys. It only writes composeState, which is itself
            // remembered, so one instance stays valid.
            rememberedValue = Function1<Any?, Unit> { composeState.value = true }
            startRestartGroup.updateRememberedValue(rememberedValue)
        }
        val function1 = rememberedValue as Function1<Any?, Unit>
        startRestartGroup.endReplaceableGroup(false)
        val a: Modifier2 = androidx.compose.ui.layout.a_2.d(modifier3, function1)
        val topStart: Alignment = Alignments.topStart
        val box: MeasurePolicy = BoxKt.measure(topStart, false)
        val hashCode: Int = startRestartGroup.compoundKeyHash.hashCode()
        val currentCompositionLocalMap: CompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap()
        val materialize: Modifier2 = ComposedModifier.materialize(a, startRestartGroup)
        val constructor: ComposeUiNodeFactory = ComposeUiNodeSetters.constructor
        startRestartGroup.startReusableNode()
        if (startRestartGroup.inserting) {
            startRestartGroup.createNode(constructor)
        } else {
            startRestartGroup.useNode()
        }
        val setMeasurePolicy: ComposeUiNodeSetter = ComposeUiNodeSetters.setMeasurePolicy
        RuntimeHelpers.set(box, startRestartGroup, setMeasurePolicy)
        val setLocals: ComposeUiNodeSetter = ComposeUiNodeSetters.setLocals
        RuntimeHelpers.set(currentCompositionLocalMap, startRestartGroup, setLocals)
        val setCompositeKeyHash: ComposeUiNodeSetter = ComposeUiNodeSetters.setCompositeKeyHash
        // The key hash is written only for a new node or when the stored hash differs. This avoids
        // rewriting it on every recomposition.
        if (startRestartGroup.inserting || startRestartGroup.rememberedValue() != hashCode) {
            ComposeNodeHelper.setCompositeKeyHash(hashCode, startRestartGroup, hashCode, setCompositeKeyHash)
        }
        val setModifier: ComposeUiNodeSetter = ComposeUiNodeSetters.setModifier
        RuntimeHelpers.set(materialize, startRestartGroup, setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val center: Alignment = Alignments.center
        val columnAlign: Modifier2 = boxScope.a(modifier, center)
        val columnPolicy: ColumnMeasurePolicy =
            ColumnKt.columnPolicy(Arrangement2.top, Alignments.start, startRestartGroup, 0)
        val hashCode1: Int = startRestartGroup.compoundKeyHash.hashCode()
        val currentCompositionLocalMap2: CompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap()
        val materialize2: Modifier2 = ComposedModifier.materialize(columnAlign, startRestartGroup)
        startRestartGroup.startReusableNode()
        if (startRestartGroup.inserting) {
            startRestartGroup.createNode(constructor)
        } else {
            startRestartGroup.useNode()
        }
        RuntimeHelpers.set(columnPolicy, startRestartGroup, setMeasurePolicy)
        RuntimeHelpers.set(currentCompositionLocalMap2, startRestartGroup, setLocals)
        if (startRestartGroup.inserting || startRestartGroup.rememberedValue() != hashCode1) {
            ComposeNodeHelper.setCompositeKeyHash(hashCode1, startRestartGroup, hashCode1, setCompositeKeyHash)
        }
        RuntimeHelpers.set(materialize2, startRestartGroup, setModifier)
        val resStr: String = StringUtils.getResStr(startRestartGroup, R.string.batch_buy_vip_tip)
        val bannerWeight: FontWeight = FontWeight.bannerWeight
        val J: Long = com.bumptech.glide.e_2.J(15)
        val horizontalPadding: Float = 16.0f
        val paddingHorizontal: Modifier2 = androidx.compose.foundation.layout.a_2.n(modifier, horizontalPadding, 0.0f, 2)
        val centerHorizontally: HorizontalAlignment = Alignments.centerHorizontally
        val titleModifier: Modifier2 = paddingHorizontal.then(HorizontalAlignElement(centerHorizontally))
        val textAlign = TrackingAction(3)
        TextCompositionLocalKt.Text(
            resStr, titleModifier, appColors.textColor, null, J, null, bannerWeight, null, 0L, null, textAlign,
            0L, 0, false, 0, 0, null, null, startRestartGroup, 1597440, 0, 261032
        )
        SpacerKt.spacer(androidx.compose.foundation.layout.d_2.d(modifier, 12.0f), startRestartGroup)
        val a3: Modifier2 = androidx.compose.ui.draw.a_2.d(
            com.bumptech.glide.e_2.W(
                androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), horizontalPadding, 0.0f, 2
                ),
                null, false, function0, 7
            ).then(HorizontalAlignElement(centerHorizontally)),
            PainterResources.painterResource(R.drawable.batch_bg_buy_vip, 0, startRestartGroup),
            null, backgroundScale, 0.0f, null, 54
        )
        val box2: MeasurePolicy = BoxKt.measure(topStart, false)
        val hashCode2: Int = startRestartGroup.compoundKeyHash.hashCode()
        val currentCompositionLocalMap3: CompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap()
        val materialize3: Modifier2 = ComposedModifier.materialize(a3, startRestartGroup)
        startRestartGroup.startReusableNode()
        if (startRestartGroup.inserting) {
            startRestartGroup.createNode(constructor)
        } else {
            startRestartGroup.useNode()
        }
        RuntimeHelpers.set(box2, startRestartGroup, setMeasurePolicy)
        RuntimeHelpers.set(currentCompositionLocalMap3, startRestartGroup, setLocals)
        if (startRestartGroup.inserting || startRestartGroup.rememberedValue() != hashCode2) {
            ComposeNodeHelper.setCompositeKeyHash(hashCode2, startRestartGroup, hashCode2, setCompositeKeyHash)
        }
        RuntimeHelpers.set(materialize3, startRestartGroup, setModifier)
        val columnAlign2: Modifier2 = boxScope.a(modifier, center)
        val rowPolicy: RowMeasurePolicy =
            RowPolicies.rowPolicy(Arrangement2.start, Alignments.top, startRestartGroup, 0)
        val hashCode3: Int = startRestartGroup.compoundKeyHash.hashCode()
        val currentCompositionLocalMap4: CompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap()
        val materialize4: Modifier2 = ComposedModifier.materialize(columnAlign2, startRestartGroup)
        startRestartGroup.startReusableNode()
        if (startRestartGroup.inserting) {
            startRestartGroup.createNode(constructor)
        } else {
            startRestartGroup.useNode()
        }
        RuntimeHelpers.set(rowPolicy, startRestartGroup, setMeasurePolicy)
        RuntimeHelpers.set(currentCompositionLocalMap4, startRestartGroup, setLocals)
        if (startRestartGroup.inserting || startRestartGroup.rememberedValue() != hashCode3) {
            ComposeNodeHelper.setCompositeKeyHash(hashCode3, startRestartGroup, hashCode3, setCompositeKeyHash)
        }
        RuntimeHelpers.set(materialize4, startRestartGroup, setModifier)
        Icon2.create(
            PainterResources.painterResource(R.mipmap.batch_buy_vip_icon, 0, startRestartGroup),
            "",
            androidx.compose.foundation.layout.d_2.j(modifier, 24.0f).then(VerticalAlignElement()),
            null,
            null,
            0.0f,
            null,
            startRestartGroup,
            48,
            120
        )
        val formatResStr: String = StringUtils.formatResStr(
            R.string.batch_load_buy_vip_tip_s,
            arrayOf<Any?>(str),
            startRestartGroup
        )
        val J2: Long = com.bumptech.glide.e_2.J(15)
        val tipColor: Long = ColorUtils.color(4284754613L)
        TextCompositionLocalKt.Text(
            formatResStr,
            androidx.compose.foundation.layout.a_2.p(modifier, 8.0f, 0.0f, 0.0f, 0.0f, 14)
                .then(VerticalAlignElement()),
            tipColor, null, J2, null, bannerWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            startRestartGroup, 1597824, 0, 262056
        )
        // These four calls close the nested layout nodes opened above, innermost first: row, inner
        // box, column, then the outer box. They must stay in that order and count.
        startRestartGroup.endReplaceableGroup(true)
        startRestartGroup.endReplaceableGroup(true)
        startRestartGroup.endReplaceableGroup(true)
        startRestartGroup.endReplaceableGroup(true)
    }
    val endRestartGroup: ScopeUpdateScope? = startRestartGroup.endRestartGroup()
    if (endRestartGroup != null) {
        // Runs this composable again when its scope is invalidated.
        endRestartGroup.block = Function2 { recomposer, _ ->
            BuyVipBanner(str, function0, recomposer, i or 1)
        }
    }
}

/**
 * Maps a single-bit flag to its bit position, 1 to 0 through 512 to 9. For example, 8 gives 3 and
 * 4 gives 2.
 */
internal fun flagToIndex(i: Int): Int {
    if (i == 1) {
        return 0
    }
    if (i == 2) {
        return 1
    }
    if (i != 4) {
        if (i == 8) {
            return 3
        }
        if (i == 16) {
            return 4
        }
        if (i == 32) {
            return 5
        }
        if (i == 64) {
            return 6
        }
        if (i == 128) {
            return 7
        }
        if (i == 256) {
            return 8
        }
        if (i == 512) {
            return 9
        }
        // Any other input throws: 0, negatives, values above 512, and combined flags such as 3 or
        // 6.
        throw IllegalArgumentException(Strings.concat(i, "type needs to be >= FIRST and <= LAST, type="))
    }
    return 2
}

fun CheckboxItem(
    modifier: Modifier2,
    z: Boolean,
    z2: Boolean,
    j: Long,
    function1: Function1<Boolean, Unit>,
    composer: Composer,
    i: Int,
    i2: Int
) {
    val startRestartGroup: ComposerImpl = composer as ComposerImpl
    startRestartGroup.startRestartGroup(-1258359769)
    var changedFlags: Int
    // Each parameter has a 3-bit slot in the changed flags: modifier uses bits 1-3, z bits 4-6, z2
    // bits 7-9, j bits 10-12 and function1 bits 13-15. A slot is compared here only when the
    // caller left it zero; otherwise the caller's state is kept.
    if (i and 6 == 0) {
        changedFlags = (if (startRestartGroup.changed(modifier)) 4 else 2) or i
    } else {
        changedFlags = i
    }
    if (i and 0x30 == 0) {
        changedFlags = changedFlags or (if (startRestartGroup.changed(z)) 32 else 16)
    }
    if (i and 0x180 == 0) {
        changedFlags = changedFlags or (if (startRestartGroup.changed(z2)) 256 else 128)
    }
    if (i and 0xc00 == 0) {
        // Bit 8 of i2 means j was left out. In that case the passed value is never compared, and
        // its slot reads as unchanged (1024).
        changedFlags = changedFlags or (if ((i2 and 8) == 0 && startRestartGroup.changed(j)) 2048 else 1024)
    }
    if (i and 0x6000 == 0) {
        changedFlags = changedFlags or (if (startRestartGroup.changedInstance(function1)) 16384 else 8192)
    }
    var j2: Long = j
    // The mask 0x2493 is 1 + 2 + 16 + 128 + 1024 + 8192 = 9363. It takes bit 0 and the low two
    // bits of each 3-bit parameter slot. A result of 9362 means every slot reads "unchanged" and
    // bit 0 is clear, and only then may the body be skipped.
    if ((changedFlags and 0x2493) == 9362 && startRestartGroup.getSkipping()) {
        startRestartGroup.skipToGroupEnd()
    } else {
        startRestartGroup.startDefaults()
        // Bit 0 of i is set on a restart. If the defaults are still valid, they are skipped, and
        // j2 keeps the value the restart lambda handed back.
        if ((i and 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
            startRestartGroup.skipToGroupEnd()
            if ((i2 and 8) != 0) {
                // Clears the j slot (bits 10-12, mask 0x1c00) so that a defaulted color never
                // counts as a change from the caller.
                changedFlags = changedFlags and 0x1c00.inv()
            }
        } else if ((i2 and 8) != 0) {
            // The color parameter was left out, so it comes from the current color scheme.
            j2 = (startRestartGroup.consume(DownloaderColorSchemes.local) as DownloaderColorScheme).accentColor
            changedFlags = changedFlags and 0x1c00.inv()
        }
        startRestartGroup.endDefaults()
        val downloaderColorScheme: DownloaderColorScheme =
            startRestartGroup.consume(DownloaderColorSchemes.local) as DownloaderColorScheme
        // A 24 box with 4 padding on each side leaves 16 for the fill or border inside it, and the
        // corners are rounded by 4.
        val sized: Modifier2 = androidx.compose.foundation.layout.d_2.j(modifier, 24.0f)
        startRestartGroup.startReplaceableGroup(-1633490746)
        // The click lambda captures z. It is rebuilt when z changes (slot equals 32) or function1
        // is a new instance (slot equals 16384). Reusing it after z changed would report the old
        // value negated.
        val invalid: Boolean = (changedFlags and 0x70) == 32 || (changedFlags and 0xe000) == 16384
        var rememberedValue: Any? = startRestartGroup.rememberedValue()
        if (invalid || rememberedValue === ComposerKt.empty) {
            rememberedValue = Function0<Unit> { function1.invoke(!z) }
            startRestartGroup.updateRememberedValue(rememberedValue)
        }
        val onClick = rememberedValue as Function0<Unit>
        startRestartGroup.endReplaceableGroup(false)
        val a2: Modifier2 = ComposeUtils.clickable(sized, null, false, onClick, 7)
        val float: Float = 4.0f
        val paddingAll2: Modifier2 = androidx.compose.foundation.layout.a_2.l(a2, float)
        // When checked, the box is filled with j2 and shows the check icon. When unchecked, it is
        // an empty spacer with a 1.5 border. The distinct group keys make a toggle replace the
        // content instead of reusing it.
        if (z) {
            startRestartGroup.startReplaceableGroup(-1320870715)
            val a3: Modifier2 = androidx.compose.foundation.a_2.b(
                ClipModifiers.clip(paddingAll2, RoundedCorners.rounded(float)),
                j2,
                ColorUtils.rectangleShape
            )
            val box: MeasurePolicy = BoxKt.measure(Alignments.center, false)
            val hashCode: Int = startRestartGroup.compoundKeyHash.hashCode()
            val currentCompositionLocalMap: CompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap()
            val materialize: Modifier2 = ComposedModifier.materialize(a3, startRestartGroup)
            val constructor: ComposeUiNodeFactory = ComposeUiNodeSetters.constructor
            startRestartGroup.startReusableNode()
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(constructor)
            } else {
                startRestartGroup.useNode()
            }
            RuntimeHelpers.set(box, startRestartGroup, ComposeUiNodeSetters.setMeasurePolicy)
            RuntimeHelpers.set(currentCompositionLocalMap, startRestartGroup, ComposeUiNodeSetters.setLocals)
            val setCompositeKeyHash: ComposeUiNodeSetter = ComposeUiNodeSetters.setCompositeKeyHash
            if (startRestartGroup.inserting || startRestartGroup.rememberedValue() != hashCode) {
                ComposeNodeHelper.setCompositeKeyHash(hashCode, startRestartGroup, hashCode, setCompositeKeyHash)
            }
            RuntimeHelpers.set(materialize, startRestartGroup, ComposeUiNodeSetters.setModifier)
            Icon2.create(
                PainterResources.painterResource(R.mipmap.checkbox_icon, 0, startRestartGroup),
                null, androidx.compose.foundation.layout.d_2.n(EmptyModifier.INSTANCE, 8.0f),
                null, ContentScales.iconScale, 0.0f, null,
                startRestartGroup, 25008, 104
            )
            startRestartGroup.endReplaceableGroup(true)
            // The first call closes the box node, and the second closes the replaceable group
            // opened for the checked branch.
            startRestartGroup.endReplaceableGroup(false)
        } else {
            startRestartGroup.startReplaceableGroup(-1320406428)
            SpacerKt.spacer(
                BorderKt.border(
                    paddingAll2,
                    1.5f,
                    if (z2 && !downloaderColorScheme.isDark) Colors.emphasisColor else Colors.neutralColor,
                    RoundedCorners.rounded(float)
                ), startRestartGroup
            )
            startRestartGroup.endReplaceableGroup(false)
        }
    }
    val endRestartGroup: ScopeUpdateScope? = startRestartGroup.endRestartGroup()
    if (endRestartGroup != null) {
        // Runs this composable again when its scope is invalidated.
        endRestartGroup.block = Function2 { recomposer, _ ->
            CheckboxItem(modifier, z, z2, j2, function1, recomposer, i or 1, i2)
        }
    }
}

fun isTaggedForChildren(): Boolean {
    val requestConfiguration: RequestConfiguration = MobileAds.getRequestConfiguration()
    // Returns true when either tag equals 1. An unset tag and a tag set to 0 both count as not
    // tagged.
    return if ((requestConfiguration.getTagForChildDirectedTreatment() == 1)
        || requestConfiguration.getTagForUnderAgeOfConsent() == 1
    ) true else false
}

fun DownloadProgress(modifier: Modifier2, historyItem: HistoryItem, composer: Composer, i: Int) {
    var i2: Int
    val startRestartGroup: ComposerImpl = composer as ComposerImpl
    startRestartGroup.startRestartGroup(-1642169923)
    if (i and 6 == 0) {
        i2 = (if (startRestartGroup.changed(modifier)) 4 else 2) or i
    } else {
        i2 = i
    }
    if (i and 0x30 == 0) {
        i2 = i2 or (if (startRestartGroup.changedInstance(historyItem)) 32 else 16)
    }
    // A result of 18 means the modifier and historyItem both compared unchanged with no forced
    // restart, so the whole box can be skipped.
    if ((i2 and 0x13) == 18 && startRestartGroup.getSkipping()) {
        startRestartGroup.skipToGroupEnd()
    } else {
        val box: MeasurePolicy = BoxKt.measure(Alignments.topStart, false)
        val hashCode: Int = startRestartGroup.compoundKeyHash.hashCode()
        val currentCompositionLocalMap: CompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap()
        val materialize: Modifier2 = ComposedModifier.materialize(modifier, startRestartGroup)
        val constructor: ComposeUiNodeFactory = ComposeUiNodeSetters.constructor
        startRestartGroup.startReusableNode()
        if (startRestartGroup.inserting) {
            startRestartGroup.createNode(constructor)
        } else {
            startRestartGroup.useNode()
        }
        RuntimeHelpers.set(box, startRestartGroup, ComposeUiNodeSetters.setMeasurePolicy)
        RuntimeHelpers.set(currentCompositionLocalMap, startRestartGroup, ComposeUiNodeSetters.setLocals)
        val setCompositeKeyHash: ComposeUiNodeSetter = ComposeUiNodeSetters.setCompositeKeyHash
        if (startRestartGroup.inserting || startRestartGroup.rememberedValue() != hashCode) {
            ComposeNodeHelper.setCompositeKeyHash(hashCode, startRestartGroup, hashCode, setCompositeKeyHash)
        }
        RuntimeHelpers.set(materialize, startRestartGroup, ComposeUiNodeSetters.setModifier)
        // Only a PostResource carries download info. Any other HistoryItem, or a PostResource with
        // no info, falls through to the cloud icon.
        val historyItem2: PostResource? = historyItem as? PostResource
        val downloadInfo: DownloadInfo? = if (historyItem2 != null) historyItem2.downloadInfo else null
        // The percentage text and progress indicator appear only while the state is Downloading.
        // Every other state shows the cloud icon.
        if ((if (downloadInfo != null) downloadInfo.state else null) === DownloadState.Downloading) {
            startRestartGroup.startReplaceableGroup(-1546598670)
            val downloadInfo2: DownloadInfo? = (historyItem as? PostResource)?.downloadInfo
            val percent: Float? = if (downloadInfo2 != null) downloadInfo2.progressPercent() else null
            val string: String = "$percent%"
            val sp: Long = com.bumptech.glide.e_2.J(8)
            val color: Long = Colors.neutralColor
            val fontWeight: FontWeight = FontWeight.progressWeight
            val fillElement: FillElement = androidx.compose.foundation.layout.d_2.c
            val borderWidth: Float = 1.5f
            TextKt.text(
                string,
                androidx.compose.foundation.layout.d_2.p(
                    BorderKt.border(fillElement, borderWidth, Colors.withAlpha(color, 0.4f), RoundedCorners.circle)
                ),
                color, sp, fontWeight, 0L, TrackingAction(3), 0L, 0, false, 0, 0,
                null, startRestartGroup, 200064, 130512
            )
            val downloadInfo3: DownloadInfo? = (historyItem as? PostResource)?.downloadInfo
            // Falls back to 0 if the item has no download info, so the indicator starts empty
            // rather than failing.
            val d: Float = if (downloadInfo3 != null) downloadInfo3.progress() else 0.0f
            StartupTimer.indicator(
                d, null, color, borderWidth, 0L,
                startRestartGroup, 3456
            )
            startRestartGroup.endReplaceableGroup(false)
        } else {
            startRestartGroup.startReplaceableGroup(-1545804822)
            Icon2.create(
                PainterResources.painterResource(R.drawable.ic_cloud_download, 0, startRestartGroup),
                "", androidx.compose.foundation.layout.d_2.c, null, null,
                0.0f, null, startRestartGroup, 432, 120
            )
            startRestartGroup.endReplaceableGroup(false)
        }
        startRestartGroup.endReplaceableGroup(true)
    }
    val endRestartGroup: ScopeUpdateScope? = startRestartGroup.endRestartGroup()
    if (endRestartGroup != null) {
        // Runs this composable again when its scope is invalidated.
        endRestartGroup.block = Function2 { recomposer, _ ->
            DownloadProgress(modifier, historyItem, recomposer, i or 1)
        }
    }
}

/**
 * Kotlin-declared classes carry the kotlin.Metadata annotation. Only annotations declared directly
 * on cls are checked, and a class with none returns false.
 */
fun isKotlinClass(cls: Class<*>): Boolean {
    val declaredAnnotations = cls.getDeclaredAnnotations()
    for (annotation in declaredAnnotations) {
        // The match is on the annotation type's name rather than a class reference.
        if (AppUtils.javaClassOf(AppUtils.annotationKClass(annotation))
                .getName().equals("kotlin.Metadata")
        ) {
            return true
        }
    }
    return false
}
