package app.player

/** HasLoadedCollector's wait: holds while the post list has not come in yet (still empty). */
class PostsLoadedPredicate(private val kind: Int, private val continuation: Any?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(posts: Any?): Boolean = posts == null || (posts as? List<*>)?.isEmpty() == true
}
