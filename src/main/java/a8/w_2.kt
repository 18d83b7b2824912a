package a8

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/**
 * Not library code: an obfuscated static holder of the compiled build. Only the members built code
 * calls are here, each forwarding to the library function its call sites mean.
 */
object w_2 {
    /**
     * coil3.compose.AsyncImage(model, contentDescription, modifier, contentScale = Crop) in its
     * compiled form; [defaults] is the caller's default mask (everything else left default).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun e(model: Any?, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = {
            AsyncImage(model = model, contentDescription = contentDescription, modifier = modifier, contentScale = ContentScale.Crop)
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
