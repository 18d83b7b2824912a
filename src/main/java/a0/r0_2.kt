package a0

import androidx.compose.runtime.Composer

/**
 * Obfuscated static holder: an outlined run of composer calls from the compiled layouts.
 */
object r0_2 {

    /** Ends the open node (isNode) or group, starts the replace group [key] and returns its remembered value. */
    @JvmStatic
    fun g(composer: Composer, isNode: Boolean, key: Int): Any? {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}
