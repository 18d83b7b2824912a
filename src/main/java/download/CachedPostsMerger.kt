package download

import app.history.model.PostResource

/**
 * Combines the previewed (not yet saved) posts with the repository's: the previews first, then
 * every repository post that is not one of them.
 */
class CachedPostsMerger(private val kind: Int, private val continuation: Any?, private val arity: Int) :
    suspend (List<PostResource>, List<PostResource>) -> List<PostResource> {
    override suspend fun invoke(cached: List<PostResource>, posts: List<PostResource>): List<PostResource> {
        val keys = cached.map { it.key() }.toSet()
        return cached + posts.filter { it.key() !in keys }
    }
}
