package app.ui2

/**
 * Click action of one speed label in the speed picker: hands that label's speed to the listener.
 */
class SpeedSelectAction(
    private val onSpeedSelected: (Float) -> Unit,
    private val speed: Float,
) : () -> Unit {

    override fun invoke() {
        onSpeedSelected(speed)
    }
}
