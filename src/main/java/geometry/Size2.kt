/*
 * Holds a width and a height with value equality, and offers a shared default built from
 * DimensionDefaults.
 */
package geometry

class Size2(
        val width: Dimension,
        val height: Dimension
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Size2) {
            return false
        }
        if (width != other.width) {
            return false
        }
        if (height != other.height) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the two as 31 times the width hash plus the height hash, so swapping width and
        // height usually changes the result.
        return 31 * width.hashCode() + height.hashCode()
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        /**
         * Created once with the companion, and uses the same default value for both sides.
         */
        @JvmField
        val DEFAULT: Size2 = Size2(DimensionDefaults.value, DimensionDefaults.value)
    }
}
