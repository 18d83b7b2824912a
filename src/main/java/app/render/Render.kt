package app.render

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.compose.ui.res.stringResource
import app.darktheme.defaultSchemeProvider
import app.ui3.EnergeticInfo
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * The rating dialog (app.ui2.ActionContent kind 3 is its restart lambda): shown while show holds,
 * with EnergeticInfo's close icon, title, confirm and cancel entries. The close icon and a tap
 * outside are onDismiss; confirm hands true to onResult and cancel false (DialogResultHandler 0).
 */
@Composable
fun EnergeticDialog(show: Boolean, info: EnergeticInfo, onDismiss: () -> Unit, onResult: (Any?) -> Unit) {
    if (!show) return
    val colors = defaultSchemeProvider.current
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = colors.dialogBackground,
        title = {
            Box(Modifier.fillMaxWidth()) {
                IconButton(onDismiss, Modifier.align(Alignment.TopEnd)) {
                    Icon(drawablePainter(R.drawable.ic_star_close), null)
                }
                Text(stringResource(R.string.rate_energetic_dialog_title_last_new), Modifier.align(Alignment.CenterStart), color = colors.dialogMainText)
            }
        },
        confirmButton = {
            TextButton({ onResult(true) }) {
                Icon(drawablePainter(R.drawable.ic_energetic_confirm), null)
                Text(stringResource(R.string.rate_energetic_dialog_confirm), color = colors.primary)
            }
        },
        dismissButton = {
            TextButton({ onResult(false) }) {
                Icon(drawablePainter(R.drawable.ic_energetic_cancel), null)
                Text(stringResource(R.string.rate_energetic_dialog_cancel_expand), color = colors.dialogMainText)
            }
        },
    )
}

/** A drawable of any kind (the dialog's icons are shape drawables, which painterResource refuses). */
@Composable
private fun drawablePainter(id: Int): Painter {
    val context = LocalContext.current
    return remember(id) { BitmapPainter(ContextCompat.getDrawable(context, id)!!.toBitmap().asImageBitmap()) }
}
