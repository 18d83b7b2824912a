package app.player

import kotlinx.coroutines.CoroutineScope

class HasLoadedCollector(
    val viewModel: PostListViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Collect the posts flow, then mark the list as loaded
        val mappedFlow = pw.s_2(viewModel.posts, PostsLoadedPredicate(2, null), 2)
        mappedFlow.collect(PostsLoadedCollector)

        // Set only after collect returns. Anything waiting on hasLoaded never sees true before
        // collection ends.
        viewModel.hasLoaded.value = true
    }
}
