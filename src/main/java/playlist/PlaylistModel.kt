package playlist

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Selection of a list of media: the index of the chosen entry.
 */
class PlaylistModel {
    val selectedIndex = MutableStateFlow(0)
}
