/*
 * Forwards a bottom dialog's title, buttons, content and cancel callback, together with this
 * ColumnScope, to AnalyticsReporter.BottomDialogBody.
 */
package app.ui.action

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun ColumnScope.CustomBottomDialogContent(
    title: String,
    confirmButton: Painter?,
    dismissButton: (Any?) -> Unit,
    dismissAction: () -> Unit,
    content: () -> Unit,
    onCancel: () -> Unit,
) {
    // dismissAction is passed ahead of dismissButton here, in a different order from the parameter
    // list.
    AnalyticsReporter.BottomDialogBody(this, title, confirmButton, dismissAction, dismissButton, content, onCancel)
}
