/*
 * Renders one of several composable bodies chosen by `variant`: 0 wraps a content block and an
 * overlay in a box that share one remembered MutableValue, 1 shows a list dialog, 2 delegates to
 * PurchaseScreen.content, 3 draws the festival limit-offer dialog, and every other value draws the
 * retain-offer card. The four constructor fields are untyped, and each branch casts them to
 * different types, so a caller must pair the fields with the matching variant or invoke throws
 * ClassCastException. Every branch takes the composer as p1 and change flags as p2, and returns
 * Unit.INSTANCE. The node-emitting branches repeat one pattern: start a reusable node, create or
 * reuse it, set the measure policy, locals, key hash and modifier, emit the children, then end the
 * group.
 */
package app.compose

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.callbacks.SwitchActionWrapper
import checks.Preconditions
import clicks.ClickModifiers
import clip.ClipModifiers
import app.batch3.CollectionUtils
import colors.ColorParser
import com.synerix.android.downloader.scaffold.common.purchase.ProductConfig.FestivalLimitConfig
import composables.ComposableBlock
import composables.ComposableBlocks
import config.ProductConfigProvider
import constraint.ConstraintMeasurer
import constraint.ConstraintScope
import constraint.ConstraintSetHolder
import core.Unit
import dialogs.ListDialogContent
import digits.CountdownDigits
import festival.BuyClickAction
import festival.RetainCountdownJob
import app.vip.SecondCountdownJob
import fonts.FontStyleValue
import fonts.FontWeightValue
import functions.Callback0
import functions.Callback1
import functions.Callback2
import gradients.Gradients
import graphics.ColorValue
import graphics.Colors
import graphics.TintFilter
import images.ImagePainters
import keys.ComposeKeys
import app.ui2.DispatchLambda
import lambdas.InvalidationLambda
import lambdas.MeasurePolicyLambda
import layoutcore.Arrangements
import layoutcore.BoxLayouts
import layoutcore.ColumnLayouts
import layoutcore.IntrinsicSizeMode
import layoutcore.RowLayouts
import layoutcore.RowWeights
import layoutcore.Spacers
import material.TextComposables
import measure.ContentScales
import measure.LayoutComposables
import measure.MeasurePolicyBase
import navigation.PageActions
import nodes.NodeSetters
import options.PageOptions
import pages.PageState
import app.promo.banner.BannerContentLambda
import platform.LocalProviders
import product.PackageBean
import resources.PainterResources
import runtime.ComposeOps
import runtime.ComposerDefaults
import runtime.ComposerHandle
import runtime.ComposerState
import runtime.IntValueState
import runtime.LongValueState
import runtime.MutableIntValue
import runtime.MutableLongValue
import runtime.MutableValue
import runtime.SnapshotValue
import runtime.StateMarker
import screens.PurchaseScreen
import selection.SelectionHandler
import semantics.SemanticsModifiers
import shapes.Shapes
import styles.GradientDirection
import textformat.TextAlignValue
import textformat.TextDecorationValue
import textstyle.TextStyleValue
import app.countdown.CountDownConfig
import lanrimex.twitter.videoindir.savegif.twdown.R
import app.storage.Alignments
import app.ads.ComposedModifier
import app.ads.Modifier2
import app.storage.Modifiers
import units.DensityValue
import widgets.Widgets

