/*
 * Forwards the current price entry's sku and the caller's source string to the callback, and does
 * nothing while no price is loaded.
 */
package app.main

import androidx.compose.runtime.State
import com.synerix.android.purchase2.data.SkuDetailsWrapper as PriceInfo

/**
 * kind:
 * 0..3 -> callback is required
 * else -> callback is optional
 */
class ForwardingHandler(
    private val sourceState: State<PriceInfo?>,
    private val callback: ((String, String) -> Unit)?,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(from: String) {
        when (kind) {
            0, 1, 2, 3 -> {
                val value = sourceState.value
                if (value != null) {
                    // For kinds 0 to 3, a null callback throws NullPointerException as soon as a
                    // price is present.
                    callback!!.invoke(value.sku, from)
                }
            }
            else -> {
                val value = sourceState.value
                if (value != null) {
                    callback?.invoke(value.sku, from)
                }
            }
        }
    }
}
