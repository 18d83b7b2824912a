/*
 * Gives d_2's composables the Compose runtime, UI and material3 calls under the names they use.
 * The shims come in three kinds. Composer extensions rename runtime members. Objects and top-level
 * values hold constants and packed forms: colours as the Long bits of Color.value, text units as
 * raw Longs. Wrapper functions run a library composable by casting a @Composable lambda to
 * (Composer, Int) -> Unit and calling it with the caller's composer, so its slots land in the
 * caller's composition at that point. A packed colour always comes back as Color(long.toULong()),
 * keeping every bit. The shared sheet body and the app-info composition local used by the drawer
 * footer complete the set.
 */
@file:JvmName("d_2Calls")
@file:OptIn(InternalComposeApi::class, ExperimentalMaterial3Api::class)
@file:Suppress("UNCHECKED_CAST")

package com.bumptech.glide

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter as PainterType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import app.darktheme.DownloaderColorScheme
import app.darktheme.darkIconTint
import app.darktheme.defaultSchemeProvider
import app.galdelix.GuidStep
import app.ui.model.DrawerMenuEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/*
 * d_2's compiled composables call the Compose runtime, UI and material3 under the names the
 * recovered code gives them (RuntimeCalls, SheetCalls, TextCalls, ...). Each name below forwards to
 * the library function it stands for; a library composable is run through a @Composable lambda cast
 * to (Composer, Int) -> Unit, as build-reference/examples/Bridge.kt does.
 */

/** A compiled `@Composable () -> Unit` (and the content lambdas the sheets take). */
internal typealias ComposableContent = Function2<Composer, Int, Unit>

/**
 * The state box that RuntimeCalls.mutableBoxOf returns; reads and writes of value are snapshot
 * state, so they trigger recomposition.
 */
internal typealias MutableBox = MutableState<Any?>

/** The app's colour scheme, read through defaultSchemeProvider. */
internal typealias AppColors = DownloaderColorScheme
/**
 * Another name for the same scheme type as AppColors, so either name reaches the one
 * DownloaderColorScheme.
 */
internal typealias AppPalette = DownloaderColorScheme

// ---- ComposerImpl members, as the compiled composables name them ----

internal fun Composer.startRestart(key: Int) = startRestartGroup(key)
/**
 * These three shims pick Composer.changed's Boolean, Any? and Long overloads. Each returns true
 * when the value differs from the one stored at this slot last time, and stores the new value.
 */
internal fun Composer.changedFlag(value: Boolean) = changed(value)
internal fun Composer.changedValue(value: Any?) = changed(value)
internal fun Composer.changedLong(value: Long) = changed(value)
/**
 * True when the restart group may be skipped. The caller then calls skipToEnd instead of emitting
 * its content.
 */
internal fun Composer.skipping(): Boolean = skipping
internal fun Composer.skipToEnd() = skipToGroupEnd()
/**
 * Returns null when the group read no state; only a non-null scope should get an updateBlock.
 */
internal fun Composer.endRestart(): ScopeUpdateScope? = endRestartGroup()
internal fun Composer.startReplace(key: Int) = startReplaceGroup(key)
/**
 * startReplaceableGroup is deprecated in the runtime, hence the suppression.
 */
@Suppress("DEPRECATION")
internal fun Composer.startReplaceable(key: Int) = startReplaceableGroup(key)
internal fun Composer.updateRemembered(value: Any?) = updateRememberedValue(value)
/**
 * The composition-local map that node emission hands to NodeSetters.SET_LOCALS.
 */
internal fun Composer.currentLocals() = currentCompositionLocalMap
/**
 * compositeKeyHashCode is a Long; MixedOutlines.updateHash takes the node's hash as an Int.
 */
internal val Composer.groupKeyHash: Long
    get() = compositeKeyHashCode
/**
 * The cast lets one shim read a composition local of any value type, returned as Any?.
 */
internal fun Composer.consume(local: CompositionLocal<*>): Any? = consume(local as CompositionLocal<Any?>)

