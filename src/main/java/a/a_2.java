package a;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Static holder that compiled callers name a.a_2. Only the members that built code calls are here,
 * each forwarding to the library function it stands for.
 */
public final class a_2 {

    private a_2() {
    }

    /** stringPreferencesKey(name). */
    public static Preferences.Key<String> Q(String name) {
        return PreferencesKeys.stringKey(name);
    }

    /** booleanPreferencesKey(name). */
    public static Preferences.Key<Boolean> q(String name) {
        return PreferencesKeys.booleanKey(name);
    }

    /** stringResource(id, formatArgs), in its compiled form. */
    public static String R(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }

    /** stringResource(id), in its compiled form. */
    public static String S(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
