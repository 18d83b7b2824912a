package app.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.foundation.ComposeUiNodeSetter

/** The type of Composer.Empty. */
typealias ComposerEmpty = Any

/** Holder of Composer.Companion: the marker of a slot not remembered yet. */
object ComposerKt {
    val empty: Any = Composer.Empty
}

/** Holder of runtime functions: mutableStateOf and a layout node's Updater.set. */
object RuntimeHelpers {
    fun <T> mutableStateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)

    fun set(value: Any?, composer: Composer, setter: ComposeUiNodeSetter) = o1.b_2.x(value, composer, setter)
}
