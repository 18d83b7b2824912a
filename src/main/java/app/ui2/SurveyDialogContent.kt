/*
 * Draws the body of a survey dialog: a title, a scrollable list of checkable issues, a text box
 * that appears while the last ("other") issue is ticked, a submit button and a close icon. All
 * answer state lives in three remembered values inside Content, so the class holds only its inputs
 * and can be rebuilt on every recomposition. Submitting calls confirmListener with the selected
 * keys in the order they were ticked, plus the typed text. Neither submitting nor the close icon
 * dismisses the dialog by itself; that stays with the caller.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.darktheme.DownloaderColorScheme
import app.darktheme.darkIconTint as iconColorFilter
import app.widget.AppButton
import app.widget.FeedbackTextField
import app.widget.clickableItem
import lanrimex.twitter.videoindir.savegif.twdown.R

class SurveyDialogContent(
    private val theme: DownloaderColorScheme,
    private val onDismissRequest: () -> Unit,
    private val titleRes: Int,
    private val surveyList: ArrayList<Pair<String, Int>>,
    private val buttonRes: Int,
    private val confirmListener: (selectKeyList: List<String>, other: String) -> Unit
) {

    @Composable
    fun Content() {
        // True while the last entry is ticked, and it drives whether the text box is shown.
        val showText = remember { mutableStateOf(false) }
        val textValue = remember { mutableStateOf("") }
        // Indices in the order the user ticked them. Kotlin's remove takes the element, not a
        // position, so unticking drops that index value wherever it sits.
        val selectedIndexes = remember { mutableStateListOf<Int>() }
        Box {
            // Clipping before background keeps the fill inside the rounded corners.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(theme.dialogBackground)
                    .padding(bottom = 24.dp)
            ) {
                Spacer(Modifier.height(36.dp))
                Text(
                    text = stringResource(titleRes),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    color = theme.dialogMainText,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // Purchase surveys keep the purple accent instead of the theme color
                val isPurchaseSurvey = surveyList == FeedbackDialogs.purchaseIssues
                // The check above compares list contents with ==, so any list holding the same
                // pairs in the same order also counts as the purchase survey.
                val purchaseColor = Color(0xFF642AB5)
                Spacer(Modifier.height(12.dp))
                // Capped at 450dp, so a long survey scrolls instead of growing the column past
                // that height.
                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .heightIn(max = 450.dp)
                ) {
                    // Ticking or unticking the last index also shows or hides the text box. Hiding
                    // it leaves textValue as typed, so the text comes back if the entry is ticked
                    // again.
                    itemsIndexed(surveyList) { index, issue ->
                        FeedbackDialogs.IssueItem(
                            data = issue,
                            checked = selectedIndexes.contains(index),
                            checkedColor = if (isPurchaseSurvey) purchaseColor else theme.primary,
                            onCheckedChange = { isChecked ->
                                if (isChecked) selectedIndexes.add(index) else selectedIndexes.remove(index)
                                if (index == surveyList.size - 1) showText.value = isChecked
                            }
                        )
                    }
                }
                if (showText.value) {
                    FeedbackTextField(
                        Modifier
                            .padding(horizontal = 24.dp)
                            .fillMaxWidth()
                            .height(80.dp),
                        stringResource(R.string.feedback_tip_download),
                        Color.Transparent,
                        textValue.value,
                        { textValue.value = it }
                    )
                }
                Spacer(Modifier.height(20.dp))
                // The last entry is "other", which needs a description before submitting
                val containsOthers = selectedIndexes.contains(surveyList.size - 1)
                // && binds tighter than ||. Example with the six download issues: ticking index 1
                // alone enables submit. Ticking index 5 ("other") with empty text disables it,
                // even if index 1 is also ticked. Typing one character enables it again.
                val isSubmitEnable =
                    containsOthers && textValue.value.length > 0 || !containsOthers && selectedIndexes.isNotEmpty()
                // The accent follows the same purchase check as the checkboxes, and grey marks the
                // disabled state.
                val buttonColor = if (isSubmitEnable) {
                    if (!isPurchaseSurvey) theme.primary else purchaseColor
                } else {
                    Color(0xFFCCCACC)
                }
                // The button always takes clicks, and the guard in onClick makes a press in the
                // grey state do nothing.
                AppButton(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    text = stringResource(buttonRes),
                    backgroundColor = buttonColor,
                    fontSize = 16.sp,
                    onClick = {
                        if (isSubmitEnable) {
                            // Keys follow tick order, and the text is passed untrimmed. Text typed
                            // earlier is still passed after "other" has been unticked.
                            confirmListener(selectedIndexes.map { surveyList[it].first }, textValue.value)
                        }
                    }
                )
            }
            // Drawn after the column inside the Box, so it sits over the top-right corner of the
            // card.
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 12.dp, end = 12.dp)
                    .size(24.dp)
                    .align(Alignment.TopEnd)
                    .clickableItem(ripple = false, onClick = { onDismissRequest() }),
                colorFilter = theme.iconColorFilter()
            )
        }
    }
}
