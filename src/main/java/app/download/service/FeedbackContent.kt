package app.download.service

import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.history.model.PostResource
import app.main.KeyListHandler
import app.ui2.FeedbackDialogs
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * Content of the compose view that DownloaderServiceImpl.feedback puts over the activity: the
 * download-failed survey for one resource. Confirming sends the report for the resource; the
 * dialog closing takes the view off the activity's content root.
 */
class FeedbackContent(
    @JvmField val activity: ComponentActivity,
    @JvmField val root: FrameLayout,
    @JvmField val composeView: ComposeView,
    @JvmField val resource: PostResource,
    @JvmField val kind: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val content: @Composable () -> Unit = {
            val show = remember { mutableStateOf(true) }
            FeedbackDialogs.SurveyDialog(
                titleRes = R.string.download_issues_title,
                buttonRes = R.string.submit_feedback,
                reportFrom = kind,
                confirmListener = KeyListHandler(resource, show, kind),
                surveyList = FeedbackDialogs.downloadFailIssues,
                show = show.value,
                onDismissRequest = { show.value = false }
            )
            if (!show.value) {
                // Posted, so the view leaves the root after this composition pass.
                root.post { root.removeView(composeView) }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
