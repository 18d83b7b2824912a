/*
 * Flips the Boolean in state, then sets controller.d to true.
 */
package app.ui2

class ToggleAction(
    val state: o1.c1_2<Any?>,
    val controller: c4.k_2,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        state.value = !(state.value as Boolean)
        controller.d = true
    }
}
