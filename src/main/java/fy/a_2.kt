package fy

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Obfuscated static holder (functions of several libraries merged by the build).
 */
object a_2 {

    /**
     * modifier.clickable(enabled, onClickLabel, onClick) in its compiled default form: mask bit 1
     * leaves onClickLabel at null, bit 2 leaves enabled at true (bit 4 is the role, always the default).
     */
    @JvmStatic
    fun J(modifier: Modifier, onClickLabel: String?, enabled: Boolean, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(
            enabled = if (mask and 2 != 0) true else enabled,
            onClickLabel = if (mask and 1 != 0) null else onClickLabel,
            onClick = onClick,
        )
}
