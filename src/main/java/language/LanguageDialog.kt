package language

import android.app.Activity
import com.android.now.appcontext.AppContextHolder
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.darktheme.defaultSchemeProvider
import app.media.model.LanguageItem
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * The drawer's language dialog (its language entry raises languageState): the source's languages,
 * the one in use checked; a pick is handed to onLanguageSelected and closes the dialog.
 */
@Composable
fun LanguageDialog(source: LanguageSource, onLanguageSelected: (LanguageItem) -> Unit, onDismissRequest: () -> Unit) {
    val colors = defaultSchemeProvider.current
    val selected by source.selectedLanguage.collectAsState()
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {},
        containerColor = colors.dialogBackground,
        title = { Text(stringResource(R.string.language), color = colors.dialogMainText) },
        text = {
            LazyColumn(Modifier.heightIn(max = 420.dp)) {
                items(source.languages) { item ->
                    val pick = {
                        onLanguageSelected(item)
                        onDismissRequest()
                    }
                    Row(
                        Modifier.fillMaxWidth().clickable(onClick = pick).padding(vertical = 2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(
                            selected == item, onClick = pick,
                            colors = RadioButtonDefaults.colors(selectedColor = colors.primary),
                        )
                        Text(item.text.trim(), color = colors.dialogMainText)
                    }
                }
            }
        },
    )
}

/**
 * The language chosen: it becomes the app locale (setAppLocale, which the system keeps across
 * starts and LanguageSource reads back), the source's selection, and the activity is drawn again
 * in it.
 */
fun LanguageSource.select(item: LanguageItem, activity: Activity?) {
    setAppLocale(AppContextHolder.appContext, item.locale)
    selectedLanguage.value = item
    activity?.recreate()
}
