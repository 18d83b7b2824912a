package media

/**
 * Whether a saved item plays as video or as audio (the player and the history pick their screen
 * by it).
 */
enum class MediaKind {
    VIDEO,
    AUDIO;

    fun isType(kind: MediaKind): Boolean = this == kind
}
