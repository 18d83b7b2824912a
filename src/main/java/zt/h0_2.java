package zt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesFactory;

/**
 * Obfuscated static holder (functions of several libraries merged by the build).
 */
public final class h0_2 {
    private h0_2() {
    }

    /** painterResource(id), in its compiled form. */
    public static Painter O(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }

    /** emptyPreferences(): what a corrupted preferences file is replaced with. */
    public static Preferences y() {
        return PreferencesFactory.createEmpty();
    }

    /** dp to whole pixels of the device's screen (the app's own helper). */
    public static int B(float dp) {
        return (int) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