/** end(isNode): endNode() for a node, else the end of the open group. */
internal fun Composer.end(isNode: Boolean) {
    // A node must be closed with endNode and a replace group with endReplaceGroup. Calling the
    // wrong one breaks the composer's group structure.
    if (isNode) endNode() else endReplaceGroup()
}

/** The restart block: updateScope(block). */
internal var ScopeUpdateScope.updateBlock: Function2<Composer, Int, Unit>?
    get() = null
    set(value) {
        // Reading updateBlock always gives null, and assigning null does nothing. Only a non-null
        // assignment registers the block that recomposition calls.
        if (value != null) updateScope(value)
    }

/** RecomposeScopeImplKt.updateChangedFlags: the changed flags a restart block passes on. */
internal fun restartFlags(changed: Int): Int = d_2Nodes.updateChangedFlags(changed or 1)

/**
 * Composer.Empty is what rememberedValue returns for a slot not yet written. Callers compare
 * against it, compute the value, then store it with updateRemembered.
 */
internal object SlotMarkers {
    @JvmField
    val EMPTY: Any? = Composer.Empty
}

/** rememberComposableLambda(key, tracked = true, block). */
internal object ComposableLambdas {
    /**
     * The lambda comes from d_2Nodes.composableLambda and must be a ComposableLambda, or the cast
     * throws.
     */
    fun create(key: Int, block: Any, composer: Composer): androidx.compose.runtime.internal.ComposableLambda =
        d_2Nodes.composableLambda(key, block, composer) as androidx.compose.runtime.internal.ComposableLambda
}

/**
 * The coroutine scope rememberCoroutineScope keeps in its slot: it runs on the composition's
 * context and is cancelled when the composition forgets it.
 */
private class CompositionScope(context: CoroutineContext) : CoroutineScope, RememberObserver {
    /**
     * Job(context[Job]) makes a child of the composition's job. Cancelling the composition cancels
     * this scope, but cancelling this scope leaves the parent running.
     */
    override val coroutineContext: CoroutineContext = context + Job(context[Job])
    /**
     * Nothing starts on remember; coroutines start only when callers launch into the scope.
     */
    override fun onRemembered() {}
    /**
     * Leaving the composition, or never entering it, cancels every coroutine launched in this
     * scope.
     */
    override fun onForgotten() = coroutineContext.cancel()
    override fun onAbandoned() = coroutineContext.cancel()
}

internal object RuntimeCalls {
    /**
     * The initial value is kept as Any?; callers cast on read.
     */
    fun mutableBoxOf(value: Any?): MutableBox = mutableStateOf(value)

    /** rememberCoroutineScope's slot value. */
    fun rememberScope(composer: Composer): CoroutineScope = CompositionScope(composer.applyCoroutineContext)

    /** Updater.set(value, block) on the node being emitted. */
    fun setProperty(value: Any?, composer: Composer, setter: Any) = d_2Nodes.set(value, composer, setter)

    /** LaunchedEffect(key) { effect(scope) }. */
    fun launchEffect1(key: Any?, composer: Composer, effect: (Any?, Any?) -> Any?) {
        // The effect must really be a suspend CoroutineScope.() -> Unit underneath, or it fails
        // when called. LaunchedEffect restarts it whenever key changes between compositions.
        val content: @Composable () -> Unit = {
            LaunchedEffect(key, effect as suspend CoroutineScope.() -> Unit)
        }
        (content as ComposableContent).invoke(composer, 0)
    }
}

