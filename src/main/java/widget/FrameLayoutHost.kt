package widget

import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A view slot for the banner ad of placement [code]: a FrameLayout, tagged with the code, that the
 * ad is added into, on [backgroundColor] until it loads.
 */
@Composable
fun FrameLayoutHost(modifier: Modifier, code: String, backgroundColor: Color) {
    AndroidView(
        factory = { context ->
            FrameLayout(context).apply {
                tag = code
                setBackgroundColor(backgroundColor.toArgb())
            }
        },
        modifier = modifier,
    )
}
