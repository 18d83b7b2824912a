/*
 * Constraint block that links a composable's start edge to its parent's start edge.
 */
package ui.player

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainToParentStart : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
    }
}
