/*
 * Gives a static entry point that clips a modifier to a shape.
 */
package app.clip

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Holder of ui's ClipKt. */
object ClipModifiers {
    /**
     * Content outside the shape is cut off.
     */
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
