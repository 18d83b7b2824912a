/*
 * Draws the parsing screen with a padded box holding the parse dialog. While loading, the dialog
 * is centered. Otherwise it sits at the bottom above a reserved strip, where
 * DatabaseProvider.Placement with the "Parsing" tag is shown.
 */
package app.ui.action

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import storage.DatabaseProvider

@Composable
fun ParsingScreenContent(
    isLoading: Boolean,
    descStrRes: Int
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // When not loading, the bottom padding scales with screen width; for example, a 360 dp
        // width gives 360 × 0.7222222 + 32 ≈ 292 dp, the room kept for the placement below.
        Box(
            modifier = Modifier.fillMaxSize().padding(
                start = 30.dp,
                end = 30.dp,
                bottom = if (isLoading) 0.dp else (ScreenSize.widthDp * 0.7222222f + 32).dp
            ),
            contentAlignment = if (isLoading) Alignment.Center else Alignment.BottomCenter
        ) {
            com.bumptech.glide.c_2.k {
                DialogContainerLambda(descStrRes, isLoading)
            }
        }
        // The placement is drawn in the outer box so it can align to the bottom edge without the
        // inner box's padding.
        if (!isLoading) {
            DatabaseProvider.Placement(
                Modifier.fillMaxWidth(1.0f).align(Alignment.BottomCenter),
                "Parsing"
            )
        }
    }
}
