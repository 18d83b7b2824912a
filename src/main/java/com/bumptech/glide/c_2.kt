package com.bumptech.glide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import okhttp3.FormBody
import okhttp3.RequestBody
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.darktheme.defaultSchemeProvider

/**
 * Not Glide code: an obfuscated static holder of the compiled build. Each member forwards to the
 * library function its call sites mean. Kotlin, so that it can hold the parsing screen's composables.
 */
object c_2 {

    /**
     * The url-encoded form body of the fields in map, in the map's order: what HttpProbe posts
     * (Request.Builder.post, the builder member after headers and method).
     */
    @JvmStatic
    fun B(map: Map<String, String>): RequestBody {
        val builder = FormBody.Builder()
        for ((name, value) in map) {
            builder.add(name, value)
        }
        return builder.build()
    }

    /** The parsing screen's container of the step text: a dark rounded panel. */
    @Composable
    fun k(content: @Composable BoxScope.() -> Unit) {
        Box(
            Modifier.background(Color(0xCC000000), RoundedCornerShape(16.dp)).padding(24.dp),
            contentAlignment = Alignment.Center,
            content = content
        )
    }

    /** The parse animation (while [isProcAnimVisible]) over the text of the step [strRes]. */
    @Composable
    fun t(strRes: Int, isProcAnimVisible: Boolean) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            if (isProcAnimVisible) {
                CircularProgressIndicator(Modifier.padding(bottom = 16.dp), color = Color.White)
            }
            Text(stringResource(strRes), color = Color.White, textAlign = TextAlign.Center)
        }
    }

    /**
     * A dialog of the compiled form: [title], then [content] (a compiled composable lambda), with the
     * [confirmText] and [cancelText] buttons, in the app's dialog colours. Its one call site (the theme
     * dialog, app.support2.themeDialog) leaves the flags at 2, 5 and 6 and the button actions at 7 and 8
     * to their defaults ([default] 484), so both buttons, like a tap outside, close it through
     * [onDismiss].
     */
    @JvmStatic
    fun d(
        title: String, confirmText: String, flag2: Boolean, cancelText: String, onDismiss: () -> Unit,
        flag5: Boolean, flag6: Boolean, onConfirm: (() -> Unit)?, onCancel: (() -> Unit)?,
        content: (Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int
    ) {
        val dialog: @Composable () -> Unit = {
            val colors = defaultSchemeProvider.current
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {
                    TextButton(onConfirm ?: onDismiss) { Text(confirmText, color = colors.primary) }
                },
                dismissButton = {
                    TextButton(onCancel ?: onDismiss) { Text(cancelText, color = colors.dialogCancelButton) }
                },
                title = { Text(title, color = colors.dialogMainText) },
                text = { Column { content(currentComposer, 0) } },
                containerColor = colors.dialogBackground,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (dialog as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /**
     * An option row of the compiled form: a radio button, checked when [selected], and [title]; a tap
     * on the row or the button runs [onSelect].
     */
    @JvmStatic
    fun m(title: String, selected: Boolean, onSelect: () -> Unit, composer: Composer, changed: Int) {
        val row: @Composable () -> Unit = {
            val colors = defaultSchemeProvider.current
            Row(
                Modifier.fillMaxWidth().clickable(onClick = onSelect).padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected, onClick = onSelect,
                    colors = RadioButtonDefaults.colors(selectedColor = colors.primary),
                )
                Text(title, color = colors.dialogMainText)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (row as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
