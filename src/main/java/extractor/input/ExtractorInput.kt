package extractor.input

/**
 * One request that runs through a FetchCoordinator's steps. key() names it while it runs, so two
 * runs of the same key are seen as one.
 */
interface ExtractorInput {
    fun key(): String = toString()
}
