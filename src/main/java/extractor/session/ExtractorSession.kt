package extractor.session

import app.fetch.FetchCoordinator

/**
 * What a step is handed besides its input: the coordinator that runs it and the step's place in
 * the coordinator's list.
 */
class ExtractorSession(
    val coordinator: FetchCoordinator<*, *, *>,
    val index: Int,
)
