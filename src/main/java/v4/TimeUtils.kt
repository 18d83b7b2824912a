package v4

/**
 * Clock of the purchase library: wall-clock time in milliseconds.
 */
object TimeUtils {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
