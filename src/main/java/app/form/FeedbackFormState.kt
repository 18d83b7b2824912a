package app.form

import androidx.compose.ui.text.input.TextFieldValue

/** The feedback sheet's text field: what the user has typed, as the field holds it. */
class FeedbackFormState(@JvmField val content: TextFieldValue = TextFieldValue(""))
