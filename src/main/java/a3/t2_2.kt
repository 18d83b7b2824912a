package a3

import androidx.compose.ui.platform.ViewCompositionStrategy

/** Obfuscated static holder of Compose's view composition strategies. */
object t2_2 {
    /** ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed. */
    @JvmField
    val b: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}