/** Composer.endReplaceGroup() then startReplaceGroup(key) and the next remembered value. */
internal object Outlined {
    /**
     * Closes the current group, opens a replace group keyed by key, and returns that group's first
     * remembered value, which may be SlotMarkers.EMPTY.
     */
    fun endAndStartGroup(composer: Composer, isNode: Boolean, key: Int): Any? {
        // Closing must come before opening, so the new group becomes a sibling of the old one
        // rather than a child.
        composer.end(isNode)
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}

/** The composite-hash setter of an emitted node (Updater.set(hash, SetCompositeKeyHash)). */
internal object MixedOutlines {
    /**
     * Arguments pass to d_2Nodes.updateHash in the order given.
     */
    fun updateHash(hash: Int, composer: Composer, value: Int, setter: Any) = d_2Nodes.updateHash(hash, composer, value, setter)
}

/** The ComposeUiNode constructor and property setters a Layout node is emitted with. */
internal object NodeSetters {
    /**
     * The node factory and the setters below are read once from d_2Nodes and handed to node
     * emission unchanged.
     */
    @JvmField
    val CREATE: () -> Any = d_2Nodes.CREATE as () -> Any

    /**
     * Set on the emitted node with RuntimeCalls.setProperty, together with the measure policy from
     * ColumnPolicies, RowPolicies or BoxPolicies.
     */
    @JvmField
    val SET_MEASURE_POLICY: Any = d_2Nodes.SET_MEASURE_POLICY

    /**
     * Takes the map from currentLocals.
     */
    @JvmField
    val SET_LOCALS: Any = d_2Nodes.SET_LOCALS

    /**
     * Used through MixedOutlines.updateHash.
     */
    @JvmField
    val SET_COMPOSITE_HASH: Any = d_2Nodes.SET_COMPOSITE_HASH

    /**
     * Takes the modifier produced by ModifierMaterializer.materialize.
     */
    @JvmField
    val SET_MODIFIER: Any = d_2Nodes.SET_MODIFIER
}

/**
 * The modifier and composer go to a2.a_2.c, and its result is what the node's SET_MODIFIER gets.
 */
internal object ModifierMaterializer {
    fun materialize(modifier: Modifier, composer: Composer): Modifier = a2.a_2.c(modifier, composer)
}

/**
 * The empty Modifier that modifier chains start from.
 */
internal object BaseModifier {
    @JvmField
    val INSTANCE: Modifier = Modifier
}

/**
 * Fixed alignments read as static fields; the Vertical and Horizontal ones are for Row and Column
 * parameters only.
 */
internal object Alignments {
    @JvmField val CENTER: Alignment = Alignment.Center
    @JvmField val CENTER_END: Alignment = Alignment.CenterEnd
    @JvmField val CENTER_START: Alignment = Alignment.CenterStart
    @JvmField val TOP_START: Alignment = Alignment.TopStart
    @JvmField val CENTER_VERTICALLY: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val ROW_TOP: Alignment.Vertical = Alignment.Top
    @JvmField val COLUMN_START: Alignment.Horizontal = Alignment.Start
}

/**
 * ROW_SPREAD is SpaceBetween: the first child goes to the start, the last to the end, and the free
 * space is shared between them.
 */
internal object Arrangements {
    @JvmField val TOP: Arrangement.Vertical = Arrangement.Top
    @JvmField val START: Arrangement.Horizontal = Arrangement.Start
    @JvmField val ROW_SPREAD: Arrangement.Horizontal = Arrangement.SpaceBetween
}

/** Column/Row/Box measure policies (columnMeasurePolicy, rowMeasurePolicy, maybeCachedBoxMeasurePolicy). */
internal object ColumnPolicies {
    /**
     * changed carries the caller's changed flags into d_2Nodes.columnPolicy.
     */
    fun columnPolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        d_2Nodes.columnPolicy(arrangement, alignment, composer, changed)
}

internal object RowPolicies {
    /**
     * Same shape as columnPolicy, with a horizontal arrangement and a vertical alignment.
     */
    fun rowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        d_2Nodes.rowPolicy(arrangement, alignment, composer, changed)
}

/**
 * With propagateMinConstraints true, the box's minimum size is passed on to its children.
 */
internal object BoxPolicies {
    fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean) =
        d_2Nodes.boxPolicy(alignment, propagateMinConstraints)
}

