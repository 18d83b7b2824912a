package le

/** A saved history item (a song of the music player), as the compiled player screen names it. */
typealias HistoryItem = app.history.HistoryItem
