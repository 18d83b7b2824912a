package pw

import kotlinx.coroutines.flow.SharingStarted

/** Not app code: an obfuscated static holder of the compiled build (kotlinx.coroutines' SharingStarted). */
object d1_2 {
    /** SharingStarted.WhileSubscribed with its default stop timeout (the compiled call's default mask). */
    @JvmStatic
    fun a(mask: Int): SharingStarted = SharingStarted.WhileSubscribed()
}
