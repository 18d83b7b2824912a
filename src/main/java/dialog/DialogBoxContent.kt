package dialog

import androidx.compose.ui.Modifier

/** What Material3's basic dialog box lambda (ComposeContentLambda kind 3) captures: its modifier and content. */
class DialogBoxContent(val modifier: Modifier, val content: Any)
