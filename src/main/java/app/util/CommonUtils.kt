package app.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Static helpers the compiled build merged into one class. Each member forwards to the library
 * function its callers mean.
 */
object CommonUtils {

    /** An Int preference key. */
    @JvmStatic
    fun newNamedKey(name: String): Preferences.Key<Int> = intPreferencesKey(name)

    /** A String preference key. */
    @JvmStatic
    fun newNamedRef(name: String): Preferences.Key<String> = stringPreferencesKey(name)

    /** A Boolean preference key. */
    @JvmStatic
    fun newNamedMarker(name: String): Preferences.Key<Boolean> = booleanPreferencesKey(name)

    /**
     * Text to show as it is: with no format arguments nothing is substituted, so a '%' in a
     * translation cannot throw. Null gives an empty string.
     */
    @JvmStatic
    fun formatSafely(text: String?): String = text ?: ""

    /** The string resource [id] (stringResource, read in composition). */
    @Composable
    fun getStringResource(id: Int): String = stringResource(id)

    /** format filled with args; with no args the text is returned as it is. */
    fun formatWithArgs(format: String, args: Array<out Any?>?): String =
        if (args == null) format else String.format(format, *args)
}