/** The RowScope.align(Alignment.CenterVertically) element of a Row child. */
internal fun VerticalAlignElement(): Modifier = androidx.compose.foundation.layout.b_2.c()

/** Colours in their packed (compiled) form. */
internal object ColorBox {
    // Color.value is a ULong; toLong keeps every bit, so Color(x.toULong()) gives back the same
    // colour.
    @JvmField val BLACK: Long = Color.Black.value.toLong()
    @JvmField val WHITE: Long = Color.White.value.toLong()
    @JvmField val CLEAR: Long = Color.Transparent.value.toLong()
    // Unpacks, changes only the alpha and repacks; withAlpha(BLACK, 0.5f) gives black at half
    // opacity.
    fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

internal object ColorMath {
    @JvmField val RECTANGLE: Shape = RectangleShape
    /**
     * Takes an ARGB Int such as 0xFF999799.toInt() and returns its packed Long.
     */
    fun fromArgb(argb: Int): Long = Color(argb).value.toLong()
}

internal object Shapes {
    @JvmField val CIRCLE: Shape = CircleShape
    /**
     * radius is in dp, so rounded(16) gives 16.dp corners.
     */
    fun rounded(radius: Int): Shape = RoundedCornerShape(radius.dp)
}

/** Fixed colours of the drawer's version row. */
internal object FixedColors {
    /**
     * Both values are packed Longs, not Color objects, for the compiled text and background calls.
     */
    @JvmField val VERSION_TEXT: Long = Color(0xFF999799).value.toLong()
    @JvmField val BADGE_FILL: Long = Color(0xFFFF4D4F).value.toLong()
}

/**
 * The font weights the compiled text calls use.
 */
internal object Weight {
    @JvmField val REGULAR = FontWeight.Normal
    @JvmField val MEDIUM = FontWeight.Medium
    @JvmField val BOLD = FontWeight.Bold
}

/**
 * FontStyle under the name the compiled code uses.
 */
internal typealias Slant = FontStyle

/**
 * The underline passed as textDecoration.
 */
internal object Decorations {
    @JvmField val UNDERLINE = TextDecoration.Underline
}

/** The TextAlign whose Int value is [value] (a TextAlign hashes as its Int; 3 is Center). */
internal fun TextAlignValue(value: Int): TextAlign = TextAlign.values().firstOrNull { it.hashCode() == value } ?: TextAlign.Unspecified

/**
 * FillWidth scales the image to the full width and lets the height follow the aspect ratio.
 */
internal object ScaleModes {
    @JvmField val FIT_WIDTH: ContentScale = ContentScale.FillWidth
}

/** SpanStyle's compiled constructor: colours and text units packed in Longs, bit i of mask defaults parameter i. */
internal fun SpanStyleValue(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: Any?, fontFamily: Any?,
    fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?,
    localeList: Any?, background: Long, textDecoration: TextDecoration?, shadow: Any?, mask: Int,
): SpanStyle = SpanStyle(
    color = if (mask and 1 != 0) Color.Unspecified else Color(color.toULong()),
    fontSize = if (mask and 2 != 0) TextUnit.Unspecified else TextUnit.fromRaw(fontSize),
    fontWeight = fontWeight,
    fontStyle = fontStyle,
    fontFeatureSettings = fontFeatureSettings,
    letterSpacing = if (mask and 0x80 != 0) TextUnit.Unspecified else TextUnit.fromRaw(letterSpacing),
    background = if (mask and 0x800 != 0) Color.Unspecified else Color(background.toULong()),
    textDecoration = textDecoration,
)

/** A TextUnit from its packed form: the unit type in bits 32-39, the value's float bits below. */
private fun TextUnit.Companion.fromRaw(packed: Long): TextUnit {
    // The low 32 bits hold the value's float bits. For 14.sp the packed form is 0x1_4160_0000, and
    // its low bits 0x41600000 read as 14f.
    val value = Float.fromBits(packed.toInt())
    // Only the unit byte in bits 32 to 39 is tested. With 0x1_4160_0000 it masks to 0x1_0000_0000,
    // which gives 14f in Sp.
    return when (packed and 0xFF_0000_0000L) {
        0x1_0000_0000L -> TextUnit(value, TextUnitType.Sp)
        // A unit byte of 2 gives Em; every other value, including 0, becomes Unspecified.
        0x2_0000_0000L -> TextUnit(value, TextUnitType.Em)
        else -> TextUnit.Unspecified
    }
}

/** AnnotatedString.Builder.toAnnotatedString(). */
internal fun AnnotatedString.Builder.toAnnotated(): AnnotatedString = toAnnotatedString()

/** The packed scheme colours the compiled composables read, named as they name them. */
internal val DownloaderColorScheme.sheetBackground: Long get() = dialogBackground.value.toLong()
/**
 * Each packed property reads one field of the scheme and packs it as a Long for the compiled
 * calls.
 */
internal val DownloaderColorScheme.accent: Long get() = primary.value.toLong()
internal val DownloaderColorScheme.primaryText: Long get() = mainText.value.toLong()
internal val DownloaderColorScheme.secondaryText: Long get() = drawerMenuSubtitle.value.toLong()
/**
 * The inverse of isDarkTheme, for callers that branch on a light theme.
 */
internal val DownloaderColorScheme.isLight: Boolean get() = !isDarkTheme

/**
 * LOCAL is the same composition local as defaultSchemeProvider.
 */
internal object AppColorLocals {
    @JvmField val LOCAL: CompositionLocal<DownloaderColorScheme> = defaultSchemeProvider
    /**
     * The filter comes from darkIconTint and may be null, in which case Image draws the icon
     * untinted.
     */
    fun iconTint(colors: DownloaderColorScheme): ColorFilter? = colors.darkIconTint()
}

/**
 * PALETTE is also defaultSchemeProvider, so LOCAL and PALETTE always give the same scheme.
 */
internal object PaletteLocal {
    @JvmField val PALETTE: CompositionLocal<DownloaderColorScheme> = defaultSchemeProvider
}

// ---- app model members under the names the composables use ----

internal val GuidStep.number: Int get() = step
/**
 * Guide step fields, renamed for the guide composables.
 */
internal val GuidStep.titleRes: Int get() = stepDesc
internal val GuidStep.imageRes: Int get() = stepIcon

/**
 * Drawer entry fields, renamed for the drawer composables. titleRes and formatArgs go to
 * StringResources.format.
 */
internal val DrawerMenuEntity.titleRes: Int get() = titleResId
internal val DrawerMenuEntity.subtitle: String get() = subTitle
internal val DrawerMenuEntity.subtitleRes: Int get() = subTitleResId
internal val DrawerMenuEntity.iconRes: Int get() = iconResId
internal val DrawerMenuEntity.hasSwitch: Boolean get() = checkable
internal val DrawerMenuEntity.formatArgs: List<Any?> get() = titleFormatArgs
/**
 * Null when the entry has no trailing text.
 */
internal val DrawerMenuEntity.trailingText: String? get() = endDesc
internal val DrawerMenuEntity.showDivider: Boolean get() = bottomDivider

// ---- library composables, run from compiled code ----

private fun run(composer: Composer, content: @Composable () -> Unit) {
    (content as ComposableContent).invoke(composer, 1)
}

/** Runs a library composable that returns a value. */
private fun <T> compute(composer: Composer, content: @Composable () -> T): T =
    (content as Function2<Composer, Int, T>).invoke(composer, 1)

/**
 * Each lookup runs inside its own replace group keyed by the resource id, so its slots stay
 * separate from the caller's. The start and end calls must pair.
 */
internal object StringResources {
    fun string(composer: Composer, id: Int): String {
        composer.startReplaceGroup(id)
        // compute returns stringResource's value from the caller's composition.
        val value = compute(composer) { stringResource(id) }
        composer.endReplaceGroup()
        return value
    }

