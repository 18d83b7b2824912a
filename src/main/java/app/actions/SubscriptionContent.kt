/*
 * Packs several unrelated composable bodies into one two-argument function object: the caller
 * fixes three untyped captures and a switchIndex at construction, and each invoke with a composer
 * and a changed-flags number runs the body that switchIndex picks. Every body casts the captures
 * to the types it needs, so a capture of the wrong type fails with ClassCastException only when
 * that body runs. All bodies but the one for index 8 first test whether they may skip, then either
 * skip to the group end or emit layout nodes through a fixed sequence of start, create-or-reuse,
 * set properties, emit children and end calls on the ComposerImpl. Callbacks handed to children
 * are held in the composer's remembered slots and rebuilt only when their inputs change, and
 * several bodies forward to other composables built from ScreenContentLambda.
 */
package app.actions

import app.ui2.ContextCallbackAction
import android.content.Context
import billing.PackageBean
import brush.Brushes
import buttons.AppButtons
import callbacks.ActionWrapper
import composition.CompositeKeys
import app.activity.ScreenContentLambda
import app.ui3.CommonDialogInfo
import dialogs.DialogAction
import app.ui3.EnergeticInfo
import font.FontWeight
import gesture.Clickables
import graphics.Color
import graphics.Colors
import handlers.IndexedAction
import lambda.ComposableLambda
import app.ui4.ComposeUiHelpers
import layout.Arrangements
import layout.BoxLayout
import layout.ColumnLayout
import app.ui.common.ResultKt
import lists.ProductLists
import material.ButtonColors
import material.ButtonElevation
import material.Buttons
import material.ColorScheme
import material.ColorSchemes
import material.ContentInsets
import material.Texts
import media.PreviewData
import node.NodeSetters
import offers.PainterResources
import positioning.PositionCallback
import resources.UiResources
import runtime.ComposeState
import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerImpl
import runtime.ComposerKt
import scopes.ContentScope
import shape.RoundedCornerShape
import style.TextAlign
import style.TextDecoration
import app.darktheme.DownloaderColorScheme
import theme.ThemePalette
import tokens.ButtonElevationTokens
import tokens.FilledButtonTokens
import app.vip.VipProductTracker
import lanrimex.twitter.videoindir.savegif.twdown.R
import app.storage.Alignments
import app.ads.ComposedModifier
import app.storage.Modifier
import app.ads.Modifier2
import widgets.SheetWidgets

/**
 * The captures are stored as Any?, so casts to function types such as () -> Unit and (Any?) ->
 * Unit are unchecked. Only the function interface is checked at runtime, not the erased parameter
 * and return types, and the annotation silences those warnings.
 */
