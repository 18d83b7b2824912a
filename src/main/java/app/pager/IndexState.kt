package app.pager

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The selected page of a pager.
 */
class IndexState {
    val index = MutableStateFlow(0)

    fun setIndex(value: Int) {
        index.value = value
    }
}
