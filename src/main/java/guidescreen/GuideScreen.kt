package guidescreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.download.ui.DownloadUtils
import guide.GuideState
import guidemodel.GuideText

/**
 * The download guide screen as DownloadGuideActivity calls it, in the compiler's form: the guide
 * pager DownloadUtils.GuideScreen, which may be skipped. onFinish gets the page shown and whether
 * the guide was skipped, onOpenWeb a link to show, onOpenApp opens the app the guide is about.
 */
object GuideScreen {
    @JvmStatic
    fun content(
        modifier: Modifier,
        text: GuideText,
        onFinish: (Any?, Any?) -> Any?,
        onOpenWeb: (Any?) -> Any?,
        onOpenApp: () -> Any?,
        composer: Composer,
        changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            DownloadUtils.GuideScreen(
                modifier,
                remember { GuideState() },
                true,
                { page, _, skipped -> onFinish(page, skipped) },
                { url -> onOpenWeb(url) },
                { onOpenApp() },
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
