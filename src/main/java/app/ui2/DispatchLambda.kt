package app.ui2

class DispatchLambda(
    val controller: c4.q_2,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(clip: Any?) {
        // The argument must be an h3.j_2, or the cast throws ClassCastException.
        c4.t_2.a(clip as h3.j_2, controller)
    }
}