    // The args array is spread into stringResource's format arguments, in order.
    fun format(id: Int, args: Array<Any?>, composer: Composer): String {
        composer.startReplaceGroup(id)
        // The array is cast to Array<Any> before the spread.
        val value = compute(composer) { stringResource(id, *(args as Array<Any>)) }
        composer.endReplaceGroup()
        return value
    }
}

internal object PainterCalls {
    /**
     * The painter lookup is grouped and keyed by its id in the same way as StringResources.
     */
    fun painterOf(id: Int, changed: Int, composer: Composer): PainterType {
        composer.startReplaceGroup(id)
        val value = compute(composer) { painterResource(id) }
        composer.endReplaceGroup()
        return value
    }
}

internal object ScrollCalls {
    /**
     * The scroll state is remembered at this point in the caller's composition, so the position
     * survives recomposition.
     */
    fun rememberScroll(composer: Composer): ScrollState =
        compute(composer) { rememberScrollState() }

    /**
     * With enabled false, the content does not scroll by user input.
     */
    fun verticalScroll(modifier: Modifier, state: ScrollState, enabled: Boolean): Modifier =
        modifier.verticalScroll(state, enabled)
}

internal object Clickables {
    /**
     * Only onClick is forwarded to foundation's clickable.
     */
    fun clickable(modifier: Modifier, enabled: Any?, unused: Boolean, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(onClick = onClick)
}

/**
 * Clips both drawing and the touch area to the shape.
 */
internal object Clipping {
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}

/** foundation Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter). */
internal object Images {
    /**
     * Null arguments fall back to Modifier, Alignment.Center and ContentScale.Fit.
     */
    fun image(
        painter: PainterType, contentDescription: String?, modifier: Modifier?, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, defaults: Int,
    ) = run(composer) {
        // Bit 0x20 of defaults stands for the alpha parameter; when it is set, alpha is 1f
        // whatever value was passed.
        Image(
            painter, contentDescription, modifier ?: Modifier, alignment ?: Alignment.Center,
            contentScale ?: ContentScale.Fit, if (defaults and 0x20 != 0) 1f else alpha, colorFilter,
        )
    }
}

/** ColorFilter.tint(color, blendMode) by its compiled mask. */
internal fun TintFilter(color: Long, mask: Int): ColorFilter = ColorFilter.tint(Color(color.toULong()))

/**
 * The spacer takes its size from the modifier alone.
 */
internal object Spacers {
    fun spacer(modifier: Modifier, composer: Composer) = run(composer) { Spacer(modifier) }
}

internal object Dividers {
    /**
     * thickness is in dp; a null modifier becomes Modifier.
     */
    fun divider(modifier: Modifier?, thickness: Float, color: Color, composer: Composer, changed: Int, defaults: Int) =
        run(composer) { HorizontalDivider(modifier ?: Modifier, Dp(thickness), color) }
}

/** material3 Text in its compiled form (l1.c5_2.c). */
internal object TextCalls {
    /**
     * Every argument passes to l1.c5_2.c in order, except autoSize and onTextLayout, which are
     * passed as null.
     */
    fun text(
        text: String, modifier: Modifier?, color: Long, autoSize: Any?, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = l1.c5_2.c(
        text, modifier, color, null, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, null, style, composer, changed, changed1, defaults,
    )
}

/** material3 Switch and SwitchDefaults.colors (d_2.D). */
internal object ToggleSwitch {
    /**
     * Runs the material3 Switch with the given checked state, enabled flag and colours.
     */
    fun draw(
        checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier, enabled: Boolean,
        colors: SwitchColors, composer: Composer, changed: Int,
    ) = run(composer) { Switch(checked, onCheckedChange, modifier, enabled = enabled, colors = colors) }

