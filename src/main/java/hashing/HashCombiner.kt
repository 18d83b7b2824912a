package hashing

/** A data class's hashCode step: (hash + the next field's hash) * multiplier. */
object HashCombiner {
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, next: Long): Int = (hash + next.hashCode()) * multiplier
}
