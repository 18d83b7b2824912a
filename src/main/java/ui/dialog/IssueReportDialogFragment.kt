/*
 * Issue-report dialog built on BaseComposeDialogFragment. DialogArgumentReader reads its fragment
 * arguments lazily, on first use. Its UI comes from ComposeContentLambda with index 1. Showing the
 * view logs an event tagged with the show_enter argument.
 */
package ui.dialog

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import app.ui.web.ComposeContentLambda
import app.darktheme.ThemeViewModel
import app.analytics3.EventTracker

class IssueReportDialogFragment : BaseComposeDialogFragment() {

    /**
     * These fields are public because DialogArgumentReader reads them for its click handling.
     */
    val sourceLink = lazy(DialogArgumentReader(this, 0))
    val downloadUrl = lazy(DialogArgumentReader(this, 1))
    private val parserType = lazy(DialogArgumentReader(this, 2))
    val showEnter = lazy(DialogArgumentReader(this, 3))

    private val viewModel: ThemeViewModel by lazy { ViewModelProvider(this)[ThemeViewModel::class.java] }

    override fun createContent(): @Composable () -> Unit {
        return { ComposeContentLambda(this, 1).invoke(currentComposer, 0) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This first read of showEnter needs the arguments to be set already, or the event is
        // tagged with "".
        EventTracker.logEvent(
            "issue_report_dialog_show",
            mapOf("from" to (showEnter.value as String))
        )
    }

}
