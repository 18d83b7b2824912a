package app.media.model

import androidx.annotation.StringRes
import java.util.Locale

/** One language the app offers: its own name, its label resource and its locale. */
data class LanguageItem(val text: String, @StringRes val resId: Int, val locale: Locale) {
    override fun toString(): String = text
}
