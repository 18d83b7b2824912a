package f1

import androidx.compose.ui.text.TextRange

/**
 * One text field's state as ActionRouter saves and restores it across process death.
 */
data class InputState(
    val id: Int,
    val label: String,
    val text: String,
    val selection: TextRange,
    val composition: TextRange,
    val timestamp: Long
)
