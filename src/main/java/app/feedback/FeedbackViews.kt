package app.feedback

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.darktheme.defaultSchemeProvider
import app.form.FeedbackFormState
import app.storage2.PreferenceStore
import app.ui.SwitchLambda
import app.ui2.FeedbackDialogs
import app.widget.AppButton
import app.widget.FeedbackTextField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lanrimex.twitter.videoindir.savegif.twdown.R

object FeedbackViews {

    /**
     * The drawer's feedback sheet, shown while [show] holds true (SettingsItemClickHandler's item
     * 2 raises it): the options of FeedbackOptions, of which FeedbackClickAction lets at most three
     * be ticked, a text field, and Send, which FeedbackSendAction lets through only with an option
     * ticked and, with "other" ticked, a text. The form then goes out with the stored device fields
     * (FeedbackFormSubmitter); once it is sent the sheet closes, and a toast says how it went.
     */
    @Composable
    fun FeedbackSheet(show: MutableState<Boolean>) {
        if (!show.value) return
        val context = LocalContext.current
        val scheme = defaultSchemeProvider.current
        val selected = remember { mutableStateOf(emptySet<String>()) }
        val form = remember { mutableStateOf(FeedbackFormState()) }
        val store = remember { PreferenceStore() }
        val close = { show.value = false }
        val content: @Composable () -> Unit = {
            Column(Modifier.padding(horizontal = 24.dp, vertical = 16.dp)) {
                Text(
                    stringResource(R.string.feedback),
                    color = scheme.dialogMainText,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.height(8.dp))
                @Suppress("UNCHECKED_CAST")
                for (option in FeedbackOptions.options as List<Pair<String, Int>>) {
                    val checked = option.first in selected.value
                    FeedbackDialogs.IssueItem(option, checked, scheme.primary) {
                        FeedbackClickAction(checked, option.first, context, selected, 0).invoke()
                    }
                }
                FeedbackTextField(
                    Modifier.fillMaxWidth().height(100.dp),
                    stringResource(R.string.feedback_tip_download),
                    Color.Transparent,
                    form.value.content.text,
                ) { form.value = FeedbackFormState(TextFieldValue(it)) }
                Spacer(Modifier.height(16.dp))
                val submit = FeedbackSubmitCallback(submitAction(store, context, close), form, selected, 0)
                AppButton(
                    text = stringResource(R.string.submit_feedback),
                    backgroundColor = scheme.primary,
                    onClick = {
                        FeedbackSendAction(
                            submit, "other" in selected.value, context, selected.value.isNotEmpty(), form.value,
                        ).invoke()
                    },
                )
            }
        }
        @Suppress("UNCHECKED_CAST")
        com.bumptech.glide.d_2.e(content as (Composer, Int) -> Unit, close, true, true, currentComposer, 0)
    }

    /**
     * The sheet's submit: the ticked options (as list text) and the trimmed text are posted on
     * GlobalScope, so the post outlives the sheet; SwitchLambda kind 21 closes the sheet and shows
     * the success toast, or shows the failure toast.
     */
    @OptIn(DelicateCoroutinesApi::class)
    private fun submitAction(store: PreferenceStore, context: Context, close: () -> Unit): (Any?, Any?) -> Unit =
        { options, notes ->
            val callback = SwitchLambda(21, close, context)
            @Suppress("UNCHECKED_CAST")
            GlobalScope.launch(
                block = FeedbackFormSubmitter(
                    store, (options as Set<*>).toList().toString(), (notes as String).trim(), callback, null,
                ) as suspend CoroutineScope.() -> Unit
            )
        }
}
