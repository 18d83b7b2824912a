/*
 * Wraps ComposeUtils.GaldeLixVipDialog in a Box with 24 dp horizontal padding. It forwards the
 * constructor values unchanged, except that a null type becomes SelectionMode.SelectedBelow9.
 */
package app.galdelix

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.batchvip.ComposeUtils

class GaldeLixDialogHeader(
    private val type: SelectionMode?,
    private val text: String,
    private val textRes: Int,
    private val onAction: (SelectionMode) -> Unit,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.padding(horizontal = 24.dp)) {
            // The arguments are positional, so their order must match GaldeLixVipDialog's
            // parameter list.
            ComposeUtils.GaldeLixVipDialog(text,
                textRes,
                type?:SelectionMode.SelectedBelow9,
                onAction,
                onClick
            )
        }
    }
}
