package navigation

/** A merged back-click lambda of the compiled build; kind 22: the player screen's back button, which calls [onBack]. */
class BackAction(private val kind: Int, private val onBack: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBack()
    }
}
