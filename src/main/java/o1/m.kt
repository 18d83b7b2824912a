package o1

import androidx.compose.runtime.Composer

/** Composer's companion, as the compiled composables name it: a is Composer.Empty, a slot not remembered yet. */
object m {
    @JvmField
    val a: Any = Composer.Empty
}
