package app.ui.callbacks

import androidx.compose.runtime.MutableState

/**
 * Value-change callback of an input (kind 1: a text field's String, kind 4: the player slider's
 * Float): stores the new value in [state], then hands it to [callback].
 */
@Suppress("UNCHECKED_CAST")
class n2_2(
    private val kind: Int,
    private val callback: (Nothing) -> Unit,
    private val state: MutableState<*>,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            1 -> {
                (state as MutableState<Any?>).value = value as String
                (callback as (Any?) -> Unit)(value)
            }
            else -> {
                (state as MutableState<Any?>).value = value as Float
                (callback as (Any?) -> Unit)(value)
            }
        }
    }
}
