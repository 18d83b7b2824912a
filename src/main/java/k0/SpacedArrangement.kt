/*
 * Computes the start offset of each item in a row or column with a fixed gap between items, and
 * keeps every item inside the available size. c reuses the algorithm in b with the direction fixed
 * to left-to-right. Any space left over goes to the optional offsetFunction, and its result shifts
 * all items by the same amount.
 */
package k0

import app.compose.state.l2_2

class SpacedArrangement(
    @JvmField val spacing: Float,
    @JvmField val reverseLayout: Boolean,
    @JvmField val offsetFunction: l2_2?
) : e_2, g_2 {
    @JvmField
    val totalSpacing = spacing

    override fun a(): Float = totalSpacing

    override fun b(
        density: w3.c_2,
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: w3.m,
        outPositions: IntArray
    ) {
        if (sizes.isNotEmpty()) {
            val spacingPx = density.R(spacing)
            // Order is reversed only for reverseLayout combined with right-to-left, so c, which
            // passes Ltr, always places items in index order.
            val mirrored = reverseLayout && layoutDirection == w3.m.Rtl
            var currentOffset = 0
            var lastSpace = 0
            for (i in if (!mirrored) sizes.indices else sizes.indices.reversed()) {
                val size = sizes[i]
                // Example with 10px spacing, totalSize 100 and sizes 30, 30, 30: positions are 0,
                // 40, then min(80, 70) = 70, and the last gap shrinks to min(10, 0) = 0.
                outPositions[i] = minOf(currentOffset, totalSize - size)
                lastSpace = minOf(spacingPx, totalSize - outPositions[i] - size)
                currentOffset = outPositions[i] + size + lastSpace
            }
            // The gap after the last item is subtracted so trailing spacing is not counted; sizes
            // 20, 20 in 100 give occupied 50 and rem 50.
            val occupied = currentOffset - lastSpace
            if (offsetFunction != null && occupied < totalSize) {
                val rem = totalSize - occupied
                val offset = (offsetFunction.invoke(rem, layoutDirection) as Number).toInt()

                // Add extra space provided by the lambda to all the elements
                for (x in outPositions.indices) {
                    outPositions[x] += offset
                }
            }
        }
    }

    override fun c(
        density: w3.c_2,
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray
    ) = b(density, totalSize, sizes, w3.m.Ltr, outPositions)

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is SpacedArrangement -> false
        !w3.f_2.a(spacing, other.spacing) -> false
        reverseLayout != other.reverseLayout -> false
        offsetFunction != other.offsetFunction -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = spacing.hashCode()
        result = x9.a_2.c(result * 31, 31, reverseLayout)
        result += (offsetFunction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val layoutSide = if (reverseLayout) "" else "Absolute"
        return "${layoutSide}Arrangement#spacedAligned(${w3.f_2.b(spacing)}, $offsetFunction)"
    }
}