    /**
     * When bit 0 of defaultsMask is set, all defaults are used. Otherwise only the checked thumb
     * colour is replaced.
     */
    fun colors(checkedThumbColor: Long, composer: Composer, defaultsMask: Int): SwitchColors =
        compute(composer) {
            // SwitchDefaults.colors reads the theme, so it is computed inside the caller's
            // composition.
            if (defaultsMask and 1 != 0) SwitchDefaults.colors()
            else SwitchDefaults.colors(checkedThumbColor = Color(checkedThumbColor.toULong()))
        }
}

/** ModalBottomSheetProperties(shouldDismissOnBackPress/ClickOutside = dismissible). */
internal fun SheetProperties(dismissible: Boolean) =
    ModalBottomSheetProperties(shouldDismissOnBackPress = dismissible, shouldDismissOnClickOutside = dismissible)

/**
 * skipPartiallyExpanded = true makes the sheet open fully, with no half-open stop.
 */
internal object SheetCalls {
    /** rememberModalBottomSheetState(skipPartiallyExpanded = true). */
    fun rememberSheetState(changed: Int, defaults: Int, composer: Composer): SheetState =
        compute(composer) { rememberModalBottomSheetState(skipPartiallyExpanded = true) }

    /** ModalBottomSheet with sheetGesturesEnabled given. */
    fun modalSheet(
        onDismissRequest: () -> Unit, modifier: Modifier?, sheetState: SheetState, sheetMaxWidth: Float,
        sheetGesturesEnabled: Boolean, shape: Shape, containerColor: Long, contentColor: Long, tonalElevation: Float,
        scrimColor: Long, dragHandle: ComposableContent?, contentWindowInsets: Any?, properties: ModalBottomSheetProperties,
        content: Any, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = run(composer) {
        // dragHandle is always null, so the sheets show no handle; SheetBody draws their header.
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            sheetGesturesEnabled = sheetGesturesEnabled,
            shape = shape,
            containerColor = Color(containerColor.toULong()),
            scrimColor = Color(scrimColor.toULong()),
            dragHandle = null,
            properties = properties,
        ) {
            // A composable lambda implements every arity, so it is called through ComposableLambda
            // (a Kotlin cast to Function3 would check its arity as 2).
            (content as androidx.compose.runtime.internal.ComposableLambda).invoke(this, androidx.compose.runtime.currentComposer, 0)
        }
    }

