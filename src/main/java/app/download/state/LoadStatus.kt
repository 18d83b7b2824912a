package app.download.state

/**
 * Status of a page load: LoadingState2 while it runs, then SuccessState or ErrorState.
 */
abstract class LoadStatus(@Suppress("UNUSED_PARAMETER") flags: Int)
