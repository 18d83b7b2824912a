package androidx.room

import androidx.lifecycle.ViewModel
import app.actions.PopupType
import app.di.PopupItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The main screen's popup queue. Each popup registers its item with [b] and shows through the
 * flow it gets back: nothing shows before the screen has set [b] and called [s], and then only one
 * popup at a time, the earliest PopupType first when several ask together.
 */
class b0_2(val owner: ViewModel) {
    /** Set by the screen once it is ready to show popups; [s] applies it. */
    @JvmField
    var b = false

    private val ready = MutableStateFlow(false)

    /** The value each registered popup asks with, by type. */
    private val asking = MutableStateFlow<Map<PopupType, Boolean>>(emptyMap())

    /**
     * Returns the item's flow gated by the queue: it passes the item's value while this popup is
     * the one allowed to show, and null otherwise.
     */
    fun <T> b(item: PopupItem<T>): Flow<T?> =
        combine(ready, asking, item.flow) { isReady, all, value ->
            val wants = isActive(value)
            if (all[item.type] != wants) asking.value = all + (item.type to wants)
            val first = (all + (item.type to wants)).filterValues { it }.keys.minOrNull()
            if (isReady && wants && first == item.type) value else null
        }

    /** The popups asking to show now, in the order they will show. */
    val e: java.util.TreeSet<PopupType>
        get() = java.util.TreeSet(asking.value.filterValues { it }.keys)

    /** Applies [b]: popups that ask start to show, in PopupType order. */
    fun s() {
        ready.value = b
    }

    private fun isActive(value: Any?): Boolean = when (value) {
        null -> false
        is Boolean -> value
        else -> true
    }
}
