/*
 * Wraps an okio BufferedSource so that closing the wrapper closes the source.
 */
package app.http

import okio.BufferedSource
import java.io.IOException

data class SourceResponseBody(val source: BufferedSource) : AutoCloseable {

    @Throws(IOException::class)
    override fun close() {
        source.close()
    }
}
