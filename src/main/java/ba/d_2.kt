package ba

/**
 * Merged lambda class of the compiled build: invoke runs the action that [kind] names with the
 * captured values. Kind 7 is an option of the theme dialog (app.support2.themeOptions): the theme
 * [second] is handed to the pick callback [first], then the dialog closes through [third].
 */
class d_2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            else -> {
                (first as (Any?) -> Unit).invoke(second)
                (third as () -> Unit).invoke()
            }
        }
    }
}
