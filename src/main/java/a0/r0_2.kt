package a0

import androidx.compose.runtime.Composer

/**
 * Obfuscated static holder: an outlined run of composer calls from the compiled layouts, and an
 * outlined data-class hash step (GuidStep.hashCode).
 */
object r0_2 {

    /** Ends the open node (isNode) or group, starts the replace group [key] and returns its remembered value. */
    @JvmStatic
    fun g(composer: Composer, isNode: Boolean, key: Int): Any? {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /** One data-class hash step for an int field (app.ui.MathUtils.hashInt). */
    @JvmStatic
    fun a(value: Int, acc: Int, multiplier: Int): Int = app.ui.MathUtils.hashInt(value, acc, multiplier)
}
