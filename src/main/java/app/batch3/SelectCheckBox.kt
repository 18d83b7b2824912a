package app.batch3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.darktheme.defaultSchemeProvider

/**
 * The selection mark of a batch-download cell (com.bumptech.glide.e_2.e): a white ring over
 * [background] while unselected, filled with the theme's primary colour once selected; a tap
 * reports the opposite of [selected].
 */
@Composable
fun SelectCheckBox(selected: Boolean, background: Color, onSelectedChange: (Boolean) -> Unit) {
    val colors = defaultSchemeProvider.current
    Box(
        Modifier
            .padding(12.dp)
            .size(20.dp)
            .clip(CircleShape)
            .background(if (selected) colors.primary else background)
            .border(1.5.dp, Color.White, CircleShape)
            .clickable { onSelectedChange(!selected) }
    )
}

/** [SelectCheckBox] for callers in the compiled form; [background] is the packed colour. */
@Suppress("UNCHECKED_CAST")
fun selectCheckBox(selected: Boolean, background: Long, onSelectedChange: (Boolean) -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { SelectCheckBox(selected, Color(background.toULong()), onSelectedChange) }
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}
