package app.storage2

import app.feedback2.DownloadRepository
import app.util3.BackgroundUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reports a download the user says is not correct (the issue-report dialog's "No"): the post's
 * link and the downloaded media's link go to the download-issue form, posted by SaveMapJob on the
 * IO scope as the survey answers are.
 */
class FeedbackReporter {
    fun submitFeedback(sourceLink: String, downloadUrl: String) {
        val formData = mapOf("entry.761580265" to "incorrect\n$sourceLink\n$downloadUrl")
        BackgroundUtils.ioScope.launch(
            block = SaveMapJob(DownloadRepository(formData, 1), FORM_URL, null) as suspend CoroutineScope.() -> Unit
        )
    }

    companion object {
        const val FORM_URL = "https://docs.google.com/forms/u/0/d/e/DOWNLOAD_SUCCESS_FORM_ID/formResponse"
    }
}
