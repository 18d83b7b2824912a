package app.darktheme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.purchase.vip.themeLabelRes
import app.storage.getHistoryStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * The drawer's theme dialog (its themes entry raises themeState): one row for each theme type, the
 * current one checked; a pick is handed to onThemeSelected and closes the dialog.
 */
@Composable
fun ThemeSelectionDialog(
    currentThemeType: DarkThemeType,
    onThemeSelected: (DarkThemeType) -> Unit,
    onDismissRequest: () -> Unit,
) {
    val colors = defaultSchemeProvider.current
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {},
        containerColor = colors.dialogBackground,
        title = { Text(stringResource(R.string.themes), color = colors.dialogMainText) },
        text = {
            Column {
                DarkThemeType.entries.forEach { theme ->
                    val pick = {
                        onThemeSelected(theme)
                        onDismissRequest()
                    }
                    Row(
                        Modifier.fillMaxWidth().clickable(onClick = pick).padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(
                            currentThemeType == theme, onClick = pick,
                            colors = RadioButtonDefaults.colors(selectedColor = colors.primary),
                        )
                        Text(stringResource(theme.themeLabelRes()), color = colors.dialogMainText)
                    }
                }
            }
        },
    )
}

/**
 * The theme type chosen: held at once as the repository's cached type, then stored under
 * dark_theme_type, whose flow the screens' theme follows.
 */
fun selectThemeType(themeType: DarkThemeType) {
    val repository = getHistoryStore()
    repository.cachedThemeType = themeType
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    GlobalScope.launch(DarkThemeRepository.scope.coroutineContext) {
        ThemeTypeUpdater(repository).update()
    }
}
