package app.ui

class CallbackLambda(
    val variant: Int,
    val callback: (Any?, Any?) -> Any?
) : (Any?) -> Any? {

    /**
     * Variant 0 reports the current value with its converted vector. Any other variant tags the
     * string with a fixed dialog name.
     */
    override fun invoke(value: Any?): Any? {
        when (variant) {
            // Variant 0 (the library's animate() frame callback, reached only from library code) is cut.
            else -> {
                val str = (value as String)
                callback.invoke(str, "festival_dialog")
                return Unit
            }
        }
    }
}
