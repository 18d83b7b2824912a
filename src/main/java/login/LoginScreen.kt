/*
 * Draws the web login page's top bar as a 56dp row holding a close icon button and the page host
 * on one line. LoginTopBar takes the Composer and changed flags itself, opens a restart group,
 * runs LoginTopBarContent inside it, and closes the group. It then registers an update scope, so
 * recomposition calls LoginTopBar again with the same host and onFinish.
 */
@file:JvmName("LoginScreenKt")

package login

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * The web login page's top bar, in the compiled form its callers use: a close button that runs
 * onFinish, then the page's host on one line.
 */
fun LoginTopBar(host: AnnotatedString, onFinish: () -> Unit, composer: Composer, changed: Int) {
    // The key marks this call site, and the group opened here must be ended before returning.
    val restart = composer.startRestartGroup(-1706208154)
    val content: @Composable () -> Unit = { LoginTopBarContent(host, onFinish) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(restart, 1)
    // endRestartGroup gives null when no state was read in the group, in which case no update
    // scope is set; otherwise the scope reruns this function with changed or 1 passed through
    // o1.b_2.A.
    restart.endRestartGroup()?.updateScope { next, _ ->
        LoginTopBar(host, onFinish, next, o1.b_2.A(changed or 1))
    }
}

@Composable
private fun LoginTopBarContent(host: AnnotatedString, onFinish: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tapping close runs onFinish directly; the bar does nothing else on close.
        IconButton(onClick = onFinish) {
            Icon(Icons.Filled.Close, contentDescription = null, tint = MaterialTheme.colorScheme.onSurface)
        }
        // A long host is cut with an ellipsis at the end of its single line.
        Text(
            text = host,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
