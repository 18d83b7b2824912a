@file:JvmName("ConstraintLayoutScopeMembers")

package c4

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

/*
 * The compiled composables call ConstraintLayoutScope (c4.i_2) through obfuscated member names;
 * each extension below is one such member.
 */

/** reset(). */
fun ConstraintLayoutScope.d() = reset()

/** createRefs(). */
fun ConstraintLayoutScope.c(): ConstraintLayoutScope.ConstrainedLayoutReferences = createRefs()

/** createRef(). */
fun ConstraintLayoutScope.b(): ConstrainedLayoutReference = createRef()

/** The scope the references belong to (the inner class's outer instance). */
val ConstraintLayoutScope.ConstrainedLayoutReferences.b: ConstraintLayoutScope
    get() = outerField.get(this) as ConstraintLayoutScope

private val outerField = ConstraintLayoutScope.ConstrainedLayoutReferences::class.java
    .getDeclaredField("this\$0").apply { isAccessible = true }
