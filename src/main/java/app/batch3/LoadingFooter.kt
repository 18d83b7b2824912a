package app.batch3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.darktheme.defaultSchemeProvider

/** The batch grid's last row while another page is to come: a small spinner in the middle. */
@Composable
fun LoadingFooter() {
    Box(Modifier.fillMaxWidth().padding(12.dp)) {
        CircularProgressIndicator(Modifier.align(Alignment.Center).size(24.dp), color = defaultSchemeProvider.current.primary, strokeWidth = 2.dp)
    }
}
