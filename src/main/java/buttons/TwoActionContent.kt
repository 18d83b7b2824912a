/*
 * Shows the issue report question with No and Yes buttons on a panel with rounded top corners.
 * TwoActionContent is called with an explicit Composer and changed value; it wraps the private
 * composable in a lambda and invokes that lambda as a plain (Composer, Int) function, so the body
 * runs in the caller's composition.
 */
package buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.darktheme.defaultSchemeProvider
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * The "is this download correct?" dialog's content (IssueReportDialogFragment through
 * ComposeContentLambda kind 1): the question and its two answers, [onYes] and [onNo]. Written in
 * the compiler's form its caller uses.
 */
fun TwoActionContent(onYes: () -> Unit, onNo: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { IssueReportContent(onYes, onNo) }
    // The caller's changed value is not forwarded; 1 is passed instead.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

@Composable
private fun IssueReportContent(onYes: () -> Unit, onNo: () -> Unit) {
    val colors = defaultSchemeProvider.current
    // Padding comes after background, so the 20dp inset lies inside the coloured panel rather than
    // around it.
    Column(
        Modifier.fillMaxWidth().background(colors.activityBg, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .padding(20.dp)
    ) {
        Text(stringResource(R.string.issue_report_question), color = colors.mainText, fontSize = 16.sp)
        // Arrangement.End packs both buttons to the right; No is placed first, so Yes sits at the
        // edge.
        Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onNo) { Text(stringResource(R.string.issue_report_no)) }
            TextButton(onClick = onYes) { Text(stringResource(R.string.issue_report_yes)) }
        }
    }
}
