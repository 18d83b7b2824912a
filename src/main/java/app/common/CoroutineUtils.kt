package app.common

/**
 * The static holder that callers name app.common.CoroutineUtils (several helpers merged under one
 * name). Only the members that built code calls are here, each forwarding to the library function
 * it stands for.
 */
object CoroutineUtils {

    /** CharSequence.isBlank(). */
    @JvmStatic
    fun isBlankName(name: CharSequence): Boolean = name.isBlank()
}
