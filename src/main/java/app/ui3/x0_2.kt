package app.ui3

/**
 * Merged click lambda of the compiled composables. Kind 15 runs the wrapped onClick
 * ([first]); it is the click action AppHelpers.iconButtonRow remembers.
 */
class x0_2(private val kind: Int, private val first: Any?) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            else -> (first as () -> Unit).invoke()
        }
    }
}
