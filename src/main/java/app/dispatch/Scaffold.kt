/*
 * Adapts material3's Scaffold to a caller that passes slots as lambdas taking a Composer, colours
 * as packed longs and a default bit mask. The function builds one composable body that maps each
 * argument to Scaffold's parameter, then runs that body with the caller's composer.
 */
@file:JvmName("ScaffoldKt")

package app.dispatch

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * material3's Scaffold in the compiled form its Java callers use: the slots are compiled composable
 * lambdas, the colours packed longs, and each bit of default leaves that parameter at its default
 * (bit 1 topBar, 2 bottomBar, 3 snackbarHost, 4 floatingActionButton, 5 floatingActionButtonPosition, 7 contentColor, 8 insets).
 */
fun Scaffold(
    modifier: Modifier?, topBar: Function2<Composer, Int, Any?>?, bottomBar: Function2<Composer, Int, Any?>?,
    snackbarHost: Function2<Composer, Int, Any?>?, floatingActionButton: Function2<Composer, Int, Any?>?,
    floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long, contentWindowInsets: WindowInsets?,
    content: Function3<PaddingValues, Composer, Int, Any?>, composer: Composer, changed: Int, default: Int
) {
    // Each slot calls its lambda only when its default bit is clear and the lambda is not null;
    // otherwise the slot stays empty. The FAB position indexes Start, Center, End, EndOverlay, so
    // 2 gives End. For example, default = 2 or 128 empties the top bar and takes
    // contentColorFor(containerColor). containerColor has no default bit and always comes from its
    // long.
    val body: @Composable () -> Unit = {
        Scaffold(
            modifier = modifier ?: Modifier,
            topBar = { if (default and 2 == 0 && topBar != null) topBar(currentComposer, 0) },
            bottomBar = { if (default and 4 == 0 && bottomBar != null) bottomBar(currentComposer, 0) },
            snackbarHost = { if (default and 8 == 0 && snackbarHost != null) snackbarHost(currentComposer, 0) },
            floatingActionButton = {
                if (default and 16 == 0 && floatingActionButton != null) floatingActionButton(currentComposer, 0)
            },
            floatingActionButtonPosition = if (default and 32 == 0) listOf(FabPosition.Start, FabPosition.Center, FabPosition.End, FabPosition.EndOverlay)[floatingActionButtonPosition] else FabPosition.End,
            containerColor = Color(containerColor.toULong()),
            contentColor = if (default and 128 == 0) Color(contentColor.toULong()) else androidx.compose.material3.contentColorFor(Color(containerColor.toULong())),
            contentWindowInsets = if (default and 256 == 0 && contentWindowInsets != null) contentWindowInsets else androidx.compose.material3.ScaffoldDefaults.contentWindowInsets
        ) { padding -> content(padding, currentComposer, 0) }
    }
    // The body is run directly with the caller's composer, so the Scaffold composes inside the
    // caller's current group.
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 1)
}
