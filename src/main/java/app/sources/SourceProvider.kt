package app.sources

/** Gives the source in use right now. */
fun interface SourceProvider {
    fun current(): Any?
}
