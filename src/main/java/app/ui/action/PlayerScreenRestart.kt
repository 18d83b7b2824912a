package app.ui.action

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ui.player.MusicPlayerViewModel

/** The restart lambda of dt.AppHelpers.PlayerScreen (ActionLambda's variant 2), under the name the compiled screen gives it. */
@Suppress("UNCHECKED_CAST")
fun PlayerScreenRestart(
    modifier: Modifier, viewModel: MusicPlayerViewModel, onBackPressed: () -> Unit, onClickLoopMode: () -> Unit,
    onClickSpeed: () -> Unit, onClickShare: (Int) -> Unit, onClickDownload: (Int) -> Unit, changed: Int,
): (Composer, Int) -> Unit = ActionLambda(
    modifier, viewModel, onBackPressed, onClickLoopMode, onClickSpeed, onClickShare, onClickDownload, changed,
) as (Composer, Int) -> Unit
