@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package v3

import androidx.compose.ui.text.style.TextAlign

/** TextAlign of its value (the compiled code boxes it under this name; 6 is End). */
fun k_2(value: Int): TextAlign = TextAlign(value)
