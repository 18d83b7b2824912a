package app.darktheme

import androidx.compose.ui.graphics.Color

/** Colours of the history list's rows: secondary text, the progress track and the retry label. */
val SecondaryGray = Color(0xFF807E80)
val ProgressTrackColor = Color(0xFFE5E3E5)
val RetryTextColor = Color(0xFFA61D24)
