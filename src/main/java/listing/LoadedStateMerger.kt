package listing

/** The list screen's state: its items once they have loaded, null before. */
class LoadedStateMerger(private val kind: Int, private val continuation: Any?) : suspend (Boolean, Any?) -> Any? {
    override suspend fun invoke(hasLoaded: Boolean, items: Any?): Any? = if (hasLoaded) items else null
}
