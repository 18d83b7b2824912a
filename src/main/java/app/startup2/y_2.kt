package app.startup2

/** Compiled-build holder of the Unit value ServiceFactory's default branch returns. */
object y_2 {
    @JvmField
    val a: Unit = Unit
}
