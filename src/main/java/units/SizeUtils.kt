@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** The static holder Java code names for TextUnit's members, taking a TextUnit's packed value. */
object SizeUtils {
    @JvmStatic
    fun toFloat(packed: Long): Float = TextUnit(packed).value

    @JvmStatic
    fun equalsRaw(a: Long, b: Long): Boolean = TextUnit(a) == TextUnit(b)

    @JvmStatic
    fun format(packed: Long): String = TextUnit(packed).toString()

    @JvmStatic
    fun sp(value: Int): Long = value.sp.packedValue

    /** Compose's checkArithmetic: both sizes must be given (not Unspecified) and of one unit type. */
    @JvmStatic
    fun checkArithmetic(a: Long, b: Long) = androidx.compose.ui.unit.checkArithmetic(TextUnit(a), TextUnit(b))
}
