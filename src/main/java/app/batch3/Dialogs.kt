/*
 * Draws the app's dialog chrome in Compose. GaldeLixVipDialog puts caller content in a rounded
 * dialog card with a title above it and a cancel/confirm button row below it. SurveyContent is a
 * body of that kind that collects checked entries of a list. Both read their colours from
 * defaultSchemeProvider each time they compose, so they follow the current theme. SurveyContent
 * keeps the checked indices in remembered state; on submit it logs them as one analytics event,
 * shows a toast and then returns control through closeListener.
 */
package app.batch3

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.analytics3.Analytics
import app.darktheme.defaultSchemeProvider
import app.widget.AppButton
import app.widget.SurveyCheckbox

/**
 * The app's two-button dialog: [title], the [content], then a cancel button ([disableText],
 * calls [onDisable]) and a confirm button ([enableText]) that calls [onEnable] only while
 * [enable] is set and is greyed out otherwise. Back and outside taps call [onDisable] where
 * allowed.
 */
@Composable
fun GaldeLixVipDialog(
    title: String,
    enableText: String,
    enable: Boolean = true,
    disableText: String,
    onDisable: () -> Unit,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    onEnable: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val colors = defaultSchemeProvider.current
    // onDismissRequest is onDisable, so a back press or outside tap has the same effect as the
    // cancel button, but only where the matching DialogProperties flag is true.
    Dialog(
        onDismissRequest = onDisable,
        properties = DialogProperties(dismissOnBackPress = dismissOnBackPress, dismissOnClickOutside = dismissOnClickOutside)
    ) {
        // clip comes before background, so the fill and everything inside follow the 16dp rounded
        // corners.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(colors.dialogBackground)
                .padding(horizontal = 16.dp, vertical = 20.dp)
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = colors.dialogMainText,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(12.dp))
            // The caller's content sits between the title and the buttons, with fixed 12dp and
            // 20dp gaps above and below it.
            content()
            Spacer(Modifier.height(20.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Both buttons take weight(1f), so they split the row's width evenly. Clipping
                // before background and clickable makes the fill and the touch area follow the
                // rounded corners.
                Text(
                    text = disableText,
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(12.dp))
                        .background(colors.dialogCancelButton)
                        .clickable { onDisable() }
                        .padding(vertical = 12.dp),
                    color = colors.dialogMainText,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
                // When enable is false, the button is drawn with primary at 40% alpha and
                // clickable(enabled = false) ignores taps. When enable is true but onEnable is
                // null, a tap does nothing.
                Text(
                    text = enableText,
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(12.dp))
                        .background(if (enable) colors.primary else colors.primary.copy(alpha = 0.4f))
                        .clickable(enabled = enable) { onEnable?.invoke() }
                        .padding(vertical = 12.dp),
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * The body of the download-issues survey: [titleRes], one check box per entry of [surveyList],
 * and the [submitRes] button, enabled once an entry is checked, which logs the checked entries,
 * thanks the user and calls [closeListener]. [dismiss] draws the close control in the top-end
 * corner.
 */
@Composable
fun SurveyContent(
    titleRes: Int,
    submitRes: Int,
    surveyList: ArrayList<String>,
    closeListener: () -> Unit,
    dismiss: @Composable () -> Unit,
    context: Context,
) {
    val colors = defaultSchemeProvider.current
    // Holds indices rather than texts, so repeated strings in surveyList still get separate check
    // boxes. remember keeps the list across recompositions, but it starts empty again once the
    // content leaves the composition.
    val checked = remember { mutableStateListOf<Int>() }
    Box {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(colors.dialogBackground)
                .padding(horizontal = 24.dp, vertical = 24.dp)
        ) {
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.fillMaxWidth(),
                color = colors.dialogMainText,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(12.dp))
            surveyList.forEachIndexed { index, entry ->
                val isChecked = checked.contains(index)
                // Adds or removes the index by value (remove(element) on an Int list, not
                // removeAt). Both the row's click and the check box go through this, so they stay
                // in step.
                val onChange: (Boolean) -> Unit = { if (it) checked.add(index) else checked.remove(index) }
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onChange(!isChecked) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SurveyCheckbox(checked = isChecked, checkedColor = colors.primary, onCheckedChange = onChange)
                    Text(
                        text = entry,
                        modifier = Modifier.padding(start = 8.dp, top = 10.dp, bottom = 10.dp),
                        color = colors.dialogMainText,
                        fontSize = 14.sp
                    )
                }
            }
            Spacer(Modifier.height(20.dp))
            // Reads snapshot state, so checking the first entry recomposes the content and enables
            // the button.
            val enabled = checked.isNotEmpty()
            // onClick tests enabled again, so tapping the greyed button while nothing is checked
            // does nothing.
            AppButton(
                text = stringResource(submitRes),
                backgroundColor = if (enabled) colors.primary else Color(0xFFCCCACC),
                onClick = {
                    if (enabled) {
                        Analytics.logEvent("download_issues_report", Bundle().apply {
                            // Sorting makes the logged order independent of tap order. For
                            // example, checked [2, 0] over entries [A, B, C] logs type "[A, C]".
                            putString("type", checked.sorted().map { surveyList[it] }.toString())
                        })
                        Toast.makeText(context, lanrimex.twitter.videoindir.savegif.twdown.R.string.submission_success, Toast.LENGTH_SHORT).show()
                        // Called only after the event is logged and the toast is shown.
                        closeListener()
                    }
                }
            )
        }
        // Drawn after the Column in the same Box, so the close control lies on top of the card at
        // its top-end corner.
        Box(Modifier.align(Alignment.TopEnd).padding(top = 12.dp, end = 12.dp)) {
            dismiss()
        }
    }
}
