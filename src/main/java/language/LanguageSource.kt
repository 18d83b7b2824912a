package language

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.media.model.LanguageItem
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The languages the app offers and the one in use: the app locale set through AppCompatDelegate,
 * else the device's, matched by tag, then by language; the first entry when none matches.
 */
class LanguageSource(context: Context, val languages: List<LanguageItem>) {
    val selectedLanguage: MutableStateFlow<LanguageItem> = MutableStateFlow(current(context))

    private fun current(context: Context): LanguageItem {
        val locale = AppCompatDelegate.getApplicationLocales()[0]
            ?: context.resources.configuration.locales[0]
        return languages.firstOrNull { it.locale.toLanguageTag() == locale.toLanguageTag() }
            ?: languages.firstOrNull { it.locale.language == locale.language }
            ?: languages.first()
    }
}
