package app.request

import extractor.input.ExtractorInput

/**
 * A page or resource url to run through a pipeline, with the caller's parameters (parse source,
 * start time, ...).
 */
data class ParseRequest(
    val url: String,
    val params: Map<String, Any?> = emptyMap(),
) : ExtractorInput {
    override fun key(): String = url
}