    /** ModalBottomSheet with the default sheet gestures. */
    fun modalSheetAlt(
        onDismissRequest: () -> Unit, modifier: Modifier?, sheetState: SheetState, sheetMaxWidth: Float, shape: Shape,
        containerColor: Long, contentColor: Long, tonalElevation: Float, scrimColor: Long, dragHandle: ComposableContent?,
        contentWindowInsets: Any?, properties: ModalBottomSheetProperties, content: Any,
        composer: Composer, changed: Int,
    ) = modalSheet(
        onDismissRequest, modifier, sheetState, sheetMaxWidth, true, shape, containerColor, contentColor, tonalElevation,
        scrimColor, dragHandle, contentWindowInsets, properties, content, composer, changed, 0, 0,
    )
}

/** The sheets draw their own header, so they pass no drag handle. */
internal object BottomSheetDefaults {
    /**
     * A null handle, matching what modalSheet passes.
     */
    @JvmField val HANDLE: ComposableContent? = null
}

/**
 * The same null value under the second name.
 */
internal object SheetDefaults {
    @JvmField val DRAG_HANDLE: ComposableContent? = null
}

/** compose.ui.window.Dialog(onDismissRequest, properties, content). */
internal object DialogCalls {
    /**
     * The dialog composes in its own window.
     */
    fun basicDialog(
        onDismissRequest: () -> Unit, unused: Any?, properties: androidx.compose.ui.window.DialogProperties,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = run(composer) {
        // content is called with the current composer inside the dialog and changed 0. It must be
        // a (Composer, Int) function or the cast throws.
        androidx.compose.ui.window.Dialog(onDismissRequest, properties) {
            (content as Function2<Composer, Int, Any?>).invoke(androidx.compose.runtime.currentComposer, 0)
        }
    }
}

/**
 * A DialogProperties with all defaults.
 */
internal fun DialogOptions(): androidx.compose.ui.window.DialogProperties = androidx.compose.ui.window.DialogProperties()

/**
 * With usePlatformDefaultWidth false, the dialog is as wide as its content allows.
 */
internal fun DialogOptions(usePlatformDefaultWidth: Boolean, mask: Int) =
    androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = usePlatformDefaultWidth)

/** Joins strings (an outlined StringBuilder concatenation). */
internal object Joiner {
    // concat("a", "b", "c") gives "abc".
    fun concat(first: String, second: String, third: String): String = first + second + third
}

/** The visible bounds of a layout in window coordinates; q0 maps them back into the layout's own. */
internal object CoordsCalls {
    /**
     * boundsInWindow clips the bounds to what is visible in the window, so a partly hidden layout
     * gives a smaller Rect.
     */
    fun boundsOf(coordinates: LayoutCoordinates): Rect = coordinates.boundsInWindow()
}

/**
 * The body of the app's bottom sheets: the sheet background with rounded top corners, an optional
 * header with a close button, then the content.
 */
@Composable
internal fun SheetBody(showHeader: Boolean, onClose: () -> Unit, background: Long, content: ComposableContent) {
    // navigationBarsPadding keeps the sheet's content above the system navigation bar, and the
    // background covers that padding.
    Column(
        Modifier.fillMaxWidth()
            .background(Color(background.toULong()), RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .navigationBarsPadding(),
    ) {
        // The header row is 48 dp tall. The 24 dp close icon sits at its end, 12 dp in from the
        // edge, and tapping it calls onClose.
        if (showHeader) {
            Box(Modifier.fillMaxWidth().height(48.dp)) {
                Icon(
                    Icons.Filled.Close, null,
                    Modifier.align(Alignment.CenterEnd).padding(end = 12.dp).size(24.dp).clickable(onClick = onClose),
                )
            }
        }
        // The content is called with the sheet's current composer and changed 0, below the header
        // when there is one.
        content(androidx.compose.runtime.currentComposer, 0)
    }
}

/** SpanStyle, as the compiled code names it. */
internal typealias SpanStyleValue = SpanStyle

/** LocalContext (AndroidCompositionLocals_androidKt.getLocalContext). */
internal object AndroidCompositionLocals_androidKt {
    /**
     * b is LocalContext, which gives the Android Context of the current composition.
     */
    @JvmField
    val b = androidx.compose.ui.platform.LocalContext
}

/** EditorInfo.setInitialSurroundingText (API 30). */
internal object SurroundingApi30 {
    /**
     * There is no version check here, so this must only be reached on API 30 or later, where the
     * method exists.
     */
    fun set(info: android.view.inputmethod.EditorInfo, text: CharSequence) = info.setInitialSurroundingText(text)
}

/** EditorInfo.setStylusHandwritingEnabled (API 35). */
internal object HandwritingApi35 {
    fun set(info: android.view.inputmethod.EditorInfo, enabled: Boolean) {
        // Below API 35 this does nothing.
        if (android.os.Build.VERSION.SDK_INT >= 35) info.setStylusHandwritingEnabled(enabled)
    }
}

/** The installed app's version, as the drawer footer shows it. */
internal class VersionInfo(val versionName: String, val versionCode: Int)

/**
 * Wraps the version so that it can be provided through AppInfoLocal.
 */
internal class AppInfoHolder(val versionInfo: VersionInfo)

/** The app info the drawer reads; by default the installed package's version. */
internal object AppInfoLocal {
    @JvmField
    val LOCAL = androidx.compose.runtime.staticCompositionLocalOf {
        val context = com.android.now.appcontext.AppContextHolder.appContext
        // getPackageInfo on the app's own package name, with flags 0.
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // versionCode is deprecated on newer APIs, hence the suppression; a null versionName is
        // shown as an empty string.
        @Suppress("DEPRECATION")
        AppInfoHolder(VersionInfo(info.versionName ?: "", info.versionCode))
    }
}
