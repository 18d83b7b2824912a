@file:JvmName("ComposerMembers")

package o1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope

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

/** startRestartGroup(key). */
fun Composer.Z(key: Int): Composer = startRestartGroup(key)

/** endRestartGroup(). */
fun Composer.s(): ScopeUpdateScope? = endRestartGroup()

/** changed(Boolean). */
fun Composer.g(value: Boolean): Boolean = changed(value)

/** changed(Int). */
fun Composer.d(value: Int): Boolean = changed(value)

/** changedInstance(Any?). */
fun Composer.h(value: Any?): Boolean = changedInstance(value)

/** shouldExecute(parametersChanged, flags). */
@OptIn(InternalComposeApi::class)
fun Composer.P(parametersChanged: Boolean, flags: Int): Boolean = shouldExecute(parametersChanged, flags)

/** consume(key). */
@OptIn(InternalComposeApi::class)
fun <T> Composer.j(key: CompositionLocal<T>): T = consume(key)

/** The restart lambda of a scope: setting it calls updateScope(block). */
var ScopeUpdateScope.d: ((Composer, Int) -> Unit)?
    get() = null
    set(value) {
        if (value != null) updateScope(value)
    }

/** ComposerImpl, as the compiled composables name it. */
typealias s_2 = Composer

/** Composer, as the compiled composables name it. */
typealias n_2 = Composer

/** MutableState, as the compiled composables name it (a remembered state they cast to it). */
typealias c1_2 = androidx.compose.runtime.MutableState<Any?>

/** Composer.Companion: a is Composer.Empty, the value of a slot nothing was remembered in. */
object m {
    @JvmField
    val a: Any = Composer.Empty
}

/** MutableIntState, as the compiled composables name it (the guide's page shown). */
typealias a1_2 = androidx.compose.runtime.MutableIntState
