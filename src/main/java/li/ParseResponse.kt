package li

import app.fetch.FetchResult
import app.request.ParseRequest
import java.io.File

/**
 * Outcome of one download run: the downloaded file, or the error the download failed with.
 */
class ParseResponse(
    request: ParseRequest,
    file: File?,
    error: Throwable?,
) : FetchResult<ParseRequest, File>(request, file, error) {
    val file: File?
        get() = data
}
