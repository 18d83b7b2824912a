package loader

/** Told once whether a view ad loaded. */
fun interface LoadCallback {
    fun onResult(loaded: Boolean)
}
