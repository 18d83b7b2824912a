package selection

import androidx.compose.runtime.MutableState
import app.player.PostListViewModel

/** A merged toggle lambda of the compiled build; kind 27: opens or closes the player's item list ([state]). */
class StateToggleAction(private val kind: Int, private val viewModel: PostListViewModel, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
