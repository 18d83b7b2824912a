package language

import android.app.LocaleManager
import android.os.LocaleList
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLocaleManager

/**
 * The per-app language as a device applies it: the app's configuration takes the locale set through
 * LocaleManager, so the screens made after it (the recreated one, the next start) read that
 * language's resources. Robolectric's own shadow only keeps the list.
 */
@Implements(value = LocaleManager::class, minSdk = 33)
class ShadowAppLocales : ShadowLocaleManager() {
    @Implementation
    override fun setApplicationLocales(packageName: String, locales: LocaleList) {
        super.setApplicationLocales(packageName, locales)
        if (!locales.isEmpty) RuntimeEnvironment.setQualifiers("+" + locales[0].language)
    }
}
