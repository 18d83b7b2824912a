/*
 * Slider thumb made of a 4 dp leading spacer and a 7 dp dot image, centred vertically in a row, so
 * the dot sits offset from the thumb's start.
 */
package ui.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import lanrimex.twitter.videoindir.savegif.twdown.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerControlsContent(scrim: SliderState) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier.size(4.dp))
        Image(
            painter = painterResource(R.drawable.ic_dot),
            contentDescription = "",
            modifier = Modifier.size(7.dp)
        )
    }
}
