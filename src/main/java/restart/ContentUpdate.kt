package restart

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import base.ComposeActivity

/**
 * The restart lambda of a ComposeActivity's Content (kind 11: DownloadGuideActivity; recompose.ContentRecomposer is it under PrivacyActivity's name): it draws the
 * Content again with the changed flags of the first call.
 */
open class ContentUpdate(
    val changed: Int,
    val activity: ComposeActivity,
    val modifier: Modifier,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        activity.Content(modifier, composer, o1.b_2.A(changed or 1))
    }
}
