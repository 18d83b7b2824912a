package language

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import androidx.core.os.LocaleListCompat
import java.util.Locale
import androidx.appcompat.app.AppCompatDelegate
import app.media.model.LanguageItem
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app locale: from API 33 the system's per-app language (AppCompatDelegate reaches it only
 * through an AppCompat activity, and the app's screens are not), else AppCompatDelegate's.
 */
fun appLocale(context: Context): Locale? =
    if (Build.VERSION.SDK_INT >= 33) {
        context.getSystemService(LocaleManager::class.java)?.applicationLocales?.get(0)
    } else {
        AppCompatDelegate.getApplicationLocales()[0]
    }

/** Makes [locale] the app locale, where [appLocale] reads it. */
fun setAppLocale(context: Context, locale: Locale) {
    if (Build.VERSION.SDK_INT >= 33) {
        context.getSystemService(LocaleManager::class.java)?.applicationLocales = LocaleList(locale)
    } else {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(locale))
    }
}

/**
 * The languages the app offers and the one in use: the app locale ([appLocale]),
 * else the device's, matched by tag, then by language; the first entry when none matches.
 */
class LanguageSource(context: Context, val languages: List<LanguageItem>) {
    val selectedLanguage: MutableStateFlow<LanguageItem> = MutableStateFlow(current(context))

    private fun current(context: Context): LanguageItem {
        val locale = appLocale(context) ?: context.resources.configuration.locales[0]
        return languages.firstOrNull { it.locale.toLanguageTag() == locale.toLanguageTag() }
            ?: languages.firstOrNull { it.locale.language == locale.language }
            ?: languages.first()
    }
}
