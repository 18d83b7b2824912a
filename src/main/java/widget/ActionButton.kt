/*
 * Draws a Material 3 button that spans the full width and is 48 dp high. Its 24 dp corners are
 * half the height, so the ends are fully round; the container takes the scheme's primary colour
 * and the label is white.
 */
package widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.darktheme.defaultSchemeProvider

/** A full-width button in the theme's primary colour. */
@Composable
fun ActionButton(modifier: Modifier, text: String, fontSize: TextUnit, onClick: () -> Unit) {
    // The caller's modifier comes first, so its padding or offset applies around the width and
    // height added after it.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(48.dp),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(containerColor = defaultSchemeProvider.current.primary)
    ) {
        // fontSize is passed through unchanged, so the caller decides the label's size.
        Text(text = text, color = Color.White, fontSize = fontSize)
    }
}
