package app.ui.callbacks

/** A callback that runs on demand and gives back its result. */
fun interface Callback {
    operator fun invoke(): Any?
}