// Composable body shared by several screens; `variant` selects which one is rendered.
class PromoComposableLambda(
    @JvmField val subject: Any?,
    @JvmField val action: Any?,
    @JvmField val content: Any?,
    @JvmField val extra: Any?,
    @JvmField val variant: Int
) : Callback2 {

    /**
     * Maps the page arguments onto the generic fields for variant 2. State goes to subject,
     * actions to action, block to content and options to extra, which is exactly how branch 2
     * casts them back. The block and options swap places between this signature and the primary
     * one, so passing them positionally to the primary constructor would break the casts.
     */
    constructor(state: PageState, actions: PageActions, options: PageOptions, block: ComposableBlock) :
        this(state, actions, block, options, 2)

    /**
     * p1 must be the composer and p2 a Number holding change flags, whose low two bits drive
     * skipping. The when handles 0 to 3 explicitly and sends any other variant, including negative
     * ones, to the retain-card branch. Every path returns Unit.INSTANCE, either after emitting UI
     * or after skipping to the group end.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composerHandle = p1 as ComposerHandle
                val flags = (p2 as Number).toInt()
                // Parameters count as changed unless the low two bits equal 2. For example, flags
                // 6 gives 6 and 3 = 2, so false, while flags 7 gives 3, so true. The low bit is
                // passed separately, and shouldRun combines the two to decide whether this pass
                // composes or skips.
                val parametersChanged = (flags and 3) != 2
                val lowBit = flags and 1
                val composer = composerHandle as ComposerState
                if (composer.shouldRun(lowBit, parametersChanged)) {
                    // On the first pass this slot holds ComposerDefaults.EMPTY, so a
                    // SizeCaptureLambda is created and stored. Later passes get the same instance
                    // back, so the callback handed to a_2.d keeps one identity across
                    // recompositions.
                    var sizeCallback = composer.rememberedValue()
                    val empty = ComposerDefaults.EMPTY
                    val mutableValue = action as MutableValue
                    if (sizeCallback === empty) {
                        sizeCallback = SizeCaptureLambda(mutableValue, 0)
                        composer.updateRememberedValue(sizeCallback)
                    }
                    // The remembered callback is passed to a_2.d together with subject, so subject
                    // must be a Modifier2 for this variant.
                    val onPlaced = sizeCallback as Callback1
                    val modifier = androidx.compose.ui.layout.a_2.d(subject as Modifier2, onPlaced)
                    // Box policy with top-start alignment. The true argument here differs from the
                    // false passed to every other box policy in this class.
                    val measurePolicy = BoxLayouts.measurePolicy(Alignments.topStart, true)
                    // The key hash and local map are captured before the node starts, so both
                    // describe this call site and are written onto the node below.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = Modifiers.materialize(modifier, composer)
                    val factory = NodeSetters.nodeFactory
                    // On the first composition inserting is true and a new node is built from the
                    // factory. On later passes the existing node is reused. The setters that
                    // follow must run in the same order whichever path was taken.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeOps.set(measurePolicy, composer, NodeSetters.setMeasurePolicy)
                    ComposeOps.set(localMap, composer, NodeSetters.setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only on insert or when the remembered hash differs,
                    // so an unchanged node skips the update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeKeys.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeOps.set(materialized, composer, NodeSetters.setModifier)
                    (content as ComposableBlock).invoke(composer, 0)
                    // A second slot, read after the content block, holds a StateReadLambda over
                    // the same MutableValue taken from action. The overlay's callback and the size
                    // callback therefore share that one value.
                    var readCallback = composer.rememberedValue()
                    if (readCallback === empty) {
                        readCallback = StateReadLambda(mutableValue, 0)
                        composer.updateRememberedValue(readCallback)
                    }
                    val onDismiss = readCallback as Callback0
                    (extra as OverlayContent).render(onDismiss, composer, 6)
                    // Closes the box node opened by startReusableNode. Anything emitted after this
                    // attaches to the parent instead.
                    composer.endGroup(true)
                } else {
                    // When shouldRun reports nothing to do, the whole group, including its
                    // remembered slots, is left as it was.
                    composer.skipToGroupEnd()
                }
                return Unit.INSTANCE
            }
            1 -> {
                val composerHandle = p1 as ComposerHandle
                // Skips only when the low two bits equal 2 and the composer reports it can skip.
                // Flags 2 with a skipping composer skips, while flags 3 always composes.
                if (((p2 as Number).toInt() and 3) == 2 && (composerHandle as ComposerState).skipping()) {
                    (composerHandle as ComposerState).skipToGroupEnd()
                } else {
                    // The casts follow this variant's field roles: subject holds the list items,
                    // action the close callback, content the selection handler and extra the
                    // Context.
                    val handler = content as SelectionHandler
                    val context = extra as Context
                    val items = subject as ArrayList<*>
                    val onClose = action as Callback0
                    // The ListDialogContent is wrapped by ComposableBlocks.remember under a fixed
                    // group key, then passed to c_2.l with the same composer and the flags 6.
                    com.bumptech.glide.c_2.l(
                        ComposableBlocks.remember(-2058281548, ListDialogContent(items, onClose, handler, context, 0), composerHandle),
                        composerHandle,
                        6
                    )
                }
                return Unit.INSTANCE
            }
            2 -> {
                val composerHandle = p1 as ComposerHandle
                // Same skip rule as variant 1: the low two bits must equal 2 and the composer must
                // be skipping.
                if (((p2 as Number).toInt() and 3) == 2 && (composerHandle as ComposerState).skipping()) {
                    (composerHandle as ComposerState).skipToGroupEnd()
                } else {
                    val block = content as ComposableBlock
                    val actions = action as PageActions
                    val options = extra as PageOptions
                    // Forwards the fields in the order set by the secondary constructor. The flags
                    // 8 are a fixed value, not derived from p2.
                    PurchaseScreen.content(subject as PageState, actions, options, block, composerHandle, 8)
                }
                return Unit.INSTANCE
            }
            // Field roles here: subject is the FestivalLimitConfig, action the close callback,
            // content the buy callback taking the package, and extra the PackageBean. The layout
            // is an outer box holding a background image, a close icon and a column with a price
            // row, timer, buy button and renew note.
            3 -> {
                val composerHandle = p1 as ComposerHandle
                val mask = (p2 as Number).toInt() and 3
                val unit = Unit.INSTANCE
                // Unlike variant 0, the skip is decided inline and returns early, so none of the
                // remembered slots below are read on a skipped pass.
                if (mask == 2) {
                    val skippingComposer = composerHandle as ComposerState
                    if (skippingComposer.skipping()) {
                        skippingComposer.skipToGroupEnd()
                        return unit
                    }
                }
                val root = ComposedModifier.INSTANCE
                // The dialog modifier is built from root with 328f and 516f and the Max intrinsic
                // mode, then given a white background with the rounded shape.
                val dialogModifier = androidx.compose.foundation.layout.a_2.g(
                    androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.n(root, 328f), 516f),
                    IntrinsicSizeMode.Max
                )
                // radius is used for more than the corner. It also sets the spacer heights near
                // the end of the column and the inset value passed for the buy button and renew
                // text, so changing it moves all of them.
                val radius = 24f
                val dialogShape = Shapes.rounded(radius)
                val white = ColorValue.WHITE
                val dialogBackground = androidx.compose.foundation.a_2.b(dialogModifier, white, dialogShape)
                val topStart = Alignments.topStart
                val boxPolicy = BoxLayouts.measurePolicy(topStart, false)
                val composer = composerHandle as ComposerState
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                val materialized = Modifiers.materialize(dialogBackground, composerHandle)
                val factory = NodeSetters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                ComposeOps.set(boxPolicy, composerHandle, setMeasurePolicy)
                val setLocalMap = NodeSetters.setLocalMap
                ComposeOps.set(localMap, composerHandle, setLocalMap)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeKeys.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                ComposeOps.set(materialized, composerHandle, setModifier)
                // boxScope provides the alignment calls used for the close icon and the button
                // label. Those modifiers align against the box that is open when they are used.
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val festival = subject as FestivalLimitConfig
                // The nullable backgroundImage from the dialog config is passed as is. The image
                // is emitted first in the box, so the close icon and column after it draw over it.
                val backgroundPainter = ImagePainters.rememberImage(festival.dialogUiConfig?.backgroundImage, composerHandle)
                val scale = ContentScales.fit
                val imageModifier = ClipModifiers.clip(androidx.compose.foundation.layout.d_2.c(root, 1.0f), Shapes.rounded(radius))
                val center = Alignments.center
                Widgets.image(backgroundPainter, null, imageModifier, center, scale, 0.0f, null, composerHandle, 27696, 96)
                // The close icon area is built from root with 48f and centered, then aligned to
                // the box's top end.
                val closeBox = boxScope.a(
                    androidx.compose.foundation.layout.d_2.q(androidx.compose.foundation.layout.d_2.j(root, 48f), center, 2),
                    Alignments.topEnd
                )
                // spacing is reused for the close icon inset, the gap below the price row and the
                // buy button corner radius.
                val spacing = 12f
                val closePadded = androidx.compose.foundation.layout.a_2.l(closeBox, spacing)
                // The close wrapper is rebuilt only when onClose changes. Otherwise the stored
                // SwitchActionWrapper is reused, so clickable sees a stable instance. The replace
                // group with its fixed key scopes these slots.
                composer.startReplaceGroup(5004770)
                val onClose = action as Callback0
                val closeChanged = composer.changed(onClose)
                var closeClick = composer.rememberedValue()
                val empty = ComposerDefaults.EMPTY
                if (closeChanged || closeClick === empty) {
                    closeClick = SwitchActionWrapper(15, onClose)
                    composer.updateRememberedValue(closeClick)
                }
                val closeAction = closeClick as Callback0
                composer.endGroup(false)
                val closeModifier = ClickModifiers.clickable(closePadded, null, false, closeAction, 5)
                Widgets.image(
                    PainterResources.painterResource(R.drawable.ic_close_round, 0, composerHandle),
                    null, closeModifier, null, null, 0.0f, null, composerHandle, 48, 120
                )
                // The inner column is a second node nested in the box. Its key hash and local map
                // are captured the same way as the box's, and it reuses the setters fetched above.
                val fillSize = androidx.compose.foundation.layout.d_2.b
                val columnPolicy = ColumnLayouts.measurePolicy(Arrangements.top, Alignments.start, composerHandle, 0)
                val columnKeyHash = composer.compoundKeyHash.hashCode()
                val columnLocalMap = composer.currentLocalMap()
                val columnMaterialized = Modifiers.materialize(fillSize, composerHandle)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeOps.set(columnPolicy, composerHandle, setMeasurePolicy)
                ComposeOps.set(columnLocalMap, composerHandle, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    ComposeKeys.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                ComposeOps.set(columnMaterialized, composerHandle, setModifier)
                // Layout weights must be greater than zero. With weight 1.0 and fill true, the
                // spacer takes the column's leftover height, which pushes everything after it
                // toward the bottom of the dialog.
                if (!(1.0f > 0.0)) {
                    Preconditions.requireFailed("invalid weight; must be greater than zero")
                }
                Spacers.spacer(LayoutWeightElement(1.0f, true), composerHandle)
                val rowModifier = androidx.compose.foundation.layout.d_2.c(root, 1.0f)
                // The row is centered on both axes and holds the current price followed by the
                // original price, with a 6f spacer between them.
                val rowPolicy = RowLayouts.measurePolicy(Arrangements.center, Alignments.centerVertically, composerHandle, 54)
                val rowKeyHash = composer.compoundKeyHash.hashCode()
                val rowLocalMap = composer.currentLocalMap()
                val rowMaterialized = Modifiers.materialize(rowModifier, composerHandle)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeOps.set(rowPolicy, composerHandle, setMeasurePolicy)
                ComposeOps.set(rowLocalMap, composerHandle, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    ComposeKeys.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                ComposeOps.set(rowMaterialized, composerHandle, setModifier)
                val bean = extra as PackageBean
                val priceSize = com.bumptech.glide.e_2.J(20)
                val bold = FontWeightValue.BOLD
                // A missing config or color yields an empty string, so ColorParser.parse always
                // gets a non-null input together with its fallback argument. The same pattern
                // repeats for every configurable text color in this branch.
                val priceTextColor = festival.dialogUiConfig?.priceTextColor ?: ""
                val priceColor = Colors.fromArgb(ColorParser.parse(-1, priceTextColor))
                TextComposables.text(
                    bean.priceText, null, priceColor, null, priceSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composerHandle, 1597440, 0, 262058
                )
                Spacers.spacer(androidx.compose.foundation.layout.d_2.n(root, 6f), composerHandle)
                val renewPrice = bean.renewPrice
                // Falls back to the renew price when no original price is set.
                var originPrice = bean.originPrice
                if (originPrice == null) {
                    originPrice = renewPrice
                }
                // The original price is drawn struck through and in normal weight, while the
                // current price above it is bold.
                val lineThrough = TextDecorationValue.LINE_THROUGH
                val originSize = com.bumptech.glide.e_2.J(18)
                val normal = FontWeightValue.NORMAL
                val originPriceTextColor = festival.dialogUiConfig?.originPriceTextColor ?: ""
                TextComposables.text(
                    originPrice, null, Colors.fromArgb(ColorParser.parse(-1, originPriceTextColor)), null, originSize, null,
                    normal, null, 0L, lineThrough, null, 0L, 0, false, 0, 0, null, null, composerHandle, 806903808, 0, 261546
                )
                // Closes the price row, so the spacer and timer that follow are children of the
                // column again.
                composer.endGroup(true)
                Spacers.spacer(androidx.compose.foundation.layout.d_2.d(root, spacing), composerHandle)
                // A live countdown is shown when isMoreThanOneDay is false, and a static period
                // text otherwise. Each branch opens its own replace group key, so switching
                // between them discards the other branch's slots.
                val moreThanOneDay = festival.isMoreThanOneDay
                val centered = Alignments.centered
                if (!moreThanOneDay) {
                    composer.startReplaceGroup(-172605356)
                    composer.startReplaceGroup(1849434622)
                    // remainingTime is read only when the slot is empty. Once the countdown has
                    // started, later changes to festival.remainingTime do not reset it.
                    var remainingValue = composer.rememberedValue()
                    if (remainingValue === empty) {
                        val remainingTime = festival.remainingTime
                        remainingValue = MutableLongValue(remainingTime)
                        composer.updateRememberedValue(remainingValue)
                    }
                    val remainingState = remainingValue as LongValueState
                    composer.endGroup(false)
                    composer.startReplaceGroup(-1633490746)
                    // The SecondCountdownJob is rebuilt when onClose changes. It receives the same
                    // remainingState that the countdown widget reads below.
                    val closeChangedForTimer = composer.changed(onClose)
                    var countdownJob = composer.rememberedValue()
                    if (closeChangedForTimer || countdownJob === empty) {
                        countdownJob = SecondCountdownJob(onClose, remainingState, null)
                        composer.updateRememberedValue(countdownJob)
                    }
                    val countdownEffect = countdownJob as Callback2
                    composer.endGroup(false)
                    // The effect is launched with the constant unit as its key.
                    ComposeOps.launchEffect(unit, composerHandle, countdownEffect)
                    val timerModifier = androidx.compose.foundation.layout.d_2.q(
                        androidx.compose.foundation.layout.d_2.c(root, 1.0f), centered, 2
                    )
                    // Negative remaining values are clamped before display, then the Long is
                    // narrowed to Int. For example, -5 becomes 0, while 125 stays 125.
                    val remaining = (remainingState as MutableLongValue).currentLong()
                    val remainingClamped = (if (remaining < 0L) 0L else remaining).toInt()
                    val timingTextColor = festival.dialogUiConfig?.timingTextColor ?: ""
                    val timingColor = Colors.fromArgb(ColorParser.parse(-1, timingTextColor))
                    // Without a configured list, the timer background falls back to two BLACK
                    // entries.
                    val timingBackgroundColors = festival.dialogUiConfig?.timingBackgroundColorListForCompose ?: run {
                        val defaultColors = arrayOfNulls<ColorValue>(2)
                        val black = ColorValue.BLACK
                        defaultColors[0] = ColorValue(black)
                        defaultColors[1] = ColorValue(black)
                        com.bumptech.glide.e_2.N(defaultColors)
                    }
                    // The direction defaults to HORIZONTAL's value when the config does not
                    // provide one.
                    val timingBackgroundColorDirection = festival.dialogUiConfig?.timingBackgroundColorDirection
                        ?: GradientDirection.HORIZONTAL.value
                    Widgets.countdown(
                        timerModifier, remainingClamped,
                        CountDownConfig(24, 46, timingColor, 8, timingBackgroundColors, timingBackgroundColorDirection, 12),
                        composerHandle, 6
                    )
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(-171034679)
                    // The period text comes from the current ProductConfigProvider config, not
                    // from subject. When that config or its timeFromStartToEnd is null, nothing is
                    // drawn, but the replace group is still closed.
                    val limitConfig = ProductConfigProvider.current().festivalLimitConfig()
                    val timeFromStartToEnd = limitConfig?.timeFromStartToEnd
                    if (timeFromStartToEnd != null) {
                        val periodSize = com.bumptech.glide.e_2.J(14)
                        val medium = FontWeightValue.MEDIUM
                        val timingTextColor = festival.dialogUiConfig?.timingTextColor ?: ""
                        val periodColor = Colors.fromArgb(ColorParser.parse(-1, timingTextColor))
                        TextComposables.text(
                            timeFromStartToEnd,
                            androidx.compose.foundation.layout.d_2.q(androidx.compose.foundation.layout.d_2.c(root, 1.0f), centered, 2),
                            periodColor, null, periodSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composerHandle, 1597488, 0, 262056
                        )
                    }
                    composer.endGroup(false)
                }
                Spacers.spacer(androidx.compose.foundation.layout.d_2.d(root, radius), composerHandle)
                val buttonModifier = androidx.compose.foundation.layout.d_2.d(
                    androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.c(root, 1.0f), radius, 0.0f, 2),
                    52f
                )
                composer.startReplaceGroup(-1633490746)
                val onBuy = content as Callback1
                // Uses `or` rather than `||`, so both checks run on every pass and the composer
                // reads its change slots in the same order. The BuyClickAction is rebuilt when
                // either the buy callback or the bean instance changes.
                val buyChanged = composer.changed(onBuy) or composer.changedInstance(bean)
                var buyClick = composer.rememberedValue()
                if (buyChanged || buyClick === empty) {
                    buyClick = BuyClickAction(onBuy, bean, 0)
                    composer.updateRememberedValue(buyClick)
                }
                val buyAction = buyClick as Callback0
                composer.endGroup(false)
                // clickable is applied first, and any background chosen below is layered onto that
                // modifier.
                var buttonBackground = ClickModifiers.clickable(buttonModifier, null, false, buyAction, 5)
                val buttonConfig = festival.dialogUiConfig
                // The background depends on the list size. One color gives a solid fill. Two or
                // more give a gradient, vertical only when the direction equals VERTICAL's value,
                // so three colors with HORIZONTAL give a horizontal one. An empty list gives a
                // white fill. A null config or null list leaves only the clickable modifier.
                if (buttonConfig != null) {
                    val bgColorListForCompose = buttonConfig.bgColorListForCompose
                    if (bgColorListForCompose != null) {
                        val styled: Modifier2?
                        if (bgColorListForCompose.size == 1) {
                            styled = androidx.compose.foundation.a_2.b(
                                buttonBackground,
                                (CollectionUtils.first(bgColorListForCompose) as ColorValue).value,
                                Shapes.rounded(spacing)
                            )
                        } else if (bgColorListForCompose.size > 1) {
                            val directionConfig = festival.dialogUiConfig!!
                            if (directionConfig.buttonBackgroundColorDirection == GradientDirection.VERTICAL.value) {
                                styled = androidx.compose.foundation.a_2.a(
                                    buttonBackground, Gradients.vertical(bgColorListForCompose), Shapes.rounded(spacing), 4
                                )
                            } else {
                                styled = androidx.compose.foundation.a_2.a(
                                    buttonBackground, Gradients.horizontal(bgColorListForCompose), Shapes.rounded(spacing), 4
                                )
                            }
                        } else {
                            styled = androidx.compose.foundation.a_2.b(buttonBackground, white, Shapes.rounded(spacing))
                        }
                        if (styled != null) {
                            buttonBackground = styled
                        }
                    }
                }
                // The button is its own box node, so the label can be centered inside it through
                // boxScope.
                val buttonPolicy = BoxLayouts.measurePolicy(topStart, false)
                val buttonKeyHash = composer.compoundKeyHash.hashCode()
                val buttonLocalMap = composer.currentLocalMap()
                val buttonMaterialized = Modifiers.materialize(buttonBackground, composerHandle)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeOps.set(buttonPolicy, composerHandle, setMeasurePolicy)
                ComposeOps.set(buttonLocalMap, composerHandle, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != buttonKeyHash) {
                    ComposeKeys.updateKeyHash(buttonKeyHash, composer, buttonKeyHash, setKeyHash)
                }
                ComposeOps.set(buttonMaterialized, composerHandle, setModifier)
                val buttonText = StringResources.string(composerHandle, R.string.get_now)
                val buttonSize = com.bumptech.glide.e_2.J(16)
                val buttonTextColor = festival.dialogUiConfig?.buttonTextColor ?: ""
                // The button text color is parsed with a different fallback argument from the
                // other text colors in this dialog.
                val buttonColor = Colors.fromArgb(ColorParser.parse(-16777216, buttonTextColor))
                TextComposables.text(
                    buttonText, boxScope.a(androidx.compose.foundation.layout.d_2.q(root, centered, 2), centered), buttonColor,
                    null, buttonSize, null, bold, null, 0L, null, TextAlignValue(3), 0L, 0, false, 0, 0, null, null,
                    composerHandle, 1597440, 0, 261032
                )
                // Closes the button box, returning to the column for the renew note.
                composer.endGroup(true)
                Spacers.spacer(androidx.compose.foundation.layout.d_2.d(root, 10f), composerHandle)
                // The renew note formats the raw renewPrice, not the originPrice fallback computed
                // above.
                val renewText = StringResources.formatted(R.string.then_auto_renew_price, arrayOf<Any?>(renewPrice), composerHandle)
                val renewSize = com.bumptech.glide.e_2.J(13)
                val autoRenewPriceTextColor = festival.dialogUiConfig?.autoRenewPriceTextColor ?: ""
                val renewColor = Colors.fromArgb(ColorParser.parse(-1, autoRenewPriceTextColor))
                TextComposables.text(
                    renewText,
                    androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.q(androidx.compose.foundation.layout.d_2.c(root, 1.0f), centered, 2),
                        radius, 0.0f, 2
                    ),
                    renewColor, null, renewSize, null, normal, null, 0L, null, TextAlignValue(3), 0L, 0, false, 0, 0,
                    null, null, composerHandle, 1597488, 0, 261032
                )
                Spacers.spacer(androidx.compose.foundation.layout.d_2.d(root, radius), composerHandle)
                // These two closes end the column and then the outer box, in reverse of the order
                // they were opened. This branch opens four nodes and closes four.
                composer.endGroup(true)
                composer.endGroup(true)
                return unit
            }
            else -> {
                // The retain-offer card, used for every variant outside 0 to 3. Field roles:
                // subject is the close callback, action the PackageBean, content the buy callback,
                // and extra a VipViewModel2 read once for the countdown start.
                val composerHandle = p1 as ComposerHandle
                val mask = (p2 as Number).toInt() and 3
                val unit = Unit.INSTANCE
                if (mask == 2) {
                    val skippingComposer = composerHandle as ComposerState
                    if (skippingComposer.skipping()) {
                        skippingComposer.skipToGroupEnd()
                        return unit
                    }
                }
                val root = ComposedModifier.INSTANCE
                val margin = 16f
                // The outer box modifier is built from root with the margin values and 100f
                // through a_2.p. Everything else in this branch is drawn inside that box.
                val outerModifier = androidx.compose.foundation.layout.a_2.p(root, margin, 0.0f, margin, 100f, 2)
                val topStart = Alignments.topStart
                val boxPolicy = BoxLayouts.measurePolicy(topStart, false)
                val composer = composerHandle as ComposerState
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                val materialized = Modifiers.materialize(outerModifier, composer)
                val factory = NodeSetters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                ComposeOps.set(boxPolicy, composer, setMeasurePolicy)
                val setLocalMap = NodeSetters.setLocalMap
                ComposeOps.set(localMap, composer, setLocalMap)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeKeys.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                ComposeOps.set(materialized, composer, setModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                // The card column gets its vertical gradient and rounded shape here. The banner
                // image and close icon are emitted after the card in the same box, so they draw
                // above it.
                val cardModifier = androidx.compose.foundation.layout.a_2.p(root, 0.0f, 163f, 0.0f, 0.0f, 13)
                val cardColors = arrayOfNulls<ColorValue>(2)
                val cardTopColor = Colors.fromLong(4294137725L)
                cardColors[0] = ColorValue(cardTopColor)
                val cardBottomColor = Colors.fromLong(4285140599L)
                cardColors[1] = ColorValue(cardBottomColor)
                val cardBrush = Gradients.vertical(com.bumptech.glide.e_2.N(cardColors))
                val corner = 24f
                val cardBackground = androidx.compose.foundation.a_2.a(cardModifier, cardBrush, Shapes.rounded(corner), 4)
                val top = Arrangements.top
                val start = Alignments.start
                val columnPolicy = ColumnLayouts.measurePolicy(top, start, composer, 0)
                val columnKeyHash = composer.compoundKeyHash.hashCode()
                val columnLocalMap = composer.currentLocalMap()
                val columnMaterialized = Modifiers.materialize(cardBackground, composer)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeOps.set(columnPolicy, composer, setMeasurePolicy)
                ComposeOps.set(columnLocalMap, composer, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    ComposeKeys.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                ComposeOps.set(columnMaterialized, composer, setModifier)
                // A fixed 92f spacer opens the card before the header row.
                Spacers.spacer(androidx.compose.foundation.layout.d_2.d(root, 92f), composer)
                val headerModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.d_2.c(root, 1.0f), 34f, 0.0f, 2
                )
                // The header row holds a 28f empty box and then the title with weight 1, so the
                // title takes the remaining width and is centered in it.
                val headerPolicy = RowLayouts.measurePolicy(Arrangements.center, Alignments.top, composer, 6)
                val headerKeyHash = composer.compoundKeyHash.hashCode()
                val headerLocalMap = composer.currentLocalMap()
                val headerMaterialized = Modifiers.materialize(headerModifier, composer)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeOps.set(headerPolicy, composer, setMeasurePolicy)
                ComposeOps.set(headerLocalMap, composer, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                    ComposeKeys.updateKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
                }
                ComposeOps.set(headerMaterialized, composer, setModifier)
                BoxLayouts.emptyBox(androidx.compose.foundation.layout.d_2.n(root, 28f), composer, 6)
                val title = StringResources.string(composer, R.string.fantastic_discount)
                val titleSize = com.bumptech.glide.e_2.J(17)
                val bold = FontWeightValue.BOLD
                val white = ColorValue.WHITE
                val titleModifier = androidx.compose.foundation.layout.a_2.p(root, 0.0f, 2f, 0.0f, 0.0f, 13)
                val centered = Alignments.centered
                TextComposables.text(
                    title, RowWeights.weight(androidx.compose.foundation.layout.d_2.q(titleModifier, centered, 2), 1.0f), white,
                    null, titleSize, null, bold, null, 0L, null, TextAlignValue.center(), 0L, 0, false, 0, 0, null, null,
                    composer, 1597824, 0, 261032
                )
                composer.endGroup(true)
                val discountArgs = arrayOfNulls<Any>(1)
                // action must be a PackageBean whose discountText is set. `!!` throws
                // NullPointerException when it is null, so this branch cannot render without a
                // discount.
                val bean = action as PackageBean
                discountArgs[0] = bean.discountText!!
                val discountText = StringResources.formatted(R.string.xx_off_single_line, discountArgs, composer)
                val discountSize = com.bumptech.glide.e_2.J(50)
                val heavy = FontWeightValue.BLACK
                val defaultStyle: Any? = TextStyleValue.DEFAULT
                val discountColors = arrayOfNulls<ColorValue>(2)
                val discountTopColor = Colors.fromLong(4294960384L)
                discountColors[0] = ColorValue(discountTopColor)
                val discountBottomColor = Colors.fromLong(4293370368L)
                discountColors[1] = ColorValue(discountBottomColor)
                val discountBrush = Gradients.vertical(com.bumptech.glide.e_2.N(discountColors))
                val fontStyle = FontStyleValue(1)
                // The discount text is colored by the gradient brush inside discountStyle. For
                // that reason the color argument below is 0L and the style is passed near the end.
                val discountStyle = TextStyleValue(discountBrush, fontStyle, 33554414)
                TextComposables.text(
                    discountText,
                    androidx.compose.foundation.layout.d_2.q(
                        androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.c(root, 1.0f), margin, 0.0f, 2),
                        centered, 2
                    ),
                    0L, null, discountSize, null, heavy, null, 0L, null, TextAlignValue.center(), 0L, 0, false, 0, 0,
                    null, discountStyle, composer, 1597488, 0, 129964
                )
                val small = 12f
                Spacers.spacer(androidx.compose.foundation.layout.d_2.d(root, small), composer)
                // The timer area is a nested column with its own rounded fill. It holds the
                // countdown row and, further down, the features layout.
                val timerBoxModifier = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.a_2.n(root, corner, 0.0f, 2), Colors.fromArgb(872415231), Shapes.rounded(small)
                )
                val timerColumnPolicy = ColumnLayouts.measurePolicy(top, start, composer, 0)
                val timerColumnKeyHash = composer.compoundKeyHash.hashCode()
                val timerColumnLocalMap = composer.currentLocalMap()
                val timerColumnMaterialized = Modifiers.materialize(timerBoxModifier, composer)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeOps.set(timerColumnPolicy, composer, setMeasurePolicy)
                ComposeOps.set(timerColumnLocalMap, composer, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != timerColumnKeyHash) {
                    ComposeKeys.updateKeyHash(timerColumnKeyHash, composer, timerColumnKeyHash, setKeyHash)
                }
                ComposeOps.set(timerColumnMaterialized, composer, setModifier)
                val timerRowModifier = androidx.compose.foundation.layout.a_2.m(root, small, 8f)
                val bottom = Alignments.bottom
                // The sale-ends label takes weight 1, so the countdown digits sit at the row's
                // end. The row's bottom alignment lines up their baselines' boxes along the
                // bottom.
                val timerRowPolicy = RowLayouts.measurePolicy(Arrangements.start, bottom, composer, 48)
                val timerRowKeyHash = composer.compoundKeyHash.hashCode()
                val timerRowLocalMap = composer.currentLocalMap()
                val timerRowMaterialized = Modifiers.materialize(timerRowModifier, composer)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeOps.set(timerRowPolicy, composer, setMeasurePolicy)
                ComposeOps.set(timerRowLocalMap, composer, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != timerRowKeyHash) {
                    ComposeKeys.updateKeyHash(timerRowKeyHash, composer, timerRowKeyHash, setKeyHash)
                }
                ComposeOps.set(timerRowMaterialized, composer, setModifier)
                val saleEndsText = StringResources.string(composer, R.string.sale_ends_in)
                val saleEndsSize = com.bumptech.glide.e_2.J(12)
                val medium = FontWeightValue.MEDIUM
                TextComposables.text(
                    saleEndsText, RowWeights.weight(root, 1.0f), white, null, saleEndsSize, null, medium, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 262056
                )
                val gap = 4f
                Spacers.spacer(androidx.compose.foundation.layout.d_2.n(root, gap), composer)
                composer.startReplaceGroup(1849434622)
                var secondsValue = composer.rememberedValue()
                val empty = ComposerDefaults.EMPTY
                // The starting seconds are computed once, when the slot is empty. With a positive
                // retainTimestamp, the difference to now is narrowed to Int and divided by 1000
                // before being subtracted from 90. For example, a timestamp 30000 ms ahead gives
                // 90 - 30 = 60. A timestamp of zero or less starts at 0.
                if (secondsValue === empty) {
                    val retainTimestamp = (extra as VipViewModel2).retainTimestamp
                    val initialSeconds = if (retainTimestamp > 0L) 90 - (retainTimestamp - System.currentTimeMillis()).toInt() / 1000 else 0
                    val createdSeconds = MutableIntValue(initialSeconds)
                    composer.updateRememberedValue(createdSeconds)
                    secondsValue = createdSeconds
                }
                val secondsState = secondsValue as IntValueState
                composer.endGroup(false)
                composer.startReplaceGroup(-1633490746)
                val onClose = subject as Callback0
                // The RetainCountdownJob is rebuilt when onClose changes and shares secondsState
                // with the digits shown below. The effect is keyed on the constant unit.
                val closeChangedForTimer = composer.changed(onClose)
                var countdownJob = composer.rememberedValue()
                if (closeChangedForTimer || countdownJob === empty) {
                    countdownJob = RetainCountdownJob(onClose, secondsState, null)
                    composer.updateRememberedValue(countdownJob)
                }
                val countdownEffect = countdownJob as Callback2
                composer.endGroup(false)
                ComposeOps.launchEffect(unit, composer, countdownEffect)
                // The digits read the current int each pass, so what they show follows the value
                // held in secondsState.
                CountdownDigits.show((secondsState as MutableIntValue).currentInt(), 6, composer)
                // Closes the timer row. The features layout below is a child of the timer column.
                composer.endGroup(true)
                // The features modifier is full width with a white rounded fill, plus a border
                // built from gap, a fixed color and the same rounded shape.
                val featuresModifier = BorderModifiers.border(
                    androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c(root, 1.0f), white, Shapes.rounded(small)),
                    gap, Colors.fromLong(4294962636L), Shapes.rounded(small)
                )
                composer.startReplaceGroup(-1003410150)
                composer.startReplaceGroup(212064437)
                composer.endGroup(false)
                // The constraint layout state comes from several remembered slots that must keep
                // this order: a measurer built from the current density, a scope, a remeasure flag
                // starting false, a set holder over the scope, and an invalidation value holding
                // unit. Each is created only on the first pass.
                val density = composer.consume(LocalProviders.density) as DensityValue
                var measurerValue = composer.rememberedValue()
                if (measurerValue === empty) {
                    measurerValue = ConstraintMeasurer(density)
                    composer.updateRememberedValue(measurerValue)
                }
                val measurer = measurerValue as ConstraintMeasurer
                var scopeValue = composer.rememberedValue()
                if (scopeValue === empty) {
                    scopeValue = ConstraintScope()
                    composer.updateRememberedValue(scopeValue)
                }
                val constraintScope = scopeValue as ConstraintScope
                var flagValue = composer.rememberedValue()
                if (flagValue === empty) {
                    flagValue = ComposeOps.mutableValueOf(false)
                    composer.updateRememberedValue(flagValue)
                }
                val remeasureFlag = flagValue as MutableValue
                var holderValue = composer.rememberedValue()
                if (holderValue === empty) {
                    holderValue = ConstraintSetHolder(constraintScope)
                    composer.updateRememberedValue(holderValue)
                }
                val setHolder = holderValue as ConstraintSetHolder
                var invalidationValue = composer.rememberedValue()
                if (invalidationValue === empty) {
                    val policy = StateMarker.POLICY
                    val createdInvalidation = SnapshotValue(unit, policy)
                    composer.updateRememberedValue(createdInvalidation)
                    invalidationValue = createdInvalidation
                }
                val invalidation = invalidationValue as MutableValue
                // The measure policy is rebuilt when the measurer instance changes. changedInt
                // gets the same constant 257 on every pass. The policy, the invalidate lambda and
                // the content share the same flag, holder and invalidation value.
                val measurerChanged = composer.changedInstance(measurer) or composer.changedInt(257)
                var policyValue = composer.rememberedValue()
                if (measurerChanged || policyValue === empty) {
                    policyValue = MeasurePolicyLambda(invalidation, measurer, setHolder, remeasureFlag, 12)
                    composer.updateRememberedValue(policyValue)
                }
                val constraintPolicy = policyValue as MeasurePolicyBase
                var invalidateValue = composer.rememberedValue()
                if (invalidateValue === empty) {
                    invalidateValue = InvalidationLambda(remeasureFlag, setHolder, 13)
                    composer.updateRememberedValue(invalidateValue)
                }
                val onInvalidate = invalidateValue as Callback0
                val measurerInstanceChanged = composer.changedInstance(measurer)
                var semanticsValue = composer.rememberedValue()
                // The semantics callback wraps the measurer and is rebuilt only when the measurer
                // instance changes.
                if (measurerInstanceChanged || semanticsValue === empty) {
                    semanticsValue = DispatchLambda(measurer, 12)
                    composer.updateRememberedValue(semanticsValue)
                }
                // The content is a remembered BannerContentLambda given the invalidation value,
                // scope, invalidate callback and bean. The rows it draws therefore come from the
                // same package as the price texts.
                LayoutComposables.layout(
                    SemanticsModifiers.semantics(featuresModifier, false, semanticsValue as Callback1),
                    ComposableBlocks.remember(1200550679, BannerContentLambda(invalidation, constraintScope, onInvalidate, bean, 5), composer),
                    constraintPolicy, composer, 48
                )
                // Closes the constraint layout's replace group, then the timer column node.
                composer.endGroup(false)
                composer.endGroup(true)
                // buyText comes from a_2.k, given root, 14, the get_now string id and the
                // composer.
                val buyText = com.tradplus.ads.common.serialization.parser.deserializer.a_2.k(root, 14, composer, R.string.get_now, composer)
                val buySize = com.bumptech.glide.e_2.J(16)
                val black = ColorValue.BLACK
                composer.startReplaceGroup(5004770)
                // The buy wrapper is rebuilt only when the buy callback changes, under the same
                // fixed group key used for both close wrappers.
                val onBuy = content as Callback0
                val buyChanged = composer.changed(onBuy)
                var buyClick = composer.rememberedValue()
                if (buyChanged || buyClick === empty) {
                    buyClick = SwitchActionWrapper(18, onBuy)
                    composer.updateRememberedValue(buyClick)
                }
                val buyAction = buyClick as Callback0
                composer.endGroup(false)
                // clickable is the first modifier in the chain, and the width, inset, gradient,
                // alignment and margin modifiers are all layered after it.
                val buyModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.d_2.c(ClickModifiers.clickable(root, null, false, buyAction, 7), 1.0f),
                    corner, 0.0f, 2
                )
                val buyColors = arrayOfNulls<ColorValue>(2)
                val buyTopColor = Colors.fromLong(4294952960L)
                buyColors[0] = ColorValue(buyTopColor)
                val buyBottomColor = Colors.fromLong(4293362432L)
                buyColors[1] = ColorValue(buyBottomColor)
                TextComposables.text(
                    buyText,
                    androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.d_2.q(
                            androidx.compose.foundation.a_2.a(
                                buyModifier, Gradients.vertical(com.bumptech.glide.e_2.N(buyColors)), Shapes.rounded(small), 4
                            ),
                            centered, 2
                        ),
                        margin
                    ),
                    black, null, buySize, null, medium, null, 0L, null, TextAlignValue.center(), 0L, 0, false, 0, 0,
                    null, null, composer, 1597824, 0, 261032
                )
                Spacers.spacer(androidx.compose.foundation.layout.d_2.d(root, 10f), composer)
                // The renew note here formats bean.renewPrice directly, with no fallback to
                // another price.
                val renewText = StringResources.formatted(R.string.then_auto_renew_price, arrayOf<Any?>(bean.renewPrice), composer)
                val renewSize = com.bumptech.glide.e_2.J(12)
                val normal = FontWeightValue.NORMAL
                val renewColor = Colors.fromLong(2164260863L)
                TextComposables.text(
                    renewText,
                    androidx.compose.foundation.layout.d_2.q(
                        androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.c(root, 1.0f), corner, 0.0f, 2),
                        centered, 2
                    ),
                    renewColor, null, renewSize, null, normal, null, 0L, null, TextAlignValue.center(), 0L, 0, false, 0, 0,
                    null, null, composer, 1597872, 0, 261032
                )
                Spacers.spacer(androidx.compose.foundation.layout.d_2.d(root, corner), composer)
                // Closes the card column. The banner and close icon after it are direct children
                // of the outer box.
                composer.endGroup(true)
                // The banner image is emitted after the card, so it draws on top of it, aligned to
                // the box's top start at full width.
                val bannerModifier = boxScope.a(
                    androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.d_2.f(root, 0.0f, 294f, 1), 1.0f),
                    topStart
                )
                Widgets.image(
                    PainterResources.painterResource(R.drawable.bg_vip_retain_v1, 0, composer), null, bannerModifier, null,
                    ContentScales.fit, 0.0f, null, composer, 24624, 104
                )
                val closeIcon = PainterResources.painterResource(R.drawable.ic_vip_retain_close, 0, composer)
                composer.startReplaceGroup(5004770)
                val closeChanged = composer.changed(onClose)
                var closeClick = composer.rememberedValue()
                if (closeChanged || closeClick === empty) {
                    closeClick = SwitchActionWrapper(19, onClose)
                    composer.updateRememberedValue(closeClick)
                }
                val closeAction = closeClick as Callback0
                composer.endGroup(false)
                // The close area is clickable first, then built up with the 115f value and corner
                // and aligned to the box's top end. Its SwitchActionWrapper is rebuilt only when
                // onClose changes.
                val closeModifier = boxScope.a(
                    androidx.compose.foundation.layout.d_2.j(
                        androidx.compose.foundation.layout.a_2.p(
                            ClickModifiers.clickable(root, null, false, closeAction, 5), 0.0f, 115f, 0.0f, 0.0f, 13
                        ),
                        corner
                    ),
                    Alignments.topEnd
                )
                val closeTint = Colors.fromLong(4286611072L)
                // The close icon is tinted through a TintFilter built from a fixed color.
                Widgets.image(closeIcon, null, closeModifier, null, null, 0.0f, TintFilter(closeTint, 5), composer, 1572912, 56)
                // Closes the outer box. This branch opens five nodes and closes five, each in
                // reverse order of opening.
                composer.endGroup(true)
                return unit
            }
        }
    }
}
