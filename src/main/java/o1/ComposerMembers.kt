@file:JvmName("ComposerMembers")

package o1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi

/*
 * The compiled composables call the runtime's ComposerImpl (o1.s_2) through its obfuscated member
 * names. Each extension below is one such member, forwarding to the Composer function it stands for.
 */

/** getSkipping(). */
fun Composer.B(): Boolean = skipping

/** skipToGroupEnd(). */
fun Composer.S() = skipToGroupEnd()

/** getInserting(). */
val Composer.S: Boolean
    get() = inserting

/** startReplaceGroup(key). */
fun Composer.X(key: Int) = startReplaceGroup(key)

/** changed(Any?). */
fun Composer.f(value: Any?): Boolean = changed(value)

/** changed(Float). */
fun Composer.c(value: Float): Boolean = changed(value)

/** rememberedValue(). */
fun Composer.M(): Any? = rememberedValue()

/** updateRememberedValue(value). */
fun Composer.i0(value: Any?) = updateRememberedValue(value)

/** end(isNode): endNode() for a node, else the end of the open group. */
fun Composer.p(isNode: Boolean) {
    if (isNode) endNode() else endReplaceGroup()
}

/** getCompositeKeyHashCode(). */
@OptIn(InternalComposeApi::class)
val Composer.T: Long
    get() = compositeKeyHashCode

/** getCurrentCompositionLocalMap(). */
fun Composer.l(): CompositionLocalMap = currentCompositionLocalMap

/** startReusableNode(). */
fun Composer.b0() = startReusableNode()

/** createNode(factory). */
fun <T> Composer.k(factory: () -> T) = createNode(factory)

/** useNode(). */
fun Composer.l0() = useNode()
