@file:JvmName("ScopeMembers")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/*
 * The compiled composables call the layout scopes (BoxScopeInstance, held by b_2.a) through their
 * obfuscated member names. Each extension below is one such member.
 */

/** BoxScope.align(modifier, alignment). */
fun BoxScope.a(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }
