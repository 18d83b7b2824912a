package app.history.store

/** The empty start value of the history lists and of the selection. */
object EmptySelection {
    val EMPTY: List<Nothing> = emptyList()
}
