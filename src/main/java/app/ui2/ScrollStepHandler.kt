package app.ui2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

/**
 * Shrinks the font size step by step while the text still overflows,
 * until the minimum size is reached or the text fits.
 */
class ScrollStepHandler(
    private val sizeRange: FontSizeRange,
    private val readyToDraw: MutableState<Boolean>,
    private val fontSize: MutableFloatState,
    private val kind: Int
) : (TextLayoutResult) -> Unit {

    override fun invoke(result: TextLayoutResult) {
        when (kind) {
            0 -> shrinkOnOverflow(result)
            else -> shrinkOnOverflow(result)
        }
    }

    /**
     * Stops shrinking once readyToDraw is true, which happens on the first layout without overflow
     * or when the step would reach the minimum. With size 20, step 2 and min 15, the sizes are 18,
     * 16, then 15.
     */
    private fun shrinkOnOverflow(result: TextLayoutResult) {
        if (result.hasVisualOverflow && !readyToDraw.value) {
            val newValue = fontSize.floatValue - sizeRange.step.value
            if (newValue <= sizeRange.min.value) {
                fontSize.floatValue = sizeRange.min.value
                readyToDraw.value = true
            } else {
                fontSize.floatValue = newValue
            }
        } else {
            readyToDraw.value = true
        }
    }
}
