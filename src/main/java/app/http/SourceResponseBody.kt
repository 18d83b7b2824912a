package app.http

import ay.k_2
import java.io.IOException

data class SourceResponseBody(val source: k_2) : AutoCloseable {

    /**
     * Closes the wrapped source. An IOException propagates to the caller.
     */
    @Throws(IOException::class)
    override fun close() {
        source.close()
    }
}
