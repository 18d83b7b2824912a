package graphics

/**
 * The static holder that Java callers name graphics.Offset: Compose's Offset is a value class, so
 * Java code reaches its packed-long members through these forwards.
 */
object Offset {

    /** Offset.equals-impl0: two packed offsets are equal when their Offset values are. */
    @JvmStatic
    fun equalsOffset(first: Long, second: Long): Boolean =
        androidx.compose.ui.geometry.Offset(first) == androidx.compose.ui.geometry.Offset(second)

    /** Offset.toString-impl of a packed offset, e.g. "Offset(1.0, 2.0)". */
    @JvmStatic
    fun offsetToString(packedValue: Long): String =
        androidx.compose.ui.geometry.Offset(packedValue).toString()
}