@Suppress("UNCHECKED_CAST")
class SubscriptionContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val switchIndex: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Alternate argument order: the second parameter lands in third and the third lands in second,
     * so a call with (x, g, y, n) stores first = x, second = y, third = g. The Function0 and
     * Function parameter types give this overload a JVM signature distinct from the primary
     * constructor.
     */
    constructor(first: Any?, third: Function0<*>, second: Function<*>, switchIndex: Int) :
        this(first, second, third, switchIndex)

    /**
     * Another order: the leading Function0 becomes third and the next two become first and second.
     * Example: SubscriptionContent(f, s, g, 11) stores first = s, second = g, third = f, which
     * matches how the fallback body reads them.
     */
    constructor(third: Function0<*>, first: Any?, second: Any?, switchIndex: Int) :
        this(first, second, third, switchIndex)

    /**
     * composerArg must be a Composer backed by ComposerImpl and changedArg a Number, because every
     * branch casts them unconditionally. Only the two low bits of changedArg are ever read.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Any switchIndex outside 0..10, negative values included, falls through to the else body.
        when (switchIndex) {
            // Worked example of the skip test used by this and most other branches: changedArg 6
            // gives 6 and 3 = 2, so the body is skipped when the composer is skipping; changedArg
            // 1 or 3 gives a value other than 2, so the body runs even if skipping is possible.
            0 -> {
                val composer = composerArg as Composer
                // Skip when nothing changed and the composer allows skipping
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    // On this path none of the captures are cast, so a capture of the wrong type
                    // goes unnoticed until the body actually runs.
                    composer.skipToGroupEnd()
                } else {
                    // base is the starting modifier reused by every chain in this body, spacers
                    // included, so each chain is built on its own and does not extend the card's
                    // chain.
                    val base = Modifier2.INSTANCE
                    val fullWidth = androidx.compose.foundation.layout.d_2.c(base, 1.0f)
                    val gradientColors = arrayOf(Color(Colors.fromArgb(4294175487L)), Color(Color.Transparent))
                    // The gradient brush and a RoundedCornerShape with radius 16f are combined
                    // with fullWidth here; the trailing 4 is passed through unchanged.
                    val background = androidx.compose.foundation.a_2.a(
                        fullWidth, Brushes.linear(com.bumptech.glide.e_2.N(gradientColors)),
                        RoundedCornerShape.create(16f), 4
                    )
                    // The 24f value is used twice: as the inset applied to background and later as
                    // the height of the spacer above the button, so changing it moves both.
                    val padding = 24f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.l(background, padding)
                    val centerHorizontally = Alignments.CenterHorizontally
                    // The column uses Top arrangement with CenterHorizontally alignment; the
                    // trailing 48 is passed through to columnMeasurePolicy unchanged.
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Top, centerHorizontally, composer, 48)
                    val composerImpl = composer as ComposerImpl
                    // The key hash comes from compositionId.hashCode(), unlike index 1, which asks
                    // ComposerKt.currentCompositeKeyHash; it is compared with the remembered value
                    // below to decide whether it must be applied again.
                    val keyHash = composerImpl.compositionId.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    // materialize turns paddedModifier into the value stored on the node by
                    // SetModifier below; it is computed before the node is started.
                    val columnModifier = ComposedModifier.materialize(paddedModifier, composer)
                    val constructor = NodeSetters.Constructor
                    // Node emission follows a fixed order: startReusableNode, then createNode
                    // while inserting or useNode when recomposing, then the setters, then the
                    // children, and finally end(true). Dropping or reordering any of these calls
                    // leaves the composer's group stack unbalanced.
                    composerImpl.startReusableNode()
                    // inserting is true when this position is composed for the first time, so a
                    // new node is built from the constructor; otherwise the existing node is
                    // reused and only updated.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    // Measure policy and composition-local map are written on every pass, unlike
                    // the key hash, which is guarded below.
                    ComposerKt.setValue(columnPolicy, composer, NodeSetters.SetMeasurePolicy)
                    ComposerKt.setValue(localMap, composer, NodeSetters.SetCompositionLocalMap)
                    val setKeyHash = NodeSetters.SetCompositeKeyHash
                    // The key hash is applied only on insertion or when it differs from the
                    // remembered one. Example: recomposing with the same compositionId yields the
                    // same hashCode, so applyKeyHash is skipped.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        CompositeKeys.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposerKt.setValue(columnModifier, composer, NodeSetters.SetModifier)
                    // Title, plan line and renewal line are three separate Text nodes, stacked in
                    // the column in the order they are emitted.
                    val title = UiResources.stringResource(composer, R.string.upgrade_successful)
                    val black = Color.Black
                    val bold = FontWeight.Bold
                    Texts.Text(
                        title, null, black, null, com.bumptech.glide.e_2.J(17), null, bold, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 1597824, 0, 262058
                    )
                    ResultKt.spacer(androidx.compose.foundation.layout.d_2.d(base, 6f), composer)
                    // first must be a String: it is the single format argument of
                    // new_plan_subscription, so a non-String capture throws ClassCastException
                    // here rather than at construction.
                    val planText = UiResources.formatStringResource(
                        R.string.new_plan_subscription, arrayOf<Any?>(first as String), composer
                    )
                    val subtitleColor = ThemePalette.subtitleColor
                    Texts.Text(
                        planText, null, subtitleColor, null, com.bumptech.glide.e_2.J(13), null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122
                    )
                    // second must also be a String and feeds next_renewal_date in the same way;
                    // both subtitle lines share subtitleColor and size 13.
                    Texts.Text(
                        UiResources.formatStringResource(R.string.next_renewal_date, arrayOf<Any?>(second as String), composer),
                        null, subtitleColor, null, com.bumptech.glide.e_2.J(13), null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 24576, 0, 262122
                    )
                    ResultKt.spacer(androidx.compose.foundation.layout.d_2.d(base, padding), composer)
                    val gotIt = UiResources.stringResource(composer, R.string.got_it)
                    val buttonTextSize = com.bumptech.glide.e_2.J(16)
                    // third must be a () -> Unit and is handed to the button directly as its click
                    // action, with no remembered wrapper around it as other bodies use.
                    AppButtons.ActionButton(
                        null, gotIt, null, Colors.fromArgb(4284754613L), 0L, null, 0L, 48f, buttonTextSize, null, 0L,
                        third as () -> Unit, composer, 113249280, 0, 3701
                    )
                    // Closes the node opened by startReusableNode; every Text, spacer and button
                    // emitted in between becomes a child of the column.
                    composerImpl.end(true)
                }
            }
            // Wraps a single child in a box: first must be PreviewData, second a one-argument
            // callback and third a () -> Unit, and all three are passed together to c_2.b.
            1 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.n(Modifier2.INSTANCE, 24f, 0.0f, 2)
                    val boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.TopStart, false)
                    // This body takes the key hash from ComposerKt.currentCompositeKeyHash instead
                    // of compositionId, yet applies it under the same insert-or-changed rule.
                    val keyHash = ComposerKt.currentCompositeKeyHash(composer)
                    val composerImpl = composer as ComposerImpl
                    val localMap = composerImpl.currentCompositionLocalMap
                    val boxModifier = ComposedModifier.materialize(padded, composer)
                    val constructor = NodeSetters.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposerKt.setValue(boxPolicy, composer, NodeSetters.SetMeasurePolicy)
                    ComposerKt.setValue(localMap, composer, NodeSetters.SetCompositionLocalMap)
                    val setKeyHash = NodeSetters.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        CompositeKeys.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposerKt.setValue(boxModifier, composer, NodeSetters.SetModifier)
                    val onDismiss = third as () -> Unit
                    com.bumptech.glide.c_2.b(first as PreviewData, second as (Any?) -> Unit, onDismiss, composer, 0)
                    composerImpl.end(true)
                }
            }
            // Forwards directly: first must be a ComposableLambda, invoked with second as
            // ContentScope, third as ContentInsets and a changed value of 0, and this body emits
            // no node of its own.
            2 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (first as ComposableLambda).invoke(second as ContentScope, third as ContentInsets, composer, 0)
                }
            }
            // first must be a DownloaderColorScheme, second a List and third a one-argument
            // callback; the list, the theme and the callback all go to the ScreenContentLambda
            // that supplies the button's content.
            3 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    // The remembered click handler lives in its own replaceable group, opened here
                    // and closed by end(false) once the value has been read.
                    composerImpl.startReplaceableGroup(1849434622)
                    var onClick = composerImpl.rememberedValue()
                    // No inputs are compared, so IndexedAction(14) is built only while the slot
                    // still holds Empty and the same instance is reused afterwards.
                    if (onClick === ComposerEmpty.Empty) {
                        onClick = IndexedAction(14)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    val clickAction = onClick as () -> Unit
                    composerImpl.end(false)
                    val shape = RoundedCornerShape.create(16f)
                    val theme = first as DownloaderColorScheme
                    val containerColor = theme.containerColor
                    // contentColor is derived from the theme's containerColor, and the disabled
                    // content color is that result at 0.38 alpha; disabledContainerColor is
                    // Color.Unspecified, so it relies on the fallback below.
                    val contentColor = ColorSchemes.contentColorFor(containerColor, composerImpl)
                    val disabledContainerColor = Color.Unspecified
                    val disabledContentColor = Color.withAlpha(contentColor, 0.38f)
                    // Defaults are computed once per ColorScheme and cached in
                    // defaultButtonColorsCached; later passes with the same scheme reuse the
                    // cached ButtonColors instead of rebuilding them from FilledButtonTokens.
                    val colorScheme = composerImpl.consume(ColorSchemes.LocalColorScheme) as ColorScheme
                    var defaults = colorScheme.defaultButtonColorsCached
                    if (defaults == null) {
                        val containerToken = FilledButtonTokens.ContainerColor
                        // The default disabled container is the token's disabled container color
                        // at DisabledContainerOpacity composited over the normal container color;
                        // the default disabled content is the default content color at 0.38 alpha.
                        defaults = ButtonColors(
                            ColorSchemes.fromToken(colorScheme, containerToken),
                            ColorSchemes.contentColorForScheme(colorScheme, ColorSchemes.fromToken(colorScheme, containerToken)),
                            Colors.compositeOver(
                                Color.withAlpha(
                                    ColorSchemes.fromToken(colorScheme, FilledButtonTokens.DisabledContainerColor),
                                    FilledButtonTokens.DisabledContainerOpacity
                                ),
                                ColorSchemes.fromToken(colorScheme, containerToken)
                            ),
                            Color.withAlpha(
                                ColorSchemes.contentColorForScheme(colorScheme, ColorSchemes.fromToken(colorScheme, containerToken)),
                                0.38f
                            )
                        )
                        colorScheme.defaultButtonColorsCached = defaults
                    }
                    // Unspecified colors (packed as 16) fall back to the theme defaults
                    val resolvedContainer = if (containerColor != 16L) containerColor else defaults.containerColor
                    val resolvedContent = if (contentColor != 16L) contentColor else defaults.contentColor
                    val resolvedDisabledContainer =
                        if (disabledContainerColor == 16L) defaults.disabledContainerColor else disabledContainerColor
                    val resolvedDisabledContent =
                        if (disabledContentColor == 16L) defaults.disabledContentColor else disabledContentColor
                    // Each of the four colors is resolved independently, so a theme may set only
                    // some of them. Example: a set containerColor with an unspecified contentColor
                    // yields the theme's container with the default content color.
                    val buttonColors = ButtonColors(
                        resolvedContainer, resolvedContent, resolvedDisabledContainer, resolvedDisabledContent
                    )
                    // ButtonElevation receives the five elevation tokens in default, pressed,
                    // focused, hovered, disabled order, after a leading 4 that is passed through
                    // unchanged.
                    val defaultElevation = ButtonElevationTokens.DefaultElevation
                    val pressedElevation = ButtonElevationTokens.PressedElevation
                    val focusedElevation = ButtonElevationTokens.FocusedElevation
                    val hoveredElevation = ButtonElevationTokens.HoveredElevation
                    val disabledElevation = ButtonElevationTokens.DisabledElevation
                    // The button content is a remembered composable lambda keyed by -720221493, so
                    // the same key at this position lets the composer reuse the lambda across
                    // passes.
                    Buttons.Button(
                        clickAction, null, false, shape, buttonColors,
                        ButtonElevation(4, defaultElevation, pressedElevation, focusedElevation, hoveredElevation, disabledElevation),
                        ComposeUiHelpers.rememberComposableLambda(
                            -720221493, ScreenContentLambda(second as List<*>, theme, third as (Any?) -> Unit, 4), composerImpl
                        ),
                        composerImpl, 100663302
                    )
                }
            }
            // first must be an EnergeticInfo, second a one-argument callback and third a () ->
            // Unit; they reach ScreenContentLambda in the order first, third, second.
            4 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    com.bumptech.glide.c_2.k(
                        ComposeUiHelpers.rememberComposableLambda(
                            346587490,
                            ScreenContentLambda(first as EnergeticInfo, third as () -> Unit, second as (Any?) -> Unit, 5),
                            composer
                        ),
                        composer, 6
                    )
                }
            }
            // Same shape as index 4, but first is a CommonDialogInfo and second is a () -> Unit,
            // so both callbacks here take no argument.
            5 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    com.bumptech.glide.c_2.k(
                        ComposeUiHelpers.rememberComposableLambda(
                            -1625772630,
                            ScreenContentLambda(first as CommonDialogInfo, third as () -> Unit, second as () -> Unit, 6),
                            composer
                        ),
                        composer, 6
                    )
                }
            }
            // first must be a DownloaderColorScheme, second an Android Context and third a () ->
            // Unit. The body emits a column holding a message, a download button and a box with a
            // clickable cancel label, separated by spacers.
            6 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val base = Modifier2.INSTANCE
                    val theme = first as DownloaderColorScheme
                    // card is built from the theme's containerColor and a RoundedCornerShape with
                    // radius 12f; the theme's textColor and secondaryTextColor color the two texts
                    // below.
                    val card = androidx.compose.foundation.a_2.b(base, theme.containerColor, RoundedCornerShape.create(12f))
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Top, Alignments.Start, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    val keyHash = composerImpl.compositionId.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val cardModifier = ComposedModifier.materialize(card, composer)
                    val constructor = NodeSetters.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    // The setter references are kept in locals because the nested cancel box below
                    // reuses them, just as it reuses constructor.
                    val setMeasurePolicy = NodeSetters.SetMeasurePolicy
                    ComposerKt.setValue(columnPolicy, composer, setMeasurePolicy)
                    val setLocalMap = NodeSetters.SetCompositionLocalMap
                    ComposerKt.setValue(localMap, composer, setLocalMap)
                    val setKeyHash = NodeSetters.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        CompositeKeys.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.SetModifier
                    ComposerKt.setValue(cardModifier, composer, setModifier)
                    // spacing 24f serves both as spacer height and as the horizontal inset for the
                    // message and the download button, so changing it alters both.
                    val spacing = 24f
                    ResultKt.spacer(androidx.compose.foundation.layout.d_2.d(base, spacing), composer)
                    val message = UiResources.stringResource(composer, R.string.detect_parse_url)
                    val messageSize = com.bumptech.glide.e_2.J(14)
                    val messageModifier = androidx.compose.foundation.layout.a_2.n(base, spacing, 0.0f, 2)
                    val messageAlign = TextAlign(3)
                    Texts.Text(
                        message, messageModifier, theme.textColor, null, messageSize, null, null, null, 0L, null,
                        messageAlign, 0L, 0, false, 0, 0, null, null, composer, 24624, 0, 261096
                    )
                    ResultKt.spacer(androidx.compose.foundation.layout.d_2.d(base, spacing), composer)
                    val downloadLabel = UiResources.stringResource(composer, R.string.download)
                    val buttonHeight = 48f
                    val downloadSize = com.bumptech.glide.e_2.J(15)
                    val downloadModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.c(base, 1.0f), spacing, 0.0f, 2
                    )
                    // The download handler is remembered in its own replaceable group and depends
                    // on both the Context and onClose.
                    composerImpl.startReplaceableGroup(-1633490746)
                    val context = second as Context
                    val contextChanged = composerImpl.changedInstance(context)
                    val onClose = third as () -> Unit
                    // The non-short-circuit or makes both checks run on every pass, so the
                    // composer reads the same slots in the same order whether or not the Context
                    // changed. Example: same Context with a new onClose gives true and a fresh
                    // ContextCallbackAction replaces the remembered one.
                    val downloadChanged = contextChanged or composerImpl.changed(onClose)
                    var onDownload = composerImpl.rememberedValue()
                    val empty = ComposerEmpty.Empty
                    // The handler is rebuilt when either input changed, or on the first pass while
                    // the slot still holds ComposerEmpty.Empty.
                    if (downloadChanged || onDownload === empty) {
                        onDownload = ContextCallbackAction(context, onClose, 1)
                        composerImpl.updateRememberedValue(onDownload)
                    }
                    val downloadAction = onDownload as () -> Unit
                    composerImpl.end(false)
                    // The click goes to the remembered ContextCallbackAction rather than to
                    // onClose itself; the 0L colors and the 48f height are passed as given.
                    AppButtons.ActionButton(
                        downloadModifier, downloadLabel, null, 0L, 0L, null, 0L, buttonHeight, downloadSize, null, 0L,
                        downloadAction, composer, 113246214, 0, 3708
                    )
                    ResultKt.spacer(androidx.compose.foundation.layout.d_2.d(base, 4f), composer)
                    // cancelArea gets buttonHeight, the same 48f used for the download button
                    // above.
                    val cancelArea = androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.foundation.layout.d_2.c(base, 1.0f), buttonHeight
                    )
                    val boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.TopStart, false)
                    val boxKeyHash = composerImpl.compositionId.hashCode()
                    val boxLocalMap = composerImpl.currentCompositionLocalMap
                    val boxModifier = ComposedModifier.materialize(cancelArea, composer)
                    // Second node in this body: it reuses constructor and the same setters, and
                    // its end(true) comes before the column's, so the box closes first.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposerKt.setValue(boxPolicy, composer, setMeasurePolicy)
                    ComposerKt.setValue(boxLocalMap, composer, setLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                        CompositeKeys.applyKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    ComposerKt.setValue(boxModifier, composer, setModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val cancelLabel = UiResources.stringResource(composer, R.string.cancel)
                    val cancelSize = com.bumptech.glide.e_2.J(15)
                    val cancelModifier = androidx.compose.foundation.layout.a_2.n(
                        boxScope.a(androidx.compose.foundation.layout.d_2.q(base, null, 3), Alignments.Center),
                        spacing, 0.0f, 2
                    )
                    // The cancel handler depends on onClose alone, so DialogAction(23, onClose) is
                    // rebuilt only when onClose changes or while the slot is Empty.
                    composerImpl.startReplaceableGroup(5004770)
                    val closeChanged = composerImpl.changed(onClose)
                    var onCancel = composerImpl.rememberedValue()
                    if (closeChanged || onCancel === empty) {
                        onCancel = DialogAction(23, onClose)
                        composerImpl.updateRememberedValue(onCancel)
                    }
                    val cancelAction = onCancel as () -> Unit
                    composerImpl.end(false)
                    // The label itself is made clickable with the remembered cancel handler
                    // instead of being a button node.
                    val clickableCancel = Clickables.clickable(cancelModifier, null, false, cancelAction, 7)
                    val cancelAlign = TextAlign(3)
                    Texts.Text(
                        cancelLabel, clickableCancel, theme.secondaryTextColor, null, cancelSize, null, null, null, 0L,
                        null, cancelAlign, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 261096
                    )
                    // Closes the cancel box; the spacer after it is still a child of the column,
                    // which the final end(true) closes.
                    composerImpl.end(true)
                    ResultKt.spacer(androidx.compose.foundation.layout.d_2.d(base, spacing), composer)
                    composerImpl.end(true)
                }
            }
            // third and first must both be () -> Unit and second an m2.b_2; they reach
            // ScreenContentLambda in the order third, first, second.
            7 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    com.bumptech.glide.c_2.k(
                        ComposeUiHelpers.rememberComposableLambda(
                            838706077,
                            ScreenContentLambda(third as () -> Unit, first as () -> Unit, second as m2.b_2, 8),
                            composer
                        ),
                        composer, 6
                    )
                }
            }
            // This body decides with shouldExecute instead of the skip test used elsewhere.
            // Example: changedArg 2 gives hasChanges false and forceBit 0, while changedArg 3
            // gives hasChanges true and forceBit 1; the composer decides from these two values.
            8 -> {
                val composer = composerArg as Composer
                val changedBits = (changedArg as Number).toInt()
                val hasChanges = (changedBits and 3) != 2
                val forceBit = changedBits and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(forceBit, hasChanges)) {
                    // No input is compared, so PositionCallback(second, 24) is built only while
                    // the slot is Empty; second must be a ComposeState at that moment.
                    var onPositioned = composerImpl.rememberedValue()
                    if (onPositioned === ComposerEmpty.Empty) {
                        onPositioned = PositionCallback(second as ComposeState, 24)
                        composerImpl.updateRememberedValue(onPositioned)
                    }
                    val positionAction = onPositioned as (Any?) -> Unit
                    // first must be a Modifier; the remembered callback is combined with it
                    // through a_2.d and the result becomes the box's modifier.
                    val observed = androidx.compose.ui.layout.a_2.d(first as Modifier, positionAction)
                    // This box passes true as the second argument of boxMeasurePolicy, where every
                    // other box in this class passes false.
                    val boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.TopStart, true)
                    val keyHash = composerImpl.compositionId.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val boxModifier = ComposedModifier.materialize(observed, composerImpl)
                    val constructor = NodeSetters.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposerKt.setValue(boxPolicy, composerImpl, NodeSetters.SetMeasurePolicy)
                    ComposerKt.setValue(localMap, composerImpl, NodeSetters.SetCompositionLocalMap)
                    val setKeyHash = NodeSetters.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        CompositeKeys.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposerKt.setValue(boxModifier, composerImpl, NodeSetters.SetModifier)
                    (third as ComposableLambda).invoke(composerImpl, 0)
                    composerImpl.end(true)
                } else {
                    // When shouldExecute returns false the whole group is skipped and none of the
                    // captures are read.
                    composerImpl.skipToGroupEnd()
                }
            }
            // first must be a VipViewModel2, second a one-argument callback and third a () ->
            // Unit. The body emits an outer clickable box and, aligned to its bottom center, a
            // column holding the header, an option picker and the product list.
            9 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val base = Modifier2.INSTANCE
                    val sheetArea = androidx.compose.foundation.layout.d_2.c(base, 1.0f)
                        .then(androidx.compose.foundation.layout.d_2.b)
                    val composerImpl = composer as ComposerImpl
                    // The outer click handler is remembered against third, so ActionWrapper(7,
                    // onClose) is rebuilt only when third changes or while the slot is Empty.
                    composerImpl.startReplaceableGroup(5004770)
                    val onClose = third as () -> Unit
                    val closeChanged = composerImpl.changed(onClose)
                    var onOutsideClick = composerImpl.rememberedValue()
                    val empty = ComposerEmpty.Empty
                    if (closeChanged || onOutsideClick === empty) {
                        onOutsideClick = ActionWrapper(7, onClose)
                        composerImpl.updateRememberedValue(onOutsideClick)
                    }
                    val outsideAction = onOutsideClick as () -> Unit
                    composerImpl.end(false)
                    // The clickable sits on the outer area, and the sheet column below is emitted
                    // as that box's child.
                    val clickableArea = Clickables.clickable(sheetArea, null, false, outsideAction, 7)
                    val boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.TopStart, false)
                    val keyHash = composerImpl.compositionId.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val areaModifier = ComposedModifier.materialize(clickableArea, composerImpl)
                    val constructor = NodeSetters.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.SetMeasurePolicy
                    ComposerKt.setValue(boxPolicy, composerImpl, setMeasurePolicy)
                    val setLocalMap = NodeSetters.SetCompositionLocalMap
                    ComposerKt.setValue(localMap, composerImpl, setLocalMap)
                    val setKeyHash = NodeSetters.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        CompositeKeys.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.SetModifier
                    ComposerKt.setValue(areaModifier, composerImpl, setModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val gradientColors = arrayOf(Color(Colors.fromArgb(4294964727L)), Color(Color.Transparent))
                    val sheetGradient = Brushes.linear(com.bumptech.glide.e_2.N(gradientColors))
                    val cornerRadius = 24f
                    // Only the two top corners get cornerRadius 24f and the bottom two get 0, so
                    // the sheet's top edge is rounded and its bottom edge square.
                    val sheet = boxScope.a(
                        androidx.compose.foundation.a_2.a(
                            base, sheetGradient,
                            RoundedCornerShape.createCorners(cornerRadius, cornerRadius, 0.0f, 0.0f, 12), 4
                        ),
                        Alignments.BottomCenter
                    )
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Top, Alignments.Start, composerImpl, 0)
                    val columnKeyHash = composerImpl.compositionId.hashCode()
                    val columnLocalMap = composerImpl.currentCompositionLocalMap
                    val columnModifier = ComposedModifier.materialize(sheet, composerImpl)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposerKt.setValue(columnPolicy, composerImpl, setMeasurePolicy)
                    ComposerKt.setValue(columnLocalMap, composerImpl, setLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                        CompositeKeys.applyKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    ComposerKt.setValue(columnModifier, composerImpl, setModifier)
                    // SheetHeader receives onClose directly, not the remembered wrapper used for
                    // the outer area.
                    SheetWidgets.SheetHeader(onClose, composerImpl, 0)
                    composerImpl.startReplaceableGroup(5004770)
                    val viewModel = first as VipViewModel2
                    // changedInstance reports whether a different ViewModel instance arrived; if
                    // so, or on the first pass, a new VipProductTracker replaces the remembered
                    // one.
                    val viewModelChanged = composerImpl.changedInstance(viewModel)
                    var onSelect = composerImpl.rememberedValue()
                    if (viewModelChanged || onSelect === empty) {
                        onSelect = VipProductTracker(viewModel, 0)
                        composerImpl.updateRememberedValue(onSelect)
                    }
                    val selectAction = onSelect as (Any?) -> Unit
                    composerImpl.end(false)
                    // OptionPicker gets only the remembered selection handler; its other
                    // parameters are null or false, with the trailing 511 passed through.
                    SheetWidgets.OptionPicker(null, null, null, null, null, null, false, null, selectAction, composerImpl, 0, 511)
                    ResultKt.spacer(androidx.compose.foundation.layout.d_2.d(base, 8f), composerImpl)
                    // collectAsState subscribes to viewModel.products, so this body recomposes
                    // when that value changes. The flag is true when the list has at most one
                    // item. Example: 0 or 1 products give true, 3 give false.
                    ProductLists.ProductList(
                        viewModel,
                        (ComposerKt.collectAsState(viewModel.products, composerImpl).value as List<*>).size <= 1,
                        second as (Any?) -> Unit, composerImpl, 0
                    )
                    ResultKt.spacer(androidx.compose.foundation.layout.d_2.d(base, 28f), composerImpl)
                    // The two end(true) calls close the column and then the outer box, the reverse
                    // of the order they were opened.
                    composerImpl.end(true)
                    composerImpl.end(true)
                }
            }
            // first must be a PackageBean, and second and third both () -> Unit: third goes to
            // CloseButton and second to the remembered handler of the main button. The body emits
            // a gradient card box holding a column of price lines and actions.
            10 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val base = Modifier2.INSTANCE
                    // horizontalPadding 16f also sets the height of three spacers, and
                    // cornerRadius 24f also sets the horizontal inset of the intro text, the
                    // button and the renewal line, so each constant steers more than one measure.
                    val horizontalPadding = 16f
                    val padded = androidx.compose.foundation.layout.a_2.n(base, horizontalPadding, 0.0f, 2)
                    val transparent = Color.Transparent
                    val gradientColors = arrayOf(Color(Colors.fromArgb(4294438143L)), Color(transparent))
                    val gradient = Brushes.linear(com.bumptech.glide.e_2.N(gradientColors))
                    val cornerRadius = 24f
                    val card = androidx.compose.foundation.a_2.a(padded, gradient, RoundedCornerShape.create(cornerRadius), 4)
                    val boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.TopStart, false)
                    val composerImpl = composer as ComposerImpl
                    val keyHash = composerImpl.compositionId.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val cardModifier = ComposedModifier.materialize(card, composer)
                    val constructor = NodeSetters.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.SetMeasurePolicy
                    ComposerKt.setValue(boxPolicy, composer, setMeasurePolicy)
                    val setLocalMap = NodeSetters.SetCompositionLocalMap
                    ComposerKt.setValue(localMap, composer, setLocalMap)
                    val setKeyHash = NodeSetters.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        CompositeKeys.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.SetModifier
                    ComposerKt.setValue(cardModifier, composer, setModifier)
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Top, Alignments.Start, composer, 0)
                    val columnKeyHash = composerImpl.compositionId.hashCode()
                    val columnLocalMap = composerImpl.currentCompositionLocalMap
                    // The inner column is materialized from base alone, so all styling stays on
                    // the outer box.
                    val columnModifier = ComposedModifier.materialize(base, composer)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposerKt.setValue(columnPolicy, composer, setMeasurePolicy)
                    ComposerKt.setValue(columnLocalMap, composer, setLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                        CompositeKeys.applyKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    ComposerKt.setValue(columnModifier, composer, setModifier)
                    PainterResources.CloseButton(third as () -> Unit, composer, 0)
                    ResultKt.spacer(androidx.compose.foundation.layout.d_2.d(base, horizontalPadding), composer)
                    val headline = UiResources.stringResource(composer, R.string.extra_discount_available)
                    val headlineSize = com.bumptech.glide.e_2.J(24)
                    val semiBold = FontWeight.SemiBold
                    val black = Color.Black
                    val headlineModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.c(base, 1.0f), horizontalPadding, 0.0f, 2
                    )
                    val center = Alignments.Center
                    Texts.Text(
                        headline, androidx.compose.foundation.layout.d_2.q(headlineModifier, center, 2), black, null,
                        headlineSize, null, semiBold, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, null,
                        composer, 1597872, 0, 261032
                    )
                    ResultKt.spacer(androidx.compose.foundation.layout.d_2.d(base, horizontalPadding), composer)
                    val priceModifier = androidx.compose.foundation.layout.d_2.q(
                        androidx.compose.foundation.layout.d_2.c(base, 1.0f), center, 2
                    )
                    val offer = first as PackageBean
                    // price is required: !! throws NullPointerException when the PackageBean has
                    // no price, before anything below is emitted.
                    val price = offer.price!!
                    PainterResources.PriceText(priceModifier, price, composer, 6)
                    ResultKt.spacer(androidx.compose.foundation.layout.d_2.d(base, horizontalPadding), composer)
                    // The optional original-price line sits in its own replaceable group, so the
                    // composer sees the same group whether or not the Text is emitted. Example: a
                    // null originalPrice skips the Text and its spacer, but the group still opens
                    // and closes.
                    composerImpl.startReplaceableGroup(-1740904662)
                    val originalPrice = offer.originalPrice
                    if (originalPrice != null) {
                        val originalPriceSize = com.bumptech.glide.e_2.J(18)
                        val medium = FontWeight.Medium
                        val gray = Colors.fromArgb(4286611072L)
                        // The line-through decoration applies to this text only.
                        val lineThrough = TextDecoration.LineThrough
                        Texts.Text(
                            originalPrice,
                            androidx.compose.foundation.layout.d_2.q(
                                androidx.compose.foundation.layout.d_2.c(base, 1.0f), center, 2
                            ),
                            gray, null, originalPriceSize, null, medium, null, 0L, lineThrough, null, 0L, 0, false, 0,
                            0, null, null, composer, 806904240, 0, 261544
                        )
                        ResultKt.spacer(androidx.compose.foundation.layout.d_2.d(base, 8f), composer)
                    }
                    composerImpl.end(false)
                    // introPeriod and introPrice are the two format arguments of first_xx_only_xx,
                    // passed in that order; neither is checked for null here.
                    val introArgs = arrayOf<Any?>(offer.introPeriod, offer.introPrice)
                    val introText = UiResources.formatStringResource(R.string.first_xx_only_xx, introArgs, composer)
                    val introSize = com.bumptech.glide.e_2.J(20)
                    Texts.Text(
                        introText,
                        androidx.compose.foundation.layout.d_2.q(
                            androidx.compose.foundation.layout.a_2.n(
                                androidx.compose.foundation.layout.d_2.c(base, 1.0f), cornerRadius, 0.0f, 2
                            ),
                            center, 2
                        ),
                        black, null, introSize, null, semiBold, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null,
                        null, composer, 1597872, 0, 261032
                    )
                    ResultKt.spacer(androidx.compose.foundation.layout.d_2.d(base, 4f), composer)
                    // The daily-price line follows the same optional pattern with its own group
                    // key and adds no spacer after itself.
                    composerImpl.startReplaceableGroup(-1740863351)
                    val dailyPrice = offer.dailyPrice
                    if (dailyPrice != null) {
                        val dailyText = UiResources.formatStringResource(
                            R.string.equal_to_xx_per_day, arrayOf<Any?>(dailyPrice), composer
                        )
                        val dailySize = com.bumptech.glide.e_2.J(12)
                        val medium = FontWeight.Medium
                        val gray = Colors.fromArgb(4286611072L)
                        Texts.Text(
                            dailyText,
                            androidx.compose.foundation.layout.d_2.q(
                                androidx.compose.foundation.layout.d_2.c(base, 1.0f), center, 2
                            ),
                            gray, null, dailySize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 1597872, 0, 262056
                        )
                    }
                    composerImpl.end(false)
                    ResultKt.spacer(androidx.compose.foundation.layout.d_2.d(base, 13f), composer)
                    val buttonModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.c(base, 1.0f), cornerRadius, 0.0f, 2
                    )
                    val getNowLabel = UiResources.stringResource(composer, R.string.get_now)
                    val buttonColor = Colors.fromArgb(4288107457L)
                    // The button's handler is remembered against second, so ActionWrapper(21,
                    // onGetNow) is rebuilt whenever second changes.
                    composerImpl.startReplaceableGroup(5004770)
                    val onGetNow = second as () -> Unit
                    val getNowChanged = composerImpl.changed(onGetNow)
                    var onButtonClick = composerImpl.rememberedValue()
                    if (getNowChanged || onButtonClick === ComposerEmpty.Empty) {
                        onButtonClick = ActionWrapper(21, onGetNow)
                        composerImpl.updateRememberedValue(onButtonClick)
                    }
                    val buttonAction = onButtonClick as () -> Unit
                    composerImpl.end(false)
                    // transparent, 0.0f and 0L stand in the positions where the other ActionButton
                    // calls pass 0L, 48f and a text size.
                    AppButtons.ActionButton(
                        buttonModifier, getNowLabel, null, buttonColor, 0L, null, transparent, 0.0f, 0L, null, 0L,
                        buttonAction, composer, 1575942, 0, 4020
                    )
                    ResultKt.spacer(androidx.compose.foundation.layout.d_2.d(base, 8f), composer)
                    // renewalPrice is the single format argument of then_auto_renew_price.
                    val renewText = UiResources.formatStringResource(
                        R.string.then_auto_renew_price, arrayOf<Any?>(offer.renewalPrice), composer
                    )
                    val renewSize = com.bumptech.glide.e_2.J(12)
                    val medium = FontWeight.Medium
                    val gray = Colors.fromArgb(4286611072L)
                    Texts.Text(
                        renewText,
                        androidx.compose.foundation.layout.d_2.q(
                            androidx.compose.foundation.layout.a_2.n(
                                androidx.compose.foundation.layout.d_2.c(base, 1.0f), cornerRadius, 0.0f, 2
                            ),
                            center, 2
                        ),
                        gray, null, renewSize, null, medium, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null,
                        null, composer, 1597872, 0, 261032
                    )
                    ResultKt.spacer(androidx.compose.foundation.layout.d_2.d(base, cornerRadius), composer)
                    // Closes the column first and then the gradient card box.
                    composerImpl.end(true)
                    composerImpl.end(true)
                }
            }
            else -> {
                // Fallback for index 11 and any other value: first must be a String, and second
                // and third must both be () -> Unit, passed to ConfirmContent with third before
                // second.
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val onSecond = second as () -> Unit
                    UiResources.ConfirmContent(first as String, third as () -> Unit, onSecond, composer, 0)
                }
            }
        }
        // Every branch, skipped or run, ends here with Unit, so invoke carries no result data.
        return Unit
    }
}
