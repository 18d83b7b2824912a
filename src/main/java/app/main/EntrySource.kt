package app.main

/** Where the feedback entry was shown. */
enum class EntrySource {
    SETTING,
}
