package app.callbacks

import app.detect.DetectResult
import app.request.ParseRequest
import app.response.ParseResponse

/** Builds the site parser's response from a request and what its step found or failed with (kind 28). */
class FetchCallback(val kind: Int) : (ParseRequest, DetectResult?, Throwable?) -> ParseResponse {

    override fun invoke(request: ParseRequest, result: DetectResult?, error: Throwable?): ParseResponse =
        ParseResponse(request, result, error)
}
