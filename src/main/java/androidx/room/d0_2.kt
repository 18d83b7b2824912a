package androidx.room

/**
 * The run history the site parser hands its FetchCoordinator (kind, and whether runs are kept); the
 * coordinator keeps it without reading it.
 */
class d0_2(val kind: Int, val keep: Boolean)
