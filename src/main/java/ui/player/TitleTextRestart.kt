package ui.player

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The restart lambda of dt.AppHelpers.TitleText (variant 0 of its compiled restart class, the one built). */
@Suppress("UNUSED_PARAMETER")
fun TitleTextRestart(modifier: Modifier, text: String?, changed: Int, variant: Int): (Composer, Int) -> Unit =
    { composer, _ -> dt.AppHelpers.TitleText(modifier, text, composer, o1.b_2.A(changed or 1)) }
