package app.ads

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/** Holder of androidx.compose.ui.Alignment.Companion's alignments, as the compiled composables read them. */
object Alignments {
    val topStart: Alignment = Alignment.TopStart
    val center: Alignment = Alignment.Center
    val start: Alignment.Horizontal = Alignment.Start
    val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
    val top: Alignment.Vertical = Alignment.Top
}

/** Holder of ComposedModifierKt.materialize. */
object ComposedModifier {
    fun materialize(modifier: Modifier, composer: Composer): Modifier = composer.materialize(modifier)
}

/** Holder of the empty Modifier (Modifier.Companion). */
object EmptyModifier {
    val INSTANCE: Modifier = Modifier
}
