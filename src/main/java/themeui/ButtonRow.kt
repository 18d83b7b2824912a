/*
 * Draws the theme options page in the colours of defaultSchemeProvider: a back text, a heading, a
 * radio row for each DarkThemeType and one for each colour scheme option. Selection comes in as dm
 * and selected, and taps only call the callbacks. The caller must pass new values for the radio
 * marks to move.
 */
package themeui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.darktheme.DarkThemeType
import app.darktheme.defaultSchemeProvider
import app.purchase.vip.themeLabelRes
import lanrimex.twitter.videoindir.savegif.twdown.R
import themestore.ThemeOption

/**
 * The theme options page: back, one row per theme type (dm is the current one's order) and one per
 * colour scheme (its light and dark colours); a pick is saved at once.
 */
@Composable
fun buttonRow(
    modifier: Modifier,
    onFinish: () -> Unit,
    onSaveScheme: (ThemeOption) -> Unit,
    onSaveDm: (Int) -> Unit,
    selected: ThemeOption,
    dm: Int,
    options: List<ThemeOption>,
) {
    // The current scheme from the composition local, so the page follows whatever scheme AppTheme
    // provided.
    val colors = defaultSchemeProvider.current
    Column(modifier.fillMaxSize().background(colors.activityBg).padding(16.dp)) {
        // Only the text itself is clickable, not a full-width row.
        Text(stringResource(R.string.back), Modifier.clickable(onClick = onFinish), color = colors.mainText)
        Text(stringResource(R.string.themes), Modifier.padding(vertical = 12.dp), color = colors.mainText)
        // Rows follow the enum's declaration order; type.ordinal is both what onSaveDm receives
        // and what dm is compared with.
        DarkThemeType.entries.forEach { type ->
            Row(Modifier.fillMaxWidth().clickable { onSaveDm(type.ordinal) }, verticalAlignment = Alignment.CenterVertically) {
                // The row and its radio button both call onSaveDm, so a tap anywhere on the row
                // selects that type.
                RadioButton(dm == type.ordinal, onClick = { onSaveDm(type.ordinal) })
                Text(stringResource(type.themeLabelRes()), color = colors.mainText)
            }
        }
        options.forEach { option ->
            Row(Modifier.fillMaxWidth().clickable { onSaveScheme(option) }, verticalAlignment = Alignment.CenterVertically) {
                // ThemeOption is not a data class, so == compares identity: selected must be the
                // same instance as one of options to be marked.
                RadioButton(option == selected, onClick = { onSaveScheme(option) })
                // Two swatches show the scheme's light colour, then its dark one, from the stored
                // ARGB ints.
                Box(Modifier.size(24.dp).background(Color(option.scheme.lightColor)))
                Box(Modifier.size(24.dp).background(Color(option.scheme.darkColor)))
            }
        }
    }
}
