@file:JvmName("d_2Lambdas")
@file:OptIn(ExperimentalMaterial3Api::class)

package com.bumptech.glide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The compiler's lambdas of d_2's composables: the restart blocks that re-run a composable with its
 * arguments, the sheets' bodies and their close actions.
 */

internal typealias RestartBlock = (Composer, Int) -> Unit

internal fun DismissRestarter(show: Boolean, onDismissRequest: () -> Unit, changed: Int, kind: Int): RestartBlock =
    { composer, _ -> d_2.d(show, onDismissRequest, composer, restartFlags(changed)) }

internal fun SheetRestarter(
    content: ComposableContent, onClose: () -> Unit, showHeader: Boolean, dismissible: Boolean, changed: Int,
): RestartBlock = { composer, _ -> d_2.e(content, onClose, showHeader, dismissible, composer, restartFlags(changed)) }

internal fun SheetRestartLambda(
    visible: Boolean, background: Long, content: ComposableContent, onClose: () -> Unit, showHeader: Boolean,
    dismissible: Boolean, changed: Int, kind: Int,
): RestartBlock = { composer, _ ->
    d_2.f(visible, background, content, onClose, showHeader, dismissible, composer, restartFlags(changed))
}

internal fun SheetWrapperRestarter(
    visible: Boolean, content: ComposableContent, onClose: () -> Unit, showHeader: Boolean, dismissible: Boolean,
    changed: Int, defaults: Int,
): RestartBlock = { composer, _ ->
    d_2.g(visible, content, onClose, showHeader, dismissible, composer, restartFlags(changed), defaults)
}

internal fun TripleArgLambda(
    menu: app.ui.model.DrawerMenuEntity, onClick: (app.ui.model.DrawerMenuEntity) -> Unit, changed: Int, kind: Int,
): RestartBlock = { composer, _ -> d_2.m(menu, onClick, composer, restartFlags(changed)) }

internal fun PairArgLambda(step: app.galdelix.GuidStep, changed: Int, kind: Int): RestartBlock =
    { composer, _ -> d_2.o(step, composer, restartFlags(changed)) }

internal fun PainterClickRestarter(
    iconPainter: androidx.compose.ui.graphics.painter.Painter, onClick: () -> Unit, changed: Int, kind: Int,
): RestartBlock = { composer, _ -> d_2.p(iconPainter, onClick, composer, restartFlags(changed)) }

internal fun VersionRowRestarter(hasUpdate: Boolean, onClick: () -> Unit, changed: Int, kind: Int): RestartBlock =
    { composer, _ -> d_2.q(hasUpdate, onClick, composer, restartFlags(changed)) }

/** The e sheet's close: hides the sheet's visible flag, then runs onClose. */
internal fun DismissAction(
    scope: CoroutineScope, visibleState: MutableState<Any?>, onClose: () -> Unit, kind: Int,
): () -> Unit = {
    visibleState.value = false
    onClose()
}

/** The f sheet's close: animates the sheet away, then runs onClose once it is hidden. */
internal fun SheetHideAction(scope: CoroutineScope, sheetState: SheetState, onClose: () -> Unit): () -> Unit = {
    scope.launch { sheetState.hide() }.invokeOnCompletion {
        if (!sheetState.isVisible) onClose()
    }
}

/** The e sheet's body (a ModalBottomSheet ColumnScope content). */
internal fun BottomSheetBody(
    showHeader: Boolean, close: () -> Unit, background: Long, content: ComposableContent, scope: CoroutineScope,
): Function3<Any?, Composer, Int, Unit> = { _, composer, _ ->
    val body: @androidx.compose.runtime.Composable () -> Unit = { SheetBody(showHeader, close, background, content) }
    @Suppress("UNCHECKED_CAST")
    (body as ComposableContent).invoke(composer, 1)
}

/** The f sheet's body (a ModalBottomSheet ColumnScope content). */
internal fun SheetBodyLambda(
    showHeader: Boolean, hide: () -> Unit, background: Long, content: ComposableContent, scope: CoroutineScope,
    sheetState: SheetState,
): Function3<Any?, Composer, Int, Unit> = BottomSheetBody(showHeader, hide, background, content, scope)

/** The d dialog's content: a progress indicator on a rounded card while the work runs. */
internal fun DismissContent(kind: Int, onDismissRequest: () -> Unit): ComposableContent = { composer, _ ->
    val body: @androidx.compose.runtime.Composable () -> Unit = {
        Box(
            Modifier.size(96.dp).background(Color.White, RoundedCornerShape(12.dp)).padding(24.dp),
            contentAlignment = Alignment.Center,
        ) { CircularProgressIndicator() }
    }
    @Suppress("UNCHECKED_CAST")
    (body as ComposableContent).invoke(composer, 1)
}

/** The drawer row's click: reports the row's menu entry. */
internal fun IndexedAction(
    kind: Int, onClick: (app.ui.model.DrawerMenuEntity) -> Unit, menu: app.ui.model.DrawerMenuEntity,
): () -> Unit = { onClick(menu) }

/** A remembered handler that does nothing. */
internal fun NoOpAction(kind: Int): () -> Unit = {}

/** The drawer row's switch: a toggle reports the row's menu entry, as a click does. */
internal fun ToggleAction(
    kind: Int, onClick: (app.ui.model.DrawerMenuEntity) -> Unit, menu: app.ui.model.DrawerMenuEntity,
): (Boolean) -> Unit = { onClick(menu) }

/** A remembered click that runs onClick. */
internal fun ClickWrapper(kind: Int, onClick: () -> Unit): () -> Unit = { onClick() }

/** u's default bold style. */
internal fun StyleFactory(kind: Int): () -> androidx.compose.ui.text.SpanStyle =
    { androidx.compose.ui.text.SpanStyle(fontWeight = androidx.compose.ui.text.font.FontWeight.Bold) }
