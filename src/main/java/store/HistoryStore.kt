package store

import java.util.Collections

/**
 * Makes read-only lists (the language list of ProviderFactory kind 25); entries keep their order.
 */
object HistoryStore {
    fun <T> of(items: List<T>): List<T> = Collections.unmodifiableList(ArrayList(items))
}
