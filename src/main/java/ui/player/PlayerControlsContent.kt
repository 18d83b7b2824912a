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
import app.dispatch.u4_2
import lanrimex.twitter.videoindir.savegif.twdown.R

@Composable
fun PlayerControlsContent(scrim: u4_2) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier.size(4.dp))
        Image(
            painter = painterResource(R.drawable.ic_dot),
            contentDescription = "",
            modifier = Modifier.size(7.dp)
        )
    }
}
