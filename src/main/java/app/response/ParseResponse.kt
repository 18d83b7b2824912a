package app.response

import app.detect.DetectResult
import app.fetch.FetchResult
import app.request.ParseRequest

/**
 * Outcome of parsing one page: the detected post, or the error parsing failed with.
 */
class ParseResponse(
    request: ParseRequest,
    data: DetectResult?,
    error: Throwable?,
) : FetchResult<ParseRequest, DetectResult>(request, data, error) {
    val detectResult: DetectResult?
        get() = data
}
