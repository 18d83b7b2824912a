@file:JvmName("ModifierMembers")

package a2

import androidx.compose.ui.Modifier

/*
 * The compiled composables call androidx.compose.ui.Modifier through its obfuscated member names.
 * Each extension below is one such member.
 */

/** Modifier.then(other). */
fun Modifier.F0(other: Modifier): Modifier = then(other)

/** Modifier, as the compiled composables name it. */
typealias r_2 = Modifier
