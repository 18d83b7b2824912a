package cloudapi

import android.net.Uri

/**
 * One cloud API call: the service's base URI, the request path, and the resource name the
 * signature covers. flags is the compiled default-argument mask the call sites pass.
 */
class CloudApiRequest(
    val baseUri: Uri,
    val path: String,
    val resource: String,
    val flags: Int,
)
