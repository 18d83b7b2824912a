/*
 * Shared Compose pieces of the app's screens: a click modifier whose ripple can be turned off, a
 * check box, a feedback text field and a rounded button. The check box and text field read their
 * theme colours from defaultSchemeProvider at the call site, so they follow the current theme,
 * while the colour each caller passes (checkedColor, backgroundColor) stays fixed whatever the
 * theme. The button uses only the colour passed in, with white text.
 */
package app.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.darktheme.defaultSchemeProvider

/**
 * Makes a list row or icon clickable; with ripple false the click shows no pressed ripple.
 */
fun Modifier.clickableItem(ripple: Boolean = true, onClick: () -> Unit): Modifier =
    clickable(
        interactionSource = null,
        indication = if (ripple) ripple() else null,
        onClick = onClick
    )

/**
 * The survey's check box: a filled box in checkedColor when checked, the theme's border grey
 * when not.
 */
@Composable
fun SurveyCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean = true,
    checkedColor: Color,
    onCheckedChange: (Boolean) -> Unit
) {
    val scheme = defaultSchemeProvider.current
    // The checkmark is white whatever the theme, drawn on checkedColor.
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = CheckboxDefaults.colors(
            checkedColor = checkedColor,
            uncheckedColor = scheme.buttonBorder,
            checkmarkColor = Color.White
        )
    )
}

/**
 * A multi-line feedback field with a placeholder; the text and border follow the scheme's dialog
 * colours, the border turning primary while focused.
 */
@Composable
fun FeedbackTextField(
    modifier: Modifier,
    placeholder: String,
    backgroundColor: Color,
    value: String,
    onValueChange: (String) -> Unit
) {
    val scheme = defaultSchemeProvider.current
    // The same backgroundColor is given for focused and unfocused containers, so focusing changes
    // only the border and cursor to primary, not the fill; text and placeholder keep one colour in
    // both states. singleLine is left at its default, so the text wraps onto more lines.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = TextStyle(fontSize = 14.sp),
        placeholder = { Text(text = placeholder, fontSize = 14.sp) },
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = scheme.dialogMainText,
            unfocusedTextColor = scheme.dialogMainText,
            focusedContainerColor = backgroundColor,
            unfocusedContainerColor = backgroundColor,
            focusedBorderColor = scheme.primary,
            unfocusedBorderColor = scheme.buttonBorder,
            cursorColor = scheme.primary,
            focusedPlaceholderColor = scheme.textFieldPlaceHolder,
            unfocusedPlaceholderColor = scheme.textFieldPlaceHolder
        )
    )
}

/**
 * The app's full-width rounded button with white text on backgroundColor.
 */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color,
    fontSize: TextUnit = 16.sp,
    onClick: () -> Unit
) {
    // The caller's modifier comes first in the chain, so a width or height it sets bounds the full
    // width and 48dp height added after it. The 24dp corner radius is half of 48dp, so both ends
    // are fully round; border is null, so no outline is drawn.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
            contentColor = Color.White
        ),
        border = null as BorderStroke?,
        contentPadding = PaddingValues(horizontal = 16.dp)
    ) {
        // Weight is always SemiBold; only the size is the caller's, 16sp unless given.
        Text(text = text, fontSize = fontSize, fontWeight = FontWeight.SemiBold)
    }
}
