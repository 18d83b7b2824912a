/*
 * Holds the issue-key lists for the feedback surveys, the dialog wrapper that shows a survey, one
 * checkable survey row, and the routine that reports a submitted survey. SurveyDialog hands a list
 * to SurveyDialogContent, which draws each entry through IssueItem and passes the chosen keys and
 * typed text to the caller's confirmListener. sendSurveyReport is a separate entry point: it logs
 * the answer as an analytics event, posts it to a form-response URL on the IO scope, and later
 * shows a thank-you toast. Each list puts its "other" entry last, and the dialog content relies on
 * that to reveal the text box.
 */
package app.ui2

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.core.os.postDelayed
import app.analytics3.Analytics
import app.history.model.PostResource
import app.darktheme.defaultSchemeProvider as LocalDownloaderColorScheme
import app.feedback2.DownloadRepository
import app.storage2.SaveMapJob
import toast.ToastHelper as ToastUtils
import app.util3.BackgroundUtils
import app.widget.SurveyCheckbox
import app.widget.clickableItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lanrimex.twitter.videoindir.savegif.twdown.R

object FeedbackDialogs {

    /**
     * Each pair maps the key that goes into reports to the string resource shown on screen.
     */
    val downloadIssues = arrayListOf(
        "no_sound" to R.string.download_issues_1,
        "blurry" to R.string.download_issues_2,
        "long" to R.string.download_issues_3,
        "play" to R.string.download_issues_4,
        "video_as_photo" to R.string.download_issues_5,
        "other" to R.string.text_other
    )

    val downloadFailIssues = arrayListOf(
        "unable_download" to R.string.download_fail_issues_1,
        "download_failed" to R.string.download_fail_issues_2,
        "stop_99" to R.string.download_fail_issues_3,
        "other" to R.string.text_other
    )

    val purchaseIssues = arrayListOf(
        "budget" to R.string.purchase_issues_1,
        "not_support" to R.string.purchase_issues_2,
        "cant_cancel" to R.string.purchase_issues_3,
        "page_error" to R.string.purchase_issues_4,
        "no_tier" to R.string.purchase_issues_5,
        "complicated" to R.string.purchase_issues_6,
        "just_try" to R.string.purchase_issues_7,
        "other" to R.string.text_other
    )

    private val failIssueList = arrayListOf(
        R.string.feedback_form_1 to R.string.feedback_form_1_desc,
        R.string.feedback_form_2 to R.string.feedback_form_2_desc,
        R.string.feedback_form_3 to R.string.feedback_form_3_desc,
        R.string.feedback_form_4 to R.string.feedback_form_4_desc,
        R.string.feedback_form_5 to R.string.feedback_form_5_desc
    )

    /**
     * Stateless row whose caller owns the checked flag. A tap anywhere on the row reports the
     * inverse of checked, and the checkbox forwards its own new value, so both paths end in the
     * same onCheckedChange. Only data.second is used here, as the label.
     */
    @Composable
    fun IssueItem(
        data: Pair<String, Int>,
        checked: Boolean,
        checkedColor: Color,
        onCheckedChange: (isChecked: Boolean) -> Unit
    ) {
        val theme = LocalDownloaderColorScheme.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableItem(ripple = false, onClick = { onCheckedChange(!checked) })
        ) {
            SurveyCheckbox(
                modifier = Modifier.align(Alignment.CenterVertically),
                checked = checked,
                enabled = true,
                checkedColor = checkedColor,
                onCheckedChange = { onCheckedChange(it) }
            )
            Text(
                text = stringResource(data.second),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.CenterVertically)
                    .padding(vertical = 10.dp),
                color = theme.dialogMainText,
                fontSize = 14.sp,
                fontWeight = FontWeight(400)
            )
        }
    }

    /**
     * Composes nothing while show is false, so the remembered selection inside SurveyDialogContent
     * is dropped when the dialog closes and starts empty the next time it opens. A back press or
     * an outside tap calls onDismissRequest.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SurveyDialog(
        titleRes: Int,
        buttonRes: Int,
        reportFrom: Int,
        confirmListener: (selectKeyList: List<String>, other: String) -> Unit,
        surveyList: ArrayList<Pair<String, Int>>,
        show: Boolean,
        onDismissRequest: () -> Unit
    ) {
        if (!show) return
        val theme = LocalDownloaderColorScheme.current
        BasicAlertDialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties(usePlatformDefaultWidth = true)
        ) {
            SurveyDialogContent(
                theme = theme,
                onDismissRequest = onDismissRequest,
                titleRes = titleRes,
                surveyList = surveyList,
                buttonRes = buttonRes,
                confirmListener = confirmListener
            ).Content()
        }
    }

    fun sendSurveyReport(
        isDownloadFailed: Boolean,
        postResource: PostResource?,
        selectKeyList: List<String>,
        other: String
    ) {
        val eventName = if (isDownloadFailed) {
            "download_failed_issues_report"
        } else {
            "download_success_issues_report"
        }

        // The description is split into two chunks of at most 99 characters
        val trimmed = other.trim()
        // Example: a 150-character trimmed text gives site as its first 99 characters and species
        // as characters 99 to 149. A 250-character text loses everything from index 198 on. Text
        // of 99 characters or fewer goes wholly into site, and species stays null.
        val site = if (trimmed.length < 99) {
            trimmed
        } else {
            trimmed.substring(0, 99)
        }

        val species = if (trimmed.length <= 99) {
            null
        } else {
            val length = trimmed.length
            trimmed.substring(99, if (length > 198) 198 else length)
        }

        // Item URLs are joined with "-", and a null resource or item list yields an empty string,
        // never null.
        val sourceLink = postResource?.items?.joinToString("-") { it.originUrl() } ?: ""
        val downloadLink = postResource?.items?.joinToString("-") { it.resourceUrl() } ?: ""
        // selectKeyList.toString() gives bracketed text such as "[blurry, other]".
        Analytics.logEvent(
            eventName, mapOf(
                Pair("type", selectKeyList.toString()),
                Pair("site", site),
                Pair("species", species),
                Pair("sourceLink", sourceLink),
                Pair("downloadLink", downloadLink)
            )
        )

        val url = if (isDownloadFailed) {
            "https://docs.google.com/forms/u/0/d/e/DOWNLOAD_FAILED_FORM_ID/formResponse"
        } else {
            "https://docs.google.com/forms/u/0/d/e/DOWNLOAD_SUCCESS_FORM_ID/formResponse"
        }
        val entryKey = if (isDownloadFailed) "entry.928473448" else "entry.761580265"
        // The form gets one field that holds the key list, the text as given (neither trimmed nor
        // cut to length) and the source links, separated by newlines, so it carries more than the
        // analytics event.
        val formData = mapOf(Pair(entryKey, "$selectKeyList\n$other\n$sourceLink"))
        // The submission runs as a coroutine on BackgroundUtils.ioScope and is not awaited, so
        // this method returns at once.
        BackgroundUtils.ioScope.launch(block = SaveMapJob(DownloadRepository(formData, 1), url, null) as suspend CoroutineScope.() -> Unit)
        // The toast is posted to the main looper one second later whether or not the submission
        // has finished or succeeded, because nothing here waits on the job.
        Handler(Looper.getMainLooper()).postDelayed(1000L) {
            ToastUtils.show(R.string.feedback_thanks)
        }
    }
}
