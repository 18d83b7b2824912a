/*
 * Serves IssueReportDialogFragment through integer-indexed invocations. Indices 0 to 3 are its
 * lazy argument readers. Each returns the named string argument, or "" when the arguments or the
 * key are missing. Index 4 closes the dialog and logs the "yes" click. Any other index closes it,
 * submits feedback built from the source link and download URL, shows a toast and logs the "no"
 * click. Both click paths read showEnter, which comes from index 3.
 */
package ui.dialog

import app.services2.ServiceLocator
import toast.ToastHelper as ToastUtils
import lanrimex.twitter.videoindir.savegif.twdown.R
import app.analytics3.EventTracker
import app.storage2.FeedbackReporter

class DialogArgumentReader(private val fragment: IssueReportDialogFragment, private val _switchingField: Int) :
    () -> Any {
    override fun invoke(): Any {
        when (_switchingField) {
            0 -> {
                return fragment.arguments?.getString("source_link").orEmpty()
            }

            1 -> {
                return fragment.arguments?.getString("download_url").orEmpty()
            }

            2 -> {
                return fragment.arguments?.getString("parser_type").orEmpty()
            }

            3 -> {
                return fragment.arguments?.getString("show_enter").orEmpty()
            }

            4 -> {
                // dismissAllowingStateLoss also works after the state has been saved, where a
                // plain dismiss would throw.
                fragment.dismissAllowingStateLoss()
                EventTracker.logEvent(
                    "download_page_incorrect_yes_click",
                    mapOf("from" to (fragment.showEnter.value as String))
                )
                return Unit
            }

            else -> {
                // The dialog closes before the feedback is sent, and the lazy values read below
                // stay available after dismissal.
                fragment.dismissAllowingStateLoss()

                val reporter = ServiceLocator.feedbackReporter.value as FeedbackReporter
                reporter.submitFeedback(
                    fragment.sourceLink.value as String,
                    fragment.downloadUrl.value as String
                )
                ToastUtils.show(String.format(fragment.getString(R.string.feedback_submit_success)), 0)
                EventTracker.logEvent(
                    "download_page_incorrect_no_click",
                    mapOf("from" to (fragment.showEnter.value as String))
                )
                return Unit
            }
        }
    }
}
