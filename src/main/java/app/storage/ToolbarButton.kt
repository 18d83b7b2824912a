package app.storage

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import toolbar.ToolbarAction
import widget.FrameLayoutHost

/** A toolbar button of the player: [painter] described by [action]'s title, [onClick] on a tap (compiled form). */
@Suppress("UNCHECKED_CAST")
fun ToolbarButton(action: ToolbarAction, painter: Painter, onClick: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        Image(painter, stringResource(action.title), (modifier ?: Modifier).padding(8.dp).size(24.dp).clickable(onClick = onClick))
    }
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

/** The ad placement [adKey] shown as a small icon (compiled form); the layout and corner are the ad view's. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun AdPreviewIcon(modifier: Modifier, adKey: String, tag: String, layoutRes: Int, corner: Float, composer: Composer, changed: Int, defaults: Int) {
    val content: @Composable () -> Unit = { FrameLayoutHost(modifier, adKey, Color.Transparent) }
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

/** modifier.clickable(onClick) (ClickableKt.clickable$default; mask 7 leaves enabled, label and role at their defaults). */
@Suppress("UNUSED_PARAMETER")
fun clickableItem(modifier: Modifier, label: String?, enabled: Boolean, onClick: () -> Unit, mask: Int): Modifier =
    modifier.clickable(onClick = onClick)
