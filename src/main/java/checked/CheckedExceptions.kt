package checked

import java.lang.reflect.Constructor
import java.lang.reflect.Modifier

/**
 * Builds the checked exception that AppHelpers.getFutureResult throws in place of a future's
 * failure (as Guava's Futures.getChecked does): an instance of the requested class with the
 * failure as its cause.
 */
object CheckedExceptions {

    /**
     * A new [exceptionClass] with [cause] as its cause. Public constructors are tried with a
     * (String, Throwable) pair first, then (Throwable), then (String) and no arguments, the cause
     * being set afterwards for the last two.
     */
    @JvmStatic
    fun <X : Exception> newWithCause(cause: Throwable?, exceptionClass: Class<X>): X {
        val message = cause?.toString()
        @Suppress("UNCHECKED_CAST")
        val constructors = exceptionClass.constructors as Array<Constructor<X>>
        fun find(vararg types: Class<*>) = constructors.firstOrNull { it.parameterTypes.contentEquals(types) }
        find(String::class.java, Throwable::class.java)?.let { return it.newInstance(message, cause) }
        find(Throwable::class.java)?.let { return it.newInstance(cause) }
        val exception = find(String::class.java)?.newInstance(message)
            ?: find()?.newInstance()
            ?: throw IllegalArgumentException("No appropriate constructor for exception of type $exceptionClass")
        if (exception.cause == null) {
            exception.initCause(cause)
        }
        return exception
    }

    /** True when [exceptionClass] is a checked exception that [newWithCause] can build. */
    internal fun isUsable(exceptionClass: Class<out Exception>): Boolean =
        !RuntimeException::class.java.isAssignableFrom(exceptionClass) &&
            !Modifier.isAbstract(exceptionClass.modifiers) &&
            exceptionClass.constructors.any { constructor ->
                val types = constructor.parameterTypes
                types.isEmpty() || types.all { it == String::class.java || it == Throwable::class.java }
            }
}
