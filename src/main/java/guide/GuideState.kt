package guide

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The page the download guide shows. */
class GuideState {
    private val page = MutableStateFlow(0)

    val currentPage: StateFlow<Int> = page

    fun onPageSelected(index: Int) {
        page.value = index
    }
}
