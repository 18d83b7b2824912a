package app.batch2

/** An entry findById looks up by [id]. */
interface HistoryItem {
    val id: String
}
