package app.compose.state

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import app.batch3.AppHelpers
import app.download.state.UserInfo

/**
 * Merged LazyRow content lambda of the compiled composables. Kind 2 is the profile row of
 * AppHelpers.listItemsRow: one itemCard per entry of [first] (the items), the one at [second]
 * (the selected index) marked selected, and a tap handing that item's index to [third].
 */
class h2_2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (LazyListScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        val items = first as List<*>
        val selectedIndex = second as Int
        val callback = third as (Int) -> Unit
        scope.items(items.size) { index ->
            AppHelpers.itemCard(
                items[index] as UserInfo, index == selectedIndex, { callback(index) }, currentComposer, 0
            )
        }
    }
}
