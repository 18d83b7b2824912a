/*
 * Draws the privacy page for a caller that passes its composer and flags by hand, running the
 * page's call as a lambda with the composer that composer.composer holds.
 */
package privacyui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.synerix.android.downloader.scaffold.ui.feature.privacy.PrivacyPage as PrivacyPageContent
import nb.a_2

/** The privacy page as PrivacyActivity calls it, in the compiler's form: PrivacyPage. */
object PrivacyPolicyContent {
    @JvmStatic
    fun PrivacyPage(
        modifier: Modifier,
        onBack: a_2,
        onPrivacyPolicy: a_2,
        onTermsOfUse: a_2,
        onUserAgreement: a_2,
        composer: U.o_2,
        changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            PrivacyPageContent(modifier, { onBack() }, onPrivacyPolicy, onTermsOfUse, onUserAgreement)
        }
        // Run directly, a parameterless composable lambda takes a Composer and an Int; 1 goes in
        // as the changed flags.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer.composer, 1)
    }
}
