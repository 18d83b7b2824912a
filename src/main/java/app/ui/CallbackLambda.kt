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
            0 -> {
                val fromIndex = value as AnimationRun
                val value = fromIndex.valueState.value
                val toIndex = AnimationUtils.converter.transform.invoke(fromIndex.vector)
                callback.invoke(value, toIndex)
                return Unit
            }

            else -> {
                val str = (value as String)
                callback.invoke(str, "festival_dialog")
                return Unit
            }
        }
    }
}
